/*
 * Gson TypeToken that keeps the List<? extends SubtitleBox> type argument at runtime for
 * deserializing subtitle lists.
 */
package app.common;

import com.melvovan.reccloud.http.data.quavenia.SubtitleBox;

import java.util.List;

public final class SubtitleBoxListType extends com.google.gson.reflect.TypeToken<List<? extends SubtitleBox>> {
}

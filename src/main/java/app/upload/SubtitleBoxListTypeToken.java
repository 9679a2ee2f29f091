/*
 * Captures the same generic type as SubtitleBoxListToken, giving Gson the SubtitleBox list type at
 * runtime.
 */
package app.upload;

import com.melvovan.reccloud.http.data.quavenia.SubtitleBox;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SubtitleBoxListTypeToken extends TypeToken<List<? extends SubtitleBox>> {
}

/*
 * Gson type token that captures List<? extends SubtitleBox>, so a JSON array can be read into
 * SubtitleBox elements.
 */
package app.upload;

import com.melvovan.reccloud.http.data.quavenia.SubtitleBox;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SubtitleBoxListToken extends TypeToken<List<? extends SubtitleBox>> {
}

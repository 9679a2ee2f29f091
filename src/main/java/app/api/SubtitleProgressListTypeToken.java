/*
 * Supplies Gson with the List of SubtitleProgressInfo type so a JSON array parses into progress
 * entries.
 */
package app.api;

import com.melvovan.reccloud.http.data.captions.SubtitleProgressInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SubtitleProgressListTypeToken extends TypeToken<List<? extends SubtitleProgressInfo>> {
}

/*
 * Gives Gson the List of LangBeanVT type so a JSON array parses into language entries.
 */
package app.api;

import com.melvovan.reccloud.http.data.quavenia.LangBeanVT;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class VideoLangListTypeToken extends TypeToken<List<? extends LangBeanVT>> {
}

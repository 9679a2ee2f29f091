/*
 * Carries the same List of LangBeanVT type as VideoLangListTypeToken, as a separate class for
 * Gson.
 */
package app.api;

import com.melvovan.reccloud.http.data.quavenia.LangBeanVT;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class VideoLangListTypeTokenB extends TypeToken<List<? extends LangBeanVT>> {
}

package app.api;

import com.melvovan.reccloud.http.data.quavenia.LangBeanVT;

import java.util.List;

import tb.TypeToken;

public final class VideoLangListTypeTokenB extends TypeToken<List<? extends LangBeanVT>> {
}

package app.textvideo

import app.api.TextVideoApi

suspend fun TVLanguageViewModel.loadLanguages() {
    // A failed fetch is only logged; languages keeps its previous value.
    try {
        val result = TextVideoApi.fetchLanguages()
        // postValue lets this run off the main thread.
        languages.postValue(result.toMutableList())
    } catch (e: Exception) {
        androidx.recyclerview.widget.a_2.w(e, StringBuilder("获取语言列表失败: "), "TVLanguageViewModel")
    }
}

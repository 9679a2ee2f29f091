/*
 * Fetches languages, treating a null result as empty, drops null entries and posts the list;
 * exceptions are only logged.
 */
package app.textvideo

import app.api.TextVideoApi

suspend fun TVLanguageViewModel.loadLanguages() {
    try {
        val result = TextVideoApi.fetchLanguages()
        languages.postValue(result.orEmpty().filterNotNull().toMutableList())
    } catch (e: Exception) {
        com.pelnemex.common.logger.Logger.e("TVLanguageViewModel", "获取语言列表失败: " + e.message)
    }
}

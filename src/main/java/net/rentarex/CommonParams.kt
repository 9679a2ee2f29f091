/*
 * Base holder for the source and app_lang request fields.
 */
package net.rentarex

import app.util.LanguageUtils

abstract class CommonParams {
    var source: String = "android"

    var app_lang: String = LanguageUtils.getTranslationLanguage()

}

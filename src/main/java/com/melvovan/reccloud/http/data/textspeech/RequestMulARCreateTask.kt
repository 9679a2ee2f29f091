/*
 * Only task_id must be given; title, synthesis, both lists and background_music all default to
 * null.
 */
package com.melvovan.reccloud.http.data.textspeech

data class RequestMulARCreateTask(
    var task_id: String,

    var title: String? = null,
    var synthesis: Int? = null,
    var contents: List<ContentsMultipWithoutTimbre>? = null,
    var characters: List<CharactersMultipWithoutTimbre>? = null,
    var background_music: BgMusic? = null
)

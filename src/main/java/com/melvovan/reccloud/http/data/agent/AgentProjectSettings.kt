/*
 * Carries project-level script settings, mapping each JSON key to a property through the aliased
 * SerializedName annotation. Offpeak has no annotation, so its JSON key is its own property name.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentProjectSettings(
    @b_2("language")
    val language: String? = null,

    @b_2("parsed_style")
    val parsedStyle: String? = null,

    @b_2("parsed_duration_seconds")
    val parsedDurationSeconds: Int? = null,

    @b_2("scene_duration_seconds")
    val sceneDurationSeconds: Int? = null,

    @b_2("parsed_aspect_ratio")
    val parsedAspectRatio: String? = null,

    @b_2("parsed_resolution")
    val parsedResolution: String? = null,

    @b_2("calculated_scene_count")
    val calculatedSceneCount: Int? = null,

    val Offpeak: Boolean? = false
)

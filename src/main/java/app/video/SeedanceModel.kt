package app.video

/**
 * Video model families whose output sizes differ; picks the size table in [VideoResolution2].
 */
enum class SeedanceModel {
    /** 1.0 models. */
    SEEDANCE_1_0,

    /** 1.5 Pro and later (2.x) models. */
    SEEDANCE_1_5_PRO_AND_2_X
}

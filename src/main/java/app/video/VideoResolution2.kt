package app.video

import com.pelnemex.common.business.api.AppConfig
import java.util.Locale

class VideoResolution2 {

    companion object {
        /**
         * Sizes per resolution and aspect ratio for 1.0 models.
         */
        private val seedance10Sizes: Map<String, Map<String, VideoPixelSize>> = mapOf(
            "480P" to mapOf(
                "16:9" to VideoPixelSize(width = 864, height = 480),
                "4:3" to VideoPixelSize(width = 736, height = 544),
                "1:1" to VideoPixelSize(width = 640, height = 640),
                "3:4" to VideoPixelSize(width = 544, height = 736),
                "9:16" to VideoPixelSize(width = 480, height = 864),
                "21:9" to VideoPixelSize(width = 960, height = 416)
            ),
            "720P" to mapOf(
                "16:9" to VideoPixelSize(width = 1248, height = 704),
                "4:3" to VideoPixelSize(width = 1120, height = 832),
                "1:1" to VideoPixelSize(width = 960, height = 960),
                "3:4" to VideoPixelSize(width = 832, height = 1120),
                "9:16" to VideoPixelSize(width = 704, height = 1248),
                "21:9" to VideoPixelSize(width = 1504, height = 640)
            ),
            "1080P" to mapOf(
                "16:9" to VideoPixelSize(width = 1920, height = 1088),
                "4:3" to VideoPixelSize(width = 1664, height = 1248),
                "1:1" to VideoPixelSize(width = 1440, height = 1440),
                "3:4" to VideoPixelSize(width = 1248, height = 1664),
                "9:16" to VideoPixelSize(width = 1088, height = 1920),
                "21:9" to VideoPixelSize(width = 2176, height = 928)
            )
        )

        /**
         * Sizes for 1.5 Pro and later models; some sizes differ from the 1.0 table.
         */
        private val seedance15Sizes: Map<String, Map<String, VideoPixelSize>> = mapOf(
            "480P" to mapOf(
                "16:9" to VideoPixelSize(width = 864, height = 496),
                "4:3" to VideoPixelSize(width = 752, height = 560),
                "1:1" to VideoPixelSize(width = 640, height = 640),
                "3:4" to VideoPixelSize(width = 560, height = 752),
                "9:16" to VideoPixelSize(width = 496, height = 864),
                "21:9" to VideoPixelSize(width = 992, height = 432)
            ),
            "720P" to mapOf(
                "16:9" to VideoPixelSize(width = 1280, height = 720),
                "4:3" to VideoPixelSize(width = 1112, height = 834),
                "1:1" to VideoPixelSize(width = 960, height = 960),
                "3:4" to VideoPixelSize(width = 834, height = 1112),
                "9:16" to VideoPixelSize(width = 720, height = 1280),
                "21:9" to VideoPixelSize(width = 1470, height = 630)
            ),
            "1080P" to mapOf(
                "16:9" to VideoPixelSize(width = 1920, height = 1080),
                "4:3" to VideoPixelSize(width = 1664, height = 1248),
                "1:1" to VideoPixelSize(width = 1440, height = 1440),
                "3:4" to VideoPixelSize(width = 1248, height = 1664),
                "9:16" to VideoPixelSize(width = 1080, height = 1920),
                "21:9" to VideoPixelSize(width = 2206, height = 946)
            )
        )

        fun getChatUrl(): String {
            val base = "${AppConfig.getCommonHost()}/app/reccloud/v2"
            return "$base/ai/agent/chat/completions"
        }

        /**
         * Never throws on unknown input: an unknown resolution falls back to 720P and an unknown
         * ratio to 16:9.
         */
        fun getVideoSize(ratio: String, resolution: String): VideoPixelSize {
            // The model name is fixed here, so only the 1.5 table is used today; only names with
            // "1-0" or "1.0" choose the 1.0 table.
            val model =
                "doubao-seedance-1-5-pro".trim().lowercase(Locale.ROOT).let { modelName ->
                    if (modelName.contains("1-0") || modelName.contains("1.0")) {
                        SeedanceModel.SEEDANCE_1_0
                    } else {
                        SeedanceModel.SEEDANCE_1_5_PRO_AND_2_X
                    }
                }
            // A bare number and one with P both work, and case does not matter, so "1080p" gives
            // 1080P.
            val normalizedResolution = when (resolution.trim().uppercase(Locale.ROOT)) {
                "480", "480P" -> "480P"
                "1080", "1080P" -> "1080P"
                else -> "720P"
            }
            // Ratios must match exactly after trim; "16 : 9" falls back to 16:9.
            val normalizedRatio = when (ratio.trim()) {
                "16:9", "4:3", "1:1", "3:4", "9:16", "21:9" -> ratio.trim()
                else -> "16:9"
            }
            val sizeTable = when (model) {
                SeedanceModel.SEEDANCE_1_0 -> seedance10Sizes
                SeedanceModel.SEEDANCE_1_5_PRO_AND_2_X -> seedance15Sizes
            }
            // The two fallbacks below only run if a table is missing a key; each table has every
            // resolution and ratio accepted above.
            return sizeTable[normalizedResolution]?.get(normalizedRatio)
                ?: sizeTable["720P"]?.get("16:9")
                ?: VideoPixelSize(width = 1280, height = 720)
        }
    }
}

/*
 * Builds the chat completions URL from the common host, and turns an aspect ratio and a resolution
 * label into pixel dimensions for video output. `getVideoSize` first normalizes the model name,
 * the resolution and the ratio. It then picks one of two immutable size tables by model
 * generation. Finally it looks up the resolution and ratio, falling back to 720P 16:9 and then to
 * a literal 1280x720.
 */
package app.video

import com.pelnemex.common.business.api.AppConfig
import java.util.Locale

class VideoResolution2 {

    companion object {
        /**
         * Outer keys are normalized resolution labels and inner keys are ratios, and each value
         * gives width then height. Portrait entries swap the landscape pair, so 480P 4:3 is
         * 736x544 and 480P 3:4 is 544x736.
         */
        private val seedance10Sizes: Map<String, Map<String, VideoPixelSize>> = mapOf(
            "480P" to mapOf(
                "16:9" to VideoPixelSize(864, 480),
                "4:3" to VideoPixelSize(736, 544),
                "1:1" to VideoPixelSize(640, 640),
                "3:4" to VideoPixelSize(544, 736),
                "9:16" to VideoPixelSize(480, 864),
                "21:9" to VideoPixelSize(960, 416)
            ),
            "720P" to mapOf(
                "16:9" to VideoPixelSize(1248, 704),
                "4:3" to VideoPixelSize(1120, 832),
                "1:1" to VideoPixelSize(960, 960),
                "3:4" to VideoPixelSize(832, 1120),
                "9:16" to VideoPixelSize(704, 1248),
                "21:9" to VideoPixelSize(1504, 640)
            ),
            "1080P" to mapOf(
                "16:9" to VideoPixelSize(1920, 1088),
                "4:3" to VideoPixelSize(1664, 1248),
                "1:1" to VideoPixelSize(1440, 1440),
                "3:4" to VideoPixelSize(1248, 1664),
                "9:16" to VideoPixelSize(1088, 1920),
                "21:9" to VideoPixelSize(2176, 928)
            )
        )

        /**
         * The layout matches the 1.0 table, but 720P 16:9 here is exactly 1280x720 and 1080P 16:9
         * is 1920x1080, where the 1.0 table holds 1248x704 and 1920x1088.
         */
        private val seedance15Sizes: Map<String, Map<String, VideoPixelSize>> = mapOf(
            "480P" to mapOf(
                "16:9" to VideoPixelSize(864, 496),
                "4:3" to VideoPixelSize(752, 560),
                "1:1" to VideoPixelSize(640, 640),
                "3:4" to VideoPixelSize(560, 752),
                "9:16" to VideoPixelSize(496, 864),
                "21:9" to VideoPixelSize(992, 432)
            ),
            "720P" to mapOf(
                "16:9" to VideoPixelSize(1280, 720),
                "4:3" to VideoPixelSize(1112, 834),
                "1:1" to VideoPixelSize(960, 960),
                "3:4" to VideoPixelSize(834, 1112),
                "9:16" to VideoPixelSize(720, 1280),
                "21:9" to VideoPixelSize(1470, 630)
            ),
            "1080P" to mapOf(
                "16:9" to VideoPixelSize(1920, 1080),
                "4:3" to VideoPixelSize(1664, 1248),
                "1:1" to VideoPixelSize(1440, 1440),
                "3:4" to VideoPixelSize(1248, 1664),
                "9:16" to VideoPixelSize(1080, 1920),
                "21:9" to VideoPixelSize(2206, 946)
            )
        )

        /**
         * The result is the common host followed by /app/reccloud/v2/ai/agent/chat/completions.
         */
        fun getChatUrl(): String {
            val base = "${AppConfig.getCommonHost()}/app/reccloud/v2"
            return "$base/ai/agent/chat/completions"
        }

        fun getVideoSize(ratio: String, resolution: String): VideoPixelSize {
            // A name containing "1-0" or "1.0" selects the 1.0 generation; any other name selects
            // the 1.5 Pro and 2.x generation, and the name is lowercased first so case does not
            // matter.
            val model =
                "doubao-seedance-1-5-pro".trim().lowercase(Locale.ROOT).let { modelName ->
                    if (modelName.contains("1-0") || modelName.contains("1.0")) {
                        SeedanceModel.SEEDANCE_1_0
                    } else {
                        SeedanceModel.SEEDANCE_1_5_PRO_AND_2_X
                    }
                }
            // The match ignores case and accepts bare digits, so "1080p" and "1080" both become
            // 1080P, while any other value, such as "" or "4K", becomes 720P.
            val normalizedResolution = when (resolution.trim().uppercase(Locale.ROOT)) {
                "480", "480P" -> "480P"
                "1080", "1080P" -> "1080P"
                else -> "720P"
            }
            // Surrounding spaces are trimmed, but only the six listed ratios are kept, so "16 : 9"
            // or "2:1" fall back to 16:9.
            val normalizedRatio = when (ratio.trim()) {
                "16:9", "4:3", "1:1", "3:4", "9:16", "21:9" -> ratio.trim()
                else -> "16:9"
            }
            val sizeTable = when (model) {
                SeedanceModel.SEEDANCE_1_0 -> seedance10Sizes
                SeedanceModel.SEEDANCE_1_5_PRO_AND_2_X -> seedance15Sizes
            }
            // Normalization always yields a key present in both tables, so the first lookup
            // succeeds, for example ("9:16", "1080") gives 1080x1920 from the 1.5 table.
            return sizeTable[normalizedResolution]?.get(normalizedRatio)
                ?: sizeTable["720P"]?.get("16:9")
                ?: VideoPixelSize(1280, 720)
        }
    }
}

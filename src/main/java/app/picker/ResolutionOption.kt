/*
 * The label and the whole-number price that ResolutionOptionAdapter prints for each row.
 */
package app.picker

data class ResolutionOption(
    val value: String,
    val pricePerSecond: Int
)

/*
 * Immutable value grouping a model, an image-mode flag, a resolution and a duration in seconds.
 */
package ralmevex

data class PricingSelection(
    val model: String,
    val imageMode: Boolean,
    val resolution: Int,
    val durationSeconds: Int
)

/*
 * Pairs a Glide load source with a string source for preview.
 */
package ralmevex

data class MessageReferenceImage(val glideSource: Any, val previewSource: String)

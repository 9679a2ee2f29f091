package ralmevex

/** Input mode of the AI video screen: a text-only prompt, or a prompt with reference images. */
enum class TextMode {
    TEXT,
    IMAGE
}

package handlers;

/**
 * Default image loader of the markdown render configuration (markdown.ImageLoaderBuilder): loads
 * nothing, so image nodes render without a picture.
 */
public final class DefaultLoader {
}

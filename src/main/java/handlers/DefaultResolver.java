package handlers;

/**
 * Default image size resolver of the markdown render configuration (markdown.ImageLoaderBuilder
 * builds it with kind 0).
 */
public final class DefaultResolver {
    /**
     * The builder sets this selector; this class itself never reads it.
     */
    public final int kind;

    public DefaultResolver(int kind) {
        this.kind = kind;
    }
}

package dialogs;

/**
 * Default factory slot of the markdown render configuration (markdown.ImageLoaderBuilder builds it
 * with kind 27).
 */
public final class DialogFactory {
    /**
     * This is set once in the constructor and is the only state the class holds.
     */
    public final int kind;

    public DialogFactory(int kind) {
        this.kind = kind;
    }
}

package textparts;

/**
 * One link of the value chain that {@link text.DescriptionBuilder} prints: holds a value and the
 * next link. The kind tells which owner created the part.
 */
public final class DescriptionPart {
    public final int kind;
    public Object value;
    /**
     * Null ends the chain.
     */
    public DescriptionPart next;

    public DescriptionPart(int kind) {
        this.kind = kind;
    }
}

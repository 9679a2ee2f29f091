package theme;

/**
 * Sizes (in px) of the markdown theme that markdown.ImageLoaderBuilder assembles: block margin,
 * quote stripe width, stroke width, code margin, line-break height and thematic-rule height. -1
 * means not set.
 */
public final class ThemeSpec {
    /**
     * These four default to 0; only break and rule heights use -1 for not set.
     */
    public int blockMargin;
    public int quoteWidth;
    public int strokeWidth;
    public int codeMargin;
    public int breakHeight = -1;
    public int ruleHeight = -1;
}

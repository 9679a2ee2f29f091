package text;

import java.util.Arrays;

import textparts.DescriptionPart;

/**
 * Builds "ClassName{value, value}" for toString(): parts are linked from {@link #head}, and callers
 * append by setting {@code tail.next} and moving {@link #tail}.
 */
public final class DescriptionBuilder {
    public final String className;
    /**
     * Head is a sentinel that is never printed; printing starts at head.next, so an empty chain
     * gives "ClassName{}".
     */
    public final DescriptionPart head = new DescriptionPart(0);
    public DescriptionPart tail = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32).append(className).append('{');
        // Empty before the first value, ", " after it.
        String separator = "";
        for (DescriptionPart part = head.next; part != null; part = part.next) {
            sb.append(separator);
            separator = ", ";
            Object value = part.value;
            if (value != null && value.getClass().isArray()) {
                // Wrapping handles primitive and nested arrays alike. Example: int[]{1, 2} gives
                // "[[1, 2]]", and dropping the outer brackets leaves "[1, 2]".
                String text = Arrays.deepToString(new Object[]{value});
                sb.append(text, 1, text.length() - 1);
            } else {
                // A null value prints as "null".
                sb.append(value);
            }
        }
        return sb.append('}').toString();
    }
}

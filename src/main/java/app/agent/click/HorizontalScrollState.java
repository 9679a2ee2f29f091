/*
 * Immutable pair of a position and an offset that compares, hashes and prints by both fields, so
 * it works as a map key or set element.
 */
package app.agent.click;

public final class HorizontalScrollState {
    public final int offset;
    public final int position;

    public HorizontalScrollState(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    /**
     * 比较两个对象是否相等
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalScrollState)) {
            return false;
        }
        HorizontalScrollState state = (HorizontalScrollState) other;
        int pos1 = this.position;
        int pos2 = state.position;
        return (pos1 == pos2) && (offset == state.offset);
    }

    /**
     * 保证两个“逻辑相等”的 HorizontalScrollState 拥有相同的 hashCode，以便安全放入
     * HashSet, HashMap, 或者用于比较
     */
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * position + offset.
        // Position 2 with offset 5 gives 67. Different pairs can collide, for example (0, 31) and
        // (1, 0).
        return Integer.hashCode(offset) + (Integer.hashCode(position) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("HorizontalScrollState(position=").append(position).append(", offset=")
                .append(offset).append(')').toString();
    }
}

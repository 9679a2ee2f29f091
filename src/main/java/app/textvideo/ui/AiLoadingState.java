/*
 * AI chat state for a loading entry with no fields. Any two instances are equal, all share one
 * hash, and the text always reports isAnimating=true.
 */
package app.textvideo.ui;

public final class AiLoadingState extends AiState {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiLoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "AiLoading(isAnimating=true)";
    }
}

/*
 * Immutable snapshot of one subtitles history list update: the items, the remote and local counts,
 * the first-page flag and the loadMoreEnd flag. equals, hashCode and toString cover all five
 * fields in constructor order. Two states with equal lists, counts and flags therefore compare
 * equal and hash the same.
 */
package app.history;

import java.util.List;

public final class SubtitlesHistoryListState {
    public final boolean isFirstPage;
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final List items;
    public final int localCount;
    public final boolean loadMoreEnd;
    public final int remoteTotalCount;

    public SubtitlesHistoryListState(List items, int remoteTotalCount, int localCount, boolean isFirstPage, boolean loadMoreEnd) {
        this.items = items;
        this.remoteTotalCount = remoteTotalCount;
        this.localCount = localCount;
        this.isFirstPage = isFirstPage;
        this.loadMoreEnd = loadMoreEnd;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise the type must match and every field must
        // match, with items compared by List.equals.
        if (this != other) {
            if (!(other instanceof SubtitlesHistoryListState)) {
                return false;
            }
            SubtitlesHistoryListState subtitlesHistoryListState = (SubtitlesHistoryListState) other;
            if (!this.items.equals(subtitlesHistoryListState.items) || this.remoteTotalCount != subtitlesHistoryListState.remoteTotalCount || this.localCount != subtitlesHistoryListState.localCount || this.isFirstPage != subtitlesHistoryListState.isFirstPage || this.loadMoreEnd != subtitlesHistoryListState.loadMoreEnd) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with factor 31, in constructor order. For an empty list, counts of 0
        // and both flags false: 1*31=31, then (0+31)*31=961, then (961*31+1237)*31=961868, plus
        // 1237 gives 963105.
        int hash = this.items.hashCode() * 31;
        int withRemote = (Integer.hashCode(this.remoteTotalCount) + hash) * 31;
        int withFirstPage = ((Integer.hashCode(this.localCount) + withRemote) * 31 + Boolean.hashCode(this.isFirstPage)) * 31;
        return Boolean.hashCode(this.loadMoreEnd) + withFirstPage;
    }

    @Override
    public final String toString() {
        List list = this.items;
        int remote = this.remoteTotalCount;
        int local = this.localCount;
        boolean firstPage = this.isFirstPage;
        boolean moreEnd = this.loadMoreEnd;
        StringBuilder sb = new StringBuilder("SubtitlesHistoryListState(items=");
        sb.append(list);
        sb.append(", remoteTotalCount=");
        sb.append(remote);
        sb.append(", localCount=");
        sb.append(local);
        sb.append(", isFirstPage=");
        sb.append(firstPage);
        sb.append(", loadMoreEnd=");
        sb.append(moreEnd);
        sb.append(')');
        return sb.toString();
    }
}

/*
 * Immutable value holding one page of history list state: the items, a remote total, a local
 * count, whether this is the first page, and whether loading more has ended. equals, hashCode and
 * toString compare, combine and print all five fields, so two states with equal lists and equal
 * numbers and flags are interchangeable.
 */
package app.history;

import java.util.ArrayList;

public final class VTHistoryListState {
    public final ArrayList items;
    public final boolean isFirstPage;
    public final boolean loadMoreEnd;
    public final int localCount;
    public final int remoteTotalCount;

    /**
     * Argument order differs from field order: the remote total comes before the local count, then
     * the two flags.
     */
    public VTHistoryListState(ArrayList arrayList, int remoteTotalCount, int localCount, boolean isFirstPage, boolean loadMoreEnd) {
        this.items = arrayList;
        this.remoteTotalCount = remoteTotalCount;
        this.localCount = localCount;
        this.isFirstPage = isFirstPage;
        this.loadMoreEnd = loadMoreEnd;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VTHistoryListState) {
            VTHistoryListState vTHistoryListState = (VTHistoryListState) obj;
            // items are compared with ArrayList.equals, element by element; items must be non-null
            // here and in hashCode.
            return this.items.equals(vTHistoryListState.items) && this.remoteTotalCount == vTHistoryListState.remoteTotalCount && this.localCount == vTHistoryListState.localCount && this.isFirstPage == vTHistoryListState.isFirstPage && this.loadMoreEnd == vTHistoryListState.loadMoreEnd;
        }
        return false;
    }

    public final int hashCode() {
        // Folds fields in the order items, remote, local, isFirstPage, loadMoreEnd: ((((items·31 +
        // remote)·31 + local)·31 + first)·31 + end).
        return Boolean.hashCode(this.loadMoreEnd) + ((Integer.hashCode(this.localCount) + (Integer.hashCode(this.remoteTotalCount) + this.items.hashCode() * 31) * 31) * 31 + Boolean.hashCode(this.isFirstPage)) * 31;
    }

    public final String toString() {
        // E.g. VTHistoryListState(items=[], remoteTotalCount=0, localCount=0, isFirstPage=true,
        // loadMoreEnd=false).
        StringBuilder sb = new StringBuilder("VTHistoryListState(items=");
        sb.append(this.items);
        sb.append(", remoteTotalCount=");
        sb.append(this.remoteTotalCount);
        sb.append(", localCount=");
        sb.append(this.localCount);
        sb.append(", isFirstPage=");
        sb.append(this.isFirstPage);
        sb.append(", loadMoreEnd=");
        sb.append(this.loadMoreEnd);
        sb.append(')');
        return sb.toString();
    }
}

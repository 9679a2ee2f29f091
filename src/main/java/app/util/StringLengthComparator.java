/*
 * Comparator on strings by length alone; both kind branches compute the same result, so instances
 * built with any kind order strings identically.
 */
package app.util;

import java.util.Comparator;

import app.utils.CommonUtils;

// Orders strings from longest to shortest
public final class StringLengthComparator implements Comparator {
    public final /* synthetic */ int kind;

    public /* synthetic */ StringLengthComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        String firstString;
        int secondLength;
        // For "abc" and "a" this returns compare(1, 3) = -1, putting "abc" first; equal lengths
        // give 0, and non-String arguments throw ClassCastException.
        switch (this.kind) {
            case 0:
                secondLength = ((String) second).length();
                firstString = (String) first;
                return Integer.compare(secondLength, firstString.length());
            default:
                secondLength = ((String) second).length();
                firstString = (String) first;
                return Integer.compare(secondLength, firstString.length());
        }
    }
}

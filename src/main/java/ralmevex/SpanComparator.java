/*
 * Comparator offering two orderings, selected by kind, against a target fixed at construction.
 */
package ralmevex;

import android.text.Annotation;
import android.text.Editable;

import collections.IndexedImageRequest;
import app.utils.CommonUtils;
import java.util.Comparator;
import app.location.SwitchComparator;

public final class SpanComparator implements Comparator {
    public final int kind;
    public final Object target;

    public SpanComparator(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Kind 0 orders annotations in an Editable by span start. It passes the second
                // argument's start first, which reverses the order compareNullable would give for
                // the pair.
                Annotation annotation = (Annotation) obj2;
                Editable editable = (Editable) obj3;
                return CommonUtils.compareNullable(Integer.valueOf(editable.getSpanStart(annotation)), Integer.valueOf(editable.getSpanStart((Annotation) obj)));
            default:
                // Other kinds delegate to the SwitchComparator and break ties by each
                // IndexedImageRequest's index, so requests it ranks equal still get a fixed order.
                int compare = ((SwitchComparator) obj3).compare(obj, obj2);
                if (compare == 0) {
                    return CommonUtils.compareNullable(Integer.valueOf(((IndexedImageRequest) obj).index), Integer.valueOf(((IndexedImageRequest) obj2).index));
                }
                return compare;
        }
    }
}

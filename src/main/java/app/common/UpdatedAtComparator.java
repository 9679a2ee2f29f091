/*
 * Comparator over LocalFileBean that orders by getUpdatedAt ascending using Kotlin compareValues,
 * which puts null before any non-null value; any other argument type throws ClassCastException.
 */
package app.common;

import com.melvovan.reccloud.bean.LocalFileBean;

import java.util.Comparator;


public final class UpdatedAtComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        LocalFileBean localFileBean = (LocalFileBean) first;
        LocalFileBean localFileBean2 = (LocalFileBean) second;
        return kotlin.comparisons.ComparisonsKt.compareValues(localFileBean.getUpdatedAt(), localFileBean2.getUpdatedAt());
    }
}

/*
 * Supplies one argument of TsContentEditFragment on demand, chosen by an index fixed at
 * construction, and reads the fragment's arguments Bundle again on each invoke. Indexes 0 to 5
 * give oldContent, maxLimit, sumNum, isHaveFreeMarge, isFreeMarge and recFreeMax. Any other index
 * gives loaclMax.
 */
package app.aidialog;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class MergeDialogArgs implements Function0 {
    public final int index;
    public final TsContentEditFragment owner;

    public MergeDialogArgs(TsContentEditFragment tsContentEditFragment, int n) {
        this.index = n;
        this.owner = tsContentEditFragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle;
        TsContentEditFragment tsContentEditFragment = this.owner;
        switch (this.index) {
            case 5: {
                bundle = tsContentEditFragment.getArguments();
                // Numeric and boolean defaults, such as this 10000, apply only when the Bundle is
                // missing. A Bundle that is present but lacks the key yields 0 or false from the
                // Bundle getters.
                if (bundle == null) return 10000;
                int n = bundle.getInt("recFreeMax");
                return n;
            }
            case 4: {
                bundle = tsContentEditFragment.getArguments();
                if (bundle == null) return false;
                boolean isFree = bundle.getBoolean("isFreeMarge");
                Boolean boxed = isFree;
                return boxed;
            }
            case 3: {
                bundle = tsContentEditFragment.getArguments();
                if (bundle == null) return false;
                boolean hasFree = bundle.getBoolean("isHaveFreeMarge");
                Boolean boxed = hasFree;
                return boxed;
            }
            case 2: {
                bundle = tsContentEditFragment.getArguments();
                // Indexes 1 and 2 return a boxed Long, while 5 and the fallback return an Integer.
                // A caller casting index 5 to Long would get a ClassCastException.
                if (bundle == null) return 0L;
                long sumNum = bundle.getLong("sumNum");
                Long boxed = sumNum;
                return boxed;
            }
            case 1: {
                bundle = tsContentEditFragment.getArguments();
                if (bundle == null) return 10000L;
                long maxLimit = bundle.getLong("maxLimit");
                Long boxed = maxLimit;
                return boxed;
            }
            case 0: {
                Bundle arguments = tsContentEditFragment.getArguments();
                if (arguments == null) return "";
                String oldContent = arguments.getString("oldContent");
                if (oldContent == null) return "";
                return oldContent;
            }
        }
        // Reached for any index outside 0 to 5, with its own 10000 default.
        Bundle arguments = tsContentEditFragment.getArguments();
        if (arguments == null) return 10000;
        int n = arguments.getInt("loaclMax");
        return n;
    }
}

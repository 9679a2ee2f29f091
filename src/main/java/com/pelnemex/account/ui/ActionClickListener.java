package com.pelnemex.account.ui;

import android.view.View;

import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity;

/**
 * One listener class serves many unrelated targets. action chooses the branch, and target must be
 * of the type that branch casts to, or a ClassCastException is thrown. Kinds no caller passes are
 * kept in ActionClickListenerUnusedKinds.java.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((AccountPolicyActivity) target).finishWithAnimation();
                break;
            }
            case 6: {
                ((AccountCountryAreaActivity) target).finishWithAnimation();
                break;
            }
        }
    }
}

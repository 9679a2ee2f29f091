/*
 * Runnable that finishes the given activity when run; both switch branches call finish, so the int
 * passed at construction never changes the outcome.
 */
package app.membership;

import androidx.fragment.app.FragmentActivity;

public final class FinishRunnable implements Runnable {
    public final FragmentActivity activity;
    public final int switching_field;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }

    public FinishRunnable(FragmentActivity fragmentActivity, int i) {
        this.switching_field = i;
        this.activity = fragmentActivity;
    }
}

/*
 * One Function0 type serves several AI video screen callbacks. The index fixed at construction
 * picks which refresh or reset runs on the activity, and every call returns Unit.
 */
package ralmevex;

import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AIVideoActivityAction implements Function0 {
    public final AIVideoActivity activity;
    public final int index;

    public AIVideoActivityAction(AIVideoActivity aIVideoActivity, int i) {
        this.index = i;
        this.activity = aIVideoActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AIVideoActivity aIVideoActivity = this.activity;
        // Index 0 refreshes reference images, 1 drops the mention popup, and 2 through 4 all
        // refresh the submit button. Any other value refreshes points, so an unexpected index
        // falls through to that refresh rather than failing.
        switch (this.index) {
            case 0: {
                int i = AIVideoActivity.MODE_DEFAULT;
                aIVideoActivity.updateReferenceImages();
                return unit;
            }
            case 1:
                // Resetting mentionIndex to -1 along with clearing the popup records that no
                // mention is in progress.
                aIVideoActivity.mentionPopup = null;
                aIVideoActivity.mentionIndex = -1;
                return unit;
            case 2: {
                int i = AIVideoActivity.MODE_DEFAULT;
                aIVideoActivity.updateSubmitButton();
                return unit;
            }
            case 3: {
                int i = AIVideoActivity.MODE_DEFAULT;
                aIVideoActivity.updateSubmitButton();
                return unit;
            }
            case 4: {
                int i = AIVideoActivity.MODE_DEFAULT;
                aIVideoActivity.updateSubmitButton();
                return unit;
            }
            default: {
                int i = AIVideoActivity.MODE_DEFAULT;
                aIVideoActivity.refreshPoints();
                return unit;
            }
        }
    }
}

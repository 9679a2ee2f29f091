/*
 * Runs a one-shot action after a view's next layout pass, once sizes and positions are known. Kind
 * 0 slides a LinearLayout in from the right. Kind 1 stores on an SttTemplatePreviewFragment how
 * far the view sits above the bottom of the visible window frame. Kind 2 calls checkReadToEnd on
 * an AgentAgreementDialog.
 */
package agent.chat;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import app.agent.AgentAgreementDialog;
import speechtext.preview.SttTemplatePreviewFragment;

/**
 * Shared layout listener; kind selects the behaviour, and target must be of the type that case
 * casts to, otherwise a ClassCastException is thrown.
 */
public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                // Unregistering first makes the slide run once; otherwise every later layout would
                // snap the sidebar back and restart the animation.
                v.removeOnLayoutChangeListener(this);
                LinearLayout sidebar = (LinearLayout) this.target;
                // Starting at its own width places the panel just past its right edge; for
                // example, a 300px panel starts at 300 and moves to 0 over 220 ms.
                sidebar.setTranslationX((float) sidebar.getWidth());
                sidebar.animate().translationX(0.0f).setDuration(220L).start();
                return;
            case 1:
                v.removeOnLayoutChangeListener(this);
                Rect r = new Rect();
                v.getWindowVisibleDisplayFrame(r);
                v.getRootView().getHeight();
                // With a frame bottom of 1800 and a view bottom of 1500, this gives 300. It goes
                // negative when the view extends below the visible frame.
                int distance = r.bottom - v.getBottom();
                SttTemplatePreviewFragment sttTemplatePreviewFragment = (SttTemplatePreviewFragment) this.target;
                sttTemplatePreviewFragment.setDistanceToBottom(distance);
                String tag = sttTemplatePreviewFragment.getTAG();
                android.util.Log.d(tag, "\u8ddd\u79bb\u5e95\u90e8: " + sttTemplatePreviewFragment.getDistanceToBottom());
                return;
            case 2:
                v.removeOnLayoutChangeListener(this);
                ((AgentAgreementDialog) this.target).checkReadToEnd();
                return;
            default:
                // No caller builds another kind; the anchor kind is in LayoutChangeDispatcherUnusedKinds.java.
                return;
        }
    }
}

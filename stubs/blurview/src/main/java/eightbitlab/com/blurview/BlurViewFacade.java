// Stand-in for the BlurView library (com.github.Dimezis:BlurView, served by JitPack only): the
// facade returned by BlurView.setupWith, with the fluent setters the app calls.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}

package app.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.DialogVideoStoryboardEditBinding;
import kotlin.Pair;

/**
 * kind 0 sizes the preview container, then posts kind 1, which fits the cover card inside the
 * container once it has been laid out.
 */
public final class ServiceResponseHandler implements Runnable {
    public final int kind;
    public final StoryboardEditDialog dialog;
    public final int videoHeight;
    public final int videoWidth;

    public ServiceResponseHandler(StoryboardEditDialog storyboardEditDialog, int videoWidth, int videoHeight, int kind) {
        this.kind = kind;
        this.dialog = storyboardEditDialog;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Pair pair2;
        int kind = this.kind;
        StoryboardEditDialog storyboardEditDialog = this.dialog;
        int videoHeight = this.videoHeight;
        int videoWidth = this.videoWidth;
        switch (kind) {
            case 0:
                int width = ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).layoutStoryboardPreviewContainer.getWidth();
                // A zero width means the container has not been measured yet, so nothing is sized
                // and kind 1 is not posted.
                if (width > 0) {
                    boolean isLandscape = videoWidth > videoHeight;
                    int dimensionPixelSize2 = storyboardEditDialog.getResources().getDimensionPixelSize(R.dimen.dp_280);
                    ViewGroup.LayoutParams layoutParams5 = ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).layoutStoryboardPreviewContainer.getLayoutParams();
                    if (layoutParams5 == null) {
                        layoutParams5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize2);
                    }
                    // Only landscape video scales height to width; portrait and square keep the
                    // fixed 280dp height. Example: width 1080, video 1920x1080 gives height 607.
                    if (isLandscape) {
                        int scaledHeight = (int) ((float) (width * videoHeight) / videoWidth);
                        // Height is clamped to at least 1 pixel so a very wide video never
                        // collapses the container.
                        dimensionPixelSize2 = scaledHeight > 0 ? scaledHeight : 1;
                    }
                    boolean paramsChanged = layoutParams5.width != ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams5.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (layoutParams5.height != dimensionPixelSize2) {
                        layoutParams5.height = dimensionPixelSize2;
                        paramsChanged = true;
                    }
                    // setLayoutParams triggers a relayout, so it is called only when width or
                    // height actually changed.
                    if (paramsChanged) {
                        ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).layoutStoryboardPreviewContainer.setLayoutParams(layoutParams5);
                    }
                    ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).layoutStoryboardPreviewContainer.post(new ServiceResponseHandler(storyboardEditDialog, videoWidth, videoHeight, 1));
                    return;
                }
                return;
            default:
                int width2 = ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).layoutStoryboardPreviewContainer.getWidth();
                int height = ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).layoutStoryboardPreviewContainer.getHeight();
                // Both sizes must be measured; a zero height would otherwise divide into Infinity
                // below.
                if (width2 <= 0 || height <= 0) {
                    return;
                }
                float videoAspect = (float) videoWidth / videoHeight;
                // Letterbox fit: a container wider than the video keeps full height, otherwise
                // full width. Example: container 1000x500, video 16:9 gives 888x500.
                if ((float) width2 / height > videoAspect) {
                    int dimensionPixelSize = (int) (height * videoAspect);
                    pair2 = new Pair(Integer.valueOf(dimensionPixelSize < 1 ? 1 : dimensionPixelSize), Integer.valueOf(height));
                } else {
                    int fitHeight = (int) (width2 / videoAspect);
                    pair2 = new Pair(Integer.valueOf(width2), Integer.valueOf(fitHeight < 1 ? 1 : fitHeight));
                }
                int intValue = ((Number) pair2.getFirst()).intValue();
                int intValue2 = ((Number) pair2.getSecond()).intValue();
                ViewGroup.LayoutParams layoutParams6 = ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).cardStoryboardCover.getLayoutParams();
                if (!(layoutParams6 instanceof FrameLayout.LayoutParams)) {
                    layoutParams6 = null;
                }
                FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) layoutParams6;
                if (layoutParams7 == null) {
                    layoutParams7 = new FrameLayout.LayoutParams(intValue, intValue2);
                }
                boolean coverParamsChanged = layoutParams7.width != intValue;
                layoutParams7.width = intValue;
                if (layoutParams7.height != intValue2) {
                    layoutParams7.height = intValue2;
                    coverParamsChanged = true;
                }
                // Gravity 17 centres the card inside the container.
                if (layoutParams7.gravity != 17) {
                    layoutParams7.gravity = 17;
                    coverParamsChanged = true;
                }
                if (coverParamsChanged) {
                    ((DialogVideoStoryboardEditBinding) storyboardEditDialog.getBinding()).cardStoryboardCover.setLayoutParams(layoutParams7);
                }
                // Runs after the card size is set so the subtitle view follows the new bounds.
                storyboardEditDialog.updateSubtitleView();
                return;
        }
    }
}

/*
 * Sizes a dialog's storyboard preview container and its cover card to match a video's aspect
 * ratio, in two steps on the UI queue. A kind 0 run reads the container's measured width and sets
 * the container's height. It then posts a kind 1 run to the same container, so the second step
 * reads the container's size after the new height has been laid out. A kind 1 run, or any other
 * non-zero kind, fits the cover inside the container while keeping the video's shape. It then
 * centres the cover and refreshes the dialog's subtitle view.
 */
package app.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvovan.reccloud.R;
import kotlin.Pair;

public final class ServiceResponseHandler implements Runnable {
    /**
     * 0 selects the container-sizing step; any other value selects the cover-fitting step.
     */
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
        Pair coverSize;
        int kind = this.kind;
        StoryboardEditDialog storyboardEditDialog = this.dialog;
        int videoHeight = this.videoHeight;
        int videoWidth = this.videoWidth;
        switch (kind) {
            case 0:
                int width = storyboardEditDialog.getBinding().layoutStoryboardPreviewContainer.getWidth();
                // A width of 0 means the container has not been measured yet, so nothing changes
                // and no follow-up is posted.
                if (width > 0) {
                    boolean isLandscape = videoWidth > videoHeight;
                    int previewHeight = storyboardEditDialog.getResources().getDimensionPixelSize(R.dimen.dp_280);
                    ViewGroup.LayoutParams previewParams = storyboardEditDialog.getBinding().layoutStoryboardPreviewContainer.getLayoutParams();
                    if (previewParams == null) {
                        previewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, previewHeight);
                    }
                    // Portrait and square videos keep the dp_280 height; a landscape video takes
                    // the width scaled by its ratio, e.g. 1080 wide with 1920x1080 video gives
                    // 1080*1080/1920 = 607, never below 1.
                    if (isLandscape) {
                        int scaledHeight = (int) ((float) (width * videoHeight) / videoWidth);
                        previewHeight = scaledHeight > 0 ? scaledHeight : 1;
                    }
                    // setLayoutParams runs only when the width or height actually differs, so an
                    // unchanged container is not laid out again.
                    boolean paramsChanged = previewParams.width != ViewGroup.LayoutParams.MATCH_PARENT;
                    previewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    if (previewParams.height != previewHeight) {
                        previewParams.height = previewHeight;
                        paramsChanged = true;
                    }
                    if (paramsChanged) {
                        storyboardEditDialog.getBinding().layoutStoryboardPreviewContainer.setLayoutParams(previewParams);
                    }
                    // Posting defers the cover fit until after the layout pass, so getHeight in
                    // that step sees the height set here.
                    storyboardEditDialog.getBinding().layoutStoryboardPreviewContainer.post(new ServiceResponseHandler(storyboardEditDialog, videoWidth, videoHeight, 1));
                    return;
                }
                return;
            default:
                int containerWidth = storyboardEditDialog.getBinding().layoutStoryboardPreviewContainer.getWidth();
                int containerHeight = storyboardEditDialog.getBinding().layoutStoryboardPreviewContainer.getHeight();
                // An unmeasured container stops here, which also keeps the ratio below from
                // dividing by zero.
                if (containerWidth <= 0 || containerHeight <= 0) {
                    return;
                }
                // Example: container 1080x607 and video 720x1280 give an aspect of 0.5625;
                // 1080/607 is larger, so the cover is 607*0.5625 = 341 wide and 607 high. A
                // narrower container keeps its full width and divides it by the aspect instead.
                float videoAspect = (float) videoWidth / videoHeight;
                if ((float) containerWidth / containerHeight > videoAspect) {
                    int fitWidth = (int) (containerHeight * videoAspect);
                    coverSize = new Pair(Integer.valueOf(fitWidth < 1 ? 1 : fitWidth), Integer.valueOf(containerHeight));
                } else {
                    int fitHeight = (int) (containerWidth / videoAspect);
                    coverSize = new Pair(Integer.valueOf(containerWidth), Integer.valueOf(fitHeight < 1 ? 1 : fitHeight));
                }
                int coverWidth = ((Number) coverSize.getFirst()).intValue();
                int coverHeight = ((Number) coverSize.getSecond()).intValue();
                ViewGroup.LayoutParams currentCoverParams = storyboardEditDialog.getBinding().cardStoryboardCover.getLayoutParams();
                // Params of any other type are dropped and replaced, because only FrameLayout
                // params carry the gravity set below.
                if (!(currentCoverParams instanceof FrameLayout.LayoutParams)) {
                    currentCoverParams = null;
                }
                FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) currentCoverParams;
                if (coverParams == null) {
                    coverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
                }
                boolean coverParamsChanged = coverParams.width != coverWidth;
                coverParams.width = coverWidth;
                if (coverParams.height != coverHeight) {
                    coverParams.height = coverHeight;
                    coverParamsChanged = true;
                }
                // Gravity 17 is Gravity.CENTER, which keeps the fitted cover centred in the
                // container.
                if (coverParams.gravity != 17) {
                    coverParams.gravity = 17;
                    coverParamsChanged = true;
                }
                if (coverParamsChanged) {
                    storyboardEditDialog.getBinding().cardStoryboardCover.setLayoutParams(coverParams);
                }
                // Runs after every fit, even when no params changed.
                storyboardEditDialog.updateSubtitleView();
                return;
        }
    }
}

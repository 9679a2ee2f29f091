/*
 * Sizes the storyboard preview in StoryboardEditDialog2 in two posted passes chosen by kind. Kind
 * 0 sets the container to full width with a height taken from the aspect ratio, then posts a kind
 * 1 task so the second pass reads the container after that change. Kind 1 fits the cover card
 * inside the container at the same ratio, centres it and restyles the subtitles. Both passes do
 * nothing until the measured size is positive.
 */
package app.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvovan.reccloud.R;

import kotlin.Pair;

public final class PreviewLayoutTask implements Runnable {
    public final int kind;
    public final StoryboardEditDialog2 owner;
    public final int aspectWidth;
    public final int aspectHeight;

    public PreviewLayoutTask(StoryboardEditDialog2 owner, int aspectWidth, int aspectHeight, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // First pass: size the preview container, then fit the cover inside it
                    StoryboardEditDialog2 dialog = this.owner;
                    int width = dialog.getBinding().layoutStoryboardPreviewContainer
                            .getWidth();
                    // A zero width means the container has not been laid out yet, and this pass
                    // then ends without posting the second one.
                    if (width > 0) {
                        int ratioWidth = this.aspectWidth;
                        int ratioHeight = this.aspectHeight;
                        int changed = 0;
                        int shouldApply = 1;
                        // Only a ratio wider than it is tall changes the height; square and
                        // portrait ratios keep the dp_280 pixel height.
                        int landscape = ratioWidth > ratioHeight ? 1 : 0;
                        int heightPx = dialog.getResources().getDimensionPixelSize(R.dimen.dp_280);
                        ViewGroup.LayoutParams layoutParams = dialog.getBinding().layoutStoryboardPreviewContainer
                                .getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = null;
                        }
                        if (layoutParams == null) {
                            layoutParams = new FrameLayout.LayoutParams(-1, heightPx);
                        }
                        if (landscape != 0) {
                            // Example: a width of 1080 at 16:9 gives 1080 * 9 / 16 = 607.5,
                            // truncated to 607. The floor of 1 keeps a tiny result from collapsing
                            // the view.
                            heightPx = (int) ((float) (width * ratioHeight) / ratioWidth);
                            if (heightPx < 1) {
                                heightPx = 1;
                            }
                        }
                        if (layoutParams.height != heightPx) {
                            layoutParams.height = heightPx;
                            changed = 1;
                        }
                        // Width always ends as MATCH_PARENT (-1). The params are reapplied only
                        // when the width or height actually changed, which avoids a needless
                        // relayout.
                        if (layoutParams.width != -1) {
                            layoutParams.width = -1;
                        } else {
                            shouldApply = changed;
                        }
                        if (shouldApply != 0) {
                            dialog.getBinding().layoutStoryboardPreviewContainer
                                    .setLayoutParams(layoutParams);
                        }
                        // Posted rather than run inline, so the second pass measures the container
                        // with its new height.
                        dialog.getBinding().layoutStoryboardPreviewContainer
                                .post(new PreviewLayoutTask(dialog, ratioWidth, ratioHeight, 1));
                    }
                    return;
                }
            default:
                {
                    // Second pass: fit the cover card into the container keeping the aspect ratio
                    StoryboardEditDialog2 dialog = this.owner;
                    int width = dialog.getBinding().layoutStoryboardPreviewContainer
                            .getWidth();
                    int height = dialog.getBinding().layoutStoryboardPreviewContainer
                            .getHeight();
                    // Both dimensions must be positive, which also keeps a zero height out of the
                    // width/height division.
                    if (width > 0 && height > 0) {
                        float ratio = (float) this.aspectWidth / this.aspectHeight;
                        float viewWidth = width;
                        float viewHeight = height;
                        int changed = 1;
                        Pair size;
                        // When the container is wider than the ratio, the card gets the full
                        // height and a scaled-down width. Example: a 1080x607 container at 9:16
                        // (0.5625) gives 607 * 0.5625 = 341.4, so 341x607.
                        if (viewWidth / viewHeight > ratio) {
                            int fitWidth = (int) (viewHeight * ratio);
                            Integer widthValue = fitWidth < 1 ? 1 : fitWidth;
                            Integer heightValue = height;
                            size = new Pair(widthValue, heightValue);
                        } else {
                            // Otherwise the card gets the full width and a scaled height. Example:
                            // 1080x800 at 16:9 (about 1.778) gives 1080 / 1.778 = 607.5, so
                            // 1080x607.
                            int fitHeight = (int) (viewWidth / ratio);
                            int clampedHeight = fitHeight < 1 ? 1 : fitHeight;
                            Integer widthValue = width;
                            Integer heightValue = clampedHeight;
                            size = new Pair(widthValue, heightValue);
                        }
                        int pixelWidth = ((Number) size.getFirst()).intValue();
                        int pixelHeight = ((Number) size.getSecond()).intValue();
                        ViewGroup.LayoutParams layoutParams = dialog.getBinding().cardStoryboardCover
                                .getLayoutParams();
                        FrameLayout.LayoutParams params;
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            params = (FrameLayout.LayoutParams) layoutParams;
                        } else {
                            params = null;
                        }
                        if (params == null) {
                            params = new FrameLayout.LayoutParams(pixelWidth, pixelHeight);
                        }
                        int sizeChanged;
                        if (params.width != pixelWidth) {
                            params.width = pixelWidth;
                            sizeChanged = 1;
                        } else {
                            sizeChanged = 0;
                        }
                        if (params.height != pixelHeight) {
                            params.height = pixelHeight;
                            sizeChanged = 1;
                        }
                        // 17 is Gravity.CENTER. The params are set only if the width, height or
                        // gravity differed from what the card already had.
                        if (params.gravity != 17) {
                            params.gravity = 17;
                        } else {
                            changed = sizeChanged;
                        }
                        if (changed != 0) {
                            dialog.getBinding().cardStoryboardCover.setLayoutParams(params);
                        }
                        // Called after every completed second pass, even when the card size did
                        // not change.
                        dialog.applySubtitleStyle();
                    }
                    return;
                }
        }
    }
}

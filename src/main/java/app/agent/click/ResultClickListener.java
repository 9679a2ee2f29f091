/*
 * Handles taps on a storyboard image tile (kind 0) or a video task tile (kind 1). Nothing happens
 * unless clickable is true. A failed item goes to onResult when deliverOnClick is set. A
 * displayable item reports its adapter position to onPosition. Any other item produces no call at
 * all. The constructor used fixes the kind and decides which object lands in content and which in
 * payload.
 */
package app.agent.click;

import android.view.View;

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult;
import com.melvovan.reccloud.http.data.agent.VideoTaskResult;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final boolean clickable;
    /**
     * Holds the image result for kind 0 but the view holder for kind 1, while payload holds the
     * other one. The casts in onClick are only valid for the matching kind.
     */
    public final Object content;
    public final boolean deliverOnClick;
    public final Function1 onResult;
    public final Object payload;
    public final Function1 onPosition;

    public ResultClickListener(
            boolean clickable,
            StoryboardImageResult storyboardImageResult,
            boolean deliverOnClick,
            Function1 onResult,
            StoryboardImageViewHolder storyboardImageViewHolder,
            Function1 onPosition) {
        this.kind = 0;
        this.clickable = clickable;
        this.content = storyboardImageResult;
        this.deliverOnClick = deliverOnClick;
        this.onResult = onResult;
        this.payload = storyboardImageViewHolder;
        this.onPosition = onPosition;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                if (clickable) {
                    StoryboardImageResult result = (StoryboardImageResult) content;
                    String errorMsg = result.getError();
                    // An image with a non-blank error counts as failed and never reports a
                    // position, even if it also carries an image URL.
                    if (errorMsg != null && !StringsKt.isBlank(errorMsg)) {
                        if (deliverOnClick) {
                            onResult.invoke(result);
                            return;
                        }
                        return;
                    }

                    String img = result.getImageURL();
                    // With no error but a null or empty URL, the image is neither failed nor
                    // displayable, so the tap is ignored.
                    if (img == null || img.length() == 0) {
                        return;
                    }

                    StoryboardImageViewHolder holder = (StoryboardImageViewHolder) payload;
                    int pos = holder.getBindingAdapterPosition();
                    // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is not
                    // bound to an adapter, so the position callback is skipped then.
                    if (pos != -1) {
                        Integer value = pos;
                        onPosition.invoke(value);
                    }
                }
            }

            default -> {
                if (clickable) {
                    VideoTaskResult result = (VideoTaskResult) payload;
                    VideoTaskViewHolder holder = (VideoTaskViewHolder) content;
                    // A video that is not ready reaches onResult only if it is also not loading. A
                    // tap on a loading task is therefore ignored, while a finished task that did
                    // not succeed is delivered.
                    if (!VideoTaskViewHolder.isVideoReady(result)) {
                        if (deliverOnClick && !result.isLoading()) {
                            onResult.invoke(result);
                            return;
                        }
                        return;
                    }

                    int pos = holder.getBindingAdapterPosition();
                    if (pos != -1) {
                        Integer value = pos;
                        onPosition.invoke(value);
                    }
                }
            }
        }
    }

    public ResultClickListener(
            boolean clickable,
            VideoTaskViewHolder viewHolder,
            VideoTaskResult result,
            boolean deliverOnClick,
            Function1 onResult,
            Function1 onPosition) {
        this.kind = 1;
        this.clickable = clickable;
        this.content = viewHolder;
        this.payload = result;
        this.deliverOnClick = deliverOnClick;
        this.onResult = onResult;
        this.onPosition = onPosition;
    }
}

/*
 * Row holder for a video task that reuses the storyboard image item layout. It also provides the
 * readiness test that ResultClickListener applies before reporting a position.
 */
package app.agent.click;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemStoryboardImageBinding;
import com.melvovan.reccloud.http.data.agent.VideoTaskResult;
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus;

import kotlin.text.StringsKt;

public final class VideoTaskViewHolder extends RecyclerView.ViewHolder {
    public final ItemStoryboardImageBinding binding;

    /**
     * 构造函数
     */
    public VideoTaskViewHolder(ItemStoryboardImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Returns true only when the task is not loading, has status SUCCEEDED, has no non-blank error
     * and has a non-blank video URL. A succeeded task with a blank URL still counts as not ready.
     */
    public static boolean isVideoReady(VideoTaskResult taskResult) {
        if (taskResult.isLoading()) {
            return false;
        }
        if (taskResult.getStatus() != VideoTaskStatus.SUCCEEDED) {
            return false;
        }
        String error = taskResult.getError();
        if (error != null && !StringsKt.isBlank(error)) {
            return false;
        }
        String video = taskResult.getVideoURL();
        return video != null && !StringsKt.isBlank(video);
    }
}

/*
 * Receives a video position and, if the video message has a result there, passes it to the
 * adapter's download action. Both kind branches run identical steps.
 */
package app.agent.click;

import app.function.Callback2;
import com.melvovan.reccloud.http.data.agent.VideoTaskResult;
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class VideoCallback implements Callback2 {
    public final int kind;
    public final ChatMessageItem.AI.Video video;
    public final AgentChatAdapter adapter;

    public VideoCallback(ChatMessageItem.AI.Video video, AgentChatAdapter adapter, int kind) {
        this.kind = kind;
        this.video = video;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The value is cast and unboxed, so it must be a non-null Integer.
        int position = ((Integer) value).intValue();
        switch (kind) {
            case 0: {
                // getOrNull turns an out-of-range position, such as 3 in a list of three videos,
                // into null, so a stale position does nothing instead of throwing.
                VideoTaskResult videoTaskResult = CollectionsKt.getOrNull(this.video.getVideos(), position);
                if (videoTaskResult != null) {
                    this.adapter.getOnVideoDownloadAction().invoke(videoTaskResult);
                }
                return Unit.INSTANCE;
            }

            default: {
                VideoTaskResult videoTaskResult2 = CollectionsKt.getOrNull(this.video.getVideos(), position);
                if (videoTaskResult2 != null) {
                    this.adapter.getOnVideoDownloadAction().invoke(videoTaskResult2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

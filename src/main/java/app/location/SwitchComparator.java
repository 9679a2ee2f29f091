/*
 * One Comparator whose ordering is picked by the sortType fixed at construction, so a single class
 * serves many sort sites. Each case casts both arguments to the type it expects, so elements of
 * another type throw ClassCastException. Most cases order ascending by an index or key through
 * CommonUtils.compareNullable. Cases 17, 23 and 24 pass the arguments swapped to sort descending.
 * Any unmatched sortType falls back to natural Comparable ordering.
 */
package app.location;

import android.view.View;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.location.ActivityTransition;
import com.melvovan.reccloud.bean.AgentChatSessionEntity;
import com.melvovan.reccloud.http.data.agent.AgentScene;
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult;
import com.melvovan.reccloud.http.data.agent.VideoTaskResult;
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail;

import agent.MutableChoice;
import errors.ResultUtils;
import indexed.IndexedImageRequest;
import pipeline.PipelineItem;
import result.Failure;
import app.utils.CommonUtils;

import java.util.Comparator;
import java.util.Map;

public final class SwitchComparator implements Comparator {
    /**
     * Shared instance that orders boxed Long values ascending through case 21.
     */
    public static final SwitchComparator LONG_COMPARATOR = new SwitchComparator(21);
    /**
     * Values 0 to 27 pick a case in compare; any other value uses natural ordering.
     */
    public final int sortType;

    public SwitchComparator(int i) {
        this.sortType = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Object indexResult;
        Object otherIndexResult;
        switch (this.sortType) {
            // Orders ActivityTransition values by field a, then by b, both ascending. Example:
            // a=1,b=0 against a=1,b=2 ties on a, then 0 < 2, so the result is -1.
            case 0: {
                ActivityTransition transition = (ActivityTransition) first;
                ActivityTransition otherTransition = (ActivityTransition) second;
                c0_2.g(transition);
                c0_2.g(otherTransition);
                int firstMajor = transition.a;
                int secondMajor = otherTransition.a;
                if (firstMajor != secondMajor) {
                    if (firstMajor >= secondMajor) {
                        return 1;
                    }
                } else {
                    int firstMinor = transition.b;
                    int secondMinor = otherTransition.b;
                    if (firstMinor == secondMinor) {
                        return 0;
                    }
                    if (firstMinor >= secondMinor) {
                        return 1;
                    }
                }
                // Reached when first's a is smaller, or when a ties and first's b is smaller.
                return -1;
            }
            case 1:
                // Subtracts top offsets: tops 40 and 100 give -60, so the view nearer the top
                // comes first.
                return ((View) first).getTop() - ((View) second).getTop();
            case 2:
                // Ascending by each PipelineItem's sortKey.
                return CommonUtils.compareNullable(((PipelineItem) first).sortKey, ((PipelineItem) second).sortKey);
            case 3:
                // Cases 3 to 7, 11 and 19 all order StoryboardImageResult ascending by getIndex.
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 4:
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 5:
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 6:
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 7:
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 8:
                // Ascending by MutableChoice index.
                return CommonUtils.compareNullable(((MutableChoice) first).index, ((MutableChoice) second).index);
            case 9:
                // Ascending by entry key; a key that is not an Integer throws ClassCastException.
                return CommonUtils.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 10:
                // Scenes whose index cannot be read sort last
                AgentScene agentScene = (AgentScene) first;
                // getIndex may throw, and catching Throwable keeps one unreadable scene from
                // aborting the sort. When ResultUtils.toResult yields a Failure, Integer.MAX_VALUE
                // stands in. Example: indices 3 and a failed read compare as 3 against
                // Integer.MAX_VALUE, so the readable scene comes first.
                try {
                    indexResult = agentScene.getIndex();
                } catch (Throwable e) {
                    indexResult = ResultUtils.toResult(e);
                }
                if (indexResult instanceof Failure) {
                    indexResult = Integer.MAX_VALUE;
                }
                AgentScene agentScene2 = (AgentScene) second;
                try {
                    otherIndexResult = agentScene2.getIndex();
                } catch (Throwable e) {
                    otherIndexResult = ResultUtils.toResult(e);
                }
                if (otherIndexResult instanceof Failure) {
                    otherIndexResult = Integer.MAX_VALUE;
                }
                return CommonUtils.compareNullable((Integer) indexResult, (Integer) otherIndexResult);
            case 11:
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 12:
                // Cases 12, 16 and 18 order AgentScene by getIndex without the failure handling of
                // case 10.
                return CommonUtils.compareNullable(((AgentScene) first).getIndex(), ((AgentScene) second).getIndex());
            case 13:
                // Cases 13 to 15, 20, 22, 25 and 26 order VideoTaskResult ascending by getIndex.
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 14:
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 15:
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 16:
                return CommonUtils.compareNullable(((AgentScene) first).getIndex(), ((AgentScene) second).getIndex());
            case 17:
                // Arguments are swapped, so sessions with a later updatedAt come first.
                return CommonUtils.compareNullable(((AgentChatSessionEntity) second).getUpdatedAt(), ((AgentChatSessionEntity) first).getUpdatedAt());
            case 18:
                return CommonUtils.compareNullable(((AgentScene) first).getIndex(), ((AgentScene) second).getIndex());
            case 19:
                return CommonUtils.compareNullable(((StoryboardImageResult) first).getIndex(), ((StoryboardImageResult) second).getIndex());
            case 20:
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 21:
                // Plain ascending numeric order; unboxing throws NullPointerException if either
                // Long is null.
                return Long.compare(((Long) first).longValue(), ((Long) second).longValue());
            case 22:
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 23:
                // Lengths are passed second-to-first, so longer strings sort ahead of shorter
                // ones.
                return CommonUtils.compareNullable(((String) second).length(), ((String) first).length());
            case 24:
                // Arguments are swapped, so entries with larger Long values come first.
                return CommonUtils.compareNullable((Long) ((Map.Entry) second).getValue(), (Long) ((Map.Entry) first).getValue());
            case 25:
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 26:
                return CommonUtils.compareNullable(((VideoTaskResult) first).getIndex(), ((VideoTaskResult) second).getIndex());
            case 27:
                // Non-positive timestamps sort last
                Long createdAt = ((AIVideoMessageDetail) ((IndexedImageRequest) first).payload).getCreatedAt();
                // The first timestamp is normalized in two steps: a non-positive value becomes
                // null, then null becomes Long.MAX_VALUE.
                if (createdAt.longValue() <= 0) {
                    createdAt = null;
                }
                if (createdAt == null) {
                    createdAt = Long.MAX_VALUE;
                }
                Long createdAt2 = ((AIVideoMessageDetail) ((IndexedImageRequest) second).payload).getCreatedAt();
                // The second timestamp gets the same treatment inline. Example: createdAt 0 and
                // 500 compare as Long.MAX_VALUE against 500, so the first request sorts after the
                // second.
                return CommonUtils.compareNullable(createdAt, createdAt2.longValue() <= 0 ? Long.valueOf(Long.MAX_VALUE) : createdAt2);
            default:
                // Fallback for any other sortType: both arguments must implement Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
        }
    }
}

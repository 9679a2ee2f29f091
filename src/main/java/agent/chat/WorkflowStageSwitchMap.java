/*
 * Builds a table from WorkflowStage ordinal to a fixed case number, 1 for CONFIG through 7 for
 * VIDEOS, so a switch can branch on stable numbers even if the enum's order changes.
 */
package agent.chat;

import com.melvovan.reccloud.http.agent.WorkflowStage;

public abstract class WorkflowStageSwitchMap {

    public static final int[] $SwitchMap$com$melvovan$reccloud$http$agent$WorkflowStage;

    static {
        // Sized by the enum's constant count; any stage not listed keeps 0, which matches no case.
        int[] iArr = new int[WorkflowStage.values().length];
        // Each NoSuchFieldError catch skips a missing constant while the remaining entries are
        // still filled.
        try {
            iArr[WorkflowStage.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkflowStage.SCRIPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkflowStage.QUOTE_CONFIRM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkflowStage.CHARACTER_IMAGES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkflowStage.VOICE_SELECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkflowStage.STORYBOARD_IMAGES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkflowStage.VIDEOS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$melvovan$reccloud$http$agent$WorkflowStage = iArr;
    }
}

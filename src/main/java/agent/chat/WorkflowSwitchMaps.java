/*
 * Builds lookup tables that turn enum constants into small case numbers for switch statements.
 * There is one table per enum: plan tier, export task status, match source, asset kind, filter
 * scope, material category, task phase, subject type, workflow stage and chat action. Each table
 * is sized by its enum's constant count, and a slot left unset stays 0, which matches no case.
 */
package agent.chat;

import com.melvovan.reccloud.http.agent.WorkflowStage;
import com.melvovan.reccloud.http.data.assetlib.AssetKind;
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter;

import app.agent.FilterScope;
import material.MatchSource;
import app.agent.MaterialCategory;
import plan.PlanTier;

public abstract class WorkflowSwitchMaps {

    /**
     * Case numbers for AgentVideoExportRuntimeCenter.TaskStatus: ENQUEUED 1, POLLING 2,
     * DOWNLOADING 3, SUCCESS 4, FAILED 5.
     */
    public static final int[] $SwitchMap$TaskStatus;
    /**
     * Indexed by AssetKind ordinal: ROLE 1, SCENE 2, PROP 3.
     */
    public static final int[] $SwitchMap$AssetKind;
    /**
     * Uses the same numbering as WorkflowStageSwitchMap, CONFIG 1 to VIDEOS 7, but in its own
     * array.
     */
    public static final int[] $SwitchMap$WorkflowStage;

    static {
        // Only the task status, asset kind and workflow stage tables are published; the others are built and dropped.
        int[] planTierMap = new int[PlanTier.values().length];
        try {
            // These slots use fixed indexes 0, 1 and 2 rather than ordinal lookups, giving 1, 2
            // and 3 in index order.
            planTierMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading PlanTier.BASIC inside the try means a missing BASIC constant raises
            // NoSuchFieldError, which skips only this slot.
            PlanTier tier = PlanTier.BASIC;
            planTierMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PlanTier tier = PlanTier.BASIC;
            planTierMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The array has one slot per TaskStatus constant, so every ordinal used below is in range.
        int[] taskStatusMap = new int[AgentVideoExportRuntimeCenter.TaskStatus.values().length];
        try {
            taskStatusMap[AgentVideoExportRuntimeCenter.TaskStatus.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            taskStatusMap[AgentVideoExportRuntimeCenter.TaskStatus.POLLING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            taskStatusMap[AgentVideoExportRuntimeCenter.TaskStatus.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            taskStatusMap[AgentVideoExportRuntimeCenter.TaskStatus.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            taskStatusMap[AgentVideoExportRuntimeCenter.TaskStatus.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$TaskStatus = taskStatusMap;
        int[] matchSourceMap = new int[MatchSource.values().length];
        try {
            // Index 0 maps to 1 and index 1 maps to 2.
            matchSourceMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MatchSource source = MatchSource.MATCH_LIBRARY;
            matchSourceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] assetKindMap = new int[AssetKind.values().length];
        try {
            assetKindMap[AssetKind.ROLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            assetKindMap[AssetKind.SCENE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            assetKindMap[AssetKind.PROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$AssetKind = assetKindMap;
        int[] filterScopeMap = new int[FilterScope.values().length];
        try {
            // This table does not follow index order. Index 1 gets 1, index 0 gets 2, then indexes
            // 2 and 3 get 3 and 4, so a scope at ordinal 0 takes case 2.
            filterScopeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FilterScope scope = FilterScope.ALL;
            filterScopeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FilterScope scope = FilterScope.ALL;
            filterScopeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FilterScope scope = FilterScope.ALL;
            filterScopeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] categoryMap = new int[MaterialCategory.values().length];
        try {
            // Indexes 0 through 4 map straight to 1 through 5; for example, ordinal 3 becomes case
            // 4.
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MaterialCategory category = MaterialCategory.STYLE;
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MaterialCategory category = MaterialCategory.STYLE;
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MaterialCategory category = MaterialCategory.STYLE;
            categoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MaterialCategory category = MaterialCategory.STYLE;
            categoryMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] phaseMap = new int[TaskPhase.values().length];
        try {
            // The order is rotated: index 1 becomes 1, index 2 becomes 2 and index 0 becomes 3.
            phaseMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TaskPhase phase = TaskPhase.GENERATION;
            phaseMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TaskPhase phase = TaskPhase.GENERATION;
            phaseMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        int[] subjectMap = new int[SubjectType.values().length];
        try {
            // Index 0 maps to 1 and index 1 maps to 2.
            subjectMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SubjectType subject = SubjectType.CHARACTER;
            subjectMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] stageMap = new int[WorkflowStage.values().length];
        try {
            // The stage table uses ordinal lookups, so it follows the named constants even if they
            // are reordered.
            stageMap[WorkflowStage.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[WorkflowStage.SCRIPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[WorkflowStage.QUOTE_CONFIRM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[WorkflowStage.CHARACTER_IMAGES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[WorkflowStage.VOICE_SELECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[WorkflowStage.STORYBOARD_IMAGES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[WorkflowStage.VIDEOS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Published only after all seven entries are set.
        $SwitchMap$WorkflowStage = stageMap;
        int[] actionMap = new int[ChatAction.values().length];
        try {
            // ChatAction index 0 gets 1 and index 1 gets 2.
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatAction action = ChatAction.NEW_CHAT;
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Lists seven workflow stages, CONFIG first and VIDEOS last, and exposes them through getEntries
 * as Kotlin EnumEntries built from values() in that declared order.
 */
package com.melvovan.reccloud.http.agent;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum WorkflowStage {
    CONFIG,
    SCRIPT,
    QUOTE_CONFIRM,
    CHARACTER_IMAGES,
    VOICE_SELECT,
    STORYBOARD_IMAGES,
    VIDEOS;
    
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}

package com.melvovan.reccloud.http.agent;

import c3.c;

import org.jetbrains.annotations.NotNull;

import vk.a_2;

/**
 * Stages are listed in declaration order, so values() and getEntries() return them in this order.
 */
public enum WorkflowStage {
    CONFIG,
    SCRIPT,
    QUOTE_CONFIRM,
    CHARACTER_IMAGES,
    VOICE_SELECT,
    STORYBOARD_IMAGES,
    VIDEOS;
    
    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
    
    /**
     * Built once from values() and reused by getEntries().
     */
    private static final a_2 $ENTRIES = c.l(values());
}

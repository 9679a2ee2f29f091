package com.melvovan.reccloud.http.data.agent;

import c3.c;

import org.jetbrains.annotations.NotNull;

import vk.a_2;

/**
 * The values are camelCase strings, unlike the constant names. No serialization annotation is
 * present here, unlike MessageRole.
 */
public enum MessageType {

    /**
     * getValue() returns this string, not name().
     */
    TEXT("text"),
    VIDEO_GENERATING("videoGenerating"),
    VIDEO_COMPLETED("videoCompleted");
    
    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
    
    @NotNull
    private final String value;
    
    private static final a_2 $ENTRIES = c.l(values());
    
    MessageType(String value) {
        this.value = value;
    }
    
    @NotNull
    public final String getValue() {
        return this.value;
    }
}

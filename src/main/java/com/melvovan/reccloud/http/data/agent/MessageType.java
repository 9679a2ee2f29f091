/*
 * Kinds of chat message, each with a camel-case value such as "videoGenerating". Unlike
 * MessageRole, there is no @SerializedName, so getValue is the only source of those strings;
 * name() still returns forms such as VIDEO_GENERATING.
 */
package com.melvovan.reccloud.http.data.agent;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum MessageType {

    TEXT("text"),
    VIDEO_GENERATING("videoGenerating"),
    VIDEO_COMPLETED("videoCompleted");
    
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    @NotNull
    private final String value;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    MessageType(String value) {
        this.value = value;
    }
    
    @NotNull
    public final String getValue() {
        return this.value;
    }
}

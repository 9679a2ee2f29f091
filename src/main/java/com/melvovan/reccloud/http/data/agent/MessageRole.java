package com.melvovan.reccloud.http.data.agent;

import c3.c;

import nb.b_2;

import org.jetbrains.annotations.NotNull;

import vk.a_2;

/**
 * Each constant carries the same lowercase string in its annotation and its value. Both must
 * change together, or serialized and getValue() text will disagree.
 */
public enum MessageRole {
    @b_2("system")
    SYSTEM("system"),
    @b_2("user")
    USER("user"),
    @b_2("assistant")
    ASSISTANT("assistant"),
    @b_2("tool")
    TOOL("tool");
    
    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
    
    @NotNull
    private final String value;
    
    private static final a_2 $ENTRIES = c.l(values());
    
    MessageRole(String value) {
        this.value = value;
    }
    
    @NotNull
    public final String getValue() {
        return this.value;
    }
}

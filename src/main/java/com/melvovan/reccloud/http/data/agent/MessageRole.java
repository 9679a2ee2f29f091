/*
 * Roles of a chat message. Each constant carries the same lowercase string twice: in
 * @SerializedName, which Gson uses when reading and writing the enum, and in value, returned by
 * getValue. The two strings must be kept identical or the two paths disagree.
 */
package com.melvovan.reccloud.http.data.agent;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum MessageRole {
    @SerializedName("system")
    SYSTEM("system"),
    @SerializedName("user")
    USER("user"),
    @SerializedName("assistant")
    ASSISTANT("assistant"),
    @SerializedName("tool")
    TOOL("tool");
    
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    @NotNull
    private final String value;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    MessageRole(String value) {
        this.value = value;
    }
    
    @NotNull
    public final String getValue() {
        return this.value;
    }
}

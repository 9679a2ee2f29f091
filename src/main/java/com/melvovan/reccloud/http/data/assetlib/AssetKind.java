/*
 * Kinds of asset in the asset library. Gson reads and writes each constant as the lowercase string
 * in @SerializedName, and getValue returns the same string. For example, SCENE appears as "scene",
 * so the two copies must stay identical.
 */
package com.melvovan.reccloud.http.data.assetlib;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum AssetKind {
    @SerializedName("role")
    ROLE("role"),
    @SerializedName("scene")
    SCENE("scene"),
    @SerializedName("prop")
    PROP("prop");
    
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    @NotNull
    private final String value;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    AssetKind(String value) {
        this.value = value;
    }
    
    @NotNull
    public final String getValue() {
        return this.value;
    }
}

package com.melvovan.reccloud.http.data.assetlib;

import c3.c;

import nb.b_2;

import org.jetbrains.annotations.NotNull;

import vk.a_2;

/**
 * Annotation text and value are kept identical for every kind, so renaming one means renaming the
 * other.
 */
public enum AssetKind {
    @b_2("role")
    ROLE("role"),
    @b_2("scene")
    SCENE("scene"),
    @b_2("prop")
    PROP("prop");
    
    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
    
    @NotNull
    private final String value;
    
    private static final a_2 $ENTRIES = c.l(values());
    
    AssetKind(String value) {
        this.value = value;
    }
    
    @NotNull
    public final String getValue() {
        return this.value;
    }
}

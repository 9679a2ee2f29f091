/*
 * Integer color type codes: 0 normal, 1 panel custom, 2 custom.
 */
package com.melvovan.reccloud.bean;

/**
 * kt兼容java
 */
public final class ColorInfoKt {

    public static final int COLOR_TYPE_NORMAL = 0;
    public static final int COLOR_TYPE_CUSTOM_PANEL = 1;
    public static final int COLOR_TYPE_CUSTOM = 2;
}

/*
 * Builds, once at class load, a table from EnumOrdinals ordinal to switch case number; slots not
 * set below stay 0.
 */
package app.util;

import enums.EnumOrdinals;

// Maps enum ordinals to the case numbers of a switch
public abstract class OrdinalSwitchMap {
    public static final int[] mapping;

    static {
        // Sized from EnumOrdinals.values(8), which must give at least 8 entries because index 7 is
        // written and ArrayIndexOutOfBoundsException is not caught. For example, mapping[5] is 1
        // and mapping[0] is 7.
        int[] is = new int[EnumOrdinals.values(8).length];
        try {
            is[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[7] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[0] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[6] = 8;
        } catch (NoSuchFieldError e) {
        }
        mapping = is;
    }
}

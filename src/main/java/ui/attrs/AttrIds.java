/*
 * Holds two fixed int arrays, one with a single value and one with eight.
 */
package ui.attrs;

public abstract class AttrIds {
    public static final int[] singleAttr = {2130968625};
    public static final int[] styleAttrs = {2130968734, 2130968735, 2130969508, 2130969509, 2130969819, 2130969820, 2130970239,
            2130970240};
}

/*
 * Exposes sixteen named int arrays as shared static constants; the class is abstract and has no
 * methods, so it is only read through these fields.
 */
package app.binding;

/**
 * The final modifier fixes each array reference, not its elements, so a write to any element is
 * seen by every reader.
 */
public abstract class StyleableAttrs {
    /**
     * Each group here and below lists its values in strictly ascending order with no duplicates;
     * an element's index comes from its place, so inserting a value shifts every later index.
     */
    public static final int[] GROUP_A = {2130968642, 2130968709, 2130968710};
    public static final int[] GROUP_B = {2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039};
    public static final int[] GROUP_C = {2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050};
    public static final int[] GROUP_D = {2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805};
    public static final int[] GROUP_E = {2130969060, 2130969072, 2130969073};
    public static final int[] GROUP_F = {2130969058, 2130969068, 2130969070};
    public static final int[] GROUP_G = {2130969323, 2130969324, 2130969327, 2130969330, 2130969332, 2130969336};
    public static final int[] GROUP_H = {2130968661, 2130969215, 2130969315, 2130969320, 2130969371, 2130969380, 2130969516, 2130969628, 2130970331};
    public static final int[] GROUP_I = {2130969139, 2130969140, 2130969279, 2130969714, 2130969944, 2130969965};
    /**
     * GROUP_J holds a single value, so its only valid index is 0.
     */
    public static final int[] GROUP_J = {2130969613};
    public static final int[] GROUP_K = {2130969079, 2130969094};
    public static final int[] GROUP_L = {2130969825, 2130969826, 2130969827};
    public static final int[] GROUP_M = {2130969338, 2130969871, 2130969872, 2130969875, 2130969876, 2130970320};
    public static final int[] GROUP_N = {2130970025, 2130970026, 2130970027, 2130970028};
    public static final int[] GROUP_O = {2130969863, 2130969864, 2130969865};
    /**
     * GROUP_P holds 32 consecutive values, running from 2130970278 to 2130970309 with a step of
     * one.
     */
    public static final int[] GROUP_P = {
            2130970278, 2130970279, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309
    };
}

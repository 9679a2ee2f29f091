/*
 * Builds, once when the class loads, an int array indexed by AIFunName ordinal that gives the case
 * number a switch on that enum jumps to. Each of the ten listed constants gets a fixed number from
 * 1 to 10. Any ordinal left unassigned stays 0, which matches none of the listed cases.
 */
package app.home;

import com.melvovan.reccloud.bean.AIFunName;

// Lookup table from AIFunName ordinals to the case indexes used by enum switches.
public abstract class AiFunNameSwitchMap {
    public static final int[] $SwitchMap$com$melvovan$reccloud$bean$AIFunName;

    static {
        // Sized from values() so every ordinal has a slot; for example, if AI_VT has ordinal k,
        // index k holds 7.
        int[] ordinals = new int[AIFunName.values().length];
        // Each store sits in its own try, so a constant absent at runtime throws NoSuchFieldError
        // and is skipped: its slot stays 0 while the others are still filled.
        try {
            ordinals[AIFunName.ACTIVITY_SUMMMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_RT_ST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_REC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_TS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_TV.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_VIDEO_TRANS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_VT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_VS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_IMG_VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AIFunName.AI_YOUTUBE_SUMMARY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The static final field is assigned only after every slot has been written.
        $SwitchMap$com$melvovan$reccloud$bean$AIFunName = ordinals;
    }
}

/*
 * Maps each AIFunName constant's ordinal to a case number from 1 to 8 for switch statements;
 * constants not listed keep 0.
 */
package app.ui.home;

import com.melvovan.reccloud.bean.AIFunName;

/**
 * Ai工具切换Map
 */
public abstract class AiFunSwitchMap {
    public static final int[] $SwitchMap$com$melvovan$reccloud$bean$AIFunName;

    static {
        // The table is sized by the enum's constant count at run time, so every ordinal is a valid
        // index.
        int[] map = new int[AIFunName.values().length];
        // Each NoSuchFieldError catch lets the table still build if that constant is absent at run
        // time, leaving its slot at 0.
        try {
            map[AIFunName.AI_TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_VIDEO_AGENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_VIDEO_TRANS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_TS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_VS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_SUBTITLE_REMOVE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_REC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AIFunName.AI_VIDEO_REPLICA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$melvovan$reccloud$bean$AIFunName = map;
    }
}

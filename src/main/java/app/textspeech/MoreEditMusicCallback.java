/*
 * Adapts a one-argument callback to TextSpeechMoreEditActivity. The argument is cast to BgMusic
 * and passed to checkCharacterCountAndSubmit, together with the autoPlay and keepEdit flags fixed
 * at construction.
 */
package app.textspeech;

import com.melvovan.reccloud.http.data.textspeech.BgMusic;
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity;

import kotlin.Unit;
import app.functions.Callback2;

public final class MoreEditMusicCallback implements Callback2 {
    public final int mode;
    public final TextSpeechMoreEditActivity activity;
    public final boolean autoPlay;
    public final boolean keepEdit;

    public MoreEditMusicCallback(TextSpeechMoreEditActivity textSpeechMoreEditActivity, boolean z,
            boolean z2, int i) {
        this.mode = i;
        this.activity = textSpeechMoreEditActivity;
        this.autoPlay = z;
        this.keepEdit = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unit.INSTANCE is returned from every branch.
        Object obj2 = Unit.INSTANCE;
        TextSpeechMoreEditActivity activity = this.activity;
        boolean autoPlay = this.autoPlay;
        boolean keepEdit = this.keepEdit;
        // A non-BgMusic argument throws ClassCastException here; null passes the cast.
        BgMusic bgMusic = (BgMusic) obj;
        // Both branches make the same call, so mode has no effect on the outcome.
        switch (this.mode) {
            case 0:
                int i = TextSpeechMoreEditActivity.FLAG_NONE;
                activity.checkCharacterCountAndSubmit(bgMusic, autoPlay, keepEdit);
                return obj2;
            default:
                int i2 = TextSpeechMoreEditActivity.FLAG_NONE;
                activity.checkCharacterCountAndSubmit(bgMusic, autoPlay, keepEdit);
                return obj2;
        }
    }
}

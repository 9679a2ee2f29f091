/*
 * Receives the chosen background music for the single-text speech fragment, and the mode fixed at
 * construction picks what happens. Mode 0 creates an audio task from the editor's text with the
 * selected voice. Modes 1, 2 and any other value all hand the music to startMerge. Unit is
 * returned in every case.
 */
package app.textspeech;

import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding;
import com.melvovan.reccloud.http.data.textspeech.BgMusic;
import com.melvovan.reccloud.http.data.textspeech.TimbreItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.upload.SpeechTaskHelper;

public final class TextSpeechMusicCallback implements Function1<BgMusic, Unit> {
    public final int mode;
    public final SingleTextSpeechFragment owner;

    public TextSpeechMusicCallback(SingleTextSpeechFragment singleTextSpeechFragment, int mode) {
        this.mode = mode;
        this.owner = singleTextSpeechFragment;
    }

    @Override
    public final Unit invoke(BgMusic music) {
        SingleTextSpeechFragment singleTextSpeechFragment = this.owner;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                BgMusic bgMusic = music;
                TimbreItem timbreItem = singleTextSpeechFragment.getSelectedTimbre();
                // Only start the speech task once a voice has been chosen
                if (timbreItem != null) {
                    // The audio task also gets a new SingleSpeechCallback built for this fragment,
                    // and the fragment itself as the last argument.
                    String taskType = singleTextSpeechFragment.getLanguage();
                    // The fragment's language fills both language parameters. Volume, speed and
                    // music come from the fragment's current settings; the preview is truncated.
                    SpeechTaskHelper.INSTANCE.createAudioTask("", taskType, taskType, timbreItem.getVoice(),
                            ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).edContent
                                    .getText().toString(),
                            true, singleTextSpeechFragment.getVoiceVolume(), singleTextSpeechFragment.getSpeed(),
                            bgMusic, new SingleSpeechCallback(singleTextSpeechFragment), singleTextSpeechFragment);
                }
                // With no voice selected, mode 0 starts nothing and still returns Unit.
                break;
            case 1:
                singleTextSpeechFragment.startMerge(music);
                break;
            // Modes 1, 2 and the default make the same startMerge call; only case 0 behaves
            // differently.
            case 2:
                singleTextSpeechFragment.startMerge(music);
                break;
            default:
                singleTextSpeechFragment.startMerge(music);
                break;
        }
        return unit;
    }
}

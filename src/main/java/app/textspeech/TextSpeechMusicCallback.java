package app.textspeech;

import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding;
import com.melvovan.reccloud.http.data.textspeech.BgMusic;
import com.melvovan.reccloud.http.data.textspeech.TimbreItem;

import kotlin.Unit;
import app.functions.Callback2;
import app.upload.SpeechTaskHelper;

/**
 * Runs after background music is picked. Mode 0 starts a new speech task from the editor text.
 * Every other mode hands the music to startMerge.
 */
public final class TextSpeechMusicCallback implements Callback2 {
    public final int mode;
    public final SingleTextSpeechFragment owner;

    public TextSpeechMusicCallback(SingleTextSpeechFragment singleTextSpeechFragment, int i) {
        this.mode = i;
        this.owner = singleTextSpeechFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SingleTextSpeechFragment singleTextSpeechFragment = this.owner;
        Object obj2 = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                BgMusic bgMusic = (BgMusic) obj;
                TimbreItem timbreItem = singleTextSpeechFragment.selectedTimbre;
                // Only start the speech task once a voice has been chosen
                if (timbreItem != null) {
                    int mode = SpeechTaskHelper.MODE;
                    String taskType = singleTextSpeechFragment.taskType;
                    // The fragment's task type fills two parameters. Speed, volume and music come
                    // from the fragment's current settings.
                    SpeechTaskHelper.startSpeechTask("", taskType, taskType, timbreItem.getVoice(),
                            ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).edContent
                                    .getText().toString(),
                            true, singleTextSpeechFragment.speechSpeed, singleTextSpeechFragment.speechVolume,
                            bgMusic, new SpeechResultCallback(singleTextSpeechFragment), singleTextSpeechFragment);
                }
                break;
            case 1:
                singleTextSpeechFragment.startMerge((BgMusic) obj);
                break;
            case 2:
                singleTextSpeechFragment.startMerge((BgMusic) obj);
                break;
            default:
                singleTextSpeechFragment.startMerge((BgMusic) obj);
                break;
        }
        // Returns Unit.INSTANCE whatever the mode, as the callback's empty result.
        return obj2;
    }
}

package app.textspeech;

import android.widget.TextView;

import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding;

/**
 * The constructor's argument order picks the mode. (String, fragment) queues characters for
 * typing, and (fragment, String) sets the whole text at once.
 */
public final class EditTextUpdater implements Runnable {
    public final int mode;
    public final String text;
    public final SingleTextSpeechFragment owner;

    // Queues the text's characters for the typing effect
    public EditTextUpdater(String text, SingleTextSpeechFragment singleTextSpeechFragment) {
        this.mode = 1;
        this.text = text;
        this.owner = singleTextSpeechFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SingleTextSpeechFragment singleTextSpeechFragment = this.owner;
        String text = this.text;
        switch (i) {
            case 0:
                TextView edContent = ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment
                        .getBinding()).edContent;
                // setText replaces any current content. The selection that follows puts the cursor
                // after the last character.
                edContent.setText(text);
                ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).edContent
                        .setSelection(((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment
                                .getBinding()).edContent.getText().length());
                ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).edContent
                        .requestFocus();
                // onTranslateResult gets the editor's text after setText. The counter then shows
                // text's length: a 12-character text with a limit of 500 reads 12 and /500.
                singleTextSpeechFragment.translateText(
                        ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).edContent
                                .getText().toString());
                ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).tvTextNum
                        .setText(String.valueOf(text.length()));
                ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).tvTextMaxNum
                        .setText("/" + singleTextSpeechFragment.getMaxTextNum());
                return;
            default:
                for (int index = 0; index < text.length(); index++) {
                    singleTextSpeechFragment.getPendingTasks().offer(Character.valueOf(text.charAt(index)));
                }
                // The typing task is posted only after every character is queued. An empty text queues
                // nothing but still posts it.
                singleTextSpeechFragment.getUiHandler().postDelayed(singleTextSpeechFragment.getTypingProgressTask(), 0);
                return;
        }
    }

    // Puts the whole text into the editor at once
    public EditTextUpdater(SingleTextSpeechFragment singleTextSpeechFragment, String text) {
        this.mode = 0;
        this.owner = singleTextSpeechFragment;
        this.text = text;
    }
}

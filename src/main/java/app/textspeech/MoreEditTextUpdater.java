/*
 * Applies text to the multi-text speech fragment's editor in one of two modes, chosen by which
 * constructor built the object. Mode 0 sets the editor's text and moves the cursor to its end. It
 * then focuses the editor, passes the editor's text to onTranslateResult and updates the character
 * counter. Mode 1 offers each character to the fragment's pending queue and then posts the
 * fragment's refresh runnable on its UI handler.
 */
package app.textspeech;

import com.melvovan.reccloud.databinding.HomeFragmentMoreTextSpeechBinding;

public final class MoreEditTextUpdater implements Runnable {
    /**
     * 0 writes the text at once and 1 queues it per character; the value is fixed by the
     * constructor used.
     */
    public final int mode;
    public final String text;
    public final MultiTextSpeechFragment owner;

    // Queues the text's characters for the typing effect
    public MoreEditTextUpdater(String text, MultiTextSpeechFragment multiTextSpeechFragment) {
        this.mode = 1;
        this.text = text;
        this.owner = multiTextSpeechFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        MultiTextSpeechFragment multiTextSpeechFragment = this.owner;
        String text = this.text;
        switch (i) {
            // The counter shows the given text's length, not the editor's; a 12-character text
            // with a limit of 500 reads 12 and /500.
            case 0:
                ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent
                        .setText(text);
                ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent
                        .setSelection(((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment
                                .getBinding()).edContent.getText().length());
                ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent
                        .requestFocus();
                // onTranslateResult reads the editor's text after setText, not the given text directly.
                multiTextSpeechFragment.onTranslateResult(
                        ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent
                                .getText().toString());
                ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).tvTextNum
                        .setText(String.valueOf(text.length()));
                ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).tvTextMaxNum
                        .setText("/" + multiTextSpeechFragment.getTextMaxLimit());
                return;
            default:
                // Characters are offered in order from index 0; an empty text queues nothing, but
                // the refresh runnable is still posted.
                for (int index = 0; index < text.length(); index++) {
                    multiTextSpeechFragment.getPendingTasks().offer(Character.valueOf(text.charAt(index)));
                }
                // The refresh runnable is posted only after every character has been offered, with
                // a zero delay.
                multiTextSpeechFragment.getUiHandler()
                        .postDelayed(multiTextSpeechFragment.getRefreshRunnable(), 0);
                return;
        }
    }

    // Puts the whole text into the editor at once
    public MoreEditTextUpdater(MultiTextSpeechFragment multiTextSpeechFragment, String text) {
        // The argument order, fragment first, is what selects this mode-0 constructor over the
        // queuing one.
        this.mode = 0;
        this.owner = multiTextSpeechFragment;
        this.text = text;
    }
}

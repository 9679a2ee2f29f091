/*
 * Answers a dialog's outcomes for the multi-text speech fragment. Cancel and denied permission
 * show toasts, and retry reopens the file picker. The filter options offer the asterisk, and a
 * filtered result strips asterisks from the editor before a merge task is submitted. Each handler
 * reads and writes the fragment directly, so it must still be attached when the dialog reports
 * back.
 */
package app.textspeech;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.HomeFragmentMoreTextSpeechBinding;

import java.util.ArrayList;

import app.callback.StringUtils3;
import app.dialog.ClickCallback;
import app.dialog.DialogChoiceCallback;
import app.util.ToastUtils;

public final class MoreEditDialogCallback implements DialogChoiceCallback, ClickCallback {
    public final MultiTextSpeechFragment fragment;

    public MoreEditDialogCallback(MultiTextSpeechFragment multiTextSpeechFragment) {
        this.fragment = multiTextSpeechFragment;
    }

    @Override
    public void close() {
    }

    @Override
    public void onCancelled() {
        MultiTextSpeechFragment multiTextSpeechFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the dialog reports back; the same holds in onPermissionDenied.
        ToastUtils.showOnMainThread(multiTextSpeechFragment.requireActivity(), multiTextSpeechFragment.getString(R.string.question_no), false);
    }

    @Override
    public void onPermissionDenied() {
        MultiTextSpeechFragment multiTextSpeechFragment = this.fragment;
        ToastUtils.showOnMainThread(multiTextSpeechFragment.requireActivity(), multiTextSpeechFragment.getString(R.string.permiss_confuse_again_save), false);
    }

    @Override
    public void onRetry() {
        // A retry sends the user back to the file picker.
        this.fragment.openFilePicker();
    }

    @Override
    public void showFilterOptions() {
        ArrayList arrayList = new ArrayList<>();
        MultiTextSpeechFragment multiTextSpeechFragment = this.fragment;
        arrayList.add("*");
        // showSensitiveWords is static and takes the fragment explicitly, with a one-element list
        // holding the asterisk that onTextFiltered later removes.
        MultiTextSpeechFragment.showSensitiveWords(multiTextSpeechFragment, arrayList);
    }

    @Override
    public void onTextFiltered(Object obj) {
        // The obj argument is ignored; the text to filter comes from the editor itself.
        MultiTextSpeechFragment multiTextSpeechFragment = this.fragment;
        // Strip the masking characters from the entered text
        String filteredText = StringUtils3.replace(((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent.getText().toString(),
                "*", "", false);
        ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent.setText(filteredText);
        ((HomeFragmentMoreTextSpeechBinding) multiTextSpeechFragment.getBinding()).edContent.setSelection(filteredText.length());
        // The merge is submitted only after the editor holds the stripped text and the cursor is
        // placed after its last character.
        multiTextSpeechFragment.submitMergeTask();
    }
}

/*
 * Handles the buttons of the YouTube link summary dialog, with the branch chosen by the type fixed
 * at construction. Close, paste and generate log a "YoutubePop" analytics event with the clicked
 * button. The two mode buttons switch the dialog between transcript-with-summary and
 * transcript-only. Paste and clear edit the URL field and then call updateInputButtons so the
 * controls match the field. Generate starts a summary task and observes its two result streams
 * against the dialog's view lifecycle.
 */
package youtube.summary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.DialogLinkSummaryBinding;

import account.verify.FunctionObserver;
import app.analytics.Analytics;
import app.api.YoutubeApi;
import app.log.UrlBuilder;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;

public final class LinkDialogClickListener implements View.OnClickListener {
    public final int type;
    public final YoutubeSummaryDialog dialog;

    public LinkDialogClickListener(YoutubeSummaryDialog youtubeSummaryDialog, int type) {
        this.type = type;
        this.dialog = youtubeSummaryDialog;
    }

    @Override
    public final void onClick(View view) {
        Object systemService;
        CharSequence text;
        int i = this.type;
        YoutubeSummaryDialog youtubeSummaryDialog = this.dialog;
        switch (i) {
            case 0:
                LinkedHashMap map = new LinkedHashMap();
                map.put("clickButton", "close");
                Analytics.logEvent("YoutubePop", map);
                youtubeSummaryDialog.dismiss();
                return;
            case 1:
                // Type 1 selects TranscriptSummary, which later makes generate report "summary"
                // and request task type 11.
                youtubeSummaryDialog.setMode(SummaryType.TranscriptSummary);
                return;
            case 2:
                youtubeSummaryDialog.setMode(SummaryType.Transcript);
                return;
            case 3:
                LinkedHashMap map2 = new LinkedHashMap();
                map2.put("clickButton", "paste");
                Analytics.logEvent("YoutubePop", map2);
                Context context = youtubeSummaryDialog.getContext();
                String pastedText = null;
                // Every step from context to clip item is null-checked, so a missing context,
                // clipboard service, clip or first item leaves pastedText null and falls through
                // to the empty-clipboard toast.
                if (context != null) {
                    systemService = context.getSystemService("clipboard");
                } else {
                    systemService = null;
                }
                if (!(systemService instanceof ClipboardManager)) {
                    systemService = null;
                }
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
                if (primaryClip != null) {
                    // A clip with zero items is treated the same as no clip.
                    ClipData clipData = primaryClip.getItemCount() > 0 ? primaryClip : null;
                    if (clipData != null) {
                        ClipData.Item itemAt = clipData.getItemAt(0);
                        if (itemAt != null && (text = itemAt.coerceToText(youtubeSummaryDialog.getContext())) != null) {
                            String clipText = text.toString();
                            if (clipText != null) {
                                // Surrounding whitespace is removed, so "  abc  " becomes "abc",
                                // and a whitespace-only clip counts as empty below.
                                pastedText = StringsKt.trim((CharSequence) clipText).toString();
                            }
                        }
                    }
                }
                if (pastedText != null && !StringsKt.isBlank(pastedText)) {
                    ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.setText(pastedText);
                    CharSequence text2 = ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.getText();
                    int length = text2 != null ? text2.length() : 0;
                    // In both outcomes the cursor is placed at the end of the pasted text. The
                    // fallback call sits in a try, and its failure is only wrapped and dropped.
                    if (length < 0 || length > ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.length()) {
                        try {
                            EditText editText = ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText;
                            CharSequence text3 = ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.getText();
                            editText.setSelection(text3 != null ? text3.length() : 0);
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                    } else {
                        ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.setSelection(length);
                    }
                    // Called only after the field text has changed, so the input buttons reflect
                    // the new content.
                    youtubeSummaryDialog.updateInputButtons();
                } else {
                    // requireContext throws if the dialog is detached, unlike the nullable
                    // getContext used above.
                    Toast.makeText(youtubeSummaryDialog.requireContext(), youtubeSummaryDialog.getString(R.string.key_youtube_clipboardempty), Toast.LENGTH_SHORT).show();
                }
                return;
            case 4:
                ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.setText("");
                // Clearing the field also refreshes the input buttons, just as pasting does.
                youtubeSummaryDialog.updateInputButtons();
                return;
            default:
                // Every type other than 0 to 4 generates. The URL is sent as typed, without the
                // trimming that paste applies.
                String url = ((DialogLinkSummaryBinding) youtubeSummaryDialog.getBinding()).etUrlText.getText().toString();
                LinkedHashMap map3 = UrlBuilder.mapOf("clickButton", "generate");
                SummaryType mode = youtubeSummaryDialog.getMode();
                SummaryType summaryMode = SummaryType.TranscriptSummary;
                map3.put("mode", mode == summaryMode ? "summary" : "subtitles");
                Analytics.logEvent("YoutubePop", map3);
                MutableLiveData mutableLiveDataOf = new MutableLiveData();
                MutableLiveData mutableLiveDataOf2 = new MutableLiveData();
                int taskType;
                // TranscriptSummary maps to task type 11 and every other mode to 10. This is the
                // same test that chose the analytics label above.
                if (youtubeSummaryDialog.getMode() == summaryMode) {
                    taskType = 11;
                } else {
                    taskType = 10;
                }
                // createSummary receives two fresh LiveData holders to fill in. Observers are
                // attached right after the call, and LiveData still delivers a value set before
                // observe, so nothing is lost.
                YoutubeApi.INSTANCE.createSummary(url, taskType, mutableLiveDataOf, mutableLiveDataOf2);
                LifecycleOwner viewLifecycleOwner = youtubeSummaryDialog.getViewLifecycleOwner();
                androidx.room.support.SwitchLambda resultCallback = new androidx.room.support.SwitchLambda(url, taskType, 8, youtubeSummaryDialog);
                // The first holder is observed with a callback that carries the URL, the task type
                // and the dialog.
                mutableLiveDataOf.observe(viewLifecycleOwner, new FunctionObserver(5, resultCallback));
                LifecycleOwner viewLifecycleOwner2 = youtubeSummaryDialog.getViewLifecycleOwner();
                SummaryCreateStateHandler aIVideoCallback = new SummaryCreateStateHandler(youtubeSummaryDialog);
                // The second holder goes to SummaryCreateStateHandler. Both observers use the view
                // lifecycle owner, so they stop receiving values once the dialog's view is
                // destroyed.
                mutableLiveDataOf2.observe(viewLifecycleOwner2, new FunctionObserver(5, aIVideoCallback));
                return;
        }
    }
}

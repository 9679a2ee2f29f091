/*
 * No-argument Kotlin callback run from a VtranLangSwitchPopup option in QuaveNiaEditMoreActivity,
 * with the mode fixed at construction choosing the subtitle display. Every branch first reports a
 * switch_video_subtitle click, then sets text visibility and, except mode 2, the display mode.
 * Next it picks a font language from the task job info, applies it, and dismisses the popup. The
 * language stays "en" unless both the job info and the needed field are non-null. It returns Unit
 * so it can serve as a Kotlin () -> Unit.
 */
package app.quavenia.ui;

import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore;
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity;

import app.ui.VtranLangSwitchPopup;

public final class QuaveNiaEditMoreLangSwitchTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final QuaveNiaEditMoreActivity activity;
    public final VtranLangSwitchPopup popup;

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Fallback font language, used when getTaskJobInfo or the chosen language field returns
        // null.
        String lang = "en";
        QuaveNiaEditMoreActivity quaveNiaEditMoreActivity = this.activity;
        VtranLangSwitchPopup vtranLangSwitchPopup = this.popup;
        switch (this.mode) {
            // Mode 0 shows the text with display mode 3 and a font for the translation language.
            case 0: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                quaveNiaEditMoreActivity.reportClickEvent("switch_video_subtitle");
                quaveNiaEditMoreActivity.setTextVisible(true);
                quaveNiaEditMoreActivity.setDisplayMode(3);
                ResponseVTCreateTaskJobInfoMore responseVTCreateTaskJobInfoMore = quaveNiaEditMoreActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfoMore != null) {
                    String translation_lang = responseVTCreateTaskJobInfoMore.getTranslation_lang();
                    if (translation_lang != null) {
                        lang = translation_lang;
                    }
                }
                quaveNiaEditMoreActivity.applyFont(lang);
                vtranLangSwitchPopup.dismiss();
                break;
            }
            // Mode 1 reads origin_lang rather than translation_lang. A job with origin_lang "ja"
            // and translation_lang "en" therefore applies "ja" here but "en" in every other
            // branch.
            case 1: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                quaveNiaEditMoreActivity.reportClickEvent("switch_video_subtitle");
                quaveNiaEditMoreActivity.setDisplayMode(1);
                quaveNiaEditMoreActivity.setTextVisible(true);
                ResponseVTCreateTaskJobInfoMore responseVTCreateTaskJobInfoMore = quaveNiaEditMoreActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfoMore != null) {
                    String origin_lang = responseVTCreateTaskJobInfoMore.getOrigin_lang();
                    if (origin_lang != null) {
                        lang = origin_lang;
                    }
                }
                quaveNiaEditMoreActivity.applyFont(lang);
                vtranLangSwitchPopup.dismiss();
                break;
            }
            // Mode 2 hides the text and leaves the display mode as it was, but still applies the
            // translation-language font.
            case 2: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                quaveNiaEditMoreActivity.reportClickEvent("switch_video_subtitle");
                quaveNiaEditMoreActivity.setTextVisible(false);
                ResponseVTCreateTaskJobInfoMore responseVTCreateTaskJobInfoMore = quaveNiaEditMoreActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfoMore != null) {
                    String translation_lang = responseVTCreateTaskJobInfoMore.getTranslation_lang();
                    if (translation_lang != null) {
                        lang = translation_lang;
                    }
                }
                quaveNiaEditMoreActivity.applyFont(lang);
                vtranLangSwitchPopup.dismiss();
                break;
            }
            // Any other mode value sets display mode 2 with the text shown and the
            // translation-language font.
            default: {
                int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
                quaveNiaEditMoreActivity.reportClickEvent("switch_video_subtitle");
                quaveNiaEditMoreActivity.setDisplayMode(2);
                quaveNiaEditMoreActivity.setTextVisible(true);
                ResponseVTCreateTaskJobInfoMore responseVTCreateTaskJobInfoMore = quaveNiaEditMoreActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfoMore != null) {
                    String translation_lang = responseVTCreateTaskJobInfoMore.getTranslation_lang();
                    if (translation_lang != null) {
                        lang = translation_lang;
                    }
                }
                quaveNiaEditMoreActivity.applyFont(lang);
                vtranLangSwitchPopup.dismiss();
                break;
            }
        }
        return unit;
    }

    /**
     * The mode picks the branch in invoke; the activity and popup are kept for when the callback
     * runs.
     */
    public QuaveNiaEditMoreLangSwitchTask(QuaveNiaEditMoreActivity quaveNiaEditMoreActivity, VtranLangSwitchPopup vtranLangSwitchPopup, int mode) {
        this.mode = mode;
        this.activity = quaveNiaEditMoreActivity;
        this.popup = vtranLangSwitchPopup;
    }
}

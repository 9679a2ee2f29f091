/*
 * No-argument Kotlin callback run from a VtranLangSwitchPopup option in QuaveNiaEditActivity,
 * where the mode fixed at construction picks the chosen subtitle display. Each branch records a
 * switch_video_subtitle click, sets the subtitle mode and whether subtitles show, applies a font
 * for a language taken from the task job info, and dismisses the popup last. The font language
 * falls back to "en" when the job info or the needed language field is null. It returns Unit so it
 * fits where Kotlin expects a () -> Unit.
 */
package app.quavenia.ui;

import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo;
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity;

import app.ui.VtranLangSwitchPopup;

public final class QuaveNiaEditLangSwitchTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final QuaveNiaEditActivity activity;
    public final VtranLangSwitchPopup popup;

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Default font language, kept whenever getTaskJobInfo returns null or the chosen language
        // field is null.
        String lang = "en";
        QuaveNiaEditActivity quaveNiaEditActivity = this.activity;
        VtranLangSwitchPopup vtranLangSwitchPopup = this.popup;
        switch (this.mode) {
            // Mode 0 turns subtitles on with mode 3 and uses the translation language. For
            // example, translation_lang "fr" gives applyFont("fr"), while missing job info gives
            // applyFont("en").
            case 0: {
                quaveNiaEditActivity.setSubtitleEnabled(true);
                quaveNiaEditActivity.setSubtitleMode(3);
                ResponseVTCreateTaskJobInfo responseVTCreateTaskJobInfo = quaveNiaEditActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfo != null) {
                    String translation_lang = responseVTCreateTaskJobInfo.getTranslation_lang();
                    if (translation_lang != null) {
                        lang = translation_lang;
                    }
                }
                quaveNiaEditActivity.applyFont(lang);
                quaveNiaEditActivity.trackClick("switch_video_subtitle");
                vtranLangSwitchPopup.dismiss();
                break;
            }
            // Mode 1 is the only branch that reads origin_lang, so the font follows the source
            // language while subtitle mode 1 is set.
            case 1: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                quaveNiaEditActivity.trackClick("switch_video_subtitle");
                quaveNiaEditActivity.setSubtitleMode(1);
                quaveNiaEditActivity.setSubtitleEnabled(true);
                ResponseVTCreateTaskJobInfo responseVTCreateTaskJobInfo = quaveNiaEditActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfo != null) {
                    String origin_lang = responseVTCreateTaskJobInfo.getOrigin_lang();
                    if (origin_lang != null) {
                        lang = origin_lang;
                    }
                }
                quaveNiaEditActivity.applyFont(lang);
                vtranLangSwitchPopup.dismiss();
                break;
            }
            // Mode 2 leaves the subtitle mode unchanged and turns subtitles off, but it still
            // applies the translation-language font first.
            case 2: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                quaveNiaEditActivity.trackClick("switch_video_subtitle");
                ResponseVTCreateTaskJobInfo responseVTCreateTaskJobInfo = quaveNiaEditActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfo != null) {
                    String translation_lang = responseVTCreateTaskJobInfo.getTranslation_lang();
                    if (translation_lang != null) {
                        lang = translation_lang;
                    }
                }
                quaveNiaEditActivity.applyFont(lang);
                quaveNiaEditActivity.setSubtitleEnabled(false);
                vtranLangSwitchPopup.dismiss();
                break;
            }
            // Any mode other than 0, 1 or 2, negative values included, sets subtitle mode 2 with
            // subtitles on and the translation-language font.
            default: {
                int requestCode = QuaveNiaEditActivity.defaultRequestCode;
                quaveNiaEditActivity.trackClick("switch_video_subtitle");
                quaveNiaEditActivity.setSubtitleMode(2);
                ResponseVTCreateTaskJobInfo responseVTCreateTaskJobInfo = quaveNiaEditActivity.getTaskJobInfo();
                if (responseVTCreateTaskJobInfo != null) {
                    String translation_lang = responseVTCreateTaskJobInfo.getTranslation_lang();
                    if (translation_lang != null) {
                        lang = translation_lang;
                    }
                }
                quaveNiaEditActivity.applyFont(lang);
                quaveNiaEditActivity.setSubtitleEnabled(true);
                vtranLangSwitchPopup.dismiss();
                break;
            }
        }
        return unit;
    }

    /**
     * The activity and popup are held so the callback can act on them whenever it is invoked
     * later.
     */
    public QuaveNiaEditLangSwitchTask(QuaveNiaEditActivity quaveNiaEditActivity, VtranLangSwitchPopup vtranLangSwitchPopup, int mode) {
        this.mode = mode;
        this.activity = quaveNiaEditActivity;
        this.popup = vtranLangSwitchPopup;
    }
}

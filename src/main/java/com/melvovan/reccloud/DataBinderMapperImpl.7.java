package com.melvovan.reccloud;

import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melvovan.reccloud.databinding.HomeActivitySummarySumMostInfoBindingImpl;
import com.melvovan.reccloud.databinding.HomeActivityTextSpeechBindingImpl;
import com.melvovan.reccloud.databinding.HomeActivityTextSpeechNewBindingImpl;
import com.melvovan.reccloud.databinding.HomeActivityTextVideoBindingImpl;
import com.melvovan.reccloud.databinding.HomeAdsDialogBindingImpl;
import com.melvovan.reccloud.databinding.HomeAiFunctionDialogBindingImpl;
import com.melvovan.reccloud.databinding.HomeAudioRecNoteBindingImpl;
import com.melvovan.reccloud.databinding.HomeAudioRecSourceBindingImpl;
import com.melvovan.reccloud.databinding.HomeAudioRecSummaryBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogBgMusicBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseSaveBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseTvSubtitlesBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoAspectBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoBgBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVoiceBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVsSubtitlesBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBgBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesFrameBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesTextBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogImportTypeBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogShowTvBgBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogTranChangeContentBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogViocePlayerBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogVtChooseVoiceBindingImpl;
import com.melvovan.reccloud.databinding.HomeDialogVtranChooseLangBindingImpl;
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBindingImpl;
import com.melvovan.reccloud.databinding.HomeFragmentMoreTextSpeechBindingImpl;
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBindingImpl;
import com.melvovan.reccloud.databinding.HomeInputNoteContentBindingImpl;
import com.melvovan.reccloud.databinding.HomeItemFunctionAiBindingImpl;
import com.melvovan.reccloud.databinding.HomeKeywordAiBindingImpl;
import com.melvovan.reccloud.databinding.HomeStAiBindingImpl;
import com.melvovan.reccloud.databinding.HomeStAiSummaryBindingImpl;
import com.melvovan.reccloud.databinding.HomeStTranslateBindingImpl;
import com.melvovan.reccloud.databinding.HomeSubtitlesHistoryMainBindingImpl;
import com.melvovan.reccloud.databinding.HomeTsMergeAgainTipsBindingImpl;
import com.melvovan.reccloud.databinding.HomeTsMulMergeAgainTipsBindingImpl;
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryBindingImpl;
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBindingImpl;
import com.melvovan.reccloud.databinding.HomeTvDialogChooseVoiceBindingImpl;
import com.melvovan.reccloud.databinding.HomeUploadDownCheckBindingImpl;
import com.melvovan.reccloud.databinding.HomeVtHistoryMainBindingImpl;
import com.melvovan.reccloud.databinding.IteSttExportTypeBindingImpl;
import com.melvovan.reccloud.databinding.ItemAdvanceScriptEditBlockBindingImpl;
import com.melvovan.reccloud.databinding.ItemAgentHistoryRecordBindingImpl;
import com.melvovan.reccloud.databinding.ItemAgentMaterialLibraryBindingImpl;
import com.melvovan.reccloud.databinding.ItemAgentResolutionOptionBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoAddImageBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoGenerationMessageBindingImpl;

/**
 * Maps a numeric layout id together with the tag on the root view to the matching binding class.
 * Each id accepts exactly one tag string, and a mismatch fails loudly instead of building the
 * wrong binding over a view hierarchy it does not fit.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 251 to 300 after checking the view's tag.
    public static ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Only ids 251 to 300 are handled here; any other id falls out of the switch and the
        // method returns null, so a caller has to treat null as "not in this range" and look
        // elsewhere instead of treating it as a binding.
        switch (layoutId) {
            case 251: {
                // The tag is compared with the literal's equals, so a null tag never matches and
                // goes to the throw below instead of causing a NullPointerException. The "_0"
                // suffix is part of the expected string, so a root view carrying any other suffix
                // is rejected even when the layout name itself is right.
                if ("layout/home_activity_summary_sum_most_info_0".equals(tag)) {
                    // The binding is created over the view passed in, and the component is handed
                    // through unchanged; a new instance is built on every call, so calling twice
                    // for one view yields two separate binding objects.
                    return new HomeActivitySummarySumMostInfoBindingImpl(component, view);
                }
                // The exception message carries the tag that was actually received, which makes a
                // mismatched id or tag pair visible in the stack trace. Every case below follows
                // this same check-then-throw shape.
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_activity_summary_sum_most_info is invalid. Received: "));
            }
            case 252: {
                if ("layout/home_activity_text_speech_0".equals(tag)) {
                    return new HomeActivityTextSpeechBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_activity_text_speech is invalid. Received: "));
            }
            case 253: {
                if ("layout/home_activity_text_speech_new_0".equals(tag)) {
                    return new HomeActivityTextSpeechNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_activity_text_speech_new is invalid. Received: "));
            }
            case 254: {
                if ("layout/home_activity_text_video_0".equals(tag)) {
                    return new HomeActivityTextVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_activity_text_video is invalid. Received: "));
            }
            case 255: {
                if ("layout/home_ads_dialog_0".equals(tag)) {
                    return new HomeAdsDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_ads_dialog is invalid. Received: "));
            }
            case 256: {
                if ("layout/home_ai_function_dialog_0".equals(tag)) {
                    return new HomeAiFunctionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_ai_function_dialog is invalid. Received: "));
            }
            case 257: {
                if ("layout/home_audio_rec_note_0".equals(tag)) {
                    return new HomeAudioRecNoteBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_audio_rec_note is invalid. Received: "));
            }
            case 258: {
                if ("layout/home_audio_rec_source_0".equals(tag)) {
                    return new HomeAudioRecSourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_audio_rec_source is invalid. Received: "));
            }
            case 259: {
                if ("layout/home_audio_rec_summary_0".equals(tag)) {
                    return new HomeAudioRecSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_audio_rec_summary is invalid. Received: "));
            }
            case 260: {
                if ("layout/home_dialog_bg_music_0".equals(tag)) {
                    return new HomeDialogBgMusicBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_bg_music is invalid. Received: "));
            }
            case 261: {
                if ("layout/home_dialog_choose_save_0".equals(tag)) {
                    return new HomeDialogChooseSaveBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_save is invalid. Received: "));
            }
            case 262: {
                if ("layout/home_dialog_choose_tv_subtitles_0".equals(tag)) {
                    return new HomeDialogChooseTvSubtitlesBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_tv_subtitles is invalid. Received: "));
            }
            case 263: {
                if ("layout/home_dialog_choose_video_aspect_0".equals(tag)) {
                    return new HomeDialogChooseVideoAspectBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_video_aspect is invalid. Received: "));
            }
            case 264: {
                if ("layout/home_dialog_choose_video_bg_0".equals(tag)) {
                    return new HomeDialogChooseVideoBgBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_video_bg is invalid. Received: "));
            }
            case 265: {
                if ("layout/home_dialog_choose_voice_0".equals(tag)) {
                    return new HomeDialogChooseVoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_voice is invalid. Received: "));
            }
            case 266: {
                if ("layout/home_dialog_choose_vs_subtitles_0".equals(tag)) {
                    return new HomeDialogChooseVsSubtitlesBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_vs_subtitles is invalid. Received: "));
            }
            case 267: {
                if ("layout/home_dialog_choose_vt_subtitles_0".equals(tag)) {
                    return new HomeDialogChooseVtSubtitlesBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_vt_subtitles is invalid. Received: "));
            }
            case 268: {
                if ("layout/home_dialog_choose_vt_subtitles_bg_0".equals(tag)) {
                    return new HomeDialogChooseVtSubtitlesBgBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_vt_subtitles_bg is invalid. Received: "));
            }
            case 269: {
                if ("layout/home_dialog_choose_vt_subtitles_frame_0".equals(tag)) {
                    return new HomeDialogChooseVtSubtitlesFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_vt_subtitles_frame is invalid. Received: "));
            }
            case 270: {
                if ("layout/home_dialog_choose_vt_subtitles_text_0".equals(tag)) {
                    return new HomeDialogChooseVtSubtitlesTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_choose_vt_subtitles_text is invalid. Received: "));
            }
            case 271: {
                if ("layout/home_dialog_import_type_0".equals(tag)) {
                    return new HomeDialogImportTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_import_type is invalid. Received: "));
            }
            case 272: {
                if ("layout/home_dialog_show_tv_bg_0".equals(tag)) {
                    return new HomeDialogShowTvBgBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_show_tv_bg is invalid. Received: "));
            }
            case 273: {
                if ("layout/home_dialog_tran_change_content_0".equals(tag)) {
                    return new HomeDialogTranChangeContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_tran_change_content is invalid. Received: "));
            }
            case 274: {
                // "vioce" is spelled this way in both the tag and the class name; the string has
                // to stay identical to the layout's tag or this case always throws.
                if ("layout/home_dialog_vioce_player_0".equals(tag)) {
                    return new HomeDialogViocePlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_vioce_player is invalid. Received: "));
            }
            case 275: {
                if ("layout/home_dialog_vt_choose_voice_0".equals(tag)) {
                    return new HomeDialogVtChooseVoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_vt_choose_voice is invalid. Received: "));
            }
            case 276: {
                if ("layout/home_dialog_vtran_choose_lang_0".equals(tag)) {
                    return new HomeDialogVtranChooseLangBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_dialog_vtran_choose_lang is invalid. Received: "));
            }
            case 277: {
                // The expected tag contains a double underscore ("more__edit") and has to match
                // the layout name character for character; normalising it to a single underscore
                // would make every lookup for id 277 throw.
                if ("layout/home_fragment_more__edit_text_speech_0".equals(tag)) {
                    return new HomeFragmentMoreEditTextSpeechBindingImpl(component, view);
                }
                // The layout name in this message keeps the same double underscore as the tag it
                // checks, so the message still names the layout exactly as written.
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_fragment_more__edit_text_speech is invalid. Received: "));
            }
            case 278: {
                if ("layout/home_fragment_more_text_speech_0".equals(tag)) {
                    return new HomeFragmentMoreTextSpeechBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_fragment_more_text_speech is invalid. Received: "));
            }
            case 279: {
                if ("layout/home_fragment_single_text_speech_0".equals(tag)) {
                    return new HomeFragmentSingleTextSpeechBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_fragment_single_text_speech is invalid. Received: "));
            }
            case 280: {
                if ("layout/home_input_note_content_0".equals(tag)) {
                    return new HomeInputNoteContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_input_note_content is invalid. Received: "));
            }
            case 281: {
                if ("layout/home_item_function_ai_0".equals(tag)) {
                    return new HomeItemFunctionAiBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_item_function_ai is invalid. Received: "));
            }
            case 282: {
                if ("layout/home_keyword_ai_0".equals(tag)) {
                    return new HomeKeywordAiBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_keyword_ai is invalid. Received: "));
            }
            case 283: {
                if ("layout/home_st_ai_0".equals(tag)) {
                    return new HomeStAiBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_st_ai is invalid. Received: "));
            }
            case 284: {
                if ("layout/home_st_ai_summary_0".equals(tag)) {
                    return new HomeStAiSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_st_ai_summary is invalid. Received: "));
            }
            case 285: {
                if ("layout/home_st_translate_0".equals(tag)) {
                    return new HomeStTranslateBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_st_translate is invalid. Received: "));
            }
            case 286: {
                if ("layout/home_subtitles_history_main_0".equals(tag)) {
                    return new HomeSubtitlesHistoryMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_subtitles_history_main is invalid. Received: "));
            }
            case 287: {
                if ("layout/home_ts_merge_again_tips_0".equals(tag)) {
                    return new HomeTsMergeAgainTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_ts_merge_again_tips is invalid. Received: "));
            }
            case 288: {
                if ("layout/home_ts_mul_merge_again_tips_0".equals(tag)) {
                    return new HomeTsMulMergeAgainTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_ts_mul_merge_again_tips is invalid. Received: "));
            }
            case 289: {
                if ("layout/home_tv_create_history_0".equals(tag)) {
                    return new HomeTvCreateHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_tv_create_history is invalid. Received: "));
            }
            case 290: {
                if ("layout/home_tv_create_history_main_0".equals(tag)) {
                    return new HomeTvCreateHistoryMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_tv_create_history_main is invalid. Received: "));
            }
            case 291: {
                if ("layout/home_tv_dialog_choose_voice_0".equals(tag)) {
                    return new HomeTvDialogChooseVoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_tv_dialog_choose_voice is invalid. Received: "));
            }
            case 292: {
                if ("layout/home_upload_down_check_0".equals(tag)) {
                    return new HomeUploadDownCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_upload_down_check is invalid. Received: "));
            }
            case 293: {
                if ("layout/home_vt_history_main_0".equals(tag)) {
                    return new HomeVtHistoryMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_vt_history_main is invalid. Received: "));
            }
            case 294: {
                // The tag starts with "ite_" rather than "item_", and it must match the layout's
                // tag exactly as it stands.
                if ("layout/ite_stt_export_type_0".equals(tag)) {
                    return new IteSttExportTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for ite_stt_export_type is invalid. Received: "));
            }
            case 295: {
                if ("layout/item_advance_script_edit_block_0".equals(tag)) {
                    return new ItemAdvanceScriptEditBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_advance_script_edit_block is invalid. Received: "));
            }
            case 296: {
                if ("layout/item_agent_history_record_0".equals(tag)) {
                    return new ItemAgentHistoryRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_agent_history_record is invalid. Received: "));
            }
            case 297: {
                if ("layout/item_agent_material_library_0".equals(tag)) {
                    return new ItemAgentMaterialLibraryBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_agent_material_library is invalid. Received: "));
            }
            case 298: {
                if ("layout/item_agent_resolution_option_0".equals(tag)) {
                    return new ItemAgentResolutionOptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_agent_resolution_option is invalid. Received: "));
            }
            case 299: {
                if ("layout/item_ai_video_add_image_0".equals(tag)) {
                    return new ItemAiVideoAddImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_ai_video_add_image is invalid. Received: "));
            }
            // The last id this method accepts; ids from 301 upward reach the null return below.
            case 300: {
                if ("layout/item_ai_video_generation_message_0".equals(tag)) {
                    return new ItemAiVideoGenerationMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_ai_video_generation_message is invalid. Received: "));
            }
        }
        // Reached only for an id outside 251 to 300. A known id with a wrong tag never gets here,
        // because each case either returns a binding or throws.
        return null;
    }
}

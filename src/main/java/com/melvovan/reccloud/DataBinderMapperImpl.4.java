package com.melvovan.reccloud;

import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melvovan.reccloud.databinding.DialogFragmentPolicyShareBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentProcessBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentProcessGreyBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentProcessTsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentStTryTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentStoreReviewsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentToastBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentToastCheckBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentToastNewBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentUpdateBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentUploadBindingImpl;
import com.melvovan.reccloud.databinding.DialogBraraRelLoadingBindingImpl;
import com.melvovan.reccloud.databinding.DialogInputLinkBindingImpl;
import com.melvovan.reccloud.databinding.DialogLinkSummaryBindingImpl;
import com.melvovan.reccloud.databinding.DialogMeidaAndAudioRecordImportBindingImpl;
import com.melvovan.reccloud.databinding.DialogModleChooseBindingImpl;
import com.melvovan.reccloud.databinding.DialogMulBottomBindingImpl;
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleManageBindingImpl;
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogMultiTtsChooseRoleBindingImpl;
import com.melvovan.reccloud.databinding.DialogMultiVtChooseRoleBindingImpl;
import com.melvovan.reccloud.databinding.DialogMultiVtManageBottomRoleBindingImpl;
import com.melvovan.reccloud.databinding.DialogNewFunctionsBindingImpl;
import com.melvovan.reccloud.databinding.DialogPasswordInputBindingImpl;
import com.melvovan.reccloud.databinding.DialogRealtimeSttBackBindingImpl;
import com.melvovan.reccloud.databinding.DialogRealtimeSttChooseLanguageBindingImpl;
import com.melvovan.reccloud.databinding.DialogRealtimeSttErrorBindingImpl;
import com.melvovan.reccloud.databinding.DialogRealtimeSttResultTranslateBindingImpl;
import com.melvovan.reccloud.databinding.DialogRealtimeSttTextOutputBindingImpl;
import com.melvovan.reccloud.databinding.DialogRecKeyPointsBindingImpl;
import com.melvovan.reccloud.databinding.DialogRecSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBindingImpl;
import com.melvovan.reccloud.databinding.DialogRecreateScenesVideoBindingImpl;
import com.melvovan.reccloud.databinding.DialogReportAiBindingImpl;
import com.melvovan.reccloud.databinding.DialogReportAiBlackBindingImpl;
import com.melvovan.reccloud.databinding.DialogRequestFloatingPmsBindingImpl;
import com.melvovan.reccloud.databinding.DialogSaveWaitingBindingImpl;
import com.melvovan.reccloud.databinding.DialogSceneContentEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogScriptEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogShareDisableBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeakerChooseBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextGenerateBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextImportBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextLangBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextLanguageBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextOutputBindingImpl;
import com.melvovan.reccloud.databinding.DialogSpeechTextOutputBlakeBindingImpl;
import com.melvovan.reccloud.databinding.DialogSstTransBindingImpl;
import com.melvovan.reccloud.databinding.DialogStSummaryReplaceBindingImpl;

/**
 * Only layout ids 101 through 150 are handled here. Each id is tied to exactly one layout name and
 * one binding class, so renumbering a case or moving a binding to a different id breaks every
 * caller that passes the old id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps dialog layout ids (101 to 150) to their generated binding implementations, and throws when
  // the supplied tag does not match the expected layout tag.
  public static ViewDataBinding getDialogDataBinder(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case does the same two things. It builds the binding only when the tag matches that
    // layout's expected string, and otherwise it throws. No case falls through to the next one,
    // because every branch either returns or throws.
    switch(layoutId) {
        case 101: {
          // The literal is the receiver of equals, so a null tag never causes a
          // NullPointerException. A null tag simply fails the match and reaches the throw below. A
          // tag of any type other than String also fails, since String.equals only matches another
          // String with the same characters.
          if ("layout/dialog_fragment_policy_share_0".equals(tag)) {
            return new DialogFragmentPolicyShareBindingImpl(component, view);
          }
          // A mismatched tag is treated as a hard error rather than a null result. This is how a
          // caller can tell a known layout id with a wrong or missing tag apart from an id this
          // method does not handle at all. The message names the layout and carries the received
          // tag, so the wrong value shows up in the failure.
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_policy_share is invalid. Received: "));
        }
        case 102: {
          // Every expected tag has the form "layout/" plus the layout name plus "_0". Here that
          // gives "layout/dialog_fragment_process_0". A tag with any other suffix, such as "_1",
          // is rejected by this exact comparison and throws.
          if ("layout/dialog_fragment_process_0".equals(tag)) {
            return new DialogFragmentProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_process is invalid. Received: "));
        }
        case 103: {
          // This case and case 102 have similar names but are separate layouts. A
          // "dialog_fragment_process_0" tag passed with id 103 throws instead of building the
          // plain process binding.
          if ("layout/dialog_fragment_process_grey_0".equals(tag)) {
            return new DialogFragmentProcessGreyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_process_grey is invalid. Received: "));
        }
        case 104: {
          if ("layout/dialog_fragment_process_ts_0".equals(tag)) {
            return new DialogFragmentProcessTsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_process_ts is invalid. Received: "));
        }
        case 105: {
          if ("layout/dialog_fragment_st_try_tips_0".equals(tag)) {
            return new DialogFragmentStTryTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_st_try_tips is invalid. Received: "));
        }
        case 106: {
          if ("layout/dialog_fragment_store_reviews_0".equals(tag)) {
            return new DialogFragmentStoreReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_store_reviews is invalid. Received: "));
        }
        case 107: {
          if ("layout/dialog_fragment_toast_0".equals(tag)) {
            return new DialogFragmentToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_toast is invalid. Received: "));
        }
        case 108: {
          if ("layout/dialog_fragment_toast_check_0".equals(tag)) {
            return new DialogFragmentToastCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_toast_check is invalid. Received: "));
        }
        case 109: {
          // The tag keeps the layout name exactly as spelled, "meida". Correcting the spelling in
          // only one place, either here or in the tag the view carries, would make this case
          // always throw.
          if ("layout/dialog_fragment_toast_new_0".equals(tag)) {
            return new DialogFragmentToastNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_toast_new is invalid. Received: "));
        }
        case 110: {
          if ("layout/dialog_fragment_update_0".equals(tag)) {
            return new DialogFragmentUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_update is invalid. Received: "));
        }
        case 111: {
          if ("layout/dialog_fragment_upload_0".equals(tag)) {
            return new DialogFragmentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_upload is invalid. Received: "));
        }
        case 112: {
          if ("layout/dialog_img_to_video_loading_0".equals(tag)) {
            return new DialogBraraRelLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_img_to_video_loading is invalid. Received: "));
        }
        case 113: {
          if ("layout/dialog_input_link_0".equals(tag)) {
            return new DialogInputLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_input_link is invalid. Received: "));
        }
        case 114: {
          if ("layout/dialog_link_summary_0".equals(tag)) {
            return new DialogLinkSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_link_summary is invalid. Received: "));
        }
        case 115: {
          if ("layout/dialog_meida_and_audio_record_import_0".equals(tag)) {
            return new DialogMeidaAndAudioRecordImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_meida_and_audio_record_import is invalid. Received: "));
        }
        case 116: {
          // As with case 115, "modle" must match the tag string character for character.
          if ("layout/dialog_modle_choose_0".equals(tag)) {
            return new DialogModleChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_modle_choose is invalid. Received: "));
        }
        case 117: {
          if ("layout/dialog_mul_bottom_0".equals(tag)) {
            return new DialogMulBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_mul_bottom is invalid. Received: "));
        }
        case 118: {
          if ("layout/dialog_multi_speaker_role_manage_0".equals(tag)) {
            return new DialogMultiSpeakerRoleManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_multi_speaker_role_manage is invalid. Received: "));
        }
        case 119: {
          if ("layout/dialog_multi_speaker_role_setting_0".equals(tag)) {
            return new DialogMultiSpeakerRoleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_multi_speaker_role_setting is invalid. Received: "));
        }
        case 120: {
          if ("layout/dialog_multi_tts_choose_role_0".equals(tag)) {
            return new DialogMultiTtsChooseRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_multi_tts_choose_role is invalid. Received: "));
        }
        case 121: {
          if ("layout/dialog_multi_vt_choose_role_0".equals(tag)) {
            return new DialogMultiVtChooseRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_multi_vt_choose_role is invalid. Received: "));
        }
        case 122: {
          if ("layout/dialog_multi_vt_manage_bottom_role_0".equals(tag)) {
            return new DialogMultiVtManageBottomRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_multi_vt_manage_bottom_role is invalid. Received: "));
        }
        case 123: {
          if ("layout/dialog_new_functions_0".equals(tag)) {
            return new DialogNewFunctionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_new_functions is invalid. Received: "));
        }
        case 124: {
          if ("layout/dialog_password_input_0".equals(tag)) {
            return new DialogPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_password_input is invalid. Received: "));
        }
        case 125: {
          if ("layout/dialog_realtime_stt_back_0".equals(tag)) {
            return new DialogRealtimeSttBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_realtime_stt_back is invalid. Received: "));
        }
        case 126: {
          if ("layout/dialog_realtime_stt_choose_language_0".equals(tag)) {
            return new DialogRealtimeSttChooseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_realtime_stt_choose_language is invalid. Received: "));
        }
        case 127: {
          if ("layout/dialog_realtime_stt_error_0".equals(tag)) {
            return new DialogRealtimeSttErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_realtime_stt_error is invalid. Received: "));
        }
        case 128: {
          if ("layout/dialog_realtime_stt_result_translate_0".equals(tag)) {
            return new DialogRealtimeSttResultTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_realtime_stt_result_translate is invalid. Received: "));
        }
        case 129: {
          if ("layout/dialog_realtime_stt_text_output_0".equals(tag)) {
            return new DialogRealtimeSttTextOutputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_realtime_stt_text_output is invalid. Received: "));
        }
        case 130: {
          if ("layout/dialog_rec_key_points_0".equals(tag)) {
            return new DialogRecKeyPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_rec_key_points is invalid. Received: "));
        }
        case 131: {
          if ("layout/dialog_rec_setting_0".equals(tag)) {
            return new DialogRecSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_rec_setting is invalid. Received: "));
        }
        case 132: {
          if ("layout/dialog_recreate_scenes_img_0".equals(tag)) {
            return new DialogRecreateScenesImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_recreate_scenes_img is invalid. Received: "));
        }
        case 133: {
          if ("layout/dialog_recreate_scenes_video_0".equals(tag)) {
            return new DialogRecreateScenesVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_recreate_scenes_video is invalid. Received: "));
        }
        case 134: {
          if ("layout/dialog_report_ai_0".equals(tag)) {
            return new DialogReportAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_report_ai is invalid. Received: "));
        }
        case 135: {
          if ("layout/dialog_report_ai_black_0".equals(tag)) {
            return new DialogReportAiBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_report_ai_black is invalid. Received: "));
        }
        case 136: {
          if ("layout/dialog_request_floating_pms_0".equals(tag)) {
            return new DialogRequestFloatingPmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_request_floating_pms is invalid. Received: "));
        }
        case 137: {
          if ("layout/dialog_save_waiting_0".equals(tag)) {
            return new DialogSaveWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_save_waiting is invalid. Received: "));
        }
        case 138: {
          if ("layout/dialog_scene_content_edit_0".equals(tag)) {
            return new DialogSceneContentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_scene_content_edit is invalid. Received: "));
        }
        case 139: {
          if ("layout/dialog_script_edit_0".equals(tag)) {
            return new DialogScriptEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_script_edit is invalid. Received: "));
        }
        case 140: {
          if ("layout/dialog_share_disable_0".equals(tag)) {
            return new DialogShareDisableBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_share_disable is invalid. Received: "));
        }
        case 141: {
          if ("layout/dialog_speaker_choose_0".equals(tag)) {
            return new DialogSpeakerChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speaker_choose is invalid. Received: "));
        }
        case 142: {
          if ("layout/dialog_speech_text_generate_0".equals(tag)) {
            return new DialogSpeechTextGenerateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_generate is invalid. Received: "));
        }
        case 143: {
          if ("layout/dialog_speech_text_import_0".equals(tag)) {
            return new DialogSpeechTextImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_import is invalid. Received: "));
        }
        case 144: {
          // Cases 144 and 145 are different layouts, "lang" and "language". A tag for one passed
          // with the other's id throws, because equals needs the whole string to match, not a
          // prefix.
          if ("layout/dialog_speech_text_lang_0".equals(tag)) {
            return new DialogSpeechTextLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_lang is invalid. Received: "));
        }
        case 145: {
          if ("layout/dialog_speech_text_language_0".equals(tag)) {
            return new DialogSpeechTextLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_language is invalid. Received: "));
        }
        case 146: {
          if ("layout/dialog_speech_text_media_import_0".equals(tag)) {
            return new DialogSpeechTextMediaImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_media_import is invalid. Received: "));
        }
        case 147: {
          // The "_output_0" tag here does not match the "_output_blake_0" tag in case 148, or the
          // other way round. Each id accepts only its own full string.
          if ("layout/dialog_speech_text_output_0".equals(tag)) {
            return new DialogSpeechTextOutputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_output is invalid. Received: "));
        }
        case 148: {
          // The tag keeps the layout name exactly as spelled, "blake". Correcting the spelling in
          // only one place would make this case always throw.
          if ("layout/dialog_speech_text_output_blake_0".equals(tag)) {
            return new DialogSpeechTextOutputBlakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_output_blake is invalid. Received: "));
        }
        case 149: {
          if ("layout/dialog_sst_trans_0".equals(tag)) {
            return new DialogSstTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_sst_trans is invalid. Received: "));
        }
        case 150: {
          if ("layout/dialog_st_summary_replace_0".equals(tag)) {
            return new DialogStSummaryReplaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_st_summary_replace is invalid. Received: "));
        }
    }
    // A null return happens only for a layout id outside 101 to 150. Callers must handle null as
    // "this id is not handled here", separately from the exception thrown for a known id with a
    // bad tag.
    return null;
  }
}

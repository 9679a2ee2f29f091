package com.melvovan.reccloud;

import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melvovan.reccloud.databinding.DialogStSummaryRetryTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogStoryboardEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogSttEditSpeakerBindingImpl;
import com.melvovan.reccloud.databinding.DialogSttLoadingBindingImpl;
import com.melvovan.reccloud.databinding.DialogSttResultChatBindingImpl;
import com.melvovan.reccloud.databinding.DialogSttResultExportBindingImpl;
import com.melvovan.reccloud.databinding.DialogSttResultTranslateBindingImpl;
import com.melvovan.reccloud.databinding.DialogSubtitleImportTypeBindingImpl;
import com.melvovan.reccloud.databinding.DialogSubtitleRemoveComparePreviewBindingImpl;
import com.melvovan.reccloud.databinding.DialogSubtitlesTakeMethodBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextLongVideoMergeWaitingBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextLongVideoWaitingBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextShortVideoLoadingBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextVideoGenerateSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextMisaRoOptimizeBindingImpl;
import com.melvovan.reccloud.databinding.DialogTextVideoWatermarkSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogTranContentEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogTsContentEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogTsEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogTtsAudioImportBindingImpl;
import com.melvovan.reccloud.databinding.DialogTtsAudioSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogTvChooseLanguageBindingImpl;
import com.melvovan.reccloud.databinding.DialogTvEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogUploadRecFileBindingImpl;
import com.melvovan.reccloud.databinding.DialogVideoCapBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveRioGenerateSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveRioIntroBindingImpl;
import com.melvovan.reccloud.databinding.DialogVideoStoryboardEditBindingImpl;
import com.melvovan.reccloud.databinding.DialogVideoSubLanguageNewBindingImpl;
import com.melvovan.reccloud.databinding.DialogVideoSubMulBindingImpl;
import com.melvovan.reccloud.databinding.DialogVideoSubtitleRemoveBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveNiaBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveNiaComBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveNiaImportBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveNiaMergeAgainBindingImpl;
import com.melvovan.reccloud.databinding.DialogQuaveNiaSourceBindingImpl;
import com.melvovan.reccloud.databinding.DialogVtModifyVoiceBindingImpl;
import com.melvovan.reccloud.databinding.DialogVtUploadBlackBindingImpl;
import com.melvovan.reccloud.databinding.DialogVtVoiceSettingBindingImpl;
import com.melvovan.reccloud.databinding.DialogWatermarkRemoveCompareBindingImpl;
import com.melvovan.reccloud.databinding.DialogYearSummaryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentAiPolishingBindingImpl;
import com.melvovan.reccloud.databinding.FragmentAudioLibBindingImpl;
import com.melvovan.reccloud.databinding.FragmentCreateBindingImpl;
import com.melvovan.reccloud.databinding.FragmentCreateNoHistoryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentHistoryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentHomeBindingImpl;
import com.melvovan.reccloud.databinding.FragmentMediaPreviewBindingImpl;
import com.melvovan.reccloud.databinding.FragmentMineBindingImpl;

/**
 * Only layouts 151 through 200 are handled here, one case each, and every case follows the same
 * rule: the view's tag must match its layout exactly before a binding is built. Each number, its
 * expected tag string and its binding class must stay paired, because nothing else here ties them
 * together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps the layouts 151..200 to their generated binding class after checking the view's tag.
  public static ViewDataBinding createBindingForTag(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Any id outside 151..200 reaches the default branch and gets null rather than an exception. A
    // caller that needs a binding must check for null itself.
    switch (localizedLayoutId) {
      // Each case compares the whole tag string, including the "layout/" prefix and the "_0"
      // suffix. A tag that differs only in its suffix throws just as a wrong layout would.
      case 151:
        // The constant is the receiver of equals, so a null tag yields false instead of a
        // NullPointerException. A view with no tag therefore ends up in the
        // IllegalArgumentException below.
        if (!"layout/dialog_st_summary_retry_tips_0".equals(tag)) {
          // The thrown message holds the tag that was actually received, so a mismatch shows both
          // the expected layout name and the value found. No binding is created once this throws.
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_st_summary_retry_tips is invalid. Received: "));
        }
        // A new binding object is returned on every call; this method keeps no cache, so calling
        // it twice for one view gives two separate instances.
        return new DialogStSummaryRetryTipsBindingImpl(component, view);
      // This case follows the same pattern as 151. The tag check must come before the constructor,
      // because the binding class for this number can only work with this layout.
      case 152:
        if (!"layout/dialog_storyboard_edit_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_storyboard_edit is invalid. Received: "));
        }
        return new DialogStoryboardEditBindingImpl(component, view);
      case 153:
        if (!"layout/dialog_stt_edit_speaker_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_stt_edit_speaker is invalid. Received: "));
        }
        return new DialogSttEditSpeakerBindingImpl(component, view);
      case 154:
        if (!"layout/dialog_stt_loading_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_stt_loading is invalid. Received: "));
        }
        return new DialogSttLoadingBindingImpl(component, view);
      case 155:
        if (!"layout/dialog_stt_result_chat_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_stt_result_chat is invalid. Received: "));
        }
        return new DialogSttResultChatBindingImpl(component, view);
      case 156:
        if (!"layout/dialog_stt_result_export_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_stt_result_export is invalid. Received: "));
        }
        return new DialogSttResultExportBindingImpl(component, view);
      case 157:
        if (!"layout/dialog_stt_result_translate_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_stt_result_translate is invalid. Received: "));
        }
        return new DialogSttResultTranslateBindingImpl(component, view);
      case 158:
        if (!"layout/dialog_subtitle_import_type_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_subtitle_import_type is invalid. Received: "));
        }
        return new DialogSubtitleImportTypeBindingImpl(component, view);
      case 159:
        if (!"layout/dialog_subtitle_remove_compare_preview_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_subtitle_remove_compare_preview is invalid. Received: "));
        }
        return new DialogSubtitleRemoveComparePreviewBindingImpl(component, view);
      // When adding or removing a layout in this range, keep the numbers contiguous with their
      // neighbours. A number missing from the switch silently goes to the default branch and
      // returns null.
      case 160:
        if (!"layout/dialog_subtitles_take_method_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_subtitles_take_method is invalid. Received: "));
        }
        return new DialogSubtitlesTakeMethodBindingImpl(component, view);
      case 161:
        if (!"layout/dialog_text_long_video_merge_waiting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_long_video_merge_waiting is invalid. Received: "));
        }
        return new DialogTextLongVideoMergeWaitingBindingImpl(component, view);
      case 162:
        if (!"layout/dialog_text_long_video_waiting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_long_video_waiting is invalid. Received: "));
        }
        return new DialogTextLongVideoWaitingBindingImpl(component, view);
      case 163:
        if (!"layout/dialog_text_short_video_loading_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_short_video_loading is invalid. Received: "));
        }
        return new DialogTextShortVideoLoadingBindingImpl(component, view);
      case 164:
        if (!"layout/dialog_text_speech_bg_music_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_speech_bg_music is invalid. Received: "));
        }
        return new DialogTextSpeechBgMusicBindingImpl(component, view);
      case 165:
        if (!"layout/dialog_text_video_generate_setting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_video_generate_setting is invalid. Received: "));
        }
        return new DialogTextVideoGenerateSettingBindingImpl(component, view);
      case 166:
        if (!"layout/dialog_text_video_prompt_optimize_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_video_prompt_optimize is invalid. Received: "));
        }
        return new DialogTextMisaRoOptimizeBindingImpl(component, view);
      case 167:
        if (!"layout/dialog_text_video_watermark_setting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_text_video_watermark_setting is invalid. Received: "));
        }
        return new DialogTextVideoWatermarkSettingBindingImpl(component, view);
      case 168:
        if (!"layout/dialog_tran_content_edit_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_tran_content_edit is invalid. Received: "));
        }
        return new DialogTranContentEditBindingImpl(component, view);
      case 169:
        if (!"layout/dialog_ts_content_edit_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_ts_content_edit is invalid. Received: "));
        }
        return new DialogTsContentEditBindingImpl(component, view);
      case 170:
        if (!"layout/dialog_ts_edit_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_ts_edit is invalid. Received: "));
        }
        return new DialogTsEditBindingImpl(component, view);
      case 171:
        if (!"layout/dialog_tts_audio_import_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_tts_audio_import is invalid. Received: "));
        }
        return new DialogTtsAudioImportBindingImpl(component, view);
      // From here on the layouts are fragments rather than dialogs, but the tag rule and the null
      // default are the same.
      case 172:
        if (!"layout/dialog_tts_audio_setting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_tts_audio_setting is invalid. Received: "));
        }
        return new DialogTtsAudioSettingBindingImpl(component, view);
      case 173:
        // This is the highest id handled here; 201 and above fall to the default branch.
        if (!"layout/dialog_tv_choose_language_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_tv_choose_language is invalid. Received: "));
        }
        return new DialogTvChooseLanguageBindingImpl(component, view);
      case 174:
        if (!"layout/dialog_tv_edit_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_tv_edit is invalid. Received: "));
        }
        return new DialogTvEditBindingImpl(component, view);
      case 175:
        if (!"layout/dialog_upload_rec_file_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_upload_rec_file is invalid. Received: "));
        }
        return new DialogUploadRecFileBindingImpl(component, view);
      case 176:
        if (!"layout/dialog_video_cap_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_cap is invalid. Received: "));
        }
        return new DialogVideoCapBindingImpl(component, view);
      case 177:
        if (!"layout/dialog_video_replica_generate_setting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_replica_generate_setting is invalid. Received: "));
        }
        return new DialogQuaveRioGenerateSettingBindingImpl(component, view);
      case 178:
        if (!"layout/dialog_video_replica_intro_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_replica_intro is invalid. Received: "));
        }
        return new DialogQuaveRioIntroBindingImpl(component, view);
      case 179:
        if (!"layout/dialog_video_storyboard_edit_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_storyboard_edit is invalid. Received: "));
        }
        return new DialogVideoStoryboardEditBindingImpl(component, view);
      case 180:
        if (!"layout/dialog_video_sub_language_new_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_sub_language_new is invalid. Received: "));
        }
        return new DialogVideoSubLanguageNewBindingImpl(component, view);
      case 181:
        if (!"layout/dialog_video_sub_mul_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_sub_mul is invalid. Received: "));
        }
        return new DialogVideoSubMulBindingImpl(component, view);
      case 182:
        if (!"layout/dialog_video_subtitle_remove_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_subtitle_remove is invalid. Received: "));
        }
        return new DialogVideoSubtitleRemoveBindingImpl(component, view);
      case 183:
        if (!"layout/dialog_video_tran_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_tran is invalid. Received: "));
        }
        return new DialogQuaveNiaBindingImpl(component, view);
      case 184:
        if (!"layout/dialog_video_tran_com_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_tran_com is invalid. Received: "));
        }
        return new DialogQuaveNiaComBindingImpl(component, view);
      case 185:
        if (!"layout/dialog_video_tran_import_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_tran_import is invalid. Received: "));
        }
        return new DialogQuaveNiaImportBindingImpl(component, view);
      case 186:
        if (!"layout/dialog_video_tran_merge_again_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_tran_merge_again is invalid. Received: "));
        }
        return new DialogQuaveNiaMergeAgainBindingImpl(component, view);
      case 187:
        if (!"layout/dialog_video_tran_source_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_video_tran_source is invalid. Received: "));
        }
        return new DialogQuaveNiaSourceBindingImpl(component, view);
      case 188:
        if (!"layout/dialog_vt_modify_voice_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_vt_modify_voice is invalid. Received: "));
        }
        return new DialogVtModifyVoiceBindingImpl(component, view);
      case 189:
        if (!"layout/dialog_vt_upload_black_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_vt_upload_black is invalid. Received: "));
        }
        return new DialogVtUploadBlackBindingImpl(component, view);
      case 190:
        if (!"layout/dialog_vt_voice_setting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_vt_voice_setting is invalid. Received: "));
        }
        return new DialogVtVoiceSettingBindingImpl(component, view);
      case 191:
        if (!"layout/dialog_watermark_remove_compare_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_watermark_remove_compare is invalid. Received: "));
        }
        return new DialogWatermarkRemoveCompareBindingImpl(component, view);
      case 192:
        if (!"layout/dialog_year_summary_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_year_summary is invalid. Received: "));
        }
        return new DialogYearSummaryBindingImpl(component, view);
      case 193:
        if (!"layout/fragment_ai_polishing_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_ai_polishing is invalid. Received: "));
        }
        return new FragmentAiPolishingBindingImpl(component, view);
      case 194:
        if (!"layout/fragment_audio_lib_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_audio_lib is invalid. Received: "));
        }
        return new FragmentAudioLibBindingImpl(component, view);
      case 195:
        if (!"layout/fragment_create_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_create is invalid. Received: "));
        }
        return new FragmentCreateBindingImpl(component, view);
      case 196:
        if (!"layout/fragment_create_no_history_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_create_no_history is invalid. Received: "));
        }
        return new FragmentCreateNoHistoryBindingImpl(component, view);
      case 197:
        if (!"layout/fragment_history_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_history is invalid. Received: "));
        }
        return new FragmentHistoryBindingImpl(component, view);
      case 198:
        if (!"layout/fragment_home_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_home is invalid. Received: "));
        }
        return new FragmentHomeBindingImpl(component, view);
      case 199:
        if (!"layout/fragment_media_preview_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_media_preview is invalid. Received: "));
        }
        return new FragmentMediaPreviewBindingImpl(component, view);
      case 200:
        if (!"layout/fragment_mine_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_mine is invalid. Received: "));
        }
        return new FragmentMineBindingImpl(component, view);
      // The default branch covers every id outside 151..200 and returns null without looking at
      // the tag, so a wrong tag on such a view does not throw here.
      default:
        return null;
    }
  }
}

package com.melvovan.reccloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.databinding.ActivityAiVideoBindingImpl;
import com.melvovan.reccloud.databinding.ActivityAiVideoImagePreviewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityAiVideoPreviewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityAudioRecordBindingImpl;
import com.melvovan.reccloud.databinding.ActivityAudioRecordNewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityChooseDanceStyleBindingImpl;
import com.melvovan.reccloud.databinding.ActivityCouponCodeBindingImpl;
import com.melvovan.reccloud.databinding.ActivityCropBindingImpl;
import com.melvovan.reccloud.databinding.ActivityCustomBraraRelBindingImpl;
import com.melvovan.reccloud.databinding.ActivityBraraRelBindingImpl;
import com.melvovan.reccloud.databinding.ActivityMainBindingImpl;
import com.melvovan.reccloud.databinding.ActivityMainNewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityNewQuaveRioBindingImpl;
import com.melvovan.reccloud.databinding.ActivityNewYearGiftBindingImpl;
import com.melvovan.reccloud.databinding.ActivityOrderlistBindingImpl;
import com.melvovan.reccloud.databinding.ActivityPrivacyAndSafeBindingImpl;
import com.melvovan.reccloud.databinding.ActivityPrmManageBindingImpl;
import com.melvovan.reccloud.databinding.ActivityRealtimeRecBindingImpl;
import com.melvovan.reccloud.databinding.ActivityRealtimeSttContentEditBindingImpl;
import com.melvovan.reccloud.databinding.ActivityRealtimeSttDetailBindingImpl;
import com.melvovan.reccloud.databinding.ActivityRecGuideBindingImpl;
import com.melvovan.reccloud.databinding.ActivityRecStartBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListMainBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySpeechTextPreviewBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySpeechTextResultBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySttContentEditBindingImpl;
import com.melvovan.reccloud.databinding.ActivitySttTemplatePreviewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityTextLongVideoDetailBindingImpl;
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBindingImpl;
import com.melvovan.reccloud.databinding.ActivityTextVideoBindingImpl;
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoEditBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoGenerateTemplateBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoGenerateTemplatePreviewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityQuaveRioBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoSubtiliesPreviewBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoSubtitleRemoveBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVelvoRioBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVelvoRioBlackBindingImpl;
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditBindingImpl;
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditMoreBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoTranslateBindingImpl;
import com.melvovan.reccloud.databinding.ActivityVideoTranslateTypeGuideBindingImpl;
import com.melvovan.reccloud.databinding.ActivityWebBindingImpl;
import com.melvovan.reccloud.databinding.ActivityWebviewCardBindingImpl;
import com.melvovan.reccloud.databinding.ActivityYearSummaryStartBindingImpl;
import com.melvovan.reccloud.databinding.ActivityYoutubeSummaryBindingImpl;
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBindingImpl;

/**
 * Generated data binder mapper: creates a layout binding from a layout id,
 * its view and its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout constant must stay unique and match exactly one case in the switch below. Two
   * layouts sharing a number would make the second case unreachable (Java rejects duplicate case
   * labels at compile time). A constant with no case makes lookups for that layout return null.
   */
  private static final int LAYOUT_ACTIVITYAIVIDEO = 1;

  private static final int LAYOUT_ACTIVITYAIVIDEOIMAGEPREVIEW = 2;

  private static final int LAYOUT_ACTIVITYAIVIDEOPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYAUDIORECORD = 4;

  private static final int LAYOUT_ACTIVITYAUDIORECORDNEW = 5;

  private static final int LAYOUT_ACTIVITYCHOOSEDANCESTYLE = 6;

  private static final int LAYOUT_ACTIVITYCOUPONCODE = 7;

  private static final int LAYOUT_ACTIVITYCROP = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMIMGTOVIDEO = 9;

  private static final int LAYOUT_ACTIVITYIMGTOVIDEO = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYMAINNEW = 12;

  private static final int LAYOUT_ACTIVITYNEWVIDEOREPLICA = 13;

  private static final int LAYOUT_ACTIVITYNEWYEARGIFT = 14;

  private static final int LAYOUT_ACTIVITYORDERLIST = 15;

  private static final int LAYOUT_ACTIVITYPRIVACYANDSAFE = 16;

  private static final int LAYOUT_ACTIVITYPRMMANAGE = 17;

  private static final int LAYOUT_ACTIVITYREALTIMEREC = 18;

  private static final int LAYOUT_ACTIVITYREALTIMESTTCONTENTEDIT = 19;

  private static final int LAYOUT_ACTIVITYREALTIMESTTDETAIL = 20;

  private static final int LAYOUT_ACTIVITYRECGUIDE = 21;

  private static final int LAYOUT_ACTIVITYRECSTART = 22;

  private static final int LAYOUT_ACTIVITYSPEECHTEXTCHOOSETYPE = 23;

  private static final int LAYOUT_ACTIVITYSPEECHTEXTHISTORYLIST = 24;

  private static final int LAYOUT_ACTIVITYSPEECHTEXTHISTORYLISTMAIN = 25;

  private static final int LAYOUT_ACTIVITYSPEECHTEXTPREVIEW = 26;

  private static final int LAYOUT_ACTIVITYSPEECHTEXTRESULT = 27;

  private static final int LAYOUT_ACTIVITYSTTCONTENTEDIT = 28;

  private static final int LAYOUT_ACTIVITYSTTTEMPLATEPREVIEW = 29;

  private static final int LAYOUT_ACTIVITYTEXTLONGVIDEODETAIL = 30;

  private static final int LAYOUT_ACTIVITYTEXTLONGVIDEOSCENES = 31;

  private static final int LAYOUT_ACTIVITYTEXTVIDEO = 32;

  private static final int LAYOUT_ACTIVITYTOOLSCHATDEMO = 33;

  private static final int LAYOUT_ACTIVITYVIDEOEDIT = 34;

  private static final int LAYOUT_ACTIVITYVIDEOGENERATETEMPLATE = 35;

  private static final int LAYOUT_ACTIVITYVIDEOGENERATETEMPLATEPREVIEW = 36;

  private static final int LAYOUT_ACTIVITYVIDEOREPLICA = 37;

  private static final int LAYOUT_ACTIVITYVIDEOSUBTILIESPREVIEW = 38;

  private static final int LAYOUT_ACTIVITYVIDEOSUBTITLEREMOVE = 39;

  private static final int LAYOUT_ACTIVITYVIDEOSUBTITLES = 40;

  private static final int LAYOUT_ACTIVITYVIDEOSUBTITLESBLACK = 41;

  private static final int LAYOUT_ACTIVITYVIDEOTRANEDIT = 42;

  private static final int LAYOUT_ACTIVITYVIDEOTRANEDITMORE = 43;

  private static final int LAYOUT_ACTIVITYVIDEOTRANSLATE = 44;

  private static final int LAYOUT_ACTIVITYVIDEOTRANSLATETYPEGUIDE = 45;

  private static final int LAYOUT_ACTIVITYWEB = 46;

  private static final int LAYOUT_ACTIVITYWEBVIEWCARD = 47;

  private static final int LAYOUT_ACTIVITYYEARSUMMARYSTART = 48;

  private static final int LAYOUT_ACTIVITYYOUTUBESUMMARY = 49;

  private static final int LAYOUT_AIBASEFRAGMENTTEXTVIDEO = 50;

  /**
   * The 477 passed to SparseIntArray is only an initial capacity, not a limit. The array grows
   * past it when more keys are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(477);

  /**
   * Builds the binding object for one inflated layout. The layout id chooses the branch, and the
   * tag on the root view must then name that same layout, or the call throws. A null result means
   * the id is not one of this mapper's layouts, so callers must handle null.
   */
  public static ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Only the layout constants declared above are handled here. An id outside 1..50 falls through
    // every case and reaches the null return, not an exception.
    switch(layoutId) {
      case  LAYOUT_ACTIVITYAIVIDEO: {
        // The string literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and ends in the throw below. A tag that is not a String, or differs
        // in any character, also fails the match. The comparison is exact, so case and the "_0"
        // suffix matter.
        if ("layout/activity_ai_video_0".equals(tag)) {
          return new ActivityAiVideoBindingImpl(component, view);
        }
        // A known layout id paired with a wrong or missing tag throws. So a mismatch between id
        // and view fails loudly here, while an unknown id returns null at the end.
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_ai_video is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYAIVIDEOIMAGEPREVIEW: {
        if ("layout/activity_ai_video_image_preview_0".equals(tag)) {
          return new ActivityAiVideoImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_ai_video_image_preview is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYAIVIDEOPREVIEW: {
        if ("layout/activity_ai_video_preview_0".equals(tag)) {
          return new ActivityAiVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_ai_video_preview is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYAUDIORECORD: {
        if ("layout/activity_audio_record_0".equals(tag)) {
          return new ActivityAudioRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_audio_record is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYAUDIORECORDNEW: {
        if ("layout/activity_audio_record_new_0".equals(tag)) {
          return new ActivityAudioRecordNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_audio_record_new is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYCHOOSEDANCESTYLE: {
        if ("layout/activity_choose_dance_style_0".equals(tag)) {
          return new ActivityChooseDanceStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_choose_dance_style is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYCOUPONCODE: {
        if ("layout/activity_coupon_code_0".equals(tag)) {
          return new ActivityCouponCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_coupon_code is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYCROP: {
        if ("layout/activity_crop_0".equals(tag)) {
          return new ActivityCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_crop is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYCUSTOMIMGTOVIDEO: {
        if ("layout/activity_custom_img_to_video_0".equals(tag)) {
          return new ActivityCustomBraraRelBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_custom_img_to_video is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYIMGTOVIDEO: {
        if ("layout/activity_img_to_video_0".equals(tag)) {
          return new ActivityBraraRelBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_img_to_video is invalid. Received: "));
      }
      // The equals test is a whole-string match, so "layout/activity_main_0" here never accepts
      // the tag of activity_main_new. Each shares a prefix with another layout but is matched only
      // by its own full tag.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_main is invalid. Received: "));
      }
      // This needs its own branch and constant even though its name starts with activity_main,
      // because the tags differ after the prefix.
      case  LAYOUT_ACTIVITYMAINNEW: {
        if ("layout/activity_main_new_0".equals(tag)) {
          return new ActivityMainNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_main_new is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYNEWVIDEOREPLICA: {
        if ("layout/activity_new_video_replica_0".equals(tag)) {
          return new ActivityNewQuaveRioBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_new_video_replica is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYNEWYEARGIFT: {
        if ("layout/activity_new_year_gift_0".equals(tag)) {
          return new ActivityNewYearGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_new_year_gift is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYORDERLIST: {
        if ("layout/activity_orderlist_0".equals(tag)) {
          return new ActivityOrderlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_orderlist is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYPRIVACYANDSAFE: {
        if ("layout/activity_privacy_and_safe_0".equals(tag)) {
          return new ActivityPrivacyAndSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_privacy_and_safe is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYPRMMANAGE: {
        if ("layout/activity_prm_manage_0".equals(tag)) {
          return new ActivityPrmManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_prm_manage is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYREALTIMEREC: {
        if ("layout/activity_realtime_rec_0".equals(tag)) {
          return new ActivityRealtimeRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_realtime_rec is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYREALTIMESTTCONTENTEDIT: {
        if ("layout/activity_realtime_stt_content_edit_0".equals(tag)) {
          return new ActivityRealtimeSttContentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_realtime_stt_content_edit is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYREALTIMESTTDETAIL: {
        if ("layout/activity_realtime_stt_detail_0".equals(tag)) {
          return new ActivityRealtimeSttDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_realtime_stt_detail is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYRECGUIDE: {
        if ("layout/activity_rec_guide_0".equals(tag)) {
          return new ActivityRecGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_rec_guide is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYRECSTART: {
        if ("layout/activity_rec_start_0".equals(tag)) {
          return new ActivityRecStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_rec_start is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSPEECHTEXTCHOOSETYPE: {
        if ("layout/activity_speech_text_choose_type_0".equals(tag)) {
          return new ActivitySpeechTextChooseTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_speech_text_choose_type is invalid. Received: "));
      }
      // The history_list and history_list_main layouts share a prefix. Each must be accepted only
      // in its own case, which holds because every tag test is exact.
      case  LAYOUT_ACTIVITYSPEECHTEXTHISTORYLIST: {
        if ("layout/activity_speech_text_history_list_0".equals(tag)) {
          return new ActivitySpeechTextHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_speech_text_history_list is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSPEECHTEXTHISTORYLISTMAIN: {
        if ("layout/activity_speech_text_history_list_main_0".equals(tag)) {
          return new ActivitySpeechTextHistoryListMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_speech_text_history_list_main is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSPEECHTEXTPREVIEW: {
        if ("layout/activity_speech_text_preview_0".equals(tag)) {
          return new ActivitySpeechTextPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_speech_text_preview is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSPEECHTEXTRESULT: {
        if ("layout/activity_speech_text_result_0".equals(tag)) {
          return new ActivitySpeechTextResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_speech_text_result is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSTTCONTENTEDIT: {
        if ("layout/activity_stt_content_edit_0".equals(tag)) {
          return new ActivitySttContentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_stt_content_edit is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSTTTEMPLATEPREVIEW: {
        if ("layout/activity_stt_template_preview_0".equals(tag)) {
          return new ActivitySttTemplatePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_stt_template_preview is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYTEXTLONGVIDEODETAIL: {
        if ("layout/activity_text_long_video_detail_0".equals(tag)) {
          return new ActivityTextLongVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_text_long_video_detail is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYTEXTLONGVIDEOSCENES: {
        if ("layout/activity_text_long_video_scenes_0".equals(tag)) {
          return new ActivityTextLongVideoScenesBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_text_long_video_scenes is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYTEXTVIDEO: {
        if ("layout/activity_text_video_0".equals(tag)) {
          return new ActivityTextVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_text_video is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYTOOLSCHATDEMO: {
        if ("layout/activity_tools_chat_demo_0".equals(tag)) {
          return new ActivityToolsChatDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_tools_chat_demo is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOEDIT: {
        if ("layout/activity_video_edit_0".equals(tag)) {
          return new ActivityVideoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_edit is invalid. Received: "));
      }
      // The template and template_preview layouts are separate entries. Their tags differ only by
      // the trailing "_preview" before "_0", so keep the two literals paired with their own
      // binding classes.
      case  LAYOUT_ACTIVITYVIDEOGENERATETEMPLATE: {
        if ("layout/activity_video_generate_template_0".equals(tag)) {
          return new ActivityVideoGenerateTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_generate_template is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOGENERATETEMPLATEPREVIEW: {
        if ("layout/activity_video_generate_template_preview_0".equals(tag)) {
          return new ActivityVideoGenerateTemplatePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_generate_template_preview is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOREPLICA: {
        if ("layout/activity_video_replica_0".equals(tag)) {
          return new ActivityQuaveRioBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_replica is invalid. Received: "));
      }
      // The tag string and the class name use "subtilies" as spelled. Correcting the spelling in
      // only one of the resource name, tag literal or class would break the match for this layout.
      case  LAYOUT_ACTIVITYVIDEOSUBTILIESPREVIEW: {
        if ("layout/activity_video_subtilies_preview_0".equals(tag)) {
          return new ActivityVideoSubtiliesPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_subtilies_preview is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOSUBTITLEREMOVE: {
        if ("layout/activity_video_subtitle_remove_0".equals(tag)) {
          return new ActivityVideoSubtitleRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_subtitle_remove is invalid. Received: "));
      }
      // Three subtitle layouts are kept apart only by their full tag strings:
      // activity_video_subtitles, activity_video_subtitles_black and
      // activity_video_subtitle_remove. Each is accepted only by the case with its own constant.
      case  LAYOUT_ACTIVITYVIDEOSUBTITLES: {
        if ("layout/activity_video_subtitles_0".equals(tag)) {
          return new ActivityVelvoRioBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_subtitles is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOSUBTITLESBLACK: {
        if ("layout/activity_video_subtitles_black_0".equals(tag)) {
          return new ActivityVelvoRioBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_subtitles_black is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOTRANEDIT: {
        if ("layout/activity_video_tran_edit_0".equals(tag)) {
          return new ActivityQuaveNiaEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_tran_edit is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOTRANEDITMORE: {
        if ("layout/activity_video_tran_edit_more_0".equals(tag)) {
          return new ActivityQuaveNiaEditMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_tran_edit_more is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOTRANSLATE: {
        if ("layout/activity_video_translate_0".equals(tag)) {
          return new ActivityVideoTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_translate is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYVIDEOTRANSLATETYPEGUIDE: {
        if ("layout/activity_video_translate_type_guide_0".equals(tag)) {
          return new ActivityVideoTranslateTypeGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_video_translate_type_guide is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_web is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYWEBVIEWCARD: {
        if ("layout/activity_webview_card_0".equals(tag)) {
          return new ActivityWebviewCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_webview_card is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYYEARSUMMARYSTART: {
        if ("layout/activity_year_summary_start_0".equals(tag)) {
          return new ActivityYearSummaryStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_year_summary_start is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYYOUTUBESUMMARY: {
        if ("layout/activity_youtube_summary_0".equals(tag)) {
          return new ActivityYoutubeSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_youtube_summary is invalid. Received: "));
      }
      // This is the last constant, 50, and the only entry here not starting with activity. It
      // follows the same rule: the tag must be exactly "layout/ai_base_fragment_text_video_0".
      case  LAYOUT_AIBASEFRAGMENTTEXTVIDEO: {
        if ("layout/ai_base_fragment_text_video_0".equals(tag)) {
          return new AiBaseFragmentTextVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for ai_base_fragment_text_video is invalid. Received: "));
      }
    }
    // Reached only when layoutId matched no case. Every matched case either returns a binding or
    // throws, so no known id ever gets here.
    return null;
  }
}

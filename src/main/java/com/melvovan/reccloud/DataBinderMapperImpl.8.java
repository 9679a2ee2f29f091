package com.melvovan.reccloud;

import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import brkeys.BrKeyLookup;
import com.melvovan.reccloud.databinding.ItemAiVideoImagePreviewPageBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoImageReferenceBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoMessageReferenceImageBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoPreviewPageBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoSelectedImageBindingImpl;
import com.melvovan.reccloud.databinding.ItemAiVideoUserMessageBindingImpl;
import com.melvovan.reccloud.databinding.ItemCharacterDetailBindingImpl;
import com.melvovan.reccloud.databinding.ItemCharacterEditBlockBindingImpl;
import com.melvovan.reccloud.databinding.ItemCharacterPagerBindingImpl;
import com.melvovan.reccloud.databinding.ItemCharacterThumbBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiCharacterBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiLoadingBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiScriptBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiStoryboardBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiStoryboardVideosBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiTextBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiVideoBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiVideoConfigBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatAiVoiceBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatMessageAiBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatMessageUserBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatQuestionBindingImpl;
import com.melvovan.reccloud.databinding.ItemChatUserTextBindingImpl;
import com.melvovan.reccloud.databinding.ItemCreateBannerAgentBindingImpl;
import com.melvovan.reccloud.databinding.ItemCreateBannerBindingImpl;
import com.melvovan.reccloud.databinding.ItemCreateBannerStoryBindingImpl;
import com.melvovan.reccloud.databinding.ItemCreateToolBindingImpl;
import com.melvovan.reccloud.databinding.ItemHomeRecentNoteBindingImpl;
import com.melvovan.reccloud.databinding.ItemLangBindingImpl;
import com.melvovan.reccloud.databinding.ItemMainBottomTabBindingImpl;
import com.melvovan.reccloud.databinding.ItemOrderListBindingImpl;
import com.melvovan.reccloud.databinding.ItemRealtimeSttKeypointsBindingImpl;
import com.melvovan.reccloud.databinding.ItemRealtimeSttKeypointsEditBindingImpl;
import com.melvovan.reccloud.databinding.ItemRealtimeSttResultContentEditBindingImpl;
import com.melvovan.reccloud.databinding.ItemRealtimeSttSourceBindingImpl;
import com.melvovan.reccloud.databinding.ItemRecFontBindingImpl;
import com.melvovan.reccloud.databinding.ItemReportReasonBBindingImpl;
import com.melvovan.reccloud.databinding.ItemSceneDetailBindingImpl;
import com.melvovan.reccloud.databinding.ItemScriptEditBlockBindingImpl;
import com.melvovan.reccloud.databinding.ItemSpeakerBindingImpl;
import com.melvovan.reccloud.databinding.ItemSpeechTextRecentRecordBindingImpl;
import com.melvovan.reccloud.databinding.ItemSpeedBindingImpl;
import com.melvovan.reccloud.databinding.ItemStoryboardImageBindingImpl;
import com.melvovan.reccloud.databinding.ItemStoryboardThumbBindingImpl;
import com.melvovan.reccloud.databinding.ItemSttEditMultiSpeakerBindingImpl;
import com.melvovan.reccloud.databinding.ItemSttMultiSpeakerBindingImpl;
import com.melvovan.reccloud.databinding.ItemSttResultContentBindingImpl;
import com.melvovan.reccloud.databinding.ItemSttResultContentEditBindingImpl;
import com.melvovan.reccloud.databinding.ItemSttResultTransLanguageBindingImpl;
import com.melvovan.reccloud.databinding.ItemSttTemplateBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one layout whose internal id falls in the range 301 to 350. Each id
   * maps to exactly one layout and one binding class, and the view's tag must match that layout's
   * expected tag string or the call throws. Ids outside the range return null rather than
   * throwing.
   */
  public static ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Each case pairs an id with one layout. Renumbering a case or reordering ids without changing
    // whatever produces internalId would route a view to the wrong binding class, so the id and
    // the tag check inside each case must stay in step.
    switch(internalId) {
      case  301: {
        // The tag is compared with equals on the literal, so a null tag fails the check and falls
        // through to the throw rather than causing a NullPointerException here. Only the "_0"
        // variant of each layout is accepted.
        if ("layout/item_ai_video_image_preview_page_0".equals(tag)) {
          return new ItemAiVideoImagePreviewPageBindingImpl(bindingComponent, view);
        }
        // A view whose tag does not match its id is rejected rather than bound, because
        // constructing a binding against the wrong view tree would look up child views that are
        // not there. The message names the expected layout and appends the received tag via a_2.l.
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_ai_video_image_preview_page is invalid. Received: "));
      }
      case  302: {
        if ("layout/item_ai_video_image_reference_0".equals(tag)) {
          return new ItemAiVideoImageReferenceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_ai_video_image_reference is invalid. Received: "));
      }
      case  303: {
        if ("layout/item_ai_video_message_reference_image_0".equals(tag)) {
          return new ItemAiVideoMessageReferenceImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_ai_video_message_reference_image is invalid. Received: "));
      }
      case  304: {
        if ("layout/item_ai_video_preview_page_0".equals(tag)) {
          return new ItemAiVideoPreviewPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_ai_video_preview_page is invalid. Received: "));
      }
      case  305: {
        if ("layout/item_ai_video_selected_image_0".equals(tag)) {
          return new ItemAiVideoSelectedImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_ai_video_selected_image is invalid. Received: "));
      }
      case  306: {
        if ("layout/item_ai_video_user_message_0".equals(tag)) {
          return new ItemAiVideoUserMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_ai_video_user_message is invalid. Received: "));
      }
      case  307: {
        if ("layout/item_character_detail_0".equals(tag)) {
          return new ItemCharacterDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_character_detail is invalid. Received: "));
      }
      case  308: {
        if ("layout/item_character_edit_block_0".equals(tag)) {
          return new ItemCharacterEditBlockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_character_edit_block is invalid. Received: "));
      }
      case  309: {
        if ("layout/item_character_pager_0".equals(tag)) {
          return new ItemCharacterPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_character_pager is invalid. Received: "));
      }
      case  310: {
        if ("layout/item_character_thumb_0".equals(tag)) {
          return new ItemCharacterThumbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_character_thumb is invalid. Received: "));
      }
      case  311: {
        if ("layout/item_chat_ai_character_0".equals(tag)) {
          return new ItemChatAiCharacterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_character is invalid. Received: "));
      }
      case  312: {
        if ("layout/item_chat_ai_loading_0".equals(tag)) {
          return new ItemChatAiLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_loading is invalid. Received: "));
      }
      case  313: {
        if ("layout/item_chat_ai_script_0".equals(tag)) {
          return new ItemChatAiScriptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_script is invalid. Received: "));
      }
      case  314: {
        if ("layout/item_chat_ai_storyboard_0".equals(tag)) {
          return new ItemChatAiStoryboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_storyboard is invalid. Received: "));
      }
      case  315: {
        if ("layout/item_chat_ai_storyboard_videos_0".equals(tag)) {
          return new ItemChatAiStoryboardVideosBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_storyboard_videos is invalid. Received: "));
      }
      case  316: {
        if ("layout/item_chat_ai_text_0".equals(tag)) {
          return new ItemChatAiTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_text is invalid. Received: "));
      }
      case  317: {
        if ("layout/item_chat_ai_video_0".equals(tag)) {
          return new ItemChatAiVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_video is invalid. Received: "));
      }
      case  318: {
        if ("layout/item_chat_ai_video_config_0".equals(tag)) {
          return new ItemChatAiVideoConfigBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_video_config is invalid. Received: "));
      }
      case  319: {
        if ("layout/item_chat_ai_voice_0".equals(tag)) {
          return new ItemChatAiVoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_ai_voice is invalid. Received: "));
      }
      case  320: {
        if ("layout/item_chat_message_ai_0".equals(tag)) {
          return new ItemChatMessageAiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_message_ai is invalid. Received: "));
      }
      case  321: {
        if ("layout/item_chat_message_user_0".equals(tag)) {
          return new ItemChatMessageUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_message_user is invalid. Received: "));
      }
      case  322: {
        if ("layout/item_chat_question_0".equals(tag)) {
          return new ItemChatQuestionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_question is invalid. Received: "));
      }
      case  323: {
        if ("layout/item_chat_user_text_0".equals(tag)) {
          return new ItemChatUserTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_chat_user_text is invalid. Received: "));
      }
      case  324: {
        if ("layout/item_create_banner_0".equals(tag)) {
          return new ItemCreateBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_create_banner is invalid. Received: "));
      }
      case  325: {
        if ("layout/item_create_banner_agent_0".equals(tag)) {
          return new ItemCreateBannerAgentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_create_banner_agent is invalid. Received: "));
      }
      case  326: {
        if ("layout/item_create_banner_story_0".equals(tag)) {
          return new ItemCreateBannerStoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_create_banner_story is invalid. Received: "));
      }
      case  327: {
        if ("layout/item_create_tool_0".equals(tag)) {
          return new ItemCreateToolBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_create_tool is invalid. Received: "));
      }
      case  328: {
        if ("layout/item_home_recent_note_0".equals(tag)) {
          return new ItemHomeRecentNoteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_home_recent_note is invalid. Received: "));
      }
      case  329: {
        if ("layout/item_lang_0".equals(tag)) {
          return new ItemLangBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_lang is invalid. Received: "));
      }
      case  330: {
        if ("layout/item_main_bottom_tab_0".equals(tag)) {
          return new ItemMainBottomTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_main_bottom_tab is invalid. Received: "));
      }
      case  331: {
        if ("layout/item_order_list_0".equals(tag)) {
          return new ItemOrderListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_order_list is invalid. Received: "));
      }
      case  332: {
        if ("layout/item_realtime_stt_keypoints_0".equals(tag)) {
          return new ItemRealtimeSttKeypointsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_realtime_stt_keypoints is invalid. Received: "));
      }
      case  333: {
        if ("layout/item_realtime_stt_keypoints_edit_0".equals(tag)) {
          return new ItemRealtimeSttKeypointsEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_realtime_stt_keypoints_edit is invalid. Received: "));
      }
      // Ids 332 to 335 cover the realtime stt items and ids 345 to 350 cover the stt items. The
      // two groups are kept apart, so each layout keeps its own binding class even where names
      // overlap.
      case  334: {
        if ("layout/item_realtime_stt_result_content_edit_0".equals(tag)) {
          return new ItemRealtimeSttResultContentEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_realtime_stt_result_content_edit is invalid. Received: "));
      }
      case  335: {
        if ("layout/item_realtime_stt_source_0".equals(tag)) {
          return new ItemRealtimeSttSourceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_realtime_stt_source is invalid. Received: "));
      }
      case  336: {
        if ("layout/item_rec_font_0".equals(tag)) {
          return new ItemRecFontBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_rec_font is invalid. Received: "));
      }
      case  337: {
        if ("layout/item_report_reason_b_0".equals(tag)) {
          // The banner cases are ordered item_create_banner, then agent, then story. That differs
          // from the import order, so the id is what picks the class, not the position of the
          // import.
          return new ItemReportReasonBBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_report_reason_b is invalid. Received: "));
      }
      case  338: {
        if ("layout/item_scene_detail_0".equals(tag)) {
          return new ItemSceneDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_scene_detail is invalid. Received: "));
      }
      case  339: {
        if ("layout/item_script_edit_block_0".equals(tag)) {
          return new ItemScriptEditBlockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_script_edit_block is invalid. Received: "));
      }
      case  340: {
        if ("layout/item_speaker_0".equals(tag)) {
          return new ItemSpeakerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_speaker is invalid. Received: "));
      }
      case  341: {
        if ("layout/item_speech_text_recent_record_0".equals(tag)) {
          return new ItemSpeechTextRecentRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_speech_text_recent_record is invalid. Received: "));
      }
      case  342: {
        if ("layout/item_speed_0".equals(tag)) {
          return new ItemSpeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_speed is invalid. Received: "));
      }
      case  343: {
        if ("layout/item_storyboard_image_0".equals(tag)) {
          return new ItemStoryboardImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_storyboard_image is invalid. Received: "));
      }
      case  344: {
        if ("layout/item_storyboard_thumb_0".equals(tag)) {
          return new ItemStoryboardThumbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_storyboard_thumb is invalid. Received: "));
      }
      case  345: {
        if ("layout/item_stt_edit_multi_speaker_0".equals(tag)) {
          return new ItemSttEditMultiSpeakerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_edit_multi_speaker is invalid. Received: "));
      }
      case  346: {
        if ("layout/item_stt_multi_speaker_0".equals(tag)) {
          return new ItemSttMultiSpeakerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_multi_speaker is invalid. Received: "));
      }
      case  347: {
        if ("layout/item_stt_result_content_0".equals(tag)) {
          return new ItemSttResultContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_result_content is invalid. Received: "));
      }
      case  348: {
        if ("layout/item_stt_result_content_edit_0".equals(tag)) {
          return new ItemSttResultContentEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_result_content_edit is invalid. Received: "));
      }
      case  349: {
        if ("layout/item_stt_result_trans_language_0".equals(tag)) {
          return new ItemSttResultTransLanguageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_result_trans_language is invalid. Received: "));
      }
      case  350: {
        if ("layout/item_stt_template_0".equals(tag)) {
          return new ItemSttTemplateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_template is invalid. Received: "));
      }
    }
    // Reached only when internalId is outside 301 to 350. A null return means this chunk has no
    // binding for the id, so a caller holding other chunks can try the next range; it does not
    // signal a bad tag, which always throws instead.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. Adding a third dependency works
    // either way, since ArrayList grows, but the pair should stay consistent.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is listed so that bindings and BR ids defined in that library
    // resolve through this mapper too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The account module's mapper is a dependency, so its layouts can be bound even though none of
    // them appear in the switch above.
    result.add(new com.dratalor.account.main.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String localizedName = (String) BrKeyLookup.keys.get(localId);
    // An id with no entry gives whatever the lookup returns for a missing key. That value is
    // passed through unchanged rather than replaced with a default.
    return localizedName;
  }

}

package com.melvovan.reccloud;

import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBindingImpl;
import com.melvovan.reccloud.databinding.FragmentProjectBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsEditBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailSourceBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeKeypointsBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeSourceBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeSttBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRealtimeSttExportContentBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRecBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRecCloudMediaLibBindingImpl;
import com.melvovan.reccloud.databinding.FragmentRecExplainBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSpaceAllBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSpaceBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSpaceNewBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSpeechTextBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSpeechTextNoteBindingImpl;
import com.melvovan.reccloud.databinding.FragmentStPolishingSummaryEditBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttContentBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttEditContentBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttEditContentMultiBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttEditSummaryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttExportContentBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttExportFileBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttExportLinkBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttPolishContentBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttPolishMultiBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttSourceContentBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSttTemplatePreviewBindingImpl;
import com.melvovan.reccloud.databinding.FragmentSubtitleRemoveHistoryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentTextVideoLongBindingImpl;
import com.melvovan.reccloud.databinding.FragmentTextVideoLongGenerateBindingImpl;
import com.melvovan.reccloud.databinding.FragmentTextVideoShortBindingImpl;
import com.melvovan.reccloud.databinding.FragmentTextVideoShortGenerateBindingImpl;
import com.melvovan.reccloud.databinding.FragmentTvCreateHistoryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentVideoBindingImpl;
import com.melvovan.reccloud.databinding.FragmentVideoLibBindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo1BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo2BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo3BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo4BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo5BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo6BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo7BindingImpl;
import com.melvovan.reccloud.databinding.FragmentAlmeVo8BindingImpl;
import com.melvovan.reccloud.databinding.FragmentWebviewCardBindingImpl;
import com.melvovan.reccloud.databinding.FragmentYoutubeHistoryBindingImpl;
import com.melvovan.reccloud.databinding.FragmentYoutubeSourceBindingImpl;
import com.melvovan.reccloud.databinding.FragmentYoutubeSummaryBindingImpl;
import com.melvovan.reccloud.databinding.HomeActivitySummarySumMostBindingImpl;

/**
 * Maps a layout id to its generated binding class. Each id accepts exactly one tag string, and the
 * id-to-layout pairs in this switch must stay in step with the layout ids the rest of the mapper
 * hands in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 201..250 after checking the root view's tag.
    public static ViewDataBinding createLayoutBinding3(DataBindingComponent dataBindingComponent, View view, int i, Object obj) {
        // Only ids 201 through 250 are handled here; each of the 50 cases covers one layout. Any
        // other value falls to the default branch and yields null instead of throwing, so a caller
        // can tell "not in this range" apart from "wrong tag".
        switch (i) {
            // The cases run in alphabetical order of layout name, from fragment_new_webview_card
            // at 201 to home_activity_summary_sum_most at 250. Inserting a layout into the middle
            // shifts every later id by one, so each case label and tag below it must move
            // together.
            case 201:
                // The literal is on the left of equals, so a null or non-String tag gives false
                // and reaches the throw below rather than a NullPointerException. The binding is
                // built only when the tag names this exact layout, so a view inflated from a
                // different layout never gets wrapped by the wrong binding class.
                if ("layout/fragment_new_webview_card_0".equals(obj)) {
                    return new FragmentNewWebviewCardBindingImpl(dataBindingComponent, view);
                }
                // A mismatched tag is reported with the received value in the message, so a caller
                // sees both the layout expected for this id and the tag actually found.
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_new_webview_card is invalid. Received: "));
            case 202:
                if ("layout/fragment_project_0".equals(obj)) {
                    return new FragmentProjectBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_project is invalid. Received: "));
            case 203:
                if ("layout/fragment_realtime_detail_keypoints_0".equals(obj)) {
                    return new FragmentRealtimeDetailKeypointsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_detail_keypoints is invalid. Received: "));
            case 204:
                if ("layout/fragment_realtime_detail_keypoints_edit_0".equals(obj)) {
                    return new FragmentRealtimeDetailKeypointsEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_detail_keypoints_edit is invalid. Received: "));
            case 205:
                if ("layout/fragment_realtime_detail_source_0".equals(obj)) {
                    return new FragmentRealtimeDetailSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_detail_source is invalid. Received: "));
            case 206:
                if ("layout/fragment_realtime_keypoints_0".equals(obj)) {
                    return new FragmentRealtimeKeypointsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_keypoints is invalid. Received: "));
            case 207:
                if ("layout/fragment_realtime_source_0".equals(obj)) {
                    return new FragmentRealtimeSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_source is invalid. Received: "));
            case 208:
                if ("layout/fragment_realtime_stt_0".equals(obj)) {
                    return new FragmentRealtimeSttBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_stt is invalid. Received: "));
            case 209:
                if ("layout/fragment_realtime_stt_export_content_0".equals(obj)) {
                    return new FragmentRealtimeSttExportContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_realtime_stt_export_content is invalid. Received: "));
            // The fragment_rec tag here must not be confused with the longer
            // fragment_rec_cloud_media_lib and fragment_rec_explain tags in the next two cases.
            // equals compares whole strings, so a shared prefix never matches the wrong case.
            case 210:
                if ("layout/fragment_rec_0".equals(obj)) {
                    return new FragmentRecBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_rec is invalid. Received: "));
            case 211:
                if ("layout/fragment_rec_cloud_media_lib_0".equals(obj)) {
                    return new FragmentRecCloudMediaLibBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_rec_cloud_media_lib is invalid. Received: "));
            case 212:
                if ("layout/fragment_rec_explain_0".equals(obj)) {
                    return new FragmentRecExplainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_rec_explain is invalid. Received: "));
            // fragment_space, fragment_space_all and fragment_space_new are separate layouts with
            // separate ids and binding classes. A tag carrying one of these names is rejected by
            // the other two cases.
            case 213:
                if ("layout/fragment_space_0".equals(obj)) {
                    return new FragmentSpaceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_space is invalid. Received: "));
            case 214:
                if ("layout/fragment_space_all_0".equals(obj)) {
                    return new FragmentSpaceAllBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_space_all is invalid. Received: "));
            case 215:
                if ("layout/fragment_space_new_0".equals(obj)) {
                    return new FragmentSpaceNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_space_new is invalid. Received: "));
            case 216:
                if ("layout/fragment_speech_text_0".equals(obj)) {
                    return new FragmentSpeechTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_speech_text is invalid. Received: "));
            case 217:
                if ("layout/fragment_speech_text_note_0".equals(obj)) {
                    return new FragmentSpeechTextNoteBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_speech_text_note is invalid. Received: "));
            case 218:
                if ("layout/fragment_st_polishing_summary_edit_0".equals(obj)) {
                    return new FragmentStPolishingSummaryEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_st_polishing_summary_edit is invalid. Received: "));
            case 219:
                if ("layout/fragment_stt_content_0".equals(obj)) {
                    return new FragmentSttContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_content is invalid. Received: "));
            // The single and multi variants of stt_edit_content (220 and 221) are distinct
            // layouts. Passing id 220 with the multi tag throws instead of falling through to 221.
            case 220:
                if ("layout/fragment_stt_edit_content_0".equals(obj)) {
                    return new FragmentSttEditContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_edit_content is invalid. Received: "));
            case 221:
                if ("layout/fragment_stt_edit_content_multi_0".equals(obj)) {
                    return new FragmentSttEditContentMultiBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_edit_content_multi is invalid. Received: "));
            case 222:
                if ("layout/fragment_stt_edit_summary_0".equals(obj)) {
                    return new FragmentSttEditSummaryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_edit_summary is invalid. Received: "));
            case 223:
                if ("layout/fragment_stt_export_content_0".equals(obj)) {
                    return new FragmentSttExportContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_export_content is invalid. Received: "));
            case 224:
                if ("layout/fragment_stt_export_file_0".equals(obj)) {
                    return new FragmentSttExportFileBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_export_file is invalid. Received: "));
            case 225:
                if ("layout/fragment_stt_export_link_0".equals(obj)) {
                    return new FragmentSttExportLinkBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_export_link is invalid. Received: "));
            case 226:
                if ("layout/fragment_stt_polish_content_0".equals(obj)) {
                    return new FragmentSttPolishContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_polish_content is invalid. Received: "));
            case 227:
                if ("layout/fragment_stt_polish_multi_0".equals(obj)) {
                    return new FragmentSttPolishMultiBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_polish_multi is invalid. Received: "));
            case 228:
                if ("layout/fragment_stt_source_content_0".equals(obj)) {
                    return new FragmentSttSourceContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_source_content is invalid. Received: "));
            case 229:
                if ("layout/fragment_stt_template_preview_0".equals(obj)) {
                    return new FragmentSttTemplatePreviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_stt_template_preview is invalid. Received: "));
            case 230:
                if ("layout/fragment_subtitle_remove_history_0".equals(obj)) {
                    return new FragmentSubtitleRemoveHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_subtitle_remove_history is invalid. Received: "));
            case 231:
                if ("layout/fragment_text_video_long_0".equals(obj)) {
                    return new FragmentTextVideoLongBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_text_video_long is invalid. Received: "));
            case 232:
                if ("layout/fragment_text_video_long_generate_0".equals(obj)) {
                    return new FragmentTextVideoLongGenerateBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_text_video_long_generate is invalid. Received: "));
            case 233:
                if ("layout/fragment_text_video_short_0".equals(obj)) {
                    return new FragmentTextVideoShortBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_text_video_short is invalid. Received: "));
            case 234:
                if ("layout/fragment_text_video_short_generate_0".equals(obj)) {
                    return new FragmentTextVideoShortGenerateBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_text_video_short_generate is invalid. Received: "));
            case 235:
                if ("layout/fragment_tv_create_history_0".equals(obj)) {
                    return new FragmentTvCreateHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_tv_create_history is invalid. Received: "));
            case 236:
                if ("layout/fragment_video_0".equals(obj)) {
                    return new FragmentVideoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_video is invalid. Received: "));
            case 237:
                if ("layout/fragment_video_lib_0".equals(obj)) {
                    return new FragmentVideoLibBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_video_lib is invalid. Received: "));
            // The eight web card layouts occupy 238 through 245 in numeric order, card1 at 238 up
            // to card8 at 245. Each id is its card number plus 237, for example card5 is 242.
            case 238:
                if ("layout/fragment_web_card1_0".equals(obj)) {
                    return new FragmentAlmeVo1BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card1 is invalid. Received: "));
            case 239:
                if ("layout/fragment_web_card2_0".equals(obj)) {
                    return new FragmentAlmeVo2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card2 is invalid. Received: "));
            case 240:
                if ("layout/fragment_web_card3_0".equals(obj)) {
                    return new FragmentAlmeVo3BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card3 is invalid. Received: "));
            case 241:
                if ("layout/fragment_web_card4_0".equals(obj)) {
                    return new FragmentAlmeVo4BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card4 is invalid. Received: "));
            case 242:
                if ("layout/fragment_web_card5_0".equals(obj)) {
                    return new FragmentAlmeVo5BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card5 is invalid. Received: "));
            case 243:
                if ("layout/fragment_web_card6_0".equals(obj)) {
                    return new FragmentAlmeVo6BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card6 is invalid. Received: "));
            case 244:
                if ("layout/fragment_web_card7_0".equals(obj)) {
                    return new FragmentAlmeVo7BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card7 is invalid. Received: "));
            case 245:
                if ("layout/fragment_web_card8_0".equals(obj)) {
                    return new FragmentAlmeVo8BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_web_card8 is invalid. Received: "));
            // fragment_webview_card at 246 is a different layout from fragment_new_webview_card at
            // 201. The two ids and tags must not be swapped.
            case 246:
                if ("layout/fragment_webview_card_0".equals(obj)) {
                    return new FragmentWebviewCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_webview_card is invalid. Received: "));
            case 247:
                if ("layout/fragment_youtube_history_0".equals(obj)) {
                    return new FragmentYoutubeHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_youtube_history is invalid. Received: "));
            case 248:
                if ("layout/fragment_youtube_source_0".equals(obj)) {
                    return new FragmentYoutubeSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_youtube_source is invalid. Received: "));
            case 249:
                if ("layout/fragment_youtube_summary_0".equals(obj)) {
                    return new FragmentYoutubeSummaryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for fragment_youtube_summary is invalid. Received: "));
            // This is the last id in this range and the only one here whose tag does not start
            // with fragment_. It still follows the same layout/<name>_0 tag pattern as the other
            // cases.
            case 250:
                if ("layout/home_activity_summary_sum_most_0".equals(obj)) {
                    return new HomeActivitySummarySumMostBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(obj, "The tag for home_activity_summary_sum_most is invalid. Received: "));
            // A null return here means the id belongs to no layout in this range. It says nothing
            // about the tag, which is not checked on this path.
            default:
                return null;
        }
    }

}

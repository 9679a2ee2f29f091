/*
 * Prepares a map keyed by layout tag strings, with Android layout resource ids as values, during
 * class initialization; other code reads it through the public static field. A layout's tag is its
 * resource name wrapped as "layout/<name>_0", so R.layout.activity_main goes with
 * "layout/activity_main_0". The static block walks the layouts in ascending name order, two at a
 * time. Each call hands two id/tag couples plus the shared map to a_2.D, and the one leftover
 * couple goes in by a direct put. The field initializer creates the map before the block runs, and
 * the block runs once per class load.
 */
package app.binding;

import androidx.compose.runtime.changelist.a_2;

import com.melvovan.reccloud.R;

import java.util.HashMap;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly. Callers
 * reach the data only through layoutTags. Class initialization, which runs the static block, is
 * triggered at the latest by the first access to that field.
 */
public abstract class LayoutTagMap {
    /**
     * Created with initial capacity 477, which equals the number of tag/id couples written in the
     * static block: 238 calls to a_2.D with two couples each give 476, and the direct put at the
     * end adds one. Because the HashMap type is raw, get returns Object and a reader must cast to
     * Integer; a tag that is not present yields null rather than an error. final pins only the
     * reference, so the public map stays mutable and any code holding it can add, replace or
     * remove entries after initialization.
     */
    public static final HashMap layoutTags = new HashMap<>(477);

    static {
        // Static initializer, run once when the JVM initializes the class, after the field
        // initializer has created the map. Each call below takes five arguments in a fixed order:
        // the first layout id, the map, the tag for that first id, the second layout id, and the
        // tag for the second id. The map sits between the first id and its tag, so the two couples
        // are not laid out alike. Here R.layout.activity_ai_video goes with
        // "layout/activity_ai_video_0", and R.layout.activity_ai_video_image_preview goes with
        // "layout/activity_ai_video_image_preview_0".
        a_2.D(R.layout.activity_ai_video, layoutTags, "layout/activity_ai_video_0",
                R.layout.activity_ai_video_image_preview, "layout/activity_ai_video_image_preview_0");
        // Couples are paired strictly by position in the sorted list, not by feature:
        // activity_ai_video_preview and activity_audio_record share this call only because they
        // are next to each other by name. A tag put in the wrong argument slot would sit beside
        // the call's other id. Nothing in this block compares a tag with the name of its id, so
        // such a swap would pass without notice here.
        a_2.D(R.layout.activity_ai_video_preview, layoutTags, "layout/activity_ai_video_preview_0",
                R.layout.activity_audio_record, "layout/activity_audio_record_0");
        a_2.D(R.layout.activity_audio_record_new, layoutTags, "layout/activity_audio_record_new_0",
                R.layout.activity_choose_dance_style, "layout/activity_choose_dance_style_0");
        a_2.D(R.layout.activity_coupon_code, layoutTags, "layout/activity_coupon_code_0",
                R.layout.activity_crop, "layout/activity_crop_0");
        a_2.D(R.layout.activity_custom_img_to_video, layoutTags, "layout/activity_custom_img_to_video_0",
                R.layout.activity_img_to_video, "layout/activity_img_to_video_0");
        // activity_main sorts before activity_main_new because a name that is a prefix of another
        // comes first. Their tags, "layout/activity_main_0" and "layout/activity_main_new_0", are
        // distinct strings. HashMap matches whole keys by equals, so a lookup with one tag never
        // finds the other, even though the layout names overlap.
        a_2.D(R.layout.activity_main, layoutTags, "layout/activity_main_0",
                R.layout.activity_main_new, "layout/activity_main_new_0");
        a_2.D(R.layout.activity_new_video_replica, layoutTags, "layout/activity_new_video_replica_0",
                R.layout.activity_new_year_gift, "layout/activity_new_year_gift_0");
        a_2.D(R.layout.activity_orderlist, layoutTags, "layout/activity_orderlist_0",
                R.layout.activity_privacy_and_safe, "layout/activity_privacy_and_safe_0");
        a_2.D(R.layout.activity_prm_manage, layoutTags, "layout/activity_prm_manage_0",
                R.layout.activity_realtime_rec, "layout/activity_realtime_rec_0");
        a_2.D(R.layout.activity_realtime_stt_content_edit, layoutTags, "layout/activity_realtime_stt_content_edit_0",
                R.layout.activity_realtime_stt_detail, "layout/activity_realtime_stt_detail_0");
        a_2.D(R.layout.activity_rec_guide, layoutTags, "layout/activity_rec_guide_0",
                R.layout.activity_rec_start, "layout/activity_rec_start_0");
        a_2.D(R.layout.activity_speech_text_choose_type, layoutTags, "layout/activity_speech_text_choose_type_0",
                R.layout.activity_speech_text_history_list, "layout/activity_speech_text_history_list_0");
        a_2.D(R.layout.activity_speech_text_history_list_main, layoutTags, "layout/activity_speech_text_history_list_main_0",
                R.layout.activity_speech_text_preview, "layout/activity_speech_text_preview_0");
        a_2.D(R.layout.activity_speech_text_result, layoutTags, "layout/activity_speech_text_result_0",
                R.layout.activity_stt_content_edit, "layout/activity_stt_content_edit_0");
        a_2.D(R.layout.activity_stt_template_preview, layoutTags, "layout/activity_stt_template_preview_0",
                R.layout.activity_text_long_video_detail, "layout/activity_text_long_video_detail_0");
        a_2.D(R.layout.activity_text_long_video_scenes, layoutTags, "layout/activity_text_long_video_scenes_0",
                R.layout.activity_text_video, "layout/activity_text_video_0");
        a_2.D(R.layout.activity_tools_chat_demo, layoutTags, "layout/activity_tools_chat_demo_0",
                R.layout.activity_video_edit, "layout/activity_video_edit_0");
        a_2.D(R.layout.activity_video_generate_template, layoutTags, "layout/activity_video_generate_template_0",
                R.layout.activity_video_generate_template_preview, "layout/activity_video_generate_template_preview_0");
        // The tag copies the resource name letter for letter, here
        // activity_video_subtilies_preview, so both sides of a couple must be spelled the same. A
        // reader looking up a tag built from any other spelling gets null. Renaming the layout
        // resource changes the R.layout field name, which stops this line compiling until the id
        // is updated. The tag, however, is plain text and keeps its old value unless it is edited
        // too.
        a_2.D(R.layout.activity_video_replica, layoutTags, "layout/activity_video_replica_0",
                R.layout.activity_video_subtilies_preview, "layout/activity_video_subtilies_preview_0");
        a_2.D(R.layout.activity_video_subtitle_remove, layoutTags, "layout/activity_video_subtitle_remove_0",
                R.layout.activity_video_subtitles, "layout/activity_video_subtitles_0");
        a_2.D(R.layout.activity_video_subtitles_black, layoutTags, "layout/activity_video_subtitles_black_0",
                R.layout.activity_video_tran_edit, "layout/activity_video_tran_edit_0");
        a_2.D(R.layout.activity_video_tran_edit_more, layoutTags, "layout/activity_video_tran_edit_more_0",
                R.layout.activity_video_translate, "layout/activity_video_translate_0");
        a_2.D(R.layout.activity_video_translate_type_guide, layoutTags, "layout/activity_video_translate_type_guide_0",
                R.layout.activity_web, "layout/activity_web_0");
        a_2.D(R.layout.activity_webview_card, layoutTags, "layout/activity_webview_card_0",
                R.layout.activity_year_summary_start, "layout/activity_year_summary_start_0");
        // Pairs cross name groups freely: the last activity_ layout shares this call with
        // ai_base_fragment_text_video. Because pairing follows position, inserting one layout into
        // the sorted list shifts the partner of every later layout by one slot. With 478 couples
        // the count would turn even, leaving no single couple for the direct put at the end.
        // Removing one layout flips the parity the same way, and in both cases the count no longer
        // equals the map's initial capacity of 477.
        a_2.D(R.layout.activity_youtube_summary, layoutTags, "layout/activity_youtube_summary_0",
                R.layout.ai_base_fragment_text_video, "layout/ai_base_fragment_text_video_0");
        // ai_senior_text_video and cutout_bg_color_picker_fragment carry none of the activity_,
        // dialog_ or fragment_ prefixes, yet their tags follow the same "layout/<name>_0" form.
        // The keys depend only on the resource name, whatever its leading word.
        a_2.D(R.layout.ai_senior_text_video, layoutTags, "layout/ai_senior_text_video_0",
                R.layout.cutout_bg_color_picker_fragment, "layout/cutout_bg_color_picker_fragment_0");
        // cutout_input_color_value closes the cutout_ names, and dialog_account_blocked_communal
        // opens the dialog_ run, which continues down to dialog_year_summary. The group boundary
        // falls inside a call, another case where a call's two couples are unrelated by name.
        a_2.D(R.layout.cutout_input_color_value, layoutTags, "layout/cutout_input_color_value_0",
                R.layout.dialog_account_blocked_communal, "layout/dialog_account_blocked_communal_0");
        a_2.D(R.layout.dialog_agent_advanced_creation_agreement, layoutTags, "layout/dialog_agent_advanced_creation_agreement_0",
                R.layout.dialog_agent_advanced_creation_risk, "layout/dialog_agent_advanced_creation_risk_0");
        a_2.D(R.layout.dialog_agent_advanced_creation_yearly_vip_required, layoutTags, "layout/dialog_agent_advanced_creation_yearly_vip_required_0",
                R.layout.dialog_agent_material_add, "layout/dialog_agent_material_add_0");
        a_2.D(R.layout.dialog_agent_material_library, layoutTags, "layout/dialog_agent_material_library_0",
                R.layout.dialog_agent_sensitive_content, "layout/dialog_agent_sensitive_content_0");
        a_2.D(R.layout.dialog_agent_video_preview, layoutTags, "layout/dialog_agent_video_preview_0",
                R.layout.dialog_ai_chat, "layout/dialog_ai_chat_0");
        a_2.D(R.layout.dialog_ai_note, layoutTags, "layout/dialog_ai_note_0",
                R.layout.dialog_ai_polishing, "layout/dialog_ai_polishing_0");
        a_2.D(R.layout.dialog_ai_video_prompt_expand, layoutTags, "layout/dialog_ai_video_prompt_expand_0",
                R.layout.dialog_audio_record, "layout/dialog_audio_record_0");
        a_2.D(R.layout.dialog_character_portrait, layoutTags, "layout/dialog_character_portrait_0",
                R.layout.dialog_common_del_b, "layout/dialog_common_del_b_0");
        a_2.D(R.layout.dialog_common_loading, layoutTags, "layout/dialog_common_loading_0",
                R.layout.dialog_common_progress_loading, "layout/dialog_common_progress_loading_0");
        a_2.D(R.layout.dialog_common_tips_b, layoutTags, "layout/dialog_common_tips_b_0",
                R.layout.dialog_communal, "layout/dialog_communal_0");
        // dialog_communal, dialog_communal_black and dialog_communal_del_ai are separate resources
        // with their own ids and tags, such as "layout/dialog_communal_black_0". Nothing in the
        // map links a suffixed name to a shorter one: each is its own key, and a lookup for one
        // never falls back to another.
        a_2.D(R.layout.dialog_communal_black, layoutTags, "layout/dialog_communal_black_0",
                R.layout.dialog_communal_del_ai, "layout/dialog_communal_del_ai_0");
        a_2.D(R.layout.dialog_communal_del_ai_b, layoutTags, "layout/dialog_communal_del_ai_b_0",
                R.layout.dialog_communal_vtran_del, "layout/dialog_communal_vtran_del_0");
        a_2.D(R.layout.dialog_dance_media_import, layoutTags, "layout/dialog_dance_media_import_0",
                R.layout.dialog_dance_tips, "layout/dialog_dance_tips_0");
        a_2.D(R.layout.dialog_erro_tips, layoutTags, "layout/dialog_erro_tips_0",
                R.layout.dialog_fonts_manage, "layout/dialog_fonts_manage_0");
        // Names such as dialog_fragment_ai_tips keep both the dialog_ and fragment_ words in one
        // tag, "layout/dialog_fragment_ai_tips_0". They sort inside the dialog_ run after
        // dialog_fonts_manage, because 'o' comes before 'r'. That places them well away from the
        // fragment_ names, which begin at fragment_ai_polishing.
        a_2.D(R.layout.dialog_fragment_ai_tips, layoutTags, "layout/dialog_fragment_ai_tips_0",
                R.layout.dialog_fragment_buy, "layout/dialog_fragment_buy_0");
        a_2.D(R.layout.dialog_fragment_buy_just, layoutTags, "layout/dialog_fragment_buy_just_0",
                R.layout.dialog_fragment_buy_share, "layout/dialog_fragment_buy_share_0");
        a_2.D(R.layout.dialog_fragment_buy_share_point, layoutTags, "layout/dialog_fragment_buy_share_point_0",
                R.layout.dialog_fragment_buy_vip_black, "layout/dialog_fragment_buy_vip_black_0");
        a_2.D(R.layout.dialog_fragment_check_file, layoutTags, "layout/dialog_fragment_check_file_0",
                R.layout.dialog_fragment_check_point, "layout/dialog_fragment_check_point_0");
        a_2.D(R.layout.dialog_fragment_check_point_black, layoutTags, "layout/dialog_fragment_check_point_black_0",
                R.layout.dialog_fragment_check_point_tips, "layout/dialog_fragment_check_point_tips_0");
        a_2.D(R.layout.dialog_fragment_check_wait, layoutTags, "layout/dialog_fragment_check_wait_0",
                R.layout.dialog_fragment_merge, "layout/dialog_fragment_merge_0");
        a_2.D(R.layout.dialog_fragment_merge_blake, layoutTags, "layout/dialog_fragment_merge_blake_0",
                R.layout.dialog_fragment_merge_tips, "layout/dialog_fragment_merge_tips_0");
        a_2.D(R.layout.dialog_fragment_merge_ts, layoutTags, "layout/dialog_fragment_merge_ts_0",
                R.layout.dialog_fragment_mul_del, "layout/dialog_fragment_mul_del_0");
        a_2.D(R.layout.dialog_fragment_mul_del_b, layoutTags, "layout/dialog_fragment_mul_del_b_0",
                R.layout.dialog_fragment_permission_tips, "layout/dialog_fragment_permission_tips_0");
        a_2.D(R.layout.dialog_fragment_point_tips, layoutTags, "layout/dialog_fragment_point_tips_0",
                R.layout.dialog_fragment_policy_server, "layout/dialog_fragment_policy_server_0");
        a_2.D(R.layout.dialog_fragment_policy_share, layoutTags, "layout/dialog_fragment_policy_share_0",
                R.layout.dialog_fragment_process, "layout/dialog_fragment_process_0");
        a_2.D(R.layout.dialog_fragment_process_grey, layoutTags, "layout/dialog_fragment_process_grey_0",
                R.layout.dialog_fragment_process_ts, "layout/dialog_fragment_process_ts_0");
        a_2.D(R.layout.dialog_fragment_st_try_tips, layoutTags, "layout/dialog_fragment_st_try_tips_0",
                R.layout.dialog_fragment_store_reviews, "layout/dialog_fragment_store_reviews_0");
        a_2.D(R.layout.dialog_fragment_toast, layoutTags, "layout/dialog_fragment_toast_0",
                R.layout.dialog_fragment_toast_check, "layout/dialog_fragment_toast_check_0");
        a_2.D(R.layout.dialog_fragment_toast_new, layoutTags, "layout/dialog_fragment_toast_new_0",
                R.layout.dialog_fragment_update, "layout/dialog_fragment_update_0");
        a_2.D(R.layout.dialog_fragment_upload, layoutTags, "layout/dialog_fragment_upload_0",
                R.layout.dialog_img_to_video_loading, "layout/dialog_img_to_video_loading_0");
        a_2.D(R.layout.dialog_input_link, layoutTags, "layout/dialog_input_link_0",
                R.layout.dialog_link_summary, "layout/dialog_link_summary_0");
        // dialog_meida_and_audio_record_import and dialog_modle_choose are used as the resource
        // names stand, and their tags repeat them exactly. "meida" sorts before "modle" because
        // 'e' comes before 'o', which fixes their place in this pairing.
        a_2.D(R.layout.dialog_meida_and_audio_record_import, layoutTags, "layout/dialog_meida_and_audio_record_import_0",
                R.layout.dialog_modle_choose, "layout/dialog_modle_choose_0");
        // dialog_mul_bottom sorts before dialog_multi_speaker_role_manage because '_' (0x5F) is
        // below 't' (0x74) in the character order the list follows. The same rule places
        // dialog_rec_setting before dialog_recreate_scenes_img further down.
        a_2.D(R.layout.dialog_mul_bottom, layoutTags, "layout/dialog_mul_bottom_0",
                R.layout.dialog_multi_speaker_role_manage, "layout/dialog_multi_speaker_role_manage_0");
        a_2.D(R.layout.dialog_multi_speaker_role_setting, layoutTags, "layout/dialog_multi_speaker_role_setting_0",
                R.layout.dialog_multi_tts_choose_role, "layout/dialog_multi_tts_choose_role_0");
        a_2.D(R.layout.dialog_multi_vt_choose_role, layoutTags, "layout/dialog_multi_vt_choose_role_0",
                R.layout.dialog_multi_vt_manage_bottom_role, "layout/dialog_multi_vt_manage_bottom_role_0");
        a_2.D(R.layout.dialog_new_functions, layoutTags, "layout/dialog_new_functions_0",
                R.layout.dialog_password_input, "layout/dialog_password_input_0");
        a_2.D(R.layout.dialog_realtime_stt_back, layoutTags, "layout/dialog_realtime_stt_back_0",
                R.layout.dialog_realtime_stt_choose_language, "layout/dialog_realtime_stt_choose_language_0");
        a_2.D(R.layout.dialog_realtime_stt_error, layoutTags, "layout/dialog_realtime_stt_error_0",
                R.layout.dialog_realtime_stt_result_translate, "layout/dialog_realtime_stt_result_translate_0");
        a_2.D(R.layout.dialog_realtime_stt_text_output, layoutTags, "layout/dialog_realtime_stt_text_output_0",
                R.layout.dialog_rec_key_points, "layout/dialog_rec_key_points_0");
        a_2.D(R.layout.dialog_rec_setting, layoutTags, "layout/dialog_rec_setting_0",
                R.layout.dialog_recreate_scenes_img, "layout/dialog_recreate_scenes_img_0");
        a_2.D(R.layout.dialog_recreate_scenes_video, layoutTags, "layout/dialog_recreate_scenes_video_0",
                R.layout.dialog_report_ai, "layout/dialog_report_ai_0");
        a_2.D(R.layout.dialog_report_ai_black, layoutTags, "layout/dialog_report_ai_black_0",
                R.layout.dialog_request_floating_pms, "layout/dialog_request_floating_pms_0");
        a_2.D(R.layout.dialog_save_waiting, layoutTags, "layout/dialog_save_waiting_0",
                R.layout.dialog_scene_content_edit, "layout/dialog_scene_content_edit_0");
        a_2.D(R.layout.dialog_script_edit, layoutTags, "layout/dialog_script_edit_0",
                R.layout.dialog_share_disable, "layout/dialog_share_disable_0");
        a_2.D(R.layout.dialog_speaker_choose, layoutTags, "layout/dialog_speaker_choose_0",
                R.layout.dialog_speech_text_generate, "layout/dialog_speech_text_generate_0");
        a_2.D(R.layout.dialog_speech_text_import, layoutTags, "layout/dialog_speech_text_import_0",
                R.layout.dialog_speech_text_lang, "layout/dialog_speech_text_lang_0");
        a_2.D(R.layout.dialog_speech_text_language, layoutTags, "layout/dialog_speech_text_language_0",
                R.layout.dialog_speech_text_media_import, "layout/dialog_speech_text_media_import_0");
        a_2.D(R.layout.dialog_speech_text_output, layoutTags, "layout/dialog_speech_text_output_0",
                R.layout.dialog_speech_text_output_blake, "layout/dialog_speech_text_output_blake_0");
        a_2.D(R.layout.dialog_sst_trans, layoutTags, "layout/dialog_sst_trans_0",
                R.layout.dialog_st_summary_replace, "layout/dialog_st_summary_replace_0");
        // dialog_st_summary_retry_tips and dialog_storyboard_edit share a call because "st_" sorts
        // ahead of "sto": '_' is below the letters. The dialog_stt_ names follow on the next
        // lines, since 'o' is below 't'.
        a_2.D(R.layout.dialog_st_summary_retry_tips, layoutTags, "layout/dialog_st_summary_retry_tips_0",
                R.layout.dialog_storyboard_edit, "layout/dialog_storyboard_edit_0");
        a_2.D(R.layout.dialog_stt_edit_speaker, layoutTags, "layout/dialog_stt_edit_speaker_0",
                R.layout.dialog_stt_loading, "layout/dialog_stt_loading_0");
        a_2.D(R.layout.dialog_stt_result_chat, layoutTags, "layout/dialog_stt_result_chat_0",
                R.layout.dialog_stt_result_export, "layout/dialog_stt_result_export_0");
        a_2.D(R.layout.dialog_stt_result_translate, layoutTags, "layout/dialog_stt_result_translate_0",
                R.layout.dialog_subtitle_import_type, "layout/dialog_subtitle_import_type_0");
        a_2.D(R.layout.dialog_subtitle_remove_compare_preview, layoutTags, "layout/dialog_subtitle_remove_compare_preview_0",
                R.layout.dialog_subtitles_take_method, "layout/dialog_subtitles_take_method_0");
        a_2.D(R.layout.dialog_text_long_video_merge_waiting, layoutTags, "layout/dialog_text_long_video_merge_waiting_0",
                R.layout.dialog_text_long_video_waiting, "layout/dialog_text_long_video_waiting_0");
        a_2.D(R.layout.dialog_text_short_video_loading, layoutTags, "layout/dialog_text_short_video_loading_0",
                R.layout.dialog_text_speech_bg_music, "layout/dialog_text_speech_bg_music_0");
        a_2.D(R.layout.dialog_text_video_generate_setting, layoutTags, "layout/dialog_text_video_generate_setting_0",
                R.layout.dialog_text_video_prompt_optimize, "layout/dialog_text_video_prompt_optimize_0");
        a_2.D(R.layout.dialog_text_video_watermark_setting, layoutTags, "layout/dialog_text_video_watermark_setting_0",
                R.layout.dialog_tran_content_edit, "layout/dialog_tran_content_edit_0");
        a_2.D(R.layout.dialog_ts_content_edit, layoutTags, "layout/dialog_ts_content_edit_0",
                R.layout.dialog_ts_edit, "layout/dialog_ts_edit_0");
        a_2.D(R.layout.dialog_tts_audio_import, layoutTags, "layout/dialog_tts_audio_import_0",
                R.layout.dialog_tts_audio_setting, "layout/dialog_tts_audio_setting_0");
        a_2.D(R.layout.dialog_tv_choose_language, layoutTags, "layout/dialog_tv_choose_language_0",
                R.layout.dialog_tv_edit, "layout/dialog_tv_edit_0");
        a_2.D(R.layout.dialog_upload_rec_file, layoutTags, "layout/dialog_upload_rec_file_0",
                R.layout.dialog_video_cap, "layout/dialog_video_cap_0");
        a_2.D(R.layout.dialog_video_replica_generate_setting, layoutTags, "layout/dialog_video_replica_generate_setting_0",
                R.layout.dialog_video_replica_intro, "layout/dialog_video_replica_intro_0");
        a_2.D(R.layout.dialog_video_storyboard_edit, layoutTags, "layout/dialog_video_storyboard_edit_0",
                R.layout.dialog_video_sub_language_new, "layout/dialog_video_sub_language_new_0");
        a_2.D(R.layout.dialog_video_sub_mul, layoutTags, "layout/dialog_video_sub_mul_0",
                R.layout.dialog_video_subtitle_remove, "layout/dialog_video_subtitle_remove_0");
        a_2.D(R.layout.dialog_video_tran, layoutTags, "layout/dialog_video_tran_0",
                R.layout.dialog_video_tran_com, "layout/dialog_video_tran_com_0");
        a_2.D(R.layout.dialog_video_tran_import, layoutTags, "layout/dialog_video_tran_import_0",
                R.layout.dialog_video_tran_merge_again, "layout/dialog_video_tran_merge_again_0");
        a_2.D(R.layout.dialog_video_tran_source, layoutTags, "layout/dialog_video_tran_source_0",
                R.layout.dialog_vt_modify_voice, "layout/dialog_vt_modify_voice_0");
        a_2.D(R.layout.dialog_vt_upload_black, layoutTags, "layout/dialog_vt_upload_black_0",
                R.layout.dialog_vt_voice_setting, "layout/dialog_vt_voice_setting_0");
        a_2.D(R.layout.dialog_watermark_remove_compare, layoutTags, "layout/dialog_watermark_remove_compare_0",
                R.layout.dialog_year_summary, "layout/dialog_year_summary_0");
        // fragment_ai_polishing opens the fragment_ run in the first slot of this call, so unlike
        // the dialog_ run it starts on a call boundary. The run continues through
        // fragment_youtube_summary, which then shares its call with the first home_ layout.
        a_2.D(R.layout.fragment_ai_polishing, layoutTags, "layout/fragment_ai_polishing_0",
                R.layout.fragment_audio_lib, "layout/fragment_audio_lib_0");
        a_2.D(R.layout.fragment_create, layoutTags, "layout/fragment_create_0",
                R.layout.fragment_create_no_history, "layout/fragment_create_no_history_0");
        a_2.D(R.layout.fragment_history, layoutTags, "layout/fragment_history_0",
                R.layout.fragment_home, "layout/fragment_home_0");
        a_2.D(R.layout.fragment_media_preview, layoutTags, "layout/fragment_media_preview_0",
                R.layout.fragment_mine, "layout/fragment_mine_0");
        a_2.D(R.layout.fragment_new_webview_card, layoutTags, "layout/fragment_new_webview_card_0",
                R.layout.fragment_project, "layout/fragment_project_0");
        a_2.D(R.layout.fragment_realtime_detail_keypoints, layoutTags, "layout/fragment_realtime_detail_keypoints_0",
                R.layout.fragment_realtime_detail_keypoints_edit, "layout/fragment_realtime_detail_keypoints_edit_0");
        a_2.D(R.layout.fragment_realtime_detail_source, layoutTags, "layout/fragment_realtime_detail_source_0",
                R.layout.fragment_realtime_keypoints, "layout/fragment_realtime_keypoints_0");
        a_2.D(R.layout.fragment_realtime_source, layoutTags, "layout/fragment_realtime_source_0",
                R.layout.fragment_realtime_stt, "layout/fragment_realtime_stt_0");
        a_2.D(R.layout.fragment_realtime_stt_export_content, layoutTags, "layout/fragment_realtime_stt_export_content_0",
                R.layout.fragment_rec, "layout/fragment_rec_0");
        a_2.D(R.layout.fragment_rec_cloud_media_lib, layoutTags, "layout/fragment_rec_cloud_media_lib_0",
                R.layout.fragment_rec_explain, "layout/fragment_rec_explain_0");
        // fragment_space, fragment_space_all and fragment_space_new follow one another because the
        // bare name is a prefix of the other two, and "all" sorts below "new". Each still gets its
        // own "_0" tag, so "layout/fragment_space_0" is never a shortened form of the others.
        a_2.D(R.layout.fragment_space, layoutTags, "layout/fragment_space_0",
                R.layout.fragment_space_all, "layout/fragment_space_all_0");
        a_2.D(R.layout.fragment_space_new, layoutTags, "layout/fragment_space_new_0",
                R.layout.fragment_speech_text, "layout/fragment_speech_text_0");
        a_2.D(R.layout.fragment_speech_text_note, layoutTags, "layout/fragment_speech_text_note_0",
                R.layout.fragment_st_polishing_summary_edit, "layout/fragment_st_polishing_summary_edit_0");
        a_2.D(R.layout.fragment_stt_content, layoutTags, "layout/fragment_stt_content_0",
                R.layout.fragment_stt_edit_content, "layout/fragment_stt_edit_content_0");
        a_2.D(R.layout.fragment_stt_edit_content_multi, layoutTags, "layout/fragment_stt_edit_content_multi_0",
                R.layout.fragment_stt_edit_summary, "layout/fragment_stt_edit_summary_0");
        a_2.D(R.layout.fragment_stt_export_content, layoutTags, "layout/fragment_stt_export_content_0",
                R.layout.fragment_stt_export_file, "layout/fragment_stt_export_file_0");
        a_2.D(R.layout.fragment_stt_export_link, layoutTags, "layout/fragment_stt_export_link_0",
                R.layout.fragment_stt_polish_content, "layout/fragment_stt_polish_content_0");
        a_2.D(R.layout.fragment_stt_polish_multi, layoutTags, "layout/fragment_stt_polish_multi_0",
                R.layout.fragment_stt_source_content, "layout/fragment_stt_source_content_0");
        a_2.D(R.layout.fragment_stt_template_preview, layoutTags, "layout/fragment_stt_template_preview_0",
                R.layout.fragment_subtitle_remove_history, "layout/fragment_subtitle_remove_history_0");
        a_2.D(R.layout.fragment_text_video_long, layoutTags, "layout/fragment_text_video_long_0",
                R.layout.fragment_text_video_long_generate, "layout/fragment_text_video_long_generate_0");
        a_2.D(R.layout.fragment_text_video_short, layoutTags, "layout/fragment_text_video_short_0",
                R.layout.fragment_text_video_short_generate, "layout/fragment_text_video_short_generate_0");
        a_2.D(R.layout.fragment_tv_create_history, layoutTags, "layout/fragment_tv_create_history_0",
                R.layout.fragment_video, "layout/fragment_video_0");
        a_2.D(R.layout.fragment_video_lib, layoutTags, "layout/fragment_video_lib_0",
                R.layout.fragment_web_card1, "layout/fragment_web_card1_0");
        a_2.D(R.layout.fragment_web_card2, layoutTags, "layout/fragment_web_card2_0",
                R.layout.fragment_web_card3, "layout/fragment_web_card3_0");
        a_2.D(R.layout.fragment_web_card4, layoutTags, "layout/fragment_web_card4_0",
                R.layout.fragment_web_card5, "layout/fragment_web_card5_0");
        a_2.D(R.layout.fragment_web_card6, layoutTags, "layout/fragment_web_card6_0",
                R.layout.fragment_web_card7, "layout/fragment_web_card7_0");
        // The fragment_web_card names run from card1, in the second slot of an earlier call, to
        // card8 here, which shares this call with fragment_webview_card. After "fragment_web", '_'
        // sorts below 'v'. A trailing number stays inside the tag, as in
        // "layout/fragment_web_card8_0", with "_0" added after it, so the tag ends in "8_0" and
        // the suffix does not merge with the number.
        a_2.D(R.layout.fragment_web_card8, layoutTags, "layout/fragment_web_card8_0",
                R.layout.fragment_webview_card, "layout/fragment_webview_card_0");
        a_2.D(R.layout.fragment_youtube_history, layoutTags, "layout/fragment_youtube_history_0",
                R.layout.fragment_youtube_source, "layout/fragment_youtube_source_0");
        // home_activity_summary_sum_most starts the home_ run in the second slot. The run covers
        // home_activity_, home_dialog_, home_fragment_ and other home_ names through
        // home_vt_history_main. Their tags keep the home_ word, as in
        // "layout/home_activity_text_speech_0", so a reader must build a tag from the full
        // resource name, including that word.
        a_2.D(R.layout.fragment_youtube_summary, layoutTags, "layout/fragment_youtube_summary_0",
                R.layout.home_activity_summary_sum_most, "layout/home_activity_summary_sum_most_0");
        a_2.D(R.layout.home_activity_summary_sum_most_info, layoutTags, "layout/home_activity_summary_sum_most_info_0",
                R.layout.home_activity_text_speech, "layout/home_activity_text_speech_0");
        a_2.D(R.layout.home_activity_text_speech_new, layoutTags, "layout/home_activity_text_speech_new_0",
                R.layout.home_activity_text_video, "layout/home_activity_text_video_0");
        a_2.D(R.layout.home_ads_dialog, layoutTags, "layout/home_ads_dialog_0",
                R.layout.home_ai_function_dialog, "layout/home_ai_function_dialog_0");
        a_2.D(R.layout.home_audio_rec_note, layoutTags, "layout/home_audio_rec_note_0",
                R.layout.home_audio_rec_source, "layout/home_audio_rec_source_0");
        a_2.D(R.layout.home_audio_rec_summary, layoutTags, "layout/home_audio_rec_summary_0",
                R.layout.home_dialog_bg_music, "layout/home_dialog_bg_music_0");
        a_2.D(R.layout.home_dialog_choose_save, layoutTags, "layout/home_dialog_choose_save_0",
                R.layout.home_dialog_choose_tv_subtitles, "layout/home_dialog_choose_tv_subtitles_0");
        a_2.D(R.layout.home_dialog_choose_video_aspect, layoutTags, "layout/home_dialog_choose_video_aspect_0",
                R.layout.home_dialog_choose_video_bg, "layout/home_dialog_choose_video_bg_0");
        a_2.D(R.layout.home_dialog_choose_voice, layoutTags, "layout/home_dialog_choose_voice_0",
                R.layout.home_dialog_choose_vs_subtitles, "layout/home_dialog_choose_vs_subtitles_0");
        a_2.D(R.layout.home_dialog_choose_vt_subtitles, layoutTags, "layout/home_dialog_choose_vt_subtitles_0",
                R.layout.home_dialog_choose_vt_subtitles_bg, "layout/home_dialog_choose_vt_subtitles_bg_0");
        a_2.D(R.layout.home_dialog_choose_vt_subtitles_frame, layoutTags, "layout/home_dialog_choose_vt_subtitles_frame_0",
                R.layout.home_dialog_choose_vt_subtitles_text, "layout/home_dialog_choose_vt_subtitles_text_0");
        a_2.D(R.layout.home_dialog_import_type, layoutTags, "layout/home_dialog_import_type_0",
                R.layout.home_dialog_show_tv_bg, "layout/home_dialog_show_tv_bg_0");
        a_2.D(R.layout.home_dialog_tran_change_content, layoutTags, "layout/home_dialog_tran_change_content_0",
                R.layout.home_dialog_vioce_player, "layout/home_dialog_vioce_player_0");
        a_2.D(R.layout.home_dialog_vt_choose_voice, layoutTags, "layout/home_dialog_vt_choose_voice_0",
                R.layout.home_dialog_vtran_choose_lang, "layout/home_dialog_vtran_choose_lang_0");
        // home_fragment_more__edit_text_speech keeps its two underscores in the tag,
        // "layout/home_fragment_more__edit_text_speech_0". It sorts before its partner
        // home_fragment_more_text_speech because, after "home_fragment_more_", the next characters
        // are '_' and 't', and '_' is lower. A tag built with a single underscore would not equal
        // this key.
        a_2.D(R.layout.home_fragment_more__edit_text_speech, layoutTags, "layout/home_fragment_more__edit_text_speech_0",
                R.layout.home_fragment_more_text_speech, "layout/home_fragment_more_text_speech_0");
        a_2.D(R.layout.home_fragment_single_text_speech, layoutTags, "layout/home_fragment_single_text_speech_0",
                R.layout.home_input_note_content, "layout/home_input_note_content_0");
        a_2.D(R.layout.home_item_function_ai, layoutTags, "layout/home_item_function_ai_0",
                R.layout.home_keyword_ai, "layout/home_keyword_ai_0");
        a_2.D(R.layout.home_st_ai, layoutTags, "layout/home_st_ai_0",
                R.layout.home_st_ai_summary, "layout/home_st_ai_summary_0");
        a_2.D(R.layout.home_st_translate, layoutTags, "layout/home_st_translate_0",
                R.layout.home_subtitles_history_main, "layout/home_subtitles_history_main_0");
        a_2.D(R.layout.home_ts_merge_again_tips, layoutTags, "layout/home_ts_merge_again_tips_0",
                R.layout.home_ts_mul_merge_again_tips, "layout/home_ts_mul_merge_again_tips_0");
        a_2.D(R.layout.home_tv_create_history, layoutTags, "layout/home_tv_create_history_0",
                R.layout.home_tv_create_history_main, "layout/home_tv_create_history_main_0");
        a_2.D(R.layout.home_tv_dialog_choose_voice, layoutTags, "layout/home_tv_dialog_choose_voice_0",
                R.layout.home_upload_down_check, "layout/home_upload_down_check_0");
        // ite_stt_export_type lands between the home_ and item_ names. It follows home_ because
        // 'h' is below 'i', and it precedes item_ because, after the shared "ite", '_' is below
        // 'm'. Its tag keeps the name as written, "layout/ite_stt_export_type_0", so it is a
        // separate key from every item_ tag.
        a_2.D(R.layout.home_vt_history_main, layoutTags, "layout/home_vt_history_main_0",
                R.layout.ite_stt_export_type, "layout/ite_stt_export_type_0");
        // The item_ layouts run from item_advance_script_edit_block to item_youtube_source, taking
        // in the item_agent_, item_ai_video_, item_character_, item_chat_ and item_stt_ families
        // among others. Within a family the entries stay in name order, so
        // item_agent_history_record precedes item_agent_material_library. All item_agent_ names
        // precede item_ai_ because 'g' sorts below 'i'.
        a_2.D(R.layout.item_advance_script_edit_block, layoutTags, "layout/item_advance_script_edit_block_0",
                R.layout.item_agent_history_record, "layout/item_agent_history_record_0");
        a_2.D(R.layout.item_agent_material_library, layoutTags, "layout/item_agent_material_library_0",
                R.layout.item_agent_resolution_option, "layout/item_agent_resolution_option_0");
        a_2.D(R.layout.item_ai_video_add_image, layoutTags, "layout/item_ai_video_add_image_0",
                R.layout.item_ai_video_generation_message, "layout/item_ai_video_generation_message_0");
        a_2.D(R.layout.item_ai_video_image_preview_page, layoutTags, "layout/item_ai_video_image_preview_page_0",
                R.layout.item_ai_video_image_reference, "layout/item_ai_video_image_reference_0");
        a_2.D(R.layout.item_ai_video_message_reference_image, layoutTags, "layout/item_ai_video_message_reference_image_0",
                R.layout.item_ai_video_preview_page, "layout/item_ai_video_preview_page_0");
        a_2.D(R.layout.item_ai_video_selected_image, layoutTags, "layout/item_ai_video_selected_image_0",
                R.layout.item_ai_video_user_message, "layout/item_ai_video_user_message_0");
        a_2.D(R.layout.item_character_detail, layoutTags, "layout/item_character_detail_0",
                R.layout.item_character_edit_block, "layout/item_character_edit_block_0");
        a_2.D(R.layout.item_character_pager, layoutTags, "layout/item_character_pager_0",
                R.layout.item_character_thumb, "layout/item_character_thumb_0");
        a_2.D(R.layout.item_chat_ai_character, layoutTags, "layout/item_chat_ai_character_0",
                R.layout.item_chat_ai_loading, "layout/item_chat_ai_loading_0");
        a_2.D(R.layout.item_chat_ai_script, layoutTags, "layout/item_chat_ai_script_0",
                R.layout.item_chat_ai_storyboard, "layout/item_chat_ai_storyboard_0");
        a_2.D(R.layout.item_chat_ai_storyboard_videos, layoutTags, "layout/item_chat_ai_storyboard_videos_0",
                R.layout.item_chat_ai_text, "layout/item_chat_ai_text_0");
        a_2.D(R.layout.item_chat_ai_video, layoutTags, "layout/item_chat_ai_video_0",
                R.layout.item_chat_ai_video_config, "layout/item_chat_ai_video_config_0");
        a_2.D(R.layout.item_chat_ai_voice, layoutTags, "layout/item_chat_ai_voice_0",
                R.layout.item_chat_message_ai, "layout/item_chat_message_ai_0");
        a_2.D(R.layout.item_chat_message_user, layoutTags, "layout/item_chat_message_user_0",
                R.layout.item_chat_question, "layout/item_chat_question_0");
        a_2.D(R.layout.item_chat_user_text, layoutTags, "layout/item_chat_user_text_0",
                R.layout.item_create_banner, "layout/item_create_banner_0");
        // item_create_banner_agent and item_create_banner_story follow item_create_banner, which
        // closes the previous call. Both extend that base name, so they sort right after it, and
        // among themselves "agent" comes before "story".
        a_2.D(R.layout.item_create_banner_agent, layoutTags, "layout/item_create_banner_agent_0",
                R.layout.item_create_banner_story, "layout/item_create_banner_story_0");
        a_2.D(R.layout.item_create_tool, layoutTags, "layout/item_create_tool_0",
                R.layout.item_home_recent_note, "layout/item_home_recent_note_0");
        a_2.D(R.layout.item_lang, layoutTags, "layout/item_lang_0",
                R.layout.item_main_bottom_tab, "layout/item_main_bottom_tab_0");
        a_2.D(R.layout.item_order_list, layoutTags, "layout/item_order_list_0",
                R.layout.item_realtime_stt_keypoints, "layout/item_realtime_stt_keypoints_0");
        a_2.D(R.layout.item_realtime_stt_keypoints_edit, layoutTags, "layout/item_realtime_stt_keypoints_edit_0",
                R.layout.item_realtime_stt_result_content_edit, "layout/item_realtime_stt_result_content_edit_0");
        a_2.D(R.layout.item_realtime_stt_source, layoutTags, "layout/item_realtime_stt_source_0",
                R.layout.item_rec_font, "layout/item_rec_font_0");
        a_2.D(R.layout.item_report_reason_b, layoutTags, "layout/item_report_reason_b_0",
                R.layout.item_scene_detail, "layout/item_scene_detail_0");
        a_2.D(R.layout.item_script_edit_block, layoutTags, "layout/item_script_edit_block_0",
                R.layout.item_speaker, "layout/item_speaker_0");
        // item_speech_text_recent_record shares this call with item_speed. After "item_spe", 'c'
        // sorts below 'e', so the longer speech_ name comes first. Length plays no part in the
        // order; only the first differing character or a shared prefix decides it.
        a_2.D(R.layout.item_speech_text_recent_record, layoutTags, "layout/item_speech_text_recent_record_0",
                R.layout.item_speed, "layout/item_speed_0");
        a_2.D(R.layout.item_storyboard_image, layoutTags, "layout/item_storyboard_image_0",
                R.layout.item_storyboard_thumb, "layout/item_storyboard_thumb_0");
        a_2.D(R.layout.item_stt_edit_multi_speaker, layoutTags, "layout/item_stt_edit_multi_speaker_0",
                R.layout.item_stt_multi_speaker, "layout/item_stt_multi_speaker_0");
        a_2.D(R.layout.item_stt_result_content, layoutTags, "layout/item_stt_result_content_0",
                R.layout.item_stt_result_content_edit, "layout/item_stt_result_content_edit_0");
        a_2.D(R.layout.item_stt_result_trans_language, layoutTags, "layout/item_stt_result_trans_language_0",
                R.layout.item_stt_template, "layout/item_stt_template_0");
        a_2.D(R.layout.item_stt_template_oversea, layoutTags, "layout/item_stt_template_oversea_0",
                R.layout.item_style_option, "layout/item_style_option_0");
        a_2.D(R.layout.item_template, layoutTags, "layout/item_template_0",
                R.layout.item_text_video_prompt_optimize, "layout/item_text_video_prompt_optimize_0");
        a_2.D(R.layout.item_text_video_prompt_optimize_ai_text, layoutTags, "layout/item_text_video_prompt_optimize_ai_text_0",
                R.layout.item_text_video_prompt_optimize_card, "layout/item_text_video_prompt_optimize_card_0");
        a_2.D(R.layout.item_text_video_prompt_optimize_user, layoutTags, "layout/item_text_video_prompt_optimize_user_0",
                R.layout.item_tool, "layout/item_tool_0");
        a_2.D(R.layout.item_tv_scenes, layoutTags, "layout/item_tv_scenes_0",
                R.layout.item_video_ratio_option, "layout/item_video_ratio_option_0");
        a_2.D(R.layout.item_video_replica_reference_image, layoutTags, "layout/item_video_replica_reference_image_0",
                R.layout.item_video_thumbnail, "layout/item_video_thumbnail_0");
        a_2.D(R.layout.item_vt_choose_language, layoutTags, "layout/item_vt_choose_language_0",
                R.layout.item_youtube_source, "layout/item_youtube_source_0");
        // layout_card_content1 and layout_card_content2 start the numbered card series. The
        // "layout/" folder part is put in front of the name whatever it is, so names that already
        // begin with layout_ carry the word twice in their tags, as in
        // "layout/layout_card_content1_0".
        a_2.D(R.layout.layout_card_content1, layoutTags, "layout/layout_card_content1_0",
                R.layout.layout_card_content2, "layout/layout_card_content2_0");
        // layout_card_content2_next sits between content2 and content3 because it extends
        // content2, and an extension sorts right after its base, ahead of any higher digit. The
        // numbered series keeps numeric order only because each number is a single digit; a
        // content10 would sort between content1 and content2.
        a_2.D(R.layout.layout_card_content2_next, layoutTags, "layout/layout_card_content2_next_0",
                R.layout.layout_card_content3, "layout/layout_card_content3_0");
        a_2.D(R.layout.layout_card_content4, layoutTags, "layout/layout_card_content4_0",
                R.layout.layout_card_content5, "layout/layout_card_content5_0");
        a_2.D(R.layout.layout_card_content6, layoutTags, "layout/layout_card_content6_0",
                R.layout.layout_card_content7, "layout/layout_card_content7_0");
        a_2.D(R.layout.layout_card_content8, layoutTags, "layout/layout_card_content8_0",
                R.layout.layout_card_title1, "layout/layout_card_title1_0");
        a_2.D(R.layout.layout_card_title2, layoutTags, "layout/layout_card_title2_0",
                R.layout.layout_card_title3, "layout/layout_card_title3_0");
        a_2.D(R.layout.layout_card_title4, layoutTags, "layout/layout_card_title4_0",
                R.layout.layout_card_title5, "layout/layout_card_title5_0");
        a_2.D(R.layout.layout_card_title6, layoutTags, "layout/layout_card_title6_0",
                R.layout.layout_card_title7, "layout/layout_card_title7_0");
        // layout_card_title8 pairs with layout_card_title_text1. After "layout_card_title", the
        // digits sort below '_' ('8' is 0x38, '_' is 0x5F), so all eight title layouts come before
        // any title_text layout.
        a_2.D(R.layout.layout_card_title8, layoutTags, "layout/layout_card_title8_0",
                R.layout.layout_card_title_text1, "layout/layout_card_title_text1_0");
        a_2.D(R.layout.layout_card_title_text2, layoutTags, "layout/layout_card_title_text2_0",
                R.layout.layout_card_title_text3, "layout/layout_card_title_text3_0");
        a_2.D(R.layout.layout_card_title_text4, layoutTags, "layout/layout_card_title_text4_0",
                R.layout.layout_card_title_text5, "layout/layout_card_title_text5_0");
        a_2.D(R.layout.layout_card_title_text6, layoutTags, "layout/layout_card_title_text6_0",
                R.layout.layout_card_title_text7, "layout/layout_card_title_text7_0");
        a_2.D(R.layout.layout_card_title_text8, layoutTags, "layout/layout_card_title_text8_0",
                R.layout.layout_choose_language, "layout/layout_choose_language_0");
        a_2.D(R.layout.layout_floating, layoutTags, "layout/layout_floating_0",
                R.layout.layout_media_preview, "layout/layout_media_preview_0");
        a_2.D(R.layout.layout_new_web_card_waiting, layoutTags, "layout/layout_new_web_card_waiting_0",
                R.layout.layout_note_pop, "layout/layout_note_pop_0");
        a_2.D(R.layout.layout_note_pop_content, layoutTags, "layout/layout_note_pop_content_0",
                R.layout.layout_note_pop_tips, "layout/layout_note_pop_tips_0");
        a_2.D(R.layout.layout_player_land_bottom, layoutTags, "layout/layout_player_land_bottom_0",
                R.layout.layout_player_lang_pop, "layout/layout_player_lang_pop_0");
        a_2.D(R.layout.layout_player_speed_pop, layoutTags, "layout/layout_player_speed_pop_0",
                R.layout.layout_player_speed_pop_rec, "layout/layout_player_speed_pop_rec_0");
        a_2.D(R.layout.layout_remain_points_toast, layoutTags, "layout/layout_remain_points_toast_0",
                R.layout.layout_stt_ai_tips, "layout/layout_stt_ai_tips_0");
        a_2.D(R.layout.layout_stt_chat_head, layoutTags, "layout/layout_stt_chat_head_0",
                R.layout.layout_stt_search_text, "layout/layout_stt_search_text_0");
        a_2.D(R.layout.layout_submit_toast, layoutTags, "layout/layout_submit_toast_0",
                R.layout.layout_web_card_waiting, "layout/layout_web_card_waiting_0");
        // The four layout_youtube_ names fill two calls: fail_retry with no_audio, then over_limit
        // with waiting. This follows their first letters, in the order f, n, o, w.
        a_2.D(R.layout.layout_youtube_fail_retry, layoutTags, "layout/layout_youtube_fail_retry_0",
                R.layout.layout_youtube_no_audio, "layout/layout_youtube_no_audio_0");
        a_2.D(R.layout.layout_youtube_over_limit, layoutTags, "layout/layout_youtube_over_limit_0",
                R.layout.layout_youtube_waiting, "layout/layout_youtube_waiting_0");
        // main_activity_splash opens the main_ run and shares this call with main_view_toolbar.
        // The toolbar names that follow, with suffixes such as _audio_rec, _b, _black, _home and
        // _text_video, are separate keys, so a reader must name the exact one it needs.
        a_2.D(R.layout.main_activity_splash, layoutTags, "layout/main_activity_splash_0",
                R.layout.main_view_toolbar, "layout/main_view_toolbar_0");
        a_2.D(R.layout.main_view_toolbar_audio_rec, layoutTags, "layout/main_view_toolbar_audio_rec_0",
                R.layout.main_view_toolbar_audio_rec_b, "layout/main_view_toolbar_audio_rec_b_0");
        a_2.D(R.layout.main_view_toolbar_b, layoutTags, "layout/main_view_toolbar_b_0",
                R.layout.main_view_toolbar_black, "layout/main_view_toolbar_black_0");
        a_2.D(R.layout.main_view_toolbar_home, layoutTags, "layout/main_view_toolbar_home_0",
                R.layout.main_view_toolbar_text_video, "layout/main_view_toolbar_text_video_0");
        // The mine_ names fill this call and the next five, twelve layouts in all, ending at
        // mine_senior_members_fragment. Order follows the leading characters, so
        // mine_basic_membership_fragment falls between mine_activity_vip_purchase and
        // mine_buy_computing_power_tips, far from other names ending in _fragment.
        a_2.D(R.layout.mine_activity_about, layoutTags, "layout/mine_activity_about_0",
                R.layout.mine_activity_communicate, "layout/mine_activity_communicate_0");
        a_2.D(R.layout.mine_activity_edit_account, layoutTags, "layout/mine_activity_edit_account_0",
                R.layout.mine_activity_feed_back, "layout/mine_activity_feed_back_0");
        a_2.D(R.layout.mine_activity_un_register, layoutTags, "layout/mine_activity_un_register_0",
                R.layout.mine_activity_vip_purchase, "layout/mine_activity_vip_purchase_0");
        a_2.D(R.layout.mine_basic_membership_fragment, layoutTags, "layout/mine_basic_membership_fragment_0",
                R.layout.mine_buy_computing_power_tips, "layout/mine_buy_computing_power_tips_0");
        a_2.D(R.layout.mine_buy_vip_tips, layoutTags, "layout/mine_buy_vip_tips_0",
                R.layout.mine_dialog_purchase_agreements, "layout/mine_dialog_purchase_agreements_0");
        a_2.D(R.layout.mine_item_function, layoutTags, "layout/mine_item_function_0",
                R.layout.mine_senior_members_fragment, "layout/mine_senior_members_fragment_0");
        // new_tv_item sits alone between the mine_ and pop_ runs, since 'n' sorts between 'm' and
        // 'p', and so shares this call with pop_activity_license_check.
        a_2.D(R.layout.new_tv_item, layoutTags, "layout/new_tv_item_0",
                R.layout.pop_activity_license_check, "layout/pop_activity_license_check_0");
        a_2.D(R.layout.pop_multitts_insert_pause, layoutTags, "layout/pop_multitts_insert_pause_0",
                R.layout.pop_realtime_seek_tips, "layout/pop_realtime_seek_tips_0");
        a_2.D(R.layout.pop_rec_edit, layoutTags, "layout/pop_rec_edit_0",
                R.layout.pop_st_history_operate, "layout/pop_st_history_operate_0");
        a_2.D(R.layout.pop_st_history_operate_b, layoutTags, "layout/pop_st_history_operate_b_0",
                R.layout.pop_tts_insert_pause, "layout/pop_tts_insert_pause_0");
        a_2.D(R.layout.pop_vt_dynamic_video, layoutTags, "layout/pop_vt_dynamic_video_0",
                R.layout.pop_vtran_dynamic_duration_switch_operate, "layout/pop_vtran_dynamic_duration_switch_operate_0");
        // pop_vtran_lang_switch_operate is the last pop_ name and popup_agent_model_select the
        // first popup_ one. After "pop", '_' sorts below 'u', so every pop_ layout precedes every
        // popup_ layout. Earlier, pop_vt_dynamic_video comes before the pop_vtran_ names for the
        // same reason: '_' is below 'r'.
        a_2.D(R.layout.pop_vtran_lang_switch_operate, layoutTags, "layout/pop_vtran_lang_switch_operate_0",
                R.layout.popup_agent_model_select, "layout/popup_agent_model_select_0");
        a_2.D(R.layout.popup_agent_resolution_picker, layoutTags, "layout/popup_agent_resolution_picker_0",
                R.layout.popup_ai_video_image_reference, "layout/popup_ai_video_image_reference_0");
        a_2.D(R.layout.popup_ai_video_model_select, layoutTags, "layout/popup_ai_video_model_select_0",
                R.layout.popup_style_picker, "layout/popup_style_picker_0");
        // popup_video_ratio_picker ends the popup_ run, and space_activity_play begins the space_
        // names, which end at space_more_rename. space_activity_play precedes space_add_play
        // because "ac" sorts below "ad", and both precede the space_dialog_ names.
        a_2.D(R.layout.popup_video_ratio_picker, layoutTags, "layout/popup_video_ratio_picker_0",
                R.layout.space_activity_play, "layout/space_activity_play_0");
        a_2.D(R.layout.space_add_play, layoutTags, "layout/space_add_play_0",
                R.layout.space_dialog_add_file, "layout/space_dialog_add_file_0");
        a_2.D(R.layout.space_dialog_add_share_file, layoutTags, "layout/space_dialog_add_share_file_0",
                R.layout.space_dialog_more, "layout/space_dialog_more_0");
        a_2.D(R.layout.space_dialog_share_file, layoutTags, "layout/space_dialog_share_file_0",
                R.layout.space_dialog_show_file, "layout/space_dialog_show_file_0");
        a_2.D(R.layout.space_local_video, layoutTags, "layout/space_local_video_0",
                R.layout.space_more_rename, "layout/space_more_rename_0");
        // speech_text_lang_change and speech_text_lang_item share a call, then st_title_rename and
        // st_title_rename_black take the next one. Because "sp" sorts below "st", the speech_text_
        // names come first.
        a_2.D(R.layout.speech_text_lang_change, layoutTags, "layout/speech_text_lang_change_0",
                R.layout.speech_text_lang_item, "layout/speech_text_lang_item_0");
        a_2.D(R.layout.st_title_rename, layoutTags, "layout/st_title_rename_0",
                R.layout.st_title_rename_black, "layout/st_title_rename_black_0");
        // video_sub_lang_item with video_sub_lang_item_mul, and then video_subtitles_list with
        // video_subtitles_list_black, are prefix pairs. In each, the shorter name is a prefix of
        // its partner and so sorts first, which here keeps each base name and its suffixed form in
        // one call.
        a_2.D(R.layout.video_sub_lang_item, layoutTags, "layout/video_sub_lang_item_0",
                R.layout.video_sub_lang_item_mul, "layout/video_sub_lang_item_mul_0");
        a_2.D(R.layout.video_subtitles_list, layoutTags, "layout/video_subtitles_list_0",
                R.layout.video_subtitles_list_black, "layout/video_subtitles_list_black_0");
        // video_subtitles_list_vtran ends the video_ names, and view_bottom_next_point begins the
        // view_ run; the two names agree through "vi", and then 'd' sorts below 'e'. The view_ run
        // fills the remaining calls and ends with the direct put below.
        a_2.D(R.layout.video_subtitles_list_vtran, layoutTags, "layout/video_subtitles_list_vtran_0",
                R.layout.view_bottom_next_point, "layout/view_bottom_next_point_0");
        a_2.D(R.layout.view_card_switch_guide, layoutTags, "layout/view_card_switch_guide_0",
                R.layout.view_down_success, "layout/view_down_success_0");
        a_2.D(R.layout.view_play_video_sub, layoutTags, "layout/view_play_video_sub_0",
                R.layout.view_quote_confirm, "layout/view_quote_confirm_0");
        a_2.D(R.layout.view_st_batch_del_guide, layoutTags, "layout/view_st_batch_del_guide_0",
                R.layout.view_st_template, "layout/view_st_template_0");
        a_2.D(R.layout.view_subtitles_lang_choose, layoutTags, "layout/view_subtitles_lang_choose_0",
                R.layout.view_ts_mul_guide, "layout/view_ts_mul_guide_0");
        // This is the last paired call. After it, 238 calls have handed over 476 couples, leaving
        // view_web_card_guide, the final name in sorted order, with no partner.
        a_2.D(R.layout.view_video_subtitle_edit_switch_guide, layoutTags, "layout/view_video_subtitle_edit_switch_guide_0",
                R.layout.view_vt_edit_switch_guide, "layout/view_vt_edit_switch_guide_0");
        // The odd 477th couple has no partner for a two-couple call, so it goes in by a plain
        // HashMap.put. This is the one place where the key type (String tag) and the value type
        // (Integer layout id, boxed by Integer.valueOf) are visible. put replaces any value
        // already held under "layout/view_web_card_guide_0". After this line, a get with that
        // exact tag returns the Integer for R.layout.view_web_card_guide.
        layoutTags.put("layout/view_web_card_guide_0", Integer.valueOf(R.layout.view_web_card_guide));
    }
}

package com.melvovan.reccloud;

import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melvovan.reccloud.databinding.AiSeniorTextVideoBindingImpl;
import com.melvovan.reccloud.databinding.CutoutBgColorPickerFragmentBindingImpl;
import com.melvovan.reccloud.databinding.CutoutInputColorValueBindingImpl;
import com.melvovan.reccloud.databinding.DialogAccountBlockedCommunalBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentAdvancedCreationAgreementBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentAdvancedCreationRiskBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentAdvancedCreationYearlyVipRequiredBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentMaterialAddBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentMaterialLibraryBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentSensitiveContentBindingImpl;
import com.melvovan.reccloud.databinding.DialogAgentVideoPreviewBindingImpl;
import com.melvovan.reccloud.databinding.DialogAiChatBindingImpl;
import com.melvovan.reccloud.databinding.DialogAiNoteBindingImpl;
import com.melvovan.reccloud.databinding.DialogAiPolishingBindingImpl;
import com.melvovan.reccloud.databinding.DialogAiMisaRoExpandBindingImpl;
import com.melvovan.reccloud.databinding.DialogAudioRecordBindingImpl;
import com.melvovan.reccloud.databinding.DialogCharacterPortraitBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommonDelBBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommonLoadingBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommonProgressLoadingBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommonTipsBBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommunalBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommunalBlackBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommunalDelAiBBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommunalDelAiBindingImpl;
import com.melvovan.reccloud.databinding.DialogCommunalVtranDelBindingImpl;
import com.melvovan.reccloud.databinding.DialogDanceMediaImportBindingImpl;
import com.melvovan.reccloud.databinding.DialogDanceTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogErroTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFontsManageBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentAiTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentBuyBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentBuyJustBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentBuyShareBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentBuySharePointBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentBuyVipBlackBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentCheckFileBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentCheckPointBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentCheckPointBlackBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentCheckPointTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentCheckWaitBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentMergeBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentMergeBlakeBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentMergeTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentMergeTsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentMulDelBBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentMulDelBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentPermissionTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentPointTipsBindingImpl;
import com.melvovan.reccloud.databinding.DialogFragmentPolicyServerBindingImpl;

/**
 * This class maps numeric layout ids to generated binding classes. This part covers only ids 51 to
 * 100, each id paired with exactly one layout name and one binding constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 51 to 100 after checking that the view's tag matches the layout.
    public static ViewDataBinding createBindingForLayouts51To100(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case keeps the same pattern: reject a tag that does not name the expected layout,
        // then construct the binding. The tag is checked before the constructor runs, so no
        // binding object is built for a view from some other layout. Moving an id to another case,
        // or renumbering ids, would pair views with the wrong binding class. The check would then
        // fail on every inflation of those layouts.
        switch (layoutId) {
            case 51:
                // The literal is called on equals, not the tag, so a null tag gives false and is
                // rejected with the exception rather than a NullPointerException. Any non-String
                // tag is rejected the same way. The expected value has the form "layout/<name>_0".
                // A view tagged with a different suffix, such as "_1", does not match here and
                // fails this check.
                if (!"layout/ai_senior_text_video_0".equals(tag)) {
                    // The received tag and the fixed message are both passed to a_2.l, and its
                    // result becomes the exception message. The thrown type is always
                    // IllegalArgumentException, whatever that call returns.
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for ai_senior_text_video is invalid. Received: "));
                }
                // This constructor is reached only after the tag for ai_senior_text_video has
                // matched. The same holds for every constructor below: each one runs only when its
                // own case's tag check has passed.
                return new AiSeniorTextVideoBindingImpl(component, view);
            case 52:
                // The layout name in the expected tag must stay in step with the name in the
                // message text. A rename that updates only one of them would leave the check and
                // the message disagreeing.
                if (!"layout/cutout_bg_color_picker_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for cutout_bg_color_picker_fragment is invalid. Received: "));
                }
                return new CutoutBgColorPickerFragmentBindingImpl(component, view);
            case 53:
                if (!"layout/cutout_input_color_value_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for cutout_input_color_value is invalid. Received: "));
                }
                return new CutoutInputColorValueBindingImpl(component, view);
            case 54:
                if (!"layout/dialog_account_blocked_communal_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_account_blocked_communal is invalid. Received: "));
                }
                return new DialogAccountBlockedCommunalBindingImpl(component, view);
            case 55:
                // Cases 55 to 57 differ only by the last word of a long shared prefix. The full
                // string must match exactly, so one layout's tag never satisfies a neighbouring
                // case.
                if (!"layout/dialog_agent_advanced_creation_agreement_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_advanced_creation_agreement is invalid. Received: "));
                }
                return new DialogAgentAdvancedCreationAgreementBindingImpl(component, view);
            case 56:
                if (!"layout/dialog_agent_advanced_creation_risk_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_advanced_creation_risk is invalid. Received: "));
                }
                return new DialogAgentAdvancedCreationRiskBindingImpl(component, view);
            case 57:
                if (!"layout/dialog_agent_advanced_creation_yearly_vip_required_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_advanced_creation_yearly_vip_required is invalid. Received: "));
                }
                return new DialogAgentAdvancedCreationYearlyVipRequiredBindingImpl(component, view);
            case 58:
                if (!"layout/dialog_agent_material_add_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_material_add is invalid. Received: "));
                }
                return new DialogAgentMaterialAddBindingImpl(component, view);
            case 59:
                if (!"layout/dialog_agent_material_library_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_material_library is invalid. Received: "));
                }
                return new DialogAgentMaterialLibraryBindingImpl(component, view);
            case 60:
                if (!"layout/dialog_agent_sensitive_content_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_sensitive_content is invalid. Received: "));
                }
                return new DialogAgentSensitiveContentBindingImpl(component, view);
            case 61:
                if (!"layout/dialog_agent_video_preview_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_agent_video_preview is invalid. Received: "));
                }
                return new DialogAgentVideoPreviewBindingImpl(component, view);
            case 62:
                if (!"layout/dialog_ai_chat_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_ai_chat is invalid. Received: "));
                }
                return new DialogAiChatBindingImpl(component, view);
            case 63:
                if (!"layout/dialog_ai_note_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_ai_note is invalid. Received: "));
                }
                return new DialogAiNoteBindingImpl(component, view);
            case 64:
                if (!"layout/dialog_ai_polishing_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_ai_polishing is invalid. Received: "));
                }
                return new DialogAiPolishingBindingImpl(component, view);
            case 65:
                if (!"layout/dialog_ai_video_prompt_expand_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_ai_video_prompt_expand is invalid. Received: "));
                }
                return new DialogAiMisaRoExpandBindingImpl(component, view);
            case 66:
                if (!"layout/dialog_audio_record_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_audio_record is invalid. Received: "));
                }
                return new DialogAudioRecordBindingImpl(component, view);
            case 67:
                if (!"layout/dialog_character_portrait_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_character_portrait is invalid. Received: "));
                }
                return new DialogCharacterPortraitBindingImpl(component, view);
            case 68:
                // The trailing "_b" belongs to the layout name, before the "_0" suffix. The
                // expected tag for dialog_common_del_b is therefore
                // "layout/dialog_common_del_b_0", not "layout/dialog_common_del_0".
                if (!"layout/dialog_common_del_b_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_common_del_b is invalid. Received: "));
                }
                return new DialogCommonDelBBindingImpl(component, view);
            case 69:
                if (!"layout/dialog_common_loading_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_common_loading is invalid. Received: "));
                }
                return new DialogCommonLoadingBindingImpl(component, view);
            case 70:
                if (!"layout/dialog_common_progress_loading_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_common_progress_loading is invalid. Received: "));
                }
                return new DialogCommonProgressLoadingBindingImpl(component, view);
            case 71:
                if (!"layout/dialog_common_tips_b_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_common_tips_b is invalid. Received: "));
                }
                return new DialogCommonTipsBBindingImpl(component, view);
            case 72:
                if (!"layout/dialog_communal_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_communal is invalid. Received: "));
                }
                return new DialogCommunalBindingImpl(component, view);
            case 73:
                if (!"layout/dialog_communal_black_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_communal_black is invalid. Received: "));
                }
                return new DialogCommunalBlackBindingImpl(component, view);
            case 74:
                // Cases 74 and 75 differ only by the "_b" ending. Each expects its own exact tag,
                // so a view inflated from dialog_communal_del_ai_b is rejected by case 74 even
                // though the names share a prefix.
                if (!"layout/dialog_communal_del_ai_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_communal_del_ai is invalid. Received: "));
                }
                return new DialogCommunalDelAiBindingImpl(component, view);
            case 75:
                if (!"layout/dialog_communal_del_ai_b_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_communal_del_ai_b is invalid. Received: "));
                }
                return new DialogCommunalDelAiBBindingImpl(component, view);
            case 76:
                if (!"layout/dialog_communal_vtran_del_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_communal_vtran_del is invalid. Received: "));
                }
                return new DialogCommunalVtranDelBindingImpl(component, view);
            case 77:
                if (!"layout/dialog_dance_media_import_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_dance_media_import is invalid. Received: "));
                }
                return new DialogDanceMediaImportBindingImpl(component, view);
            case 78:
                if (!"layout/dialog_dance_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_dance_tips is invalid. Received: "));
                }
                return new DialogDanceTipsBindingImpl(component, view);
            case 79:
                // The layout name is spelled "erro_tips" in the tag, the message and the binding
                // class alike. All three must stay spelled the same way for the tag check to pass.
                if (!"layout/dialog_erro_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_erro_tips is invalid. Received: "));
                }
                return new DialogErroTipsBindingImpl(component, view);
            case 80:
                if (!"layout/dialog_fonts_manage_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fonts_manage is invalid. Received: "));
                }
                return new DialogFontsManageBindingImpl(component, view);
            case 81:
                if (!"layout/dialog_fragment_ai_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_ai_tips is invalid. Received: "));
                }
                return new DialogFragmentAiTipsBindingImpl(component, view);
            case 82:
                if (!"layout/dialog_fragment_buy_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_buy is invalid. Received: "));
                }
                return new DialogFragmentBuyBindingImpl(component, view);
            case 83:
                if (!"layout/dialog_fragment_buy_just_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_buy_just is invalid. Received: "));
                }
                return new DialogFragmentBuyJustBindingImpl(component, view);
            case 84:
                if (!"layout/dialog_fragment_buy_share_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_buy_share is invalid. Received: "));
                }
                return new DialogFragmentBuyShareBindingImpl(component, view);
            case 85:
                if (!"layout/dialog_fragment_buy_share_point_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_buy_share_point is invalid. Received: "));
                }
                return new DialogFragmentBuySharePointBindingImpl(component, view);
            case 86:
                if (!"layout/dialog_fragment_buy_vip_black_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_buy_vip_black is invalid. Received: "));
                }
                return new DialogFragmentBuyVipBlackBindingImpl(component, view);
            case 87:
                if (!"layout/dialog_fragment_check_file_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_check_file is invalid. Received: "));
                }
                return new DialogFragmentCheckFileBindingImpl(component, view);
            case 88:
                if (!"layout/dialog_fragment_check_point_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_check_point is invalid. Received: "));
                }
                return new DialogFragmentCheckPointBindingImpl(component, view);
            case 89:
                if (!"layout/dialog_fragment_check_point_black_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_check_point_black is invalid. Received: "));
                }
                return new DialogFragmentCheckPointBlackBindingImpl(component, view);
            case 90:
                if (!"layout/dialog_fragment_check_point_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_check_point_tips is invalid. Received: "));
                }
                return new DialogFragmentCheckPointTipsBindingImpl(component, view);
            case 91:
                if (!"layout/dialog_fragment_check_wait_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_check_wait is invalid. Received: "));
                }
                return new DialogFragmentCheckWaitBindingImpl(component, view);
            case 92:
                if (!"layout/dialog_fragment_merge_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_merge is invalid. Received: "));
                }
                return new DialogFragmentMergeBindingImpl(component, view);
            case 93:
                // The name "merge_blake" is matched literally here. A layout spelled any other way
                // does not reach this constructor.
                if (!"layout/dialog_fragment_merge_blake_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_merge_blake is invalid. Received: "));
                }
                return new DialogFragmentMergeBlakeBindingImpl(component, view);
            case 94:
                if (!"layout/dialog_fragment_merge_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_merge_tips is invalid. Received: "));
                }
                return new DialogFragmentMergeTipsBindingImpl(component, view);
            case 95:
                if (!"layout/dialog_fragment_merge_ts_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_merge_ts is invalid. Received: "));
                }
                return new DialogFragmentMergeTsBindingImpl(component, view);
            case 96:
                // Cases 96 and 97 mirror cases 74 and 75. The "_b" variant is a separate layout
                // with its own id and its own binding class.
                if (!"layout/dialog_fragment_mul_del_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_mul_del is invalid. Received: "));
                }
                return new DialogFragmentMulDelBindingImpl(component, view);
            case 97:
                if (!"layout/dialog_fragment_mul_del_b_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_mul_del_b is invalid. Received: "));
                }
                return new DialogFragmentMulDelBBindingImpl(component, view);
            case 98:
                if (!"layout/dialog_fragment_permission_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_permission_tips is invalid. Received: "));
                }
                return new DialogFragmentPermissionTipsBindingImpl(component, view);
            case 99:
                if (!"layout/dialog_fragment_point_tips_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_point_tips is invalid. Received: "));
                }
                return new DialogFragmentPointTipsBindingImpl(component, view);
            case 100:
                if (!"layout/dialog_fragment_policy_server_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_policy_server is invalid. Received: "));
                }
                return new DialogFragmentPolicyServerBindingImpl(component, view);
            // Any id outside 51 to 100 falls through to null instead of throwing. Callers must
            // treat null as "not handled in this range", not as a failed tag check. An id inside
            // the range is always either bound or rejected with an exception, and never returns
            // null.
            default:
                return null;
        }
    }
}

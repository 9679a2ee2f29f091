/*
 * Turns an inflated layout into its binding object in two steps. The static layoutIds table
 * converts an R.layout resource id into an internal index from 1 to 480. getDataBinder then splits
 * that index into blocks of 50 and hands each block to one helper switch, or to an inline switch
 * for indexes 351 and up. Every case compares the view's tag with the one string its layout must
 * carry, builds that layout's binding class on a match and throws IllegalArgumentException
 * otherwise. The table values, the case labels and the tag strings must agree with each other.
 * getLayoutId, convertBrIdToString and collectDependencies answer the mapper's other queries from
 * lookup tables and two further mappers.
 */
package com.melvovan.reccloud;

import android.util.SparseIntArray;
import android.view.View;
import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.LayoutTagMap;
import brkeys.BrKeyLookup;
import java.util.ArrayList;
import java.util.List;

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
import com.melvovan.reccloud.databinding.ItemSttTemplateOverseaBindingImpl;
import com.melvovan.reccloud.databinding.ItemStyleOptionBindingImpl;
import com.melvovan.reccloud.databinding.ItemTemplateBindingImpl;
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeAiTextBindingImpl;
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeBindingImpl;
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeCardBindingImpl;
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeUserBindingImpl;
import com.melvovan.reccloud.databinding.ItemToolBindingImpl;
import com.melvovan.reccloud.databinding.ItemTvScenesBindingImpl;
import com.melvovan.reccloud.databinding.ItemVideoRatioOptionBindingImpl;
import com.melvovan.reccloud.databinding.ItemQuaveRioReferenceImageBindingImpl;
import com.melvovan.reccloud.databinding.ItemVideoThumbnailBindingImpl;
import com.melvovan.reccloud.databinding.ItemVtChooseLanguageBindingImpl;
import com.melvovan.reccloud.databinding.ItemYoutubeSourceBindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent1BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent2BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent2NextBindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent3BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent4BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent5BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent6BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent7BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardContent8BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle1BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle2BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle3BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle4BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle5BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle6BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle7BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitle8BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText1BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText2BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText3BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText4BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText5BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText6BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText7BindingImpl;
import com.melvovan.reccloud.databinding.LayoutCardTitleText8BindingImpl;
import com.melvovan.reccloud.databinding.LayoutChooseLanguageBindingImpl;
import com.melvovan.reccloud.databinding.LayoutFloatingBindingImpl;
import com.melvovan.reccloud.databinding.LayoutMediaPreviewBindingImpl;
import com.melvovan.reccloud.databinding.LayoutNewAlmeVoWaitingBindingImpl;
import com.melvovan.reccloud.databinding.LayoutNotePopBindingImpl;
import com.melvovan.reccloud.databinding.LayoutNotePopContentBindingImpl;
import com.melvovan.reccloud.databinding.LayoutNotePopTipsBindingImpl;
import com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBindingImpl;
import com.melvovan.reccloud.databinding.LayoutPlayerLangPopBindingImpl;
import com.melvovan.reccloud.databinding.LayoutPlayerSpeedPopBindingImpl;
import com.melvovan.reccloud.databinding.LayoutPlayerSpeedPopRecBindingImpl;
import com.melvovan.reccloud.databinding.LayoutRemainPointsToastBindingImpl;
import com.melvovan.reccloud.databinding.LayoutSttAiTipsBindingImpl;
import com.melvovan.reccloud.databinding.LayoutSttChatHeadBindingImpl;
import com.melvovan.reccloud.databinding.LayoutSttSearchTextBindingImpl;
import com.melvovan.reccloud.databinding.LayoutSubmitToastBindingImpl;
import com.melvovan.reccloud.databinding.LayoutAlmeVoWaitingBindingImpl;
import com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBindingImpl;
import com.melvovan.reccloud.databinding.LayoutYoutubeNoAudioBindingImpl;
import com.melvovan.reccloud.databinding.LayoutYoutubeOverLimitBindingImpl;
import com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBindingImpl;
import com.melvovan.reccloud.databinding.MainActivitySplashBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarAudioRecBBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarAudioRecBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarBBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarBlackBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarHomeBindingImpl;
import com.melvovan.reccloud.databinding.MainViewToolbarTextVideoBindingImpl;
import com.melvovan.reccloud.databinding.MineActivityAboutBindingImpl;
import com.melvovan.reccloud.databinding.MineActivityCommunicateBindingImpl;
import com.melvovan.reccloud.databinding.MineActivityEditAccountBindingImpl;
import com.melvovan.reccloud.databinding.MineActivityFeedBackBindingImpl;
import com.melvovan.reccloud.databinding.MineActivityUnRegisterBindingImpl;
import com.melvovan.reccloud.databinding.MineActivityVipPurchaseBindingImpl;
import com.melvovan.reccloud.databinding.MineBasicMembershipFragmentBindingImpl;
import com.melvovan.reccloud.databinding.MineBuyComputingPowerTipsBindingImpl;
import com.melvovan.reccloud.databinding.MineBuyVipTipsBindingImpl;
import com.melvovan.reccloud.databinding.MineDialogPurchaseAgreementsBindingImpl;
import com.melvovan.reccloud.databinding.MineItemFunctionBindingImpl;
import com.melvovan.reccloud.databinding.MineSeniorMembersFragmentBindingImpl;
import com.melvovan.reccloud.databinding.NewTvItemBindingImpl;
import com.melvovan.reccloud.databinding.PopActivityLicenseCheckBindingImpl;
import com.melvovan.reccloud.databinding.PopMultittsInsertPauseBindingImpl;
import com.melvovan.reccloud.databinding.PopRealtimeSeekTipsBindingImpl;
import com.melvovan.reccloud.databinding.PopRecEditBindingImpl;
import com.melvovan.reccloud.databinding.PopStHistoryOperateBBindingImpl;
import com.melvovan.reccloud.databinding.PopStHistoryOperateBindingImpl;
import com.melvovan.reccloud.databinding.PopTtsInsertPauseBindingImpl;
import com.melvovan.reccloud.databinding.PopVtDynamicVideoBindingImpl;
import com.melvovan.reccloud.databinding.PopVtranDynamicDurationSwitchOperateBindingImpl;
import com.melvovan.reccloud.databinding.PopVtranLangSwitchOperateBindingImpl;
import com.melvovan.reccloud.databinding.PopupAgentModelSelectBindingImpl;
import com.melvovan.reccloud.databinding.PopupAgentResolutionPickerBindingImpl;
import com.melvovan.reccloud.databinding.PopupAiVideoImageReferenceBindingImpl;
import com.melvovan.reccloud.databinding.PopupAiVideoModelSelectBindingImpl;
import com.melvovan.reccloud.databinding.PopupStylePickerBindingImpl;
import com.melvovan.reccloud.databinding.PopupVideoRatioPickerBindingImpl;
import com.melvovan.reccloud.databinding.SpaceActivityPlayBindingImpl;
import com.melvovan.reccloud.databinding.SpaceAddPlayBindingImpl;
import com.melvovan.reccloud.databinding.SpaceDialogAddFileBindingImpl;
import com.melvovan.reccloud.databinding.SpaceDialogAddShareFileBindingImpl;
import com.melvovan.reccloud.databinding.SpaceDialogMoreBindingImpl;
import com.melvovan.reccloud.databinding.SpaceDialogShareFileBindingImpl;
import com.melvovan.reccloud.databinding.SpaceDialogShowFileBindingImpl;
import com.melvovan.reccloud.databinding.SpaceLocalVideoBindingImpl;
import com.melvovan.reccloud.databinding.SpaceMoreRenameBindingImpl;
import com.melvovan.reccloud.databinding.SpeechTextLangChangeBindingImpl;
import com.melvovan.reccloud.databinding.SpeechTextLangItemBindingImpl;
import com.melvovan.reccloud.databinding.StTitleRenameBindingImpl;
import com.melvovan.reccloud.databinding.StTitleRenameBlackBindingImpl;
import com.melvovan.reccloud.databinding.VideoSubLangItemBindingImpl;
import com.melvovan.reccloud.databinding.VideoSubLangItemMulBindingImpl;
import com.melvovan.reccloud.databinding.VelvoRioListBindingImpl;
import com.melvovan.reccloud.databinding.VelvoRioListBlackBindingImpl;
import com.melvovan.reccloud.databinding.VelvoRioListVtranBindingImpl;
import com.melvovan.reccloud.databinding.ViewBottomNextPointBindingImpl;
import com.melvovan.reccloud.databinding.ViewCardSwitchGuideBindingImpl;
import com.melvovan.reccloud.databinding.ViewDownSuccessBindingImpl;
import com.melvovan.reccloud.databinding.ViewPlayVideoSubBindingImpl;
import com.melvovan.reccloud.databinding.ViewQuoteConfirmBindingImpl;
import com.melvovan.reccloud.databinding.ViewStBatchDelGuideBindingImpl;
import com.melvovan.reccloud.databinding.ViewStTemplateBindingImpl;
import com.melvovan.reccloud.databinding.ViewSubtitlesLangChooseBindingImpl;
import com.melvovan.reccloud.databinding.ViewTsMulGuideBindingImpl;
import com.melvovan.reccloud.databinding.ViewVideoSubtitleEditSwitchGuideBindingImpl;
import com.melvovan.reccloud.databinding.ViewVtEditSwitchGuideBindingImpl;
import com.melvovan.reccloud.databinding.ViewAlmeVoGuideBindingImpl;

/*
 * Maps each layout resource id to its data binding layout number.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the internal indexes that getDataBinder routes
   * on. SparseIntArray.get returns 0 for a key that was never put, and getDataBinder treats any
   * value not above 0 as a layout this mapper does not own. So no index stored here may be 0 or
   * negative, or its layout would silently get a null binding.
   */
  public static final SparseIntArray layoutIds;

  static {
    // The 477 is only the starting capacity. SparseIntArray grows on demand, so all 480 entries
    // put below fit. Each value from 1 to 480 is used exactly once, and each must match a case
    // label in whichever switch its block of 50 reaches.
    layoutIds = new SparseIntArray(477);
    // Index 1 opens block 0. (1 - 1) / 50 = 0, so getDataBinder passes it to
    // createBindingForLayout, where it is matched by the constant LAYOUT_ACTIVITYAIVIDEO, also 1.
    layoutIds.put(R.layout.activity_ai_video, 1);
    layoutIds.put(R.layout.activity_ai_video_image_preview, 2);
    layoutIds.put(R.layout.activity_ai_video_preview, 3);
    layoutIds.put(R.layout.activity_audio_record, 4);
    layoutIds.put(R.layout.activity_audio_record_new, 5);
    layoutIds.put(R.layout.activity_choose_dance_style, 6);
    layoutIds.put(R.layout.activity_coupon_code, 7);
    layoutIds.put(R.layout.activity_crop, 8);
    layoutIds.put(R.layout.activity_custom_img_to_video, 9);
    layoutIds.put(R.layout.activity_img_to_video, 10);
    layoutIds.put(R.layout.activity_main, 11);
    layoutIds.put(R.layout.activity_main_new, 12);
    layoutIds.put(R.layout.activity_new_video_replica, 13);
    layoutIds.put(R.layout.activity_new_year_gift, 14);
    layoutIds.put(R.layout.activity_orderlist, 15);
    layoutIds.put(R.layout.activity_privacy_and_safe, 16);
    layoutIds.put(R.layout.activity_prm_manage, 17);
    layoutIds.put(R.layout.activity_realtime_rec, 18);
    layoutIds.put(R.layout.activity_realtime_stt_content_edit, 19);
    layoutIds.put(R.layout.activity_realtime_stt_detail, 20);
    layoutIds.put(R.layout.activity_rec_guide, 21);
    layoutIds.put(R.layout.activity_rec_start, 22);
    layoutIds.put(R.layout.activity_speech_text_choose_type, 23);
    layoutIds.put(R.layout.activity_speech_text_history_list, 24);
    layoutIds.put(R.layout.activity_speech_text_history_list_main, 25);
    layoutIds.put(R.layout.activity_speech_text_preview, 26);
    layoutIds.put(R.layout.activity_speech_text_result, 27);
    layoutIds.put(R.layout.activity_stt_content_edit, 28);
    layoutIds.put(R.layout.activity_stt_template_preview, 29);
    layoutIds.put(R.layout.activity_text_long_video_detail, 30);
    layoutIds.put(R.layout.activity_text_long_video_scenes, 31);
    layoutIds.put(R.layout.activity_text_video, 32);
    layoutIds.put(R.layout.activity_tools_chat_demo, 33);
    layoutIds.put(R.layout.activity_video_edit, 34);
    layoutIds.put(R.layout.activity_video_generate_template, 35);
    layoutIds.put(R.layout.activity_video_generate_template_preview, 36);
    layoutIds.put(R.layout.activity_video_replica, 37);
    layoutIds.put(R.layout.activity_video_subtilies_preview, 38);
    layoutIds.put(R.layout.activity_video_subtitle_remove, 39);
    layoutIds.put(R.layout.activity_video_subtitles, 40);
    layoutIds.put(R.layout.activity_video_subtitles_black, 41);
    layoutIds.put(R.layout.activity_video_tran_edit, 42);
    layoutIds.put(R.layout.activity_video_tran_edit_more, 43);
    layoutIds.put(R.layout.activity_video_translate, 44);
    layoutIds.put(R.layout.activity_video_translate_type_guide, 45);
    layoutIds.put(R.layout.activity_web, 46);
    layoutIds.put(R.layout.activity_webview_card, 47);
    layoutIds.put(R.layout.activity_year_summary_start, 48);
    layoutIds.put(R.layout.activity_youtube_summary, 49);
    // Index 50 is the last one in block 0, since (50 - 1) / 50 = 0 in integer division. It reaches
    // createBindingForLayout and its constant LAYOUT_AIBASEFRAGMENTTEXTVIDEO.
    layoutIds.put(R.layout.ai_base_fragment_text_video, 50);
    // Index 51 starts block 1: (51 - 1) / 50 = 1, so this layout is built by createLayoutBinding,
    // which labels its cases with plain numbers rather than constants.
    layoutIds.put(R.layout.ai_senior_text_video, 51);
    layoutIds.put(R.layout.cutout_bg_color_picker_fragment, 52);
    layoutIds.put(R.layout.cutout_input_color_value, 53);
    layoutIds.put(R.layout.dialog_account_blocked_communal, 54);
    layoutIds.put(R.layout.dialog_agent_advanced_creation_agreement, 55);
    layoutIds.put(R.layout.dialog_agent_advanced_creation_risk, 56);
    layoutIds.put(R.layout.dialog_agent_advanced_creation_yearly_vip_required, 57);
    layoutIds.put(R.layout.dialog_agent_material_add, 58);
    layoutIds.put(R.layout.dialog_agent_material_library, 59);
    layoutIds.put(R.layout.dialog_agent_sensitive_content, 60);
    layoutIds.put(R.layout.dialog_agent_video_preview, 61);
    layoutIds.put(R.layout.dialog_ai_chat, 62);
    layoutIds.put(R.layout.dialog_ai_note, 63);
    layoutIds.put(R.layout.dialog_ai_polishing, 64);
    layoutIds.put(R.layout.dialog_ai_video_prompt_expand, 65);
    layoutIds.put(R.layout.dialog_audio_record, 66);
    layoutIds.put(R.layout.dialog_character_portrait, 67);
    layoutIds.put(R.layout.dialog_common_del_b, 68);
    layoutIds.put(R.layout.dialog_common_loading, 69);
    layoutIds.put(R.layout.dialog_common_progress_loading, 70);
    layoutIds.put(R.layout.dialog_common_tips_b, 71);
    layoutIds.put(R.layout.dialog_communal, 72);
    layoutIds.put(R.layout.dialog_communal_black, 73);
    layoutIds.put(R.layout.dialog_communal_del_ai, 74);
    layoutIds.put(R.layout.dialog_communal_del_ai_b, 75);
    layoutIds.put(R.layout.dialog_communal_vtran_del, 76);
    layoutIds.put(R.layout.dialog_dance_media_import, 77);
    layoutIds.put(R.layout.dialog_dance_tips, 78);
    layoutIds.put(R.layout.dialog_erro_tips, 79);
    layoutIds.put(R.layout.dialog_fonts_manage, 80);
    layoutIds.put(R.layout.dialog_fragment_ai_tips, 81);
    layoutIds.put(R.layout.dialog_fragment_buy, 82);
    layoutIds.put(R.layout.dialog_fragment_buy_just, 83);
    layoutIds.put(R.layout.dialog_fragment_buy_share, 84);
    layoutIds.put(R.layout.dialog_fragment_buy_share_point, 85);
    layoutIds.put(R.layout.dialog_fragment_buy_vip_black, 86);
    layoutIds.put(R.layout.dialog_fragment_check_file, 87);
    layoutIds.put(R.layout.dialog_fragment_check_point, 88);
    layoutIds.put(R.layout.dialog_fragment_check_point_black, 89);
    layoutIds.put(R.layout.dialog_fragment_check_point_tips, 90);
    layoutIds.put(R.layout.dialog_fragment_check_wait, 91);
    layoutIds.put(R.layout.dialog_fragment_merge, 92);
    layoutIds.put(R.layout.dialog_fragment_merge_blake, 93);
    layoutIds.put(R.layout.dialog_fragment_merge_tips, 94);
    layoutIds.put(R.layout.dialog_fragment_merge_ts, 95);
    layoutIds.put(R.layout.dialog_fragment_mul_del, 96);
    layoutIds.put(R.layout.dialog_fragment_mul_del_b, 97);
    layoutIds.put(R.layout.dialog_fragment_permission_tips, 98);
    layoutIds.put(R.layout.dialog_fragment_point_tips, 99);
    // Index 100 is still in block 1, because (100 - 1) / 50 = 1. It is the last case
    // createLayoutBinding handles.
    layoutIds.put(R.layout.dialog_fragment_policy_server, 100);
    // Index 101 moves to block 2: (101 - 1) / 50 = 2, which getDataBinder sends to createBinding.
    layoutIds.put(R.layout.dialog_fragment_policy_share, 101);
    layoutIds.put(R.layout.dialog_fragment_process, 102);
    layoutIds.put(R.layout.dialog_fragment_process_grey, 103);
    layoutIds.put(R.layout.dialog_fragment_process_ts, 104);
    layoutIds.put(R.layout.dialog_fragment_st_try_tips, 105);
    layoutIds.put(R.layout.dialog_fragment_store_reviews, 106);
    layoutIds.put(R.layout.dialog_fragment_toast, 107);
    layoutIds.put(R.layout.dialog_fragment_toast_check, 108);
    layoutIds.put(R.layout.dialog_fragment_toast_new, 109);
    layoutIds.put(R.layout.dialog_fragment_update, 110);
    layoutIds.put(R.layout.dialog_fragment_upload, 111);
    layoutIds.put(R.layout.dialog_img_to_video_loading, 112);
    layoutIds.put(R.layout.dialog_input_link, 113);
    layoutIds.put(R.layout.dialog_link_summary, 114);
    layoutIds.put(R.layout.dialog_meida_and_audio_record_import, 115);
    layoutIds.put(R.layout.dialog_modle_choose, 116);
    layoutIds.put(R.layout.dialog_mul_bottom, 117);
    layoutIds.put(R.layout.dialog_multi_speaker_role_manage, 118);
    layoutIds.put(R.layout.dialog_multi_speaker_role_setting, 119);
    layoutIds.put(R.layout.dialog_multi_tts_choose_role, 120);
    layoutIds.put(R.layout.dialog_multi_vt_choose_role, 121);
    layoutIds.put(R.layout.dialog_multi_vt_manage_bottom_role, 122);
    layoutIds.put(R.layout.dialog_new_functions, 123);
    layoutIds.put(R.layout.dialog_password_input, 124);
    layoutIds.put(R.layout.dialog_realtime_stt_back, 125);
    layoutIds.put(R.layout.dialog_realtime_stt_choose_language, 126);
    layoutIds.put(R.layout.dialog_realtime_stt_error, 127);
    layoutIds.put(R.layout.dialog_realtime_stt_result_translate, 128);
    layoutIds.put(R.layout.dialog_realtime_stt_text_output, 129);
    layoutIds.put(R.layout.dialog_rec_key_points, 130);
    layoutIds.put(R.layout.dialog_rec_setting, 131);
    layoutIds.put(R.layout.dialog_recreate_scenes_img, 132);
    layoutIds.put(R.layout.dialog_recreate_scenes_video, 133);
    layoutIds.put(R.layout.dialog_report_ai, 134);
    layoutIds.put(R.layout.dialog_report_ai_black, 135);
    layoutIds.put(R.layout.dialog_request_floating_pms, 136);
    layoutIds.put(R.layout.dialog_save_waiting, 137);
    layoutIds.put(R.layout.dialog_scene_content_edit, 138);
    layoutIds.put(R.layout.dialog_script_edit, 139);
    layoutIds.put(R.layout.dialog_share_disable, 140);
    layoutIds.put(R.layout.dialog_speaker_choose, 141);
    layoutIds.put(R.layout.dialog_speech_text_generate, 142);
    layoutIds.put(R.layout.dialog_speech_text_import, 143);
    layoutIds.put(R.layout.dialog_speech_text_lang, 144);
    layoutIds.put(R.layout.dialog_speech_text_language, 145);
    layoutIds.put(R.layout.dialog_speech_text_media_import, 146);
    layoutIds.put(R.layout.dialog_speech_text_output, 147);
    layoutIds.put(R.layout.dialog_speech_text_output_blake, 148);
    layoutIds.put(R.layout.dialog_sst_trans, 149);
    // Index 150 ends block 2: (150 - 1) / 50 = 2, the last case in createBinding.
    layoutIds.put(R.layout.dialog_st_summary_replace, 150);
    // Index 151 starts block 3: (151 - 1) / 50 = 3, routed to createLayoutBinding2.
    layoutIds.put(R.layout.dialog_st_summary_retry_tips, 151);
    layoutIds.put(R.layout.dialog_storyboard_edit, 152);
    layoutIds.put(R.layout.dialog_stt_edit_speaker, 153);
    layoutIds.put(R.layout.dialog_stt_loading, 154);
    layoutIds.put(R.layout.dialog_stt_result_chat, 155);
    layoutIds.put(R.layout.dialog_stt_result_export, 156);
    layoutIds.put(R.layout.dialog_stt_result_translate, 157);
    layoutIds.put(R.layout.dialog_subtitle_import_type, 158);
    layoutIds.put(R.layout.dialog_subtitle_remove_compare_preview, 159);
    layoutIds.put(R.layout.dialog_subtitles_take_method, 160);
    layoutIds.put(R.layout.dialog_text_long_video_merge_waiting, 161);
    layoutIds.put(R.layout.dialog_text_long_video_waiting, 162);
    layoutIds.put(R.layout.dialog_text_short_video_loading, 163);
    layoutIds.put(R.layout.dialog_text_speech_bg_music, 164);
    layoutIds.put(R.layout.dialog_text_video_generate_setting, 165);
    layoutIds.put(R.layout.dialog_text_video_prompt_optimize, 166);
    layoutIds.put(R.layout.dialog_text_video_watermark_setting, 167);
    layoutIds.put(R.layout.dialog_tran_content_edit, 168);
    layoutIds.put(R.layout.dialog_ts_content_edit, 169);
    layoutIds.put(R.layout.dialog_ts_edit, 170);
    layoutIds.put(R.layout.dialog_tts_audio_import, 171);
    layoutIds.put(R.layout.dialog_tts_audio_setting, 172);
    layoutIds.put(R.layout.dialog_tv_choose_language, 173);
    layoutIds.put(R.layout.dialog_tv_edit, 174);
    layoutIds.put(R.layout.dialog_upload_rec_file, 175);
    layoutIds.put(R.layout.dialog_video_cap, 176);
    layoutIds.put(R.layout.dialog_video_replica_generate_setting, 177);
    layoutIds.put(R.layout.dialog_video_replica_intro, 178);
    layoutIds.put(R.layout.dialog_video_storyboard_edit, 179);
    layoutIds.put(R.layout.dialog_video_sub_language_new, 180);
    layoutIds.put(R.layout.dialog_video_sub_mul, 181);
    layoutIds.put(R.layout.dialog_video_subtitle_remove, 182);
    layoutIds.put(R.layout.dialog_video_tran, 183);
    layoutIds.put(R.layout.dialog_video_tran_com, 184);
    layoutIds.put(R.layout.dialog_video_tran_import, 185);
    layoutIds.put(R.layout.dialog_video_tran_merge_again, 186);
    layoutIds.put(R.layout.dialog_video_tran_source, 187);
    layoutIds.put(R.layout.dialog_vt_modify_voice, 188);
    layoutIds.put(R.layout.dialog_vt_upload_black, 189);
    layoutIds.put(R.layout.dialog_vt_voice_setting, 190);
    layoutIds.put(R.layout.dialog_watermark_remove_compare, 191);
    layoutIds.put(R.layout.dialog_year_summary, 192);
    layoutIds.put(R.layout.fragment_ai_polishing, 193);
    layoutIds.put(R.layout.fragment_audio_lib, 194);
    layoutIds.put(R.layout.fragment_create, 195);
    layoutIds.put(R.layout.fragment_create_no_history, 196);
    layoutIds.put(R.layout.fragment_history, 197);
    layoutIds.put(R.layout.fragment_home, 198);
    layoutIds.put(R.layout.fragment_media_preview, 199);
    // Index 200 closes block 3, since (200 - 1) / 50 = 3.
    layoutIds.put(R.layout.fragment_mine, 200);
    // Index 201 starts block 4: (201 - 1) / 50 = 4, routed to createLayoutBinding3.
    layoutIds.put(R.layout.fragment_new_webview_card, 201);
    layoutIds.put(R.layout.fragment_project, 202);
    layoutIds.put(R.layout.fragment_realtime_detail_keypoints, 203);
    layoutIds.put(R.layout.fragment_realtime_detail_keypoints_edit, 204);
    layoutIds.put(R.layout.fragment_realtime_detail_source, 205);
    layoutIds.put(R.layout.fragment_realtime_keypoints, 206);
    layoutIds.put(R.layout.fragment_realtime_source, 207);
    layoutIds.put(R.layout.fragment_realtime_stt, 208);
    layoutIds.put(R.layout.fragment_realtime_stt_export_content, 209);
    layoutIds.put(R.layout.fragment_rec, 210);
    layoutIds.put(R.layout.fragment_rec_cloud_media_lib, 211);
    layoutIds.put(R.layout.fragment_rec_explain, 212);
    layoutIds.put(R.layout.fragment_space, 213);
    layoutIds.put(R.layout.fragment_space_all, 214);
    layoutIds.put(R.layout.fragment_space_new, 215);
    layoutIds.put(R.layout.fragment_speech_text, 216);
    layoutIds.put(R.layout.fragment_speech_text_note, 217);
    layoutIds.put(R.layout.fragment_st_polishing_summary_edit, 218);
    layoutIds.put(R.layout.fragment_stt_content, 219);
    layoutIds.put(R.layout.fragment_stt_edit_content, 220);
    layoutIds.put(R.layout.fragment_stt_edit_content_multi, 221);
    layoutIds.put(R.layout.fragment_stt_edit_summary, 222);
    layoutIds.put(R.layout.fragment_stt_export_content, 223);
    layoutIds.put(R.layout.fragment_stt_export_file, 224);
    layoutIds.put(R.layout.fragment_stt_export_link, 225);
    layoutIds.put(R.layout.fragment_stt_polish_content, 226);
    layoutIds.put(R.layout.fragment_stt_polish_multi, 227);
    layoutIds.put(R.layout.fragment_stt_source_content, 228);
    layoutIds.put(R.layout.fragment_stt_template_preview, 229);
    layoutIds.put(R.layout.fragment_subtitle_remove_history, 230);
    layoutIds.put(R.layout.fragment_text_video_long, 231);
    layoutIds.put(R.layout.fragment_text_video_long_generate, 232);
    layoutIds.put(R.layout.fragment_text_video_short, 233);
    layoutIds.put(R.layout.fragment_text_video_short_generate, 234);
    layoutIds.put(R.layout.fragment_tv_create_history, 235);
    layoutIds.put(R.layout.fragment_video, 236);
    layoutIds.put(R.layout.fragment_video_lib, 237);
    layoutIds.put(R.layout.fragment_web_card1, 238);
    layoutIds.put(R.layout.fragment_web_card2, 239);
    layoutIds.put(R.layout.fragment_web_card3, 240);
    layoutIds.put(R.layout.fragment_web_card4, 241);
    layoutIds.put(R.layout.fragment_web_card5, 242);
    layoutIds.put(R.layout.fragment_web_card6, 243);
    layoutIds.put(R.layout.fragment_web_card7, 244);
    layoutIds.put(R.layout.fragment_web_card8, 245);
    layoutIds.put(R.layout.fragment_webview_card, 246);
    layoutIds.put(R.layout.fragment_youtube_history, 247);
    layoutIds.put(R.layout.fragment_youtube_source, 248);
    layoutIds.put(R.layout.fragment_youtube_summary, 249);
    // Index 250 closes block 4: (250 - 1) / 50 = 4.
    layoutIds.put(R.layout.home_activity_summary_sum_most, 250);
    // Index 251 starts block 5: (251 - 1) / 50 = 5, routed to createLayoutBinding4.
    layoutIds.put(R.layout.home_activity_summary_sum_most_info, 251);
    layoutIds.put(R.layout.home_activity_text_speech, 252);
    layoutIds.put(R.layout.home_activity_text_speech_new, 253);
    layoutIds.put(R.layout.home_activity_text_video, 254);
    layoutIds.put(R.layout.home_ads_dialog, 255);
    layoutIds.put(R.layout.home_ai_function_dialog, 256);
    layoutIds.put(R.layout.home_audio_rec_note, 257);
    layoutIds.put(R.layout.home_audio_rec_source, 258);
    layoutIds.put(R.layout.home_audio_rec_summary, 259);
    layoutIds.put(R.layout.home_dialog_bg_music, 260);
    layoutIds.put(R.layout.home_dialog_choose_save, 261);
    layoutIds.put(R.layout.home_dialog_choose_tv_subtitles, 262);
    layoutIds.put(R.layout.home_dialog_choose_video_aspect, 263);
    layoutIds.put(R.layout.home_dialog_choose_video_bg, 264);
    layoutIds.put(R.layout.home_dialog_choose_voice, 265);
    layoutIds.put(R.layout.home_dialog_choose_vs_subtitles, 266);
    layoutIds.put(R.layout.home_dialog_choose_vt_subtitles, 267);
    layoutIds.put(R.layout.home_dialog_choose_vt_subtitles_bg, 268);
    layoutIds.put(R.layout.home_dialog_choose_vt_subtitles_frame, 269);
    layoutIds.put(R.layout.home_dialog_choose_vt_subtitles_text, 270);
    layoutIds.put(R.layout.home_dialog_import_type, 271);
    layoutIds.put(R.layout.home_dialog_show_tv_bg, 272);
    layoutIds.put(R.layout.home_dialog_tran_change_content, 273);
    layoutIds.put(R.layout.home_dialog_vioce_player, 274);
    layoutIds.put(R.layout.home_dialog_vt_choose_voice, 275);
    layoutIds.put(R.layout.home_dialog_vtran_choose_lang, 276);
    // The double underscore in this resource name also appears in the tag string that case 277
    // compares against. The two must stay character-for-character identical, or the equals check
    // fails and the case throws.
    layoutIds.put(R.layout.home_fragment_more__edit_text_speech, 277);
    layoutIds.put(R.layout.home_fragment_more_text_speech, 278);
    layoutIds.put(R.layout.home_fragment_single_text_speech, 279);
    layoutIds.put(R.layout.home_input_note_content, 280);
    layoutIds.put(R.layout.home_item_function_ai, 281);
    layoutIds.put(R.layout.home_keyword_ai, 282);
    layoutIds.put(R.layout.home_st_ai, 283);
    layoutIds.put(R.layout.home_st_ai_summary, 284);
    layoutIds.put(R.layout.home_st_translate, 285);
    layoutIds.put(R.layout.home_subtitles_history_main, 286);
    layoutIds.put(R.layout.home_ts_merge_again_tips, 287);
    layoutIds.put(R.layout.home_ts_mul_merge_again_tips, 288);
    layoutIds.put(R.layout.home_tv_create_history, 289);
    layoutIds.put(R.layout.home_tv_create_history_main, 290);
    layoutIds.put(R.layout.home_tv_dialog_choose_voice, 291);
    layoutIds.put(R.layout.home_upload_down_check, 292);
    layoutIds.put(R.layout.home_vt_history_main, 293);
    layoutIds.put(R.layout.ite_stt_export_type, 294);
    layoutIds.put(R.layout.item_advance_script_edit_block, 295);
    layoutIds.put(R.layout.item_agent_history_record, 296);
    layoutIds.put(R.layout.item_agent_material_library, 297);
    layoutIds.put(R.layout.item_agent_resolution_option, 298);
    layoutIds.put(R.layout.item_ai_video_add_image, 299);
    // Index 300 closes block 5: (300 - 1) / 50 = 5.
    layoutIds.put(R.layout.item_ai_video_generation_message, 300);
    // Index 301 starts block 6: (301 - 1) / 50 = 6, routed to createBindingForLayout2.
    layoutIds.put(R.layout.item_ai_video_image_preview_page, 301);
    layoutIds.put(R.layout.item_ai_video_image_reference, 302);
    layoutIds.put(R.layout.item_ai_video_message_reference_image, 303);
    layoutIds.put(R.layout.item_ai_video_preview_page, 304);
    layoutIds.put(R.layout.item_ai_video_selected_image, 305);
    layoutIds.put(R.layout.item_ai_video_user_message, 306);
    layoutIds.put(R.layout.item_character_detail, 307);
    layoutIds.put(R.layout.item_character_edit_block, 308);
    layoutIds.put(R.layout.item_character_pager, 309);
    layoutIds.put(R.layout.item_character_thumb, 310);
    layoutIds.put(R.layout.item_chat_ai_character, 311);
    layoutIds.put(R.layout.item_chat_ai_loading, 312);
    layoutIds.put(R.layout.item_chat_ai_script, 313);
    layoutIds.put(R.layout.item_chat_ai_storyboard, 314);
    layoutIds.put(R.layout.item_chat_ai_storyboard_videos, 315);
    layoutIds.put(R.layout.item_chat_ai_text, 316);
    layoutIds.put(R.layout.item_chat_ai_video, 317);
    layoutIds.put(R.layout.item_chat_ai_video_config, 318);
    layoutIds.put(R.layout.item_chat_ai_voice, 319);
    layoutIds.put(R.layout.item_chat_message_ai, 320);
    layoutIds.put(R.layout.item_chat_message_user, 321);
    layoutIds.put(R.layout.item_chat_question, 322);
    layoutIds.put(R.layout.item_chat_user_text, 323);
    layoutIds.put(R.layout.item_create_banner, 324);
    layoutIds.put(R.layout.item_create_banner_agent, 325);
    layoutIds.put(R.layout.item_create_banner_story, 326);
    layoutIds.put(R.layout.item_create_tool, 327);
    layoutIds.put(R.layout.item_home_recent_note, 328);
    layoutIds.put(R.layout.item_lang, 329);
    layoutIds.put(R.layout.item_main_bottom_tab, 330);
    layoutIds.put(R.layout.item_order_list, 331);
    layoutIds.put(R.layout.item_realtime_stt_keypoints, 332);
    layoutIds.put(R.layout.item_realtime_stt_keypoints_edit, 333);
    layoutIds.put(R.layout.item_realtime_stt_result_content_edit, 334);
    layoutIds.put(R.layout.item_realtime_stt_source, 335);
    layoutIds.put(R.layout.item_rec_font, 336);
    layoutIds.put(R.layout.item_report_reason_b, 337);
    layoutIds.put(R.layout.item_scene_detail, 338);
    layoutIds.put(R.layout.item_script_edit_block, 339);
    layoutIds.put(R.layout.item_speaker, 340);
    layoutIds.put(R.layout.item_speech_text_recent_record, 341);
    layoutIds.put(R.layout.item_speed, 342);
    layoutIds.put(R.layout.item_storyboard_image, 343);
    layoutIds.put(R.layout.item_storyboard_thumb, 344);
    layoutIds.put(R.layout.item_stt_edit_multi_speaker, 345);
    layoutIds.put(R.layout.item_stt_multi_speaker, 346);
    layoutIds.put(R.layout.item_stt_result_content, 347);
    layoutIds.put(R.layout.item_stt_result_content_edit, 348);
    layoutIds.put(R.layout.item_stt_result_trans_language, 349);
    // Index 350 closes block 6: (350 - 1) / 50 = 6.
    layoutIds.put(R.layout.item_stt_template, 350);
    // Index 351 starts block 7: (351 - 1) / 50 = 7. From here on there is no helper method; the
    // cases sit in a switch written directly inside getDataBinder.
    layoutIds.put(R.layout.item_stt_template_oversea, 351);
    layoutIds.put(R.layout.item_style_option, 352);
    layoutIds.put(R.layout.item_template, 353);
    layoutIds.put(R.layout.item_text_video_prompt_optimize, 354);
    layoutIds.put(R.layout.item_text_video_prompt_optimize_ai_text, 355);
    layoutIds.put(R.layout.item_text_video_prompt_optimize_card, 356);
    layoutIds.put(R.layout.item_text_video_prompt_optimize_user, 357);
    layoutIds.put(R.layout.item_tool, 358);
    layoutIds.put(R.layout.item_tv_scenes, 359);
    layoutIds.put(R.layout.item_video_ratio_option, 360);
    layoutIds.put(R.layout.item_video_replica_reference_image, 361);
    layoutIds.put(R.layout.item_video_thumbnail, 362);
    layoutIds.put(R.layout.item_vt_choose_language, 363);
    layoutIds.put(R.layout.item_youtube_source, 364);
    layoutIds.put(R.layout.layout_card_content1, 365);
    layoutIds.put(R.layout.layout_card_content2, 366);
    layoutIds.put(R.layout.layout_card_content2_next, 367);
    layoutIds.put(R.layout.layout_card_content3, 368);
    layoutIds.put(R.layout.layout_card_content4, 369);
    layoutIds.put(R.layout.layout_card_content5, 370);
    layoutIds.put(R.layout.layout_card_content6, 371);
    layoutIds.put(R.layout.layout_card_content7, 372);
    layoutIds.put(R.layout.layout_card_content8, 373);
    layoutIds.put(R.layout.layout_card_title1, 374);
    layoutIds.put(R.layout.layout_card_title2, 375);
    layoutIds.put(R.layout.layout_card_title3, 376);
    layoutIds.put(R.layout.layout_card_title4, 377);
    layoutIds.put(R.layout.layout_card_title5, 378);
    layoutIds.put(R.layout.layout_card_title6, 379);
    layoutIds.put(R.layout.layout_card_title7, 380);
    layoutIds.put(R.layout.layout_card_title8, 381);
    layoutIds.put(R.layout.layout_card_title_text1, 382);
    layoutIds.put(R.layout.layout_card_title_text2, 383);
    layoutIds.put(R.layout.layout_card_title_text3, 384);
    layoutIds.put(R.layout.layout_card_title_text4, 385);
    layoutIds.put(R.layout.layout_card_title_text5, 386);
    layoutIds.put(R.layout.layout_card_title_text6, 387);
    layoutIds.put(R.layout.layout_card_title_text7, 388);
    layoutIds.put(R.layout.layout_card_title_text8, 389);
    layoutIds.put(R.layout.layout_choose_language, 390);
    layoutIds.put(R.layout.layout_floating, 391);
    layoutIds.put(R.layout.layout_media_preview, 392);
    layoutIds.put(R.layout.layout_new_web_card_waiting, 393);
    layoutIds.put(R.layout.layout_note_pop, 394);
    layoutIds.put(R.layout.layout_note_pop_content, 395);
    layoutIds.put(R.layout.layout_note_pop_tips, 396);
    layoutIds.put(R.layout.layout_player_land_bottom, 397);
    layoutIds.put(R.layout.layout_player_lang_pop, 398);
    layoutIds.put(R.layout.layout_player_speed_pop, 399);
    // Index 400 closes block 7: (400 - 1) / 50 = 7.
    layoutIds.put(R.layout.layout_player_speed_pop_rec, 400);
    // Index 401 starts block 8: (401 - 1) / 50 = 8, handled by the second inline switch in
    // getDataBinder.
    layoutIds.put(R.layout.layout_remain_points_toast, 401);
    layoutIds.put(R.layout.layout_stt_ai_tips, 402);
    layoutIds.put(R.layout.layout_stt_chat_head, 403);
    layoutIds.put(R.layout.layout_stt_search_text, 404);
    layoutIds.put(R.layout.layout_submit_toast, 405);
    layoutIds.put(R.layout.layout_web_card_waiting, 406);
    layoutIds.put(R.layout.layout_youtube_fail_retry, 407);
    layoutIds.put(R.layout.layout_youtube_no_audio, 408);
    layoutIds.put(R.layout.layout_youtube_over_limit, 409);
    layoutIds.put(R.layout.layout_youtube_waiting, 410);
    layoutIds.put(R.layout.main_activity_splash, 411);
    layoutIds.put(R.layout.main_view_toolbar, 412);
    layoutIds.put(R.layout.main_view_toolbar_audio_rec, 413);
    layoutIds.put(R.layout.main_view_toolbar_audio_rec_b, 414);
    layoutIds.put(R.layout.main_view_toolbar_b, 415);
    layoutIds.put(R.layout.main_view_toolbar_black, 416);
    layoutIds.put(R.layout.main_view_toolbar_home, 417);
    layoutIds.put(R.layout.main_view_toolbar_text_video, 418);
    layoutIds.put(R.layout.mine_activity_about, 419);
    layoutIds.put(R.layout.mine_activity_communicate, 420);
    layoutIds.put(R.layout.mine_activity_edit_account, 421);
    layoutIds.put(R.layout.mine_activity_feed_back, 422);
    layoutIds.put(R.layout.mine_activity_un_register, 423);
    layoutIds.put(R.layout.mine_activity_vip_purchase, 424);
    layoutIds.put(R.layout.mine_basic_membership_fragment, 425);
    layoutIds.put(R.layout.mine_buy_computing_power_tips, 426);
    layoutIds.put(R.layout.mine_buy_vip_tips, 427);
    layoutIds.put(R.layout.mine_dialog_purchase_agreements, 428);
    layoutIds.put(R.layout.mine_item_function, 429);
    layoutIds.put(R.layout.mine_senior_members_fragment, 430);
    layoutIds.put(R.layout.new_tv_item, 431);
    layoutIds.put(R.layout.pop_activity_license_check, 432);
    layoutIds.put(R.layout.pop_multitts_insert_pause, 433);
    layoutIds.put(R.layout.pop_realtime_seek_tips, 434);
    layoutIds.put(R.layout.pop_rec_edit, 435);
    layoutIds.put(R.layout.pop_st_history_operate, 436);
    layoutIds.put(R.layout.pop_st_history_operate_b, 437);
    layoutIds.put(R.layout.pop_tts_insert_pause, 438);
    layoutIds.put(R.layout.pop_vt_dynamic_video, 439);
    layoutIds.put(R.layout.pop_vtran_dynamic_duration_switch_operate, 440);
    layoutIds.put(R.layout.pop_vtran_lang_switch_operate, 441);
    layoutIds.put(R.layout.popup_agent_model_select, 442);
    layoutIds.put(R.layout.popup_agent_resolution_picker, 443);
    layoutIds.put(R.layout.popup_ai_video_image_reference, 444);
    layoutIds.put(R.layout.popup_ai_video_model_select, 445);
    layoutIds.put(R.layout.popup_style_picker, 446);
    layoutIds.put(R.layout.popup_video_ratio_picker, 447);
    layoutIds.put(R.layout.space_activity_play, 448);
    layoutIds.put(R.layout.space_add_play, 449);
    // Index 450 closes block 8: (450 - 1) / 50 = 8.
    layoutIds.put(R.layout.space_dialog_add_file, 450);
    // Index 451 starts block 9: (451 - 1) / 50 = 9, the last block getDataBinder has a case for.
    layoutIds.put(R.layout.space_dialog_add_share_file, 451);
    layoutIds.put(R.layout.space_dialog_more, 452);
    layoutIds.put(R.layout.space_dialog_share_file, 453);
    layoutIds.put(R.layout.space_dialog_show_file, 454);
    layoutIds.put(R.layout.space_local_video, 455);
    layoutIds.put(R.layout.space_more_rename, 456);
    layoutIds.put(R.layout.speech_text_lang_change, 457);
    layoutIds.put(R.layout.speech_text_lang_item, 458);
    layoutIds.put(R.layout.st_title_rename, 459);
    layoutIds.put(R.layout.st_title_rename_black, 460);
    layoutIds.put(R.layout.video_sub_lang_item, 461);
    layoutIds.put(R.layout.video_sub_lang_item_mul, 462);
    layoutIds.put(R.layout.video_subtitles_list, 463);
    layoutIds.put(R.layout.video_subtitles_list_black, 464);
    layoutIds.put(R.layout.video_subtitles_list_vtran, 465);
    layoutIds.put(R.layout.view_bottom_next_point, 466);
    layoutIds.put(R.layout.view_card_switch_guide, 467);
    layoutIds.put(R.layout.view_down_success, 468);
    layoutIds.put(R.layout.view_play_video_sub, 469);
    layoutIds.put(R.layout.view_quote_confirm, 470);
    layoutIds.put(R.layout.view_st_batch_del_guide, 471);
    layoutIds.put(R.layout.view_st_template, 472);
    layoutIds.put(R.layout.view_subtitles_lang_choose, 473);
    layoutIds.put(R.layout.view_ts_mul_guide, 474);
    layoutIds.put(R.layout.view_video_subtitle_edit_switch_guide, 475);
    layoutIds.put(R.layout.view_vt_edit_switch_guide, 476);
    // Index 477 falls in block 9: (477 - 1) / 50 = 9. Its case lives in the third inline switch.
    layoutIds.put(R.layout.view_web_card_guide, 477);
    // Three layouts whose bindings the app inflates were left out of the numbering above.
    layoutIds.put(R.layout.acticity_text_file_show, 478);
    // Index 479 gives (479 - 1) / 50 = 9, so it shares block 9 with 451 to 477 and 478. Its case
    // is in the same inline switch.
    layoutIds.put(R.layout.activity_storyboard_preview, 479);
    // Index 480 gives (480 - 1) / 50 = 9, still block 9. Indexes up to 500 would stay in that
    // block. Index 501 would compute block 10, which getDataBinder has no case for, so such a
    // layout would get null until a block case is added.
    layoutIds.put(R.layout.dialog_speech_text_change_language, 480);
  }

  /*
   * Generated data binder mapper: creates a layout binding from a layout id,
   * its view and its tag.
   */
  private static final int LAYOUT_ACTIVITYAIVIDEO = 1;

  /**
   * The LAYOUT_ constants cover only indexes 1 to 50 and are used only as case labels in
   * createBindingForLayout. Each one must hold the same number that layoutIds stores for its
   * layout. For example, activity_ai_video_image_preview is put with 2, and this constant is 2.
   */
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

  /**
   * 50 is the highest constant defined. Blocks from 51 upward are matched by literal numbers in
   * the later switches, so this run of names stops here.
   */
  private static final int LAYOUT_AIBASEFRAGMENTTEXTVIDEO = 50;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(477);

  /**
   * Builds the binding for block 0, indexes 1 to 50. For an index with no case, including any
   * index above 50, the switch is skipped and the method returns null rather than throwing. A
   * caller that picks the wrong helper for an index therefore gets null, not an error.
   */
  public static ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case below either returns a new binding or throws, so control never falls from one case
    // into the next, and no break is needed.
    switch(layoutId) {
      // Reached for index 1 via getDataBinder, because (1 - 1) / 50 = 0 routes block 0 here.
      case  LAYOUT_ACTIVITYAIVIDEO: {
        // The string literal is on the left of equals. A null tag passed by a direct caller
        // therefore does not raise NullPointerException at this check, but goes on to the throw
        // below. getDataBinder itself rejects a null tag before getting here.
        if ("layout/activity_ai_video_0".equals(tag)) {
          return new ActivityAiVideoBindingImpl(component, view);
        }
        // Any other tag, such as the root tag of a different layout reused on this view, ends
        // here. A binding for the wrong hierarchy is never built.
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
      // Index 9, routed here because (9 - 1) / 50 = 0. The binding class built for this layout has
      // a different name from the layout, so the tag literal and the class name must be edited
      // together when either side changes.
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
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_main is invalid. Received: "));
      }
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
      // Index 50, the last case in this block. Any index above it that reaches this method finds
      // no case.
      case  LAYOUT_AIBASEFRAGMENTTEXTVIDEO: {
        if ("layout/ai_base_fragment_text_video_0".equals(tag)) {
          return new AiBaseFragmentTextVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(a_2.l(tag, "The tag for ai_base_fragment_text_video is invalid. Received: "));
      }
    }
    // Only reached when layoutId matches none of the 50 constants.
    return null;
  }

  /*
   * This class maps numeric layout ids to generated binding classes. This part covers only ids 51 to
   * 100, each id paired with exactly one layout name and one binding constructor.
   */
    // Creates the binding for layout ids 51 to 100 after checking that the view's tag matches the layout.
    public static ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Labels here are literal numbers 51 to 100. getDataBinder sends an index here when (index
        // - 1) / 50 = 1, so each label must stay inside that range to be reachable at all.
        switch (layoutId) {
            // Index 51 is the first in block 1: (51 - 1) / 50 = 1.
            case 51:
                // This helper writes the check negated, throwing first and constructing after. The
                // outcome is the same as in block 0: a matching tag yields the binding, and any
                // other tag, including null, throws before anything is built.
                if (!"layout/ai_senior_text_video_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for ai_senior_text_video is invalid. Received: "));
                }
                // Construction happens only after the tag check passed, so the binding is never
                // created on a view whose tag names another layout.
                return new AiSeniorTextVideoBindingImpl(component, view);
            case 52:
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
            // Index 57 carries the longest tag in this block. The literal must match the root tag
            // set on the layout exactly, including the "layout/" prefix and the "_0" suffix.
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
            // Index 100 gives (100 - 1) / 50 = 1, the last index this helper accepts.
            case 100:
                if (!"layout/dialog_fragment_policy_server_0".equals(tag)) {
                    throw new IllegalArgumentException(a_2.l(tag,
                            "The tag for dialog_fragment_policy_server is invalid. Received: "));
                }
                return new DialogFragmentPolicyServerBindingImpl(component, view);
            // Any index outside 51 to 100 returns null here.
            default:
                return null;
        }
    }

  /*
   * Only layout ids 101 through 150 are handled here. Each id is tied to exactly one layout name and
   * one binding class, so renumbering a case or moving a binding to a different id breaks every
   * caller that passes the old id.
   */
  // Maps dialog layout ids (101 to 150) to their generated binding implementations, and throws when
  // the supplied tag does not match the expected layout tag.
  public static ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Receives indexes where (index - 1) / 50 = 2, that is 101 to 150. As in the other helpers, a
    // tag mismatch throws and an index with no case returns null.
    switch(layoutId) {
        // Index 101, the first of block 2: (101 - 1) / 50 = 2.
        case 101: {
          if ("layout/dialog_fragment_policy_share_0".equals(tag)) {
            return new DialogFragmentPolicyShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_policy_share is invalid. Received: "));
        }
        case 102: {
          if ("layout/dialog_fragment_process_0".equals(tag)) {
            return new DialogFragmentProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_fragment_process is invalid. Received: "));
        }
        case 103: {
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
        // Index 112, routed here because (112 - 1) / 50 = 2. The class constructed does not share
        // the layout's name; only this case links the two.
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
          if ("layout/dialog_speech_text_output_0".equals(tag)) {
            return new DialogSpeechTextOutputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_output is invalid. Received: "));
        }
        case 148: {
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
        // Index 150, the last of block 2: (150 - 1) / 50 = 2.
        case 150: {
          if ("layout/dialog_st_summary_replace_0".equals(tag)) {
            return new DialogStSummaryReplaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_st_summary_replace is invalid. Received: "));
        }
    }
    // Reached only for an index with no case in 101 to 150.
    return null;
  }

  /*
   * Only layouts 151 through 200 are handled here, one case each, and every case follows the same
   * rule: the view's tag must match its layout exactly before a binding is built. Each number, its
   * expected tag string and its binding class must stay paired, because nothing else here ties them
   * together.
   */
  // Maps the layouts 151..200 to their generated binding class after checking the view's tag.
  public static ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The parameter already holds the internal index from layoutIds, not an R.layout id. Passing a
    // raw resource id here would match no case and return null.
    switch (localizedLayoutId) {
      // Index 151 starts block 3: (151 - 1) / 50 = 3.
      case 151:
        if (!"layout/dialog_st_summary_retry_tips_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_st_summary_retry_tips is invalid. Received: "));
        }
        return new DialogStSummaryRetryTipsBindingImpl(component, view);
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
      case 172:
        if (!"layout/dialog_tts_audio_setting_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for dialog_tts_audio_setting is invalid. Received: "));
        }
        return new DialogTtsAudioSettingBindingImpl(component, view);
      case 173:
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
      // Index 200 ends block 3: (200 - 1) / 50 = 3.
      case 200:
        if (!"layout/fragment_mine_0".equals(tag)) {
          throw new IllegalArgumentException(a_2.l(tag,
              "The tag for fragment_mine is invalid. Received: "));
        }
        return new FragmentMineBindingImpl(component, view);
      // Indexes outside 151 to 200 fall to this default and get null.
      default:
        return null;
    }
  }

  /*
   * Maps a layout id to its generated binding class. Each id accepts exactly one tag string, and the
   * id-to-layout pairs in this switch must stay in step with the layout ids the rest of the mapper
   * hands in.
   */
    // Creates the binding for layout ids 201..250 after checking the root view's tag.
    public static ViewDataBinding createLayoutBinding3(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
        // Covers block 4, the indexes where (index - 1) / 50 = 4, that is 201 to 250. These cases
        // have no braces, but each still ends in a return or a throw, so none falls through into
        // the next.
        switch (layoutId) {
            // Index 201 starts block 4: (201 - 1) / 50 = 4.
            case 201:
                if ("layout/fragment_new_webview_card_0".equals(tag)) {
                    return new FragmentNewWebviewCardBindingImpl(dataBindingComponent, view);
                }
                // The throw is what ends this case. Removing it would let a mismatched tag fall
                // into case 202 and be checked against the wrong layout's tag.
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_new_webview_card is invalid. Received: "));
            // Index 202: (202 - 1) / 50 = 4, still block 4.
            case 202:
                if ("layout/fragment_project_0".equals(tag)) {
                    return new FragmentProjectBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_project is invalid. Received: "));
            case 203:
                if ("layout/fragment_realtime_detail_keypoints_0".equals(tag)) {
                    return new FragmentRealtimeDetailKeypointsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_detail_keypoints is invalid. Received: "));
            case 204:
                if ("layout/fragment_realtime_detail_keypoints_edit_0".equals(tag)) {
                    return new FragmentRealtimeDetailKeypointsEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_detail_keypoints_edit is invalid. Received: "));
            case 205:
                if ("layout/fragment_realtime_detail_source_0".equals(tag)) {
                    return new FragmentRealtimeDetailSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_detail_source is invalid. Received: "));
            case 206:
                if ("layout/fragment_realtime_keypoints_0".equals(tag)) {
                    return new FragmentRealtimeKeypointsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_keypoints is invalid. Received: "));
            case 207:
                if ("layout/fragment_realtime_source_0".equals(tag)) {
                    return new FragmentRealtimeSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_source is invalid. Received: "));
            case 208:
                if ("layout/fragment_realtime_stt_0".equals(tag)) {
                    return new FragmentRealtimeSttBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_stt is invalid. Received: "));
            case 209:
                if ("layout/fragment_realtime_stt_export_content_0".equals(tag)) {
                    return new FragmentRealtimeSttExportContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_realtime_stt_export_content is invalid. Received: "));
            case 210:
                if ("layout/fragment_rec_0".equals(tag)) {
                    return new FragmentRecBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_rec is invalid. Received: "));
            case 211:
                if ("layout/fragment_rec_cloud_media_lib_0".equals(tag)) {
                    return new FragmentRecCloudMediaLibBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_rec_cloud_media_lib is invalid. Received: "));
            case 212:
                if ("layout/fragment_rec_explain_0".equals(tag)) {
                    return new FragmentRecExplainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_rec_explain is invalid. Received: "));
            case 213:
                if ("layout/fragment_space_0".equals(tag)) {
                    return new FragmentSpaceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_space is invalid. Received: "));
            case 214:
                if ("layout/fragment_space_all_0".equals(tag)) {
                    return new FragmentSpaceAllBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_space_all is invalid. Received: "));
            case 215:
                if ("layout/fragment_space_new_0".equals(tag)) {
                    return new FragmentSpaceNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_space_new is invalid. Received: "));
            case 216:
                if ("layout/fragment_speech_text_0".equals(tag)) {
                    return new FragmentSpeechTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_speech_text is invalid. Received: "));
            case 217:
                if ("layout/fragment_speech_text_note_0".equals(tag)) {
                    return new FragmentSpeechTextNoteBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_speech_text_note is invalid. Received: "));
            case 218:
                if ("layout/fragment_st_polishing_summary_edit_0".equals(tag)) {
                    return new FragmentStPolishingSummaryEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_st_polishing_summary_edit is invalid. Received: "));
            case 219:
                if ("layout/fragment_stt_content_0".equals(tag)) {
                    return new FragmentSttContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_content is invalid. Received: "));
            case 220:
                if ("layout/fragment_stt_edit_content_0".equals(tag)) {
                    return new FragmentSttEditContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_edit_content is invalid. Received: "));
            case 221:
                if ("layout/fragment_stt_edit_content_multi_0".equals(tag)) {
                    return new FragmentSttEditContentMultiBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_edit_content_multi is invalid. Received: "));
            case 222:
                if ("layout/fragment_stt_edit_summary_0".equals(tag)) {
                    return new FragmentSttEditSummaryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_edit_summary is invalid. Received: "));
            case 223:
                if ("layout/fragment_stt_export_content_0".equals(tag)) {
                    return new FragmentSttExportContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_export_content is invalid. Received: "));
            case 224:
                if ("layout/fragment_stt_export_file_0".equals(tag)) {
                    return new FragmentSttExportFileBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_export_file is invalid. Received: "));
            case 225:
                if ("layout/fragment_stt_export_link_0".equals(tag)) {
                    return new FragmentSttExportLinkBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_export_link is invalid. Received: "));
            case 226:
                if ("layout/fragment_stt_polish_content_0".equals(tag)) {
                    return new FragmentSttPolishContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_polish_content is invalid. Received: "));
            case 227:
                if ("layout/fragment_stt_polish_multi_0".equals(tag)) {
                    return new FragmentSttPolishMultiBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_polish_multi is invalid. Received: "));
            case 228:
                if ("layout/fragment_stt_source_content_0".equals(tag)) {
                    return new FragmentSttSourceContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_source_content is invalid. Received: "));
            case 229:
                if ("layout/fragment_stt_template_preview_0".equals(tag)) {
                    return new FragmentSttTemplatePreviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_stt_template_preview is invalid. Received: "));
            case 230:
                if ("layout/fragment_subtitle_remove_history_0".equals(tag)) {
                    return new FragmentSubtitleRemoveHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_subtitle_remove_history is invalid. Received: "));
            case 231:
                if ("layout/fragment_text_video_long_0".equals(tag)) {
                    return new FragmentTextVideoLongBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_text_video_long is invalid. Received: "));
            case 232:
                if ("layout/fragment_text_video_long_generate_0".equals(tag)) {
                    return new FragmentTextVideoLongGenerateBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_text_video_long_generate is invalid. Received: "));
            case 233:
                if ("layout/fragment_text_video_short_0".equals(tag)) {
                    return new FragmentTextVideoShortBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_text_video_short is invalid. Received: "));
            case 234:
                if ("layout/fragment_text_video_short_generate_0".equals(tag)) {
                    return new FragmentTextVideoShortGenerateBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_text_video_short_generate is invalid. Received: "));
            case 235:
                if ("layout/fragment_tv_create_history_0".equals(tag)) {
                    return new FragmentTvCreateHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_tv_create_history is invalid. Received: "));
            case 236:
                if ("layout/fragment_video_0".equals(tag)) {
                    return new FragmentVideoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_video is invalid. Received: "));
            case 237:
                if ("layout/fragment_video_lib_0".equals(tag)) {
                    return new FragmentVideoLibBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_video_lib is invalid. Received: "));
            // Indexes 238 to 245 are eight sibling layouts with their own binding classes. Each
            // numbered tag must go with its matching class, because swapping two of them would
            // still pass the check and build the wrong binding.
            case 238:
                if ("layout/fragment_web_card1_0".equals(tag)) {
                    return new FragmentAlmeVo1BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card1 is invalid. Received: "));
            case 239:
                if ("layout/fragment_web_card2_0".equals(tag)) {
                    return new FragmentAlmeVo2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card2 is invalid. Received: "));
            case 240:
                if ("layout/fragment_web_card3_0".equals(tag)) {
                    return new FragmentAlmeVo3BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card3 is invalid. Received: "));
            case 241:
                if ("layout/fragment_web_card4_0".equals(tag)) {
                    return new FragmentAlmeVo4BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card4 is invalid. Received: "));
            case 242:
                if ("layout/fragment_web_card5_0".equals(tag)) {
                    return new FragmentAlmeVo5BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card5 is invalid. Received: "));
            case 243:
                if ("layout/fragment_web_card6_0".equals(tag)) {
                    return new FragmentAlmeVo6BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card6 is invalid. Received: "));
            case 244:
                if ("layout/fragment_web_card7_0".equals(tag)) {
                    return new FragmentAlmeVo7BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card7 is invalid. Received: "));
            case 245:
                if ("layout/fragment_web_card8_0".equals(tag)) {
                    return new FragmentAlmeVo8BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_web_card8 is invalid. Received: "));
            case 246:
                if ("layout/fragment_webview_card_0".equals(tag)) {
                    return new FragmentWebviewCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_webview_card is invalid. Received: "));
            case 247:
                if ("layout/fragment_youtube_history_0".equals(tag)) {
                    return new FragmentYoutubeHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_youtube_history is invalid. Received: "));
            case 248:
                if ("layout/fragment_youtube_source_0".equals(tag)) {
                    return new FragmentYoutubeSourceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_youtube_source is invalid. Received: "));
            case 249:
                if ("layout/fragment_youtube_summary_0".equals(tag)) {
                    return new FragmentYoutubeSummaryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for fragment_youtube_summary is invalid. Received: "));
            // Index 250, the last of block 4: (250 - 1) / 50 = 4.
            case 250:
                if ("layout/home_activity_summary_sum_most_0".equals(tag)) {
                    return new HomeActivitySummarySumMostBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for home_activity_summary_sum_most is invalid. Received: "));
            // Indexes outside 201 to 250 return null.
            default:
                return null;
        }
    }

  /*
   * Maps a numeric layout id together with the tag on the root view to the matching binding class.
   * Each id accepts exactly one tag string, and a mismatch fails loudly instead of building the
   * wrong binding over a view hierarchy it does not fit.
   */
    // Creates the binding for layout ids 251 to 300 after checking the view's tag.
    public static ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Covers block 5, indexes 251 to 300, reached when (index - 1) / 50 = 5. An unmatched
        // index leaves the switch and returns null.
        switch (layoutId) {
            // Index 251 starts block 5: (251 - 1) / 50 = 5.
            case 251: {
                if ("layout/home_activity_summary_sum_most_info_0".equals(tag)) {
                    return new HomeActivitySummarySumMostInfoBindingImpl(component, view);
                }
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
            // Index 277. The tag literal keeps the double underscore from the resource name, and a
            // single underscore would fail equals and throw.
            case 277: {
                if ("layout/home_fragment_more__edit_text_speech_0".equals(tag)) {
                    return new HomeFragmentMoreEditTextSpeechBindingImpl(component, view);
                }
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
            // Index 300, the last of block 5: (300 - 1) / 50 = 5.
            case 300: {
                if ("layout/item_ai_video_generation_message_0".equals(tag)) {
                    return new ItemAiVideoGenerationMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(a_2.l(tag, "The tag for item_ai_video_generation_message is invalid. Received: "));
            }
        }
        // Reached only for an index without a case in 251 to 300.
        return null;
    }

  /**
   * Builds bindings for block 6, indexes 301 to 350, which getDataBinder selects when (index - 1)
   * / 50 = 6. The logic is the same as in the other helpers: an exact tag match builds the
   * binding, a mismatch throws IllegalArgumentException, and an index with no case returns null.
   */
  public static ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // internalId is the layoutIds value, not the R.layout resource id the caller started with.
    switch(internalId) {
      // Index 301 starts block 6: (301 - 1) / 50 = 6.
      case  301: {
        if ("layout/item_ai_video_image_preview_page_0".equals(tag)) {
          return new ItemAiVideoImagePreviewPageBindingImpl(bindingComponent, view);
        }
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
      // Index 350, the last of block 6: (350 - 1) / 50 = 6. Index 351 moves to the inline switch
      // in getDataBinder.
      case  350: {
        if ("layout/item_stt_template_0".equals(tag)) {
          return new ItemSttTemplateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(a_2.l(tag,
                          "The tag for item_stt_template is invalid. Received: "));
      }
    }
    // Reached only for an index with no case in 301 to 350.
    return null;
  }

  /**
   * Lists other mappers for layouts and BR ids this class does not cover; this class's
   * getDataBinder returns null for layouts it does not own. A fresh list is built on every call,
   * sized for the two entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency. Its DataBinderMapperImpl shares this class's simple name, so it is
    // written fully qualified to avoid a clash.
    result.add(new com.dratalor.account.main.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a BR id into its name by looking it up in BrKeyLookup.keys. No default is supplied
   * here, so whatever that table yields for an id it lacks is what the caller receives.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Result is returned as-is; nothing here checks for a missing entry.
    String localizedName = BrKeyLookup.keys.get(localId);
    return localizedName;
  }

    /**
     * Entry point that turns an R.layout id plus its inflated root view into a binding. It first
     * maps the resource id to an internal index through layoutIds. It then requires a tag on the
     * view and picks a block by integer division. Blocks 0 to 6 go to helper methods and blocks 7
     * to 9 are handled inline. For example, R.layout.dialog_ai_chat maps to 62, (62 - 1) / 50 = 1,
     * so createLayoutBinding builds it after checking the tag "layout/dialog_ai_chat_0".
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id never put into layoutIds yields 0. That skips the whole body and ends at
        // the final return null, so the call reports the layout as not owned by this mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive indexes are real entries; 0 is the not-found value SparseIntArray.get
        // returns.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case, because each case decides solely by
            // comparing it with its expected string.
            final Object tag = view.getTag();
            // A missing tag is a RuntimeException, thrown before any case runs. This differs from
            // a wrong tag, which reaches a case and throws IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 by their internal index.
            switch((localizedLayoutId - 1) / 50) {
                // Block 0, indexes 1 to 50. For example, activity_main maps to 11, and (11 - 1) /
                // 50 = 0.
                case 0: {
                    return createBindingForLayout(component, view, localizedLayoutId, tag);
                }
                // Block 1, indexes 51 to 100. For example, 62 gives (62 - 1) / 50 = 1.
                case 1: {
                    return createLayoutBinding(component, view, localizedLayoutId, tag);
                }
                // Block 2, indexes 101 to 150. For example, 112 gives (112 - 1) / 50 = 2.
                case 2: {
                    return createBinding(component, view, localizedLayoutId, tag);
                }
                // Block 3, indexes 151 to 200. For example, 166 gives (166 - 1) / 50 = 3.
                case 3: {
                    return createLayoutBinding2(component, view, localizedLayoutId, tag);
                }
                // Block 4, indexes 201 to 250. For example, 238 gives (238 - 1) / 50 = 4.
                case 4: {
                    return createLayoutBinding3(component, view, localizedLayoutId, tag);
                }
                // Block 5, indexes 251 to 300. For example, 277 gives (277 - 1) / 50 = 5.
                case 5: {
                    return createLayoutBinding4(component, view, localizedLayoutId, tag);
                }
                // Block 6, indexes 301 to 350. For example, 320 gives (320 - 1) / 50 = 6.
                case 6: {
                    return createBindingForLayout2(component, view, localizedLayoutId, tag);
                }
                // Block 7, indexes 351 to 400, is handled inline. For example, 354 gives (354 - 1)
                // / 50 = 7.
                case 7: {
                    // Switches again on the full index, not the block, so the labels below are the
                    // same numbers layoutIds stores.
                    switch(localizedLayoutId) {
                        // Index 351, the first of block 7.
                        case 351: {
                            if("layout/item_stt_template_oversea_0".equals(tag)) {
                                return new ItemSttTemplateOverseaBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_stt_template_oversea is invalid. Received: "));
                        }
                        case 352: {
                            if("layout/item_style_option_0".equals(tag)) {
                                return new ItemStyleOptionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_style_option is invalid. Received: "));
                        }
                        case 353: {
                            if("layout/item_template_0".equals(tag)) {
                                return new ItemTemplateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_template is invalid. Received: "));
                        }
                        case 354: {
                            if("layout/item_text_video_prompt_optimize_0".equals(tag)) {
                                return new ItemTextMisaRoOptimizeBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_text_video_prompt_optimize is invalid. Received: "));
                        }
                        case 355: {
                            if("layout/item_text_video_prompt_optimize_ai_text_0".equals(tag)) {
                                return new ItemTextMisaRoOptimizeAiTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_text_video_prompt_optimize_ai_text is invalid. Received: "));
                        }
                        case 356: {
                            if("layout/item_text_video_prompt_optimize_card_0".equals(tag)) {
                                return new ItemTextMisaRoOptimizeCardBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_text_video_prompt_optimize_card is invalid. Received: "));
                        }
                        case 357: {
                            if("layout/item_text_video_prompt_optimize_user_0".equals(tag)) {
                                return new ItemTextMisaRoOptimizeUserBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_text_video_prompt_optimize_user is invalid. Received: "));
                        }
                        case 358: {
                            if("layout/item_tool_0".equals(tag)) {
                                return new ItemToolBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_tool is invalid. Received: "));
                        }
                        case 359: {
                            if("layout/item_tv_scenes_0".equals(tag)) {
                                return new ItemTvScenesBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_tv_scenes is invalid. Received: "));
                        }
                        case 360: {
                            if("layout/item_video_ratio_option_0".equals(tag)) {
                                return new ItemVideoRatioOptionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_video_ratio_option is invalid. Received: "));
                        }
                        case 361: {
                            if("layout/item_video_replica_reference_image_0".equals(tag)) {
                                return new ItemQuaveRioReferenceImageBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_video_replica_reference_image is invalid. Received: "));
                        }
                        case 362: {
                            if("layout/item_video_thumbnail_0".equals(tag)) {
                                return new ItemVideoThumbnailBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_video_thumbnail is invalid. Received: "));
                        }
                        case 363: {
                            if("layout/item_vt_choose_language_0".equals(tag)) {
                                return new ItemVtChooseLanguageBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_vt_choose_language is invalid. Received: "));
                        }
                        case 364: {
                            if("layout/item_youtube_source_0".equals(tag)) {
                                return new ItemYoutubeSourceBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for item_youtube_source is invalid. Received: "));
                        }
                        case 365: {
                            if("layout/layout_card_content1_0".equals(tag)) {
                                return new LayoutCardContent1BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content1 is invalid. Received: "));
                        }
                        case 366: {
                            if("layout/layout_card_content2_0".equals(tag)) {
                                return new LayoutCardContent2BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content2 is invalid. Received: "));
                        }
                        case 367: {
                            if("layout/layout_card_content2_next_0".equals(tag)) {
                                return new LayoutCardContent2NextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content2_next is invalid. Received: "));
                        }
                        case 368: {
                            if("layout/layout_card_content3_0".equals(tag)) {
                                return new LayoutCardContent3BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content3 is invalid. Received: "));
                        }
                        case 369: {
                            if("layout/layout_card_content4_0".equals(tag)) {
                                return new LayoutCardContent4BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content4 is invalid. Received: "));
                        }
                        case 370: {
                            if("layout/layout_card_content5_0".equals(tag)) {
                                return new LayoutCardContent5BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content5 is invalid. Received: "));
                        }
                        case 371: {
                            if("layout/layout_card_content6_0".equals(tag)) {
                                return new LayoutCardContent6BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content6 is invalid. Received: "));
                        }
                        case 372: {
                            if("layout/layout_card_content7_0".equals(tag)) {
                                return new LayoutCardContent7BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content7 is invalid. Received: "));
                        }
                        case 373: {
                            if("layout/layout_card_content8_0".equals(tag)) {
                                return new LayoutCardContent8BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_content8 is invalid. Received: "));
                        }
                        case 374: {
                            if("layout/layout_card_title1_0".equals(tag)) {
                                return new LayoutCardTitle1BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title1 is invalid. Received: "));
                        }
                        case 375: {
                            if("layout/layout_card_title2_0".equals(tag)) {
                                return new LayoutCardTitle2BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title2 is invalid. Received: "));
                        }
                        case 376: {
                            if("layout/layout_card_title3_0".equals(tag)) {
                                return new LayoutCardTitle3BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title3 is invalid. Received: "));
                        }
                        case 377: {
                            if("layout/layout_card_title4_0".equals(tag)) {
                                return new LayoutCardTitle4BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title4 is invalid. Received: "));
                        }
                        case 378: {
                            if("layout/layout_card_title5_0".equals(tag)) {
                                return new LayoutCardTitle5BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title5 is invalid. Received: "));
                        }
                        case 379: {
                            if("layout/layout_card_title6_0".equals(tag)) {
                                return new LayoutCardTitle6BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title6 is invalid. Received: "));
                        }
                        case 380: {
                            if("layout/layout_card_title7_0".equals(tag)) {
                                return new LayoutCardTitle7BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title7 is invalid. Received: "));
                        }
                        case 381: {
                            if("layout/layout_card_title8_0".equals(tag)) {
                                return new LayoutCardTitle8BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title8 is invalid. Received: "));
                        }
                        case 382: {
                            if("layout/layout_card_title_text1_0".equals(tag)) {
                                return new LayoutCardTitleText1BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text1 is invalid. Received: "));
                        }
                        case 383: {
                            if("layout/layout_card_title_text2_0".equals(tag)) {
                                return new LayoutCardTitleText2BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text2 is invalid. Received: "));
                        }
                        case 384: {
                            if("layout/layout_card_title_text3_0".equals(tag)) {
                                return new LayoutCardTitleText3BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text3 is invalid. Received: "));
                        }
                        case 385: {
                            if("layout/layout_card_title_text4_0".equals(tag)) {
                                return new LayoutCardTitleText4BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text4 is invalid. Received: "));
                        }
                        case 386: {
                            if("layout/layout_card_title_text5_0".equals(tag)) {
                                return new LayoutCardTitleText5BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text5 is invalid. Received: "));
                        }
                        case 387: {
                            if("layout/layout_card_title_text6_0".equals(tag)) {
                                return new LayoutCardTitleText6BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text6 is invalid. Received: "));
                        }
                        case 388: {
                            if("layout/layout_card_title_text7_0".equals(tag)) {
                                return new LayoutCardTitleText7BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text7 is invalid. Received: "));
                        }
                        case 389: {
                            if("layout/layout_card_title_text8_0".equals(tag)) {
                                return new LayoutCardTitleText8BindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_card_title_text8 is invalid. Received: "));
                        }
                        case 390: {
                            if("layout/layout_choose_language_0".equals(tag)) {
                                return new LayoutChooseLanguageBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_choose_language is invalid. Received: "));
                        }
                        case 391: {
                            if("layout/layout_floating_0".equals(tag)) {
                                return new LayoutFloatingBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_floating is invalid. Received: "));
                        }
                        case 392: {
                            if("layout/layout_media_preview_0".equals(tag)) {
                                return new LayoutMediaPreviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_media_preview is invalid. Received: "));
                        }
                        case 393: {
                            if("layout/layout_new_web_card_waiting_0".equals(tag)) {
                                return new LayoutNewAlmeVoWaitingBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_new_web_card_waiting is invalid. Received: "));
                        }
                        case 394: {
                            if("layout/layout_note_pop_0".equals(tag)) {
                                return new LayoutNotePopBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_note_pop is invalid. Received: "));
                        }
                        case 395: {
                            if("layout/layout_note_pop_content_0".equals(tag)) {
                                return new LayoutNotePopContentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_note_pop_content is invalid. Received: "));
                        }
                        case 396: {
                            if("layout/layout_note_pop_tips_0".equals(tag)) {
                                return new LayoutNotePopTipsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_note_pop_tips is invalid. Received: "));
                        }
                        case 397: {
                            if("layout/layout_player_land_bottom_0".equals(tag)) {
                                return new LayoutPlayerLandBottomBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_player_land_bottom is invalid. Received: "));
                        }
                        case 398: {
                            if("layout/layout_player_lang_pop_0".equals(tag)) {
                                return new LayoutPlayerLangPopBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_player_lang_pop is invalid. Received: "));
                        }
                        case 399: {
                            if("layout/layout_player_speed_pop_0".equals(tag)) {
                                return new LayoutPlayerSpeedPopBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_player_speed_pop is invalid. Received: "));
                        }
                        // Index 400, the last of block 7: (400 - 1) / 50 = 7.
                        case 400: {
                            if("layout/layout_player_speed_pop_rec_0".equals(tag)) {
                                return new LayoutPlayerSpeedPopRecBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_player_speed_pop_rec is invalid. Received: "));
                        }
                    }
                    // Reached only if an index in block 7 has no case. Every number from 351 to
                    // 400 has one, so layoutIds never leads here. break leaves the outer switch
                    // and the method returns null.
                    break;
                }
                // Block 8, indexes 401 to 450. For example, 406 gives (406 - 1) / 50 = 8.
                case 8: {
                    switch(localizedLayoutId) {
                        // Index 401, the first of block 8.
                        case 401: {
                            if("layout/layout_remain_points_toast_0".equals(tag)) {
                                return new LayoutRemainPointsToastBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_remain_points_toast is invalid. Received: "));
                        }
                        case 402: {
                            if("layout/layout_stt_ai_tips_0".equals(tag)) {
                                return new LayoutSttAiTipsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_stt_ai_tips is invalid. Received: "));
                        }
                        case 403: {
                            if("layout/layout_stt_chat_head_0".equals(tag)) {
                                return new LayoutSttChatHeadBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_stt_chat_head is invalid. Received: "));
                        }
                        case 404: {
                            if("layout/layout_stt_search_text_0".equals(tag)) {
                                return new LayoutSttSearchTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_stt_search_text is invalid. Received: "));
                        }
                        case 405: {
                            if("layout/layout_submit_toast_0".equals(tag)) {
                                return new LayoutSubmitToastBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_submit_toast is invalid. Received: "));
                        }
                        case 406: {
                            if("layout/layout_web_card_waiting_0".equals(tag)) {
                                return new LayoutAlmeVoWaitingBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_web_card_waiting is invalid. Received: "));
                        }
                        case 407: {
                            if("layout/layout_youtube_fail_retry_0".equals(tag)) {
                                return new LayoutYoutubeFailRetryBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_youtube_fail_retry is invalid. Received: "));
                        }
                        case 408: {
                            if("layout/layout_youtube_no_audio_0".equals(tag)) {
                                return new LayoutYoutubeNoAudioBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_youtube_no_audio is invalid. Received: "));
                        }
                        case 409: {
                            if("layout/layout_youtube_over_limit_0".equals(tag)) {
                                return new LayoutYoutubeOverLimitBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_youtube_over_limit is invalid. Received: "));
                        }
                        case 410: {
                            if("layout/layout_youtube_waiting_0".equals(tag)) {
                                return new LayoutYoutubeWaitingBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_youtube_waiting is invalid. Received: "));
                        }
                        case 411: {
                            if("layout/main_activity_splash_0".equals(tag)) {
                                return new MainActivitySplashBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_activity_splash is invalid. Received: "));
                        }
                        case 412: {
                            if("layout/main_view_toolbar_0".equals(tag)) {
                                return new MainViewToolbarBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar is invalid. Received: "));
                        }
                        case 413: {
                            if("layout/main_view_toolbar_audio_rec_0".equals(tag)) {
                                return new MainViewToolbarAudioRecBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar_audio_rec is invalid. Received: "));
                        }
                        case 414: {
                            if("layout/main_view_toolbar_audio_rec_b_0".equals(tag)) {
                                return new MainViewToolbarAudioRecBBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar_audio_rec_b is invalid. Received: "));
                        }
                        case 415: {
                            if("layout/main_view_toolbar_b_0".equals(tag)) {
                                return new MainViewToolbarBBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar_b is invalid. Received: "));
                        }
                        case 416: {
                            if("layout/main_view_toolbar_black_0".equals(tag)) {
                                return new MainViewToolbarBlackBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar_black is invalid. Received: "));
                        }
                        case 417: {
                            if("layout/main_view_toolbar_home_0".equals(tag)) {
                                return new MainViewToolbarHomeBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar_home is invalid. Received: "));
                        }
                        case 418: {
                            if("layout/main_view_toolbar_text_video_0".equals(tag)) {
                                return new MainViewToolbarTextVideoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for main_view_toolbar_text_video is invalid. Received: "));
                        }
                        case 419: {
                            if("layout/mine_activity_about_0".equals(tag)) {
                                return new MineActivityAboutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_activity_about is invalid. Received: "));
                        }
                        case 420: {
                            if("layout/mine_activity_communicate_0".equals(tag)) {
                                return new MineActivityCommunicateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_activity_communicate is invalid. Received: "));
                        }
                        case 421: {
                            if("layout/mine_activity_edit_account_0".equals(tag)) {
                                return new MineActivityEditAccountBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_activity_edit_account is invalid. Received: "));
                        }
                        case 422: {
                            if("layout/mine_activity_feed_back_0".equals(tag)) {
                                return new MineActivityFeedBackBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_activity_feed_back is invalid. Received: "));
                        }
                        case 423: {
                            if("layout/mine_activity_un_register_0".equals(tag)) {
                                return new MineActivityUnRegisterBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_activity_un_register is invalid. Received: "));
                        }
                        case 424: {
                            if("layout/mine_activity_vip_purchase_0".equals(tag)) {
                                return new MineActivityVipPurchaseBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_activity_vip_purchase is invalid. Received: "));
                        }
                        case 425: {
                            if("layout/mine_basic_membership_fragment_0".equals(tag)) {
                                return new MineBasicMembershipFragmentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_basic_membership_fragment is invalid. Received: "));
                        }
                        case 426: {
                            if("layout/mine_buy_computing_power_tips_0".equals(tag)) {
                                return new MineBuyComputingPowerTipsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_buy_computing_power_tips is invalid. Received: "));
                        }
                        case 427: {
                            if("layout/mine_buy_vip_tips_0".equals(tag)) {
                                return new MineBuyVipTipsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_buy_vip_tips is invalid. Received: "));
                        }
                        case 428: {
                            if("layout/mine_dialog_purchase_agreements_0".equals(tag)) {
                                return new MineDialogPurchaseAgreementsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_dialog_purchase_agreements is invalid. Received: "));
                        }
                        case 429: {
                            if("layout/mine_item_function_0".equals(tag)) {
                                return new MineItemFunctionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_item_function is invalid. Received: "));
                        }
                        case 430: {
                            if("layout/mine_senior_members_fragment_0".equals(tag)) {
                                return new MineSeniorMembersFragmentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for mine_senior_members_fragment is invalid. Received: "));
                        }
                        case 431: {
                            if("layout/new_tv_item_0".equals(tag)) {
                                return new NewTvItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for new_tv_item is invalid. Received: "));
                        }
                        case 432: {
                            if("layout/pop_activity_license_check_0".equals(tag)) {
                                return new PopActivityLicenseCheckBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_activity_license_check is invalid. Received: "));
                        }
                        case 433: {
                            if("layout/pop_multitts_insert_pause_0".equals(tag)) {
                                return new PopMultittsInsertPauseBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_multitts_insert_pause is invalid. Received: "));
                        }
                        case 434: {
                            if("layout/pop_realtime_seek_tips_0".equals(tag)) {
                                return new PopRealtimeSeekTipsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_realtime_seek_tips is invalid. Received: "));
                        }
                        case 435: {
                            if("layout/pop_rec_edit_0".equals(tag)) {
                                return new PopRecEditBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_rec_edit is invalid. Received: "));
                        }
                        case 436: {
                            if("layout/pop_st_history_operate_0".equals(tag)) {
                                return new PopStHistoryOperateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_st_history_operate is invalid. Received: "));
                        }
                        case 437: {
                            if("layout/pop_st_history_operate_b_0".equals(tag)) {
                                return new PopStHistoryOperateBBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_st_history_operate_b is invalid. Received: "));
                        }
                        case 438: {
                            if("layout/pop_tts_insert_pause_0".equals(tag)) {
                                return new PopTtsInsertPauseBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_tts_insert_pause is invalid. Received: "));
                        }
                        case 439: {
                            if("layout/pop_vt_dynamic_video_0".equals(tag)) {
                                return new PopVtDynamicVideoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_vt_dynamic_video is invalid. Received: "));
                        }
                        case 440: {
                            if("layout/pop_vtran_dynamic_duration_switch_operate_0".equals(tag)) {
                                return new PopVtranDynamicDurationSwitchOperateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_vtran_dynamic_duration_switch_operate is invalid. Received: "));
                        }
                        case 441: {
                            if("layout/pop_vtran_lang_switch_operate_0".equals(tag)) {
                                return new PopVtranLangSwitchOperateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for pop_vtran_lang_switch_operate is invalid. Received: "));
                        }
                        case 442: {
                            if("layout/popup_agent_model_select_0".equals(tag)) {
                                return new PopupAgentModelSelectBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for popup_agent_model_select is invalid. Received: "));
                        }
                        case 443: {
                            if("layout/popup_agent_resolution_picker_0".equals(tag)) {
                                return new PopupAgentResolutionPickerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for popup_agent_resolution_picker is invalid. Received: "));
                        }
                        case 444: {
                            if("layout/popup_ai_video_image_reference_0".equals(tag)) {
                                return new PopupAiVideoImageReferenceBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for popup_ai_video_image_reference is invalid. Received: "));
                        }
                        case 445: {
                            if("layout/popup_ai_video_model_select_0".equals(tag)) {
                                return new PopupAiVideoModelSelectBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for popup_ai_video_model_select is invalid. Received: "));
                        }
                        case 446: {
                            if("layout/popup_style_picker_0".equals(tag)) {
                                return new PopupStylePickerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for popup_style_picker is invalid. Received: "));
                        }
                        case 447: {
                            if("layout/popup_video_ratio_picker_0".equals(tag)) {
                                return new PopupVideoRatioPickerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for popup_video_ratio_picker is invalid. Received: "));
                        }
                        case 448: {
                            if("layout/space_activity_play_0".equals(tag)) {
                                return new SpaceActivityPlayBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_activity_play is invalid. Received: "));
                        }
                        case 449: {
                            if("layout/space_add_play_0".equals(tag)) {
                                return new SpaceAddPlayBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_add_play is invalid. Received: "));
                        }
                        case 450: {
                            if("layout/space_dialog_add_file_0".equals(tag)) {
                                return new SpaceDialogAddFileBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_dialog_add_file is invalid. Received: "));
                        }
                    }
                    // Every index from 401 to 450 has a case, so this break is reached only for an
                    // index layoutIds does not produce. It then falls to the final return null.
                    break;
                }
                // Block 9, indexes 451 and up. For example, 478 gives (478 - 1) / 50 = 9. It holds
                // the three entries put last in the static block along with 451 to 477.
                case 9: {
                    // Labels run from 451 to 480. Indexes 481 to 500 would also land in this block
                    // but have no case.
                    switch(localizedLayoutId) {
                        case 451: {
                            if("layout/space_dialog_add_share_file_0".equals(tag)) {
                                return new SpaceDialogAddShareFileBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_dialog_add_share_file is invalid. Received: "));
                        }
                        case 452: {
                            if("layout/space_dialog_more_0".equals(tag)) {
                                return new SpaceDialogMoreBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_dialog_more is invalid. Received: "));
                        }
                        case 453: {
                            if("layout/space_dialog_share_file_0".equals(tag)) {
                                return new SpaceDialogShareFileBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_dialog_share_file is invalid. Received: "));
                        }
                        case 454: {
                            if("layout/space_dialog_show_file_0".equals(tag)) {
                                return new SpaceDialogShowFileBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_dialog_show_file is invalid. Received: "));
                        }
                        case 455: {
                            if("layout/space_local_video_0".equals(tag)) {
                                return new SpaceLocalVideoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_local_video is invalid. Received: "));
                        }
                        case 456: {
                            if("layout/space_more_rename_0".equals(tag)) {
                                return new SpaceMoreRenameBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for space_more_rename is invalid. Received: "));
                        }
                        case 457: {
                            if("layout/speech_text_lang_change_0".equals(tag)) {
                                return new SpeechTextLangChangeBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for speech_text_lang_change is invalid. Received: "));
                        }
                        case 458: {
                            if("layout/speech_text_lang_item_0".equals(tag)) {
                                return new SpeechTextLangItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for speech_text_lang_item is invalid. Received: "));
                        }
                        case 459: {
                            if("layout/st_title_rename_0".equals(tag)) {
                                return new StTitleRenameBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for st_title_rename is invalid. Received: "));
                        }
                        case 460: {
                            if("layout/st_title_rename_black_0".equals(tag)) {
                                return new StTitleRenameBlackBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for st_title_rename_black is invalid. Received: "));
                        }
                        case 461: {
                            if("layout/video_sub_lang_item_0".equals(tag)) {
                                return new VideoSubLangItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for video_sub_lang_item is invalid. Received: "));
                        }
                        case 462: {
                            if("layout/video_sub_lang_item_mul_0".equals(tag)) {
                                return new VideoSubLangItemMulBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for video_sub_lang_item_mul is invalid. Received: "));
                        }
                        case 463: {
                            if("layout/video_subtitles_list_0".equals(tag)) {
                                return new VelvoRioListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for video_subtitles_list is invalid. Received: "));
                        }
                        case 464: {
                            if("layout/video_subtitles_list_black_0".equals(tag)) {
                                return new VelvoRioListBlackBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for video_subtitles_list_black is invalid. Received: "));
                        }
                        case 465: {
                            if("layout/video_subtitles_list_vtran_0".equals(tag)) {
                                return new VelvoRioListVtranBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for video_subtitles_list_vtran is invalid. Received: "));
                        }
                        case 466: {
                            if("layout/view_bottom_next_point_0".equals(tag)) {
                                return new ViewBottomNextPointBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_bottom_next_point is invalid. Received: "));
                        }
                        case 467: {
                            if("layout/view_card_switch_guide_0".equals(tag)) {
                                return new ViewCardSwitchGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_card_switch_guide is invalid. Received: "));
                        }
                        case 468: {
                            if("layout/view_down_success_0".equals(tag)) {
                                return new ViewDownSuccessBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_down_success is invalid. Received: "));
                        }
                        case 469: {
                            if("layout/view_play_video_sub_0".equals(tag)) {
                                return new ViewPlayVideoSubBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_play_video_sub is invalid. Received: "));
                        }
                        case 470: {
                            if("layout/view_quote_confirm_0".equals(tag)) {
                                return new ViewQuoteConfirmBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_quote_confirm is invalid. Received: "));
                        }
                        case 471: {
                            if("layout/view_st_batch_del_guide_0".equals(tag)) {
                                return new ViewStBatchDelGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_st_batch_del_guide is invalid. Received: "));
                        }
                        case 472: {
                            if("layout/view_st_template_0".equals(tag)) {
                                return new ViewStTemplateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_st_template is invalid. Received: "));
                        }
                        case 473: {
                            if("layout/view_subtitles_lang_choose_0".equals(tag)) {
                                return new ViewSubtitlesLangChooseBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_subtitles_lang_choose is invalid. Received: "));
                        }
                        case 474: {
                            if("layout/view_ts_mul_guide_0".equals(tag)) {
                                return new ViewTsMulGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_ts_mul_guide is invalid. Received: "));
                        }
                        case 475: {
                            if("layout/view_video_subtitle_edit_switch_guide_0".equals(tag)) {
                                return new ViewVideoSubtitleEditSwitchGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_video_subtitle_edit_switch_guide is invalid. Received: "));
                        }
                        case 476: {
                            if("layout/view_vt_edit_switch_guide_0".equals(tag)) {
                                return new ViewVtEditSwitchGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_vt_edit_switch_guide is invalid. Received: "));
                        }
                        // Index 477, the last of the contiguous run put before the three added
                        // entries.
                        case 477: {
                            if("layout/view_web_card_guide_0".equals(tag)) {
                                return new ViewAlmeVoGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_web_card_guide is invalid. Received: "));
                        }
                        // Index 478, put in layoutIds after 477. Its binding class is written
                        // fully qualified because it is not among the imports.
                        case 478: {
                            if("layout/acticity_text_file_show_0".equals(tag)) {
                                return new com.melvovan.reccloud.databinding.ActicityTextFileShowBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for acticity_text_file_show is invalid. Received: "));
                        }
                        case 479: {
                            if("layout/activity_storyboard_preview_0".equals(tag)) {
                                return new com.melvovan.reccloud.databinding.ActivityStoryboardPreviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for activity_storyboard_preview is invalid. Received: "));
                        }
                        // Index 480, the highest stored in layoutIds and the last case here.
                        case 480: {
                            if("layout/dialog_speech_text_change_language_0".equals(tag)) {
                                return new com.melvovan.reccloud.databinding.DialogSpeechTextChangeLanguageBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for dialog_speech_text_change_language is invalid. Received: "));
                        }
                    }
                    // Reached for an index from 481 to 500, none of which layoutIds contains, and
                    // the method then returns null.
                    break;
                }
            }
        }
        // Returns null when the resource id is not in layoutIds, when the index has no case in its
        // block, or when the block number has no case, as any index above 500 would.
        return null;
    }

    /**
     * Maps a tag string to a layout id through LayoutTagMap.layoutTags, the reverse direction of
     * getDataBinder's lookup. An unknown or null tag yields 0, the same "not found" value
     * layoutIds uses.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // The value is cast to Integer, so the map must hold Integer values for the tags it
        // contains. A missing key gives null here rather than an exception.
        Integer tmpVal = (Integer) LayoutTagMap.layoutTags.get(tag);
        // A missing entry becomes 0, and a present one is unboxed to its int value.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant of getDataBinder that receives an array of views rather than a single root view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before layoutIds is consulted, because there is no
        // first view to read a tag from.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-index lookup as the single-view overload. An id this mapper does not
        // own gives 0 and skips the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            // A missing tag on the first view throws, just as the single-view overload does for
            // its root.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}

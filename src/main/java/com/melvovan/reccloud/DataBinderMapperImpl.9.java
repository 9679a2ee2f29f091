package com.melvovan.reccloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.runtime.changelist.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

import app.binding.LayoutTagMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource layout id to this class's internal index, 1 through 477 in the cases below.
     * SparseIntArray.get returns 0 for an id that was never put, so 0 means the layout has no
     * binding here. The capacity 477 matches the highest internal index handled.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(477);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id that is not in layoutIds yields 0, skips the whole dispatch and falls
        // through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Internal indexes start at 1, so the test is "> 0" rather than ">= 0"; index 0 is
        // reserved for "not found".
        if(localizedLayoutId > 0) {
            // The tag set on the root view of the layout decides which binding class is built, so
            // it is read once here and passed to every branch.
            final Object tag = view.getTag();
            // A root view without a tag cannot be matched to any layout variant. This fails hard
            // instead of returning null, so a view inflated without its binding tag is reported at
            // once.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 by their internal index.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    // Group 0 holds internal indexes 1 through 50.
                    return createBindingForLayout(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Group 1 holds internal indexes 51 through 100.
                    return createLayoutBinding(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    // Group 2 holds internal indexes 101 through 150.
                    return createBinding(component, view, localizedLayoutId, tag);
                }
                case 3: {
                    // Group 3 holds internal indexes 151 through 200.
                    return createLayoutBinding2(component, view, localizedLayoutId, tag);
                }
                case 4: {
                    // Group 4 holds internal indexes 201 through 250.
                    return createLayoutBinding3(component, view, localizedLayoutId, tag);
                }
                case 5: {
                    // Group 5 holds internal indexes 251 through 300.
                    return createLayoutBinding4(component, view, localizedLayoutId, tag);
                }
                case 6: {
                    // Group 6 holds internal indexes 301 through 350.
                    return createBindingForLayout2(component, view, localizedLayoutId, tag);
                }
                case 7: {
                    // Group 7 is handled inline and covers internal indexes 351 through 400. Each
                    // case only accepts the tag variant ending in "_0". Any other tag for the same
                    // layout throws instead of binding a mismatched view.
                    switch(localizedLayoutId) {
                        case 351: {
                            // The string literal is the receiver of equals, so a tag that is not a
                            // String simply fails the match and does not throw ClassCastException.
                            // A null tag never reaches this point because of the earlier check.
                            if("layout/item_stt_template_oversea_0".equals(tag)) {
                                return new ItemSttTemplateOverseaBindingImpl(component, view);
                            }
                            // A tag mismatch is an IllegalArgumentException that names the
                            // expected layout. Keep the layout name in the message in step with
                            // the literal checked above it.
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
                            // The card content layouts are numbered 1 through 8, with an extra
                            // "2_next" variant at 367. That variant shifts content3 through
                            // content8 one index higher, to 368 through 373.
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
                        case 400: {
                            if("layout/layout_player_speed_pop_rec_0".equals(tag)) {
                                return new LayoutPlayerSpeedPopRecBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for layout_player_speed_pop_rec is invalid. Received: "));
                        }
                    }
                    // This is reached only if an index in group 7's range has no case above. It
                    // leaves the outer switch and ends in return null.
                    break;
                }
                case 8: {
                    // Group 8 covers internal indexes 401 through 450. 401 is the first because
                    // (401 - 1)/50 = 8.
                    switch(localizedLayoutId) {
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
                    // As with group 7, an unmatched index here ends in return null rather than an
                    // exception.
                    break;
                }
                case 9: {
                    // Group 9 covers internal indexes 451 through 477. 477 is the highest index
                    // and the capacity given to layoutIds. A new layout beyond 500 would need a
                    // new outer case.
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
                        case 477: {
                            if("layout/view_web_card_guide_0".equals(tag)) {
                                return new ViewAlmeVoGuideBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(a_2.l(tag, "The tag for view_web_card_guide is invalid. Received: "));
                        }
                    }
                    // An index of 478 through 500 would land in group 9 but match no case, so it
                    // also ends in return null.
                    break;
                }
            }
        }
        // Null means "no binding for this layout id". That covers ids missing from layoutIds and
        // internal indexes with no matching case.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        // The null check is needed because unboxing a missing Integer would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // With no views there is no tag to read, so it returns null before touching layoutIds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // The same rule as the single-view overload applies: a known layout whose first view
            // has no tag throws. A tagged view or an unknown layout id still ends in return null
            // below.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}

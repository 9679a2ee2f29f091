/*
 * Holds one typed, non-null reference per view of the activity_ai_video layout, so screen code
 * reaches each view through a field instead of a lookup. The static bind and inflate methods pass
 * the layout id to ViewDataBinding, which creates the binding and hands every view to the
 * constructor; the result is then cast to this type. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which take the
 * component explicitly.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.customview.QuaveRioSwitchView;
import com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText;

public abstract class ActivityAiVideoBinding extends ViewDataBinding {
	/**
	 * Typed as AIMisaRoEditText, so that class's own methods are reachable without a cast.
	 */
	@NonNull
	public final AIMisaRoEditText etPrompt;

	@NonNull
	public final ImageView ivBack;

	/**
	 * Three separate image fields; each must be updated on its own.
	 */
	@NonNull
	public final ImageView ivCompactImageBack;

	@NonNull
	public final ImageView ivCompactImageFront;

	@NonNull
	public final ImageView ivCompactImageMiddle;

	@NonNull
	public final ImageView ivExpandPrompt;

	@NonNull
	public final ImageView ivHistory;

	@NonNull
	public final ImageView ivNewChat;

	@NonNull
	public final ImageView ivPointInfo;

	@NonNull
	public final ImageView ivPromptDelete;

	@NonNull
	public final ImageView ivSound;

	@NonNull
	public final LinearLayout layoutAiOptimize;

	@NonNull
	public final FrameLayout layoutBack;

	@NonNull
	public final LinearLayout layoutBottomActions;

	@NonNull
	public final FrameLayout layoutCompactAddBadge;

	@NonNull
	public final FrameLayout layoutCompactAddEmpty;

	@NonNull
	public final FrameLayout layoutCompactAddImage;

	@NonNull
	public final LinearLayout layoutCompactComposer;

	@NonNull
	public final FrameLayout layoutCompactSend;

	@NonNull
	public final FrameLayout layoutCompactSendContainer;

	@NonNull
	public final ConstraintLayout layoutComposer;

	@NonNull
	public final ConstraintLayout layoutComposerEditing;

	@NonNull
	public final LinearLayout layoutConfig;

	@NonNull
	public final ConstraintLayout layoutEditingInput;

	@NonNull
	public final FrameLayout layoutHistory;

	/**
	 * Typed as ImageView despite its layout prefix, so only ImageView methods are available on it
	 * without a cast.
	 */
	@NonNull
	public final ImageView layoutHistoryClose;

	@NonNull
	public final LinearLayout layoutHistoryNewChat;

	@NonNull
	public final LinearLayout layoutHistoryPanel;

	@NonNull
	public final LinearLayout layoutImageRow;

	@NonNull
	public final LinearLayout layoutLongVideo;

	@NonNull
	public final LinearLayout layoutModel;

	@NonNull
	public final FrameLayout layoutNewChat;

	@NonNull
	public final LinearLayout layoutPoint;

	@NonNull
	public final FrameLayout layoutPrompt;

	/**
	 * A RecyclerView despite its layout prefix, alongside rvHistoryList and rvMessages below.
	 */
	@NonNull
	public final RecyclerView layoutSelectedImage;

	@NonNull
	public final FrameLayout layoutSend;

	@NonNull
	public final LinearLayout layoutSendActions;

	@NonNull
	public final FrameLayout layoutSendContainer;

	@NonNull
	public final HorizontalScrollView layoutSettingsScroll;

	@NonNull
	public final LinearLayout layoutSound;

	@NonNull
	public final ConstraintLayout layoutToolbar;

	@NonNull
	public final LinearLayout layoutWatermark;

	/**
	 * All three progress fields are ImageViews, so only ImageView methods are available on them
	 * without a cast.
	 */
	@NonNull
	public final ImageView progressConversation;

	@NonNull
	public final ImageView progressHistory;

	@NonNull
	public final ImageView progressHistoryMore;

	@NonNull
	public final RecyclerView rvHistoryList;

	@NonNull
	public final RecyclerView rvMessages;

	@NonNull
	public final StatusBarHeightView statusBarHeight;

	/**
	 * Typed as QuaveRioSwitchView rather than a platform switch, so its state is read and set
	 * through that class.
	 */
	@NonNull
	public final QuaveRioSwitchView switchWatermark;

	/**
	 * tvAiOptimize and tvLongVideo are GradientTextView while the other text fields are plain
	 * TextView.
	 */
	@NonNull
	public final GradientTextView tvAiOptimize;

	@NonNull
	public final TextView tvCompactPrompt;

	@NonNull
	public final TextView tvCompactSendFreeTag;

	@NonNull
	public final TextView tvConfigSummary;

	@NonNull
	public final TextView tvConversationState;

	@NonNull
	public final TextView tvHistoryState;

	@NonNull
	public final GradientTextView tvLongVideo;

	@NonNull
	public final TextView tvModel;

	@NonNull
	public final TextView tvPoint;

	@NonNull
	public final TextView tvSendFreeTag;

	@NonNull
	public final TextView tvSound;

	@NonNull
	public final TextView tvWatermark;

	/**
	 * A plain View, so only base View methods such as visibility and click handling apply to it.
	 */
	@NonNull
	public final View viewHistoryMask;

	/**
	 * The component, the root view and the local field count go to ViewDataBinding. Every other
	 * argument is stored unchanged in the field of the same name, and the parameter order is the
	 * order in which callers must supply the views.
	 */
	public ActivityAiVideoBinding(Object _bindingComponent, View _root,
			int _localFieldCount, AIMisaRoEditText etPrompt, ImageView ivBack,
			ImageView ivCompactImageBack, ImageView ivCompactImageFront,
			ImageView ivCompactImageMiddle, ImageView ivExpandPrompt, ImageView ivHistory,
			ImageView ivNewChat, ImageView ivPointInfo, ImageView ivPromptDelete,
			ImageView ivSound, LinearLayout layoutAiOptimize, FrameLayout layoutBack,
			LinearLayout layoutBottomActions, FrameLayout layoutCompactAddBadge,
			FrameLayout layoutCompactAddEmpty, FrameLayout layoutCompactAddImage,
			LinearLayout layoutCompactComposer, FrameLayout layoutCompactSend,
			FrameLayout layoutCompactSendContainer, ConstraintLayout layoutComposer,
			ConstraintLayout layoutComposerEditing, LinearLayout layoutConfig,
			ConstraintLayout layoutEditingInput, FrameLayout layoutHistory,
			ImageView layoutHistoryClose, LinearLayout layoutHistoryNewChat,
			LinearLayout layoutHistoryPanel, LinearLayout layoutImageRow,
			LinearLayout layoutLongVideo, LinearLayout layoutModel, FrameLayout layoutNewChat,
			LinearLayout layoutPoint, FrameLayout layoutPrompt,
			RecyclerView layoutSelectedImage, FrameLayout layoutSend,
			LinearLayout layoutSendActions, FrameLayout layoutSendContainer,
			HorizontalScrollView layoutSettingsScroll, LinearLayout layoutSound,
			ConstraintLayout layoutToolbar, LinearLayout layoutWatermark,
			ImageView progressConversation, ImageView progressHistory,
			ImageView progressHistoryMore, RecyclerView rvHistoryList,
			RecyclerView rvMessages, StatusBarHeightView statusBarHeight,
			QuaveRioSwitchView switchWatermark, GradientTextView tvAiOptimize,
			TextView tvCompactPrompt, TextView tvCompactSendFreeTag,
			TextView tvConfigSummary, TextView tvConversationState,
			TextView tvHistoryState, GradientTextView tvLongVideo, TextView tvModel,
			TextView tvPoint, TextView tvSendFreeTag, TextView tvSound, TextView tvWatermark,
			View viewHistoryMask) {
		// Must come first in the constructor; it gives ViewDataBinding the component, the root
		// view and the count of local fields before any view field is set.
		super(_bindingComponent, _root, _localFieldCount);
		this.etPrompt = etPrompt;
		this.ivBack = ivBack;
		this.ivCompactImageBack = ivCompactImageBack;
		this.ivCompactImageFront = ivCompactImageFront;
		this.ivCompactImageMiddle = ivCompactImageMiddle;
		this.ivExpandPrompt = ivExpandPrompt;
		this.ivHistory = ivHistory;
		this.ivNewChat = ivNewChat;
		this.ivPointInfo = ivPointInfo;
		this.ivPromptDelete = ivPromptDelete;
		this.ivSound = ivSound;
		this.layoutAiOptimize = layoutAiOptimize;
		this.layoutBack = layoutBack;
		this.layoutBottomActions = layoutBottomActions;
		this.layoutCompactAddBadge = layoutCompactAddBadge;
		this.layoutCompactAddEmpty = layoutCompactAddEmpty;
		this.layoutCompactAddImage = layoutCompactAddImage;
		this.layoutCompactComposer = layoutCompactComposer;
		this.layoutCompactSend = layoutCompactSend;
		this.layoutCompactSendContainer = layoutCompactSendContainer;
		this.layoutComposer = layoutComposer;
		this.layoutComposerEditing = layoutComposerEditing;
		this.layoutConfig = layoutConfig;
		this.layoutEditingInput = layoutEditingInput;
		this.layoutHistory = layoutHistory;
		this.layoutHistoryClose = layoutHistoryClose;
		this.layoutHistoryNewChat = layoutHistoryNewChat;
		this.layoutHistoryPanel = layoutHistoryPanel;
		this.layoutImageRow = layoutImageRow;
		this.layoutLongVideo = layoutLongVideo;
		this.layoutModel = layoutModel;
		this.layoutNewChat = layoutNewChat;
		this.layoutPoint = layoutPoint;
		this.layoutPrompt = layoutPrompt;
		this.layoutSelectedImage = layoutSelectedImage;
		this.layoutSend = layoutSend;
		this.layoutSendActions = layoutSendActions;
		this.layoutSendContainer = layoutSendContainer;
		this.layoutSettingsScroll = layoutSettingsScroll;
		this.layoutSound = layoutSound;
		this.layoutToolbar = layoutToolbar;
		this.layoutWatermark = layoutWatermark;
		this.progressConversation = progressConversation;
		this.progressHistory = progressHistory;
		this.progressHistoryMore = progressHistoryMore;
		this.rvHistoryList = rvHistoryList;
		this.rvMessages = rvMessages;
		this.statusBarHeight = statusBarHeight;
		this.switchWatermark = switchWatermark;
		this.tvAiOptimize = tvAiOptimize;
		this.tvCompactPrompt = tvCompactPrompt;
		this.tvCompactSendFreeTag = tvCompactSendFreeTag;
		this.tvConfigSummary = tvConfigSummary;
		this.tvConversationState = tvConversationState;
		this.tvHistoryState = tvHistoryState;
		this.tvLongVideo = tvLongVideo;
		this.tvModel = tvModel;
		this.tvPoint = tvPoint;
		this.tvSendFreeTag = tvSendFreeTag;
		this.tvSound = tvSound;
		this.tvWatermark = tvWatermark;
		this.viewHistoryMask = viewHistoryMask;
	}

	/**
	 * Binds an already inflated view using the default component.
	 */
	public static ActivityAiVideoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Hands the view and the activity_ai_video layout id to ViewDataBinding.bind. The cast to this
	 * type only holds when the view was inflated from that layout.
	 */
	@Deprecated
	public static ActivityAiVideoBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ActivityAiVideoBinding) ViewDataBinding.bind(component, view, R.layout.activity_ai_video);
	}

	/**
	 * Inflates activity_ai_video with the default component. With attachToRoot false, root only
	 * supplies layout parameters and the caller adds the returned root view itself.
	 */
	@NonNull
	public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Goes through ViewDataBinding.inflateInternal with this layout id, so the returned
		// binding already has every view field filled.
		return (ActivityAiVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_video, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and without attaching, so the caller must place the root view in a
	 * hierarchy itself, for example through setContentView.
	 */
	@NonNull
	public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Explicit-component form of the parentless inflate, passing a null root and false for
	 * attachToRoot.
	 */
	@Deprecated
	@NonNull
	public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return (ActivityAiVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_video, null, false, component);
	}
}

/*
 * Holds typed references to the views of the activity_video_tran_edit layout, plus static
 * factories that either inflate that layout or attach to a view that is already inflated. All
 * inflate overloads end in ViewDataBinding.inflateInternal with the same layout id, and both bind
 * overloads end in ViewDataBinding.bind with that id, so every route gives a binding tied to one
 * layout. Overloads without a component argument fill in DataBindingUtil's current default
 * component. The class is abstract: the constructor receives views that are already located and
 * only stores them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Each public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the same view objects for its whole life; reaching views from a fresh inflation needs a new
 * binding instance.
 */
public abstract class ActivityQuaveNiaEditBinding extends ViewDataBinding {

    /**
     * Spelled with a capital first letter, unlike the other fields; code that reads it has to use
     * exactly this spelling.
     */
    @NonNull
    public final android.widget.RelativeLayout RlBottom;

    /**
     * Typed as the app's StatusBarHeightView rather than a plain View, so callers can use that
     * class's own methods without a cast.
     */
    @NonNull
    public final com.melvovan.reccloud.customview.StatusBarHeightView cuTemp;

    @NonNull
    public final android.widget.FrameLayout flPlayer;

    @NonNull
    public final android.widget.FrameLayout flTimeLineBottomHandle;

    @NonNull
    public final android.widget.ImageView ivAudio;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivClosePreviewTips;

    @NonNull
    public final android.widget.ImageView ivDynamicDuration;

    @NonNull
    public final android.widget.ImageView ivEdit;

    @NonNull
    public final android.widget.ImageView ivIvon;

    @NonNull
    public final android.widget.ImageView ivLangShowSwitch;

    @NonNull
    public final android.widget.ImageView ivPause;

    @NonNull
    public final android.widget.ImageView ivPausePlay;

    @NonNull
    public final android.widget.ImageView ivPlay;

    /**
     * Despite the iv prefix this field is a FrameLayout, not an ImageView, so ImageView calls such
     * as setImageResource cannot be made on it.
     */
    @NonNull
    public final android.widget.FrameLayout ivShowPreviewTips;

    /**
     * Also carries an iv prefix but is typed as a LinearLayout; callers get LinearLayout methods
     * only.
     */
    @NonNull
    public final android.widget.LinearLayout ivSubSetting;

    @NonNull
    public final android.widget.LinearLayout llBgControl;

    @NonNull
    public final android.widget.LinearLayout llBottom;

    @NonNull
    public final android.widget.LinearLayout llDel;

    @NonNull
    public final android.widget.RelativeLayout llDownSuccess;

    @NonNull
    public final android.widget.LinearLayout llEdit;

    @NonNull
    public final android.widget.LinearLayout llImport;

    @NonNull
    public final android.widget.RelativeLayout llLeft;

    @NonNull
    public final android.widget.LinearLayout llOverCps;

    @NonNull
    public final android.widget.LinearLayout llPreview;

    @NonNull
    public final android.widget.LinearLayout llPreviewMergeTips;

    @NonNull
    public final android.widget.LinearLayout llProgressTimeInfo;

    @NonNull
    public final android.widget.LinearLayout llSwitch;

    @NonNull
    public final android.widget.LinearLayout llText;

    @NonNull
    public final android.widget.LinearLayout llTimeLine;

    @NonNull
    public final android.widget.LinearLayout llTimeLineEdit;

    @NonNull
    public final android.widget.LinearLayout llTimeLineEditItem;

    @NonNull
    public final android.widget.LinearLayout llTitle;

    @NonNull
    public final android.widget.LinearLayout llTop;

    @NonNull
    public final android.widget.RelativeLayout llVoiceSetting;

    /**
     * Typed as the app's RecVideoSubtitleTimeLine widget, so its custom API is reachable straight
     * from the binding.
     */
    @NonNull
    public final com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine recVideoTimeLine;

    @NonNull
    public final android.widget.RelativeLayout rlMergeAudio;

    @NonNull
    public final android.widget.RelativeLayout rlRoot;

    @NonNull
    public final android.widget.FrameLayout rlText;

    @NonNull
    public final android.widget.RelativeLayout rlTimeLineBottom;

    @NonNull
    public final android.widget.LinearLayout rlToolbar;

    /**
     * Nothing in this class sets an adapter or layout manager on this RecyclerView; whoever holds
     * the binding has to supply both before any rows appear.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAddContent;

    /**
     * Typed as the app's RecSeekBar rather than the framework SeekBar, so callers see that
     * widget's own methods.
     */
    @NonNull
    public final com.melvovan.reccloud.ui.widgets.RecSeekBar seekBar;

    /**
     * A media3 PlayerView; it shows no video until a Player is attached to it, and this class
     * attaches none.
     */
    @NonNull
    public final androidx.media3.ui.PlayerView styledPlayerView;

    @NonNull
    public final android.widget.TextView tvBgSetting;

    @NonNull
    public final android.widget.TextView tvChangePreview;

    @NonNull
    public final android.widget.TextView tvCurrentTime;

    /**
     * Typed as the app's StrokeTextViewOut, which keeps its custom methods reachable alongside the
     * normal TextView ones.
     */
    @NonNull
    public final com.melvovan.reccloud.customview.StrokeTextViewOut tvEditShowContent;

    @NonNull
    public final android.widget.TextView tvLocalSavePath;

    @NonNull
    public final android.widget.TextView tvOverCps;

    @NonNull
    public final android.widget.TextView tvPreviewModifyTips;

    /**
     * This field and tvToCheckFile are both GradientTextView instances, not plain TextViews.
     */
    @NonNull
    public final com.melvovan.reccloud.customview.GradientTextView tvPreviewTryAgain;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.melvovan.reccloud.customview.GradientTextView tvToCheckFile;

    @NonNull
    public final android.widget.TextView tvTotalTime;

    @NonNull
    public final android.widget.TextView tvTran;

    /**
     * Plain View with no subclass type, so only base View methods such as setVisibility apply.
     */
    @NonNull
    public final android.view.View vBottom;

    /**
     * Parameters arrive in exactly the same order as the fields are declared; a caller that swaps
     * two views of the same type compiles fine but wires the wrong view to the field.
     * _localFieldCount is the number of observable local fields the binding tracks and goes
     * straight to ViewDataBinding.
     */
    public ActivityQuaveNiaEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull android.widget.RelativeLayout RlBottom
        , @NonNull com.melvovan.reccloud.customview.StatusBarHeightView cuTemp
        , @NonNull android.widget.FrameLayout flPlayer
        , @NonNull android.widget.FrameLayout flTimeLineBottomHandle
        , @NonNull android.widget.ImageView ivAudio
        , @NonNull android.widget.ImageView ivBack
        , @NonNull android.widget.ImageView ivClose
        , @NonNull android.widget.ImageView ivClosePreviewTips
        , @NonNull android.widget.ImageView ivDynamicDuration
        , @NonNull android.widget.ImageView ivEdit
        , @NonNull android.widget.ImageView ivIvon
        , @NonNull android.widget.ImageView ivLangShowSwitch
        , @NonNull android.widget.ImageView ivPause
        , @NonNull android.widget.ImageView ivPausePlay
        , @NonNull android.widget.ImageView ivPlay
        , @NonNull android.widget.FrameLayout ivShowPreviewTips
        , @NonNull android.widget.LinearLayout ivSubSetting
        , @NonNull android.widget.LinearLayout llBgControl
        , @NonNull android.widget.LinearLayout llBottom
        , @NonNull android.widget.LinearLayout llDel
        , @NonNull android.widget.RelativeLayout llDownSuccess
        , @NonNull android.widget.LinearLayout llEdit
        , @NonNull android.widget.LinearLayout llImport
        , @NonNull android.widget.RelativeLayout llLeft
        , @NonNull android.widget.LinearLayout llOverCps
        , @NonNull android.widget.LinearLayout llPreview
        , @NonNull android.widget.LinearLayout llPreviewMergeTips
        , @NonNull android.widget.LinearLayout llProgressTimeInfo
        , @NonNull android.widget.LinearLayout llSwitch
        , @NonNull android.widget.LinearLayout llText
        , @NonNull android.widget.LinearLayout llTimeLine
        , @NonNull android.widget.LinearLayout llTimeLineEdit
        , @NonNull android.widget.LinearLayout llTimeLineEditItem
        , @NonNull android.widget.LinearLayout llTitle
        , @NonNull android.widget.LinearLayout llTop
        , @NonNull android.widget.RelativeLayout llVoiceSetting
        , @NonNull com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine recVideoTimeLine
        , @NonNull android.widget.RelativeLayout rlMergeAudio
        , @NonNull android.widget.RelativeLayout rlRoot
        , @NonNull android.widget.FrameLayout rlText
        , @NonNull android.widget.RelativeLayout rlTimeLineBottom
        , @NonNull android.widget.LinearLayout rlToolbar
        , @NonNull androidx.recyclerview.widget.RecyclerView rvAddContent
        , @NonNull com.melvovan.reccloud.ui.widgets.RecSeekBar seekBar
        , @NonNull androidx.media3.ui.PlayerView styledPlayerView
        , @NonNull android.widget.TextView tvBgSetting
        , @NonNull android.widget.TextView tvChangePreview
        , @NonNull android.widget.TextView tvCurrentTime
        , @NonNull com.melvovan.reccloud.customview.StrokeTextViewOut tvEditShowContent
        , @NonNull android.widget.TextView tvLocalSavePath
        , @NonNull android.widget.TextView tvOverCps
        , @NonNull android.widget.TextView tvPreviewModifyTips
        , @NonNull com.melvovan.reccloud.customview.GradientTextView tvPreviewTryAgain
        , @NonNull android.widget.TextView tvTitle
        , @NonNull com.melvovan.reccloud.customview.GradientTextView tvToCheckFile
        , @NonNull android.widget.TextView tvTotalTime
        , @NonNull android.widget.TextView tvTran
        , @NonNull android.view.View vBottom
        ) {
        // Registers the binding component, root view and local field count with ViewDataBinding
        // before any field is filled; Java requires this call first.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one constructor argument into its field; the @NonNull annotations
        // state the contract, and no null check happens here.
        this.RlBottom = RlBottom;
        this.cuTemp = cuTemp;
        this.flPlayer = flPlayer;
        this.flTimeLineBottomHandle = flTimeLineBottomHandle;
        this.ivAudio = ivAudio;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivClosePreviewTips = ivClosePreviewTips;
        this.ivDynamicDuration = ivDynamicDuration;
        this.ivEdit = ivEdit;
        this.ivIvon = ivIvon;
        this.ivLangShowSwitch = ivLangShowSwitch;
        this.ivPause = ivPause;
        this.ivPausePlay = ivPausePlay;
        this.ivPlay = ivPlay;
        this.ivShowPreviewTips = ivShowPreviewTips;
        this.ivSubSetting = ivSubSetting;
        this.llBgControl = llBgControl;
        this.llBottom = llBottom;
        this.llDel = llDel;
        this.llDownSuccess = llDownSuccess;
        this.llEdit = llEdit;
        this.llImport = llImport;
        this.llLeft = llLeft;
        this.llOverCps = llOverCps;
        this.llPreview = llPreview;
        this.llPreviewMergeTips = llPreviewMergeTips;
        this.llProgressTimeInfo = llProgressTimeInfo;
        this.llSwitch = llSwitch;
        this.llText = llText;
        this.llTimeLine = llTimeLine;
        this.llTimeLineEdit = llTimeLineEdit;
        this.llTimeLineEditItem = llTimeLineEditItem;
        this.llTitle = llTitle;
        this.llTop = llTop;
        this.llVoiceSetting = llVoiceSetting;
        this.recVideoTimeLine = recVideoTimeLine;
        this.rlMergeAudio = rlMergeAudio;
        this.rlRoot = rlRoot;
        this.rlText = rlText;
        this.rlTimeLineBottom = rlTimeLineBottom;
        this.rlToolbar = rlToolbar;
        this.rvAddContent = rvAddContent;
        this.seekBar = seekBar;
        this.styledPlayerView = styledPlayerView;
        this.tvBgSetting = tvBgSetting;
        this.tvChangePreview = tvChangePreview;
        this.tvCurrentTime = tvCurrentTime;
        this.tvEditShowContent = tvEditShowContent;
        this.tvLocalSavePath = tvLocalSavePath;
        this.tvOverCps = tvOverCps;
        this.tvPreviewModifyTips = tvPreviewModifyTips;
        this.tvPreviewTryAgain = tvPreviewTryAgain;
        this.tvTitle = tvTitle;
        this.tvToCheckFile = tvToCheckFile;
        this.tvTotalTime = tvTotalTime;
        this.tvTran = tvTran;
        this.vBottom = vBottom;
    }

    /**
     * Passes DataBindingUtil's current default component to the two-argument overload, which
     * inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityQuaveNiaEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false, defaultComponent): the resulting root view
        // has no parent and no layout params from one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use this overload when the layout params of a parent matter; root supplies them, and
     * attachToRoot decides whether the new view is also added to root.
     */
    @NonNull
    public static ActivityQuaveNiaEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component filled in, so behaviour
        // changes if DataBindingUtil's default component is replaced elsewhere.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuaveNiaEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_video_tran_edit and returns the binding
        // object for it; when attachToRoot is true the inflated view is added to root, and when
        // root is null no layout params are taken from a parent.
        return androidx.databinding.ViewDataBinding.<ActivityQuaveNiaEditBinding>inflateInternal(inflater, R.layout.activity_video_tran_edit, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityQuaveNiaEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed null parent and false attach, so a view inflated this way must be added to a
        // container by the caller before it is shown.
        return androidx.databinding.ViewDataBinding.<ActivityQuaveNiaEditBinding>inflateInternal(inflater, R.layout.activity_video_tran_edit, null, false, component);
    }
    /**
     * Binds to a view that was already inflated from this layout, using the default component.
     */
    public static ActivityQuaveNiaEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQuaveNiaEditBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a binding for the given view and layout id; the cast
        // narrows it to this class, which relies on the view really coming from
        // activity_video_tran_edit.
        return (ActivityQuaveNiaEditBinding)bind(component, view, R.layout.activity_video_tran_edit);
    }
}

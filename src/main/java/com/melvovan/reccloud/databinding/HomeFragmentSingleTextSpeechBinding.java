/*
 * Holds typed references to the views of the home_fragment_single_text_speech layout and offers
 * static ways to inflate that layout or wrap an already inflated view. Every field is final and
 * set once by the constructor, which a concrete subclass calls with the views it has located in
 * the tree. The bind overloads hand the view to ViewDataBinding and cast the result, while the
 * inflate overloads go through ViewDataBinding.inflateInternal with the same layout ID, so the
 * layout resource must keep matching this class. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

/**
 * Abstract, so instances come only from a subclass that supplies the binding-pass methods
 * ViewDataBinding requires; callers get one through the static methods below.
 */
public abstract class HomeFragmentSingleTextSpeechBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout RlBottom;
    @NonNull
    public final TextView aiTips;
    @NonNull
    public final EditText edContent;
    @NonNull
    public final FrameLayout flEditInput;
    @NonNull
    public final ImageView ivBuyVip;
    /**
     * This is not a view but the binding object of a nested layout, so that layout's views are
     * reached through this object's own fields.
     */
    @NonNull
    public final ViewDownSuccessBinding ivDownSuccess;
    @NonNull
    public final ImageView ivHideKeyboard;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivShowPlay;
    @NonNull
    public final ImageView ivTranslate;
    @NonNull
    public final LinearLayout llAiTips;
    @NonNull
    public final LinearLayout llBgMusic;
    @NonNull
    public final RelativeLayout llBottom;
    @NonNull
    public final LinearLayout llBottomBT;
    @NonNull
    public final LinearLayout llFree;
    @NonNull
    public final ImageView llHide;
    @NonNull
    public final LinearLayout llInsertPause;
    @NonNull
    public final RelativeLayout llMerge;
    @NonNull
    public final LinearLayout llPlay;
    @NonNull
    public final RelativeLayout llPlayAll;
    @NonNull
    public final LinearLayout llSaveLocal;
    @NonNull
    public final LinearLayout llSelector;
    @NonNull
    public final LinearLayout llSensitive;
    @NonNull
    public final LinearLayout llSensitiveCheck;
    @NonNull
    public final LinearLayout llSensitiveOk;
    @NonNull
    public final LinearLayout llStop;
    @NonNull
    public final LinearLayout llTimbre;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final LinearLayout llTry;
    @NonNull
    public final LinearLayout llVoiceSetting;
    /**
     * A Media3 PlayerView, which shows media only once a player has been set on it with setPlayer.
     */
    @NonNull
    public final PlayerView playFinish;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Typed as the app's own RecSeekBarGradient, so callers can use that class's methods without a
     * cast.
     */
    @NonNull
    public final RecSeekBarGradient seekBar;
    @NonNull
    public final PlayerView styledPlayerView;
    @NonNull
    public final TextView tvAiReport;
    @NonNull
    public final TextView tvBgMusic;
    @NonNull
    public final TextView tvBgVolume;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvIcVip;
    @NonNull
    public final LinearLayout tvKeywordSelector;
    @NonNull
    public final TextView tvMerge;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvNowTime;
    @NonNull
    public final TextView tvNumTips;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final TextView tvPlay;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvSaveLocal;
    @NonNull
    public final TextView tvSaveRec;
    @NonNull
    public final TextView tvSensitive;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final LinearLayout tvStorySelector;
    @NonNull
    public final TextView tvTextDel;
    @NonNull
    public final TextView tvTextMaxNum;
    @NonNull
    public final TextView tvTextNum;
    @NonNull
    public final AppCompatImageView tvTips;
    @NonNull
    public final TextView tvTry;
    @NonNull
    public final ImageView tvTryIc;
    @NonNull
    public final ImageView tvTryIcLoading;
    @NonNull
    public final LinearLayout tvUploadSelector;
    @NonNull
    public final TextView tvVolume;
    /**
     * A plain View, so only generic View calls such as visibility or layout changes apply to it.
     */
    @NonNull
    public final View viewEmpty;
    public HomeFragmentSingleTextSpeechBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout RlBottom, TextView aiTips,
            EditText edContent, FrameLayout flEditInput, ImageView ivBuyVip,
            ViewDownSuccessBinding ivDownSuccess, ImageView ivHideKeyboard, ImageView ivIcon,
            ImageView ivShowPlay, ImageView ivTranslate, LinearLayout llAiTips,
            LinearLayout llBgMusic, RelativeLayout llBottom, LinearLayout llBottomBT,
            LinearLayout llFree, ImageView llHide, LinearLayout llInsertPause,
            RelativeLayout llMerge, LinearLayout llPlay, RelativeLayout llPlayAll,
            LinearLayout llSaveLocal, LinearLayout llSelector, LinearLayout llSensitive,
            LinearLayout llSensitiveCheck, LinearLayout llSensitiveOk, LinearLayout llStop,
            LinearLayout llTimbre, LinearLayout llTips, LinearLayout llTry,
            LinearLayout llVoiceSetting, PlayerView playFinish, RelativeLayout rlSetting,
            ScrollView scrollView, RecSeekBarGradient seekBar, PlayerView styledPlayerView,
            TextView tvAiReport, TextView tvBgMusic, TextView tvBgVolume, TextView tvCopy,
            TextView tvDuration, TextView tvIcVip, LinearLayout tvKeywordSelector, TextView tvMerge,
            TextView tvName, TextView tvNext, TextView tvNowTime, TextView tvNumTips,
            TextView tvNumber, TextView tvPause, TextView tvPlay, TextView tvRecommend,
            TextView tvSaveLocal, TextView tvSaveRec, TextView tvSensitive, TextView tvSpeed,
            LinearLayout tvStorySelector, TextView tvTextDel, TextView tvTextMaxNum,
            TextView tvTextNum, AppCompatImageView tvTips, TextView tvTry, ImageView tvTryIc,
            ImageView tvTryIcLoading, LinearLayout tvUploadSelector, TextView tvVolume,
            View viewEmpty) {
        // Runs first, as Java requires, and the assignments that follow only copy references into
        // the final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.RlBottom = RlBottom;
        this.aiTips = aiTips;
        this.edContent = edContent;
        this.flEditInput = flEditInput;
        this.ivBuyVip = ivBuyVip;
        this.ivDownSuccess = ivDownSuccess;
        this.ivHideKeyboard = ivHideKeyboard;
        this.ivIcon = ivIcon;
        this.ivShowPlay = ivShowPlay;
        this.ivTranslate = ivTranslate;
        this.llAiTips = llAiTips;
        this.llBgMusic = llBgMusic;
        this.llBottom = llBottom;
        this.llBottomBT = llBottomBT;
        this.llFree = llFree;
        this.llHide = llHide;
        this.llInsertPause = llInsertPause;
        this.llMerge = llMerge;
        this.llPlay = llPlay;
        this.llPlayAll = llPlayAll;
        this.llSaveLocal = llSaveLocal;
        this.llSelector = llSelector;
        this.llSensitive = llSensitive;
        this.llSensitiveCheck = llSensitiveCheck;
        this.llSensitiveOk = llSensitiveOk;
        this.llStop = llStop;
        this.llTimbre = llTimbre;
        this.llTips = llTips;
        this.llTry = llTry;
        this.llVoiceSetting = llVoiceSetting;
        this.playFinish = playFinish;
        this.rlSetting = rlSetting;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.styledPlayerView = styledPlayerView;
        this.tvAiReport = tvAiReport;
        this.tvBgMusic = tvBgMusic;
        this.tvBgVolume = tvBgVolume;
        this.tvCopy = tvCopy;
        this.tvDuration = tvDuration;
        this.tvIcVip = tvIcVip;
        this.tvKeywordSelector = tvKeywordSelector;
        this.tvMerge = tvMerge;
        this.tvName = tvName;
        this.tvNext = tvNext;
        this.tvNowTime = tvNowTime;
        this.tvNumTips = tvNumTips;
        this.tvNumber = tvNumber;
        this.tvPause = tvPause;
        this.tvPlay = tvPlay;
        this.tvRecommend = tvRecommend;
        this.tvSaveLocal = tvSaveLocal;
        this.tvSaveRec = tvSaveRec;
        this.tvSensitive = tvSensitive;
        this.tvSpeed = tvSpeed;
        this.tvStorySelector = tvStorySelector;
        this.tvTextDel = tvTextDel;
        this.tvTextMaxNum = tvTextMaxNum;
        this.tvTextNum = tvTextNum;
        this.tvTips = tvTips;
        this.tvTry = tvTry;
        this.tvTryIc = tvTryIc;
        this.tvTryIcLoading = tvTryIcLoading;
        this.tvUploadSelector = tvUploadSelector;
        this.tvVolume = tvVolume;
        this.viewEmpty = viewEmpty;
    }

    /**
     * Wraps a view already inflated from this layout, using the default component, by delegating
     * to the two-argument overload.
     */
    public static HomeFragmentSingleTextSpeechBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with the default component. root supplies layout parameters, and when attachToRoot
     * is true the new view is also added to it.
     */
    @NonNull
    public static HomeFragmentSingleTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result of ViewDataBinding.bind for this layout ID is cast to this type, so the view
     * passed in must come from this layout.
     */
    @Deprecated
    public static HomeFragmentSingleTextSpeechBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HomeFragmentSingleTextSpeechBinding) bind(component, view, R.layout.home_fragment_single_text_speech);
    }

    /**
     * Inflates and binds in one call through inflateInternal with this class's layout ID. The same
     * root and attachToRoot rules as in the three-argument overload apply.
     */
    @Deprecated
    @NonNull
    public static HomeFragmentSingleTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeFragmentSingleTextSpeechBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_single_text_speech, root, attachToRoot, component);
    }

    /**
     * Convenience form with no parent: it delegates with the default component and ends in an
     * inflate that passes a null root and false.
     */
    @NonNull
    public static HomeFragmentSingleTextSpeechBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the new root view is neither attached to anything
     * nor given layout parameters from a parent, so the caller must add it to a hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static HomeFragmentSingleTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HomeFragmentSingleTextSpeechBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_single_text_speech, null, false, component);
    }
}

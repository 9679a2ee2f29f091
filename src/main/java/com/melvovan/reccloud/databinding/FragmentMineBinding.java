/*
 * Declares the twenty-three view fields of the fragment_mine layout and the static entry points
 * that produce a binding for it. Two inflate overloads and one bind overload fill in
 * DataBindingUtil's default component and forward to the deprecated variants that take a
 * component. Those call inflateInternal or ViewDataBinding.bind with R.layout.fragment_mine and
 * cast the result to this type. The constructor passes the component, root and observable-field
 * count up to ViewDataBinding, then stores each view in its final field, so callers read views
 * through these fields instead of looking them up by id.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.RoundImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCopyUid;

    @NonNull
    public final RoundImageView ivHead;

    /**
     * Typed as a RelativeLayout, so code using it gets a container, not an ImageView.
     */
    @NonNull
    public final RelativeLayout ivVipFrame;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llUid;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final LinearLayout llVipIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reFunctions;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlUserInf;

    @NonNull
    public final RelativeLayout rlVipBg;

    @NonNull
    public final ProgressBar spaceBar;

    @NonNull
    public final ImageView tTypeIcon;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvSpaceInfo;

    @NonNull
    public final TextView tvSpaceInfoTips;

    @NonNull
    public final TextView tvSpaceMax;

    @NonNull
    public final TextView tvUid;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView tvVipIcon;

    @NonNull
    public final TextView tvVipIconBasic;

    @NonNull
    public final TextView tvVipType;

    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCopyUid, RoundImageView ivHead, RelativeLayout ivVipFrame,
        LinearLayout llInfo, LinearLayout llUid, LinearLayout llUserInfo, LinearLayout llVipIcon,
        androidx.recyclerview.widget.RecyclerView reFunctions, RelativeLayout rlHead,
        RelativeLayout rlUserInf, RelativeLayout rlVipBg, ProgressBar spaceBar, ImageView tTypeIcon,
        TextView tvBuy, TextView tvPoint, TextView tvSpaceInfo, TextView tvSpaceInfoTips,
        TextView tvSpaceMax, TextView tvUid, TextView tvUsername, TextView tvVipIcon,
        TextView tvVipIconBasic, TextView tvVipType) {
        // The count is the number of observable fields the base class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCopyUid = ivCopyUid;
        this.ivHead = ivHead;
        this.ivVipFrame = ivVipFrame;
        this.llInfo = llInfo;
        this.llUid = llUid;
        this.llUserInfo = llUserInfo;
        this.llVipIcon = llVipIcon;
        this.reFunctions = reFunctions;
        this.rlHead = rlHead;
        this.rlUserInf = rlUserInf;
        this.rlVipBg = rlVipBg;
        this.spaceBar = spaceBar;
        this.tTypeIcon = tTypeIcon;
        this.tvBuy = tvBuy;
        this.tvPoint = tvPoint;
        this.tvSpaceInfo = tvSpaceInfo;
        this.tvSpaceInfoTips = tvSpaceInfoTips;
        this.tvSpaceMax = tvSpaceMax;
        this.tvUid = tvUid;
        this.tvUsername = tvUsername;
        this.tvVipIcon = tvVipIcon;
        this.tvVipIconBasic = tvVipIconBasic;
        this.tvVipType = tvVipType;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent and not attached, via the two-argument overload.
        return FragmentMineBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMineBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the binding built for fragment_mine is of
        // another type.
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_mine, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // Forwards with the default component; the result is cast as in inflate.
        return FragmentMineBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMineBinding)ViewDataBinding.bind(component, view, R.layout.fragment_mine);
    }

}

/*
 * Declares the typed view handles for the subtitle style dialog layout and the static entry points
 * that create the binding. The layout holds font, border and color lists, size and background seek
 * bars, bold, tilt and underline toggles, three position choices, and a color picker with its
 * value display. The constructor takes all 27 views in name order and stores each once in a final
 * field. The inflate overloads inflate R.layout.home_dialog_choose_vs_subtitles, bind wraps a view
 * already inflated from it, and the shorter overloads supply DataBindingUtil's default component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.ColorPickerView;

public abstract class HomeDialogChooseVsSubtitlesBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clColor;
    /**
     * ColorPickerView comes from the app's customview package, so its behavior is defined there
     * rather than by this binding.
     */
    @NonNull
    public final ColorPickerView colorPickerView;
    /**
     * Declared as AppCompatTextView, so callers can use its API directly; the view passed in must
     * be of that type or a subclass of it.
     */
    @NonNull
    public final AppCompatTextView colorValue;
    @NonNull
    public final LinearLayoutCompat colorValueLayout;
    @NonNull
    public final AppCompatImageView confirmIv;
    @NonNull
    public final LinearLayout llChooseBold;
    @NonNull
    public final LinearLayout llChooseTilt;
    @NonNull
    public final LinearLayout llChooseUnderline;
    /**
     * Typed as a plain View, unlike the other ll fields, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View llClose;
    @NonNull
    public final LinearLayout llPositionCenter;
    @NonNull
    public final LinearLayout llPositionLeft;
    @NonNull
    public final LinearLayout llPositionRight;
    @NonNull
    public final LinearLayout llShow;
    @NonNull
    public final AppCompatTextView prefixTv;
    @NonNull
    public final RecyclerView rvAddFont;
    @NonNull
    public final RecyclerView rvBord;
    @NonNull
    public final RecyclerView rvColor;
    /**
     * Both seek bars are typed AppCompatSeekBar. The range and progress they carry come from the
     * layout and from the code that sets them, not from this class.
     */
    @NonNull
    public final AppCompatSeekBar seekBarBg;
    @NonNull
    public final AppCompatSeekBar seekBarSize;
    @NonNull
    public final TextView tvBg;
    @NonNull
    public final TextView tvChooseBold;
    @NonNull
    public final TextView tvChooseTilt;
    @NonNull
    public final TextView tvChooseUnderline;
    @NonNull
    public final TextView tvPositionCenter;
    @NonNull
    public final TextView tvPositionLeft;
    @NonNull
    public final TextView tvPositionRight;
    @NonNull
    public final TextView tvTextSize;

    /**
     * Parameter order is alphabetical by name and matches the field order, not the layout order.
     * With 27 views of a few repeated types, swapping two LinearLayout or TextView arguments would
     * still compile and silently mix up handles such as llPositionLeft and llPositionRight.
     */
    public HomeDialogChooseVsSubtitlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ConstraintLayout clColor, ColorPickerView colorPickerView, AppCompatTextView colorValue, LinearLayoutCompat colorValueLayout, AppCompatImageView confirmIv,
                                                 LinearLayout llChooseBold, LinearLayout llChooseTilt, LinearLayout llChooseUnderline, View llClose, LinearLayout llPositionCenter,
                                                 LinearLayout llPositionLeft, LinearLayout llPositionRight, LinearLayout llShow, AppCompatTextView prefixTv, RecyclerView rvAddFont,
                                                 RecyclerView rvBord, RecyclerView rvColor, AppCompatSeekBar seekBarBg, AppCompatSeekBar seekBarSize, TextView tvBg,
                                                 TextView tvChooseBold, TextView tvChooseTilt, TextView tvChooseUnderline, TextView tvPositionCenter, TextView tvPositionLeft,
                                                 TextView tvPositionRight, TextView tvTextSize) {
        // _localFieldCount is passed straight to the base class, where it sizes the tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clColor = clColor;
        this.colorPickerView = colorPickerView;
        this.colorValue = colorValue;
        this.colorValueLayout = colorValueLayout;
        this.confirmIv = confirmIv;
        this.llChooseBold = llChooseBold;
        this.llChooseTilt = llChooseTilt;
        this.llChooseUnderline = llChooseUnderline;
        this.llClose = llClose;
        this.llPositionCenter = llPositionCenter;
        this.llPositionLeft = llPositionLeft;
        this.llPositionRight = llPositionRight;
        this.llShow = llShow;
        this.prefixTv = prefixTv;
        this.rvAddFont = rvAddFont;
        this.rvBord = rvBord;
        this.rvColor = rvColor;
        this.seekBarBg = seekBarBg;
        this.seekBarSize = seekBarSize;
        this.tvBg = tvBg;
        this.tvChooseBold = tvChooseBold;
        this.tvChooseTilt = tvChooseTilt;
        this.tvChooseUnderline = tvChooseUnderline;
        this.tvPositionCenter = tvPositionCenter;
        this.tvPositionLeft = tvPositionLeft;
        this.tvPositionRight = tvPositionRight;
        this.tvTextSize = tvTextSize;
    }

    @NonNull
    public static HomeDialogChooseVsSubtitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeDialogChooseVsSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // applied until the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeDialogChooseVsSubtitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_dialog_choose_vs_subtitles, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HomeDialogChooseVsSubtitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated overloads funnel into inflateInternal with this layout id, and the
        // non-deprecated ones reach them with the default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_dialog_choose_vs_subtitles, root, attachToRoot, component);
    }

    public static HomeDialogChooseVsSubtitlesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeDialogChooseVsSubtitlesBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the base class returns for this layout id, so the view passed in is
        // expected to hold home_dialog_choose_vs_subtitles.
        return (HomeDialogChooseVsSubtitlesBinding) bind(component, view, R.layout.home_dialog_choose_vs_subtitles);
    }
}

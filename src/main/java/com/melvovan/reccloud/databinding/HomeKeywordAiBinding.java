package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.home_keyword_ai; the fields are the views that the app code reaches through it.
 */
public abstract class HomeKeywordAiBinding extends ViewDataBinding {

  /**
   * Receives views the subclass has already cast from the bindings array. Many parameters share a
   * type, so a reordered argument still compiles and wires the wrong view.
   */
  protected HomeKeywordAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout,
      android.widget.EditText edContent,
      android.widget.EditText etInput,
      android.widget.LinearLayout llSensitive,
      android.view.View nesView,
      android.widget.TextView tvAudioSelector,
      android.widget.TextView tvClean,
      android.widget.TextView tvGetAi,
      android.widget.TextView tvIcVip,
      android.widget.TextView tvNumber,
      android.widget.TextView tvSpeed,
      android.widget.TextView tvYes,
      android.widget.TextView upload,
      androidx.viewpager2.widget.ViewPager2 viewPagerCard,
      android.view.View tvIcCreate,
      android.widget.TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.edContent = edContent;
    this.etInput = etInput;
    this.llSensitive = llSensitive;
    this.nesView = nesView;
    this.tvAudioSelector = tvAudioSelector;
    this.tvClean = tvClean;
    this.tvGetAi = tvGetAi;
    this.tvIcVip = tvIcVip;
    this.tvNumber = tvNumber;
    this.tvSpeed = tvSpeed;
    this.tvYes = tvYes;
    this.upload = upload;
    this.viewPagerCard = viewPagerCard;
    this.tvIcCreate = tvIcCreate;
    this.tvText = tvText;
  }

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout;

  @NonNull
  public final android.widget.EditText edContent;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.LinearLayout llSensitive;

  /**
   * Typed as plain View, so callers need a cast for anything more specific.
   */
  @NonNull
  public final android.view.View nesView;

  @NonNull
  public final android.widget.TextView tvAudioSelector;

  @NonNull
  public final android.widget.TextView tvClean;

  @NonNull
  public final android.widget.TextView tvGetAi;

  @NonNull
  public final android.widget.TextView tvIcVip;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.TextView tvYes;

  @NonNull
  public final android.widget.TextView upload;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPagerCard;

  /**
   * Also a plain View, like nesView.
   */
  @NonNull
  public final android.view.View tvIcCreate;

  @NonNull
  public final android.widget.TextView tvText;

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static HomeKeywordAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeKeywordAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_keyword_ai and returns the binding for its root.
    return ViewDataBinding.<HomeKeywordAiBinding>inflateInternal(inflater, R.layout.home_keyword_ai, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static HomeKeywordAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeKeywordAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeKeywordAiBinding>inflateInternal(inflater, R.layout.home_keyword_ai, null, false, component);
  }

  /**
   * view must be the root of an inflated R.layout.home_keyword_ai, not one of its children.
   */
  public static HomeKeywordAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeKeywordAiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binder which binding type to build for this view.
    return (HomeKeywordAiBinding)bind(component, view, R.layout.home_keyword_ai);
  }
}

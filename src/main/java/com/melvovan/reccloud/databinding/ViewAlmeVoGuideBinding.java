/*
 * Gives typed access to five views of the view_web_card_guide layout: a card image, a guide-line
 * image, the root RelativeLayout, a GradientTextViewEnable button and a tips text. Callers get an
 * instance only through the static bind or inflate methods, which pick the layout resource and
 * leave view lookup to ViewDataBinding. The concrete subclass sets every final field once, in its
 * constructor. No variables are declared, so the binding holds view references and nothing else.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ViewAlmeVoGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivGuideLine;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final GradientTextViewEnable tvIKnow;

  @NonNull
  public final TextView tvTips;

  /**
   * The subclass has already found the views and passes them in here. _localFieldCount is the
   * number of observed fields and goes straight to the base class.
   */
  public ViewAlmeVoGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCard, ImageView ivGuideLine, RelativeLayout rlGuide,
      GradientTextViewEnable tvIKnow, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCard = ivCard;
    this.ivGuideLine = ivGuideLine;
    this.rlGuide = rlGuide;
    this.tvIKnow = tvIKnow;
    this.tvTips = tvTips;
  }

  /**
   * Uses the process-wide default DataBindingComponent, which stays null unless one was set.
   */
  public static ViewAlmeVoGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAlmeVoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAlmeVoGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree against view_web_card_guide. The cast holds only when the view
    // was inflated from that layout.
    return (ViewAlmeVoGuideBinding)bind(component, view, R.layout.view_web_card_guide);
  }

  @Deprecated
  @NonNull
  public static ViewAlmeVoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view stays
    // detached.
    return (ViewAlmeVoGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_web_card_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAlmeVoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAlmeVoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout parameters until it is added to
    // a container.
    return (ViewAlmeVoGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_web_card_guide, null, false, component);
  }
}

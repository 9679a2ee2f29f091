/*
 * Holds typed references to six views of the dialog_scene_content_edit layout: an EditText, a
 * RelativeLayout, three TextViews and a GradientTextView from the app's customview package. The
 * plain inflate and bind overloads take DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the dialog_scene_content_edit layout id to ViewDataBinding. The
 * fields are final and set once in the constructor, so a binding always points at the views of the
 * single tree it was created for.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class DialogSceneContentEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContentInput;

  @NonNull
  public final RelativeLayout llContentInput;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTextNumMax;

  @NonNull
  public final GradientTextView tvYes;

  /**
   * A subclass supplies the views in this order. tvClose, tvTextNum and tvTextNumMax are adjacent
   * TextViews, so a misordered call compiles but wires the wrong views.
   */
  public DialogSceneContentEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContentInput, RelativeLayout llContentInput,
      TextView tvClose, TextView tvTextNum, TextView tvTextNumMax, GradientTextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContentInput = etContentInput;
    this.llContentInput = llContentInput;
    this.tvClose = tvClose;
    this.tvTextNum = tvTextNum;
    this.tvTextNumMax = tvTextNumMax;
    this.tvYes = tvYes;
  }

  @NonNull
  public static DialogSceneContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSceneContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSceneContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<DialogSceneContentEditBinding>inflateInternal(inflater, R.layout.dialog_scene_content_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSceneContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<DialogSceneContentEditBinding>inflateInternal(inflater, R.layout.dialog_scene_content_edit, null, false, component);
  }

  public static DialogSceneContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSceneContentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from dialog_scene_content_edit instead of creating new
    // views.
    return (DialogSceneContentEditBinding)bind(component, view, R.layout.dialog_scene_content_edit);
  }
}

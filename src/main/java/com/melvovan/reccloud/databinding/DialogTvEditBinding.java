/*
 * Binding for dialog_tv_edit, which has two editing panels. Each panel is a RelativeLayout with an
 * EditText and a pair of count texts, and one set carries the Main suffix. A clean text and a yes
 * text complete the layout. The static inflate and bind methods let the data binding library find
 * these ten views and pass them to the constructor. The root LinearLayout is not exposed here;
 * only the subclass keeps it.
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

public abstract class DialogTvEditBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout edContentSecondary;

  @NonNull
  public final RelativeLayout edContentTran;

  @NonNull
  public final EditText etContentInput;

  @NonNull
  public final EditText etContentInputMain;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTextNumMain;

  @NonNull
  public final TextView tvTextNumMax;

  @NonNull
  public final TextView tvTextNumMaxMain;

  @NonNull
  public final TextView tvYes;

  /**
   * Stores the ten views in the order given. The subclass casts each one from its mapped slot, so
   * a view whose type changes in the layout fails there rather than here.
   */
  public DialogTvEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout edContentSecondary, RelativeLayout edContentTran, EditText etContentInput,
      EditText etContentInputMain, TextView tvClean, TextView tvTextNum, TextView tvTextNumMain,
      TextView tvTextNumMax, TextView tvTextNumMaxMain, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContentSecondary = edContentSecondary;
    this.edContentTran = edContentTran;
    this.etContentInput = etContentInput;
    this.etContentInputMain = etContentInputMain;
    this.tvClean = tvClean;
    this.tvTextNum = tvTextNum;
    this.tvTextNumMain = tvTextNumMain;
    this.tvTextNumMax = tvTextNumMax;
    this.tvTextNumMaxMain = tvTextNumMaxMain;
    this.tvYes = tvYes;
  }

  @NonNull
  public static DialogTvEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so no parent layout params
    // reach the root.
    return ViewDataBinding.<DialogTvEditBinding>inflateInternal(inflater, R.layout.dialog_tv_edit, null, false, component);
  }

  @NonNull
  public static DialogTvEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false supplies layout params without adding the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_tv_edit with the given parent and component; attachToRoot decides whether
    // the root is added to the parent.
    return ViewDataBinding.<DialogTvEditBinding>inflateInternal(inflater, R.layout.dialog_tv_edit, root, attachToRoot, component);
  }

  public static DialogTvEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTvEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from dialog_tv_edit, because the layout id selects the
    // binding class that the cast expects.
    return (DialogTvEditBinding)bind(component, view, R.layout.dialog_tv_edit);
  }
}

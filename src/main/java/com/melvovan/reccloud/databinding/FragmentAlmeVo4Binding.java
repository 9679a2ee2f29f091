/*
 * Gives typed access to five views of the fragment_web_card4 layout: a NestedScrollView, a
 * LinearLayout and three TextViews. The inflate overloads build the view tree from that layout,
 * and the bind overloads wrap a tree that already exists. Both routes go through ViewDataBinding
 * with R.layout.fragment_web_card4 as the key. The shorter forms fill in the component from
 * DataBindingUtil.getDefaultComponent() before delegating. A subclass looks the views up and
 * passes them to the constructor, which only stores them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentAlmeVo4Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvCreateAt;

  /**
   * Stores the five views in the order a subclass hands them over. The first three arguments go
   * straight to ViewDataBinding, where _localFieldCount sets how many observable fields the
   * binding may watch.
   */
  public FragmentAlmeVo4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCardContent, NestedScrollView scrollContent, TextView tvAuthor, TextView tvBy,
      TextView tvCreateAt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCardContent = llCardContent;
    this.scrollContent = scrollContent;
    this.tvAuthor = tvAuthor;
    this.tvBy = tvBy;
    this.tvCreateAt = tvCreateAt;
  }

  @NonNull
  public static FragmentAlmeVo4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with DataBindingUtil's default component filled in so the
    // caller needs none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlmeVo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The root comes back detached, and the
    // layout_ attributes on its top tag are not applied until it is added to a parent.
    return ViewDataBinding.<FragmentAlmeVo4Binding>inflateInternal(inflater, R.layout.fragment_web_card4, null, false, component);
  }

  @NonNull
  public static FragmentAlmeVo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. If root is null, attachToRoot has no effect and the
    // tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlmeVo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new tree is added to root. Otherwise root
    // only supplies layout params.
    return ViewDataBinding.<FragmentAlmeVo4Binding>inflateInternal(inflater, R.layout.fragment_web_card4, root, attachToRoot, component);
  }

  public static FragmentAlmeVo4Binding bind(@NonNull View view) {
    // Wraps views already inflated from fragment_web_card4, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlmeVo4Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built. The cast holds only when the view really
    // comes from fragment_web_card4.
    return (FragmentAlmeVo4Binding)bind(component, view, R.layout.fragment_web_card4);
  }
}

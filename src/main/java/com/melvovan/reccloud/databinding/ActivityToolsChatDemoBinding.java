/*
 * Gives callers typed access to the nineteen views of the activity_tools_chat_demo layout through
 * public final fields. The constructor fills these fields once, from views that the subclass has
 * already located and cast. Callers get an instance in one of two ways: the static inflate
 * overloads build a new view tree, and bind wraps a tree that is already inflated. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads that take it explicitly, so every route ends in the same library call keyed
 * by R.layout.activity_tools_chat_demo.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

/**
 * The class is abstract so that ActivityToolsChatDemoBindingImpl decides how the views are found,
 * while callers only ever handle this type.
 */
public abstract class ActivityToolsChatDemoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivHistoryClose;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivNewChat;

  @NonNull
  public final LinearLayout layoutHistoryNewChat;

  @NonNull
  public final LinearLayout layoutHistorySidebar;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final LinearLayout layoutMaterialLibrary;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final GradientTextView tvModel;

  @NonNull
  public final View viewHistoryMask;

  /**
   * _localFieldCount tells the base class how many observable fields the binding watches. Each
   * view argument must already be cast to its field's type, because the fields are final and are
   * assigned only here.
   */
  public ActivityToolsChatDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSend, EditText etInput, ImageView ivBack, ImageView ivHistory,
      ImageView ivHistoryClose, ImageView ivModel, ImageView ivNewChat,
      LinearLayout layoutHistoryNewChat, LinearLayout layoutHistorySidebar,
      LinearLayout layoutMainContent, LinearLayout layoutMaterialLibrary, LinearLayout llAiTips,
      LinearLayout llInput, LinearLayout llModel, RecyclerView rvChat, RecyclerView rvHistoryList,
      TextView tvAiReport, GradientTextView tvModel, View viewHistoryMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivHistoryClose = ivHistoryClose;
    this.ivModel = ivModel;
    this.ivNewChat = ivNewChat;
    this.layoutHistoryNewChat = layoutHistoryNewChat;
    this.layoutHistorySidebar = layoutHistorySidebar;
    this.layoutMainContent = layoutMainContent;
    this.layoutMaterialLibrary = layoutMaterialLibrary;
    this.llAiTips = llAiTips;
    this.llInput = llInput;
    this.llModel = llModel;
    this.rvChat = rvChat;
    this.rvHistoryList = rvHistoryList;
    this.tvAiReport = tvAiReport;
    this.tvModel = tvModel;
    this.viewHistoryMask = viewHistoryMask;
  }

  @NonNull
  public static ActivityToolsChatDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only lends
    // layout parameters, and a null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolsChatDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout's resource id is what makes the library build the matching binding for
    // the inflated tree.
    return ViewDataBinding.<ActivityToolsChatDemoBinding>inflateInternal(inflater, R.layout.activity_tools_chat_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityToolsChatDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout parameters until it is attached
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolsChatDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityToolsChatDemoBinding>inflateInternal(inflater, R.layout.activity_tools_chat_demo, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere; view is expected to be the root of an
   * activity_tools_chat_demo tree.
   */
  public static ActivityToolsChatDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolsChatDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base ViewDataBinding type for the given layout id, so the result is
    // cast to this class.
    return (ActivityToolsChatDemoBinding)bind(component, view, R.layout.activity_tools_chat_demo);
  }
}

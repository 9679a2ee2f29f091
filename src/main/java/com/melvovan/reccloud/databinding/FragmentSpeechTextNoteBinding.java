/*
 * Gives typed access to three views of the fragment_speech_text_note layout: an add icon, a list
 * and the swipe-to-refresh container around it. It also offers inflate and bind factories that all
 * resolve to the same layout id. The overloads that take no component use DataBindingUtil's
 * default component, and they differ only in whether a parent is given and whether the view is
 * attached to it.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class FragmentSpeechTextNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView reSpeechTextNoteList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The views arrive in alphabetical order of field name, so a subclass must match each one to its
   * slot by name, not by its position in the layout tree.
   */
  public FragmentSpeechTextNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd, RecyclerView reSpeechTextNoteList,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.reSpeechTextNoteList = reSpeechTextNoteList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentSpeechTextNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: it gives no parent and does not attach, through the component overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeechTextNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeechTextNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the note layout under the optional root and returns the binding for
    // the new view.
    return ViewDataBinding.<FragmentSpeechTextNoteBinding>inflateInternal(inflater, R.layout.fragment_speech_text_note, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSpeechTextNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeechTextNoteBinding>inflateInternal(inflater, R.layout.fragment_speech_text_note, null, false, component);
  }

  public static FragmentSpeechTextNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeechTextNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on the view if there is one, or else builds one for this
    // layout id, so the cast holds.
    return (FragmentSpeechTextNoteBinding)bind(component, view, R.layout.fragment_speech_text_note);
  }
}

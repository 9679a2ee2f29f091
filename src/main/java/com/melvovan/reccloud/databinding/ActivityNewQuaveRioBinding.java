/*
 * Declares typed view handles for the activity_new_video_replica layout, together with static
 * entry points that inflate or bind that layout. The fields are final and are filled once by the
 * constructor from views that a subclass resolves. Each inflate and bind overload ends in
 * ViewDataBinding, and the shorter forms supply DataBindingUtil's default component. vToolbar is
 * not a plain view: it exposes an included toolbar layout as its own binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class ActivityNewQuaveRioBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final CardView cardSourcePreviewMedia;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final AppCompatImageView ivSourceIcon;

  @NonNull
  public final ImageView ivSourcePreviewCover;

  @NonNull
  public final ImageView ivSourcePreviewPlay;

  @NonNull
  public final FrameLayout layoutAddReference;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutGenerateSetting;

  @NonNull
  public final LinearLayout layoutPromptSection;

  @NonNull
  public final FrameLayout layoutSourceAction;

  @NonNull
  public final FrameLayout layoutSourceCard;

  @NonNull
  public final LinearLayout layoutSourceEmpty;

  @NonNull
  public final LinearLayout layoutSourcePreview;

  @NonNull
  public final LinearLayout layoutSourceTabs;

  /**
   * This is a media3 PlayerView handle only. Nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView playerSourcePreview;

  /**
   * A RecyclerView handle. No adapter or layout manager is set here, so the caller must supply
   * both before items show.
   */
  @NonNull
  public final RecyclerView reReferenceImages;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvPromptCount;

  @NonNull
  public final TextView tvSourceAction;

  @NonNull
  public final TextView tvSourceEmptyDesc;

  @NonNull
  public final TextView tvSourceEmptyTitle;

  @NonNull
  public final TextView tvSourceLink;

  @NonNull
  public final TextView tvSourceLocal;

  @NonNull
  public final TextView tvSourcePreviewDuration;

  @NonNull
  public final TextView tvSourcePreviewMeta;

  @NonNull
  public final TextView tvSourcePreviewTitle;

  @NonNull
  public final TextView tvSourceTemplate;

  /**
   * Holds the binding object of the included toolbar layout, so the toolbar's own views are
   * reached through it rather than through this class.
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  /**
   * Every view argument is stored exactly as given. _localFieldCount tells ViewDataBinding how
   * many observable slots to reserve, and the subclass passes 1 so that the toolbar binding can be
   * tracked.
   */
  public ActivityNewQuaveRioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGenerate, CardView cardSourcePreviewMedia, EditText etPrompt,
      AppCompatImageView ivSourceIcon, ImageView ivSourcePreviewCover, ImageView ivSourcePreviewPlay,
      FrameLayout layoutAddReference, LinearLayout layoutFooter, LinearLayout layoutGenerateSetting,
      LinearLayout layoutPromptSection, FrameLayout layoutSourceAction, FrameLayout layoutSourceCard,
      LinearLayout layoutSourceEmpty, LinearLayout layoutSourcePreview, LinearLayout layoutSourceTabs,
      PlayerView playerSourcePreview, RecyclerView reReferenceImages, NestedScrollView scrollContent,
      TextView tvPromptCount, TextView tvSourceAction, TextView tvSourceEmptyDesc,
      TextView tvSourceEmptyTitle, TextView tvSourceLink, TextView tvSourceLocal,
      TextView tvSourcePreviewDuration, TextView tvSourcePreviewMeta, TextView tvSourcePreviewTitle,
      TextView tvSourceTemplate, MainViewToolbarBBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.cardSourcePreviewMedia = cardSourcePreviewMedia;
    this.etPrompt = etPrompt;
    this.ivSourceIcon = ivSourceIcon;
    this.ivSourcePreviewCover = ivSourcePreviewCover;
    this.ivSourcePreviewPlay = ivSourcePreviewPlay;
    this.layoutAddReference = layoutAddReference;
    this.layoutFooter = layoutFooter;
    this.layoutGenerateSetting = layoutGenerateSetting;
    this.layoutPromptSection = layoutPromptSection;
    this.layoutSourceAction = layoutSourceAction;
    this.layoutSourceCard = layoutSourceCard;
    this.layoutSourceEmpty = layoutSourceEmpty;
    this.layoutSourcePreview = layoutSourcePreview;
    this.layoutSourceTabs = layoutSourceTabs;
    this.playerSourcePreview = playerSourcePreview;
    this.reReferenceImages = reReferenceImages;
    this.scrollContent = scrollContent;
    this.tvPromptCount = tvPromptCount;
    this.tvSourceAction = tvSourceAction;
    this.tvSourceEmptyDesc = tvSourceEmptyDesc;
    this.tvSourceEmptyTitle = tvSourceEmptyTitle;
    this.tvSourceLink = tvSourceLink;
    this.tvSourceLocal = tvSourceLocal;
    this.tvSourcePreviewDuration = tvSourcePreviewDuration;
    this.tvSourcePreviewMeta = tvSourcePreviewMeta;
    this.tvSourcePreviewTitle = tvSourcePreviewTitle;
    this.tvSourceTemplate = tvSourceTemplate;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static ActivityNewQuaveRioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The view is inflated with no parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewQuaveRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: when attachToRoot is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewQuaveRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here. They inflate the activity_new_video_replica resource and return
    // its binding typed to this class, and component may be null.
    return ViewDataBinding.<ActivityNewQuaveRioBinding>inflateInternal(inflater, R.layout.activity_new_video_replica, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewQuaveRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and attachToRoot set to false.
    return ViewDataBinding.<ActivityNewQuaveRioBinding>inflateInternal(inflater, R.layout.activity_new_video_replica, null, false, component);
  }

  public static ActivityNewQuaveRioBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewQuaveRioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Obtains the binding for view against the same layout id. The cast assumes the view is the
    // root of that layout.
    return (ActivityNewQuaveRioBinding)bind(component, view, R.layout.activity_new_video_replica);
  }
}

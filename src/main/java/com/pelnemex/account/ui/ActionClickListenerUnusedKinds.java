// Kinds 1-5, 7-10 and the default branch of com.pelnemex.account.ui.ActionClickListener.onClick(),
// moved here verbatim: no file of the app constructs ActionClickListener with these kinds (only
// AccountPolicyActivity passes 0 and AccountCountryAreaActivity passes 6); the targets are internals of
// the Material, BRVAH, Shanyan and Alipay libraries. This file is not compiled and stays out of the build.
package com.pelnemex.account.ui;

import android.content.res.TypedArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuItemImpl;

import app.adapter.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.observers.CustomDialog;
import app.options.AdapterOptions;
import app.pay.EditCharacterAction;
import app.pay.EditStoryboardAction;
import app.pay.PayWebStack;
import app.popup.WebPageHolder;
import app.sheet.CancelableDialog;

import app.quavenia.ui.DispatchRunnable;

import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;
import com.google.android.material.datepicker.r;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.o_2;
import com.google.android.material.internal.w_2;
import com.google.android.material.navigation.i_2;
import com.google.android.material.navigation.k;
import com.google.android.material.navigation.m_2;
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity;
import com.melvovan.reccloud.R;

import openapi.dialog.BackListener;

/**
 * Each action expects its own target type. A target of another type throws ClassCastException at
 * the cast.
 */
final class ActionClickListenerUnusedKinds {
    static void onClick(Object target, int action, View view) {
        switch (action) {
            // Switches the picker between the two selection modes held in g and announces the new
            // mode for accessibility. Other values of g do nothing.
            case 1: {
                r this_ = (r) target;
                int i = this_.g;
                if (i == 2) {
                    this_.m(1);
                    this_.j.announceForAccessibility(this_.getString(R.string.mtrl_picker_toggled_to_day_selection));
                } else if (i == 1) {
                    this_.m(2);
                    this_.i.announceForAccessibility(this_.getString(R.string.mtrl_picker_toggled_to_year_selection));
                }
                break;
            }
            // The c flag is set on the adapter while the item action runs and cleared afterwards.
            // The menu view is refreshed only when a checkable item was actually invoked.
            case 2: {
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                w_2 this_ = (w_2) target;
                o_2 menuAdapter = this_.f;
                boolean checkStateChanged = true;
                if (menuAdapter != null) {
                    menuAdapter.c = true;
                }
                MenuItemImpl itemData = itemView.getItemData();
                boolean invoked = this_.d.performItemAction(itemData, this_, 0);
                if (itemData != null && itemData.isCheckable() && invoked) {
                    this_.f.b(itemData);
                } else {
                    checkStateChanged = false;
                }
                // f is read again after the item action, so the flag is cleared on whichever
                // adapter is set by then.
                o_2 menuAdapterAfter = this_.f;
                if (menuAdapterAfter != null) {
                    menuAdapterAfter.c = false;
                }
                if (checkStateChanged) {
                    this_.updateMenuView(false);
                }
                break;
            }
            // The item becomes checked if the action was not handled, or if it was handled and
            // left the item checked.
            case 3: {
                MenuItem menuItem = ((i_2) view).getItemData();
                m_2 this_ = (m_2) target;
                k navigationMenu = this_.M;
                com.google.android.material.navigation.o_2 currentLocaleItemClickListener = this_.L;
                boolean invoked = navigationMenu.a.performItemAction(menuItem, currentLocaleItemClickListener, 0);
                if (menuItem != null && menuItem.isCheckable() && (!invoked || menuItem.isChecked())) {
                    this_.setCheckedItem(menuItem);
                }
                break;
            }
            case 4: {
                BaseRecyclerAdapter this_ = (BaseRecyclerAdapter) target;
                AdapterOptions adapterOptions = this_.options;
                int i = adapterOptions.state;
                // Because of the first test this is true only when state is 3; state then becomes
                // 1 and the item row is redrawn.
                if (i == 3 && i != 2) {
                    adapterOptions.state = 1;
                    this_.notifyItemChanged(this_.getPosition());
                }
                break;
            }
            case 5: {
                BaseViewHolder boss = (BaseViewHolder) target;
                if (boss.adapter.itemClickListener != null) {
                    int pos = boss.getAdapterPosition();
                    // -1 means the holder is no longer bound to an adapter position, so no click
                    // is reported.
                    if (pos != -1) {
                        boss.adapter.itemClickListener.onItemClick(pos, view);
                    }
                }
                break;
            }
            case 7: {
                ((CustomDialog) target).dismiss();
                break;
            }
            // Goes back inside the WebView when it has history, and otherwise closes the activity.
            case 8: {
                CTCCPrivacyProtocolActivity this_ = (CTCCPrivacyProtocolActivity) target;
                WebView webView = this_.a;
                if (webView == null || !webView.canGoBack()) {
                    this_.finish();
                } else {
                    this_.a.goBack();
                }
                break;
            }
            // The theme attribute is read once and cached; the flag records that the cache is
            // filled. It defaults to true when the attribute is unset.
            case 9: {
                CancelableDialog this_ = (CancelableDialog) target;
                // A tap is ignored unless the dialog is cancelable and showing.
                if (this_.cancelable && this_.isShowing()) {
                    if (!this_.canceledOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = this_.getContext()
                                .obtainStyledAttributes(new int[]{
                                        android.R.attr.windowCloseOnTouchOutside});
                        this_.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        this_.canceledOnTouchOutsideSet = true;
                    }
                    if (this_.canceledOnTouchOutside) {
                        // cancel runs the dialog's cancel listener before dismissing, which
                        // dismiss alone would not do.
                        this_.cancel();
                    }
                }
                break;
            }
            case 10: {
                EditStoryboardAction editCharacterChooseAction = (EditStoryboardAction) target;
                EditCharacterAction clickListener = editCharacterChooseAction.listener;
                if (clickListener != null) {
                    // The view is disabled to block repeated taps; DispatchRunnable runs 256 ms
                    // later.
                    view.setEnabled(false);
                    EditStoryboardAction.handler.postDelayed(new DispatchRunnable(view, 10), 256L);
                    // Buttons are told apart by identity. Any other view is only disabled for 256
                    // ms.
                    if (view == editCharacterChooseAction.backButton) {
                        // On the back button the listener must be a PayWebStack, or the cast
                        // throws ClassCastException.
                        PayWebStack targetBpUrl = (PayWebStack) clickListener;
                        if (targetBpUrl.backEnabled) {
                            targetBpUrl.activity.finish();
                        } else {
                            // When native back is disabled, the page is asked through its JS
                            // bridge to handle back itself.
                            targetBpUrl.currentView.loadUrl("javascript:window.AlipayJSBridge.callListener('h5BackAction');");
                        }
                    } else if (view == editCharacterChooseAction.refreshButton) {
                        editCharacterChooseAction.getWebView().reload();
                        // The refresh button is hidden after a reload.
                        editCharacterChooseAction.getRefreshButton().setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            // Every action not listed above goes here, so target must then be a WebPageHolder. The
            // back listener runs only if the holder was not already handled.
            default: {
                WebPageHolder this_ = (WebPageHolder) target;
                // The holder is dismissed every time, whether or not the back listener then runs.
                this_.dismiss();
                if (!this_.handled) {
                    BackListener targetBackListener = this_.backListener;
                    if (targetBackListener != null) {
                        targetBackListener.onBack();
                    }
                }
                break;
            }
        }
    }
}

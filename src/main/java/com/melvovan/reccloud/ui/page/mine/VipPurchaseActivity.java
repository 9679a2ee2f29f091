/*
 * Runs a purchase screen with two product lists, membership goods and computing goods, and shows
 * one of them at a time. initView fills both lists from ProductRepository's cached lists and
 * starts an async product query. onChanged later replaces the lists when productLiveData emits.
 * updatePriceDisplay takes the adapter's selected item as currentGoods and rewrites the pay text
 * and price tips for the visible list. When a payment succeeds, or is cancelled with an error, a
 * Timer runs PollTask every 1.5 seconds until update sees a qualifying VipInfo or onDestroy
 * cancels it.
 */
package com.melvovan.reccloud.ui.page.mine;

import product.ProductQuery;
import product.ProductRepository;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import listener.GoodsItemClickListener;
import listener.ViewClickListener;

import com.pelnemex.common.LanguageUtil;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.Goods;
import com.pelnemex.payment.bean.GoodsData;
import com.pelnemex.payment.bean.ProductBean;
import com.dratalor.commondata.bean.VipInfo;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.base.BaseActivity;
import com.melvovan.reccloud.databinding.MineActivityVipPurchaseBinding;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;

import analytics.Analytics;

import adapter.GoodsAdapter;

import toast.ToastUtils;

import dialog.PayBottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

import account.NetworkUtils;
import account.VipInfoObservable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import polling.PollTask;

import tracking.PageSource;

import delay.DelayedRunnable;

import span.AgreementSpan;

import collection.ArrayUtils;

import payparams.GoodsPayParams;
import payparams.PayParams;

import paycallback.PayCallback;
import paycallback.PayManager;
import paycallback.PayState;

/**
 * The class is three kinds of listener: the LiveData Observer for product results (onChanged), the
 * java.util.Observer for VipInfo pushes (update), and the PayCallback for payment events.
 */
public final class VipPurchaseActivity extends BaseActivity implements Observer, PayCallback, java.util.Observer {
    public static final int DEFAULT_CODE = 0;

    public final String TAG = "VipPurchaseActivity";

    /**
     * Read once from the distribution config at construction. It decides whether the subscription
     * choice row can appear and which pay-button text a subscription gets.
     */
    public final boolean isOverseas;

    /**
     * Both agreement names are assigned from string resources in initViewObservable and then
     * searched for inside the terms text. Reading them before that point throws an
     * uninitialized-property exception.
     */
    public String vipServerAgreement;
    public String privacyAgreement;

    /**
     * The adapters hold these very list objects, so the lists are cleared and refilled in place
     * and then notifyDataSetChanged is called; they are never replaced.
     */
    public final ArrayList<GoodsData> vipGoods = new ArrayList<>();
    /**
     * Holds only items that pass the filter in updateComputingGoods.
     */
    public final ArrayList<GoodsData> computingGoods = new ArrayList<>();

    public GoodsAdapter vipGoodsAdapter;
    public GoodsAdapter computingGoodsAdapter;
    /**
     * True shows the membership section and false shows the computing section. It comes from the
     * "buyVip" intent extra, which defaults to true.
     */
    public boolean isBuyVip = true;

    /**
     * The item at the selected adapter position of the visible list, set by updatePriceDisplay. It
     * keeps its previous value when that list is empty.
     */
    public GoodsData currentGoods;
    public boolean isPaying;

    /**
     * The baseline that update compares a reported expiry time against before it stops polling.
     */
    public final String expireTime = "";
    /**
     * A new Timer is created on each payment success or cancel-with-error. It is cancelled by
     * update or onDestroy.
     */
    public Timer pollTimer;
    public final int pollLimit = 60;
    public final int retryLimit = 2;

    public VipPurchaseActivity() {
        isOverseas = AppConfig.distribution().isOverseas();
    }

    /**
     * Shows a PayBottomDialog in non-goods mode with PayParams built from the logged-in user's API
     * token. It returns without showing anything when NetworkUtils holds no user.
     */
    public static void showPayDialog(FragmentManager fragmentManager, @NonNull GoodsData data) {
        UserInfo userInfo = NetworkUtils.userInfo;
        if (userInfo == null) {
            return;
        }
        PayParams payParams = new PayParams();
        payParams.token = userInfo.getApi_token();
        String goodsId = data.getGoodsId();
        // A null goods id becomes an empty string, so the dialog always gets a non-null id.
        payParams.goodsId = goodsId == null ? "" : goodsId;
        payParams.subscription = data.isSubscription();
        payParams.channel = "examplecorp";
        payParams.appId = "YOUR_WECHAT_APP_ID";
        payParams.priceText = data.getPriceText();
        PayBottomDialog payBottomDialog = new PayBottomDialog();
        if (!payBottomDialog.isVisible()) {
            payBottomDialog.goodsMode = false;
            payBottomDialog.payParams = payParams;
            payBottomDialog.show(fragmentManager, "PayBottomDialog");
        }
    }

    /**
     * The goods-only variant. Token, id, subscription flag and price are filled only when the
     * goods id is non-null; otherwise the dialog gets params with only goodsOnly set. The
     * subscription flag here comes from isSubscribe() == 1, not from isSubscription().
     */
    public static void showGoodsPayDialog(FragmentManager fragmentManager, @NonNull GoodsData data) {
        UserInfo userInfo = NetworkUtils.userInfo;
        if (userInfo == null) {
            return;
        }
        GoodsPayParams goodsPayParams = new GoodsPayParams();
        if (data.getGoodsId() != null) {
            goodsPayParams.token = userInfo.getApi_token();
            goodsPayParams.goodsId = data.getGoodsId();
            goodsPayParams.subscription = data.isSubscribe() == 1;
            goodsPayParams.priceText = data.getPriceText();
        }
        goodsPayParams.goodsOnly = true;
        PayBottomDialog payBottomDialog = new PayBottomDialog();
        if (!payBottomDialog.isVisible()) {
            payBottomDialog.goodsMode = true;
            payBottomDialog.goodsPayParams = goodsPayParams;
            payBottomDialog.show(fragmentManager, "PayBottomDialog");
        }
    }

    /**
     * Rebuilds computingGoods from the given list, keeping order and skipping the excluded items.
     * For example, ids "a", "b", "" with isExperience 0, 1, 0 keep only "a".
     */
    public final void updateComputingGoods(List<GoodsData> goodsList) {
        computingGoods.clear();
        for (GoodsData goodsData : goodsList) {
            // A null id is kept, because areEqual(null, "") is false. Only an exact empty-string
            // id or an isExperience value of 1 excludes an item.
            if (!Intrinsics.areEqual(goodsData.getGoodsId(), "") && goodsData.isExperience() != 1) {
                computingGoods.add(goodsData);
            }
        }
    }

    /**
     * Inflates the screen's binding. The rest of the class casts getBinding() back to
     * MineActivityVipPurchaseBinding.
     */
    @NonNull
    @Override
    public final ViewBinding initBinding() {
        return MineActivityVipPurchaseBinding.inflate(getLayoutInflater());
    }

    /**
     * Hides two toolbar controls, starts the product query, and sets the initial mode from the
     * intent. It then seeds both lists and wires each RecyclerView, item listener and mode-switch
     * click.
     */
    @Override
    public final void initView() {
        super.initView();

        ((MineActivityVipPurchaseBinding) getBinding()).vToolbar.ivActionOne.setVisibility(View.GONE);
        ((MineActivityVipPurchaseBinding) getBinding()).vToolbar.tvLeftTwo.setVisibility(View.GONE);

        String queryLanguage = LanguageUtil.getQueryLanguage();
        // Stores the distribution flag on ProductRepository as well as locally, then passes it
        // with the query language to runAsync.
        boolean overseas = ProductRepository.isOverseas = AppConfig.distribution().isOverseas();
        ProductRepository.runAsync("asyncProducts", new ProductQuery(queryLanguage, overseas));

        // The page-exposure event is sent only when PageSource.source is non-null.
        String source = PageSource.source;
        if (source != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("source", source);
            Analytics.track("Expose_ProPage", map);
        }

        isBuyVip = getIntent().getBooleanExtra("buyVip", true);
        // This runs before the lists are filled and before the adapters exist.
        // updatePriceDisplay's empty-list check makes it return before it reads the still-null
        // adapter.
        switchMode();

        // Seeds from the repository's cached personal goods so the list can show items before the
        // async result arrives. onChanged replaces them later.
        vipGoods.addAll(ProductRepository.personalGoods);
        vipGoodsAdapter = new GoodsAdapter(R.layout.mine_item_vip_product, vipGoods, true);
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.reVipGoods.setLayoutManager(new LinearLayoutManager(this));
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.reVipGoods.setAdapter(vipGoodsAdapter);
        vipGoodsAdapter.itemClickListener = new GoodsItemClickListener(this, 0);
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.llChooseVip.setOnClickListener(new ViewClickListener(this, 10));

        // Commercial goods go through the same filter that onChanged uses.
        updateComputingGoods(ProductRepository.commercialGoods);
        computingGoodsAdapter = new GoodsAdapter(R.layout.mine_item_computing_product, computingGoods, false);
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.rePointGoods.setLayoutManager(new LinearLayoutManager(this));
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.rePointGoods.setAdapter(computingGoodsAdapter);
        computingGoodsAdapter.itemClickListener = new GoodsItemClickListener(this, 1);
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.llChooseComputing.setOnClickListener(new ViewClickListener(this, 11));
    }

    /**
     * productLiveData is bound to this activity's lifecycle, while VipInfoObservable and
     * PayManager are registered by hand and released in onDestroy. In between, the terms text gets
     * coloured, clickable agreement names and every button gets its click listener.
     */
    @Override
    public final void initViewObservable() {
        super.initViewObservable();

        ProductRepository.productLiveData.observe(this, this);
        VipInfoObservable.instance.addObserver(this);

        ((MineActivityVipPurchaseBinding) getBinding()).vToolbar.ivLeftOne
                .setOnClickListener(new ViewClickListener(this, 2));

        String vip_service = getString(R.string.key_vip_service);
        Intrinsics.checkNotNullExpressionValue(vip_service, "getString(...)");
        vipServerAgreement = vip_service;
        String lv_privacy = getString(R.string.key_lv_privacy);
        Intrinsics.checkNotNullExpressionValue(lv_privacy, "getString(...)");
        privacyAgreement = lv_privacy;
        TextView textView = ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvTermCommon;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTermCommon");
        String privacy = privacyAgreement;
        if (privacy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privacyAgreement");
            throw null;
        }
        String vipServerAgreement = this.vipServerAgreement;
        if (vipServerAgreement == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vipServerAgreement");
            throw null;
        }
        // Privacy comes first, then the service agreement. Each one is highlighted independently.
        List<String> agreements = ArrayUtils.asList(privacy, vipServerAgreement);
        String termText = textView.getText().toString();
        SpannableString spannableString = new SpannableString(termText);
        // Highlight each agreement name in the terms text and make it clickable
        for (String agreement : agreements) {
            // The search is case-sensitive and finds only the first occurrence. A name missing
            // from the text gets no span. For example, "Terms" in "Read Privacy and Terms" is
            // found at 17 and spans [17, 22).
            int index = StringsKt.indexOf(termText, agreement, 0, false);
            if (index != -1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_end)),
                        index, agreement.length() + index, 33);
                spannableString.setSpan(new AgreementSpan(agreement, index, 1, this),
                        index, agreement.length() + index, 33);
            }
        }
        textView.setText(spannableString);
        // Without a movement method, clickable spans in a TextView receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvChoose.setOnClickListener(new ViewClickListener(this, 3));
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvComputingPowerRule.setOnClickListener(new ViewClickListener(this, 4));
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvVipPowerContrast.setOnClickListener(new ViewClickListener(this, 5));
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvChooseVip.setOnClickListener(new ViewClickListener(this, 6));
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvChooseService.setOnClickListener(new ViewClickListener(this, 7));
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvChooseVip.setOnClickListener(new ViewClickListener(this, 8));
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvChooseService.setOnClickListener(new ViewClickListener(this, 9));
        ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvPay.setOnClickListener(new ViewClickListener(this, 0));
        ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvPay.setOnClickListener(new ViewClickListener(this, 1));

        // PayManager holds a single callback slot. onDestroy sets it back to null.
        PayManager.instance.callback = this;
    }

    /**
     * Called by VipInfoObservable. Any argument that is not a VipInfo is ignored.
     */
    @Override
    public final void update(Observable o, Object obj) {
        if (obj instanceof VipInfo) {
            VipInfo vipInfo = (VipInfo) obj;
            // Stop polling once a non-zero status or a new expiry time is reported
            if (vipInfo.getStatus() == 0) {
                String expireAt = vipInfo.getExpireTime();
                if (expireAt != null && !Intrinsics.areEqual(expireTime, expireAt)) {
                    Timer timer = pollTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            } else {
                Timer timer2 = pollTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }
            }
        }
    }

    /**
     * Releases the registrations that are not lifecycle-bound and stops any polling. PollTask
     * holds this activity, so it must not keep running after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        PayManager.instance.callback = null;
        VipInfoObservable.instance.deleteObserver(this);
        Timer timer = pollTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Shows exactly one of the two sections, sets the matching toolbar title, and refreshes the
     * pay area for that section.
     */
    public final void switchMode() {
        ((MineActivityVipPurchaseBinding) getBinding()).llVip.setVisibility(isBuyVip ? View.VISIBLE : View.GONE);
        ((MineActivityVipPurchaseBinding) getBinding()).llComputing.setVisibility(isBuyVip ? View.GONE : View.VISIBLE);
        ((MineActivityVipPurchaseBinding) getBinding()).vToolbar.tvTitle.setText(getString(isBuyVip ? R.string.key_mine_buy_vip_power : R.string.key_mine_buy_computing));

        updatePriceDisplay();
    }

    /**
     * The two branches are the same except for which list, adapter and included layout they use.
     * Each branch returns early when its list is empty, which leaves currentGoods and the text as
     * they were.
     */
    public final void updatePriceDisplay() {
        String priceText;
        String tips;
        if (isBuyVip) {
            if (vipGoods.size() <= 0) {
                return;
            }
            // selectedPosition indexes the list directly. For example, position 1 of three
            // membership goods picks the second item.
            currentGoods = vipGoods.get(vipGoodsAdapter.selectedPosition);
            boolean isSubscription = currentGoods.isSubscription();
            // In domestic mode a subscription shows llChoose and hides llChooseTwo, and other
            // goods do the reverse. In overseas mode llChoose is always hidden.
            if (!isOverseas) {
                ((MineActivityVipPurchaseBinding) getBinding()).iVip.llChoose.setVisibility(isSubscription ? View.VISIBLE : View.GONE);
                ((MineActivityVipPurchaseBinding) getBinding()).iVip.llChooseTwo.setVisibility(isSubscription ? View.GONE : View.VISIBLE);
                ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvPay.setText(isSubscription ?
                        getText(R.string.key_confirm_agreement_and_activate) : getText(R.string.key_confirm_agreement_and_activate_normal));

            } else {
                ((MineActivityVipPurchaseBinding) getBinding()).iVip.llChoose.setVisibility(View.GONE);
                ((MineActivityVipPurchaseBinding) getBinding()).iVip.llChooseTwo.setVisibility(isSubscription ? View.GONE : View.VISIBLE);
                ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvPay.setText(isSubscription ?
                        getText(R.string.key_confirm_agreement_and_activate_over) : getText(R.string.key_confirm_agreement_and_activate_normal));
            }
            // Starts from an empty string so that a missing gift plan description still gives
            // empty tips, not null.
            String giftPlanDesc = "";
            if (!TextUtils.isEmpty(currentGoods.getGiftPlanDesc())) {
                giftPlanDesc = currentGoods.getGiftPlanDesc();
            }
            priceText = currentGoods.getPriceText();
            if (priceText != null && giftPlanDesc != null) {
                // Every case-sensitive occurrence of the literal "price" is replaced by the price
                // text followed by the short name. For example, "Get price now" with "9.99" and
                // "/mo" becomes "Get 9.99/mo now".
                tips = StringsKt.replace(giftPlanDesc, "price", priceText + currentGoods.getShortName(), false);
            } else {
                tips = null;
            }
            ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvPriceTips.setText(tips);
            ((MineActivityVipPurchaseBinding) getBinding()).iVip.tvPriceGive.setText(!TextUtils.isEmpty(currentGoods.getGiftDesc()) ? currentGoods.getGiftDesc() : "");
        } else {
            if (computingGoods.size() <= 0) {
                return;
            }
            // Uses the computing adapter's selection, which is independent of the membership
            // adapter's.
            currentGoods = computingGoods.get(computingGoodsAdapter.selectedPosition);
            boolean isSubscription = currentGoods.isSubscription();
            if (!isOverseas) {
                ((MineActivityVipPurchaseBinding) getBinding()).iComputing.llChoose.setVisibility(isSubscription ? View.VISIBLE : View.GONE);
                ((MineActivityVipPurchaseBinding) getBinding()).iComputing.llChooseTwo.setVisibility(isSubscription ? View.GONE : View.VISIBLE);
                ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvPay.setText(isSubscription ?
                        getText(R.string.key_confirm_agreement_and_activate) : getText(R.string.key_confirm_agreement_and_activate_normal));
            } else {
                ((MineActivityVipPurchaseBinding) getBinding()).iComputing.llChoose.setVisibility(View.GONE);
                ((MineActivityVipPurchaseBinding) getBinding()).iComputing.llChooseTwo.setVisibility(isSubscription ? View.GONE : View.VISIBLE);
                ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvPay.setText(isSubscription ?
                        getText(R.string.key_confirm_agreement_and_activate_over) : getText(R.string.key_confirm_agreement_and_activate_normal));
            }
            String giftPlanDesc = "";
            if (!TextUtils.isEmpty(currentGoods.getGiftPlanDesc())) {
                giftPlanDesc = currentGoods.getGiftPlanDesc();
            }
            priceText = currentGoods.getPriceText();
            if (priceText != null && giftPlanDesc != null) {
                // Same substitution as in the membership branch, applied to the computing item.
                tips = StringsKt.replace(giftPlanDesc, "price", priceText + currentGoods.getShortName(), false);
            } else {
                tips = null;
            }
            ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvPriceTips.setText(tips);
            ((MineActivityVipPurchaseBinding) getBinding()).iComputing.tvPriceGive.setText(!TextUtils.isEmpty(currentGoods.getGiftDesc()) ? currentGoods.getGiftDesc() : "");
        }
    }

    /**
     * Receives a ProductBean from productLiveData and rebuilds both lists. Membership goods are
     * copied as they are, and commercial goods go through updateComputingGoods. A missing goods
     * object or sub-list leaves that list empty.
     */
    @Override
    public final void onChanged(Object o) {
        ProductBean productBean = (ProductBean) o;
        vipGoods.clear();
        Goods goods = productBean.getGoods();
        if (goods != null) {
            List<GoodsData> personal = goods.getPersonal();
            if (personal != null) {
                vipGoods.addAll(personal);
            }
        }
        vipGoodsAdapter.notifyDataSetChanged();

        // Cleared here too, because updateComputingGoods runs only when commercial goods exist.
        computingGoods.clear();
        Goods goods2 = productBean.getGoods();
        if (goods2 != null) {
            List<GoodsData> commercial = goods2.getCommercial();
            if (commercial != null) {
                updateComputingGoods(commercial);
            }
        }
        computingGoodsAdapter.notifyDataSetChanged();
        // Picks currentGoods again from the new lists at the adapters' current positions.
        updatePriceDisplay();
    }

    /**
     * Starts polling at once and then every 1500 ms, and shows a success toast. It reports a
     * purchase event only when both the source and PageSource.buyPro are set, then posts a
     * DelayedRunnable to the main thread after 2 seconds.
     */
    public final void onPaySuccess() {
        pollTimer = new Timer();
        PollTask task = new PollTask(VipPurchaseActivity.this);
        if (pollTimer != null) {
            pollTimer.schedule(task, 0, 1500);
        }
        ToastUtils.show(getApplicationContext(), R.string.payment_pay_success, true);

        String source = PageSource.source;
        if (source != null) {
            Boolean buyPro = PageSource.buyPro;
            if (buyPro != null) {
                // true reports Expose_BuyProSuccess and false reports Expose_BuyCreditsSuccess.
                if (buyPro == true) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", source);
                    Analytics.track("Expose_BuyProSuccess", map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", source);
                    Analytics.track("Expose_BuyCreditsSuccess", map);
                }
            }
        }

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 8), 2000L);
    }

    /**
     * Only logs the state.
     */
    public final void onPayStart(@NonNull PayState payState) {
        Logger.d(TAG, "pay onStart " + payState);
    }

    /**
     * Logs and shows a cancel toast but starts no polling, unlike onPayCancelWithError.
     */
    public final void onPayCancel(@NonNull PayState payState) {
        Logger.d(TAG, "pay onCancel " + payState);
        ToastUtils.show(getApplicationContext(), R.string.payment_pay_cancel, false);
    }

    /**
     * Starts the same polling schedule as onPaySuccess, without the toast, the analytics event or
     * the delayed runnable.
     */
    public final void onPayCancelWithError(@NonNull PayState payState, String transactionId, String errMsg) {
        Logger.d(TAG, "pay onCancel method: " + payState + " transactionId: " + transactionId + " errMsg: " + errMsg);
        pollTimer = new Timer();
        PollTask task = new PollTask(VipPurchaseActivity.this);
        if (pollTimer != null) {
            pollTimer.schedule(task, 0, 1500);
        }
    }

    /**
     * Only logs the state.
     */
    public final void onPayStartFail(@NonNull PayState payState) {
        Logger.d(TAG, "pay onStartFail " + payState);
    }
}

/*
 * Drives the VIP purchase flow under Robolectric against a ReplacementServer that each test
 * extends with its own routes. start signs in a stored user and answers the products request with
 * three goods. Each test reaches the VIP page through the mine tab's buy button (vipPage), waits
 * for the goods list, taps pay, and picks one way on the PayBottomDialog sheet. The assertions
 * then read toasts, started intents, the server's recorded requests and VipManager.isVip. The
 * server is shared by setup, the test and stop, which signs the same user out again.
 */
package com.melvovan.reccloud.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MineTab.mineTab;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.payment.ui.activity.PayPalH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.VipManager;
import app.mine.MineFragment;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * On an overseas device (a US SIM) the mine tab's buy button opens the VIP page, which lists the
 * server's prices; paying through Google Play when its billing service cannot be bound fails with the
 * connection message and leaves the user without VIP, with no purchase reported; paying through
 * PayPal opens the server's PayPal order in the app's pay page, and a cancelled Alipay payment
 * (mainland) leaves the user without VIP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc310")
public class VipPurchaseTest {

    /**
     * The Robolectric application. Its shadow installs packages, blocks the billing bind and
     * records the activities that the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created by StoredUser.signIn in start and handed back to signOut in stop. Its requests list
     * holds "METHOD path" strings that the assertions search.
     */
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // Goods ids take the request's language param as a suffix, so language "en" gives
        // vip_month_en. For this reason the PayPal test checks only a prefix of the id.
        server.on("GET", "/base/payment/v2/products", request -> {
            String language = request.param("language");
            // Of the three personal goods, two are subscriptions and the trial is flagged
            // is_experience. The first test expects only the $9.99 and $59.99 rows, so the trial
            // is expected to stay off the list.
            return Map.of("goods", Map.of("personal", List.of(
                    goods("vip_month_" + language, "Monthly", "$9.99", 1),
                    goods("vip_year_" + language, "Yearly", "$59.99", 1),
                    goods("vip_trial_" + language, "Trial", "$0.99", 0, 1))));
        });
    }

    /**
     * The varargs parameter makes the experience flag optional. goods(..., 1) gives is_subscribe 1
     * and is_experience 0, while goods(..., 0, 1) gives is_subscribe 0 and is_experience 1. Map.of
     * builds an immutable map and rejects null values.
     */
    private static Map<String, Object> goods(String id, String name, String price, int subscribe, int... experience) {
        return Map.of("goods_id", id, "short_name", name, "price_text", price, "is_subscribe", subscribe,
                "is_experience", experience.length > 0 ? experience[0] : 0);
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void serverPricesAreListedAndAnUnansweredPlayPurchaseLeavesTheUserWithoutVip() throws Exception {
        // The controller is kept so the page can be driven through pause, stop and destroy after
        // the assertions.
        ActivityController<VipPurchaseActivity> controller = vipPage();
        VipPurchaseActivity buy = controller.get();
        RecyclerView goods = buy.findViewById(R.id.re_point_goods);
        // Bound child views are needed too, not just adapter items, because the price assertions
        // read getChildAt rows.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0 && goods.getChildCount() > 0);
        // Three goods were served but two rows are expected, the monthly and the yearly in that
        // order.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("$9.99", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("$59.99", ((TextView) goods.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());

        // Play services and the Play Store are installed, but the store's billing service cannot be bound.
        for (String store : new String[] {"com.google.android.gms", "com.android.vending"}) {
            // A PackageInfo carrying only a package name is enough for the shadow package manager
            // to report the package as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = store;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // After this call, bindService fails for the billing action, so the Play purchase cannot
        // connect.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // As on a device, unbinding does not report a disconnect (Robolectric's default does).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The sheet shows $9.99, which means the first (monthly) row is the one selected when pay
        // is tapped.
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> buy.getSupportFragmentManager().findFragmentByTag("PayBottomDialog") != null);
        DialogFragment pay = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("PayBottomDialog");
        assertEquals("$9.99", ((TextView) pay.requireView().findViewById(R.id.tv_pay_price)).getText().toString());
        // The second way on the overseas sheet. The PayPal test taps ll_pay_first, so this one is
        // the Google Play way.
        pay.requireView().findViewById(R.id.ll_pay_second).performClick();
        // The message is read from resources so it matches whatever locale the test runs in.
        String failed = buy.getString(R.string.payment_google_connect_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(VipManager.isVip());
        // (The mine tab's refresh asks the VIP host for the membership, POST /base/vip/v2/vips.)
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.startsWith("POST") && !r.equals("POST /base/vip/v2/vips")));
        // A failed connection leaves the VIP page open rather than finishing it.
        assertFalse(buy.isFinishing());
        // Only this test takes the page through to destroy, after the failure has been checked.
        controller.pause().stop().destroy();
    }

    /** PayPal, the overseas sheet's other way: the server opens a PayPal order, whose pay page opens in the app. */
    @Test
    public void aPayPalPurchaseOpensTheServersPayPage() throws Exception {
        // The transaction body arrives as Base64 text. It is decoded as UTF-8, parsed as JSON, and
        // its provider_type and goods_id are echoed into pay_url, so the test can see what the app
        // sent.
        server.on("POST", "/base/payment/v2/transactions", request -> {
            JsonObject order = JsonParser.parseString(new String(Base64.getDecoder().decode(request.body), StandardCharsets.UTF_8)).getAsJsonObject();
            return Map.of("pay_url", "https://pay.example/" + order.get("provider_type").getAsInt() + "/" + order.get("goods_id").getAsString());
        });
        VipPurchaseActivity buy = vipPage().get();
        RecyclerView goods = buy.findViewById(R.id.re_point_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> buy.getSupportFragmentManager().findFragmentByTag("PayBottomDialog") != null);
        DialogFragment pay = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("PayBottomDialog");
        // On the overseas sheet, the first way is PayPal.
        pay.requireView().findViewById(R.id.ll_pay_first).performClick();
        // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity on the
        // next line then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent paypal = shadowOf(app).getNextStartedActivity();
        assertEquals(PayPalH5Activity.class.getName(), paypal.getComponent().getClassName());
        // The prefix proves the app sent provider_type 2 with the default monthly goods. The
        // language suffix on the id is left unchecked.
        assertTrue(paypal.getStringExtra("url_key"), paypal.getStringExtra("url_key").startsWith("https://pay.example/2/vip_month_"));
        // The pay page is built from the same intent, and its WebView must load exactly the
        // url_key that was passed.
        PayPalH5Activity page = Robolectric.buildActivity(PayPalH5Activity.class, paypal).setup().get();
        assertEquals(paypal.getStringExtra("url_key"), shadowOf((android.webkit.WebView) page.findViewById(R.id.fwv_webView)).getLastLoadedUrl());
        // Opening the pay page alone grants no membership.
        assertFalse(VipManager.isVip());
    }

    /** Alipay, the mainland sheet's first way: the server's order goes to Alipay, whose cancel leaves the user without VIP. */
    @Test
    @Config(qualifiers = "mcc460")
    public void aCancelledAlipayPurchaseLeavesTheUserWithoutVip() throws Exception {
        // The order comes in two steps: the transaction answers with id T1, then the Alipay app
        // endpoint returns the order string for it.
        server.on("POST", "/base/payment/v2/transactions", request -> Map.of("transaction", Map.of("transaction_id", "T1")));
        server.on("POST", "/base/payment/v2/providers/alipay/app", request -> "alipay-order-T1");
        VipPurchaseActivity buy = vipPage().get();
        RecyclerView goods = buy.findViewById(R.id.re_point_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        // Under mcc460 the subscription shows a terms dialog first. Its own tv_pay, on the next
        // line, leads on to the sheet.
        buy.findViewById(R.id.tv_pay).performClick();
        // A subscription asks first to agree to its renewal terms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor(() -> buy.getSupportFragmentManager().findFragmentByTag("PayBottomDialog") != null);
        DialogFragment pay = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("PayBottomDialog");
        // On the mainland sheet, the first way is Alipay.
        pay.requireView().findViewById(R.id.ll_pay_first).performClick();
        String cancelled = buy.getString(R.string.payment_pay_cancel);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay order request must have been made, which shows the cancel came after the
        // order step and not before it.
        assertTrue(server.requests.toString(), server.requests.contains("POST /base/payment/v2/providers/alipay/app"));
        assertFalse(VipManager.isVip());
    }

    /** From the mine tab's buy button to the VIP page. */
    private ActivityController<VipPurchaseActivity> vipPage() {
        // mineTab from testsupport supplies the mine tab fragment whose buy button is pressed.
        MineFragment mine = mineTab();
        mine.requireView().findViewById(R.id.tvBuy).performClick();
        // getNextStartedActivity removes the intent, so later peeks in a test see only activities
        // started after the VIP page.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(VipPurchaseActivity.class.getName(), page.getComponent().getClassName());
        // setup runs create, start, resume and visible, so views and the goods request are live
        // when this returns.
        return Robolectric.buildActivity(VipPurchaseActivity.class, page).setup();
    }

    private static void waitFor(BooleanSupplier condition) {
        // The condition is polled through Idle.until for at most 15 seconds.
        Idle.until(condition, 15_000);
    }
}

/*
 * Runs the overseas, English purchase paths of the mine tab against ReplacementServer handlers
 * registered in start. These are a vip-code switch, a one-use code redemption backed by the codes
 * set, a student plan whose goods id carries the request language, and a coupon check that passes
 * only SB- coupons for product 538. The first test walks redemption and both coupon outcomes in
 * one pass and stops where a Play billing connection is sought. The other two add their own
 * transactions handler to drive the order list page, and stop signs the stored user out after each
 * test.
 */
package com.melvovan.reccloud.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MineTab.mineTab;
import static testsupport.MineTab.open;
import static testsupport.MineTab.tapRow;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity;
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity;
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.common.VipManager;
import app.dialog2.RenameDialog;
import app.mine.MineFragment;
import stubserver.ReplacementServer;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * On an overseas device (a US SIM, English) the mine tab lists the activation-code row when the
 * server's vip-code switch is on, and a code typed there is redeemed once; the student-discount row's
 * page shows the server's student plan, a wrong coupon is refused and a valid one starts a Google
 * Play purchase and confirms nothing. On the Huawei channel the VIP page lists the user's orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc310-en-rUS")
public class CodesAndCouponsTest {

    private ReplacementServer server;
    /**
     * Holds the codes that can still be redeemed; the redeem handler removes a code on use, so an
     * empty set proves exactly one redemption and a second use of the same code fails.
     */
    private final Set<String> codes = new HashSet<>(Set.of("RC-2026-A1"));

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        server.on("GET", "/base/support/v2/client/vip-code-switch/{product}", request ->
                Map.of("enable", "538".equals(request.param("product")) && "vip-code".equals(request.param("type")) ? 1 : 0));
        server.on("POST", "/base/support/v2/client/vip-code/{product}", request -> {
            // Set.remove is true only for a code still present, so unknown and already used codes
            // fail with the same error.
            if (!codes.remove(request.param("code"))) throw new ReplacementServer.Failure(13400, "code used or unknown");
            return true;
        });
        // One subscribed student plan priced $20.99 under extend_1; its goods_id ends with
        // whatever language parameter the app sent.
        server.on("GET", "/base/payment/v2/products", request -> Map.of("goods", Map.of("extend_1", List.of(Map.of(
                "goods_id", "student_year_" + request.param("language"), "short_name", "/year",
                "price_text", "$20.99", "price", "20.99", "currency_unit", "$", "is_subscribe", 1)))));
        server.on("POST", "/base/payment/v2/transactions/coupon-check", request -> {
            // Valid only for product 538 with a coupon starting SB-: WRONG comes back with status
            // 0 and SB-1234 with status 1, while the other fields are the same either way.
            boolean valid = "538".equals(request.param("product_id")) && request.param("coupon").startsWith("SB-");
            return Map.of("coupon", request.param("coupon"), "name", "Student", "type", 1, "amount", 30,
                    "status", valid ? 1 : 0, "expired_at", 0, "expired_at_str", "");
        });
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void activationCodeIsRedeemedAndAStudentCouponLeadsToAnUnpaidPurchase() throws Exception {
        MineFragment mine = mineTab();
        // The code row is found by its icon and waited for before the tap, since the function list
        // may not hold it yet.
        waitFor(() -> mine.getFunctionItems().stream().anyMatch(i -> i.getRes() == R.mipmap.ic_code_git));

        tapRow(mine, R.string.key_account_code);
        // One second lets the code dialog, tagged code, attach to the tab's child fragment
        // manager.
        Idle.seconds(1);
        RenameDialog code = (RenameDialog) mine.getChildFragmentManager().findFragmentByTag("code");
        ((EditText) code.requireView().findViewById(R.id.et_name_input)).setText("RC-2026-A1");
        code.requireView().findViewById(R.id.tvYes).performClick();
        String redeemed = mine.getString(R.string.key_account_code_success);
        // Success is read from the latest toast; the codes set being empty afterwards shows the
        // handler removed the code.
        waitFor(() -> redeemed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(codes.isEmpty());

        StudentBeanCouponActivity coupon = open(tapRow(mine, R.string.key_discount_code_route), StudentBeanCouponActivity.class);
        TextView price = coupon.findViewById(R.id.priceTv);
        // The sale price is the plan's price_text from the products handler; the wait covers that
        // request finishing.
        waitFor(() -> "$20.99".equals(price.getText().toString()));
        assertEquals("$29.99", ((TextView) coupon.findViewById(R.id.originalPriceTv)).getText().toString());

        EditText field = coupon.findViewById(R.id.discountCodeEdit);
        field.setText("WRONG");
        coupon.findViewById(R.id.purchaseBtn).performClick();
        String refused = coupon.getString(R.string.key_error_discount_code);
        // Waits for both the check request and the refusal toast, because the toast can only
        // follow the status 0 answer.
        waitFor(() -> server.requests.contains("POST /base/payment/v2/transactions/coupon-check")
                && refused.equals(ShadowToast.getTextOfLatestToast()));

        // A valid coupon starts the Google Play purchase: the store's billing service (which cannot
        // be bound here; VipPurchaseTest follows that failure) is asked for.
        shadowOf(coupon.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // As on a device, unbinding does not report a disconnect (Robolectric's default does).
        shadowOf(coupon.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // The valid coupon goes in only after the billing setup above, so the bind attempt meets
        // the unbindable action rather than a real service.
        field.setText("SB-1234");
        coupon.findViewById(R.id.purchaseBtn).performClick();
        // A billing-client connection, whether still bound or already released, shows the Play
        // purchase was started.
        waitFor(() -> billingAskedFor(coupon.getApplication()));
        // Exactly two coupon checks: one for WRONG and one for SB-1234.
        assertEquals(2, server.requests.stream().filter(r -> r.endsWith("/coupon-check")).count());
        // Nothing was paid, so the user is still not VIP and no coupon-confirm call was made; if
        // one was, the message lists every request seen.
        assertFalse(VipManager.isVip());
        assertFalse(server.requests.toString(), server.requests.contains("POST /base/payment/v2/transactions/coupon-confirm"));
    }

    /** On the Huawei channel the VIP page offers the order list, which shows the user's transactions. */
    @Test
    public void huaweiChannelVipPageListsTheUsersOrders() throws Exception {
        // Each order echoes the requested page and product ids into its id and name, so the row
        // text shows which products the list asked for.
        server.on("GET", "/base/payment/v2/users/transactions", request -> Map.of("count", 1, "items", List.of(Map.of(
                "transaction_id", "tx-" + request.param("page"),
                "display_name", "VIP " + request.param("product_ids"), "invoice_amount", "9.99", "currency_unit", "USD",
                "status", 1, "transaction_unix", 1767225600))));
        // The app type is set before the tab is built, so the VIP page is laid out for that
        // channel and offers tv_action_two.
        AppConfig.meta().updateAppType("chn-huawei");
        MineFragment mine = mineTab();
        mine.requireView().findViewById(R.id.tvBuy).performClick();
        VipPurchaseActivity buy = open(shadowOf(mine.requireActivity()).getNextStartedActivity(), VipPurchaseActivity.class);
        buy.findViewById(R.id.tv_action_two).performClick();
        OrderListActivity orders = open(shadowOf(buy).getNextStartedActivity(), OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        waitFor(() -> list.getChildCount() == 1);
        // The name VIP 538,539,293 shows the list asked for those three product ids in that order.
        assertEquals("VIP 538,539,293", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        // The amount row is expected to join currency_unit and invoice_amount with a space.
        assertEquals("USD 9.99", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
    }

    /** A later page of the order list that fails is asked for again by the next scroll down. */
    @Test
    public void aFailedPageOfOrdersIsAskedForAgain() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        server.on("GET", "/base/payment/v2/users/transactions", request -> {
            int page = Integer.parseInt(request.param("page"));
            int perPage = Integer.parseInt(request.param("per_page"));
            pages.add(request.param("page"));
            // Fails only the first request for page 2, when indexOf("2") is the newest entry; on
            // the retry the first "2" sits at index 1 while the size is 3, so it passes.
            if (page == 2 && pages.indexOf("2") == pages.size() - 1) throw new ReplacementServer.Failure(500, "busy");
            List<Map<String, Object>> items = new ArrayList<>();
            // Serves item indexes from (page-1)*perPage up to at most 40; with 30 per page, page 1
            // gives tx-0 to tx-29 and page 2 gives tx-30 to tx-39, matching the total count of 40.
            for (int i = (page - 1) * perPage; i < Math.min(40, page * perPage); i++) items.add(Map.of("transaction_id", "tx-" + i,
                    "display_name", "VIP", "invoice_amount", "9.99", "currency_unit", "USD", "status", 1, "transaction_unix", 1767225600));
            return Map.of("count", 40, "items", items);
        });
        // Opened straight from a bare intent, without going through the tab.
        OrderListActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class), OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        // An item count of 30 means page 1 came back full, which with min(40, perPage) happens
        // only when the app asks for 30 per page.
        waitFor(() -> orders.orderListAdapter.getItemCount() == 30);
        // Scrolling far past the end asks for page 2, which fails the first time; the wait expects
        // two requests and hasMore cleared.
        list.scrollBy(0, 100_000);
        waitFor(() -> pages.size() == 2 && !orders.getHasMore());
        // Scrolling back up and down again reaches the end anew, which sends page 2 a second time;
        // this time it returns the last 10 items.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100_000);
        waitFor(() -> orders.orderListAdapter.getItemCount() == 40);
        // Pages were asked in the order 1, the failed 2, then the retried 2, with nothing skipped
        // and no extra request.
        assertEquals(List.of("1", "2", "2"), pages);
    }

    /** Whether the Play store's billing service was asked for (bound, and maybe let go since). */
    private static boolean billingAskedFor(Application app) {
        // Bound and unbound connections are joined because the failed bind may already have been
        // released when the wait checks.
        List<ServiceConnection> asked = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        asked.addAll(shadowOf(app).getUnboundServiceConnections());
        // Matched by the connection's class name under com.android.billingclient, the Play Billing
        // library's package, so only its connections count.
        return asked.stream().anyMatch(c -> c.getClass().getName().startsWith("com.android.billingclient."));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls through Idle.until for up to 15 000 ms.
        Idle.until(condition, 15_000);
    }
}

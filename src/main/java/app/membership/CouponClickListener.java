/*
 * Handles taps on the coupon-code screen, with one instance per view and the int given at
 * construction choosing the action. The coupon action reads the entered code, rejects an empty one
 * with a toast, and otherwise logs an analytics event, shows a loading dialog and posts the code
 * to the coupon-check endpoint. The outcome comes back through two MutableLiveData objects, one
 * for data and one for errors. Both are observed with the activity as lifecycle owner, so delivery
 * follows the activity's lifecycle.
 */
package app.membership;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.analytics.Analytics;

import app.api.CouponCheckCallback;
import app.api.ResponseHandlerFunction;
import app.api.UserApi;

import api.http.LiveDataCallback;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.ActivityCouponCodeBinding;
import com.melvovan.reccloud.http.data.ResponseCouponCheck;
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity;

import app.common.RecCloudUtilsKt;

import app.http.factory.HttpManager;

import app.http.RequestBuilder2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callback.StringUtils2;

import app.textvideo.ListenerAdapter;

import app.util.ToastUtils;

/**
 * switching_field picks the action: 0 checks a coupon, 1 finishes, any other value (background
 * taps) hides the keyboard.
 */
public final class CouponClickListener implements View.OnClickListener {
    public final StudentBeanCouponActivity activity;
    public final int switching_field;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StudentBeanCouponActivity activity = this.activity;
        switch (this.switching_field) {
            case 0:
                {
                    // String.valueOf turns a null Editable into the text null rather than failing,
                    // and the trimmed result is what gets both checked and sent.
                    String code = StringUtils2.trim(String.valueOf(((ActivityCouponCodeBinding) activity.getBinding()).discountCodeEdit
                            .getText())).toString();
                    // An entry that is empty after trimming stops here with an error toast, so no
                    // loading dialog is shown and no request is made.
                    if (code.length() == 0) {
                        ToastUtils.show(activity, activity.getString(R.string.key_error_discount_code), false);
                    } else {
                        HashMap map = new HashMap<>();
                        map.put("clickButton", "buy_now");
                        Analytics.logEvent("Expose_Educational_Discounts", map);
                        // The dialog is shown before the request is built, so it is already
                        // visible when the request starts.
                        activity.showBaseLoadingDialog();
                        UserApi api = UserApi.INSTANCE;
                        ListenerAdapter listener = new ListenerAdapter(activity, 23);
                        MutableLiveData data = new MutableLiveData<>();
                        MutableLiveData errorData = new MutableLiveData<>();
                        // A LinkedHashMap keeps insertion order, so product_id precedes coupon
                        // when the map reaches combineParams.
                        Map params = new LinkedHashMap<>();
                        params.put("product_id", "538");
                        params.put("coupon", code);
                        // The URL is the host from UserApi followed by the coupon-check path,
                        // appended to the builder that runWhenResumed returns for errorData.
                        String url = RecCloudUtilsKt.runWhenResumed(errorData).append(api.getHostUrl())
                                .append("/payment/v2/transactions/coupon-check").toString();
                        RequestBuilder2 request = HttpManager.post();
                        request.url = url;
                        request.tag = null;
                        request.headers = api.getHeader();
                        request.params = api.combineParams(params);
                        // Results are delivered through the two live data objects observed below
                        request.build().execute(new LiveDataCallback(data, errorData, ResponseCouponCheck.class, new ResponseHandlerFunction(1)));
                        // Both observers wrap the same listener and differ only in the index they
                        // are built with, so success and error results reach one handler.
                        CouponCheckCallback onData = new CouponCheckCallback(listener, 0);
                        data.observe(activity, onData::invoke);
                        CouponCheckCallback onError = new CouponCheckCallback(listener, 1);
                        errorData.observe(activity, onError::invoke);
                    }
                    return;
                }
            case 1:
                activity.finish();
                return;
            // Cases 2, 3 and the default all hide the keyboard, so several background views can
            // share this action.
            case 2:
                activity.hideKeyboard();
                return;
            case 3:
                activity.hideKeyboard();
                return;
            default:
                activity.hideKeyboard();
                return;
        }
    }

    public CouponClickListener(StudentBeanCouponActivity studentBeanCouponActivity, int i) {
        this.switching_field = i;
        this.activity = studentBeanCouponActivity;
    }
}

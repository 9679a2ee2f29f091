/*
 * Sends the account-binding request. bindAccount posts a loading state to loadEvent and builds a
 * request to the host's /v2/login/binding path with an empty header map and the caller's params
 * passed through combineParams. It then executes the request with a LiveDataCallback given
 * callback, loadEvent, BaseUserInfo.class and a TokenRefresher holding this instance and 4.
 * getDefaultParams adds HeaderBuilder's defaults to the inherited map.
 */
package app.account.api;

import androidx.lifecycle.MutableLiveData;

import com.dratalor.commondata.bean.BaseUserInfo;
import com.zhy.http.okhttp.model.State;

import java.util.LinkedHashMap;
import java.util.Map;

import app.payment.api.BaseApi;
import api.http.LiveDataCallback;
import app.http.header.HeaderBuilder;
import app.http.factory.HttpManager;
import app.http.RequestBuilder2;
import app.auth.TokenRefresher;

public final class BindingRequest extends BaseApi {

    public final void bindAccount(Map params, MutableLiveData callback, MutableLiveData loadEvent) {
        loadEvent.postValue(State.loading()); // 狀態=加載中
        String urlStr = getHostUrl().concat("/v2/login/binding"); // 字符串拼接
        RequestBuilder2 builder = HttpManager.newRequest();
        builder.url = urlStr; // 設置url
        builder.tag = null;
        Map headers = new LinkedHashMap();
        builder.headers = headers;
        builder.params = combineParams(params);
        // 構建請求並執行
        builder.build().execute(new LiveDataCallback(callback, loadEvent, BaseUserInfo.class, new TokenRefresher(this, 4)));
    }

    // 重寫getDefaultParams方法
    @Override
    public final Map getDefaultParams() {
        Map params = super.getDefaultParams();
        HeaderBuilder.addDefaults(params);
        return params;
    }

    public BindingRequest(int i) {
        super(i);
    }
}

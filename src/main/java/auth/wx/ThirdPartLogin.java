package auth.wx;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.Thread.ThreadManager;

import java.util.LinkedHashMap;

import account.verify.FunctionObserver;
import app.history.UiTaskRunnable;

/**
 * 第三方登录
 *
 */
public abstract class ThirdPartLogin {
    /**
     * Shared base for the provider logins; subclasses only supply path, params and provider name.
     */
    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final ThreadManager.ThreadPoolProxy threadPool;

    public ThirdPartLogin() {
        this.threadPool = ThreadManager.getSinglePool("thirdPartLogin");
        // observeForever has no lifecycle owner, so both handlers stay attached for as long as
        // this object lives.
        resultLiveData.observeForever(new FunctionObserver(23, new WxAuthLoginHandler(this, 0)));
        errorLiveData.observeForever(new FunctionObserver(23, new WxAuthLoginHandler(this, 1)));
    }

    public abstract String getProviderName();

    public abstract String getPath();

    public abstract LinkedHashMap getParams();

    /** Client id sent as "client_id" with the login; none of the providers here sends one. */
    public String getClientId() {
        return null;
    }

    /**
     * Sends the login request to "/v2/login/" + getPath() on the pool; the user info arrives in
     * resultLiveData, the request state in errorLiveData.
     */
    public final void authLogin() {
        threadPool.execute(new UiTaskRunnable(this, 25));
    }

    public final String getPlatformName() {

        String providerName = getProviderName();
        // getProviderName must not return null, because a string switch throws
        // NullPointerException on null.
        switch (providerName) {
            case "dingding":
                return "dingtalk";
            case "facebook":
                return "facebook";
            case "google":
                return "google";
            case "quicklogin":
                return "flash";
            case "qq":
                return "qq";
            case "twitter":
                return "twitter";
            case "wechat":
                return "wechat";
            // Unknown names pass through unchanged, for example "github" stays "github".
            default:
                return getProviderName();
        }
    }
}

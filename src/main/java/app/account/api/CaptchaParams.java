package app.account.api;

import java.util.Map;

import app.payment.api.JsonApi;

public final class CaptchaParams extends JsonApi {
    public AccountScene scene;
    public String captcha; // 驗證碼

    @Override
    public final Map getDefaultParams() {
        try {
            // 添加場景參數
            Map params = super.getDefaultParams();
            AccountScene scene = this.scene;
            // A missing scene fails the whole parameter build instead of sending a request without
            // it.
            if (scene == null) throw new Exception("场景未设置");
            params.put("scene", scene.value);
            return params;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 重寫getHeader方法
    @Override
    public final Map getHeader() {
        // 添加驗證碼標頭
        Map header = super.getHeader();
        String captcha = this.captcha;
        // The captcha header is sent only when a value was set; a null captcha leaves the headers
        // untouched.
        if (captcha != null) {
            header.put("X-CAPTCHA", captcha);
        }
        return header;
    }

    public CaptchaParams(int i) {
        super(i);
    }

    // 拋出受檢異常而無需聲明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Stores the result of the slider captcha (app id, ticket, random string and business state)
     * as the JSON sent in the X-CAPTCHA header of the next request.
     */
    public void setCaptands(String appId, String ticket, String randStr, String bizState) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("appid", appId);
        json.addProperty("ticket", ticket);
        json.addProperty("randstr", randStr);
        json.addProperty("biz_state", bizState);
        captcha = json.toString();
    }

    /**
     * 获取手机验证码 after the captcha check: POST /v2/captchas/mobile with the number, the captcha
     * result in the X-CAPTCHA header and the scene in the params; true into result when sent.
     */
    public void getCode(String telephone, androidx.lifecycle.MutableLiveData<Object> result,
                        androidx.lifecycle.MutableLiveData<Object> state) {
        java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<>();
        params.put("country_code", "CN");
        params.put("telephone", telephone);
        postCodeRequest("/v2/captchas/mobile", params, result, state);
    }
}

package app.account.api;

import java.util.LinkedHashMap;
import java.util.Map;

import app.payment.api.JsonApi;
import app.http.header.HeaderBuilder;

public final class ModeParams extends JsonApi {
    /**
     * Holds an AccountScene in mode 0 and a header String in mode 1; each cast fails if the wrong
     * type is stored.
     */
    public Object value; // 可變字段
    public final int mode;

    public ModeParams(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public Map getDefaultParams() {
        try {
            switch (mode) {
                case 0:
                    // 添加場景參數
                    Map params = super.getDefaultParams();
                    AccountScene scene = (AccountScene) value;
                    // Mode 0 needs a scene set beforehand; a null scene raises a checked exception
                    // that is rethrown unwrapped.
                    if (scene == null) throw new Exception("场景未设置");
                    params.put("scene", scene.value);
                    return params;
                default: // 默認實現
                    return super.getDefaultParams();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is, so callers see the real exception type rather
            // than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // 重寫getHeader方法
    @Override
    public Map getHeader() {
        switch (mode) {
            // Only mode 1 adds headers, and only mode 0 adds the scene parameter; any other mode
            // uses both defaults.
            case 1:
                // 添加標頭
                Map header = super.getHeader();
                String headerValue = (String) value;
                HeaderBuilder.addToken(header, headerValue);
                return header;
            default: // 默認實現
                return super.getHeader();
        }
    }

    // 拋出受檢異常而無需聲明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 获取邮箱验证码: POST /v2/captchas/postbox with the address (the scene set in [value] is added
     * by getDefaultParams); true into result when the code was sent.
     */
    public void sendEmailCode(String email, androidx.lifecycle.MutableLiveData<Object> result,
                              androidx.lifecycle.MutableLiveData<Object> state) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("email", email);
        postCodeRequest("/v2/captchas/postbox", params, result, state);
    }

    /**
     * 获取手机验证码: POST /v2/captchas/mobile with the number (country code and telephone, as the
     * mobile login sends them); true into result when the code was sent.
     */
    public void sendPhoneCode(String telephone, androidx.lifecycle.MutableLiveData<Object> result,
                              androidx.lifecycle.MutableLiveData<Object> state) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("country_code", "CN");
        params.put("telephone", telephone);
        postCodeRequest("/v2/captchas/mobile", params, result, state);
    }
}

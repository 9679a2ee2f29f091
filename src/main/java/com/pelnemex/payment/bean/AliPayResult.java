/*
 * Reads a string map into four known fields: resultStatus, result, memo and extendInfo. Keys with
 * other names are ignored, and a field whose key is absent stays null.
 */
package com.pelnemex.payment.bean;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {

    private String resultStatus;

    private String result;

    private String memo;

    private String extendInfo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map gives an object whose fields are all null instead of an exception.
        if (rawResult == null) {
            return;
        }

        // TextUtils.equals accepts null, so a null key matches none of the names and is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            } else if (TextUtils.equals(key, "extendInfo")) {
                extendInfo = rawResult.get(key);
            }
        }
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    /**
     * 获取提示信息
     * @return String
     */
    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    /**
     * 处理状态
     * @return String
     */
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // extendInfo is not part of this text form.
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }
}

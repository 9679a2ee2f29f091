/*
 * Mutable, serializable record of the values sent with an order upload: API token, user id,
 * purchase token, order id and payment JSON. The constructor sets all five, and a setter can
 * replace each one later.
 */
package com.pelnemex.payment.bean;

import java.io.Serializable;

public class UploadOrderData implements Serializable {
    private String apiToken;
    private String orderId;
    private String paymentJson;
    private String purchaseToken;
    private String userId;

    /**
     * Parameter order differs from field order: userId comes second and purchaseToken third, so
     * callers must follow this signature, for example new UploadOrderData(token, user, purchase,
     * order, json).
     */
    public UploadOrderData(String apiToken, String userId, String purchaseToken, String orderId, String paymentJson) {
        this.apiToken = apiToken;
        this.userId = userId;
        this.orderId = orderId;
        this.paymentJson = paymentJson;
        this.purchaseToken = purchaseToken;

    }


    public String getApiToken() {
        return apiToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentJson() {
        return paymentJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentJson(String paymentJson) {
        this.paymentJson = paymentJson;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists all five fields, with null values printed as null.
     */
    @Override
    public String toString() {
        return "UploadOrderData{" +
                "apiToken='" + apiToken + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", paymentJson='" + paymentJson + '\'' +
                '}';
    }
}

/*
 * Loads optional test server URL prefixes once, when the class is first used. They come from a
 * test_config.properties file in the individual files directory "Config". The static initializer
 * builds one shared UrlPrefix. If the file is missing or reading fails, all three URLs stay null.
 */
package com.pelnemex.common.business.cache;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.Configuration;
import com.pelnemex.common.storage.StoragePath;

import java.io.File;

public class CommonTestConfig {
    private static final UrlPrefix urlPrefix;

    static {
        urlPrefix = loadTestConfig();
    }

    /**
     * Needs CommonApplication's context to be available when the class loads. Any exception is
     * printed, and the still-empty prefix is returned.
     */
    private static UrlPrefix loadTestConfig() {
        UrlPrefix prefix = new UrlPrefix();

        try {
            File pF = StoragePath.getIndividualFilesDirectory(CommonApplication.getContext(), "Config");
            File file = new File(pF, "test_config.properties");
            if (file.exists()) {
                final Configuration configuration = new Configuration(file.getAbsolutePath());
                // The three keys passport_api_url, payment_api_url and vip_api_url are copied
                // exactly as Configuration returns them, with no checks.
                final String account_url = configuration.getValue("passport_api_url");
                final String payment_url = configuration.getValue("payment_api_url");
                final String vip_url = configuration.getValue("vip_api_url");

                prefix.setPassportUrl(account_url);
                prefix.setPaymentUrl(payment_url);
                prefix.setVipUrl(vip_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return prefix;
    }

    /**
     * Returns the same mutable instance every time, so calling a setter on it changes what every
     * caller sees.
     */
    public static UrlPrefix urlPrefix() {
        return urlPrefix;
    }

    public static class UrlPrefix {

        private String passportUrl;
        // 支付
        private String paymentUrl;
        private String vipUrl;

        public String getPassportUrl() {
            return passportUrl;
        }

        public void setPassportUrl(String passportUrl) {
            this.passportUrl = passportUrl;
        }

        public String getPaymentUrl() {
            return paymentUrl;
        }

        public void setPaymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
        }

        public String getVipUrl() {
            return vipUrl;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }
    }
}

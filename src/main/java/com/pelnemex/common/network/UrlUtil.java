package com.pelnemex.common.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlUtil {

    private UrlUtil() {
    }

    /** UTF-8 URL encoding with spaces as %20; null becomes an empty string. */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, turning a space into "+"; "a b" becomes "a%20b". A
            // literal "+" is already "%2B".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

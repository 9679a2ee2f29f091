/*
 * Stores and reads values encrypted with CryptoUtil.getKey(), either as entries in a private
 * SharedPreferences file named by key, or inside a JSON text read through DialogHelper.read(key).
 * The Context overloads use SharedPreferences and the context-free ones use the JSON text. Each
 * read decrypts with the same key its matching write encrypts with. Every method gives null, or
 * does nothing, on blank names or on any Throwable, so a caller can't tell a missing entry from a
 * failure. The two JSON methods are synchronized on the class, so a JSON read never overlaps a
 * JSON update.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import app.crypto.CryptoUtil;
import app.error.ErrorReporter;
import ranges.DialogHelper;
import app.io.CloseableUtils;
import app.text.JsonParser;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class a_2 {
    /**
     * 从sharedpreference中读取value
     */
    public static String a(Context context, String key, String value) {
        try {
            // A blank name, a blank entry or no context gives null rather than an exception; any
            // later failure, including a decrypt error, also ends in null through the catch.
            if (context == null || JsonParser.isBlank(key) || JsonParser.isBlank(value)) {
                return null;
            }
            // key names the private preferences file and value names the entry inside it; a
            // missing entry reads as the empty string and so returns null below.
            SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            String info = preferences.getString(value, "");
            if (JsonParser.isBlank(info)) {
                return null;
            }
            return CryptoUtil.decrypt(CryptoUtil.getKey(), info);
        } catch (Throwable ignore) {

        }
        return null;
    }

    /**
     * 从key对应的JSON中获得所需的value
     */
    public synchronized static String a(String key, String value) {
        try {
            if (JsonParser.isBlank(key) || JsonParser.isBlank(value)) {
                return null;
            }
            String json = DialogHelper.read(key);
            if (JsonParser.isBlank(json)) {
                return null;
            }
            JSONObject obj = new JSONObject(json);
            // getString throws when the field is absent, and the catch turns that into null, so an
            // absent field and an empty one both yield null.
            String info = obj.getString(value);
            if (JsonParser.isBlank(info)) {
                return null;
            }
            return CryptoUtil.decrypt(CryptoUtil.getKey(), info);

        } catch (Throwable ignore) {

        }
        return null;
    }

    public static void a(Context context, String key, String value, String value2) {
        try {
            if (JsonParser.isBlank(key) || JsonParser.isBlank(value) || context == null) {
                return;
            }
            // value2 is stored as ciphertext, which the Context read overload decrypts with the
            // same key.
            String enc = CryptoUtil.encrypt(CryptoUtil.getKey(), value2);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(value, enc);
            ErrorReporter.savePreferences(context, key, map);
        } catch (Throwable ignore) {

        }
    }

    /**
     * 组装加密后的JSON，并清除key对应的系统属性和外部存储中的旧配置文件
     */
    public synchronized static void a(String key, String value, String value2) {
        if (JsonParser.isBlank(key) || JsonParser.isBlank(value)) {
            return;
        }
        try {
            String jsonStr = DialogHelper.read(key);
            // A missing, blank or unparsable stored JSON starts from an empty object instead of
            // failing, so the new entry is added whatever was there before.
            JSONObject jsonObj = new JSONObject();
            if (JsonParser.isNotBlank(jsonStr)) {
                try {
                    jsonObj = new JSONObject(jsonStr);
                } catch (Exception e) {
                    jsonObj = new JSONObject();
                }
            }
            String magicStr = CryptoUtil.encrypt(CryptoUtil.getKey(), value2);
            jsonObj.put(value, magicStr);
            jsonObj.toString();
            try {
                // This call has its own catch, so a refusal here doesn't skip the file deletion
                // below.
                System.clearProperty(key);
            } catch (Throwable ignore) {

            }
            if (CloseableUtils.hasExternalStorage()) {
                // The file is .SystemConfig/<key> under the external storage root; only a regular
                // file is deleted, so a directory with that name is left alone.
                String path = ".SystemConfig" + File.separator + key;
                try {
                    if (CloseableUtils.hasExternalStorage()) {
                        File file = new File(Environment.getExternalStorageDirectory(), path);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Throwable ignore) {

        }
    }
}

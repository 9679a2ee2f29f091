/*
 * Static helpers for the one-key login flow. They store and read values in a private
 * SharedPreferences file, build and parse the JSON strings that carry result codes and messages,
 * RSA-encrypt data under a Base64 X.509 public key, and start ShanYanOneKeyActivity with the login
 * extras. parsePublicKey decodes the key text through Base64Codec, and rsaEncryptHex uses the
 * resulting key to produce uppercase hex ciphertext. The timer and handler fields are static
 * state: startSdkInit sets handler, and cancelTimer clears timer under the class lock.
 */
package app.auth2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Timer;

import javax.crypto.Cipher;

import org.json.JSONObject;

import app.auth.AuthController;
import dispatch.AuthState;
import app.quavenia.ui.DispatchRunnable;

/**
 *
 * describe：工具类
 */
public abstract class SdkUtils {

    public static long lastCallTime;



    /**
     * 计时器
     */
    public static Timer timer;

    /**
     * handler 发送消息
     */
    public static Handler handler;


    /** The one-key login's own preference file (numbers, tokens, timings saved by the helpers below). */
    private static SharedPreferences prefs(Context context) {
        // All get and save helpers go through this one "onekey_login" file, so they share a single
        // key namespace. MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences("onekey_login", Context.MODE_PRIVATE);
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 is 27.5, which gives 28 and not 27.
        return (int) (dp * metrics.density + 0.5f);
    }



    /**
     * 获取信息中的msg字段
     * @param resultDesc
     * @return
     */
    public static String parseMessage(final String resultDesc) {
        // If the input is not JSON, the input itself is returned. If it is JSON without a "msg"
        // field, optString returns "".
        try {
            JSONObject jsonObject = new JSONObject(resultDesc);
            return jsonObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
            return resultDesc;
        }
    }

    /**
     *  获取内部返回的结果描述
     * @param jsonObject
     * @return
     */
    public static String getResultDesc(JSONObject jsonObject) {
        // "resultDesc" is used when present; otherwise the whole object as text is returned.
        try {
            if (jsonObject.has("resultDesc")) {
                return jsonObject.optString("resultDesc");
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonObject.toString();
        }
    }

    /**
     * RSA公钥加密
     * @param data
     * @param publicKey
     * @return
     */
    public static String rsaEncryptHex(final byte[] data, final PublicKey publicKey) {
        try {
            // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, for example
            // 117 bytes for a 1024-bit key. Longer data makes doFinal throw, and the method then
            // returns "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] enBytes = cipher.doFinal(data);
            StringBuffer mtStr = new StringBuffer(enBytes.length);
            for (byte b : enBytes) {
                // Each byte becomes two uppercase hex digits, with a leading 0 for small values
                // (0x0A gives "0A"), so the result is twice as long as the ciphertext.
                String sb = Integer.toHexString(b & 0xFF);
                if (sb.length() < 2) {
                    mtStr.append(0);
                }
                mtStr.append(sb.toUpperCase());
            }
            return mtStr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failure is printed and reported as an empty string, so callers must test for ""
        // because nothing is thrown.
        return "";
    }


    /**
     * 获取公钥
     * @param encodedKey
     * @return
     * @throws Exception
     */
    public static PublicKey parsePublicKey(final String encodedKey
    ) throws Exception {
        try {
            // The string must be Base64 of an X.509 SubjectPublicKeyInfo. Whitespace in it is
            // skipped, and a RuntimeException for a bad character is not caught here, so it
            // escapes unchanged.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Codec.decode(encodedKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * Holding the class lock makes the check, cancel and clear happen as one step. timer stays
     * null until something assigns a new one.
     */
    public static synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void startSdkInit(Context context) {
        // handler is replaced on every call and is always bound to the main looper.
        handler = new Handler(Looper.getMainLooper());
        DispatchRunnable dispatchRunnable = new DispatchRunnable(context, 1);
        // On the main thread the runnable runs at once; from any other thread it is posted to the
        // main queue, so it always executes on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            dispatchRunnable.run();
            return;
        }
        handler.post(dispatchRunnable);
    }

    /**
     * 保存整型
     * @param context
     * @param key
     * @param val
     */
    public static void saveInt(Context context, String key, int val) {
        if (context != null) {
            try {
                // apply() updates memory at once and writes to disk in the background. A failure
                // is ignored, so a lost save goes unreported.
                prefs(context).edit().putInt(key, val).apply();
            } catch (Exception e) {
                int i = AuthState.code;
            }

        }
    }

    /**
     * 保存长整型
     * @param context
     * @param key
     * @param val
     */
    public static void saveLong(Context context, String key, long val) {
        if (context != null) {
            try {
                prefs(context).edit().putLong(key, val).apply();
            } catch (Exception e) {
                int i = AuthState.code;
            }

        }
    }


    /**
     * 保存String类型
     * @param context
     * @param key
     * @param val
     */
    public static void saveString(Context context, String key, String val) {
        if (context != null) {
            try {
                prefs(context).edit().putString(key, val).apply();
            } catch (Exception e) {
                e.printStackTrace();
                int i = AuthState.code;
            }

        }
    }

    /**
     * 跳转SDK界面
     * @param context
     * @param operatorType
     * @param accessCode
     * @param number
     * @param authType
     * @param isFinish
     * @param timeleft
     */
    public static void startOneKeyActivity(
            Context context,
            String operatorType,
            String accessCode,
            String number,
            String authType,
            boolean isFinish,
            long timeleft, long failCount, long successCount)
    {
        // Extras are read by the activity under these keys. Note that timeleft is stored as
        // "time", failCount as "stepTime" and successCount as "beginTime".
        Intent intent = new Intent(context,ShanYanOneKeyActivity.class);
        intent.putExtra("operator",operatorType);
        intent.putExtra("accessCode",accessCode);
        intent.putExtra("number",number);
        intent.putExtra("gwAuth",authType);
        intent.putExtra("isFinish",isFinish);
        intent.putExtra("time",timeleft);
        intent.putExtra("stepTime",failCount);
        intent.putExtra("beginTime",successCount);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 保存Boolean类型
     * @param context
     * @param key
     * @param val
     */
    public static void saveBoolean(Context context, String key, boolean val) {
        if (context != null) {
            try {
                prefs(context).edit().putBoolean(key, val).apply();
            } catch (Exception e) {
                int i = AuthState.code;
            }

        }
    }


    /**
     * 判断是否为null
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Treats null, "", whitespace-only text and the exact string "null" as empty: "  " gives
        // true, while " null" gives false.
        return str == null
                || "".equals(str)
                || str.trim().length() == 0 || "null".equals(str);
    }


    /**
     * 预取号返回结果
     * @param s
     * @return
     */
    public static String buildPreFetchResult(String s) {
        JSONObject jsonObject = new JSONObject();

        try {
            // The innerCode is fixed at 1022, and the number is whatever was last saved under
            // "number", or "" if nothing was saved or AuthController's context is null.
            jsonObject.put("innerCode", 1022);
            jsonObject.put("innerDesc", "预取号成功");
            jsonObject.put("message",s);
            jsonObject.put("number", SdkUtils.getString(AuthController.getInstance().context,"number",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 内部统一返回格式
     * @param innerCode
     * @param innerDesc
     * @param message
     * @return
     */
    public static String buildResult(int innerCode, String innerDesc, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("innerCode", innerCode);
            jsonObject.put("innerDesc", innerDesc);
            // A null message removes the key, so the JSON then has only innerCode and innerDesc.
            jsonObject.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 获取整型
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        if (context != null) {
            try {
                // Besides a null context, a read error returns defValue, for example the
                // ClassCastException when the key was saved as a String.
                return prefs(context).getInt(key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
                int i = AuthState.code;
            }

        }
        return defValue;
    }

    /**
     * 获取长整型
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static long getLong(Context context, String key, long defValue) {
        if (context != null) {
            try {
                return prefs(context).getLong(key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
                int i = AuthState.code;
            }

        }
        return defValue;
    }


    /**
     * 获取String类型
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(Context context, String key, String defValue) {
        if (context != null) {
            try {
                return prefs(context).getString(key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
                int i = AuthState.code;
            }

        }
        return defValue;
    }


    /**
     * 获取Boolean类型
     * @param context
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key) {
        if (context != null) {
            try {
                // Returns false for a missing key, because this getter takes no default.
                return prefs(context).getBoolean(key, false);
            } catch (Exception e) {
                e.printStackTrace();
                int i = AuthState.code;
            }

        }
        return false;
    }

    public static String getErrorDesc(JSONObject jsonObject) {
        try {
            // Checks "resultDesc" first, then "desc", and otherwise returns the whole object as
            // text.
            if (jsonObject.has("resultDesc")) {
                return jsonObject.optString("resultDesc");
            }
            if (jsonObject.has("desc")) {
                return jsonObject.optString("desc");
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonObject.toString();
        }
    }


    /**
     * 对String进行非空非null判断
     * @param str
     * @return
     */
    public static boolean isValid(String str) {
        // Unlike isEmpty, whitespace-only text such as " " counts as valid here.
        return (str != null && !"null".equals(str) && !"".equals(str));
    }

    /**
     * 获取内部返回的信息
     * @param resultDesc
     * @return
     */
    public static String extractMessage(final String resultDesc) {
        try {
            // The two success texts are returned unchanged without parsing. Other text returns its
            // "message" field unless that is missing or empty by isEmpty's rules. If parsing
            // fails, the input comes back unchanged.
            if (!"一键登录成功".equals(resultDesc) && !"本机号校验成功".equals(resultDesc)) {
                JSONObject jsonObject = new JSONObject(resultDesc);
                String message = jsonObject.optString("message");
                if (!isEmpty(message)) {
                    return message;
                }
            }
        } catch (Exception e) {
            int i = AuthState.code;
        }
        return resultDesc;
    }
}

/*
 * Defines the callback that receives a token on success, or an error code and a message that may
 * be null on failure, and keeps the failure codes as constants.
 */
package com.pelnemex.onekeyjni.onekeysdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录回调
 */
public interface OneKeyLoginCallback {
    /**
     * These interface constants repeat the values in Companion; change both together so the two
     * sets keep matching.
     */
    int CODE_CANCEL = 1011;
    int CODE_INIT_ERROR = 1001;
    int CODE_PERMISSION_ERROR = 1003;
    int CODE_PREPARE_ERROR = 1002;

    /**
     * 登录成功
     *
     * @param token 登录token
     */
    void onSuccess(@NotNull String token);

    /**
     * 登录失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onFailure(int code, @Nullable String message);

    /**
     * 错误码对应的常量定义
     */
    final class Companion {
        /**
         * Single instance of the holder; its constants are static, so code reads them without this
         * object.
         */
        static final Companion INSTANCE = new Companion();

        /**
         * sdk初始化失败
         */
        public static final int CODE_INIT_ERROR = 1001;

        /**
         * 前置准备失败
         */
        public static final int CODE_PREPARE_ERROR = 1002;

        /**
         * 未提供权限
         */
        public static final int CODE_PERMISSION_ERROR = 1003;

        /**
         * 取消操作
         */
        public static final int CODE_CANCEL = 1011;

        /**
         * Private so no other instance can be made.
         */
        private Companion() {
        }
    }
}

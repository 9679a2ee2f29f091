package com.pelnemex.onekeyjni.onekeysdk;

import android.app.Activity;
import android.app.Application;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback4.BindingUIConfig;

/**
 * 一 键登录接口规范
 */
public interface OneKeyLoginInterface {
    /**
     * 初始化sdk
     *
     * @param application 上下文
     */
    void initSDK(@NotNull Application application, @Nullable OneKeyLoginCallback callback);

    /**
     * 登录准备
     *
     * @param callback 准备结果回调
     */
    void loginPrepare(@Nullable OneKeyLoginCallback callback);

    /**
     * 开始一键登录或绑定
     *
     * @param activity 上下文
     * @param bindToken true 是绑定操作/ 一键绑定，false 是登录操作/ 一键登录
     * @param uiConfig 一键登录UI配置
     * @param bindUiConfig 一键绑定UI配置
     * @param callback 一键登录/绑定结果 回调
     */
    void startLogin(@NotNull Activity activity, boolean bindToken, @NotNull BindingUIConfig uiConfig , @NotNull BindingUIConfig bindUiConfig, @Nullable OneKeyLoginCallback callback);

    /**
     * 关闭一键登录/绑定页面
     */
    void finishActivity();
}

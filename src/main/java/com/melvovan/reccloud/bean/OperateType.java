/*
 * Holds the string keys for four operations (share, download, text to video, play), in a class
 * whose only instance is INSTANCE.
 */
package com.melvovan.reccloud.bean;

import org.jetbrains.annotations.NotNull;

/**
 * 操作类型
 */
public final class OperateType {

    /**
     * 分享
     */
    @NotNull
    public static final String SHARE = "share";

    /**
     * 下载
     */
    @NotNull
    public static final String DOWN = "down";

    /**
     * 文字转视频
     */
    @NotNull
    public static final String TEXT_VIDEO = "textVideo";

    /**
     * 播放
     */
    @NotNull
    public static final String PLAY = "play";

    /**
     * The shared instance; the private constructor below stops any other from being made outside
     * the class.
     */
    @NotNull
    public static final OperateType INSTANCE = new OperateType();

    private OperateType() {
    }
}

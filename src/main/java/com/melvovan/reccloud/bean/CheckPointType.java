/*
 * Holds the integer codes 0 to 9 for each point where storage space is checked, from AI writing to
 * audio and video to text. Each code is distinct, and the class exposes one shared INSTANCE.
 */
package com.melvovan.reccloud.bean;

import org.jetbrains.annotations.NotNull;

/**
 * 空间检查
 */
public final class CheckPointType {

    /**
     * AI写作
     */
    public static final int AI_WRITE = 0;

    /**
     * AI转写
     */
    public static final int AI_TS = 1;

    /**
     * 再次AI转写
     */
    public static final int AI_TS_AGAIN = 2;

    /**
     * AI文字转视频
     */
    public static final int AI_TEXT_VIDEO = 3;

    /**
     * 空间不足下载时检测空间
     */
    public static final int DOWN_SPACE = 4;

    /**
     * 生成分享链接检测空间
     */
    public static final int SHARE_CHECK = 5;

    /**
     * AI写一段
     */
    public static final int AI_WRITE_PARAGRAPH = 6;

    /**
     * 整理摘要
     */
    public static final int AI_WRITE_SUMMARY = 7;

    /**
     * 繁简转换
     */
    public static final int AI_ST_CONVERSION = 8;

    /**
     * 音视频转文本
     */
    public static final int AI_VT = 9;

    /**
     * The single shared instance, for callers that reach the codes through an object reference
     * rather than through the static fields.
     */
    @NotNull
    public static final CheckPointType INSTANCE = new CheckPointType();

    /**
     * Private, so INSTANCE is the only instance that can be made from outside the class.
     */
    private CheckPointType() {
    }

}

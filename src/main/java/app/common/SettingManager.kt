package app.common

import android.util.Log
import device.DeviceInfo
import app.util.PrefsStore

/**
 * 应用设置管理类 公共功能集合（zh）
 * Application setting management class Common function set (cn)
 */
object SettingManager {
    /**
     * Every property below reads its stored value once, when this object is first touched.
     * Assigning a property afterwards changes only the in-memory copy, so callers must also write
     * the store, as the disable methods below do.
     */
    val settingsStore: PrefsStore = PrefsStore.instance

    /** 按当前登录用户给 key 加上用户 id 后缀，未登录时返回原 key (zh) */
    fun withUserSuffix(key: String): String {
        // The lookup is wrapped in try so that key building never throws; any failure falls back
        // to the shared, unsuffixed key.
        return try {
            val uid = LoginManager.instance.getUserInfo()?.user?.user_id
            // Keys become per-user only when a non-empty user id exists. For example "abcKey" with
            // uid "42" becomes "abcKey_42", while a logged-out user reads and writes the plain
            // "abcKey".
            if (uid.isNullOrEmpty()) key else "${key}_${uid}"
        } catch (e: Exception) {
            Log.w("SettingManager", "withUserSuffix error", e)
            // Returning the plain key on error means a failed lookup silently shares the value
            // across users instead of failing the read or write.
            key
        }
    }

    /** 录制清晰度设置 (zh) */
    var recordQuality: String = settingsStore.getString2("recQualityKey", "720P")
    /** 录制码率设置 (zh) */
    var recordBitrate: Int = settingsStore.getInt2("recBpsKey", 4)
    /** 录制帧率设置 (zh) */
    var recordFrameRate: Int = settingsStore.getInt2("recFpsKey", 0)
    /**
     * 字幕消除引导显示状态（取反逻辑）
     * false: 默认未显示，true: 已显示
     */
    var showSubtitleGuide: Boolean = !settingsStore.getBoolean2("OtherInfo", "subtitleEliminationGuideShown", false)
    /**
     * 水印消除引导显示状态（取反逻辑）
     * false: 默认未显示，true: 已显示
     */
    var showWatermarkGuide: Boolean = !settingsStore.getBoolean2("OtherInfo", "watermarkRemoveGuideShown", false)

    /** 是否第一次选择高级模型 (zh) */
    var firstSelectAdvancedModel: Boolean = settingsStore.getBoolean2("first_info", "isFirstSelectAdvancedModelKey", true)

    /** 是否第一次显示字幕配制方式对话框 (zh) */
    var firstShowSubtitlesTakeMethodDialog: Boolean = settingsStore.getBoolean2("first_info", "isFirstShowSubtitlesTakeMethodDialogKey", true)

    /** 视频翻译识别方式Key (zh) */
    var recognitionType: Int = settingsStore.getInt2("videoTranslateRecognitionTypeKey", 0)

    /** 是否声音克隆模式 (zh) */
    var voiceCloneMode: Boolean = settingsStore.getBoolean2("OtherInfo", "videoTranslateVoiceCloneModeKey", true)

    /** 是否多人声 (zh) */
    var moreVoice: Boolean = settingsStore.getBoolean2("OtherInfo", "videoTranslateMoreVoiceKey", false)

    /** 是否真人声效果 (zh) */
    var realVoiceEffect: Boolean = settingsStore.getBoolean2("OtherInfo", "videoTranslateRealVoiceEffectKey", false)

    /** 是否动态时长 (zh) */
    var dynamicVideoDuration: Boolean = settingsStore.getBoolean2("OtherInfo", "videoTranslateDynamicVideoDurationKey", true)

    /** 是否视频文本AI视频移除水印 (zh) */
    var textVideoRemoveWatermark: Boolean = settingsStore.getBoolean2("OtherInfo", "textVideoRemoveWatermarkKey", false)

    /** VS水印消除引导显示状态（取反逻辑）
     * false: 默认未显示，true: 已显示 (zh) */
    var showWatermarkGuideVs: Boolean = !settingsStore.getBoolean2("OtherInfo", "watermarkRemoveGuideShownVs", false)

    /** VS字幕消除引导显示状态（取反逻辑）
     * false: 默认未显示，true: 已显示 (zh) */
    var showSubtitleGuideVs: Boolean = !settingsStore.getBoolean2("OtherInfo", "subtitleEliminationGuideShownVs", false)

    /** VS是否第一次选择高级模型标记 (zh) */
    var firstSelectAdvancedModelVs: Boolean = settingsStore.getBoolean2("first_info", "isFirstSelectAdvancedModelVsKey", true)

    /** 是否VS中不再提示移除 (zh) */
    var noShowVsDelete: Boolean = settingsStore.getBoolean2("OtherInfo", "isNoShowVSDel", false)

    /** VT中移除水印显示状态（逻辑）
     * false: 默认未显示，true: 已显示 (zh) */
    var showWatermarkRemoveGuide: Boolean = !settingsStore.getBoolean2("OtherInfo", "watermarkRemoveGuideShownSubtitleRemove", false)

    /** VT中移除字幕显示状态（逻辑）
     * false: 默认未显示，true: 已显示 (zh) */
    var showSubtitleRemoveGuide: Boolean = !settingsStore.getBoolean2(
        "OtherInfo",
        "subtitleEliminationGuideShownSubtitleRemove",
        false)

    /** 第一次切换高级模型标记 (zh) */
    var firstSwitchModelSubtitleRemove: Boolean = settingsStore.getBoolean2("first_info", "isFirstSwitchModelSubtitleRemoveKey", true)

    /** 第一次打开2025年度总结 (zh) */
    var firstOpen2025YearSummary: Boolean = settingsStore.getBoolean2("first_info", "isFirstOpen2025YearSummaryKey", true)

    /** 第一次进入视频翻译模块 */
    var firstIntoVT: Boolean = settingsStore.getBoolean2("first_info", "isFirstIntoTranKey", true)

    /** VT选择的文本的语言 */
    var vtranLang: String = settingsStore.getString2("isVtranLangKey", "")

    /** VT预览显示标记 */
    var showVTPreview: Int = settingsStore.getInt2("isShowVTPreviewKey", 3)

    /** VT 创建列表索引记录 (zh) */
    var createRecentListIndex: Int = settingsStore.getInt2("createRecentListIndexKey", -1)

    /** ST 列表索引记录 (zh) */
    var speechTextListIndex: Int = settingsStore.getInt2("speechTextListIndexKey", -1)

    /** 默认首页主Tab索引：oppo、vivo 默认为 1，其余默认为 0 (zh) */
    var defaultHomeTabIndex: Int = settingsStore.getInt2(
        "defaultHomeTabIndexKey", if (DeviceInfo.manufacturer.equals("oppo", ignoreCase = true) || DeviceInfo.manufacturer.equals("vivo", ignoreCase = true)) 1 else 0
    )

    /** 首页STT Tab提示是否已关闭 (zh) */
    var mainSttTabTipsDismissed: Boolean = settingsStore.getBoolean2("OtherInfo", "mainSttTabTipsDismissedKey", true)

    /** 安装页曝光日期 (zh) */
    var exposeInstallPageDailyDate: String = settingsStore.getString2("exposeInstallPageDailyDateKey", "")
    /** 不再提示删除视频转文本弹窗 (zh) */
    var noShowVtDelete: Boolean = settingsStore.getBoolean2("first_info", "isNoShowVTDel", false)

    /** 是否第一次删除多个item (zh) */
    var firstDelMulItem: Boolean = settingsStore.getBoolean2("first_info", "isFirstDelMulItemKey", false)

    /** 记录是否进入过视频翻译 (zh) */
    var tsIntoPage: Boolean = settingsStore.getBoolean2("first_info", "tsIntoPageKey", true)
    /** 是否是第一次保存多个音视频 (zh) */
    var stMulFirstSave: Boolean = settingsStore.getBoolean2("first_info", "stMulFirstSaveKey", true)

    /** 是否是第一次推广 (zh) */
    var firstPromote: Boolean = settingsStore.getBoolean2("first_info", "isFirstPromoteKey", true)

    /** 保存语音转文本成功是否是首次show TS dialog (zh) */
    var firstSTSuccess: Boolean = settingsStore.getBoolean2("first_info", "isFirstSTSuccessKey", false)

    /** 保存视频转文本成功是否是首次show TS dialog (zh) */
    var firstTSSuccess: Boolean = settingsStore.getBoolean2("first_info", "isFirstTSSuccessKey", false)

    /** 是否是第一次语音转文本 (zh) */
    var firstSTATS: Boolean = settingsStore.getBoolean2("first_info", "isFristSTATSKey", true)
    /** 修改文件标题提示 (zh) */
    var recEditGuideShow: Boolean = settingsStore.getBoolean2("first_info", "recFileTitleEditKey", true)

    /** 录制引导提示 (zh) */
    var recGuildShow: Boolean = settingsStore.getBoolean2("first_info", "recGuildShowKey", true)

    /** 免费录制时长提示 (zh) */
    var freeRecTimeTips: Boolean = settingsStore.getBoolean2("first_info", "freeRecTimeTipsKey", true)

    /** 是否第一次点击首页 (zh) */
    var firstHomeClick: Boolean = settingsStore.getBoolean2("first_info", "isFirstHomeClick", true)
    /** 网页源视频类型是否第一次连接 (zh) */
    var firstSource: Boolean = settingsStore.getBoolean2("first_info", "isFirstSourceKey", true)

    /** 是否第一次录制视频文本 (zh) */
    var firstDance: Boolean = settingsStore.getBoolean2("first_info", "isFirstDanceKey", true)

    /** 是否第一次录制语音文本 (zh) */
    var firstNote: Boolean = settingsStore.getBoolean2("first_info", "isFirstNoteKey", true)

    /** 是否第一次录制发通知权限 (zh) */
    var firstNoPostPermiss: Boolean = settingsStore.getBoolean2("first_info", "firstNoPostPermissKey", true)

    /** 是否第一次录屏 (zh) */
    var firstRec: Boolean = settingsStore.getBoolean2("first_info", "firstRecKey", true)

    /** 录制方向 (zh) */
    var recDirection: Int = settingsStore.getInt2("isRecDirectionKey", 0)

    /** 是否开启录制麦克风 (zh) */
    var recOpenMic: Boolean = settingsStore.getBoolean2("OtherInfo", "recOpenMicKey", false)

    /** AI提示 (zh) */
    var aiTips: Boolean = settingsStore.getBoolean2("first_info", "isAiTipsKey", false)

    /** 是否第一次打开首页页面 (zh) */
    var firstHome: Boolean = settingsStore.getBoolean2("first_info", "isFirstHome", true)

    /** 是否第一次打开登录页面 (zh) */
    var firstLogin: Boolean = settingsStore.getBoolean2("first_info", "isFirstLogin", true)

    /** 是否第一次打开欢迎页面 (zh) */
    var firstOpenWelcome: Boolean = settingsStore.getBoolean2("first_info", "isFirstOpenWelCome", true)

    /** 是否第一次打开应用 (zh) */
    var firstOpenApp: Boolean = settingsStore.getBoolean2("first_info", "isFirstOpenApp", true)

    /** 音视频分享引导 (zh) */
    var firstOpenShare: Boolean = settingsStore.getBoolean2("first_info", "firstOpenShare", true)

    /** 文件检查信息 (zh) */
    var fileExamineInfo: String = settingsStore.getString2("fileExamineInfo", "")

    /** txt文件选择信息 (zh) */
    var txtChooseInfo: String = settingsStore.getString2("txtChooseInfoKey", "")

    /** 是否音频播放静音 (zh) */
    var mediaPlayMute: Boolean = settingsStore.getBoolean2("OtherInfo", "isMediaPlayMuteKey", false)

    /** 是否显示免费用户再次合并弹窗 (zh) */
    var mergeAgainFree: Boolean = settingsStore.getBoolean2("dialog_Show_info", "isMergeAgainFreeKey", true)

    /** 是否弹出再次TS提示 (zh) */
    var tipsAgainTS: Boolean = settingsStore.getBoolean2("dialog_Show_info", "isTipsAgainTSKey", true)

    /** 是否弹出TS提示 (zh) */
    var tipsTS: Boolean = settingsStore.getBoolean2("dialog_Show_info", "isTipsTSKey", true)

    /**
     * The value comes from the "dialog_Show_info" group under key "isShowUpload" and defaults to
     * true when nothing is stored.
     */
    var showUpload: Boolean = settingsStore.getBoolean2("dialog_Show_info", "isShowUpload", true)

    /** 是否显示创建提示弹窗 (zh) */
    var showCreateTV: Boolean = settingsStore.getBoolean2("dialog_Show_info", "isShowCreateTVKey", true)

    /** 是否显示AI文本弹窗 (zh) */
    var showAIText: Boolean = settingsStore.getBoolean2("dialog_Show_info", "isShowAITextKey", true)

    /** AI提示已知晓 (zh) */
    fun disableAiTips() {
        // The store is written first and the cached field second, so later reads in this process
        // and the next launch both see true.
        settingsStore.putBoolean("first_info", "isAiTipsKey", true)
        // Without this assignment, aiTips would keep its old value until the next process start,
        // because the field is not backed by the store.
        aiTips = true
    }

    /**
     * AI 视频：保存最后一次选择的会话 id（conversationId），按当前登录用户隔离 (zh)
     * Save last selected AI conversationId for current user (cn)
     */
    fun setAiVideoLastConversationId(conversationId: String) {
        // Uses the top-level putString without a group, so the user-suffixed key lives outside the
        // "OtherInfo" and "first_info" groups.
        settingsStore.putString(withUserSuffix("aiVideoLastConversationIdKey"), conversationId)
    }

    /** 记录是否是第一次进入首页 (zh) */
    fun disableFirstHomeClick() {
        // The persisted flag and the cached field must be updated together; see disableAiTips.
        settingsStore.putBoolean("first_info", "isFirstHomeClick", false)
        firstHomeClick = false
    }
    /** 记录是否不是第一次语音转文本 (zh) */
    fun disableFirstStats() {
        // The key keeps the "Frist" spelling so it matches the key read by firstSTATS; renaming
        // one without the other would desync them.
        settingsStore.putBoolean("first_info", "isFristSTATSKey", false)
        firstSTATS = false
    }


    /**
     * 文本视频移除水印开关，按当前登录用户隔离 (zh)
     */
    var isTextWatermarkRemoveEnabled: Boolean
        get() = settingsStore.getBoolean2("OtherInfo", withUserSuffix("textVideoRemoveWatermarkKey"), false)
        set(value) = settingsStore.putBoolean("OtherInfo", withUserSuffix("textVideoRemoveWatermarkKey"), value)
    /** The shared store under the names some callers use. */
    val prefs: PrefsStore get() = settingsStore
    val preferences: PrefsStore get() = settingsStore

    fun putBoolean(group: String, key: String, value: Boolean) = settingsStore.putBoolean(group, key, value)

    /** A new install is one whose first home click is still pending. */
    val isNewInstall: Boolean get() = firstHomeClick

    var isFirstSttSuccess: Boolean
        get() = firstSTSuccess
        set(value) { firstSTSuccess = value }

    /** The note step guide is still pending until isFirstNoteKey is cleared. */
    val needShowGuide: Boolean get() = settingsStore.getBoolean2("first_info", "isFirstNoteKey", true)
}

package manager

import com.blankj.utilcode.util.SPUtils

/** Stored choices of the subtitle editors. */
object SubtitleSettings {

    private const val KEY_SKIP_DELETE_CONFIRM = "subtitle_skip_delete_confirm"

    /** True once the user ticked "don't ask again" in the caption delete dialog. */
    var skipDeleteConfirm: Boolean
        get() = SPUtils.getInstance().getBoolean(KEY_SKIP_DELETE_CONFIRM, false)
        set(value) = SPUtils.getInstance().put(KEY_SKIP_DELETE_CONFIRM, value)
}

package app.dialog

import android.os.Bundle
import app.dialog2.BuyJustDialog
import java.io.File

/**
 * Builds the "buy credits / open VIP" sheet ([BuyJustDialog]) under the names its callers use, and
 * reads the files that LiveDataStore saves.
 *
 * Every builder takes the same values: title, left and right button texts, a point count, whether
 * the point row is shown, and the four tracking fields (entry page, function, sub-feature, trigger
 * reason). The optional last Int is a default-argument mask, as left in decompiled call sites: a set
 * bit i means argument i was not given, so a zero value there (null, 0, false) takes the default.
 */
object DialogFactory {

    private const val DEFAULT_ENTRY = "Function"
    private const val DEFAULT_REASON = "credit_insufficient"

    /** The point count that leaves BuyJustDialog's point row to "showMyPoint". */
    private const val NO_POINT_COUNT = -1L

    private fun build(
        title: String?,
        leftText: String?,
        rightText: String?,
        points: Long,
        showPoints: Boolean,
        entryPage: String?,
        functionName: String?,
        subFeature: String?,
        triggerReason: String?,
        mask: Int,
    ): BuyJustDialog {
        // Bit i of mask stands for argument i, counting title as 0; e.g. mask 8 (1 shl 3) marks
        // points as not given.
        fun omitted(bit: Int) = mask and (1 shl bit) != 0
        val args = Bundle()
        // A null text is left out, so the dialog falls back to its own default string.
        title?.let { args.putString("title", it) }
        leftText?.let { args.putString("btnLeftStr", it) }
        rightText?.let { args.putString("btnRightStr", it) }
        // Only points consults the mask: bit 3 set with points 0 gives NO_POINT_COUNT (-1), while
        // an explicit 0 with bit 3 clear stays 0.
        args.putLong("showMyPointNun", if (omitted(3) && points == 0L) NO_POINT_COUNT else points)
        args.putBoolean("showMyPoint", showPoints)
        // A null entry page falls back to the same value as the parameter default, so passing null
        // and leaving it out give the same result.
        args.putString("entryPage", entryPage ?: DEFAULT_ENTRY)
        // A null function name or sub-feature is stored as an empty string, never left out.
        args.putString("functionName", functionName ?: "")
        args.putString("subFeature", subFeature ?: "")
        // A null reason always becomes credit_insufficient, even in the vip builders whose own
        // default is vip_locked.
        args.putString("triggerReason", triggerReason ?: DEFAULT_REASON)
        return BuyJustDialog().apply { arguments = args }
    }

    /**
     * Every builder below passes straight to build; they differ only in parameter names and in the
     * default trigger reason.
     */
    fun create(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )

    fun createCreditDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        category: String? = DEFAULT_ENTRY, module: String? = null,
        action: String? = null, reason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints, category, module, action, reason, mask
    )

    /**
     * The four-string form sets no texts, no point count and a hidden point row, and its mask of 0
     * marks nothing as left out.
     */
    fun createCreditDialog(
        functionName: String,
        subFeature: String,
        triggerPoint: String,
        entryPage: String = DEFAULT_ENTRY,
    ): BuyJustDialog = build(
        null, null, null, NO_POINT_COUNT, false, entryPage, functionName, subFeature, triggerPoint, 0
    )

    /**
     * The vip builders default the trigger reason to vip_locked, and the rest default it to
     * credit_insufficient.
     */
    fun createVipDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        category: String? = DEFAULT_ENTRY, module: String? = null,
        action: String? = null, label: String? = "vip_locked", mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints, category, module, action, label, mask
    )

    fun createVipTipsDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, source: String? = null,
        function: String? = null, status: String? = "vip_locked", mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints, entryPage, source, function, status, mask
    )

    fun createVipTipDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = "vip_locked", mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )

    fun createTipsDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )

    fun createPurchaseDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )

    fun createProDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )

    fun newDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        entryPage: String? = DEFAULT_ENTRY, functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )

    fun newInstance(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = NO_POINT_COUNT, showPoints: Boolean = false,
        pageType: String? = DEFAULT_ENTRY, feature: String? = null,
        action: String? = null, reason: String? = DEFAULT_REASON, mask: Int = 0,
    ): BuyJustDialog = build(
        title, leftText, rightText, points, showPoints, pageType, feature, action, reason, mask
    )

    /**
     * The arguments go to build in order, so category becomes the entry page and from the trigger
     * reason.
     */
    fun newInstance(
        category: String,
        functionType: String,
        operation: String,
        from: String,
    ): BuyJustDialog = build(
        null, null, null, NO_POINT_COUNT, false, category, functionType, operation, from, 0
    )

    /** A null title keeps the default "not enough points" text, as for 19105 (credits). */
    fun createBuyDialog(
        title: String? = null,
        eventCategory: String = DEFAULT_ENTRY,
        eventFunction: String,
        userAction: String,
        errorCode: String = DEFAULT_REASON,
    ): BuyJustDialog = build(
        title, null, null, NO_POINT_COUNT, false, eventCategory, eventFunction, userAction, errorCode, 0
    )

    /**
     * Reads the JSON that a LiveDataStore saved under [path]. [token] is the random id the store
     * put in its preferences when the save finished: a file whose first line carries a different
     * id is a leftover of an unfinished save and yields null, as does a missing file or an empty
     * token. A file written without the id line (plain JSON) is returned as it is.
     */
    @JvmStatic
    fun readCached(path: String, token: String): String? {
        val file = File(path)
        // A missing path or a directory yields null before anything is read.
        if (!file.isFile) return null
        // A read failure throws and is not caught here.
        val text = file.readText(Charsets.UTF_8)
        // Only the first line is compared with the token; a file with no newline counts as one
        // long head.
        val lineEnd = text.indexOf('\n')
        val head = if (lineEnd < 0) text else text.substring(0, lineEnd)
        return when {
            // trim lets the id line end in "\r\n" or carry spaces, e.g. "abc\r" matches the token
            // "abc".
            token.isNotEmpty() && head.trim() == token ->
                if (lineEnd < 0) "" else text.substring(lineEnd + 1)
            // With no token match, a file counts as plain JSON when its first line starts with {
            // or [ after leading spaces; an id line left by an unfinished save starts with neither
            // and gives null.
            head.trimStart().startsWith("{") || head.trimStart().startsWith("[") -> text
            else -> null
        }
    }
}

// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into the app.events.PrivacyUtils object, moved out verbatim: the
// carrier one-key-login SDK's key derivation and AES helpers (deriveKey, shiftBytes, decryptAes,
// xorBytes) and its authorization-page layout and protocol-text builders (applyViewLayout,
// buildProtocolText), kotlin/coroutines helpers (concatLongArrays, objectsEqual, hashLong and the
// CoroutineElement fold/get/minus/plus extensions), a process-name reader (getProcessName), the
// Facebook SDK's app-event persistence (BatchDeleteResult.logEvent, persistEvents,
// validateIdentifier) and the zoomimage transform arithmetic (FontValue.combineTransform,
// concatTransform). No app file calls any of them (app callers use openProtocolPage,
// bindRetentionMessage and updateVisibility, which stay). FontValue.transformToString (zoomimage
// transform formatting, called only from UnusedKinds files) was moved here too, with its imports
// app.track.TrackInfoBuilder, app.transform.FontValue, app.transform.OriginFormat and
// app.transform.ScaleValues.
// Imports removed from PrivacyUtils.kt with them:
//   import android.app.ActivityManager
//   import android.app.Application
//   import android.os.Build
//   import android.os.Process
//   import android.text.TextUtils
//   import android.view.Gravity
//   import android.view.ViewGroup
//   import android.widget.RelativeLayout
//   import app.analytics.AnalyticsException
//   import app.auth2.CryptoUtil
//   import app.auth2.SdkUtils
//   import app.callback4.ProtocolSpan
//   import app.checks.ArgumentChecker
//   import app.context.CoroutineContinuation
//   import app.context.CoroutineElement
//   import app.context.CoroutineKey
//   import app.context.EmptyCoroutineContinuation
//   import app.encoding.ByteEncoder
//   import crashguard.SafeCallGuard
//   import app.lambda.ContextFoldOperation
//   import app.transform.DurationValue
//   import app.transform.OffsetValues
//   import app.transform.OriginValue
//   import java.io.FileInputStream
//   import java.io.IOException
//   import java.security.InvalidAlgorithmParameterException
//   import java.security.InvalidKeyException
//   import java.security.NoSuchAlgorithmException
//   import java.security.spec.InvalidKeySpecException
//   import java.util.Locale
//   import java.util.regex.Pattern
//   import javax.crypto.BadPaddingException
//   import javax.crypto.Cipher
//   import javax.crypto.IllegalBlockSizeException
//   import javax.crypto.NoSuchPaddingException
//   import javax.crypto.SecretKeyFactory
//   import javax.crypto.spec.IvParameterSpec
//   import javax.crypto.spec.PBEKeySpec
//   import javax.crypto.spec.SecretKeySpec
package app.events

// --- from line 85 (deriveKey) ---
  @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
  fun deriveKey(
    first: ByteArray, second: ByteArray, third: ByteArray, iterationCount: Int, salt: ByteArray
  ): SecretKeySpec {
    // All three parts must be exactly 16 bytes, because xorBytes requires equal lengths and the
    // mixing works byte by byte.
    if (first.size != 16 || second.size != 16 || third.size != 16) {
      // The size check runs before first is shifted, so the caller's array is left unchanged when
      // the check fails.
      throw java.lang.IllegalArgumentException("invalid data for generating the key.")
    }
    // This shifts `first` in place, so the caller's array is changed. A negative amount shifts
    // left, here by 4 bits per byte.
    shiftBytes(first, -4)
    val xorFirstSecond = xorBytes(first, second)
    // xorBytes returns a new array, so this right shift by 6 touches only the intermediate result,
    // not `second`.
    shiftBytes(xorFirstSecond, 6)
    // For each byte the seed is ((first shl 4) xor second) shr 6, then xor third. For bytes 0x13,
    // 0x05 and 0x0A this gives 0x30, then 0x35, then 0x00, then 0x0A.
    val seedBytes = xorBytes(xorFirstSecond, third)
    // PBEKeySpec takes a char array, so the mixed bytes are turned into text before key
    // derivation.
    val encodedSeed: String = ByteEncoder.encode(seedBytes)
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    // The key length is 128 bits, which gives a 16-byte AES key. The same salt and iteration count
    // must be used to get the same key again.
    val spec = PBEKeySpec(encodedSeed.toCharArray(), salt, iterationCount, 128)
    val secretKey = factory.generateSecret(spec)
    // The 16 derived bytes are wrapped again and labelled as an AES key, which is the form the AES
    // Cipher in decryptAes takes.
    return SecretKeySpec(secretKey.encoded, "AES")
  }
// --- from line 131 (applyViewLayout) ---
  /**
   * 设置控件尺寸、距离屏幕左、上、右、下的距离，可根据UI设计情况动态调节
   *
   * @param view 当前控件或View
   * @param top 上
   * @param bottom 下
   * @param left 左
   */
  fun applyViewLayout(
    context: Context, view: View, top: Float, bottom: Float, left: Float, config: BindingUIConfig?
  ) {
    // The view must already have layout params. Without them, layoutParams is null and the width
    // assignment below throws.
    val layoutParams = view.layoutParams
    // -2 is WRAP_CONTENT, used for both the width and the height.
    layoutParams.width = -2
    layoutParams.height = -2
    // The copy is made after width and height are set, so it carries WRAP_CONTENT.
    val layoutParams2 = ViewGroup.MarginLayoutParams(layoutParams)
    // This converts dp to pixels with rounding. For example, 10 dp at density 2.75 gives (27.5 +
    // 0.5).toInt() = 28.
    val dis1 = (top * context.resources.displayMetrics.density + 0.5f).toInt()
    val dis2 = (bottom * context.resources.displayMetrics.density + 0.5f).toInt()
    val dis3 = (left * context.resources.displayMetrics.density + 0.5f).toInt()
    // -1 is a marker meaning "not set". With no top value the view is placed from the bottom
    // margin, and with no left value fixed side margins of 40 and 60 dp are used.
    if (left.toDouble() == -1.0 && top == -1.0f) {
      // left is compared as a Double and top as a Float. -1f widens exactly to -1.0, so both tests
      // match the same marker. Any other value, negatives included, is used as a real distance.
      layoutParams2.setMargins(0, 0, 0, dis2)
    } else if (left.toDouble() != -1.0 && top == -1.0f) {
      layoutParams2.setMargins(dis3, 0, 0, dis2)
    } else if (left.toDouble() == -1.0 && top != -1.0f) {
      layoutParams2.setMargins(0, dis1, 0, 0)
    } else if (left.toDouble() != -1.0 && top != -1.0f) {
      layoutParams2.setMargins(dis3, dis1, 0, 0)
    }
    // Building RelativeLayout params from the margin params keeps the margins set above. The
    // view's own parent must be a RelativeLayout for these rules to apply.
    val layoutParams3 = RelativeLayout.LayoutParams(layoutParams2)
    // num starts as ALIGN_PARENT_BOTTOM and switches to ALIGN_PARENT_TOP only in the branches
    // where top is set.
    var num = RelativeLayout.ALIGN_PARENT_BOTTOM
    if (left.toDouble() == -1.0 && top == -1.0f) {
      layoutParams3.leftMargin = SdkUtils.dpToPx(context, 40.0f)
      layoutParams3.rightMargin = SdkUtils.dpToPx(context, 60.0f)
      layoutParams3.addRule(num)
      layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL)
    } else if (left.toDouble() != -1.0 && top == -1.0f) {
      // An explicit left value is used as both the left and the right margin, so the view stays
      // symmetric.
      layoutParams3.leftMargin = SdkUtils.dpToPx(context, left)
      layoutParams3.rightMargin = SdkUtils.dpToPx(context, left)
      layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
      // A null config behaves like a non-centered one, so the view aligns to the parent's left.
      if (config == null || !config.centered) {
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
      } else {
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL)
      }
    } else {
      num = RelativeLayout.ALIGN_PARENT_TOP
      if (left.toDouble() == -1.0 && top != -1.0f) {
        layoutParams3.leftMargin = SdkUtils.dpToPx(context, 40.0f)
        layoutParams3.rightMargin = SdkUtils.dpToPx(context, 60.0f)
        layoutParams3.addRule(num)
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL)
      } else if (left.toDouble() != -1.0 && top != -1.0f) {
        layoutParams3.leftMargin = SdkUtils.dpToPx(context, left)
        layoutParams3.rightMargin = SdkUtils.dpToPx(context, left)
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        if (config == null || !config.centered) {
          layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        } else {
          layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
      }
    }
    // Assigning the params back, rather than only editing their fields, is what makes the view lay
    // itself out again.
    view.layoutParams = layoutParams3
  }
// --- from line 204 (buildProtocolText) ---
  /**
   * 设置自定义隐私条款
   */
  fun buildProtocolText(
    config: BindingUIConfig,
    context: Context,
    textView: TextView,
    name1: String,
    name2: String,
    name3: String,
    url1: String,
    url2: String,
    url3: String,
    color: Int,
    defaultColor: Int,
    view: View,
    topDp: Int,
    bottomDp: Int,
    leftDp: Int,
    logSuffix: String,
  ) {
    try {
      var agreeText: String = config.agreeText
      var first: String = config.primaryPrefix
      var sep1: String = config.secondaryPrefix
      var sep2: String = config.tertiaryPrefix
      var suffix: String = config.suffixText
      // The defaults are used only when every one of the five connective texts is empty. If any
      // one is set, the config values are kept as they are.
      if (SdkUtils.isEmpty(agreeText) && SdkUtils.isEmpty(first) && SdkUtils.isEmpty(sep1) && SdkUtils.isEmpty(
          sep2
        ) && SdkUtils.isEmpty(suffix)
      ) {
        // 【和】【、】【、】【并授权】描述【的《APP隐私政策一》《APP隐私政策二》《APP隐私政策三》】获取本机号码】
        val innerSep1 = "、"
        first = "和"
        agreeText = "同意"
        sep2 = innerSep1
        sep1 = "、"
        val sep: String = "、"
        // The default suffix embeds the app name from CryptoUtil.
        suffix = "并授权" + CryptoUtil.getAppName(context) + "获取本机号码"
        sep2 = sep
      }

      // These fields are stored for openProtocolPage, which the spans call later. They must be set
      // before any span can be clicked.
      appContext = context
      this.config = config
      this.logSuffix = logSuffix

      // result stays empty. It is the value used for any link that is not shown.
      var result = ""
      // linkFirst decides whether the configured link names come before or after the custom name1.
      // The connective text moves with each link, going before the link in one order and after it
      // in the other.
      if (!config.linkFirst) {
        val builder = StringBuilder()
        // A link name that fails the isValid check gives an empty string, so it adds nothing to
        // protocolText and no span is set for it.
        primaryLinkText = if (SdkUtils.isValid(config.primaryLinkName())) {
          builder.append(first).append("\u300a").append(config.primaryLinkName()).append("\u300b")
            .toString()
        } else {
          result
        }

        secondaryLinkText = if (SdkUtils.isValid(config.secondaryLinkName())) {
          StringBuilder().append(sep1).append("\u300a").append(config.secondaryLinkName())
            .append("\u300b").toString()
        } else {
          result
        }

        // This test always uses null, so the third link text takes the else branch.
        tertiaryLinkText = if (SdkUtils.isValid(null)) {
          StringBuilder().append(sep2).append("\u300anull\u300b")
            .toString()
        } else {
          result
        }

        // The spans below search for name2 and name3, so these must equal primaryLinkName and
        // secondaryLinkName. If a name is not found, indexOf gives -1 and the start becomes -2.
        // setSpan then throws, and the catch swallows it, so the text view is left without the new
        // text.
        protocolText = StringBuilder().append(agreeText).append("\u300a").append(name1).append("\u300b").append(primaryLinkText).append(secondaryLinkText).append(
          tertiaryLinkText
        ).append(suffix).toString()
      } else {
        val builder = StringBuilder()
        primaryLinkText = if (SdkUtils.isValid(config.primaryLinkName())) {
          builder.append("\u300a").append(config.primaryLinkName()).append("\u300b").append(first)
            .toString()
        } else {
          result
        }

        secondaryLinkText = if (SdkUtils.isValid(config.secondaryLinkName())) {
          StringBuilder().append("\u300a").append(config.secondaryLinkName()).append("\u300b")
            .append(sep1).toString()
        } else {
          result
        }

        tertiaryLinkText = if (SdkUtils.isValid(null)) {
          StringBuilder().append("\u300anull\u300b").append(sep2)
            .toString()
        } else {
          result
        }

        // In this order the text reads agreeText《primary》first《secondary》sep1, then 《name1》 and
        // the suffix. Here name1 comes last.
        protocolText = StringBuilder().append(agreeText).append(primaryLinkText).append(secondaryLinkText).append(
          tertiaryLinkText
        ).append("\u300a").append(name1).append("\u300b").append(suffix).toString()
      }

      protocolBuilder = SpannableStringBuilder()
      protocolBuilder.append(protocolText)
      val privacySpan0 = ProtocolSpan(url1, name1, config, color)
      val protocolSpan1 = ProtocolSpan(config, name2, url2, color, 1)
      val protocolSpan2 = ProtocolSpan(config, name3, url3, color, 2)

      val span3 = LinkClickSpan(config, color, 1)

      // In link-first order name2 comes before name1 in the text, so name2 is located first. name1
      // is then searched from after whichever link came last.
      if (config.linkFirst && primaryLinkText != null && primaryLinkText!!.isNotEmpty()) {
        // Each name sits between 《 and 》, so the span starts one character before the name and
        // covers name.length + 2 characters. For a name of length 4 at index 10, the span is
        // 9..15.
        val index1 = protocolText.indexOf(name2) - 1
        // The flag value 33 is SPAN_EXCLUSIVE_EXCLUSIVE together with SPAN_POINT_MARK_MASK bits,
        // as Android defines them.
        protocolBuilder.setSpan(protocolSpan1, index1, index1 + name2.length + 1 + 1, 33)
        val index2 = if (secondaryLinkText != null && secondaryLinkText!!.length > 0) {
          // The search starts after the previous match, so a name that repeats text already used
          // is not matched at the earlier position.
          val index3 = protocolText.indexOf(name3, name2.length + index1) - 1
          protocolBuilder.setSpan(protocolSpan2, index3, index3 + name3.length + 1 + 1, 33)
          if (tertiaryLinkText != null && tertiaryLinkText!!.isNotEmpty()) {
            // the third link has no name to look up
            throw NullPointerException()
          }
          val index4 = protocolText.indexOf(name1, name3.length + index3) - 1
          index4
        } else {
          val index3 = protocolText.indexOf(name1, index1 + name2.length) - 1
          index3
        }
        protocolBuilder.setSpan(privacySpan0, index2, index2 + name1.length + 1 + 1, 33)
      } else {
        // When the links do not come first, the custom protocol name1 comes first in the text, so
        // it is located before the link names.
        val i8 = protocolText.indexOf(name1) - 1
        protocolBuilder.setSpan(privacySpan0, i8, i8 + name1.length + 1 + 1, 33)
        // When the primary link is absent, endIndex stays 0, so the secondary search starts at
        // name2.length, near the start of the text.
        var endIndex = 0
        var startIndex = 0
        if (primaryLinkText != null && primaryLinkText!!.isNotEmpty()) {
          endIndex = protocolText.indexOf(name2, name1.length + i8) - 1
          protocolBuilder.setSpan(protocolSpan1, endIndex, endIndex + name2.length + 1 + 1, 33)
        }
        if (secondaryLinkText != null && secondaryLinkText!!.isNotEmpty()) {
          startIndex = protocolText.indexOf(name3, name2.length + endIndex) - 1
          protocolBuilder.setSpan(protocolSpan2, startIndex, startIndex + name3.length + 1 + 1, 33)
        }
        if (tertiaryLinkText != null && tertiaryLinkText!!.isNotEmpty()) {
          // the third link has no name to look up
          throw NullPointerException()
        }
      }

      // The layout is applied only after every span was placed without throwing.
      applyViewLayout(
        context,
        view,
        topDp.toFloat(),
        bottomDp.toFloat(),
        leftDp.toFloat(),
        config
      ) //设置控件尺寸、距离屏幕左、上、右、下的距离，可根据UI设计情况动态调节

      // LinkMovementMethod is what makes the clickable spans respond to taps. The transparent
      // highlight stops a colored box from showing on press.
      textView.movementMethod = LinkMovementMethod.getInstance()
      // defaultColor applies to the text outside the spans.
      textView.setTextColor(defaultColor)
      textView.highlightColor = Color.TRANSPARENT
      // alignLeft chooses left gravity. Otherwise the text is centered.
      if (config.alignLeft) {
        textView.setGravity(Gravity.LEFT)
      } else {
        textView.setGravity(Gravity.CENTER)
      }
      textView.text = protocolBuilder
      return
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      protocolBuilder.clear()
      protocolBuilder.clearSpans()
    }
  }
// --- from line 397 (shiftBytes) ---
  /**
   * Each byte is shifted on its own, and bits pushed past the byte are dropped when it is cast
   * back with toByte. The right shift works on the sign-extended Int. For example, (byte)0x81 shr
   * 6 gives -2, which is 0xFE.
   */
  fun shiftBytes(data: ByteArray, shiftAmount: Int) {
    // An amount of zero takes the right-shift branch and leaves every byte as it was.
    if (shiftAmount < 0) {
      var i = 0
      while (i < data.size) {
        // Int shl uses the shift count mod 32, so an amount of -32 shifts by 0 and leaves the
        // bytes as they were. Shifts of 8 to 31 clear each byte.
        data[i] = (data[i].toInt() shl -shiftAmount).toByte()
        ++i
      }
      return
    }
    var j = 0
    while (j < data.size) {
      // A right shift of 8 or more leaves only the sign, so negative bytes become -1 and the
      // others become 0.
      data[j] = (data[j].toInt() shr shiftAmount).toByte()
      ++j
    }
  }
// --- from line 418 (decryptAes) ---
  @Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class,
  )
  /**
   * The leading byte is never read, so its value does not change the result.
   */
  fun decryptAes(key: SecretKeySpec?, cipherText: ByteArray): ByteArray {
    // cipherText is a non-null ByteArray by type, so only key needs this check.
    if (key == null) {
      throw NullPointerException("key or cipherText must not be null.")
    } else {
      // The first byte is skipped, so the layout is one leading byte, then a 16-byte IV in bytes 1
      // to 16, then the ciphertext from byte 17 on. Input shorter than 17 bytes fails in
      // copyOfRange.
      val iv = cipherText.copyOfRange(1, 17)
      // With PKCS5Padding the ciphertext part must be a multiple of 16 bytes, or
      // IllegalBlockSizeException is thrown. The plaintext is 1 to 16 bytes shorter, so 32
      // ciphertext bytes give 16 to 31 bytes. A wrong key usually ends in BadPaddingException.
      val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
      // Mode 2 is Cipher.DECRYPT_MODE.
      cipher.init(2, key, IvParameterSpec(iv))
      // The ciphertext offset is iv.size + 1, which steps past the leading byte and the IV. For a
      // 49-byte input this decrypts bytes 17..48, 32 bytes in all.
      return cipher.doFinal(cipherText, iv.size + 1, cipherText.size - iv.size - 1)
    }
  }
// --- from line 443 (xorBytes) ---
  /**
   * Returns a new array and leaves both inputs untouched. Arrays of different lengths are
   * rejected.
   */
  fun xorBytes(left: ByteArray, right: ByteArray): ByteArray {
    require(left.size == right.size) { "left and right must be the same length." }
    // Equal lengths of zero pass the check and give an empty array. For example, 0x35 xor 0x0A
    // gives 0x3F.
    val result = ByteArray(left.size)
    for (index in left.indices) {
      result[index] = (left[index].toInt() xor right[index].toInt()).toByte()
    }
    return result
  }
// --- from line 526 (concatLongArrays) ---
  /**
   * Concatenates a series of [long] arrays.
   *
   * @param arrays the arrays to concatenate.
   * @return the concatenated result.
   */
  fun concatLongArrays(vararg arrays: LongArray): LongArray {
    var totalLength = 0L
    for (array in arrays) {
      totalLength += array.size.toLong()
    }
    // The total is summed as a Long and then checked after narrowing, so an element count too
    // large for an Int is rejected instead of wrapping around.
    val size = totalLength.toInt()
    ArgumentChecker.checkArgument(
      totalLength,
      "the total number of elements (%s) in the arrays must fit in an int",
      totalLength == size.toLong(),
    )
    val result = LongArray(size)

    var offset = 0
    for (array in arrays) {
      java.lang.System.arraycopy(array, 0, result, offset, array.size)
      offset += array.size
    }
    return result
  }
// --- from line 555 (objectsEqual) ---
  /**
   * Returns true if a and b are equal.
   */
  fun objectsEqual(a: Any?, b: Any?): Boolean {
    return if (a == null) {
      b == null
    } else {
      a == b
    }
  }
// --- from line 570 (hashLong) ---
  /**
   * Returns the hash code of a long value.
   *
   * @param value the input value
   * @return the hash code
   */
  fun hashLong(value: Long): Int {
    // The high 32 bits are folded into the low 32 bits, so that values differing only in their
    // upper half give different hashes.
    return (value xor (value ushr 32)).toInt()
  }
// --- from line 582 (CoroutineElement.foldElement) ---
  fun CoroutineElement.foldElement(
    initial: Any?,
    operation: (Any?, CoroutineElement) -> Any?,
  ): Any? = operation(initial, this)
// --- from line 587 (CoroutineElement.getContextElement) ---
  fun CoroutineElement.getContextElement(key: CoroutineKey): CoroutineElement? =
    if (this.key == key) this else null
// --- from line 590 (CoroutineElement.minusContextKey) ---
  fun CoroutineElement.minusContextKey(key: CoroutineKey): CoroutineContinuation =
    if (this.key == key) EmptyCoroutineContinuation else this
// --- from line 593 (CoroutineElement.plusContext) ---
  /**
   * An empty context adds nothing. Otherwise the other context is folded with this element as the
   * starting value.
   */
  fun CoroutineElement.plusContext(context: CoroutineContinuation): CoroutineContinuation =
    if (context === EmptyCoroutineContinuation) this
    else context.fold(this, ContextFoldOperation(5)) as CoroutineContinuation
// --- from line 601 (getProcessName) ---
  // Tries the framework API, then /proc/<pid>/cmdline, then the running process list.
  fun getProcessName(context: Context?): String? {
    // A cached name is returned straight away, so later calls make no system or file lookups.
    if (!TextUtils.isEmpty(cachedProcessName)) {
      // Only non-empty names are ever cached. While the cache is null or empty, every call repeats
      // the lookups.
      return cachedProcessName
    }
    var processName: String? = null
    // Application.getProcessName exists only from API 28 on.
    if (Build.VERSION.SDK_INT >= 28) {
      processName = Application.getProcessName()
    }
    if (!TextUtils.isEmpty(processName)) {
      cachedProcessName = processName
      return processName
    }
    val file = "/proc/${Process.myPid()}/cmdline"

    val buffer = ByteArray(1024)
    var bytesRead: Int
    var inputStream: FileInputStream? = null
    try {
      inputStream = FileInputStream(file)
      // Only one read is made. A read of -1 at end of file fails the bytesRead > 0 test, the same
      // as 0 does.
      bytesRead = inputStream.read(buffer)
    } catch (e: java.lang.Exception) {
      // Any failure to open or read counts as zero bytes, so the next lookup is tried.
      bytesRead = 0
    } finally {
      try {
        // A failure to close is only printed. bytesRead has already been stored.
        inputStream?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    processName = if (bytesRead > 0) {
      // cmdline ends in NUL bytes. Trimming every character up to a space removes them together
      // with any whitespace. Only the first 1024 bytes are read.
      String(buffer, 0, bytesRead).trim { it <= ' ' }
    } else {
      null
    }
    if (!TextUtils.isEmpty(processName)) {
      cachedProcessName = processName
      return processName
    }
    processName = null
    // This is the last fallback and needs a context. Without one, the result can be null.
    if (context != null) {
      val myPid = Process.myPid()
      // The cast is to a nullable type, so a missing service gives null instead of throwing.
      val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
      val runningAppProcesses = am?.runningAppProcesses
      if (runningAppProcesses != null) {
        for (runningAppProcessInfo in runningAppProcesses) {
          // Null entries are skipped, and the first process with a matching pid wins.
          if (runningAppProcessInfo != null && runningAppProcessInfo.pid == myPid) {
            processName = runningAppProcessInfo.processName
            break
          }
        }
      }
    }
    if (!TextUtils.isEmpty(processName)) {
      cachedProcessName = processName
      return processName
    }
    // All three lookups failed, so the cached value is returned as it stands. It may be null or
    // empty.
    return cachedProcessName
  }
// --- from line 666 (BatchDeleteResult.logEvent) ---
  /**
   * Synchronized, so that concurrent read-modify-write cycles on the persisted event store do not
   * overwrite each other.
   */
  @Synchronized
  fun BatchDeleteResult.logEvent(batchResult: BatchTaskResult) {
    // Nothing is done once SafeCallGuard has marked this class as crashing. Errors are handed to
    // the guard instead of being thrown.
    if (SafeCallGuard.isCrashing(PrivacyUtils::class.java)) return

    try {
      val eventHandler = EventStore.readPersistedEvents()
      eventHandler.addEvents(this, batchResult.events())

      // The store is saved only after addEvents returns. If addEvents throws, nothing is written.
      EventStore.savePersistedEvents(eventHandler)
    } catch (throwable: Throwable) {
      // Any Throwable, Errors included, goes to SafeCallGuard instead of being rethrown here.
      SafeCallGuard.handleThrowable(throwable, PrivacyUtils::class.java)
    }
  }
// --- from line 686 (persistEvents) ---
  @Synchronized
  fun persistEvents(eventsToPersist: EventMap) {
    // This and logEvent are both @Synchronized members of the same object, so their
    // read-modify-write cycles on the store never interleave.
    if (SafeCallGuard.isCrashing(PrivacyUtils::class.java)) return

    try {
      val eventHandler = EventStore.readPersistedEvents()

      // Every key must have a result. A missing one aborts the whole batch before anything is
      // saved.
      for (key in eventsToPersist.keys()) {
        val batchTaskResult = eventsToPersist.getResult(key)
          ?: throw IllegalStateException("Required value was null.")
        eventHandler.addEvents(key, batchTaskResult.events())
      }

      EventStore.savePersistedEvents(eventHandler)
    } catch (throwable: Throwable) {
      SafeCallGuard.handleThrowable(throwable, PrivacyUtils::class.java)
    }
  }
// --- from line 707 (FontValue.combineTransform) ---
  fun FontValue.combineTransform(other: FontValue): FontValue {
    val originA = scaleOrigin
    val originB = other.scaleOrigin
    val scaleA = scale
    val scaleB = other.scale
    // Scales can only be combined around one origin, unless one side has an empty scale, in which
    // case the origin does not matter.
    require(
      (OriginValue.isEqual(originA, originB) || (DurationValue.isEqual(scaleA, ScaleValues.empty()) ||
        DurationValue.isEqual(scaleB, ScaleValues.empty())))
    ) { "When both this and other TransformCompat's scale are not empty, their scaleOrigin must be the same: this.scaleOrigin=${OriginValue.asString(originA)}, other.scaleOrigin=${OriginValue.asString(originB)}" }
    val rotationOriginA = rotationOrigin
    val rotationOriginB = other.rotationOrigin
    val rotationA = rotation
    val rotationB = other.rotation
    // The comparison with 0f is exact. -0f counts as no rotation, but any tiny non-zero rotation
    // still needs matching origins.
    require(
      (OriginValue.isEqual(rotationOriginA, rotationOriginB) || ((rotationA == 0.0f) || (rotationB == 0.0f)))
    ) { "When both this and other TransformCompat's rotation are not zero, their rotationOrigin must be the same: this.rotationOrigin=${OriginValue.asString(rotationOriginA)}, other.rotationOrigin=${OriginValue.asString(rotationOriginB)}" }

    // When the origins differ and other has no scale, this side's scale origin is kept. Otherwise
    // other's origin wins.
    val finalScaleOrigin =
      if (!OriginValue.isEqual(originA, originB) && DurationValue.isEqual(scaleB, ScaleValues.empty())) originA else originB
    // The rotation origin follows the opposite rule to the scale origin. This side's origin is
    // kept unless the origins differ and other's rotation is non-zero.
    val finalRotationOrigin =
      if (!OriginValue.isEqual(rotationOriginA, rotationOriginB) && (rotationB != 0.0f)) rotationOriginB else rotationOriginA

    // Scales multiply per axis, so x scales of 2 and 1.5 give 3.
    val combinedScaleX = DurationValue.scaleX(scaleA) * DurationValue.scaleX(scaleB)
    val combinedScaleY = DurationValue.scaleY(scaleA) * DurationValue.scaleY(scaleB)
    val combinedScale = ScaleValues.of(combinedScaleX, combinedScaleY)

    // This side's translation is scaled by other's scale before other's translation is added,
    // which applies this transform first and then other.
    val scaledTranslationA = TrackInfoBuilder.times(translation, scaleB)
    val addedTranslation = OffsetValues.plus(scaledTranslationA, other.translation)

    // Rotations add with no wrap-around, so 270 and 180 give 450, not 90.
    val combinedRotation = rotationA + rotationB

    return FontValue(
      scale = combinedScale,
      translation = addedTranslation,
      rotation = combinedRotation,
      scaleOrigin = finalScaleOrigin,
      rotationOrigin = finalRotationOrigin,
    )
  }
// --- from line 753 (FontValue.concatTransform) ---
  fun FontValue.concatTransform(other: FontValue): FontValue {
    val originA = scaleOrigin
    val originB = other.scaleOrigin
    val scaleA = scale
    val scaleB = other.scale
    require(
      (OriginValue.isEqual(originA, originB) || (DurationValue.isEqual(scaleA, ScaleValues.empty()) ||
        DurationValue.isEqual(scaleB, ScaleValues.empty())))
    ) { "When both this and other TransformCompat's scale are not empty, their scaleOrigin must be the same: this.scaleOrigin=${OriginValue.asString(originA)}, other.scaleOrigin=${OriginValue.asString(originB)}" }
    val rotationOriginA = rotationOrigin
    val rotationOriginB = other.rotationOrigin

    val rotationA = rotation
    val rotationB = other.rotation
    require(
      (OriginValue.isEqual(rotationOriginA, rotationOriginB) || ((rotationA == 0.0f) || (rotationB == 0.0f)))
    ) { "When both this and other TransformCompat's rotation are not zero, their rotationOrigin must be the same: this.rotationOrigin=${OriginValue.asString(rotationOriginA)}, other.rotationOrigin=${OriginValue.asString(rotationOriginB)}" }

    val finalScaleOrigin =
      if (!OriginValue.isEqual(originA, originB) && DurationValue.isEqual(scaleB, ScaleValues.empty())) originA else originB
    // The origins are chosen by the same rules as in combineTransform.
    val finalRotationOrigin = if (!OriginValue.isEqual(rotationOriginA, rotationOriginB) && rotationB!=0f) rotationOriginB else rotationOriginA

    // This is the inverse of combineTransform: scales divide and rotations subtract. A scale
    // component of zero in other gives an infinite or NaN result.
    val combinedScaleX = DurationValue.scaleX(scaleA) / DurationValue.scaleX(scaleB)
    // For example, a y scale of 6 in this and 2 in other gives 3.
    val combinedScaleY = DurationValue.scaleY(scaleA) / DurationValue.scaleY(scaleB)
    val combinedScale = ScaleValues.of(combinedScaleX, combinedScaleY)

    // Unlike combineTransform, other's translation is scaled by the divided scale and then
    // subtracted from this side's translation.
    val scaledTranslationB = TrackInfoBuilder.times(other.translation, combinedScale)
    val addedTranslation = OffsetValues.minus(translation, scaledTranslationB)

    // Rotations subtract with no wrap-around, so 90 minus 180 gives -90.
    val combinedRotation = rotationA - rotationB

    return FontValue(
      scale = combinedScale,
      translation = addedTranslation,
      rotation = combinedRotation,
      scaleOrigin = finalScaleOrigin,
      rotationOrigin = finalRotationOrigin,
    )
  }
// --- from line 799 (validateIdentifier) ---
  /**
   * Checks that the passed string is a valid identifier for event and parameter names and
   * throws if it is not.
   */
  fun validateIdentifier(identifier: String) {
    // Names must be 1 to 40 characters. An empty string is rejected here, before the pattern is
    // checked.
    if (identifier.isEmpty() || identifier.length > 40) {
      // A 40-character name passes this check. 41 characters is the first length rejected.
      throw AnalyticsException(
        java.lang.String.format(
          Locale.ROOT,
          "Identifier '%s' must be less than %d characters",
          identifier,
          40
        )
      )
    }

    // The first character must be alphanumeric or an underscore. After that, spaces and hyphens
    // are also allowed.
    val validNameStart = "^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$"
    // The first class has no space or hyphen, so " a" and "-a" fail while "a b-c" passes. The
    // classes are ASCII only, so a name such as "é" fails.
    val pattern = Pattern.compile(validNameStart)
    // Valid names are cached, so later checks of the same name skip the regex. The lock guards the
    // shared set.
    synchronized(EventNameCache.validNames) {
      // Only names that passed are cached. A rejected name is checked again on every call.
      if (!EventNameCache.validNames.contains(identifier)) {
        val matcher = pattern.matcher(identifier)
        if (matcher.matches()) {
          EventNameCache.validNames.add(identifier)
        } else {
          // The length check has already passed, so a name that reaches this point failed only the
          // character rules.
          throw AnalyticsException(
            java.lang.String.format(
              "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
              identifier,
            )
          )
        }
      }
    }
  }

// --- from PrivacyUtils (object member) ---
  fun FontValue.transformToString(): String {
    // The result has five comma-separated fields inside parentheses: scale, translation, rotation,
    // scaleOrigin and rotationOrigin. rotation is printed with Float's toString, for example 90.0.
    return "(" + "${ScaleValues.toShortString(scale)}," + "${TrackInfoBuilder.toShortString(translation)}," + "${rotation}," + OriginFormat.toShortString(scaleOrigin) + "," + OriginFormat.toShortString(rotationOrigin) + ")"
  }

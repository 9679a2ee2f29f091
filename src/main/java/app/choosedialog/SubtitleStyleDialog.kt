/*
 * Lets the user edit subtitle style in a bottom dialog, writing each choice into the shared
 * RequestTVCreateTask and mirroring it on the tvSettingShow preview. initView sizes the preview
 * for the video aspect and fills the color and stroke-width lists. initViewObservable builds
 * adapters over those lists, so it needs them already filled. It then wires the controls to
 * SubtitleClickListener modes and seeds the preview from the adapters' selected positions. Typed
 * hex colors go through applyColorHex to saveColor, and editingForeColor decides whether they set
 * the text color or the stroke color.
 */
package app.choosedialog

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiStyleAdapter2
import app.aidialog.ActionHandler
import app.callbacks2.TtsBgVolumeSeekListener
import app.runnables.DeferredTask
import app.textvideo.TextVideoInfoCallback
import app.utils2.CollectionUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeDialogChooseTvSubtitlesBinding
import com.melvovan.reccloud.http.data.textvideo.RequestTVCreateTask

class SubtitleStyleDialog(
    val activity: FragmentActivity,
    var requestInfo: RequestTVCreateTask,
    val callback: TextVideoInfoCallback) : BaseBottomDialog<HomeDialogChooseTvSubtitlesBinding>(activity) {


    companion object {

        /**
         * A video_aspect equal to this value selects the landscape preview in applyVideoAspect;
         * any other value selects the vertical one.
         */
        const val UNUSED_DEFAULT = 0
    }

    /**
     * Set only in initViewObservable; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colorItemAdapter: MultiStyleAdapter2
    /**
     * Built over colorResIds rather than strokeWidths, so its selected position picks the preview
     * stroke color.
     */
    lateinit var boldItemAdapter: MultiStyleAdapter2

    /**
     * Holds the same ten resource ids as colorResIds, in a separate list, so positions match
     * between the two.
     */
    val colorItems = ArrayList<Int>()
    val colorResIds = ArrayList<Int>()
    val strokeWidths = ArrayList<Int>()
    /**
     * True sends saveColor to the text color; false sends it to the stroke color.
     */
    var editingForeColor = true
    /**
     * Stored without the leading '#', which saveColor adds when writing requestInfo.
     */
    var foreColorHex = ""
    var strokeColorHex = ""

    override fun initBinding(): HomeDialogChooseTvSubtitlesBinding = HomeDialogChooseTvSubtitlesBinding.inflate(layoutInflater)

    /**
     * Always replaces requestInfo, but resizes the preview only when rlBg's params are
     * LinearLayout.LayoutParams. Landscape uses the 308x193 dimens and vertical uses 173x370.
     */
    fun applyVideoAspect(reqInfoChange: RequestTVCreateTask) {
        requestInfo = reqInfoChange
        (binding.rlBg.layoutParams as? LinearLayout.LayoutParams)?.let {
            if (requestInfo.video_aspect == UNUSED_DEFAULT) {
                binding.rlBg.setBackgroundResource(R.mipmap.home_tv_land_bg)
                it.width = activity.resources.getDimensionPixelSize(R.dimen.dp_308)
                it.height = activity.resources.getDimensionPixelSize(R.dimen.dp_193)
            } else {
                binding.rlBg.setBackgroundResource(R.mipmap.home_tv_vertica_bg)
                it.width = activity.resources.getDimensionPixelSize(R.dimen.dp_173)
                it.height = activity.resources.getDimensionPixelSize(R.dimen.dp_370)
            }
            // The params are reassigned and a layout requested so the new size takes effect.
            binding.rlBg.layoutParams = it
            binding.rlBg.requestLayout()
        }
    }

    override fun initView() {
        // The back key and outside touches do not close the dialog, so it closes only through its
        // own controls.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        applyVideoAspect(requestInfo)
        // 设置字幕显示位置默认值
        binding.tvPositionBottom.isSelected = true

        // 可选颜色
        colorResIds.add(R.color.white)
        colorResIds.add(R.color.textLightBlackColor)
        colorResIds.add(R.color.red)
        colorResIds.add(R.color.yellow)
        colorResIds.add(R.color.yellow_two)
        colorResIds.add(R.color.green_end)
        colorResIds.add(R.color.blue_two)
        colorResIds.add(R.color.blue_three)
        colorResIds.add(R.color.poper)
        colorResIds.add(R.color.home_txt_grey)
        // Both lists receive the same order, so an adapter position indexes either list to the
        // same color.
        colorItems.addAll(colorResIds)

        // The result is [9, 0, 1, …, 9]: 11 entries, with index 0 holding 9 and index k holding
        // k−1 afterwards.
        strokeWidths.add(9)
        for (i in 0..9) {
            strokeWidths.add(i)
        }

    }

    override fun initViewObservable() {
        binding.rvBord.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.HORIZONTAL,
            false)
        // The unchecked cast works at runtime because generics are erased; the adapter sees the
        // same Int list.
        boldItemAdapter = MultiStyleAdapter2(activity, colorResIds as ArrayList<Any>, TtsBgVolumeSeekListener(this))
        binding.rvBord.adapter = boldItemAdapter

        binding.rvColor.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.HORIZONTAL,
            false)
        colorItemAdapter = MultiStyleAdapter2(activity, colorItems as ArrayList<Any>, ActionHandler(this, 13))
        binding.rvColor.adapter = colorItemAdapter

        // Each control is told apart only by its mode number, so two views given the same number
        // behave the same.
        binding.tvFontControlSizeAdd.setOnClickListener(SubtitleClickListener(this, 10))
        binding.tvFontControlSizeReduce.setOnClickListener(SubtitleClickListener(this, 1))
        binding.tvWidthControlWidthAdd.setOnClickListener(SubtitleClickListener(this, 6))
        binding.tvWidthControlWidthReduce.setOnClickListener(SubtitleClickListener(this, 7))
        binding.confirmIv.setOnClickListener(SubtitleClickListener(this, 8))
        binding.colorPickerView.setOnColorChangedListener(SubtitleColorListener(this))

        binding.colorValueLayout.setOnClickListener(SubtitleClickListener(this, 9))
        binding.llChooseBottom.setOnClickListener(SubtitleClickListener(this, 3))
        binding.llChooseCanter.setOnClickListener(SubtitleClickListener(this, 4))
        binding.llChooseTop.setOnClickListener(SubtitleClickListener(this, 5))
        binding.tvOpenControl.setOnClickListener(SubtitleClickListener(this, 0))
        binding.tvOk.setOnClickListener(SubtitleClickListener(this, 2))


        // Runs after both adapters exist, because the lines below read their selectedPosition;
        // font index 1 is the starting font.
        applyFont(1)
        // font_size is applied as raw pixels (COMPLEX_UNIT_PX), not sp.
        binding.tvSettingShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, requestInfo.font_size.toFloat())
        // A selectedPosition outside 0..9 would throw IndexOutOfBoundsException here.
        binding.tvSettingShow.setTextColor(ContextCompat.getColor(activity, colorItems[colorItemAdapter.selectedPosition]))
        binding.tvSettingShow.setStrokeColor(ContextCompat.getColor(activity, colorResIds[boldItemAdapter.selectedPosition]))

    }

    fun applyFont(index: Int) {
        val typeface = try {
            // Any failure to load the font file, including a bad path, falls back to
            // Typeface.DEFAULT.
            Typeface.createFromFile(CollectionUtils.findFontFile(index, false))
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
        binding.tvSettingShow.typeface = typeface
        // tvClose takes the font only while subtitles are disabled.
        if (!requestInfo.subtitle_enabled) {
            binding.tvClose.typeface = typeface
        }
    }

    fun applyColorHex(colorHex: String) {
        // The DeferredTask is queued before the length check, so it is posted even when the check
        // below throws.
        binding.root.post(DeferredTask(13, this, colorHex))
        // Exactly six characters are required, so "FF8800" passes and "#FF8800" throws.
        if (colorHex.length != 6) {
            throw IllegalArgumentException("Color string must be 6 characters long, including all uppercase letters.")
        }
        // Parses the text as base-16, keeps the low 24 bits and reformats it as six uppercase
        // digits, so "ff8800" becomes "FF8800" and "00000a" becomes "00000A". Non-hex characters
        // make parseInt throw NumberFormatException.
        val colorShortHex = String.format("%06X", Integer.parseInt("00$colorHex", 16) and 0xffffff)
        binding.colorValue.setText(colorShortHex)
        // saveColor reads colorValue back, so the normalized text is what gets stored.
        saveColor()
    }

    fun saveColor() {
        // 切换 字体颜色 Or 描边颜色
        if (editingForeColor) {
            // Color.parseColor throws IllegalArgumentException if the field text is not a valid
            // color.
            foreColorHex = binding.colorValue.text.toString()
            requestInfo.text_fore_color = "#$foreColorHex"
            binding.tvSettingShow.setTextColor(Color.parseColor("#$foreColorHex"))
            // Returning here leaves the stroke color untouched while the text color is being
            // edited.
            return
        }
        strokeColorHex = binding.colorValue.text.toString()
        requestInfo.stroke_color = "#$strokeColorHex"
        binding.tvSettingShow.setStrokeColor(Color.parseColor("#$strokeColorHex"))

    }

}

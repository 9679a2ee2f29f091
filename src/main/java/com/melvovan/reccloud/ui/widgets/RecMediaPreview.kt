/*
 * Plays a media URL in an ExoPlayer shown in the inflated player view and overlays caption text
 * that follows the playback position. setCaptions builds one hidden TextView per caption, and
 * renderCaptionsStyle applies the current ResponseStyleData to the caption container and to every
 * view that exists at that moment. checkCaptionEvent then fills the views with the captions active
 * at a given time. Because setCaptions replaces the views with unstyled ones, the style has to be
 * applied again after new captions are set.
 */
package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import app.ui.langchoose.ColorInputCallback
import app.ui.langchoose.VideoPlayerListener

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.PreviewCaption
import com.melvovan.reccloud.databinding.LayoutMediaPreviewBinding
import com.melvovan.reccloud.http.data.captions.ResponseStyleData

import app.font.FontUtils

class RecMediaPreview : FrameLayout {

    companion object{
        // 将毫秒格式化为 时:分:秒 或 分:秒
        fun formatTime(milliseconds: Long):String {
            // Integer division drops sub-second remainders, e.g. 3,725,999 ms gives 3725 s, i.e. 1
            // h, 2 min, 5 s and "1:02:05", while 65,000 ms gives "01:05".
            val totalSeconds = milliseconds / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                //如果视频播放时长超过一小时，需要显示小时的逻辑
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }


    private val TAG = "RecMediaPreview"

    lateinit var binding: LayoutMediaPreviewBinding
    lateinit var mExoPlayer: ExoPlayer
    private val captionViews = arrayListOf<TextView>()
    /**
     * Default style used until setCaptionsStyle is called; its colour strings follow the
     * "r,g,b,alpha" form that renderCaptionsStyle parses.
     */
    private var captionStyle =
        ResponseStyleData(2, "0,0,0,0.4", null, 9, false, "255,255,255,1", false, 0, false, 0)
    private val captions = arrayListOf<PreviewCaption>()
    private var textScale = 1.0f
    var position: Long = 0
    var duration: Long = 0
    var playing = false
    private var mediaPreviewConfig = ColorInputCallback()
    var playbackState: Int = 0
    /**
     * Basis for the default bottom offset when the style's position is 0.
     */
    private var containerHeight = 0f
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 检查播放进度的任务
     */
    private val progressRunnable = Runnable {
        // mExoPlayer is lateinit, but the constructor at the end of the chain always assigns it
        // before this can run.
        checkCaptionEvent(mExoPlayer.currentPosition)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflates the layout into this view, builds a dedicated ExoPlayer, binds it to the player
     * view and registers the listener, so each instance owns its own player.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        val playerListener = VideoPlayerListener(this)
        binding = LayoutMediaPreviewBinding.inflate(LayoutInflater.from(context), this, true)
        mExoPlayer = ExoPlayer.Builder(context).build()
        binding.styledPlayerView.player = mExoPlayer
        mExoPlayer.addListener(playerListener)
    }

    /**
     * Switches to video mode: the audio placeholder is hidden and given its default drawable while
     * the player view is shown.
     */
    fun setUp(mediaPreviewConfig: ColorInputCallback) {
        this.mediaPreviewConfig = mediaPreviewConfig
        binding.ivAudio.visibility = View.GONE
        binding.styledPlayerView.visibility = View.VISIBLE
        binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
    }

    fun setMediaUrl(url: String?) {
        // prepare starts loading the item; this method itself doesn't start playback.
        mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        mExoPlayer.prepare()
    }

    /** Once the player is ready, the cover picture stays only while no video frame is shown. */
    fun invalidatePreviewImageVisibility() {
        binding.ivCover.visibility = if (mExoPlayer.videoSize.width > 0) View.GONE else View.VISIBLE
    }

    fun setPlaybackSpeed(speed: Float) {
        mExoPlayer.setPlaybackSpeed(speed)
    }

    fun setCaptionsStyle(captionStyle: ResponseStyleData) {
        this.captionStyle = captionStyle
        renderCaptionsStyle()
    }

    fun setCaptions(captions: ArrayList<PreviewCaption>) {
        // Captions and views are rebuilt together, so captionViews always holds exactly one view
        // per caption.
        this.captions.clear()
        this.captions.addAll(captions)
        captionViews.clear()
        this.binding.llText.removeAllViews()
        for (i in 0 until this.captions.size) {
            Log.d("addCaptionsView", "addCaptionsView: $i")
            val textView = TextView(this.context).apply {
                setTextColor(Color.WHITE)
                textSize = 12.0f
                gravity = Gravity.CENTER
                visibility = View.GONE
            }
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the outer views get a 6 px margin: top on the first, bottom on the last, and
            // both when there is a single caption.
            if (i == 0) {
                lp.topMargin = 6
                if (this.captions.size == 1) {
                    lp.bottomMargin = 6
                }
            } else if (i == this.captions.size - 1) {
                lp.bottomMargin = 6
            }
            this.binding.llText.addView(textView, lp)
            captionViews.add(textView)
        }
    }

    fun renderCaptionsStyle() {
        Log.d(TAG, "renderCaptionsStyle: $captionStyle")
        // Codes 1, 4 and 7 map to start, codes 3, 6 and 9 to end, and anything else centres; the
        // result is combined with BOTTOM below.
        val alignment = when (captionStyle.alignment) {
            1 -> Gravity.START
            4 -> Gravity.START
            3 -> Gravity.END
            9 -> Gravity.END
            7 -> Gravity.START
            6 -> Gravity.END
            else -> Gravity.CENTER
        }
        val fontColor = captionStyle.font_color
        val backColor = captionStyle.backcolor
        val fontSize = captionStyle.font_size
        val fontBold = captionStyle.font_bold
        val fontItalic = captionStyle.font_italic
        val fontUnderline = captionStyle.font_underline
        var position = captionStyle.postion
        // A position of 0 means a bottom offset of 10% of containerHeight, e.g. 800 px gives 80.
        if (position == 0) {
            position = (0.1 * containerHeight).toInt()
        }
        val fontPath = captionStyle.font
        val layoutParams = binding.llText.layoutParams as LayoutParams
        // Colour strings are "r,g,b,alpha" with alpha as a fraction, e.g. "0,0,0,0.4" becomes
        // black at alpha 102; fewer than four parts or non-numeric values throw here, outside any
        // try.
        val backColorArr = backColor.split(",")
        val backgroundColor = Color.argb((backColorArr[3].toFloat()* 255f).toInt(), backColorArr[0].toInt(), backColorArr[1].toInt(), backColorArr[2].toInt())
        val backgroundBorderColor = Color.argb((backColorArr[3].toFloat()* 255f).toInt(), backColorArr[0].toInt(), backColorArr[1].toInt(), backColorArr[2].toInt())
        val gradientDrawable: GradientDrawable = try {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(backgroundColor)
                setStroke(0, backgroundBorderColor)
                cornerRadius = 8.0f
            }
        }catch (e: Exception){
            GradientDrawable()
        }
        binding.llText.background = gradientDrawable
        layoutParams.gravity = alignment or Gravity.BOTTOM
        layoutParams.bottomMargin = position
        // Any failure to resolve or load the font file falls back to the default typeface.
        val typeface = try {
            Typeface.createFromFile(FontUtils.getFontPath(fontPath, fontBold))
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
        for (textView in captionViews) {
            // Resetting the flags first clears an underline left by an earlier style;
            // anti-aliasing is then restored.
            textView.paint.flags = 0
            textView.paint.isAntiAlias = true
            val fontColorArr = fontColor.split(",")
            val fontColor = Color.argb((fontColorArr[3].toFloat()* 255f).toInt(), fontColorArr[0].toInt(), fontColorArr[1].toInt(), fontColorArr[2].toInt())
            textView.setTextColor(fontColor)
            textView.typeface = typeface
            if (fontItalic) {
                textView.setTypeface(typeface, Typeface.ITALIC)
                // One trailing space is added while italic and removed otherwise, checked first so
                // repeated calls never stack spaces.
                if (textView.text.isNotEmpty() && !textView.text.endsWith(" ")) {
                    textView.text = "${textView.text} "
                }
            } else {
                if (textView.text.isNotEmpty() && textView.text.endsWith(" ")) {
                    textView.text = textView.text.substring(0, textView.text.length - 1).toString()
                }
            }
            if (fontUnderline) {
                textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }
            // Size is in pixels, not sp, e.g. font size 18 at scale 1.0 gives 18 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * fontSize)
        }
    }

    private fun checkCaptionEvent(currentTime: Long) {
        val temp = currentTime
        // Both bounds are inclusive, so a caption ending at 2000 ms and one starting at 2000 ms
        // are both shown at 2000 ms; matches keep list order.
        val currentWords = this.captions.filter { it.start_time <= temp && it.end_time >= temp }
        val currentTexts = mutableListOf<String>()
        for (words in currentWords) {
            currentTexts.add(words.sub_text)
        }
        Log.d("addCaptionsView", "captions: $temp -- ${captions.size} --- ${captionViews.size} -- ${currentWords.size} -- $currentTexts -- ${currentTexts.size} ")
        // Text is placed only when no more captions are active than views exist. Otherwise every
        // view is cleared and hidden.
        if (currentTexts.size <= captionViews.size) {
            for (i in 0 until captionViews.size) {
                val textView = captionViews[i]
                // The i-th active text goes to the i-th view, whichever caption created that view;
                // views beyond the active count are hidden and emptied.
                if (currentTexts.size - 1 >= i) {
                    val words = currentTexts[i]
                    if (words.isNotEmpty()) {
                        textView.visibility = View.VISIBLE
                        // Runs of whitespace, including line breaks, collapse to one space.
                        textView.text = words.replace("\\s+".toRegex(), " ")
                    } else {
                        textView.visibility = View.GONE
                        textView.text = ""
                    }
                } else {
                    textView.visibility = View.GONE
                    textView.text = ""
                }
            }
        } else {
            captionViews.forEach {
                it.text = ""
                it.visibility = View.GONE
            }
        }
    }
}

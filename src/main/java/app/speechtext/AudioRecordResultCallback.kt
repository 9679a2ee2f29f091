/*
 * Routes callbacks from AudioRecordResultActivity to one handler picked by the integer type,
 * casting the payload to that handler's expected type. Types 0 and 1 control tab swiping and open
 * the editor. Types 2 to 7 come in pairs: a match position and a match count for each tab's
 * search. Each pair writes to the shared search bar only while its tab (0, 1 or 2) is current.
 * Other types react to summaries, translation state, tab changes, refreshes and playback speed,
 * and any unlisted type seeks playback.
 */
package app.speechtext

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.common.SettingManager
import app.util.PrefsStore as PreferenceStore
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ViewAlmeVoGuideBinding
import com.melvovan.reccloud.http.data.speechtext.EditInfo
import com.melvovan.reccloud.http.data.speechtext.SummaryContent
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.zhy.http.okhttp.model.State

/**
 * Callbacks of [AudioRecordResultActivity]; [type] selects which one this instance handles.
 */
class AudioRecordResultCallback(
    private val activity: AudioRecordResultActivity,
    private val type: Int
) : Function1<Any?, Unit> {
    /**
     * Each branch casts p1 unchecked, so a payload of the wrong type throws ClassCastException,
     * and a null payload throws in every branch except type 11.
     */
    override fun invoke(p1: Any?) {
        with(activity) {
            when (type) {
                0 -> {
                    val enableScrollEdit = p1 as Boolean
                    // While this is false, flContent ignores swipes, so the user cannot drag
                    // between tabs; tabs can still be changed in code, as type 11 does.
                    binding.flContent.isUserInputEnabled = enableScrollEdit
                }

                1 -> {
                    val editInfo = p1 as EditInfo
                    // Only an opening edit launches the editor. Focus is cleared and the keyboard
                    // hidden first so the search field does not keep input over it. The editor's
                    // result returns through translateActivityResult.
                    if (editInfo.isEditOpen) {
                        binding.layoutSearch.etSearch.clearFocus()
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.layoutSearch.etSearch)
                        val intent = Intent(this, STTContentEditActivity::class.java)
                        intent.putExtra("languageInfo", languageBeanCreate)
                        intent.putExtra("index", currentTab)
                        translateActivityResult.launch(intent)
                    }
                }

                2 -> {
                    if (currentTab == 1) {
                        // p1 is a zero-based match index shown one-based. With polishSearchCount
                        // 3, p1 0 shows "1" and dims tvPre, while p1 2 shows "3" and dims tvNext.
                        // A null count counts as 0, which keeps tvNext dimmed.
                        val index = (p1 as Int) + 1
                        binding.layoutSearch.tvIndex.text = index.toString()
                        binding.layoutSearch.tvPre.alpha = if (index > 1) 1f else 0.5f
                        binding.layoutSearch.tvNext.alpha = if (index >= viewModel.polishSearchCount.value ?: 0) 0.5f else 1f
                    }
                }

                3 -> {
                    val matchCount = p1 as Int
                    // The tab check keeps a search count from a tab that is not showing from
                    // overwriting the visible one.
                    if (currentTab == 1) binding.layoutSearch.tvCount.text = matchCount.toString()
                }

                4 -> {
                    if (currentTab == 0) {
                        // Same index display as type 2, bounded by summarySearchCount while tab 0
                        // is current.
                        val index = (p1 as Int) + 1
                        binding.layoutSearch.tvIndex.text = index.toString()
                        binding.layoutSearch.tvPre.alpha = if (index > 1) 1f else 0.5f
                        binding.layoutSearch.tvNext.alpha = if (index >= viewModel.summarySearchCount.value ?: 0) 0.5f else 1f
                    }
                }

                5 -> {
                    val matchCount = p1 as Int
                    if (currentTab == 0) {
                        binding.layoutSearch.tvCount.text = matchCount.toString()
                    }
                }

                6 -> {
                    if (currentTab == 2) {
                        // Same index display, bounded by sourceSearchCount while tab 2 is current.
                        val index = (p1 as Int) + 1
                        binding.layoutSearch.tvIndex.text = index.toString()
                        binding.layoutSearch.tvPre.alpha = if (index > 1) 1f else 0.5f
                        binding.layoutSearch.tvNext.alpha = if (index >= viewModel.sourceSearchCount.value ?: 0) 0.5f else 1f
                    }
                }

                7 -> {
                    val matchCount = p1 as Int
                    if (currentTab == 2) {
                        binding.layoutSearch.tvCount.text = matchCount.toString()
                    }
                }

                8 -> {
                    val shouldClose = p1 as Boolean
                    // Clicking the cancel button reuses its handler to close search, and only does
                    // so when the search bar is on screen.
                    if (shouldClose && binding.layoutSearch.root.visibility == View.VISIBLE) {
                        binding.layoutSearch.tvCancel.performClick()
                    }
                }

                9 -> {
                    val summaryList = p1 as List<*>
                    @Suppress("UNCHECKED_CAST")
                    if (AudioRecordResultActivity.summaryLength(summaryList as List<SummaryContent>) < 100) {
                        binding.ivCard.visibility = View.GONE
                        if (SettingManager.needShowGuide) {
                            uiHandler.sendMessageDelayed(uiHandler.obtainMessage().apply {
                                what = 1
                            }, 500)
                        }
                    } else {
                        // The card is only offered on the first tab, unless the selected translation type is 2
                        binding.ivCard.visibility = if (currentTab == 0 &&
                            AudioRecordResultActivity.speechTextInfo?.translation?.selected_type != 2
                        ) View.VISIBLE else View.GONE
                        // The flag defaults to true, so the guide appears on the first visible
                        // card. It is written false before inflating, so the guide never shows
                        // twice.
                        if (binding.ivCard.visibility == View.VISIBLE && PreferenceStore.instance
                                .getBoolean("OtherInfo", "isFirstOpenAlmeVoKey", true)
                        ) {
                            PreferenceStore.instance.putBoolean("OtherInfo", "isFirstOpenAlmeVoKey", false)

                            val location2 = IntArray(2)
                            // The window y of llImg becomes the guide card's top margin, lining
                            // the overlay's card up with the real one.
                            binding.llImg.getLocationInWindow(location2)
                            val yOutside = location2[1]

                            // Passing true attaches the overlay straight into rlRoot on top of the
                            // page.
                            DataBindingUtil.inflate<ViewAlmeVoGuideBinding>(
                                LayoutInflater.from(this),
                                R.layout.view_web_card_guide,
                                binding.rlRoot,
                                true
                            ).apply {
                                // Swallow clicks on the guide overlay
                                rlGuide.setOnClickListener { }
                                // Dismissing the card guide hides the overlay, then queues the
                                // other guide the same way as the short-summary path.
                                tvIKnow.setOnClickListener {
                                    root.visibility = View.GONE
                                    if (SettingManager.needShowGuide) {
                                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage().apply {
                                            what = 1
                                        }, 500)
                                    }
                                }
                                (ivCard.layoutParams as RelativeLayout.LayoutParams).apply {
                                    topMargin = yOutside
                                }
                            }
                        } else {
                            // On repeat visits the guide is queued only while the card is visible,
                            // so tabs without the card queue nothing.
                            if (SettingManager.needShowGuide && binding.ivCard.visibility == View.VISIBLE) {
                                uiHandler.sendMessageDelayed(uiHandler.obtainMessage().apply {
                                    what = 1
                                }, 500)
                            }
                        }
                    }
                }

                10 -> {
                    val taskState = p1 as State
                    // Only Success acts; other states are ignored. dismissAllowingStateLoss lets
                    // the dialog close even after state is saved. unCreateTask is cleared before
                    // requestResult runs.
                    if (taskState is State.Success) {
                        translateResultDialog?.dismissAllowingStateLoss()
                        translateResultDialog = null
                        unCreateTask = false
                        requestResult()
                        updateTranslateIcon(AudioRecordResultActivity.hasTranslation())
                    }
                }

                11 -> {
                    // The payload may be null, which leaves the tab unchanged.
                    val tabIndex = p1 as Int?
                    if (tabIndex != null) {
                        // currentTab is set before refreshSearchState so the search bar reflects
                        // the new tab. Passing false to setCurrentItem switches pages without
                        // animation.
                        currentTab = tabIndex
                        refreshSearchState()
                        binding.flContent.setCurrentItem(currentTab, false)
                    }
                }

                12 -> {
                    val needsRefresh = p1 as Boolean
                    if (needsRefresh) {
                        unCreateTask = false
                        requestResult()
                        updateTranslateIcon(AudioRecordResultActivity.hasTranslation())
                        // Same reload as a successful task, then noteState is reset to false for
                        // its observers.
                        viewModel.noteState.postValue(false)
                    }
                }
                13 -> {
                    val speedLabel = p1 as String
                    AudioRecordResultActivity.trackClick(activity, "Speed")
                    // A label such as "1.5X" becomes 1.5f. A label left non-numeric after
                    // stripping "X" throws NumberFormatException before any UI changes.
                    val speed = speedLabel.replace("X", "", false).toFloat()
                    binding.tvSpeed.text = speedLabel
                    mExoPlayer.setPlaybackSpeed(speed)
                    notePopupHelper?.dismiss()
                }

                else -> {
                    // Negative positions are ignored. The position is a milliseconds value for
                    // ExoPlayer, and toInt truncates it for the seek bar.
                    val seekPosition = p1 as Long
                    if (seekPosition >= 0) {
                        mExoPlayer.seekTo(seekPosition)
                        binding.seekBar.progress = seekPosition.toInt()
                        binding.tvNowTime.text = AudioRecordResultActivity.formatDuration(seekPosition)
                        mExoPlayer.play()
                        // The icon switches because playback has just been started.
                        binding.ivPlay.setImageResource(R.mipmap.space_add_stop_rec_w)
                    }
                }
            }
        }
    }

}

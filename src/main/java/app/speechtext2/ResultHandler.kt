/*
 * Reacts to values pushed to the speech-text fragment, choosing the branch by kind. Kinds 0 to 2
 * each get a list count for one tab. While no tab is chosen yet (currentTab -1), they keep the
 * largest count seen and its tab in resumeTab, and switch to that tab once the fragment is ready.
 * After a tab is chosen, they only show or hide the more link for the current tab. The other kinds
 * reset the list on logout, refresh the VIP and points views, or open real-time transcription with
 * the chosen language.
 */
package app.speechtext2

import android.content.Intent

import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.FragmentSpeechTextBinding
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity

import app.common.LoginManager
import app.common.VipManager

import app.history.ListIndexHolder

class ResultHandler(val fragment: SpeechTextFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                // state must be a non-null Int here, or the cast throws.
                val size = state as Int
                if (fragment.currentTab == -1) {
                    // The comparison is strictly greater, so on a tie the tab that reported first
                    // keeps resumeTab. For example, with maxListCount below 3: kind 0 reports 3
                    // and sets resumeTab 1, kind 1 then reports 5 and sets resumeTab 0, and a
                    // later kind 2 report of 4 changes nothing.
                    if (size > fragment.maxListCount) {
                        fragment.maxListCount = size
                        fragment.resumeTab = 1
                    }
                    // The switch waits on isReadyToShow, so each count report tries it again until
                    // the fragment is ready.
                    if (fragment.isReadyToShow()) {
                        fragment.switchTab(fragment.resumeTab)
                    }
                } else if (fragment.currentTab == 1) {
                    val tvMore = (fragment.binding as FragmentSpeechTextBinding).tvMore
                    // 8 is View.GONE and 0 is View.VISIBLE, so the more link is hidden when this
                    // tab's count is zero or less.
                    tvMore.setVisibility(if (size <= 0) 8 else 0)
                }
            }
            1 -> {
                val size = state as Int
                if (fragment.currentTab == -1) {
                    if (size > fragment.maxListCount) {
                        fragment.maxListCount = size
                        fragment.resumeTab = 0
                    }
                    if (fragment.isReadyToShow()) {
                        fragment.switchTab(fragment.resumeTab)
                    }
                } else if (fragment.currentTab == 0) {
                    val tvMore = (fragment.binding as FragmentSpeechTextBinding).tvMore
                    tvMore.setVisibility(if (size <= 0) 8 else 0)
                }
            }
            2 -> {
                val size = state as Int
                if (fragment.currentTab == -1) {
                    if (size > fragment.maxListCount) {
                        fragment.maxListCount = size
                        // This kind takes its tab index from ListIndexHolder.statusStart rather
                        // than from a literal.
                        fragment.resumeTab = ListIndexHolder.statusStart
                    }
                    if (fragment.isReadyToShow()) {
                        fragment.switchTab(fragment.resumeTab)
                    }
                } else if (fragment.currentTab == ListIndexHolder.statusStart) {
                    val tvMore = (fragment.binding as FragmentSpeechTextBinding).tvMore
                    tvMore.setVisibility(if (size <= 0) 8 else 0)
                }
            }
            3 -> {
                // Acts only when the user is logged out. It clears the list, sets firstResume and
                // removes this fragment's observers from the three view-model live values.
                if (!LoginManager.isLoggedIn()) {
                    fragment.firstResume = true
                    fragment.items.clear()
                    val adapter = fragment.adapter
                    // adapter may be null, and then only the backing list is cleared.
                    adapter?.notifyDataSetChanged()
                    fragment.getTaskViewModel().totalLive.removeObservers(fragment)
                    fragment.getSpeechViewModel().totalCountLiveData.removeObservers(fragment)
                    fragment.getTextViewModel().refreshResult.removeObservers(fragment)
                }
            }
            4 -> {
                run {
                    val binding = fragment.binding as FragmentSpeechTextBinding
                    // ivActionOne is hidden for VIP users. Both this kind and kind 5 end by
                    // calling updatePointsVisibility.
                    binding.ivActionOne.setVisibility(if (VipManager.isVip) 8 else 0)
                }
                fragment.updatePointsVisibility()
            }
            5 -> {
                run {
                    val binding = fragment.binding as FragmentSpeechTextBinding
                    binding.tvPoints.setText(VipManager.getAvailablePoints().toString())
                }
                fragment.updatePointsVisibility()
            }
            else -> {
                // A null language opens nothing. TranscribeCallback sets kind 6 as
                // LanguageChooseDialog's listener, which is how this branch is reached.
                val language = state as LanguageBeanCreate?
                language?.let {
                    val intent = Intent(fragment.requireContext(), RealTimeSTTActivity::class.java)
                    intent.putExtra("language", it)
                    intent.putExtra("pageFrom", "SpeechTextFragment")
                    fragment.startActivity(intent)
                }
            }
        }
    }
}

/*
 * Hosts the speech-to-text home page: a points row, action cards wired to numbered ClickListener
 * kinds, and a non-swipeable pager showing one recent-records list. Tab 0 shows the transcription
 * task history and tab 1 the real-time history. The tab numbered ListIndexHolder.statusStart shows
 * the link history, and each tab is backed by an activity-scoped view model. On each resume the
 * fragment takes a pending index from ListIndexHolder if it names a known tab, or else reloads the
 * tab already shown. While no tab is chosen, it picks the list with the most records once all
 * three view models report ready. switchTab replaces the single page in items and refreshes
 * TabPagerAdapter.
 */
package app.speechtext2

import android.view.View
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.api.VideoApi
import app.common.ActivationHelper
import app.common.LoginManager
import app.common.PermissionRequester
import app.common.VipManager
import app.history.ListIndexHolder
import app.history.RealTimeSttHistoryViewModel
import app.history.RealtimeSttFragment
import app.history.SpeechTextHistoryFragment
import app.history.SpeechTextViewModel
import app.callback4.CarrierLogin
import app.observers.TabPagerAdapter
import app.util.ToastUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSpeechTextBinding
import youtube.summary.YoutubeHistoryFragment
import youtube.summary.YoutubeHistoryViewModel
import app.util4.RequestFactory
import auth.ResultUtils

class SpeechTextFragment : BaseFragment<ViewBinding>() {
    /**
     * Largest record count seen while choosing a tab automatically; reset to 0 before each choice.
     */
    var maxListCount = 0
    /**
     * Tab picked by the record-count comparison in onResume; it starts at
     * ListIndexHolder.statusPause for each choice.
     */
    var resumeTab: Int = 0
    var adapter: TabPagerAdapter? = null
    /**
     * Pages for the pager; after switchTab it holds exactly one fragment.
     */
    @JvmField val items = ArrayList<Fragment>()
    private val speechViewModel = activityViewModels<RealTimeSttHistoryViewModel>()
    private val taskViewModel = activityViewModels<SpeechTextViewModel>()
    /**
     * Reassigned in switchTab so that onResume reloads the history fragment that is on screen.
     */
    private var recentFragment = SpeechTextHistoryFragment()
    private val realtimeFragment = RealtimeSttFragment()
    private val textViewModel = activityViewModels<YoutubeHistoryViewModel>()
    private val youtubeFragment = YoutubeHistoryFragment()
    /**
     * -1 means no tab has been chosen yet; onResume's auto-selection and the count observers act
     * only in that state.
     */
    var currentTab: Int = -1
    final override fun initBinding(): ViewBinding {
        return FragmentSpeechTextBinding.inflate(layoutInflater)
    }

    final override fun initView() {
        // After base setup, swiping between pages is turned off and the link summary entry shows
        // only for the overseas distribution. A UiUpdateTask is posted to the root view so it runs
        // on the UI thread after the current pass.
        super.initView()
        (binding as FragmentSpeechTextBinding).vpRecent.isUserInputEnabled = false
        (binding as FragmentSpeechTextBinding).flLinkSummary.visibility = if (AppConfig.distribution().isOverseas) View.VISIBLE else View.GONE
        (binding as FragmentSpeechTextBinding).root.post(UiUpdateTask(this,  0))
    }

    final override fun initViewObservable() {
        super.initViewObservable()
        updatePointsVisibility()
        (binding as FragmentSpeechTextBinding).tvPoints.text = VipManager.getAvailablePoints().toString()
        // The label starts from the cached total and is replaced by bonus plus permanent points
        // from each non-null user info, for example 30 + 120 shows 150.
        VipManager.getUserRecCloudInfoLiveData().observe(viewLifecycleOwner) { o ->
            if (null != o) {
                var points = o.points.bonus
                points += o.points.permanent
                (binding as FragmentSpeechTextBinding).tvPoints.text = points.toString()
            }
        }
        (binding as FragmentSpeechTextBinding).ivActionOne.visibility =
            if (VipManager.isVip) View.GONE else View.VISIBLE
        // ivActionOne shows only for non-VIP users and llPoints only for VIP users; both are
        // checked again whenever VIP info arrives.
        VipManager.getVipInfoLiveData().observe(viewLifecycleOwner) {
            if (null != it) {
                updatePointsVisibility()
                (binding as FragmentSpeechTextBinding).ivActionOne.visibility = if (VipManager.isVip) View.GONE else View.VISIBLE
            }
        }
        (binding as FragmentSpeechTextBinding).llPoints.setOnClickListener(ClickListener(this, 7))
        (binding as FragmentSpeechTextBinding).ivActionOne.setOnClickListener(ClickListener(this, 8))
        (binding as FragmentSpeechTextBinding).cardRecordThenTranscribe.setOnClickListener(ClickListener(this, 9))
        (binding as FragmentSpeechTextBinding).cardRealtimeTranscribe.setOnClickListener(ClickListener(this, 0))
        (binding as FragmentSpeechTextBinding).toolAudio.setOnClickListener(ClickListener(this, 1))
        (binding as FragmentSpeechTextBinding).toolVideo.setOnClickListener(ClickListener(this, 2))
        (binding as FragmentSpeechTextBinding).toolReccloud.setOnClickListener(ClickListener(this, 3))
        (binding as FragmentSpeechTextBinding).toolThirdParty.setOnClickListener(ClickListener(this, 4))
        (binding as FragmentSpeechTextBinding).tvMore.setOnClickListener(ClickListener(this, 5))
        (binding as FragmentSpeechTextBinding).flLinkSummary.setOnClickListener(ClickListener(this, 6))
        // Login changes re-evaluate the points row visibility.
        LoginManager.userInfoLiveData.observe(this) {
            updatePointsVisibility()
        }
    }


    fun getSpeechViewModel(): RealTimeSttHistoryViewModel {
        return speechViewModel.value
    }
    fun getTaskViewModel(): SpeechTextViewModel {
        return taskViewModel.value
    }
    fun getTextViewModel(): YoutubeHistoryViewModel {
        return textViewModel.value
    }
    var firstResume = true
    override fun onResume() {
        super.onResume()
        // User info is fetched again on every resume, not only the first.
        VideoApi.fetchUserInfo(RequestFactory(28), null)
        // Only the first resume of this instance resets the tab state, so later returns keep the
        // tab already chosen.
        if (firstResume) {
            currentTab = -1
            resumeTab = -1
            maxListCount = 0
            firstResume = false
        }
        // A pending index is kept only if it is 0, 1 or a non-negative statusStart. Any other
        // value, including a missing one, becomes -1, meaning no request.
        val speechIndex = (ListIndexHolder.speechIndexObservable.value as? Int) ?: -1
        var pendingFocusResult =
            if (speechIndex == 0 || speechIndex == 1)
                speechIndex
            else if (ListIndexHolder.statusStart >= 0 && speechIndex == ListIndexHolder.statusStart)
                speechIndex
            else -1
        if (pendingFocusResult >= 0) {
            // An index that is none of 0, 1 or statusStart falls back to tab 0.
            if (pendingFocusResult != 0 && pendingFocusResult != 1) {
                if (ListIndexHolder.statusStart < 0 || pendingFocusResult != ListIndexHolder.statusStart) {
                    pendingFocusResult = 0
                }
            }
            if (currentTab == pendingFocusResult) {
                // 相同tab，已经显示
                if (pendingFocusResult == 0) {
                    // The shown list is reloaded in place, and the return below skips the
                    // auto-selection and the observer registration.
                    recentFragment.let {
                        if (it.isAdded && it.activity != null) {
                            it.historyViewModel.requestPage(true)
                        }
                    }
                } else if (pendingFocusResult == 1) {
                    getSpeechViewModel().fetchHistory(true, false)
                } else if (pendingFocusResult == ListIndexHolder.statusStart) {
                    if (ListIndexHolder.statusStart >= 0)
                        getTextViewModel().loadPage(true)
                }
                return
            } else {
                // 不同，需要重新设置
                switchTab(pendingFocusResult)
            }
        } else {
            // Without a pending request, the tab already shown is reloaded; nothing is reloaded
            // while no tab is chosen.
            if (currentTab >= 0) {
                if (currentTab == 0) {
                    recentFragment.let {
                        if (it.isAdded && it.activity != null) {
                            it.historyViewModel.requestPage(true)
                        }
                    }
                } else if (currentTab == 1) {
                    getSpeechViewModel().fetchHistory(true, false)
                } else if (currentTab == ListIndexHolder.statusStart) {
                    if (ListIndexHolder.statusStart >= 0)
                        getTextViewModel().loadPage(true)
                }
            }
        }
        if (currentTab == -1) {
            // 尚未选定tab时，选记录最多的列表
            maxListCount = 0
            resumeTab = ListIndexHolder.statusPause
            // Counts are compared with a strict greater-than in the order real-time, task, link,
            // so a tie keeps the earlier list. For example, speech 5, task 12 and link 3 give
            // maxListCount 12 and tab 0; if all are zero, resumeTab stays statusPause.
            var speechCount = getSpeechViewModel().totalCountLiveData.value ?: 0
            if (speechCount > maxListCount) {
                maxListCount = speechCount
                resumeTab = 1
            }
            var taskCount = getTaskViewModel().totalLive.value ?: 0
            if (taskCount > maxListCount) {
                maxListCount = taskCount
                resumeTab = 0
            }
            var textCount = getTextViewModel().refreshResult.value ?: 0
            if (textCount > maxListCount) {
                maxListCount = textCount
                resumeTab = ListIndexHolder.statusStart
            }
            // Switches at once only when all three lists report ready; otherwise the observers
            // below continue the comparison as counts arrive.
            if (isReadyToShow()) {
                switchTab(resumeTab)
                return
            }
        }
        // These observers only raise maxListCount and resumeTab while no tab is chosen and all
        // lists are ready; they do not call switchTab.
        getSpeechViewModel().totalCountLiveData.observe(this) {
            if (currentTab != -1) return@observe
            if (isReadyToShow()) {
                if (maxListCount < it) {
                    maxListCount = it
                    resumeTab = 1
                }
            }
        }
        getTaskViewModel().totalLive.observe(this) {
            if (currentTab != -1) return@observe
            if (isReadyToShow()) {
                if (maxListCount < it) {
                    maxListCount = it
                    resumeTab = 0
                }
            }
        }
        // The link count is watched only when statusStart is positive.
        if (ListIndexHolder.statusStart > 0)
            getTextViewModel().refreshResult.observe(this) {
                if (currentTab != -1) return@observe
                if (isReadyToShow()) {
                    if (maxListCount < it) {
                        maxListCount = it
                        resumeTab = ListIndexHolder.statusStart
                    }
                }
            }
    }
    /**
     * Side and bottom insets become padding; the top stays 0.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        (binding as FragmentSpeechTextBinding).root.setPadding(
            insets.left, 0, insets.right, insets.bottom
        )
    }
    /**
     * True only when all three flags hold true; a null value counts as not ready.
     */
    fun isReadyToShow() : Boolean{
        return getSpeechViewModel().loadingLiveData.value == true && getTaskViewModel().refreshingLive.value == true &&
                getTextViewModel().loadingState.value == true
    }
    /**
     * VIP users run onGranted at once. Otherwise onGranted, function and perform go to
     * CarrierLogin along with a user-info fetch, and onGranted is not run here.
     */
    fun runAfterLogin(function: String, perform: String, onGranted: () -> Unit) {
        if(VipManager.isVip){
            onGranted()
        }else{
            VideoApi.fetchUserInfo(CarrierLogin(onGranted, function, perform, this,   19), getActivity())
        }
    }
    fun startTranscribe(uploadMedia: Boolean) {
        // Without a network the method shows a toast and returns before any login or permission
        // step.
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(requireContext(), R.string.toast_network_erro, false)
            return
        }
        runAfterLogin("SpeechToText", "extract") {
            // Starts PermissionCallback's chain at kind 2 with request code 4. uploadMedia becomes
            // autoStart, so true imports audio and false imports video.
            PermissionRequester.requestMediaPermission(requireActivity(), 4, PermissionCallback(this, uploadMedia, 2))
        }
    }
    fun showActivation() {
        // Both branches report the click; only a logged-out user is also sent to login.
        if(LoginManager.isLoggedIn()){
            ActivationHelper.reportClick(requireActivity(), "Home", "active_click")
        }else{
            ActivationHelper.reportClick(requireActivity(), "Home", "active_click")
            ResultUtils.startLogin(requireActivity())
        }
    }
    /**
     * 切换最近记录区域显示的列表页
     *
     * @param index 要切换到的视图索引
     */
    fun switchTab(index: Int) {
        // Clearing items and notifying before adding makes the pager drop the old page before the
        // new fragment instance appears.
        items.clear()
        currentTab = index
        adapter?.notifyDataSetChanged()
        // Each call builds a new fragment. tvMore shows when that list has records, hides when it
        // has none, and stays unchanged while the count is still null.
        if (index == 0) {
            recentFragment = SpeechTextHistoryFragment()
            items.add(recentFragment)
            getTaskViewModel().totalLive.value?.let {
                (binding as FragmentSpeechTextBinding).tvMore.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        } else if (index == 1) {
            items.add(RealtimeSttFragment())
            getSpeechViewModel().totalCountLiveData.value?.let {
                (binding as FragmentSpeechTextBinding).tvMore.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        } else if (ListIndexHolder.statusStart >= 0 && index == ListIndexHolder.statusStart) {
            items.add(YoutubeHistoryFragment())
            getTextViewModel().refreshResult.value?.let {
                (binding as FragmentSpeechTextBinding).tvMore.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        } else {
            // Any other index shows the task history like tab 0, though currentTab keeps the given
            // index.
            recentFragment = SpeechTextHistoryFragment()
            items.add(recentFragment)
            getTaskViewModel().totalLive.value?.let {
                (binding as FragmentSpeechTextBinding).tvMore.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        }
        // The adapter is created on the first switch and attached to the pager; later switches
        // notify it again once the new page is in items.
        if (adapter == null) {
            adapter = TabPagerAdapter(this)
            (binding as FragmentSpeechTextBinding).vpRecent.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }
    /**
     * The points row is visible only to VIP users.
     */
    fun updatePointsVisibility() {
        (binding as FragmentSpeechTextBinding).llPoints.visibility = if (VipManager.isVip) View.VISIBLE else View.GONE
    }
}

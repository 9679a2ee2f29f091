/*
 * Builds the account screen: a header with name, avatar, UID, membership style, points and storage
 * use, plus a list of rows that depends on login, region, VIP status and a server vip-code switch.
 * initView creates the adapter and does a first fill. initViewObservable wires clicks, re-runs
 * refreshFunctionItems and updateVipInfo on every user-info LiveData emission, and starts the
 * vip-code request. That request's data and state LiveData feed VipCodeCallback, and the fragment
 * exposes codeEnabled and updateState through VipCodeHelper. functionItems is shared with the
 * adapter, so it is refilled in place and then the whole set is re-notified.
 */
package app.mine

import app.adapter.ToolListAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ResponseHandlerFunction
import app.api.UserApi
import app.api.VipCodeCallback
import com.pelnemex.common.business.api.AppConfig
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.databinding.FragmentMineBinding
import com.melvovan.reccloud.http.data.ResponseVipCode
import com.zhy.http.okhttp.model.State
import app.callback.AppInfo
import api.http.LiveDataCallback
import app.http.factory.HttpManager
import app.common.LoginManager
import app.common.VipManager
import aifun.AiFunCost
import vip.VipCodeHelper
import app.util.FileSaver
import app.util.LanguageUtils
import app.ui.RoundMode
import app.mine.CallbackDispatcher as ActionCallback2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The suppression covers the full-list notify in refreshFunctionItems, which is used because rows
 * are added or left out by condition on every rebuild.
 */
@SuppressLint("NotifyDataSetChanged")
class MineFragment : BaseFragment<FragmentMineBinding>(), VipCodeHelper {
    /**
     * initViewObservable sets this adapter's click listener, so it relies on initView having
     * created the adapter first.
     */
    lateinit var functionItemAdapter: ToolListAdapter
    /**
     * Handed to the adapter by reference, so refreshFunctionItems clears and refills this same
     * instance rather than replacing it.
     */
    val functionItems = ArrayList<ListItemBean>()
    /**
     * Backing field for codeEnabled; when true, refreshFunctionItems appends codeItem. Setting it
     * does not redraw anything until the next refreshFunctionItems.
     */
    var showCodeItem: Boolean = false
    /**
     * Read once when the fragment is constructed; it gates the discount-code row together with the
     * translation language.
     */
    val isOverseas = AppConfig.distribution().isOverseas
    /**
     * Stays false until the first onResume, so the request already started by initViewObservable
     * is not sent twice on that first resume.
     */
    var hasResumed = false
    /**
     * Built once in initView, so every refresh adds the same bean instance.
     */
    lateinit var codeItem: ListItemBean

    /** The vip-code switch result; it decides whether the code row is listed. */
    override var codeEnabled: Boolean
        get() = showCodeItem
        set(value) {
            showCodeItem = value
        }

    /**
     * Rebuilding the list is what makes a changed codeEnabled show up.
     */
    override fun updateState() = refreshFunctionItems()

    override fun initBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The range 0..10000 gives the storage ratio 0.01% steps; for example, 25% used becomes
        // progress 2500.
        val maxSpaceSize = 10000
        binding.spaceBar.max = maxSpaceSize
        // This must exist before refreshFunctionItems runs below, because that method may append
        // it.
        codeItem = ListItemBean(getString(R.string.key_account_code), R.mipmap.ic_code_git)
        functionItemAdapter = ToolListAdapter(R.layout.mine_item_function, functionItems)
        binding.reFunctions.layoutManager = LinearLayoutManager(context)
        binding.reFunctions.adapter = functionItemAdapter
        // Fills the list before any user info arrives; the observer set up later redraws it once
        // the info arrives.
        refreshFunctionItems()
        updateVipInfo()
    }

    override fun initViewObservable() {
        // Row clicks go through the dispatcher imported under the alias ActionCallback2, which is
        // a different class from app.callback2.CallbackDispatcher used in loadVipCode.
        functionItemAdapter.setOnItemClickListener(ActionCallback2(this, 0))
        binding.tvBuy.setOnClickListener(MineClickListener(this, 2))
        //设置为圆形
        binding.ivHead.roundMode = RoundMode.ROUND_VIEW
        // SizeUtils converts 70 dp to pixels for the device density.
        binding.ivHead.borderWidth = SizeUtils.dp2px(70f)
        binding.rlUserInf.setOnClickListener(MineClickListener(this, 1))
        // The fragment is the lifecycle owner, so updates stop when it is destroyed. Each emission
        // refreshes both the list and the header, so login, VIP and quota changes appear together.
        VipManager.getUserRecCloudInfoLiveData().observe(this) {
            refreshFunctionItems()
            updateVipInfo()
        }
        loadVipCode()
    }

    /**
     * Each call creates new LiveData pairs and new observers, so a reload from onResume observes
     * only its own request's results.
     */
    fun loadVipCode() {
        val callbackId = 19
        val callback = app.callback2.CallbackDispatcher(this, callbackId)
        val dataMutableLiveData = MutableLiveData<ResponseVipCode>()
        val stateMutableLiveData = MutableLiveData<State>()
        val params = LinkedHashMap<String, String>()
        params["app_version"] = AppInfo.getAppVersion().toString()
        params["type"] = "vip-code"
        // The observers are attached only after execute. LiveData still hands the latest posted
        // value to an observer when it becomes active, so this loading state or a quick result is
        // not lost.
        stateMutableLiveData.postValue(State.loading())
        var createUrl =
            UserApi.getHostUrl() + "/support/v2/client/vip-code-switch/538?"
        val header = UserApi.getHeader()
        // When this returns null or an empty map, the URL keeps its bare trailing '?'.
        val combinedParams = UserApi.combineParams(params)
        // the parameters are sent in the query string
        if (combinedParams != null && combinedParams.isNotEmpty()) {
            val builder = Uri.parse(createUrl).buildUpon()
            for (key in combinedParams.keys) {
                // Uri.Builder URL-encodes each key and value as it appends them.
                builder.appendQueryParameter(key, combinedParams[key])
            }
            createUrl = builder.build().toString()
        }
        // The cast to MutableLiveData<Any?> is unchecked because of type erasure, so
        // LiveDataCallback can post any object and the data observer receives whatever is posted.
        HttpManager.get(createUrl, combinedParams, header).execute(
            LiveDataCallback(
                dataMutableLiveData as MutableLiveData<Any?>,
                stateMutableLiveData,
                ResponseVipCode::class.java,
                ResponseHandlerFunction(5) as (okhttp3.Response?, String?) -> String?
            )
        )
        // Both handlers share one dispatcher; only the second argument differs: 0 for the data
        // stream and 1 for the state stream.
        dataMutableLiveData.observe(this, Observer(VipCodeCallback(callback, 0)::invoke))
        stateMutableLiveData.observe(this, Observer(VipCodeCallback(callback, 1)::invoke))
    }

    /**
     * Rows come in a fixed order: communication, account safety (logged in), privacy (mainland),
     * customer online, feedback, store (VIP), code (switch on), discount code (overseas and
     * English), about. For example, a logged-out, non-mainland, non-VIP user with the switch off
     * gets communication, customer online, feedback and about. This also writes the name and UID
     * header, so the binding must already exist.
     */
    fun refreshFunctionItems() {
        functionItems.clear()
        functionItems.add(
            ListItemBean(
                getString(R.string.mine_setting_commnication_title), R.mipmap.ic_communication
            )
        )
        // When logged out, only the name and UID row change; the avatar keeps whatever image it
        // last had.
        if (!LoginManager.isLoggedIn()) {
            binding.tvUsername.text = getString(R.string.key_lv_unlogin)
            binding.llUid.visibility = View.GONE
        } else {
            val userRecCloudInfo = VipManager.getUserRecCloudInfoLiveData().value
            // When logged in but no cached info has arrived yet, the header stays as it was, but
            // the account-safety row is still added.
            if (userRecCloudInfo != null) {
                // Glide circle-crops the avatar and shows the default icon both while loading and
                // on failure.
                Glide.with(requireContext()).load(userRecCloudInfo.user_info.avatar_url)
                    .apply(
                        RequestOptions.bitmapTransform(CircleCrop())
                            .placeholder(R.mipmap.ic_user_default).error(
                                R.mipmap.ic_user_default
                            )
                    ).into(binding.ivHead)
                binding.tvUsername.text = userRecCloudInfo.user_info.nickname
                binding.llUid.visibility = View.VISIBLE
                binding.tvUid.text = "UID: ${userRecCloudInfo.user_info.user_id}"
            }
            functionItems.add(
                ListItemBean(
                    getString(R.string.mine_account_safe), R.mipmap.more_ic_safe
                )
            )
        }
        if (AppConfig.distribution().isMainland) {
            functionItems.add(
                ListItemBean(
                    getString(R.string.key_privacy_and_safe), R.mipmap.ic_privacy_safe
                )
            )
        }
        functionItems.add(
            ListItemBean(
                getString(R.string.mine_customer_online), R.mipmap.ic_more_customer_online
            )
        )
        functionItems.add(
            ListItemBean(
                getString(R.string.mine_feedback), R.mipmap.ic_mine_feedback
            )
        )
        // isVip is read at call time, so the store row follows the latest VIP state on each
        // rebuild.
        if (VipManager.isVip) {
            functionItems.add(ListItemBean(getString(R.string.store_title_mine), R.mipmap.ic_mine_store))
        }
        if (showCodeItem) {
            functionItems.add(codeItem)
        }
        if (this.isOverseas) {
            // The discount-code row appears only for overseas builds whose translation language is
            // exactly "en".
            if (LanguageUtils.getTranslationLanguage() == "en") {
                functionItems.add(
                    ListItemBean(
                        getString(R.string.key_discount_code_route), R.mipmap.ic_student_discount_code
                    )
                )
            }
        }
        functionItems.add(
            ListItemBean(
                getString(R.string.mine_mine_aboutUs), R.mipmap.ic_mine_about
            )
        )
        functionItemAdapter.notifyDataSetChanged()
        // The UID row's listener is replaced on every rebuild with a new instance.
        binding.llUid.setOnClickListener(MineClickListener(this, 0))
    }

    /**
     * The buy text, membership label and VIP icon come from isVip alone and are set before the
     * early return. Without user info, quota, points and styling keep their previous values.
     */
    fun updateVipInfo() {
        val isVip = VipManager.isVip
        var switchColor: Int
        val userInfo = VipManager.getUserRecCloudInfoLiveData().value

        // 更新按钮文本
        val buyButtonText = getString(if (isVip) R.string.mine_buy else R.string.mine_buy_vip)
        binding.tvBuy.text = buyButtonText
        binding.tvVipType.text = if (isVip) getString(R.string.mine_vip_date) else getString(R.string.mine_vip_info_empty)
        binding.llVipIcon.visibility = if (isVip) View.VISIBLE else View.GONE
        if (userInfo == null) return
        // member types 2 and 3 get the senior style, all others the basic one
        val isBasicVip = userInfo.member_info.type != 2 && userInfo.member_info.type != 3
        val usedSpace = userInfo.quota.storage.used
        val totalSpace = userInfo.quota.storage.limit
        val usedSpaceString: String
        // The thresholds are 1 GiB and 1 MiB in bytes. For example, 1610612736 gives "1.50 GB",
        // 5242880 gives "5.00 MB", and anything below 1048576 shows "0 MB". String.format uses the
        // default locale, so the decimal separator can be a comma.
        usedSpaceString = if (usedSpace >= 1073741824L) {
            "${String.format("%.2f", usedSpace.toDouble() / 1024.0 / 1024.0 / 1024.0)} GB"
        } else if (usedSpace >= 1048576L) {
            "${String.format("%.2f", usedSpace.toDouble() / 1024.0 / 1024.0)} MB"
        } else {
            "0 MB"
        }

        // 更新空间信息
        val maxSpaceString = "/${FileSaver.formatSize(totalSpace)}"
        binding.tvSpaceInfo.text = usedSpaceString
        binding.tvSpaceMax.text = maxSpaceString

        // 设置进度条
        val progress = userInfo.quota.storage.used.toDouble() / 1024.0 / 1024.0
        // The denominator is the storage limit (AiFunCost.requiredTimes reads quota.storage.limit). Both sides are in
        // MiB, so their ratio is unchanged.
        val maxProgress = AiFunCost.requiredTimes(userInfo) / 1024.0 / 1024.0
        // Example: 512 MiB used of a 2048 MiB maximum gives 512 / 2048 * 10000 = 2500. A zero or
        // negative maximum would divide by zero, so the bar is set to 1 instead.
        if (maxProgress > 0) {
            // toInt truncates, and ProgressBar clamps any value above max, so usage over the limit
            // shows a full bar.
            val progressValue = (progress / maxProgress * binding.spaceBar.max).toInt()
            binding.spaceBar.progress = progressValue
        } else {
            binding.spaceBar.progress = 1
        }

        // 处理非 VIP 用户的样式
        if (!isVip) {
            // This branch ignores isBasicVip and always uses the basic buy background and the
            // non-VIP progress drawable.
            binding.llUserInfo.setBackgroundResource(R.mipmap.mine_bg_login)
            binding.tTypeIcon.setBackgroundResource(R.mipmap.mine_buy_ic_no)
            binding.rlVipBg.setBackgroundResource(R.drawable.bg_userinfo_not_vip)
            switchColor = R.color.black_mine
            binding.tvBuy.setTextColor(ContextCompat.getColor(requireContext(), switchColor))

            val buyBgResId = R.drawable.bg_mine_buy_vip_basic
            binding.tvBuy.setBackgroundResource(buyBgResId)
            binding.tvVipType.text = getString(R.string.mine_vip_info_empty)
            binding.tvPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.buy_not_vip_grey))
            binding.tvSpaceInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60))
            binding.spaceBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.seekbar_progress_not_vip)

            // 设置积分显示
            val totalPoints = userInfo.points.permanent + userInfo.points.bonus
            val color = ContextCompat.getColor(requireContext(), R.color.white)
            val pointStr = "${getString(R.string.mine_point)} <font color='$color'>$totalPoints</font>"
            binding.tvPoint.text = android.text.Html.fromHtml(pointStr, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            // VIP 用户的样式设置
            binding.llUserInfo.setBackgroundResource(if (!isBasicVip) R.mipmap.mine_bg_login_senior else R.mipmap.mine_bg_login)
            binding.tTypeIcon.setBackgroundResource(if (isBasicVip) R.mipmap.mine_buy_ic_buy else R.mipmap.mine_buy_ic_computing)
            binding.rlVipBg.setBackgroundResource(if (isBasicVip) R.mipmap.mine_vip_buy_basic else R.mipmap.mine_vip_buy_senior)

            switchColor = if (!isBasicVip) R.color.vip_pro else R.color.black_mine
            binding.tvBuy.setTextColor(ContextCompat.getColor(requireContext(), switchColor))

            val buyBgResId = if (!isBasicVip) {
                R.drawable.bg_mine_buy_vip_pro
            } else {
                R.drawable.bg_mine_buy_vip_basic
            }
            binding.tvBuy.setBackgroundResource(buyBgResId)


            // Exactly one of the two VIP badges is visible at a time.
            binding.tvVipIcon.visibility = if (!isBasicVip) View.VISIBLE else View.GONE
            binding.tvVipIconBasic.visibility = if (isBasicVip) View.VISIBLE else View.GONE
            val progressResId = if (isBasicVip) R.drawable.seekbar_progress_basic else R.drawable.seekbar_progress_sen
            binding.spaceBar.progressDrawable = ContextCompat.getDrawable(requireContext(), progressResId)

            // 设置 VIP 日期显示
            val vipDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(userInfo.member_info.expired_at * 1000)
            // This one color is used for both the expiry date and the points figure.
            val colorVip = Color.parseColor(if (isBasicVip) "#76F9B1" else "#FFC874")
            val vipDateStr = "${activity?.getText(R.string.mine_vip_date)} <font color='$colorVip'>$vipDate</font>"
            binding.tvVipType.text = android.text.Html.fromHtml(vipDateStr, android.text.Html.FROM_HTML_MODE_LEGACY)

            // 设置 VIP 积分显示
            val vipTotalPoints = userInfo.points.permanent + userInfo.points.bonus
            val vipPointStr = "${getString(R.string.mine_point)} <font color='$colorVip'>$vipTotalPoints</font>"
            binding.tvPoint.text = android.text.Html.fromHtml(vipPointStr, android.text.Html.FROM_HTML_MODE_LEGACY)

            // 设置点数颜色
            binding.tvPoint.setTextColor(ContextCompat.getColor(requireContext(), R.color.buy_vip_info))
            binding.tvSpaceInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.buy_vip_info_60))
        }
    }

    /**
     * The first resume skips the reload because initViewObservable has just started one; every
     * later resume queries the switch again. Cloud info is refreshed on every resume, but only
     * when login user info is present.
     */
    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
        } else {
            loadVipCode()
        }
        LoginManager.getUserInfoLiveData().value?.let {
            VipManager.refreshRecCloudInfo(it)
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // The top inset is dropped; the left, right and bottom insets become padding.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }
}

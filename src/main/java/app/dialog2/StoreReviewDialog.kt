/*
 * Asks for a one-to-five rating and, shortly after a choice, sends the fourth and fifth choices to
 * the store listing and the others to FeedbackActivity. Each of the five choice views only marks
 * itself selected and calls scheduleReviewCheck. That method later reads the selected states of
 * the fourth and fifth views to decide where to go, then dismisses. openStoreReview tries the
 * market URI and falls back to GooglePlayUtil when nothing handles it.
 */
package app.dialog2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.GooglePlayUtil
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentStoreReviewsBinding
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreReviewDialog : BaseFragmentDialog<DialogFragmentStoreReviewsBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogFragmentStoreReviewsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val binding = binding as DialogFragmentStoreReviewsBinding
        initBlurBackground(binding.blurView)
    }


    override fun initViewObservable() {
        val binding = binding as DialogFragmentStoreReviewsBinding
        // A repeated tap on a selected choice is ignored. Other choices are never cleared, so
        // several can be selected, and each new one schedules another check.
        binding.ivChooseOne.setOnClickListener {
            if (binding.ivChooseOne.isSelected) return@setOnClickListener
            binding.ivChooseOne.isSelected = true
            scheduleReviewCheck()
        }
        binding.ivChooseTwo.setOnClickListener {
            if (binding.ivChooseTwo.isSelected) return@setOnClickListener
            binding.ivChooseTwo.isSelected = true
            scheduleReviewCheck()
        }
        binding.ivChooseThree.setOnClickListener {
            if (binding.ivChooseThree.isSelected) return@setOnClickListener
            binding.ivChooseThree.isSelected = true
            scheduleReviewCheck()
        }
        binding.ivChooseFour.setOnClickListener {
            if (binding.ivChooseFour.isSelected) return@setOnClickListener
            binding.ivChooseFour.isSelected = true
            scheduleReviewCheck()
        }
        binding.ivChooseFive.setOnClickListener {
            if (binding.ivChooseFive.isSelected) return@setOnClickListener
            binding.ivChooseFive.isSelected = true
            scheduleReviewCheck()
        }
        // Cancel and Yes only close the dialog; no rating action runs.
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvYes.setOnClickListener { dismiss() }
    }

    fun scheduleReviewCheck() {
        // The 500 ms delay lets the selected state show before leaving; the scope is not tied to
        // the dialog, so the jump is skipped once the dialog is no longer attached.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500L)
            if (!isAdded) return@launch
            // The fourth and fifth choices lead to the store; the lower three open feedback.
            if (binding.ivChooseFour.isSelected || binding.ivChooseFive.isSelected) {
                openStoreReview()
            } else {
                val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                requireActivity().startActivity(intent)
            }
            // Runs after either jump, so the dialog closes behind the screen that was opened.
            dismiss()
        }
    }

    fun openStoreReview() {
        val packageName = requireActivity().packageName
        try {
            requireActivity().startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            GooglePlayUtil.jumpToAppStore(requireContext(), requireActivity().packageName)
        }
    }

}

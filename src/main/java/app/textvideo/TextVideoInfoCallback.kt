/*
 * Handles results for TextVideoFragment. It stores the video-generation quota and updates the
 * quota and price views, strips '*' from the prompt before generating, and marks '*' as the
 * sensitive word.
 */
package app.textvideo

import android.annotation.SuppressLint
import android.view.View
import app.callback.DialogChoiceCallback
import app.callback.ResultCallback
import app.common.VipManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBinding
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo

class TextVideoInfoCallback(val fragment: TextVideoFragment) : ResultCallback<Any?>,
    DialogChoiceCallback {
    override fun close() {
    }

    override fun onSuccess(data: Any?) {
        // Any other result type throws ClassCastException here.
        data as VideoGenerationInfo
        VipManager.videoGenerationInfo = data
        // 更新免费配额
        val remainingQuota = data.video_generation.limit - data.video_generation.used
        fragment.hasFreeQuota = remainingQuota > 0

        val binding = fragment.binding as AiBaseFragmentTextVideoBinding
        binding.tvRecommend.text = fragment.getString(R.string.key_account_code_free_num, data.video_generation.limit)

        // 界面UI更新
        binding.llPoint.visibility = if (fragment.hasFreeQuota) View.GONE else View.VISIBLE
        binding.tvRecommend.visibility = if (fragment.hasFreeQuota) View.VISIBLE else View.GONE
        binding.llFree.visibility = if (fragment.hasFreeQuota==false) View.GONE else View.VISIBLE

        // 显示积分
        binding.tvNumber.text = data.video_generation.price.toString()
    }

    @SuppressLint("SetTextI18n")
    fun onTextPolished(data: Any?) {
        val binding = fragment.binding as AiBaseFragmentTextVideoBinding
        // Removes every '*', puts the cursor at the end of the text, then starts generation on the
        // cleaned prompt.
        val noStarText = binding.edContent.text.toString().replace("*", "")
        binding.edContent.setText(noStarText)
        binding.edContent.setSelection(noStarText.length)
        fragment.onGenerateClick()
    }

    override fun onError(code: Int, subCode: Int, message: String) {
    }

    fun onSensitiveCheck() {
        fragment.highlightSensitiveWords(arrayListOf("*"))
    }
}

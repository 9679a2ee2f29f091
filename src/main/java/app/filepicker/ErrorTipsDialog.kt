/*
 * A blurred error-tips dialog that shows a message and wires its change button to a
 * BackClickListener.
 */
package app.filepicker

import app.agent.util.AgentUtils
import app.quavenia.ui.ResultTask
import ralmevex.ActionDispatcher2
import ralmevex.BackClickListener
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogErroTipsBinding

class ErrorTipsDialog : BaseFragmentDialog<DialogErroTipsBinding>() {
    var tipsController: ResultTask? = null

    /**
     * The text is the ActionDispatcher2 result cast to String; any other result type throws
     * ClassCastException when initView first reads it.
     */
    private val message: String by AgentUtils.wrapInitializer { ActionDispatcher2(this, 27).invoke() as String }

    override fun initBinding() = DialogErroTipsBinding.inflate(layoutInflater)

    override fun initView() {
        initBlurBackground(binding.blurView)
        binding.tvTips.text = message
    }

    override fun initViewObservable() {
        binding.tvChange.setOnClickListener(BackClickListener(this, 22))
    }
}

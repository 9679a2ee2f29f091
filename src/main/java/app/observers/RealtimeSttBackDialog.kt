/*
 * Inflates the realtime back layout and wires its cancel and confirm buttons to
 * ChoiceClickListener with choices 0 and 1; initView sets nothing up.
 */
package app.observers

import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogRealtimeSttBackBinding

class RealtimeSttBackDialog : BaseFragmentDialog<ViewBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogRealtimeSttBackBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initViewObservable() {
        // The cast matches the binding type returned by initBinding.
        val binding = binding as DialogRealtimeSttBackBinding
        binding.tvCancel.setOnClickListener(ChoiceClickListener(this, 0))
        binding.tvConfirm.setOnClickListener(ChoiceClickListener(this, 1))
    }
}

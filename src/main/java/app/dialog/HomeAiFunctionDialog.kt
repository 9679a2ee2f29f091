/*
 * Bottom sheet that offers three choices. initView makes it cancelable by a tap outside and
 * attaches a cancel listener. initViewObservable maps a tap on each row to a status code of 0, 1
 * or 2, which it passes to the optional callback.
 */
package app.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.subtitle.EditDialogCancelListener
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeAiFunctionDialogBinding

class HomeAiFunctionDialog(context: Context) : BaseBottomDialog<ViewBinding>(context) {

    override fun initBinding(): ViewBinding {
        return HomeAiFunctionDialogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        setOnCancelListener(EditDialogCancelListener(this, 1))
    }

    override fun initViewObservable() {
        (binding as HomeAiFunctionDialogBinding).rlVs.setOnClickListener {
            callback?.onSuccess(0)
        }
        (binding as HomeAiFunctionDialogBinding).rlSt.setOnClickListener {
            callback?.onSuccess(1)
        }
        (binding as HomeAiFunctionDialogBinding).rvVt.setOnClickListener {
            callback?.onSuccess(2)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    /**
     * The caller must set this before the rows are tapped; while it is null, taps do nothing.
     */
    var callback: DialogCallback? = null

    interface DialogCallback {
        fun onSuccess(status: Int)
    }

}

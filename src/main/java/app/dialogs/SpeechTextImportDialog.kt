/*
 * Bottom dialog that offers two import rows, each wired to an ActionClickListener with action 0 or
 * 1. title and subtitle are plain fields the caller fills in, and initView applies them to the
 * layout.
 */
package app.dialogs

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogSpeechTextImportBinding
import app.callback.Callback2

class SpeechTextImportDialog : BaseBottomDialog<DialogSpeechTextImportBinding> {

    var title : String = ""
    var subtitle : String = ""
    var importHelper: Callback2? = null

    constructor(activity: FragmentActivity) : super(activity)

    /**
     * Throws at once if context is null, because of the non-null assertion.
     */
    constructor(context : Context?) : super(context!!)

    override fun initBinding(): DialogSpeechTextImportBinding {
        return DialogSpeechTextImportBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        binding.llImportLocal.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        binding.llImportRecCloud.setOnClickListener(
            ActionClickListener(
                this, 1
            )
        )
    }

    override fun initView() {
        // An empty title keeps the layout's own text, while an empty subtitle hides its view
        // entirely.
        if (title.isNotEmpty())  binding.tvTitle.text = title
        binding.tvSubtitle.visibility  = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        if (subtitle.isNotEmpty()) binding.tvSubtitle.text = subtitle
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Dismisses explicitly after the default back handling, so back always closes this dialog.
        dismiss()
    }
}

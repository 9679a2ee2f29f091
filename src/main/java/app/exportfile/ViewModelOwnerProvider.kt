package app.exportfile

import account.verify.OwnerGetterLambda
import account.verify.ResetPwdFragment
import account.verify.SafetyVerifyFragment
import account.verify.VerifyOwnerGetter
import androidx.lifecycle.ViewModelStoreOwner
import app.export.WebviewCardFragment
import app.textvideo.TextVideoLongFragment
import app.textvideo.TextVideoShortFragment
import app.textvideo.ui.MergeWaitingDialog
import app.textvideo.ui.RecreateScenesDialog
import app.textvideo.ui.RecreateScenesImgDialog
import app.textvideo.ui.TextLongVideoWaitingDialog
import app.ui.home.ViewModelStoreLambda
import youtube.summary.YoutubeSummaryDialog

/**
 * Resolves the ViewModelStoreOwner for the class of source that matches index; a source of the
 * wrong type throws a ClassCastException.
 */
class ViewModelOwnerProvider(private val source: Any, private val index: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return when (index) {
            0 -> (source as FragmentOwnerProducer).invoke() as ViewModelStoreOwner
            1 -> (source as FragmentOwnerProducer).invoke() as ViewModelStoreOwner
            2 -> (source as FragmentOwnerProducer).invoke() as ViewModelStoreOwner
            3 -> (source as DialogOwnerProducer).invoke() as ViewModelStoreOwner
            4 -> source as WebviewCardFragment
            // Odd indices from 5 onward delegate to another provider, so providers can be chained.
            5 -> (source as ViewModelOwnerProvider).invoke()
            6 -> source as TextVideoLongFragment
            7 -> (source as ViewModelOwnerProvider).invoke()
            8 -> source as TextVideoShortFragment
            9 -> (source as ViewModelOwnerProvider).invoke()
            10 -> (source as ViewModelStoreLambda).invoke() as ViewModelStoreOwner
            11 -> source as RecreateScenesImgDialog
            12 -> (source as ViewModelOwnerProvider).invoke()
            13 -> source as RecreateScenesDialog
            14 -> (source as ViewModelOwnerProvider).invoke()
            15 -> source as MergeWaitingDialog
            16 -> (source as ViewModelOwnerProvider).invoke()
            17 -> source as TextLongVideoWaitingDialog
            18 -> (source as ViewModelOwnerProvider).invoke()
            19 -> (source as OwnerGetterLambda).invoke() as ViewModelStoreOwner
            20 -> (source as VerifyOwnerGetter).invoke() as ViewModelStoreOwner
            21 -> (source as VerifyOwnerGetter).invoke() as ViewModelStoreOwner
            22 -> source as ResetPwdFragment
            23 -> (source as ViewModelOwnerProvider).invoke()
            24 -> source as SafetyVerifyFragment
            25 -> (source as ViewModelOwnerProvider).invoke()
            26 -> source as YoutubeSummaryDialog
            else -> (source as ViewModelOwnerProvider).invoke()
        }
    }
}

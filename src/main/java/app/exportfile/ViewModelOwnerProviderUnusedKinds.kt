// Kinds 0-21, 24 and 25 of app.exportfile.ViewModelOwnerProvider, moved here verbatim. No file of
// the app constructs these kinds (grep `ViewModelOwnerProvider(`: only 22 and 23
// (account/verify/ResetPwdFragment), 26 and 27 (else, youtube/summary/YoutubeSummaryDialog) are).
// Imports below are those the moved branches used. This file is not compiled and stays out of the build.
package app.exportfile

import account.verify.OwnerGetterLambda
import account.verify.SafetyVerifyFragment
import account.verify.VerifyOwnerGetter
import app.export.WebviewCardFragment
import app.textvideo.TextVideoLongFragment
import app.textvideo.TextVideoShortFragment
import app.textvideo.ui.MergeWaitingDialog
import app.textvideo.ui.RecreateScenesDialog
import app.textvideo.ui.RecreateScenesImgDialog
import app.textvideo.ui.TextLongVideoWaitingDialog
import app.ui.home.ViewModelStoreLambda

// invoke(), when (index)
            0 -> (source as FragmentOwnerProducer).invoke() as ViewModelStoreOwner
            /**
             * Every branch casts source to the type its kind expects. A source built for a
             * different kind throws ClassCastException instead of falling through.
             */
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
            /**
             * The lambda's result is cast as well, so a lambda that returns a non-owner fails here
             * rather than at the caller.
             */
            10 -> (source as ViewModelStoreLambda).invoke() as ViewModelStoreOwner
            /**
             * From 11 to 18 the pairing shifts: odd kinds return the source itself and even kinds
             * delegate to another provider.
             */
            11 -> source as RecreateScenesImgDialog
            /**
             * A delegating kind may chain through several providers. A provider that reaches
             * itself again recurses until the stack overflows.
             */
            12 -> (source as ViewModelOwnerProvider).invoke()
            13 -> source as RecreateScenesDialog
            14 -> (source as ViewModelOwnerProvider).invoke()
            15 -> source as MergeWaitingDialog
            16 -> (source as ViewModelOwnerProvider).invoke()
            17 -> source as TextLongVideoWaitingDialog
            18 -> (source as ViewModelOwnerProvider).invoke()
            /**
             * Kinds 19 to 21 obtain the owner through a getter and cast its result.
             */
            19 -> (source as OwnerGetterLambda).invoke() as ViewModelStoreOwner
            20 -> (source as VerifyOwnerGetter).invoke() as ViewModelStoreOwner
            21 -> (source as VerifyOwnerGetter).invoke() as ViewModelStoreOwner
            /**
             * A returned fragment or dialog is used as the owner directly, so view models are
             * scoped to its own store.
             */
            24 -> source as SafetyVerifyFragment
            25 -> (source as ViewModelOwnerProvider).invoke()

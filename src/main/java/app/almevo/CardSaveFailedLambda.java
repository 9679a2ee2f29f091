/*
 * Handles a failed card image save in the fragment. Its coroutine body closes the fragment's
 * progress dialog if it is still showing, then shows the save-failed string as a toast. The dialog
 * is read from the fragment's progressDialog field without a null check, so that field must be set
 * before this runs. invoke creates a fresh instance and runs its body straight away.
 */
package app.almevo;

import app.dialog2.ProcessDialog;
import app.util.ToastUtils;

import com.melvovan.reccloud.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CardSaveFailedLambda extends SuspendLambda implements Function2 {
    public final AlmeVoFragment fragment;

    public CardSaveFailedLambda(AlmeVoFragment almeVoFragment, Continuation completion) {
        super(2, completion);
        this.fragment = almeVoFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CardSaveFailedLambda(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CardSaveFailedLambda lambda = (CardSaveFailedLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlmeVoFragment almeVoFragment = this.fragment;
        ProcessDialog processDialog = almeVoFragment.progressDialog;
        // dismiss is only called while the dialog is showing, so a dialog that was never shown or
        // is already closed is left alone.
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        // requireContext throws if the fragment is no longer attached, so this body must run while
        // the fragment is still attached.
        ToastUtils.showStringResource(almeVoFragment.requireContext(), R.string.mine_weixin_save_no, false);
        return Unit.INSTANCE;
    }
}

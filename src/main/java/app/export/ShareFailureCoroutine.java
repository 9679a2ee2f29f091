/*
 * Coroutine body that closes the fragment's share progress dialog if it is showing and then shows
 * a toast from string resources. create copies the captured fragment into a fresh instance tied to
 * the given continuation. invoke runs that copy's invokeSuspend with Unit, which finishes in one
 * pass without suspending.
 */
package app.export;

import com.melvovan.reccloud.R;

import kotlin.jvm.functions.Function2;

import app.util.ToastUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import app.dialog2.ProcessDialog;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShareFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebviewCardFragment fragment;

    public ShareFailureCoroutine(WebviewCardFragment webviewCardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = webviewCardFragment;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareFailureCoroutine(this.fragment, continuation);
    }
    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((ShareFailureCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failure, so nothing below
        // runs in that case.
        ResultKt.throwOnFailure(result);
        ProcessDialog processDialog = this.fragment.getShareProgressDialog();
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        ToastUtils.showStringResource(this.fragment.requireContext(), R.string.mine_weixin_save_no, false);
        return Unit.INSTANCE;
    }
}

package app.export;

import com.melvovan.reccloud.R;

import cl.Function2;

import app.util.ToastUtils;

import nk.Unit;

import nl.CoroutineScope;

import q8.ResultUtils;

import app.dialog2.ProcessDialog;

import sk.Continuation;

import app.coroutine.CoroutineSingletons;

import uk.SuspendLambda;

/**
 * Runs when an export or share fails. It closes any visible progress dialog and then always shows
 * the save-failed toast.
 */
public final class ShareFailureCoroutine extends SuspendLambda implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows a failure carried in the resume value before any UI work runs.
        ResultUtils.throwOnFailure(obj);
        ProcessDialog processDialog = this.fragment.shareHelper;
        // The dialog is dismissed only when visible. The toast still appears if the dialog was
        // already hidden.
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        ToastUtils.showStringResource(this.fragment.requireContext(), R.string.mine_weixin_save_no, false);
        return Unit.INSTANCE;
    }
}

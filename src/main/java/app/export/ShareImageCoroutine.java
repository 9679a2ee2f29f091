/*
 * Coroutine body that finishes an image export. It closes the share progress dialog if it is
 * visible, then either opens a system share chooser for the image or shows a toast, depending on
 * the fragment's export state. create copies the captured fragment and Uri into a fresh instance
 * for the given continuation, and invoke runs that copy with Unit without suspending.
 */
package app.export;

import android.content.Intent;
import android.net.Uri;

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

public final class ShareImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebviewCardFragment fragment;
    public final Uri uri;

    public ShareImageCoroutine(WebviewCardFragment webviewCardFragment, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.fragment = webviewCardFragment;
        this.uri = uri;
    }
    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareImageCoroutine(this.fragment, this.uri, continuation);
    }
    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((ShareImageCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so neither the dialog nor the toasts are touched.
        ResultKt.throwOnFailure(result);
        ProcessDialog processDialog = this.fragment.getShareProgressDialog();
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        // A null export Uri shows the other toast string; otherwise isSharing chooses between the
        // chooser and the save toast.
        if (this.fragment.getExportUri() != null) {
            if (this.fragment.isSharing()) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                // The stream extra carries the Uri given to the constructor; getExportUri only
                // decides which branch runs.
                intent.putExtra("android.intent.extra.STREAM", this.uri);
                // createChooser wraps the ACTION_SEND intent so the user picks the receiving app,
                // with the about_share string as the title.
                this.fragment.startActivity(Intent.createChooser(intent, this.fragment.getString(R.string.about_share)));
            } else {
                ToastUtils.showStringResource(this.fragment.requireContext(), R.string.mine_weixin_save, false);
            }
        } else {
            ToastUtils.showStringResource(this.fragment.requireContext(), R.string.mine_weixin_save_no, false);
        }
        return Unit.INSTANCE;
    }
}

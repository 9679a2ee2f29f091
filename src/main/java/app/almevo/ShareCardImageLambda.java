/*
 * Fragment version of the last step in saving or sharing a card image. It dismisses the fragment's
 * progress dialog if it is visible. With imageUri set and hasPendingShare true, it sends the image
 * to the system chooser. With imageUri set and no pending share, it shows the saved toast. With
 * imageUri null, it shows the save-failed toast. It reads progressDialog, imageUri and
 * hasPendingShare directly from the fragment, so they must be set before this body runs.
 */
package app.almevo;

import android.content.Intent;
import android.net.Uri;

import app.dialog2.ProcessDialog;
import app.util.ToastUtils;

import com.melvovan.reccloud.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShareCardImageLambda extends SuspendLambda implements Function2 {
    public final AlmeVoFragment fragment;
    /**
     * The share intent carries this captured URI, while the branch below tests the fragment's
     * imageUri field.
     */
    public final Uri uri;

    public ShareCardImageLambda(AlmeVoFragment almeVoFragment, Uri uri, Continuation completion) {
        super(2, completion);
        this.fragment = almeVoFragment;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShareCardImageLambda(this.fragment, this.uri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShareCardImageLambda lambda = (ShareCardImageLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlmeVoFragment almeVoFragment = this.fragment;
        // progressDialog is read without a null check, so the fragment must have created it before
        // this body runs.
        ProcessDialog processDialog = almeVoFragment.progressDialog;
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        if (almeVoFragment.imageUri != null) {
            // hasPendingShare decides between opening the chooser and just confirming the save.
            if (almeVoFragment.hasPendingShare) {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", this.uri);
                // The chooser is started from the fragment, with its title taken from the
                // about_share string.
                almeVoFragment.startActivity(Intent.createChooser(shareIntent, almeVoFragment.getString(R.string.about_share)));
                return Unit.INSTANCE;
            }
            ToastUtils.showStringResource(almeVoFragment.requireContext(), R.string.mine_weixin_save, false);
            return Unit.INSTANCE;
        }
        // A null imageUri is treated as a failed save.
        ToastUtils.showStringResource(almeVoFragment.requireContext(), R.string.mine_weixin_save_no, false);
        return Unit.INSTANCE;
    }
}

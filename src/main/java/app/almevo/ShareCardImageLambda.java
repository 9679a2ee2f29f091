package app.almevo;

import android.content.Intent;
import android.net.Uri;

import app.dialog2.ProcessDialog;
import app.util.ToastUtils;

import com.melvovan.reccloud.R;

import cl.e_2;
import nk.p_2;
import nl.c0_2;
import q8.a_2;
import sk.d;
import uk.i_2;

/**
 * Coroutine body that closes the progress dialog and then shares or reports the saved card image
 * for the fragment.
 */
public final class ShareCardImageLambda extends i_2 implements e_2 {
    public final AlmeVoFragment fragment;
    public final Uri uri;

    public ShareCardImageLambda(AlmeVoFragment almeVoFragment, Uri uri, d completion) {
        super(2, completion);
        this.fragment = almeVoFragment;
        this.uri = uri;
    }

    @Override
    public final d create(Object obj, d completion) {
        return new ShareCardImageLambda(this.fragment, this.uri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShareCardImageLambda lambda = (ShareCardImageLambda) create((c0_2) p1, (d) p2);
        p_2 unit = p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.C(result);
        AlmeVoFragment almeVoFragment = this.fragment;
        ProcessDialog processDialog = almeVoFragment.progressDialog;
        // Dismisses only when shown, since dismissing a hidden dialog is not needed.
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        // A null imageUri means saving failed, so the failure toast is shown instead.
        if (almeVoFragment.imageUri != null) {
            // When a share was requested, opens the system chooser with the image; otherwise only
            // the saved toast appears.
            if (almeVoFragment.hasPendingShare) {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                // Shares the uri held by this lambda, not imageUri, which was only checked for
                // null.
                shareIntent.putExtra("android.intent.extra.STREAM", this.uri);
                almeVoFragment.startActivity(Intent.createChooser(shareIntent, almeVoFragment.getString(R.string.about_share)));
                return p_2.a;
            }
            ToastUtils.showStringResource(almeVoFragment.requireContext(), R.string.mine_weixin_save, false);
            return p_2.a;
        }
        ToastUtils.showStringResource(almeVoFragment.requireContext(), R.string.mine_weixin_save_no, false);
        return p_2.a;
    }
}

/*
 * Finishes the save-or-share flow for a card image in the activity. It closes the activity's
 * progress dialog, then picks one of three outcomes. If the activity has a share URI and isSharing
 * is set, it opens the system chooser for an image send. If there is a URI but no sharing, it
 * shows the saved toast. If there is no URI, it shows the save-failed toast. The card listener's
 * save and share buttons set isSharing before the media permission request.
 */
package app.almevo;

import android.content.Intent;
import android.net.Uri;

import app.dialog2.ProcessDialog;
import app.util.ToastUtils;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShareCardImageFromCardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final STTAlmeVoActivity activity;
    /**
     * This captured URI goes into the share intent, while the branch below tests the activity's
     * getShareUri(); the two values are read separately.
     */
    public final Uri uri;

    public ShareCardImageFromCardLambda(STTAlmeVoActivity activity, Uri uri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The new instance keeps the same activity and URI, so the copy that invoke runs has the
        // same inputs.
        return new ShareCardImageFromCardLambda(this.activity, this.uri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShareCardImageFromCardLambda lambda = (ShareCardImageFromCardLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        STTAlmeVoActivity activity = this.activity;
        ProcessDialog processDialog = activity.getProcessDialog();
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        if (activity.getShareUri() != null) {
            // isSharing true comes from the share button, so the chooser opens; a plain save only
            // shows the saved toast.
            if (activity.isSharing()) {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", this.uri);
                // The chooser title comes from the about_share string resource.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.about_share)));
                return Unit.INSTANCE;
            }
            ToastUtils.showStringResource(activity.getApplicationContext(), R.string.mine_weixin_save, false);
            return Unit.INSTANCE;
        }
        // Reached only when the activity has no share URI, which is treated as a failed save.
        ToastUtils.showStringResource(activity.getApplicationContext(), R.string.mine_weixin_save_no, false);
        return Unit.INSTANCE;
    }
}

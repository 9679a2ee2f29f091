package app.almevo;

import app.util.ToastUtils;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity;

import cl.e_2;
import nk.p_2;
import nl.c0_2;
import q8.a_2;
import sk.d;
import uk.i_2;

/**
 * Activity counterpart of the failed-save body; unlike the fragment version it does not dismiss
 * any progress dialog.
 */
public final class CardSaveFailedFromCardLambda extends i_2 implements e_2 {
    public final STTAlmeVoActivity activity;

    public CardSaveFailedFromCardLambda(STTAlmeVoActivity activity, d completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final d create(Object obj, d completion) {
        return new CardSaveFailedFromCardLambda(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CardSaveFailedFromCardLambda lambda = (CardSaveFailedFromCardLambda) create((c0_2) p1, (d) p2);
        p_2 unit = p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.C(result);
        // Application context is used for the failure toast.
        ToastUtils.showStringResource(this.activity.getApplicationContext(), R.string.mine_weixin_save_no, false);
        return p_2.a;
    }
}

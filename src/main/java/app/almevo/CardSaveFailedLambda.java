package app.almevo;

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
 * Coroutine body for a failed card save in the fragment: closes the progress dialog and shows the
 * failure toast.
 */
public final class CardSaveFailedLambda extends i_2 implements e_2 {
    public final AlmeVoFragment fragment;

    public CardSaveFailedLambda(AlmeVoFragment almeVoFragment, d completion) {
        super(2, completion);
        this.fragment = almeVoFragment;
    }

    @Override
    public final d create(Object obj, d completion) {
        return new CardSaveFailedLambda(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CardSaveFailedLambda lambda = (CardSaveFailedLambda) create((c0_2) p1, (d) p2);
        p_2 unit = p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.C(result);
        AlmeVoFragment almeVoFragment = this.fragment;
        ProcessDialog processDialog = almeVoFragment.progressDialog;
        // Dismisses only when showing so the toast follows a closed dialog.
        if (processDialog.isVisible()) {
            processDialog.dismiss();
        }
        ToastUtils.showStringResource(almeVoFragment.requireContext(), R.string.mine_weixin_save_no, false);
        return p_2.a;
    }
}

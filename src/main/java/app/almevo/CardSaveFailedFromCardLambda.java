/*
 * Reports a failed card image save from the activity. When the coroutine body runs, it rethrows
 * any failure carried in its resume value; otherwise it shows the save-failed string resource as a
 * toast through the activity's application context. invoke builds a fresh copy through create and
 * runs that copy at once.
 */
package app.almevo;

import app.util.ToastUtils;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CardSaveFailedFromCardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final STTAlmeVoActivity activity;

    /**
     * Arity 2 matches the two arguments that invoke receives, a scope and a continuation.
     */
    public CardSaveFailedFromCardLambda(STTAlmeVoActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CardSaveFailedFromCardLambda(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs on a new instance rather than on this one. The first argument is cast to
        // CoroutineScope even though create ignores it.
        CardSaveFailedFromCardLambda lambda = (CardSaveFailedFromCardLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the exception if the resume value is a failed Result, so the
        // toast only appears on a normal start.
        ResultKt.throwOnFailure(result);
        ToastUtils.showStringResource(this.activity.getApplicationContext(), R.string.mine_weixin_save_no, false);
        return Unit.INSTANCE;
    }
}

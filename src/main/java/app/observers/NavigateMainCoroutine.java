/*
 * Coroutine body that leaves the real-time speech-to-text screen for the main screen: it closes
 * any dialog the activity holds, opens the main activity with two tab extras, and then finishes
 * the current activity. create and invoke follow the suspend lambda form, making a fresh instance
 * around the same activity and running it at once with Unit.
 */
package app.observers;

import android.content.Intent;

import com.melvovan.reccloud.base.BaseFragmentDialog;
import com.melvovan.reccloud.ui.page.NewMainActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateMainCoroutine extends SuspendLambda implements Function2 {

    public final RealTimeSTTActivity activity;

    public NavigateMainCoroutine(RealTimeSTTActivity realTimeSTTActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = realTimeSTTActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new NavigateMainCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateMainCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = RealTimeSTTActivity.DEFAULT_VALUE;
        RealTimeSTTActivity realTimeSTTActivity = this.activity;
        // The dialog is dismissed and the field cleared before leaving, so later code on the
        // activity finds no dialog reference left behind.
        if (realTimeSTTActivity.dialog != null) {
            BaseFragmentDialog baseFragmentDialog = realTimeSTTActivity.dialog;
            if (baseFragmentDialog != null) {
                baseFragmentDialog.dismiss();
            }
            this.activity.dialog = null;
        }
        Intent intent = new Intent(this.activity, NewMainActivity.class);
        intent.putExtra("tabType", 1);
        intent.putExtra("historyTabType", 1);
        this.activity.startActivity(intent);
        // finish is called after startActivity, so the new screen is launched while this activity
        // is still alive.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}

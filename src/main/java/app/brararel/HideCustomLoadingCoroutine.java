/*
 * Coroutine body that hides the base loading dialog of a CustomBraraRelActivity. create copies the
 * held activity into a fresh instance for each continuation, invoke runs that instance's
 * invokeSuspend at once, and invokeSuspend finishes in a single step without suspending.
 */
package app.brararel;

import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity;

public final class HideCustomLoadingCoroutine extends uk.i_2 implements cl.e_2 {
    public final CustomBraraRelActivity activity;

    public HideCustomLoadingCoroutine(CustomBraraRelActivity customBraraRelActivity, sk.d continuation) {
        super(2, continuation);
        this.activity = customBraraRelActivity;
    }

    @Override
    public final sk.d create(Object obj, sk.d continuation) {
        return new HideCustomLoadingCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is only passed on to create, and invoke returns the unit value no
        // matter what invokeSuspend yields.
        HideCustomLoadingCoroutine coroutine = (HideCustomLoadingCoroutine) create(obj, (sk.d) continuation);
        nk.p_2 unit = nk.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(obj);
        this.activity.hideBaseLoadingDialog();
        return nk.p_2.a;
    }
}

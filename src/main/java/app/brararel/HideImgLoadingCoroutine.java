/*
 * Coroutine body that hides the base loading dialog of a BraraRelActivity. create copies the held
 * activity into a fresh instance for each continuation, invoke runs that instance's invokeSuspend
 * at once, and invokeSuspend completes in one step without suspending.
 */
package app.brararel;

import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity;

public final class HideImgLoadingCoroutine extends uk.i_2 implements cl.e_2 {
    public final BraraRelActivity activity;

    public HideImgLoadingCoroutine(BraraRelActivity braraRelActivity, sk.d continuation) {
        super(2, continuation);
        this.activity = braraRelActivity;
    }

    @Override
    public final sk.d create(Object obj, sk.d continuation) {
        return new HideImgLoadingCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument only reaches create, and the unit value is returned regardless of
        // invokeSuspend's result.
        HideImgLoadingCoroutine coroutine = (HideImgLoadingCoroutine) create(obj, (sk.d) continuation);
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

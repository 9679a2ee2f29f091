package app.coroutine2;

import cl.e_2;

import nk.p_2;

import nl.c0_2;

import sk.d;

import uk.i_2;

/**
 * Coroutine body with two arguments that calls submitContentUpdate on the view model once and
 * ends.
 */
public final class SuspendRunner extends i_2 implements e_2 {
    public final SpeechTextViewModel delegate;

    public SuspendRunner(SpeechTextViewModel speechTextViewModel, d continuation) {
        super(2, continuation);
        this.delegate = speechTextViewModel;
    }

    @Override
    public final d create(Object obj, d continuation) {
        // Each run gets a fresh instance bound to the same view model.
        return new SuspendRunner(this.delegate, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SuspendRunner) create((c0_2) coroutineScope, (d) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tk.a_2 coroutineSingletons = tk.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in by resumption before any work is done.
        q8.a_2.C(obj);
        this.delegate.submitContentUpdate();
        return p_2.a;
    }
}

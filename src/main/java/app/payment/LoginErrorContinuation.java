/*
 * Turns a caught error into a reported failure. invoke builds a fresh instance with the same view,
 * key and callback, stores the received throwable in error, and runs invokeSuspend on it at once.
 * invokeSuspend passes key and the throwable's message to view.onError, then invokes the callback
 * with Boolean.FALSE when one was given.
 */
package app.payment;

import app.callback.ActionDispatcher;
import errors.ErrorReporter;

public final class LoginErrorContinuation extends uk.i_2 implements cl.f {
    public final ErrorReporter view;
    public final String key;
    public final ActionDispatcher callback;
    public Throwable error;

    public LoginErrorContinuation(ErrorReporter view, String key, ActionDispatcher callback, sk.d continuation) {
        super(3, continuation);
        this.view = view;
        this.key = key;
        this.callback = callback;
    }

    // 重寫超類方法
    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ql.f flowCollector = (ql.f) collector;
        Throwable cause = (Throwable) throwable;
        sk.d cont = (sk.d) continuation;
        // A new instance per call gives each error its own error field instead of overwriting this
        // object's.
        LoginErrorContinuation next = new LoginErrorContinuation(view, key, callback, cont);
        next.error = cause;
        nk.p_2 unit = nk.p_2.a;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // 首先取出錯誤對象
        Throwable throwable = this.error;
        tk.a_2 suspended = tk.a_2.COROUTINE_SUSPENDED;

        q8.a_2.C(result);

        // Needs error to be set, as invoke does before this runs; a throwable without a message
        // passes null to onError.
        String errMsg = throwable.getMessage();
        // 處理錯誤事件
        view.onError(key, errMsg);
        ActionDispatcher callback = this.callback;
        if (callback != null) {
            // 回調 false
            callback.invoke(Boolean.FALSE);
        }
        return nk.p_2.a;
    }
}

/*
 * Callback that resumes its stored continuation with 0 when invoked and returns nk.p_2.a. The mode
 * is stored, and both switch branches take the same action.
 */
package app.gesture;

public final class ResumeContinuation implements cl.a_2 {
    public final nl.m_2 continuation;
    public final int mode;

    public ResumeContinuation(nl.m_2 continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                continuation.resumeWith(0);
                return nk.p_2.a;
            default:
                continuation.resumeWith(0);
                return nk.p_2.a;
        }
    }
}

/*
 * A Function0 that returns CharacterPortraitDialog.getResult() at call time; every branch makes
 * the same call, so kind does not change the result.
 */
package app.agent;

import kotlin.jvm.functions.Function0;

public final class ResultGetter implements Function0 {
    public final int kind;
    public final CharacterPortraitDialog owner;

    public ResultGetter(CharacterPortraitDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.getResult();
            case 1:
                return owner.getResult();
            default:
                return owner.getResult();
        }
    }
}

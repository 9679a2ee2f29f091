/*
 * Kotlin one-argument function that turns a PermissionResult into a call on its ClickCallback
 * owner: granted, denied, or otherwise dismissed. The kind chosen at construction selects a switch
 * case, but every case, including the default, runs the same routing and returns Unit.
 */
package app.common;

import app.callbacks.ClickCallback;
import app.util.PermissionResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordStateHandler implements Function1 {
    public final int kind;
    public final ClickCallback owner;

    public RecordStateHandler(ClickCallback clickCallback, int i) {
        this.kind = i;
        this.owner = clickCallback;
    }

    /**
     * The argument must be a PermissionResult, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PermissionResult permissionResult = (PermissionResult) obj;
                // granted is checked before denied, so a result with both flags set calls only
                // onGranted, and one with neither flag set calls onDismiss.
                if (permissionResult.granted) {
                    this.owner.onGranted();
                } else if (permissionResult.denied) {
                    this.owner.onDenied();
                } else {
                    this.owner.onDismiss();
                }
                return Unit.INSTANCE;
            case 1:
                PermissionResult permissionResult2 = (PermissionResult) obj;
                if (permissionResult2.granted) {
                    this.owner.onGranted();
                } else if (permissionResult2.denied) {
                    this.owner.onDenied();
                } else {
                    this.owner.onDismiss();
                }
                return Unit.INSTANCE;
            default:
                PermissionResult permissionResult3 = (PermissionResult) obj;
                if (permissionResult3.granted) {
                    this.owner.onGranted();
                } else if (permissionResult3.denied) {
                    this.owner.onDenied();
                } else {
                    this.owner.onDismiss();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * A TaskResult variant with no fields, shared through one INSTANCE; equals is not overridden, so
 * comparisons go by identity.
 */
package app.welvimex;

public final class IdleUploadState extends TaskResult {
    public static final IdleUploadState INSTANCE = new IdleUploadState();
}

package app.callback;

import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob;

/**
 * Button and permission events of the app's dialogs and pickers. Every method has an empty default,
 * so an implementer overrides only the events it handles; confirm, cancel and close come from
 * {@link DialogChoiceCallback}.
 */
public interface ClickCallback extends DialogChoiceCallback {
    /**
     * This no-argument confirm is separate from the inherited onConfirm(Object); neither default
     * calls the other.
     */
    default void onConfirm() {
    }

    /**
     * onNo and onDialogNo are separate events, and an implementer handles each on its own.
     */
    default void onNo() {
    }

    default void onDialogNo() {
    }

    default void onRetry() {
    }

    default void onNextStep() {
    }

    default void onSaveConfirm(Object params) {
    }

    default void onDeleteAll(Object item) {
    }

    default void onTranslated(ResponseARCreateTranTaskJob data) {
    }

    default void onWildcardFilter() {
    }

    default void onAddReference() {
    }

    default void onImportRequested() {
    }

    default void openRecordPage() {
    }

    default void openSubtitleEditor() {
    }

    default void launchLogin() {
    }

    /**
     * The permission events do not forward to each other; each empty default drops its event.
     */
    default void onPermissionRequired() {
    }

    default void onPermissionRationale() {
    }

    default void onPermissionDenied() {
    }

    default void onPermissionRetry() {
    }

    default void onPermissionRefused() {
    }
}

package app.download3;

/**
 * Choice made in the "where to take the file from" step of a download/select dialog: download the
 * file to the device, or use it from the cloud space. Each has an empty default so an implementer
 * overrides only the choices its screen offers.
 */
public interface FileSelectCallback {
    default void onDownload() {
    }

    default void onSpaceSelected() {
    }

    default void close() {
    }
}

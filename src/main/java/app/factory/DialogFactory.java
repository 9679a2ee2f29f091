package app.factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import json.JsonSerializer;

/**
 * A LiveDataStore's guard object (the kind names the caller it was made for) and the writer of the
 * files those stores save. A saved file holds the save's random token on its first line and the
 * value's JSON after it; app.dialog.DialogFactory.readCached reads it back and rejects a file whose
 * token differs from the one kept in preferences.
 */
public final class DialogFactory {
    /**
     * Only tells guard objects apart by their caller. writeToFile never reads it.
     */
    public final int kind;

    public DialogFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Writes value as JSON to path, preceded by the token line. A null value deletes the file. The
     * text goes to a temporary file first and replaces the old file only when complete.
     */
    public static void writeToFile(Object value, String path, String token) throws IOException {
        File file = new File(path);
        if (value == null) {
            // The result of delete is ignored, so a missing file or a failed delete still returns
            // without error.
            file.delete();
            return;
        }
        String json = new JsonSerializer().toJson(value);
        // The temporary file sits next to the target, so the rename stays on one filesystem.
        File tmp = new File(path + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            writer.write(token);
            writer.write('\n');
            writer.write(json);
        }
        // renameTo can fail while the target exists. In that case the old file is deleted and the
        // rename is retried, and between the two steps the path holds no file.
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                // The complete .tmp file is left in place.
                throw new IOException("cannot replace " + path);
            }
        }
    }
}

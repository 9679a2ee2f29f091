package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** The device's MediaStore as far as a saved document goes: the name and bytes of each inserted file. */
public final class Documents extends ContentProvider {
    public final Map<Uri, String> names = new LinkedHashMap<>();
    public final Map<Uri, ByteArrayOutputStream> contents = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri file = ContentUris.withAppendedId(uri, names.size() + 1);
        names.put(file, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        contents.put(file, new ByteArrayOutputStream());
        shadowOf(getContext().getContentResolver()).registerOutputStream(file, contents.get(file));
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (names.containsKey(uri)) cursor.addRow(new Object[]{"/storage/emulated/0/Documents/" + names.get(uri)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "text/plain";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return names.remove(uri) != null ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

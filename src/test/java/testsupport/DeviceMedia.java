/*
 * Test helpers that set up what the app reads from the device and from the servers it uploads to.
 * The hold* methods write a file or picture and make Robolectric's content resolver serve it,
 * either through a Library registered as the MediaStore provider or as a stream registered for one
 * Uri. serveStorage adds four routes that pass data on through server.state. The authorization
 * names the key, the put stores the bytes and maps "u-" + name to the key, and the video routes
 * find the file by that uniqid and store its title.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.ReplacementServer;

/**
 * What an import needs around the app: the device's video library (MediaStore) holding one video
 * file, and the storage gateway and host that take the upload on the replacement server (one
 * object key per file name, the bytes of a put signed with the granted credential kept under it in
 * server.state, the callback's uniqid "u-" + file name; server.state "down" makes the host fail).
 */
public final class DeviceMedia {

    private DeviceMedia() {
    }

    /**
     * Puts a file of that name into the device's video library (listed as 90 s long). Its content is
     * a short silent PCM stream (WAV), which the app's media3 player opens without a video decoder.
     */
    public static File holdVideo(Context context, String name) throws IOException {
        File video = new File(context.getCacheDir(), name);
        // 8000 samples at 8000 Hz mono make one second of sound. At 16 bits each that is 16000
        // data bytes, and with the 44-byte header the file is 16044 bytes. The 90 s the library
        // lists comes only from Library's DURATION column.
        int samples = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // The WAV header in order: RIFF size 36 + 16000 = 16036 (file length minus 8), then a
        // 16-byte fmt chunk. That chunk gives format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes per
        // second, 2-byte blocks and 16 bits, and the data chunk's length follows. The rest stays
        // the zeros ByteBuffer.allocate gave, which is silence.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        Files.write(video.toPath(), wav.array());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Library(video, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        return video;
    }

    /** Puts a file of that name, with the same content, into the device's audio library instead. */
    public static File holdAudio(Context context, String name) throws IOException {
        File audio = holdVideo(context, name);
        // The file is first written and registered under the video collection; this second
        // registration under the same authority lists it under the audio collection.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Library(audio, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
        return audio;
    }

    /**
     * Puts a 400x400 PNG picture into the device's photo library as the content Uri a photo picker
     * hands back, and returns its bytes.
     */
    public static byte[] holdPicture(Context context, Uri picture) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image has every pixel zero, so the picture is plain black.
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();
        // The supplier makes a new stream on each open, so the app can read the picture more than
        // once; the returned bytes let the test compare.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes));
        return bytes;
    }

    public static void serveStorage(ReplacementServer server) {
        // Each name in the body's "filenames" array gets the key "uploads/" + name, e.g.
        // ["meeting.m4a"] gives {"meeting.m4a": "uploads/meeting.m4a"}. A body without that array
        // makes the handler throw, which the server answers with status 500.
        server.on("POST", "/app/reccloud/v2/authorizations/oss", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            Map<String, String> objects = new LinkedHashMap<>();
            for (JsonElement name : body.getAsJsonArray("filenames")) {
                objects.put(name.getAsString(), "uploads/" + name.getAsString());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bucket", "rec-files");
            // The endpoint is this server's own URL, so the storage put comes back here; the
            // bucket "rec-files" is the first path segment that the put route below expects.
            data.put("endpoint", server.url());
            data.put("accelerate", "");
            data.put("region", "local");
            data.put("objects", objects);
            data.put("credential", Map.of("access_key_id", "STS.1", "access_key_secret", "secret",
                    "expiration", 3600, "security_token", "token"));
            data.put("callback", Map.of("url", server.url() + "/oss/callback", "type", "application/x-www-form-urlencoded",
                    "body", "object=${object}"));
            return data;
        });
        server.on("PUT", "/rec-files/uploads/{name}", request -> {
            // The "down" check comes first, so even a signed put fails. IllegalStateException is
            // not a Failure, so the server answers with HTTP 500 and the exception's text.
            if (server.state.containsKey("down")) throw new IllegalStateException("storage unavailable");
            String auth = request.headers.get("authorization");
            // Only the "OSS STS.1:" prefix of the header is checked, not what follows it; STS.1 is
            // the access key id granted above. A Failure keeps HTTP 200 and puts 403 in the
            // envelope's status.
            if (auth == null || !auth.startsWith("OSS STS.1:")) {
                throw new ReplacementServer.Failure(403, "not signed with the granted credential");
            }
            String key = request.path.substring("/rec-files/".length());
            // Two entries: the bytes under the key, and the key under the uniqid, so the video
            // route can reach the bytes from the uniqid alone.
            server.state.put(key, request.bytes);
            server.state.put("u-" + request.param("name"), key);
            return Map.of("object", key, "uniqid", "u-" + request.param("name"));
        });
        // The uploaded file becomes a cloud file.
        server.on("PUT", "/app/reccloud/v2/videos/{uniqid}", request -> {
            String uniqid = request.param("uniqid");
            byte[] bytes = (byte[]) server.state.get(server.state.get(uniqid));
            if (bytes == null) throw new ReplacementServer.Failure(404, "no such file");
            Map<String, Object> video = new LinkedHashMap<>();
            // The same id goes under both uniq_id and uniqid; size is the stored byte count, e.g.
            // 307200 for a 300 KiB file.
            video.put("uniq_id", uniqid);
            video.put("uniqid", uniqid);
            video.put("title", "");
            video.put("size", bytes.length);
            video.put("status", 1);
            return video;
        });
        // It takes the title the app gives it.
        server.on("PUT", "/app/reccloud/v2/videos", request -> {
            // uniqids comes from the query or the form body, as Request.param searches them; the
            // file must have been put first, which left its uniqid as a key in server.state.
            String uniqid = request.param("uniqids");
            if (!server.state.containsKey(uniqid)) throw new ReplacementServer.Failure(404, "no such file");
            server.state.put("title:" + uniqid, request.param("title"));
            return Map.of("success_count", 1);
        });
    }

    /**
     * The device's media collections taking new entries, as a save to the gallery makes them: each
     * entry's values (updated as the app updates them) and the bytes written into it, by its Uri.
     */
    public static final class Gallery extends ContentProvider {
        public final Map<Uri, ContentValues> entries = new LinkedHashMap<>();
        public final Map<Uri, ByteArrayOutputStream> files = new LinkedHashMap<>();
        private final ShadowContentResolver resolver;

        private Gallery(ShadowContentResolver resolver) {
            this.resolver = resolver;
        }

        public static Gallery open(Context context) {
            Gallery gallery = new Gallery(shadowOf(context.getContentResolver()));
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
            return gallery;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is the current count plus one, so on an empty gallery the first insert into a
            // collection Uri gets id 1 and the next gets id 2.
            Uri entry = ContentUris.withAppendedId(uri, entries.size() + 1);
            // A copy, so later changes to the caller's ContentValues do not reach the stored
            // entry; only update changes it.
            entries.put(entry, new ContentValues(values));
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            files.put(entry, file);
            // Writes to this Uri go into the registered stream. Closing a ByteArrayOutputStream
            // has no effect, so the bytes stay readable in files after the app closes it.
            resolver.registerOutputStream(entry, file);
            return entry;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            ContentValues entry = entries.get(uri);
            if (entry == null) return 0;
            entry.putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            files.remove(uri);
            return entries.remove(uri) == null ? 0 : 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection gives a cursor without columns; the row is still added but holds
            // no values.
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[0] : projection);
            ContentValues entry = entries.get(uri);
            // Only a Uri that insert returned has a row. Its DATA path is built from the entry,
            // e.g. RELATIVE_PATH Movies and DISPLAY_NAME clip.mp4 give
            // /storage/emulated/0/Movies/clip.mp4.
            if (entry != null) {
                // An entry's row, with the file's path in its relative folder of the shared storage.
                MatrixCursor.RowBuilder row = cursor.newRow().add(MediaStore.MediaColumns.DATA, "/storage/emulated/0/"
                        + entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
                // RowBuilder.add by name fills only columns in the projection. A DATA value the
                // app stored replaces the built path, because it is added later to the same
                // column.
                for (String column : entry.keySet()) row.add(column, entry.get(column));
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private static final class Library extends ContentProvider {
        private final File video;
        private final Uri collection;

        Library(File video, Uri collection) {
            this.video = video;
            this.collection = collection;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the exact collection Uri gets the row; a Uri with an id appended gets an empty
            // cursor.
            if (uri.equals(collection)) {
                // DURATION is in milliseconds, 90000 being the 90 s listed; SIZE is the file's
                // real length, 16044 for the WAV from holdVideo.
                Map<String, Object> row = Map.of(MediaStore.MediaColumns._ID, 1, MediaStore.MediaColumns.DATA, video.getPath(),
                        MediaStore.MediaColumns.SIZE, video.length(), MediaStore.MediaColumns.DISPLAY_NAME, video.getName(),
                        MediaStore.MediaColumns.DATE_MODIFIED, 1, MediaStore.MediaColumns.DURATION, 90000);
                Object[] values = new Object[projection.length];
                // Values follow the projection's order; a column the row lacks gets null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

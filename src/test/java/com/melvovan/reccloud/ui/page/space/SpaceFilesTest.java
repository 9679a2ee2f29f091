package com.melvovan.reccloud.ui.page.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.callbacks2.PolishListFragment;
import app.callbacks2.SourceFileFragment;
import app.callbacks2.SpaceListClickListener;
import app.common.SettingManager;
import app.common.LoginManager;
import app.callbacks2.SpaceFragment;
import app.dialog5.ShareFileDialog;
import app.player.ActivityBoundFragment;
import app.player.SpaceAddFileDialog;
import app.subtitle.HomeOptionDialog;
import pager.ProjectFragment;
import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * The space tab of the main screen lists the logged-in user's files from the server, a row's
 * share shows the file's link as a QR code, and tapping one opens FilePlayerActivity, whose media3
 * player is prepared with the file's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SpaceFilesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = StoredUser.signIn();
        // On the mainland a file is shared only from an account with a bound phone.
        UserInfo user = LoginManager.getUserInfo();
        shadowOf(Looper.getMainLooper()).idle(); // the login state's first read posts the stored user
        user.getUser().setTelephone("13800000000");
        LoginManager.userInfoLiveData.setValue(user);
        // The files of each account (by its token); type 0 is a video, 1 an audio file.
        List<Map<String, Object>> files = new ArrayList<>();
        files.add(file("v-1", "Weekly meeting", 0));
        files.add(file("a-1", "Voice memo", 1));
        server.state.put("Bearer token-1", files);
        // One page of the caller's files: media_type 0 all, 1 videos, 2 audio, filtered by keywords.
        server.on("GET", "/app/reccloud/v2/playlist-video", request -> {
            List<Map<String, Object>> mine = ownFiles(request);
            List<Map<String, Object>> hits = new ArrayList<>();
            int mediaType = Integer.parseInt(request.param("media_type"));
            String keywords = request.param("keywords") == null ? "" : request.param("keywords");
            for (Map<String, Object> f : mine) {
                if ((mediaType == 0 || (int) f.get("type") == mediaType - 1) && ((String) f.get("title")).contains(keywords)) hits.add(f);
            }
            int page = Integer.parseInt(request.param("page"));
            int perPage = Integer.parseInt(request.param("per_page"));
            List<Map<String, Object>> slice = hits.subList(Math.min(hits.size(), (page - 1) * perPage), Math.min(hits.size(), page * perPage));
            Map<String, Object> meta = Map.of("next_default_idx", page + 1, "video_count", hits.size(), "playlist_count", 1);
            return Map.of("total_count", hits.size(), "item", Map.of("data", slice, "meta", meta));
        });
        // The account's quota (a free user: member type 0).
        server.on("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2), "quantity", Map.of("limit", 5, "used", 1),
                        "subtitle_audio_duration", Map.of("limit", 3600, "used", 0)), Map.of("permanent", 0, "bonus", 0)));
        // The play address of one of the caller's files.
        server.on("GET", "/app/reccloud/v2/videos/{uniqid}/vod", request -> {
            for (Map<String, Object> f : ownFiles(request)) {
                if (f.get("uniqid").equals(request.param("uniqid"))) {
                    Map<String, Object> info = new LinkedHashMap<>(f);
                    info.put("status", 1);
                    info.put("created_at", f.get("updated_at"));
                    info.put("cover_url", "");
                    info.put("formats", List.of(Map.of("type", "mp4", "width", 1280, "height", 720,
                            "url", server.url() + "/media/" + f.get("uniqid") + ".mp4")));
                    info.put("user", Map.of("user_id", 42, "nickname", "Ann", "type", 0));
                    return info;
                }
            }
            throw new ReplacementServer.Failure(404, "no such file");
        });
        // A file's share settings with its open link.
        server.on("GET", "/app/reccloud/v2/videos/{uniqid}", request -> Map.of("permission", 1, "state", 2,
                "enable_share", 1, "open_url", server.url() + "/s/" + request.param("uniqid")));
    }

    @After
    public void stop() throws Exception {
        StoredUser.signOut(server);
    }

    @Test
    public void spaceTabListsTheFilesAndPlaysOne() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The bottom bar's selectTab only marks the tab, so the page is turned as the tab means.
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> main.getThirdPage().isResumed());
        main.getThirdPage().getView().findViewById(R.id.ll_tab_space).performClick();
        SpaceFragment space = main.getThirdPage().getSpaceFragment();
        PolishListFragment all = space.getVideoAdapterHolder();
        // The video and audio pages each ask for their own kind (media_type 0 all, 2 audio).
        idleUntil(() -> all.getItems().size() == 2 && space.getAudioAdapterHolder().getItems().size() == 1);
        assertEquals("Voice memo", space.getAudioAdapterHolder().getItems().get(0).getTitle());

        RecyclerView list = all.getView().findViewById(R.id.re_video_functions);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Weekly meeting", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The row's share (after the quota checks of /users/{id}) opens the share dialog, whose QR code holds the file's link.
        list.getChildAt(0).findViewById(R.id.iv_share).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareFileDialog);
        Bitmap qr = ((BitmapDrawable) ((ShareFileDialog) ShadowDialog.getLatestDialog()).getBinding().tvCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(server.url() + "/s/v-1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        list.getChildAt(0).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(FilePlayerActivity.class.getName(), play.getComponent().getClassName());

        FilePlayerActivity player = Robolectric.buildActivity(FilePlayerActivity.class, play).setup().get();
        idleUntil(() -> player.getMediaInfo() != null);
        assertEquals(server.url() + "/media/v-1.mp4", player.getFileBean().getFilePlayerUrl());
        assertEquals(server.url() + "/media/v-1.mp4",
                player.mExoPlayer.getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(server.requests.contains("GET /app/reccloud/v2/videos/v-1/vod"));
    }

    /**
     * A file's subtitles, downloaded from its row's menu as "subtitles only", are saved to the
     * device's documents as an .srt file holding both languages of its two saved tracks.
     */
    @Test
    public void aTwoLanguageSubtitleDownloadIsSavedAsAnSrtWithBothLanguages() throws Exception {
        DeviceMedia.Gallery documents = DeviceMedia.Gallery.open(app);
        server.on("GET", "/app/reccloud/v2/ai/av/subtitles/videos/{uniqid}", request -> List.of(
                track("origin", "Hallo zusammen"), track("en", "Hello everyone")));
        RecyclerView list = spaceFiles();
        // Row 1 is the audio file "Voice memo"; its download asks what to export.
        list.getChildAt(1).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_down).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeOptionDialog);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.llChooseTranContentText).performClick();
        choice.findViewById(R.id.tvSure).performClick();
        idleUntil(() -> !documents.entries.isEmpty());

        String name = documents.entries.values().iterator().next().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name, name.startsWith("Voice memo_") && name.endsWith(".srt"));
        assertEquals("1\n00:00:00,000 --> 00:00:02,000\nHallo zusammen\nHello everyone\n\n",
                documents.files.values().iterator().next().toString(StandardCharsets.UTF_8.name()));
    }

    /**
     * A played file whose captions answer has a second track without lines (its subtitles null)
     * shows the first track's line: the (1 s) media plays through and rewinds onto its 0-2 s cue.
     */
    @Test
    public void aSecondCaptionTrackWithoutLinesStillShowsTheFirstTracksLine() throws Exception {
        byte[] media = Files.readAllBytes(DeviceMedia.holdVideo(app, "v-1.wav").toPath());
        server.on("GET", "/media/{name}", request -> new ReplacementServer.Raw(200, Map.of("Content-Type", "audio/wav"), media));
        server.on("GET", "/app/reccloud/v2/ai/av/subtitles/videos/{uniqid}", request -> List.of(
                track("origin", "Guten Morgen"), track("en", null)));
        spaceFiles().getChildAt(0).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        FilePlayerActivity player = Robolectric.buildActivity(FilePlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        idleUntil(() -> player.getCaptionViews().size() == 2 && player.getCaptionViews().get(0).getVisibility() == View.VISIBLE);
        assertEquals("Guten Morgen", player.getCaptionViews().get(0).getText().toString());
    }

    /**
     * The project tab's video page, grown to 15 rows by a load more and refreshed as one page of 15
     * after ten newer uploads, loads its next page without repeating a row.
     */
    @Test
    public void loadMoreAfterARefreshOfFifteenRowsRepeatsNoRow() {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> files = (List<Map<String, Object>>) server.state.get("Bearer token-1");
        for (int i = 2; i <= 15; i++) files.add(file("v-" + i, "Clip " + i, 0));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> main.getThirdPage().isResumed());
        main.getThirdPage().getView().findViewById(R.id.ll_tab_space).performClick();
        SourceFileFragment videos = main.getThirdPage().getSpaceFragment().getDocAdapterHolder();
        idleUntil(() -> videos.getView() != null && videos.getVideoList().size() == 10);
        RecyclerView list = videos.getView().findViewById(R.id.re_video_functions);
        list.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        idleUntil(() -> videos.getVideoList().size() == 15);
        List<Map<String, Object>> uploaded = new ArrayList<>();
        for (int i = 25; i >= 16; i--) uploaded.add(file("v-" + i, "Clip " + i, 0));
        uploaded.addAll(files);
        server.state.put("Bearer token-1", uploaded);
        new SpaceListClickListener(videos).onRefresh();
        idleUntil(() -> videos.getVideoList().get(0).getUniqid().equals("v-25"));
        list.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        idleUntil(() -> videos.getVideoList().size() >= 25);
        assertEquals(25, videos.getVideoList().stream().map(FileBean::getUniqid).distinct().count());
    }

    /** The preview's volume button saves the mute it sets: on for a playing preview, off again. */
    @Test
    public void thePreviewsVolumeButtonSavesTheMuteItSets() {
        spaceFiles().getChildAt(0).findViewById(R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_voice).performClick();
        assertTrue(SettingManager.INSTANCE.getMediaPlayMute());
        assertTrue(SettingManager.INSTANCE.getSettingsStore().getBoolean2("OtherInfo", "isMediaPlayMuteKey", false));
        more.findViewById(R.id.tv_voice).performClick();
        assertFalse(SettingManager.INSTANCE.getSettingsStore().getBoolean2("OtherInfo", "isMediaPlayMuteKey", true));
    }

    /**
     * A 3 GB recording picked in the space tab's add-file dialog, with only 1 GB of the account's
     * storage left, is refused as out of storage: the upload never asks for storage access.
     */
    @Test
    public void aFileLargerThanTheStorageLeftIsNotUploaded() throws Exception {
        server.onInstead("GET", "/app/reccloud/v2/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 2L << 30, "used", 1L << 30), "quantity", Map.of("limit", 5, "used", 1),
                        "subtitle_audio_duration", Map.of("limit", 3600, "used", 0)), Map.of("permanent", 0, "bonus", 0)));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File recording = DeviceMedia.holdAudio(app, "conference.wav");
        // A sparse 3 GB file: it takes no disk space.
        try (RandomAccessFile file = new RandomAccessFile(recording, "rw")) {
            file.setLength(3L << 30);
        }
        try {
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
            idleUntil(() -> main.getThirdPage().isResumed());
            main.getThirdPage().getView().findViewById(R.id.ll_tab_space).performClick();
            SpaceFragment space = main.getThirdPage().getSpaceFragment();
            idleUntil(space::isResumed);
            space.requireView().findViewById(R.id.tv_add_file).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_rec).performClick();
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("add") instanceof SpaceAddFileDialog);
            SpaceAddFileDialog add = (SpaceAddFileDialog) main.getSupportFragmentManager().findFragmentByTag("add");
            idleUntil(add::isResumed);
            add.requireView().findViewById(R.id.tv_audio).performClick();
            idleUntil(() -> audioPage(main) != null && audioPage(main).getView() != null
                    && ((RecyclerView) audioPage(main).getView().findViewById(R.id.rv_file)).getChildCount() > 0);
            ((RecyclerView) audioPage(main).getView().findViewById(R.id.rv_file)).getChildAt(0).findViewById(R.id.rl_show).performClick();
            idleUntil(() -> add.spaceAddFilePlayFragment.isResumed());
            add.spaceAddFilePlayFragment.requireView().findViewById(R.id.tvChoose).performClick();
            idleUntil(() -> add.requireView().findViewById(R.id.tv_file_upload).isEnabled());
            int accountLooks = Collections.frequency(server.requests, "GET /app/reccloud/v2/users/42");
            add.requireView().findViewById(R.id.tv_file_upload).performClick();

            // The upload looks up the account's storage and goes no further; given time, an upload
            // would first ask for storage access.
            idleUntil(() -> Collections.frequency(server.requests, "GET /app/reccloud/v2/users/42") > accountLooks);
            Idle.seconds(2);
            Thread.sleep(500);
            Idle.seconds(2);
            assertFalse(server.requests.contains("POST /app/reccloud/v2/authorizations/oss"));
        } finally {
            recording.delete();
        }
    }

    private static ActivityBoundFragment audioPage(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityBoundFragment) return (ActivityBoundFragment) f;
        }
        return null;
    }

    /** The main screen's space tab listing the caller's files (row 0 the video, row 1 the audio file). */
    private static RecyclerView spaceFiles() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> main.getThirdPage().isResumed());
        main.getThirdPage().getView().findViewById(R.id.ll_tab_space).performClick();
        PolishListFragment all = main.getThirdPage().getSpaceFragment().getVideoAdapterHolder();
        idleUntil(() -> all.getView() != null && ((RecyclerView) all.getView().findViewById(R.id.re_video_functions)).getChildCount() == 2);
        return all.getView().findViewById(R.id.re_video_functions);
    }

    /** One saved (state 1) caption track with a single 0-2 s line; with no line its subtitles are null. */
    private static Map<String, Object> track(String lang, String line) {
        Map<String, Object> track = new LinkedHashMap<>(Map.of("lang", lang, "source_lang", "de", "state", 1, "user_type", 0, "content", ""));
        track.put("subtitles", line == null ? null : List.of(Map.of("text", line, "start", 0, "end", 2000)));
        return track;
    }

    private List<Map<String, Object>> ownFiles(ReplacementServer.Request request) throws ReplacementServer.Failure {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> mine = (List<Map<String, Object>>) server.state.get(String.valueOf(request.headers.get("authorization")));
        if (mine == null) throw new ReplacementServer.Failure(401, "not logged in");
        return mine;
    }

    private static Map<String, Object> file(String uniqid, String title, int type) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uniqid", uniqid);
        f.put("title", title);
        f.put("updated_at", 1700000000L);
        f.put("type", type);
        f.put("play_count", 0);
        f.put("permission", 0);
        f.put("description", "");
        f.put("password", "");
        f.put("audit_state", 0);
        f.put("size", 2048);
        f.put("duration", 65000);
        f.put("state", 1);
        f.put("ext", type == 0 ? "mp4" : "mp3");
        f.put("source", 0);
        f.put("enable_comment", 1);
        return f;
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        Idle.until(condition, 15000);
    }
}

/*
 * Robolectric tests that drive the app's AI-subtitle flows through real screens against a stub
 * HTTP server. start() signs in, places one device video and registers handlers whose answers are
 * read from the mutable equity and points maps and from server.state at request time, so a test
 * changes those maps, or replaces a handler with onInstead, before it builds any screen. The
 * recognition POST and GET handlers share state by task id, and a finished poll records the
 * language that the captions route then returns. Network answers arrive on the app's threads, so
 * each step waits with idleUntil. The h1000dp qualifier gives lists a tall screen to lay out their
 * rows.
 */
package com.melvovan.reccloud.ui.page.home.velvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.bean.LanguageBeanCreate;
import com.melvovan.reccloud.bean.RecFont;
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService;
import com.melvovan.reccloud.ui.page.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.adapter.FontAdapter;
import app.font.FontUtils;
import app.history.HistoryFragment2;
import app.common.VipManager;
import app.history.SubtitleHistoryFragment;
import app.util.ToastUtils;
import com.dratalor.commondata.bean.VipInfo;

import stubserver.ReplacementServer;
import testsupport.DeviceMedia;
import testsupport.Idle;
import testsupport.StoredUser;

/**
 * From the create tab's AI-subtitles tool, a video picked from the device's library goes up to
 * storage when the user generates subtitles; a recognition task is created for it on the server,
 * followed until done, and the editor shows the recognized captions. The projects tab's subtitle
 * history retries a failed recognition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AiSubtitlesTest {

    /**
     * Prefix of every app route registered here; the media and font-file routes sit outside it.
     */
    private static final String API = "/app/reccloud/v2";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created by StoredUser.signIn in start() and handed back to StoredUser.signOut in stop().
     */
    private ReplacementServer server;
    /**
     * Set only by the history tests so that stop() can tear that screen down;
     * openEditorWithCaptions builds its own main screen and does not store it here.
     */
    private ActivityController<NewMainActivity> mainScreen;
    /**
     * Read by the equity and recognition handlers on each request, so changes made by a test or by
     * earlier recognitions show in later answers. With limit 5 and used 0, the first five
     * recognitions are free.
     */
    private final Map<String, Integer> equity = new HashMap<>(Map.of("limit", 5, "used", 0, "price", 2));
    /**
     * Points spent once the quota is used up: each extra recognition takes the price of 2, so 500
     * covers 250 more.
     */
    private final Map<String, Integer> points = new HashMap<>(Map.of("permanent", 500, "bonus", 0));

    @Before
    public void start() throws Exception {
        // Must run first, because every handler below is registered on the server this returns.
        server = StoredUser.signIn();
        // Granted up front so that the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        // The only video on the device; openEditorWithCaptions waits for exactly one row in the
        // picker.
        DeviceMedia.holdVideo(app, "lecture.mp4");
        DeviceMedia.serveStorage(server);
        server.on("GET", API + "/users/{id}", request -> StoredUser.account(request,
                Map.of("storage", Map.of("limit", 10, "used", 2), "traffic", Map.of("limit", 10, "used", 0),
                        "quantity", Map.of("limit", 5, "used", 1), "download_amount", Map.of("limit", 5, "used", 0),
                        "subtitle_audio_duration", Map.of("limit", 3600, "used", 0)),
                points));
        server.on("GET", API + "/open/ai/av/subtitles/languages", request -> List.of(
                Map.of("code", "en", "title", "English"), Map.of("code", "de", "title", "German")));
        // The equity values are read when a request arrives, not when the handler is registered,
        // so a test that exhausts the map before opening a screen sees the change.
        server.on("GET", API + "/ai/av/subtitles/equity", request -> Map.of(
                "equity", Map.of("limit", equity.get("limit"), "used", equity.get("used"), "price", equity.get("price"), "limit_duration", 3600),
                "prices", Map.of("subtitle_recognition", 2, "subtitle_translation", 2, "subtitle_elimination", 4,
                        "subtitle_elimination_advanced", 20)));
        // A recognition task per request, done on its second poll with the file's subtitles. One
        // past the quota costs its price in points and is refused (19105) when they do not cover it.
        server.on("POST", API + "/ai/av/subtitles/recognition/v2", request -> {
            // The quota is tried first and points second. For example, with used 5 of 5 and
            // permanent 0, the check 0 >= 2 fails and the request gets the 19105 failure.
            if (equity.get("used") < equity.get("limit")) {
                equity.merge("used", 1, Integer::sum);
            } else if (points.get("permanent") >= equity.get("price")) {
                points.merge("permanent", -equity.get("price"), Integer::sum);
            } else {
                throw new ReplacementServer.Failure(19105, "points do not cover the recognition");
            }
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            // Built from the number of requests logged so far, so two tasks created in one run get
            // different ids.
            String taskId = "vs" + server.requests.size();
            // "task" always names the most recent task; aPickedVideoGetsSubtitles reads it to find
            // the request body.
            server.state.put("task", taskId);
            server.state.put(taskId, body);
            // Poll counter read and advanced by the GET handler below.
            server.state.put(taskId + ".polls", 0);
            return Map.of("task_id", taskId);
        });
        server.on("GET", API + "/ai/av/subtitles/recognition/v2/{taskId}", request -> {
            String taskId = request.param("taskId");
            JsonObject task = (JsonObject) server.state.get(taskId);
            // A task id that this POST handler never created is answered with 404.
            if (task == null) throw new ReplacementServer.Failure(404, "no such task");
            // The first poll gives 1: state 0, progress 40 and no subtitles. The second gives 2:
            // state 1, progress 100 and the "Welcome" caption from 0 to 1500 ms. Any later poll
            // stays finished.
            int polls = (int) server.state.get(taskId + ".polls") + 1;
            server.state.put(taskId + ".polls", polls);
            Map<String, Object> job = new LinkedHashMap<>();
            job.put("task_id", taskId);
            job.put("state", polls >= 2 ? 1 : 0);
            job.put("progress", polls >= 2 ? 100 : 40);
            job.put("duration", 90000);
            job.put("source_language", "en");
            // Points the job at the /media route below, keyed by the uniqid sent in the
            // recognition request.
            job.put("url", server.url() + "/media/" + task.get("uniqid").getAsString());
            job.put("subtitles", polls >= 2 ? List.of(Map.of("lang", "en", "subtitles",
                    List.of(Map.of("text", "Welcome", "start", 0, "end", 1500)))) : List.of());
            // Only a finished task records its language, so the captions route answers an empty
            // list until the second poll.
            if (polls >= 2) server.state.put("langs:" + task.get("uniqid").getAsString(), "en");
            return job;
        });
        // The file's captions: those of its finished recognitions.
        server.on("GET", API + "/ai/av/subtitles/videos/{uniqid}", request -> {
            // No entry means no finished recognition for this uniqid, and an empty list is
            // returned.
            Object lang = server.state.get("langs:" + request.param("uniqid"));
            return lang == null ? List.of() : List.of(Map.of("lang", lang, "source_lang", lang, "state", 1, "user_type", 0,
                    "content", "Welcome", "subtitles", List.of(Map.of("text", "Welcome", "start", 0, "end", 1500))));
        });
        // Two lookups: the uniqid gives a key in server.state, and that key gives the bytes
        // served.
        server.on("GET", "/media/{uniqid}", request -> new ReplacementServer.Raw(200, Map.of("Content-Type", "audio/wav"),
                (byte[]) server.state.get(server.state.get(request.param("uniqid")))));
    }

    @After
    public void stop() throws Exception {
        // The main screen goes, with the observers its history pages hold on the shared login state.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        // Clears the membership that the download tests set, so it does not carry over into the
        // next case.
        VipManager.getVipInfoLiveData().setValue(null);
        StoredUser.signOut(server);
    }

    @Test
    public void aPickedVideoGetsSubtitles() {
        // Goes through upload, task creation and two polls before it returns.
        VelvoRioEditMulActivity screen = openEditorWithCaptions();

        // Two lookups: "task" gives the latest id, and that id gives the JSON body the app posted.
        JsonObject task = (JsonObject) server.state.get(server.state.get("task"));
        assertEquals("u-lecture.mp4", task.get("uniqid").getAsString());
        assertEquals("en", screen.getCaptionsResponses().get(0).getLang());
        assertEquals("Welcome", screen.getCaptionsResponses().get(0).getSubtitles().get(0).getText());
    }

    /**
     * The style panel: a font not yet on the device, picked in the fonts dialog, is fetched
     * from the URL the server gives, unpacked into the app's font folder and set on the captions.
     */
    @Test
    public void aPickedFontIsDownloadedAndSetOnTheCaptions() throws Exception {
        // Reads a TrueType font from the host's system font folder, so the test needs that file on
        // the machine running it; its length is compared with the unpacked file later.
        byte[] ttf = Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
        // The stored style uses font 22. The test needs this only so that getStyleData() becomes
        // non-null, and then checks that the font changed to the one picked.
        server.on("GET", API + "/ai/av/subtitles/styles/videos/{uniqid}", request -> Map.of("lang", request.param("lang"),
                "uniqid", request.param("uniqid"), "style", Map.ofEntries(Map.entry("preset_style", 0), Map.entry("font", 22),
                        Map.entry("font_size", 40), Map.entry("font_color", "255,255,255,1"), Map.entry("enable_stroke", false),
                        Map.entry("stroke_color", "0,0,0,1"), Map.entry("stroke_width", 0), Map.entry("enable_bg", false),
                        Map.entry("backcolor", "0,0,0,0"), Map.entry("postion", 0), Map.entry("font_bold", false),
                        Map.entry("font_italic", false), Map.entry("font_underline", false), Map.entry("letter_spacing", 0),
                        Map.entry("vertical_position", 10), Map.entry("alignment", 2))));
        // The download endpoint answers with a URL on this same stub, pointing at the archive
        // route below.
        server.on("GET", API + "/other/fonts/{id}/download", request ->
                Map.of("url", server.url() + "/font-files/" + request.param("id")));
        // Each font's archive holds its file under the name the app looks for ("<id>-Normal").
        server.on("GET", "/font-files/{id}", request -> {
            // The archive is built in memory on each request. Closing the ZipOutputStream at the
            // end of the try block writes the archive's end records, so toByteArray() must come
            // after it.
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(request.param("id") + "-Normal.ttf"));
                out.write(ttf);
            }
            return new ReplacementServer.Raw(200, Map.of("Content-Type", "application/zip"), zip.toByteArray());
        });
        VelvoRioEditMulActivity screen = openEditorWithCaptions();
        // The style panel needs the loaded style, so the test waits for it before opening the
        // panel.
        idleUntil(() -> screen.getStyleData() != null);
        screen.findViewById(R.id.ll_tab_style).performClick();
        // The style panel opens as a dialog; its font row opens the fonts dialog fragment found by
        // tag below.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_font).performClick();
        idle();
        DialogFragment fonts = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("recFontsDialog");
        RecyclerView rows = fonts.requireView().findViewById(R.id.re_fonts);
        // More than one row means the font list has loaded, not just an initial row.
        idleUntil(() -> rows.getChildCount() > 1);
        List<RecFont> offered = ((FontAdapter) rows.getAdapter()).getData();
        // Picks the first offered font whose state is 0, the one the test treats as not yet on the
        // device.
        int pick = 0;
        while (offered.get(pick).getState() != 0) pick++;
        int fontId = offered.get(pick).getId();
        // Clicks the row at the same index as the data item, which relies on the tall screen
        // having laid out that many rows.
        rows.getChildAt(pick).performClick();
        // An empty path means the font is not yet unpacked; the download and unzip run off the
        // main thread.
        idleUntil(() -> !FontUtils.getFontPath(fontId, false).isEmpty());
        idle();

        String path = FontUtils.getFontPath(fontId, false);
        // Equal sizes show that the archive entry was unpacked byte for byte.
        assertEquals(ttf.length, new File(path).length());
        assertEquals(fontId, screen.getStyleData().getFont());
    }

    /**
     * A failed recognition in the projects tab's subtitle history is tried again; with the
     * quota used up and no points left the server refuses it, and the points dialog opens.
     */
    @Test
    public void aHistoryRetryRefusedForPointsOpensThePointsDialog() {
        // Quota used up and no points, so the recognition POST throws the 19105 failure.
        equity.put("used", equity.get("limit"));
        points.put("permanent", 0);
        // Map.of stops at ten pairs, so it is copied into a LinkedHashMap and the other two fields
        // are added with put.
        Map<String, Object> failed = new LinkedHashMap<>(Map.of("uniqid", "u-talk", "title", "talk.mp4", "cover", "",
                "url", "", "duration", 90000, "size", 2048, "ext", "mp4", "created_at", 1700000000L, "type", 1));
        failed.put("task_id", "vs-old");
        // State -1 is the failed entry that the row's retry control acts on.
        failed.put("state", -1);
        // Kept in server.state and read by the handler on each request.
        server.state.put("videos", List.of(failed));
        server.on("GET", API + "/ai/av/subtitles/videos", request -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> videos = (List<Map<String, Object>>) server.state.get("videos");
            return Map.of("total", videos.size(), "items", videos);
        });
        mainScreen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = mainScreen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        // historyTab returns null until the pager has created the fragment, so the null check
        // comes first.
        idleUntil(() -> historyTab(main) != null && historyTab(main).isResumed());
        HistoryFragment2 history = historyTab(main);
        history.requireView().findViewById(R.id.tv_subtitles_selector).performClick();
        SubtitleHistoryFragment page = history.getRealtimeFragment();
        // Waits for the page to be resumed and for the single entry to load.
        idleUntil(() -> page.isResumed() && page.getHistories().size() == 1);
        RecyclerView rows = page.requireView().findViewById(R.id.re_video_functions);
        idleUntil(() -> rows.getChildCount() > 0);

        rows.getChildAt(0).findViewById(R.id.ll_retry).performClick();
        // The retry's answer is asynchronous; the dialog appears only after the refusal comes
        // back.
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("AiSubtitles_Download_NotVip") != null);

        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("AiSubtitles_Download_NotVip");
        // The dialog's arguments carry why it opened, here a lack of points.
        assertEquals("credit_insufficient", dialog.requireArguments().getString("triggerReason"));
        // Shows that the retry reached the server and was refused there, not stopped in the app.
        assertTrue(server.requests.contains("POST " + API + "/ai/av/subtitles/recognition/v2"));
        // A refused retry leaves the entry in its failed state.
        assertEquals(-1, page.getHistories().get(0).getState());
    }

    /**
     * A member downloads a finished file of the subtitle history as SRT: the captions the
     * server holds for it are saved to the device's documents and the saved-file banner shows.
     */
    @Test
    public void aHistoryFileIsDownloadedAsSrt() {
        Map<String, Object> done = new LinkedHashMap<>(Map.of("uniqid", "u-talk", "title", "talk", "cover", "",
                "url", "", "duration", 90000, "size", 2048, "ext", "mp4", "created_at", 1700000000L, "type", 0));
        done.put("task_id", "vs-old");
        done.put("state", 1);
        // Seeds a finished English recognition, so the captions route returns the "Welcome"
        // caption without any polling.
        server.state.put("langs:u-talk", "en");
        server.on("GET", API + "/ai/av/subtitles/videos", request -> Map.of("total", 1, "items", List.of(done)));
        // The user's own paid membership, as the purchase stores it (downloading is for members).
        VipInfo member = new VipInfo();
        // Status 1 is the member state that the download path checks.
        member.setStatus(1);
        VipManager.getVipInfoLiveData().setValue(member);
        // Opened before the screen is built, so it records every file the app saves.
        DeviceMedia.Gallery documents = DeviceMedia.Gallery.open(app);
        mainScreen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = mainScreen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> historyTab(main) != null && historyTab(main).isResumed());
        historyTab(main).requireView().findViewById(R.id.tv_subtitles_selector).performClick();
        SubtitleHistoryFragment page = historyTab(main).getRealtimeFragment();
        idleUntil(() -> page.isResumed() && page.getHistories().size() == 1);
        RecyclerView rows = page.requireView().findViewById(R.id.re_video_functions);
        idleUntil(() -> rows.getChildCount() > 0);

        rows.getChildAt(0).findViewById(R.id.ll_download).performClick();
        idle();
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        // Picks the plain-text caption option, then confirms the download.
        choice.findViewById(R.id.llChooseTranContentText).performClick();
        choice.findViewById(R.id.ll_sure).performClick();
        // The files are written asynchronously after the captions request answers.
        idleUntil(() -> !documents.files.isEmpty());

        String srt = documents.files.values().iterator().next().toString();
        // The caption's 0 and 1500 ms become the SRT timestamps 00:00:00,000 and 00:00:01,500.
        assertTrue(srt.contains("00:00:00,000 --> 00:00:01,500\nWelcome"));
        // The saved-file banner on the history page.
        assertEquals(android.view.View.VISIBLE, page.requireView().findViewById(R.id.iv_down_success).getVisibility());
    }

    /**
     * A download whose captions request gets a gateway's error page in place of the server's
     * answer ends with the error toast, and nothing is saved.
     */
    @Test
    public void aHistoryDownloadWhoseCaptionsCannotBeReadShowsTheError() {
        Map<String, Object> done = new LinkedHashMap<>(Map.of("uniqid", "u-talk", "title", "talk", "cover", "",
                "url", "", "duration", 90000, "size", 2048, "ext", "mp4", "created_at", 1700000000L, "type", 0));
        done.put("task_id", "vs-old");
        done.put("state", 1);
        server.on("GET", API + "/ai/av/subtitles/videos", request -> Map.of("total", 1, "items", List.of(done)));
        // onInstead replaces the captions handler from start(), so the app reads an HTML 502 page
        // where it expects JSON.
        server.onInstead("GET", API + "/ai/av/subtitles/videos/{uniqid}", request -> new ReplacementServer.Raw(502,
                Map.of("Content-Type", "text/html"), "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8)));
        VipInfo member = new VipInfo();
        member.setStatus(1);
        VipManager.getVipInfoLiveData().setValue(member);
        DeviceMedia.Gallery documents = DeviceMedia.Gallery.open(app);
        mainScreen = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = mainScreen.get();
        ((ViewPager2) main.findViewById(R.id.vp_page)).setCurrentItem(2, false);
        idleUntil(() -> historyTab(main) != null && historyTab(main).isResumed());
        historyTab(main).requireView().findViewById(R.id.tv_subtitles_selector).performClick();
        SubtitleHistoryFragment page = historyTab(main).getRealtimeFragment();
        idleUntil(() -> page.isResumed() && page.getHistories().size() == 1);
        RecyclerView rows = page.requireView().findViewById(R.id.re_video_functions);
        idleUntil(() -> rows.getChildCount() > 0);

        rows.getChildAt(0).findViewById(R.id.ll_download).performClick();
        idle();
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.llChooseTranContentText).performClick();
        // ToastUtils drops a repeat of its last text, which an earlier case may have left: another text first.
        ToastUtils.showToast(app, "", false);
        // Baseline count, so that only a toast shown after the confirm click counts.
        int shown = ShadowToast.shownToastCount();
        choice.findViewById(R.id.ll_sure).performClick();
        String error = app.getString(R.string.respuest_file_tips_common);
        // Needs both a new toast and the error text, because an older toast could already carry
        // that text.
        idleUntil(() -> ShadowToast.shownToastCount() > shown && error.equals(ShadowToast.getTextOfLatestToast()));

        // Shows that the request was made and its answer failed, not that the download was never
        // tried.
        assertTrue(server.requests.contains("GET " + API + "/ai/av/subtitles/videos/u-talk"));
        assertTrue(documents.files.isEmpty());
    }

    /**
     * The single-language subtitle editor saves each language of the file; when the server keeps
     * one and refuses the other, the save is not completed and the editor does not close as saved.
     */
    @Test
    public void aSaveThatOneLanguageFailsIsNotCompleted() {
        // The captions path for this file, used to count the PUT and POST requests the editor
        // sends.
        String captions = API + "/ai/av/subtitles/videos/u-talk";
        // Two languages, English finished and German not, so that saving sends one POST for each.
        server.onInstead("GET", API + "/ai/av/subtitles/videos/{uniqid}", request -> List.of(
                Map.of("lang", "en", "source_lang", "en", "state", 1, "user_type", 0, "content", "Welcome",
                        "subtitles", List.of(Map.of("text", "Welcome", "start", 0, "end", 1500))),
                Map.of("lang", "de", "source_lang", "en", "state", 0, "user_type", 0, "content", "Willkommen",
                        "subtitles", List.of(Map.of("text", "Willkommen", "start", 0, "end", 1500)))));
        // PUT always succeeds; one is expected when the editor opens.
        server.on("PUT", API + "/ai/av/subtitles/videos/{uniqid}", request -> true);
        // The English captions are refused, the German ones kept.
        server.on("POST", API + "/ai/av/subtitles/videos/{uniqid}", request -> {
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("subtitles").get(0).getAsJsonObject();
            // Reads the first entry of the posted subtitles array and refuses English.
            if (sent.get("lang").getAsString().equals("en")) throw new ReplacementServer.Failure(10500, "captions not saved");
            return true;
        });
        // The uniqid "u-talk" ties this file to the captions routes above.
        FileBean file = new FileBean("u-talk", "talk", 90000, 2048, "", 0, null, 1, 0, 0, null, 0, 1, 0, "mp4", 0, 0);
        Intent open = new Intent(app, VelvoRioEditActivity.class).putExtra("fileBean", file)
                .putExtra("code", new LanguageBeanCreate("en", "English", true, "en")).putExtra("fromInfo", "SpaceFragment");
        VelvoRioEditActivity screen = Robolectric.buildActivity(VelvoRioEditActivity.class, open).setup().get();
        // Both languages loaded and the opening PUT sent; the save is started only after that.
        idleUntil(() -> screen.getSavedCaptions().size() == 2 && server.requests.contains("PUT " + captions));

        screen.getBinding().vToolbar.tvActionTwo.performClick();
        // Two POSTs means one for each language, both sent before the check.
        idleUntil(() -> Collections.frequency(server.requests, "POST " + captions) == 2);
        // A two-second wall-clock wait, so the app's reaction to both answers can run while the
        // looper idles.
        long answered = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > answered);

        // Still one PUT: the one sent at opening, with none after the failed save.
        assertEquals(1, Collections.frequency(server.requests, "PUT " + captions));
        // No activity was started, so the editor did not move on as if saved.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Finds the history fragment by type among the main screen's fragments; it returns null until
     * the pager has created it.
     */
    private static HistoryFragment2 historyTab(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment2) return (HistoryFragment2) f;
        }
        return null;
    }

    /** From the create tab's AI-subtitles tool to the editor showing the imported video's recognized captions. */
    private VelvoRioEditMulActivity openEditorWithCaptions() {
        // Not stored in mainScreen, so stop() does not tear this screen down.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_tools);
        // The tool list must show at least three tools, because index 2 is the AI-subtitles tool.
        idleUntil(() -> tools.getChildCount() >= 3);
        idle();
        tools.getChildAt(2).performClick();
        // The tool opens a dialog; its local-import option opens the picker fragment tagged
        // "subtitlesLocal".
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_import_local).performClick();
        idle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("subtitlesLocal");
        RecyclerView videos = picker.requireView().findViewById(R.id.re_videos);
        idleUntil(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.ll_choose).performClick();
        picker.requireView().findViewById(R.id.tv_import).performClick();
        // The import starts the editor through an intent; Robolectric records the intent but does
        // not launch the activity.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VelvoRioEditMulActivity.class.getName(), open.getComponent().getClassName());
        // Builds the editor from the recorded intent, which is how the started activity actually
        // runs here.
        VelvoRioEditMulActivity screen = Robolectric.buildActivity(VelvoRioEditMulActivity.class, open).setup().get();
        idle();
        screen.findViewById(R.id.llGenerateTips).performClick();
        idle();
        // Used as the wait condition, so each retry drains the started services until the app asks
        // for the upload service.
        idleUntil(this::runUploadService);
        // Captions appear after the upload and two polls of the recognition task.
        idleUntil(() -> !screen.getCaptionsResponses().isEmpty());
        return screen;
    }

    /** The system starts the upload service when the app has asked for it (it stops once idle). */
    private boolean runUploadService() {
        // Robolectric records started services without running them. This loop drains every
        // recorded start, runs each upload service with flags 0 and start id 1, and drops any
        // other service.
        boolean asked = false;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(STFileUploadTaskService.class.getName())) {
                Robolectric.buildService(STFileUploadTaskService.class, i).create().startCommand(0, 1);
                asked = true;
            }
        }
        return asked;
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper (and lets the app's HTTP threads answer) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // Waits with a limit of 15000, passed straight to Idle.until.
        Idle.until(condition, 15000);
    }
}

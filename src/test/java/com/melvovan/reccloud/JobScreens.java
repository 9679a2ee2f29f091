/*
 * Walks a list of activity screens under Robolectric. For each one it prints a heading with the
 * activity's class, starts the activity with the intent built for it and lets the main looper and
 * background threads run. It then hands the decor view to AppStart.print and writes the bitmap
 * from AppStart.draw as a PNG. The replacement server, the startup calls and the stored user are
 * set up once before the loop, and every screen shares that state. A screen that throws is
 * reported and skipped, so one failing activity does not stop the rest.
 */
package com.melvovan.reccloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.dratalor.commondata.CommonDataInitializer;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity;
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity;
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide;
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity;
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity;
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity;
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity;
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity;
import com.melvovan.reccloud.ui.page.home.textvideo.NewTextVideoActivity;
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity;
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity;
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity;
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity;
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity;
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity;
import com.melvovan.reccloud.ui.page.web.WebActivity;
import com.pelnemex.common.business.api.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.common.SettingManager;
import stubserver.ReplacementServer;
import testsupport.AppStartup;
import testsupport.DeviceMedia;
import testsupport.StoredUser;

/**
 * Prints the first screen of each job that starts on its own activity (README, "Starting the app"):
 * with a logged-in user and the replacement server, it opens each screen with the extras its
 * starting code passes, prints its visible texts and writes a PNG of it under target/screens.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobScreens {

    /**
     * The Robolectric application: the context for every intent built by screen and the base for
     * the held video file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void print() throws Exception {
        try (ReplacementServer server = ReplacementServer.start()) {
            // The host property is set before AppStartup.run and the data initializer, so any read
            // of it during them already gets the replacement server's URL.
            System.setProperty(AppConfig.PROPERTY_COMMON_HOST, server.url());
            AppStartup.run();
            new CommonDataInitializer().create(app);
            SettingManager.INSTANCE.setFirstOpenApp(false);
            StoredUser.logIn();
            File video = DeviceMedia.holdVideo(app, "holiday.mp4");
            LocalFileBean localVideo = new LocalFileBean();
            localVideo.setTitle("holiday.mp4");
            localVideo.setFilePath(video.getPath());
            localVideo.setFileType(1);
            localVideo.setDuration(90_000);
            LocalFileBean localAudio = new LocalFileBean();
            localAudio.setTitle("interview.m4a");
            localAudio.setFilePath(video.getPath());
            localAudio.setDuration(90_000);
            FileBean cloudFile = new FileBean("u-1", "Weekly meeting", 90, 1000, "", 0, null, 1, 0, 0, null, 0, 1, 0, "mp4", 0, 0);
            // A relative path, so the PNGs land under target/screens of the directory the test
            // runs in; mkdirs returns false when the directory already exists, and that result is
            // ignored.
            File out = new File("target/screens");
            out.mkdirs();
            // Each row is a name and an intent. The name is both the printed heading and the PNG
            // file name, so names must stay unique or a later screen overwrites an earlier
            // picture.
            Object[][] screens = {
                    {"video-agent", screen(ToolsChatDemoActivity.class)},
                    {"ai-video", screen(AIVideoActivity.class)},
                    {"video-replica", screen(QuaveRioActivity.class)},
                    {"text-video", screen(NewTextVideoActivity.class)},
                    {"text-long-video-scenes", screen(TextLongVideoScenesActivity.class).putExtra("task_id", "tv-1")},
                    {"image-video-templates", screen(VideoGenerateTemplateActivity.class)},
                    {"video-translation", screen(VideoTranslateTypeGuide.class)},
                    {"subtitles-editor", screen(VelvoRioEditMulActivity.class).putExtra("isLocalFile", true).putExtra("localFileBean", localVideo)},
                    {"subtitle-removal", screen(SubtitleRemoveActivity.class).putExtra("isLocalFile", true).putExtra("localFileBean", localVideo)},
                    {"text-to-speech", screen(TextSpeechActivity.class)},
                    {"speech-to-text", screen(STChooseTemplatePageActivity.class).putExtra("isLocalFile", true).putExtra("localFileBean", localAudio)
                            .putExtra("isSource", "local").putExtra("pageFrom", "SpeechTextPage")},
                    {"realtime-stt", screen(RealTimeSTTActivity.class)},
                    {"record-then-transcribe", screen(RecGuidePageActivity.class)},
                    {"stt-result", screen(AudioRecordResultActivity.class).putExtra("isSource", "Reccloud").putExtra("taskId", "st-7")
                            .putExtra("recordTime", 95L).putExtra("isLocalFile", false)},
                    {"link-summary", screen(YoutubeSummaryActivity.class).putExtra("task_id", "yt-1").putExtra("title", "A talk")
                            .putExtra("url", "https://www.youtube.com/watch?v=1")},
                    {"screen-recording", screen(RecActivity.class)},
                    {"file-player", screen(FilePlayerActivity.class).putExtra("fileBean", cloudFile)},
                    {"web-page", screen(WebActivity.class).putExtra("webTitle", "Privacy policy").putExtra("webUrl", server.url() + "/privacy")},
                    {"year-summary", screen(SummaryYearGiftActivity.class)},
            };
            for (Object[] entry : screens) {
                String name = (String) entry[0];
                Intent intent = (Intent) entry[1];
                System.out.println("== " + name + ": " + intent.getComponent().getClassName());
                try {
                    // The row keeps only the intent, so the class is recovered from its component
                    // name; asSubclass throws ClassCastException if it is not an Activity, which
                    // lands in the catch below.
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // setup drives the activity through create, start, resume and becoming
                    // visible, so its views are attached before anything is printed or drawn.
                    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                    // Each round sleeps 50 ms of real time so background threads, such as calls to
                    // the replacement server, can answer, then advances the paused main looper by
                    // 100 ms to run what they posted; 20 rounds give about 1 s of wall time and 2
                    // s of looper time.
                    for (int wait = 0; wait < 20; wait++) {
                        Thread.sleep(50);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                    // The decor view is the window's top view, so everything in the window is
                    // printed and drawn, not only the content layout.
                    View root = activity.getWindow().getDecorView();
                    AppStart.print(root);
                    File png = new File(out, name + ".png");
                    try (FileOutputStream stream = new FileOutputStream(png)) {
                        // PNG is lossless, so compress ignores the quality value 100.
                        AppStart.draw(root).compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    System.out.println("-- " + png.getPath());
                } catch (Throwable failure) {
                    System.out.println("-- failed: " + failure);
                    failure.printStackTrace(System.out);
                }
            }
            // Runs after every row has been tried, whether it was written or reported as failed,
            // and before the server closes at the end of the try block.
            AppStartup.undo();
        }
    }

    /**
     * The intent names the activity class explicitly, so its component is never null when the loop
     * reads it.
     */
    private Intent screen(Class<? extends Activity> type) {
        return new Intent(app, type);
    }
}

/*
 * Static helpers that each wrap one Android platform call: they build notification channels for
 * file download, screen recording, audio recording, real-time audio recording and agent video
 * export, set channel descriptions, convert dates, apply font variation settings, start a
 * foreground service and register a broadcast receiver. All channels except the agent video export
 * channel use one string as both id and visible name. Each describe method sets the description on
 * a channel passed in. No method here registers a channel with NotificationManager.
 */
package app.android.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextPaint;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class AppHelper {
    public static NotificationChannel createFileDownloadChannel() {
        return new NotificationChannel("FileDownload", "FileDownload", 3);
    }

    public static void describeFileDownloadChannel(NotificationChannel channel) {
        channel.setDescription("FileDownload");
    }

    public static NotificationChannel createScreenRecordChannel() {
        return new NotificationChannel("ScreenRecord", "ScreenRecord", 3);
    }

    public static void describeScreenRecordChannel(NotificationChannel channel) {
        channel.setDescription("ScreenRecord");
    }

    /**
     * Unlike the other channels, its id and display name differ, it uses IMPORTANCE_LOW, and this
     * class has no describe method for it.
     */
    public static NotificationChannel createAgentVideoExportChannel() {
        return new NotificationChannel("agent_video_export_channel",
                "Agent Video Export", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Keeps only the ISO year-month-day part; the time of day is dropped.
     */
    public static String formatIsoDate(LocalDateTime localDate) {
        return localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Returns the same instant viewed at offset zero, so its fields read as UTC wall-clock values.
     */
    public static OffsetDateTime toUtcDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * Only sets the description text; it has no matching create method here, so it can be applied
     * to any channel.
     */
    public static void describeDownloadingChannel(NotificationChannel channel) {
        channel.setDescription("DownLoading…");
    }

    public static void setFontVariation(TextPaint textPaint, String settings) {
        textPaint.setFontVariationSettings(settings);
    }

    public static void startForegroundTool(ToolsChatDemoActivity activity, Intent intent) {
        activity.startForegroundService(intent);
    }

    public static void registerReceiverCompat(RecActivity activity, BroadcastReceiver receiver,
                                              IntentFilter filter) {
        // dynamic register receiver
        activity.registerReceiver(receiver, filter, 2);
    }

    public static NotificationChannel createAudioRecordChannel() {
        return new NotificationChannel("AudioRecord", "AudioRecord",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describeAudioRecordChannel(NotificationChannel channel) {
        channel.setDescription("AudioRecord");
    }

    public static NotificationChannel createRealTimeAudioChannel() {
        return new NotificationChannel("RealTimeAudioRecord", "RealTimeAudioRecord",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describeRealTimeAudioChannel(NotificationChannel channel) {
        channel.setDescription("RealTimeAudioRecord");
    }
}

/*
 * Permission callback for media import started from VideoTranslateTypeGuide, used in two stages
 * chosen by mode. A non-zero mode is the outer stage: on grant it asks PermissionRequester for
 * media permission with request type 3, passing a new instance with mode 0 and the same videoMode
 * and dialog. Mode 0 is the inner stage: on grant it opens a video import dialog or a subtitle
 * media import dialog, depending on videoMode, and wires the result back to the guide and the
 * SpeechTextImportDialog. A denial shows a toast in both stages with different text; a cancel
 * shows one only when mode is non-zero.
 */
package app.quavenia.ui;

import android.content.Context;
import android.os.Bundle;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide;

import app.collection.CollectionUtils;
import app.common.PermissionRequester;
import app.subtitle.SpeechTextMediaImportDialog;
import app.dialogs.SpeechTextImportDialog;
import app.gesture.DispatchLambda2;
import callback.ClickCallback;
import app.util.ToastUtils;
import app.dialog4.MediaImportDialog2;

public final class VideoTranslateTypeGuidePermissionCallback implements ClickCallback {
    public final int mode;
    public final VideoTranslateTypeGuide guide;
    public final boolean videoMode;
    public final SpeechTextImportDialog dialog;

    private final void doNothing() {}

    @Override
    public final void onPermissionDenied() {
        switch(mode) {
            case 0: {
                // The guide is an Android Context, so it supplies both the string and the context
                // for the toast.
                Context context = guide;
                ToastUtils.INSTANCE.showOnMainThread(context, context.getString(R.string.permiss_confuse_again_save), false);
                break;
            }

            default: {
                Context context = guide;
                ToastUtils.INSTANCE.showOnMainThread(context, context.getString(R.string.permiss_confuse_again_video_audio), false);
                break;
            }
        }
    }

    @Override
    public final void onCancel() {
        switch(mode) {
            // In mode 0 a cancel is ignored without a message.
            case 0:
                break;

            default:
                Context context = guide;
                ToastUtils.INSTANCE.showOnMainThread(context, context.getString(R.string.question_no), false);
                break;
        }
    }

    @Override
    public final void onPermissionGranted() {
        boolean videoMode = this.videoMode;
        VideoTranslateTypeGuide videoTranslateTypeGuide = guide;
        SpeechTextImportDialog speechTextImportDialog = dialog;
        switch(mode) {
            case 0:
                // CollectionUtils.init runs before either import dialog is built.
                CollectionUtils.init();
                if (videoMode) {
                    Bundle args = new Bundle();
                    // Limits reach the dialog through its arguments. 10800000 equals 3 × 3600000,
                    // which is three hours if read as milliseconds, and 4294967296 is 2^32.
                    args.putLong("maxDuration", 10800000L);
                    args.putLong("maxSize", 4294967296L);
                    SpeechTextMediaImportDialog speechTextMediaImportDialog = new SpeechTextMediaImportDialog();
                    speechTextMediaImportDialog.setArguments(args);
                    speechTextMediaImportDialog.show(videoTranslateTypeGuide.getSupportFragmentManager(), "vtMediaImportShow");
                    // The result handler is a two-argument function: a DispatchLambda2 with code 5
                    // that carries the import dialog and the guide. It is attached right after
                    // show.
                    speechTextMediaImportDialog.setImportCallback((kotlin.jvm.functions.Function2) new DispatchLambda2(5, speechTextImportDialog, videoTranslateTypeGuide));
                } else {
                    Bundle args = new Bundle();
                    args.putLong("maxDuration", 10800000L);
                    // The subtitle path keeps the same duration limit but passes maxSize 0, plus
                    // isFuncType 2 and haveFreeTime true, for MediaImportDialog2 to interpret.
                    args.putLong("maxSize", 0L);
                    args.putInt("isFuncType", 2);
                    args.putBoolean("haveFreeTime", true);
                    MediaImportDialog2 mediaImportDialog = new MediaImportDialog2();
                    mediaImportDialog.setArguments(args);
                    mediaImportDialog.show(videoTranslateTypeGuide.getSupportFragmentManager(), "subtitlesMediaImportShow");
                    // Unlike the video path, the result here arrives through a one-argument
                    // function built with code 2.
                    mediaImportDialog.setImportCallback((kotlin.jvm.functions.Function1) new VideoTranslateTypeGuideCallback(speechTextImportDialog, videoTranslateTypeGuide, 2));
                }
                break;

            default:
                // A fresh mode 0 instance handles the second request, so its grant opens a dialog
                // instead of asking again, and videoMode and the dialog carry over unchanged.
                PermissionRequester.INSTANCE.requestMediaPermission(videoTranslateTypeGuide, 3, new VideoTranslateTypeGuidePermissionCallback(videoTranslateTypeGuide, videoMode, speechTextImportDialog, 0));
                break;
        }
    }

    /**
     * Mode 0 marks the inner stage; any other value makes a grant request media permission once
     * more.
     */
    public VideoTranslateTypeGuidePermissionCallback(VideoTranslateTypeGuide videoTranslateTypeGuide, boolean videoMode, SpeechTextImportDialog speechTextImportDialog, int mode) {
        this.mode = mode;
        this.guide = videoTranslateTypeGuide;
        this.videoMode = videoMode;
        this.dialog = speechTextImportDialog;
    }
}

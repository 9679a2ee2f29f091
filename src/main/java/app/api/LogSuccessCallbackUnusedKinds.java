// Kinds 9, 11, 14, 15, 17, 24 and 27 of app.api.LogSuccessCallback.invoke(), moved here
// (kind 13 went back: speechtext/chat/MessageSendCallback builds it, named there ResponseMapper(13, …) in the first commit;
// kind 10 went back: app.callback4.ActionDispatcher2's history-list delete builds it, its notes.NoteListCallback
// being the callback.ResultCallback app.subtitle.SubtitleCallback)
// verbatim: no file of the app constructs LogSuccessCallback (also imported as MergeDataHandler and
// RepositoryCallback) with these kinds,
// and their callback classes (dialog.DialogCallback, choice.DialogChoiceListener,
// textvideo.NoteCreateCallback, database.DownloadUrlCallback, actions.TranslateTaskDispatcher,
// keywords.KeywordCallback) are not in the tree. The imports are those of the original file. This
// file is not compiled and stays out of the build.
package app.api;

import android.util.Log;

import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob;
import com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl;
import com.melvovan.reccloud.http.data.textvideo.ResponseKeyword;

import kotlin.Unit;

import actions.TranslateTaskDispatcher;
import choice.DialogChoiceListener;
import database.DownloadUrlCallback;
import dialog.DialogCallback;
import keywords.KeywordCallback;
import notes.NoteListCallback;
import app.textvideo.ListenerAdapter;
import textvideo.NoteCreateCallback;

/**
 * Handles kinds 9, 11, 14, 15, 17, 24 and 27 of LogSuccessCallback. Each branch casts obj to the
 * type its kind expects, logs it under its own tag and then passes it to the callback.
 */
final class LogSuccessCallbackUnusedKinds {
    static Object invoke(LogSuccessCallback self, Object obj) {
        // Any other callbackType falls out of the switch and returns Unit without calling back.
        switch (self.callbackType) {
            case 9:
                // A null obj passes the cast, but toString on the next line then throws
                // NullPointerException before the callback runs. The same holds for every branch.
                Boolean bool3 = (Boolean) obj;
                Log.d("delSTTTrans", bool3.toString());
                ((DialogCallback) self.callback).onSuccess(bool3);
                return Unit.INSTANCE;
            case 11:
                Boolean bool5 = (Boolean) obj;
                Log.d("onUploadNote", bool5.toString());
                ((DialogChoiceListener) self.callback).onSuccess(bool5);
                return Unit.INSTANCE;
            case 14:
                Boolean bool7 = (Boolean) obj;
                Log.d("textSpeechNoteCreate", bool7.toString());
                ((NoteCreateCallback) self.callback).onSuccess(bool7);
                return Unit.INSTANCE;
            case 15:
                Boolean bool8 = (Boolean) obj;
                Log.d("delNote", bool8.toString());
                ((ListenerAdapter) self.callback).onSuccess(bool8);
                return Unit.INSTANCE;
            case 17:
                // An obj of another type throws ClassCastException here, so nothing is logged or
                // delivered.
                ResponseSTDownUrl responseSTDownUrl = (ResponseSTDownUrl) obj;
                Log.d("downSTFile", responseSTDownUrl.toString());
                ((DownloadUrlCallback) self.callback).onSuccess(responseSTDownUrl);
                return Unit.INSTANCE;
            case 24:
                // Every branch logs before calling back, so the log line appears even when the
                // callback cast then fails.
                ResponseARCreateTranTaskJob responseARCreateTranTaskJob = (ResponseARCreateTranTaskJob) obj;
                Log.d("getCreateResult", responseARCreateTranTaskJob.toString());
                ((TranslateTaskDispatcher) self.callback).onSuccess(responseARCreateTranTaskJob);
                return Unit.INSTANCE;
            case 27:
                ResponseKeyword responseKeyword = (ResponseKeyword) obj;
                Log.d("getKeyword", responseKeyword.toString());
                ((KeywordCallback) self.callback).onSuccess(responseKeyword);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

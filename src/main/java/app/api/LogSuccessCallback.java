/*
 * Delivers one successful result to a typed callback, with the branch picked by an integer kind
 * fixed at construction. For each kind, invoke casts the value to the response type that kind
 * expects and logs its toString at debug level under a fixed tag. It then hands the value to the
 * stored callback, cast to the interface for that kind, and returns Unit. Callback interfaces and
 * response types recur across kinds, so only the kind number picks the branch. Any kind without
 * its own case falls to default.
 */
package app.api;

import android.util.Log;

import com.melvovan.reccloud.http.data.dancy.DanceGenerationInfo;
import com.melvovan.reccloud.http.data.dancy.ResponseDanceCreateTaskJob;
import com.melvovan.reccloud.http.data.speechtext.DocumentChatResponse;
import com.melvovan.reccloud.http.data.speechtext.STTTaskIdCommonResp;
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp;
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailedTranslate;
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListResponse;
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob;
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob;
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon;
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon;
import com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl;
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob;
import com.melvovan.reccloud.http.data.textvideo.ResponseKeyword;
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon;
import com.melvovan.reccloud.http.data.textvideo.ResponseTVUrlCommon;
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callbacks.ActionDispatcher;
import app.callback4.ActionDispatcher2;
import app.callback4.CarrierLogin;
import app.analytics.TaskPollCallback;
import callback.ResultCallback;
import app.callbacks.TranslationTaskHandler;
import app.common.ActivationHelper;
import app.dance.choose.DanceInfoCallback;
import app.database.CallbackDispatcher2;
import app.gesture.TranslateProgressCallback;
import account.MultiCallback;
import app.network.HttpTaskHandler;
import app.request.TaskCallback;
import app.textspeech.ActionCallback;
import app.textspeech.SpeechResultCallback;
import app.textvideo.ListenerAdapter;
import app.textvideo.TextVideoCreateCallback;

public final class LogSuccessCallback implements Function1 {
    /**
     * Must match the real types of both the stored callback and the values given to invoke, or one
     * of the casts throws ClassCastException.
     */
    public final int callbackType;
    /**
     * Stored as Object and cast only inside invoke, so a callback of the wrong type is not caught
     * at construction but on the first result.
     */
    public final Object callback;

    public LogSuccessCallback(int callbackType, Object resultCallback) {
        this.callbackType = callbackType;
        this.callback = resultCallback;
    }

    /**
     * In each branch the log call comes before the callback cast, so a mismatched callback still
     * leaves a log line, while a null value throws NullPointerException at toString before any
     * callback runs.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackType) {
            case 0:
                DanceGenerationInfo danceGenerationInfo = (DanceGenerationInfo) obj;
                Log.d("textDancePoint", danceGenerationInfo.toString());
                ((DanceInfoCallback) this.callback).onSuccess(danceGenerationInfo);
                return Unit.INSTANCE;
            // Kind 1 is the one PictureDancingRepository.getDanceResult builds, which pairs a
            // ResponseDanceCreateTaskJob with that method's TaskPollCallback.
            case 1:
                ResponseDanceCreateTaskJob responseDanceCreateTaskJob = (ResponseDanceCreateTaskJob) obj;
                Log.d("getCreateResult", responseDanceCreateTaskJob.toString());
                ((TaskPollCallback) this.callback).onSuccess(responseDanceCreateTaskJob);
                return Unit.INSTANCE;
            // Kinds 2, 8, 10, 13, 20 and 25 all carry a Boolean and differ only in tag and
            // callback interface.
            case 2:
                // Boolean.toString gives only true or false, so these log lines carry nothing
                // beyond the outcome.
                Boolean bool = (Boolean) obj;
                Log.d("postCancelDanceCheck", bool.toString());
                ((MultiCallback) this.callback).onSuccess(bool);
                return Unit.INSTANCE;
            // Kinds 3, 5 and 23 all take ResponseARTaskIdCommon; kind 3 reports to
            // HttpTaskHandler, while 5 and 23 report to ActionCallback.
            case 3:
                ResponseARTaskIdCommon responseARTaskIdCommon = (ResponseARTaskIdCommon) obj;
                Log.d("postCreateDancyCheck", responseARTaskIdCommon.toString());
                ((HttpTaskHandler) this.callback).onSuccess(responseARTaskIdCommon);
                return Unit.INSTANCE;
            // Uses the same MultiCallback interface as kind 2, but passes a DocumentChatResponse
            // instead of a Boolean.
            case 4:
                DocumentChatResponse documentChatResponse = (DocumentChatResponse) obj;
                Log.d("getDocumentChats", documentChatResponse.toString());
                ((MultiCallback) this.callback).onSuccess(documentChatResponse);
                return Unit.INSTANCE;
            case 5:
                ResponseARTaskIdCommon responseARTaskIdCommon2 = (ResponseARTaskIdCommon) obj;
                Log.d("textSpeechTaskCreateDocuments", responseARTaskIdCommon2.toString());
                ((ActionCallback) this.callback).onSuccess(responseARTaskIdCommon2);
                return Unit.INSTANCE;
            // Kinds 6, 10 and 19 all report through ResultCallback, each with a different value
            // type.
            case 6:
                SpeechTextNoteListResponse speechTextNoteListResponse = (SpeechTextNoteListResponse) obj;
                Log.d("getSpeechTextNoteList", speechTextNoteListResponse.toString());
                ((ResultCallback) this.callback).onSuccess(speechTextNoteListResponse);
                return Unit.INSTANCE;
            case 7:
                SpeechTextInfoDetailedTranslate speechTextInfoDetailedTranslate = (SpeechTextInfoDetailedTranslate) obj;
                Log.d("getFileInfoTranslationDetailed", speechTextInfoDetailedTranslate.toString());
                ((TranslateProgressCallback) this.callback).onSuccess(speechTextInfoDetailedTranslate);
                return Unit.INSTANCE;
            case 8:
                Boolean bool2 = (Boolean) obj;
                Log.d("createSpeechTextTaskTranslations", bool2.toString());
                ((TranslationTaskHandler) this.callback).onSuccess(bool2);
                return Unit.INSTANCE;
            // Kind 10 is the history list's document delete; its callback is app.subtitle.SubtitleCallback.
            case 10:
                // Logs under delJob, the same tag that kind 25 uses with a SpeechResultCallback.
                Boolean bool4 = (Boolean) obj;
                Log.d("delJob", bool4.toString());
                ((ResultCallback) this.callback).onSuccess(bool4);
                return Unit.INSTANCE;
            // Kinds 12 and 16 take different STT translation response types and route them to
            // different callback interfaces.
            case 12:
                STTTaskIdCommonResp sTTTaskIdCommonResp = (STTTaskIdCommonResp) obj;
                Log.d("createSTTTransTask", sTTTaskIdCommonResp.toString());
                ((app.callbacks.TranslationTaskCallback) this.callback).onSuccess(sTTTaskIdCommonResp);
                return Unit.INSTANCE;
            case 13:
                Boolean bool6 = (Boolean) obj;
                Log.d("deleteDocumentChats", bool6.toString());
                ((ListenerAdapter) this.callback).onSuccess(bool6);
                return Unit.INSTANCE;
            case 16:
                STTTransTaskResp sTTTransTaskResp = (STTTransTaskResp) obj;
                Log.d("getSTTTransTaskResult", sTTTransTaskResp.toString());
                ((CallbackDispatcher2) this.callback).onSuccess(sTTTransTaskResp);
                return Unit.INSTANCE;
            case 18:
                ResponseTSMultipleCreateTaskJob responseTSMultipleCreateTaskJob = (ResponseTSMultipleCreateTaskJob) obj;
                Log.d("getMultipleCreateResult", responseTSMultipleCreateTaskJob.toString());
                ((CarrierLogin) this.callback).onSuccess(responseTSMultipleCreateTaskJob);
                return Unit.INSTANCE;
            case 19:
                ResponseSTCommon responseSTCommon = (ResponseSTCommon) obj;
                Log.d("postMultiple", responseSTCommon.toString());
                // Kind 19 is MultiTextSpeechFragment's merge; its callback (app.textspeech.MultiCallback
                // kind 4) takes the response through ResultCallback.onSuccess.
                ((ResultCallback) this.callback).onSuccess(responseSTCommon);
                return Unit.INSTANCE;
            case 20:
                Boolean bool9 = (Boolean) obj;
                Log.d("cancelJob", bool9.toString());
                ((ActionCallback) this.callback).onSuccess(bool9);
                return Unit.INSTANCE;
            // Takes the same ResponseSTCommon as kind 19, but routes it to ActionDispatcher2
            // instead of ResultCallback.
            case 21:
                ResponseSTCommon responseSTCommon2 = (ResponseSTCommon) obj;
                Log.d("postCreateTSCheck", responseSTCommon2.toString());
                ((ActionDispatcher2) this.callback).onSuccess(responseSTCommon2);
                return Unit.INSTANCE;
            // Kinds 9, 11, 14, 15, 17, 24 and 27 are built by no caller: they are in
            // LogSuccessCallbackUnusedKinds.java.
            // The tag "getCreateResult" is shared by cases 1, 22 and 24, so log lines alone do not
            // tell those flows apart.
            case 22:
                ResponseARCreateTaskJob responseARCreateTaskJob = (ResponseARCreateTaskJob) obj;
                Log.d("getCreateResult", responseARCreateTaskJob.toString());
                ((ActionDispatcher) this.callback).onSuccess(responseARCreateTaskJob);
                return Unit.INSTANCE;
            case 23:
                ResponseARTaskIdCommon responseARTaskIdCommon3 = (ResponseARTaskIdCommon) obj;
                Log.d("postCreateTSTranslateCheck", responseARTaskIdCommon3.toString());
                ((ActionCallback) this.callback).onSuccess(responseARTaskIdCommon3);
                return Unit.INSTANCE;
            case 25:
                Boolean bool10 = (Boolean) obj;
                Log.d("delJob", bool10.toString());
                ((SpeechResultCallback) this.callback).onSuccess(bool10);
                return Unit.INSTANCE;
            // Kind 26 passes a ResponseTVTaskIdCommon to TextVideoCreateCallback, and kind 28
            // passes a VideoGenerationInfo to ActivationHelper.
            case 26:
                ResponseTVTaskIdCommon responseTVTaskIdCommon = (ResponseTVTaskIdCommon) obj;
                Log.d("RequestTVSeniorCreateTask", responseTVTaskIdCommon.toString());
                ((TextVideoCreateCallback) this.callback).onSuccess(responseTVTaskIdCommon);
                return Unit.INSTANCE;
            case 28:
                VideoGenerationInfo videoGenerationInfo = (VideoGenerationInfo) obj;
                Log.d("textVideoPoint", videoGenerationInfo.toString());
                ((ActivationHelper) this.callback).onSuccess(videoGenerationInfo);
                return Unit.INSTANCE;
            // Reached by every kind that has no case above, negative or large values included; it
            // is the only branch that expects ResponseTVUrlCommon and a TaskCallback.
            default:
                ResponseTVUrlCommon responseTVUrlCommon = (ResponseTVUrlCommon) obj;
                Log.d("getDownUrl", responseTVUrlCommon.toString());
                ((TaskCallback) this.callback).onSuccess(responseTVUrlCommon);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Lets the user set up and submit a text-to-video generation job. The RequestTVCreateTask built in
 * the constructor holds every option with defaults. Each edit to the script field calls
 * refreshSubmitState, which enables the merge controls only when the script and voice are
 * non-empty and both isRunning and isIdle are true. submitCreateTask logs an analytics summary of
 * the options, turns the request into string parameters and posts them to the repository host plus
 * "/ai/video/generation". The result and the failure are delivered through two MutableLiveData
 * observed with this activity as lifecycle owner. finish refuses to close while a job is in
 * progress; otherwise it releases the player.
 */
package com.melvovan.reccloud.ui.page.home;

import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.media.OutlineHelper;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.os.ConfigurationCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.base.BaseActivity;
import com.melvovan.reccloud.databinding.HomeActivityTextVideoBinding;
import com.melvovan.reccloud.http.data.textvideo.RequestTVCreateTask;
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon;

import analytics.Analytics;

import toast.ToastUtils;

import config.Settings;

import api.ApiClient;

import response.ApiCallback;

import androidx.media3.exoplayer.ExoPlayer;

import repo.DataCallback;
import repo.ErrorHandler;
import repo.LiveDataObserver;
import repo.ResultObserver;
import repo.TextVideoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import request.HttpCall;
import request.HttpRequest;

import options.SettingsStore;

import task.TaskStatusHolder;

import player.PlaybackManager;
import player.PlaybackState;
import player.PlayerCallback;
import player.PlayerHolder;
import player.SettingsDialog;

import callbacks.ClickListener;
import callbacks.ResultCallback;

import helper.CallbackHelper;

import viewmodel.UiHandler;

import kotlin.jvm.internal.Intrinsics;

public final class TextVideoActivity extends BaseActivity {

    /**
     * Never null after construction. refreshSubmitState compares its voice with "", and
     * submitCreateTask writes the script into it before sending.
     */
    public RequestTVCreateTask createTaskRequest;
    public boolean isAutoPlay;
    /**
     * Cleared at the start of every submitCreateTask call.
     */
    public boolean isSubmitting;
    public PlaybackManager playerManager;
    public PlayerHolder playerHolder;
    public SettingsStore settingsStore;
    public TaskStatusHolder videoController;
    public SettingsDialog settingsDialog;

    public final String logTag;

    public final AtomicBoolean requestRunning;
    /**
     * Starts true, like isRunning. finish blocks closing, and refreshSubmitState disables submit,
     * whenever isIdle is false while isRunning is true.
     */
    public boolean isIdle;

    public String lastScript;
    public int selectedIndex;

    /**
     * Raw LinkedList, created empty in the constructor.
     */
    public final LinkedList pendingTasks;

    /**
     * Bound to the main looper, so messages it handles run on the UI thread.
     */
    public final UiHandler uiHandler;

    public final CallbackHelper callbackHelper;

    public PlayerCallback statusCallback;
    public boolean isRunning;
    public static final int defaultIndex = 0;

    /**
     * Static accessor that casts the base binding to this screen's binding type.
     */
    public static final HomeActivityTextVideoBinding getViewBinding(TextVideoActivity textVideoActivity) {
        return (HomeActivityTextVideoBinding) textVideoActivity.getBinding();
    }

    @Override
    public final void finish() {
        // While a job is in progress, a toast is shown and the method returns without finishing,
        // so back navigation keeps the user on this screen.
        if (!this.isIdle && this.isRunning) {
            ToastUtils.show(this, getString(R.string.home_ts_ai_createing_tips), false);
            return;
        }
        PlaybackManager playbackManager = this.playerManager;
        if (playbackManager != null) {
            PlaybackState playbackState = playbackManager.playbackState;
            if (playbackState != null) {
                ExoPlayer exoPlayer = playbackState.mExoPlayer;
                // An unset mExoPlayer throws; the "throw null" after it is never reached.
                if (exoPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mExoPlayer");
                    throw null;
                }
                exoPlayer.release();
            }
        }
        super.finish();
    }

    public final void refreshSubmitState() {
        // Enabled only when all four conditions hold. For example, text "hello", voice "v1",
        // isRunning true and isIdle true give true; an empty script or voice gives false, which
        // greys llFree and hides the copy and delete buttons.
        boolean z = (Intrinsics.areEqual(((HomeActivityTextVideoBinding) getBinding()).edContent.getText().toString(), "") || Intrinsics.areEqual(this.createTaskRequest.getVoice(), "") || !this.isRunning || !this.isIdle) ? false : true;
        ((HomeActivityTextVideoBinding) getBinding()).tvMerge.setEnabled(z);
        ((HomeActivityTextVideoBinding) getBinding()).llMerge.setEnabled(z);
        if (z) {
            ((HomeActivityTextVideoBinding) getBinding()).llFree.setBackgroundResource(R.drawable.vip_free_bg);
        } else {
            ((HomeActivityTextVideoBinding) getBinding()).llFree.setBackgroundResource(R.drawable.vip_free_grey_bg);
        }
        ((HomeActivityTextVideoBinding) getBinding()).tvCopy.setVisibility(z ? 0 : 8);
        ((HomeActivityTextVideoBinding) getBinding()).tvTextDel.setVisibility(z ? 0 : 8);
    }

    public final void submitCreateTask() {
        boolean z = false;
        this.isSubmitting = false;
        // The script is copied from the edit field first, so both the analytics map and the
        // request parameters see the current text.
        this.createTaskRequest.setVideo_script(((HomeActivityTextVideoBinding) getBinding()).edContent.getText().toString());
        HashMap map = new HashMap();
        Integer video_aspect = this.createTaskRequest.getVideo_aspect();
        // An aspect of 0 reports "16:9"; any other value, including null, reports "9:16".
        if (video_aspect != null && video_aspect.intValue() == 0) {
            z = true;
        }
        map.put("proportion", z ? "16:9" : "9:16");
        map.put("isSubtitles", String.valueOf(this.createTaskRequest.getSubtitle_enabled()));
        // Font, colors, sizes and location are logged only when subtitles are enabled.
        if (this.createTaskRequest.getSubtitle_enabled()) {
            // font_type 0 to 8 map to named fonts; any other value falls to the default branch.
            map.put("font", switch (this.createTaskRequest.getFont_type()) {
                case 0 -> "Andale";
                case 1 -> "Open_Sans";
                case 2 -> "Comic";
                case 3 -> "Impact";
                case 4 -> "Roman";
                case 5 -> "Songti";
                case 6 -> "Heiti";
                case 7 -> "Kaishu";
                case 8 -> "Lishu";
                default -> "Microsoft_Yahei";
            });
            String text_fore_color = this.createTaskRequest.getText_fore_color();
            if (text_fore_color != null) {
                map.put("fontColor", text_fore_color);
            }
            map.put("fontSize", String.valueOf(this.createTaskRequest.getFont_size()));
            String stroke_color = this.createTaskRequest.getStroke_color();
            if (stroke_color != null) {
                map.put("fontStrokes", stroke_color);
            }
            map.put("strokeSize", String.valueOf(this.createTaskRequest.getStroke_width()));
            Integer subtitle_position = this.createTaskRequest.getSubtitle_position();
            if (subtitle_position != null) {
                // Only positions 0, 1 and 2 add a location key; any other value leaves it out.
                switch (subtitle_position.intValue()) {
                    case 0:
                        map.put("location", "underside");
                        break;
                    case 1:
                        map.put("location", "center");
                        break;
                    case 2:
                        map.put("location", "top");
                        break;
                }
            }
        }
        map.put("tamber", this.createTaskRequest.getVoice());
        // A chosen local file wins. Otherwise a bgm_type of 0 reports "Null", and any other value,
        // including null, reports "Generate".
        if (this.createTaskRequest.getBgm_file() != null) {
            map.put("music", "Local_Upload");
        } else {
            Integer bgm_type = this.createTaskRequest.getBgm_type();
            map.put("music", (bgm_type != null && bgm_type.intValue() == 0) ? "Null" : "Generate");
        }
        Analytics.logEvent("Click_GenerateVideoButton", map);
        ApiClient textVideoRepository = TextVideoRepository.INSTANCE;
        RequestTVCreateTask requestTVCreateTask = this.createTaskRequest;
        ResultCallback resultCallback = new ResultCallback(this, 0);
        // mutableLiveData and mutableLiveData2 are the first and second targets of ApiCallback.
        // Both are observed below with this activity as owner, so observers stop receiving values
        // once it is destroyed.
        MutableLiveData mutableLiveData = new MutableLiveData();
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        // Insertion order is kept. Null optional fields are left out, while subtitle_enabled,
        // font_type, font_size and stroke_width are always sent as strings, for example "true" and
        // "40".
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Integer video_aspect2 = requestTVCreateTask.getVideo_aspect();
        if (video_aspect2 != null) {
            linkedHashMap.put("video_aspect", String.valueOf(video_aspect2.intValue()));
        }
        String video_subject = requestTVCreateTask.getVideo_subject();
        if (video_subject != null) {
            linkedHashMap.put("video_subject", video_subject);
        }
        String video_script = requestTVCreateTask.getVideo_script();
        if (video_script != null) {
            linkedHashMap.put("video_script", video_script);
        }
        Integer video_duration_type = requestTVCreateTask.getVideo_duration_type();
        if (video_duration_type != null) {
            linkedHashMap.put("video_duration_type", String.valueOf(video_duration_type.intValue()));
        }
        String voice = requestTVCreateTask.getVoice();
        if (voice != null) {
            linkedHashMap.put("voice", voice);
        }
        Integer bgm_type2 = requestTVCreateTask.getBgm_type();
        if (bgm_type2 != null) {
            linkedHashMap.put("bgm_type", String.valueOf(bgm_type2.intValue()));
        }
        String bgm_file = requestTVCreateTask.getBgm_file();
        if (bgm_file != null) {
            linkedHashMap.put("bgm_file", bgm_file);
        }
        linkedHashMap.put("subtitle_enabled", String.valueOf(requestTVCreateTask.getSubtitle_enabled()));
        Integer subtitle_position2 = requestTVCreateTask.getSubtitle_position();
        if (subtitle_position2 != null) {
            linkedHashMap.put("subtitle_position", String.valueOf(subtitle_position2.intValue()));
        }
        linkedHashMap.put("font_type", String.valueOf(requestTVCreateTask.getFont_type()));
        linkedHashMap.put("font_size", String.valueOf(requestTVCreateTask.getFont_size()));
        String text_fore_color2 = requestTVCreateTask.getText_fore_color();
        if (text_fore_color2 != null) {
            linkedHashMap.put("text_fore_color", text_fore_color2);
        }
        String stroke_color2 = requestTVCreateTask.getStroke_color();
        if (stroke_color2 != null) {
            linkedHashMap.put("stroke_color", stroke_color2);
        }
        linkedHashMap.put("stroke_width", String.valueOf(requestTVCreateTask.getStroke_width()));
        String language = requestTVCreateTask.getLanguage();
        if (language != null) {
            linkedHashMap.put("language", language);
        }
        // The endpoint is the repository's host URL with "/ai/video/generation" appended.
        String url = OutlineHelper.newBuilder(mutableLiveData2).append(textVideoRepository.getHostUrl()).append("/ai/video/generation").toString();
        Settings settings = Settings.INSTANCE;
        ArrayList list = OutlineHelper.newList();
        Map header = textVideoRepository.getHeader();
        Map params = textVideoRepository.combineParams(linkedHashMap);
        HttpCall httpCall = new HttpCall(new HttpRequest(null, url, params, header, list));
        // The response body is parsed as ResponseTVTaskIdCommon, and ErrorHandler is built with
        // the repository and the value 16.
        httpCall.enqueue(new ApiCallback(mutableLiveData, mutableLiveData2, ResponseTVTaskIdCommon.class, new ErrorHandler(textVideoRepository, 16)));
        DataCallback dataCallback = new DataCallback(resultCallback, 17);
        // Both observers forward to the same ResultCallback created above, one wrapped in
        // DataCallback with 17 and the other in ResultObserver.
        mutableLiveData.observe(this, new LiveDataObserver(dataCallback, 3));
        ResultObserver resultObserver = new ResultObserver(resultCallback);
        mutableLiveData2.observe(this, new LiveDataObserver(resultObserver, 3));
    }

    @Override
    public final ViewBinding initBinding() {
        HomeActivityTextVideoBinding homeActivityTextVideoBindingInflate = HomeActivityTextVideoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(homeActivityTextVideoBindingInflate, "inflate(...)");
        return homeActivityTextVideoBindingInflate;
    }

    /**
     * Hides two toolbar items, shows tvActionTwo, then asks the repository for the available
     * options with a ResultCallback tagged 2 and this activity.
     */
    @Override
    public final void initView() {
        ((HomeActivityTextVideoBinding) getBinding()).vToolbar.tvTitle.setText(getText(R.string.home_ai_textVideo_title));
        ((HomeActivityTextVideoBinding) getBinding()).vToolbar.tvLeftTwo.setVisibility(8);
        ((HomeActivityTextVideoBinding) getBinding()).vToolbar.ivActionOne.setVisibility(8);
        ((HomeActivityTextVideoBinding) getBinding()).vToolbar.tvActionTwo.setVisibility(0);
        TextVideoRepository.INSTANCE.fetchOptions(new ResultCallback(this, 2), this);
    }

    @Override
    public final void initViewObservable() {
        super.initViewObservable();
        ((HomeActivityTextVideoBinding) getBinding()).vToolbar.ivLeftOne.setOnClickListener(new ClickListener(this, 0));
        ((HomeActivityTextVideoBinding) getBinding()).vToolbar.tvActionTwo.setOnClickListener(new ClickListener(this, 6));
        ((HomeActivityTextVideoBinding) getBinding()).tvStorySelector.setOnClickListener(new ClickListener(this, 7));
        ((HomeActivityTextVideoBinding) getBinding()).tvKeywordSelector.setOnClickListener(new ClickListener(this, 8));
        ((HomeActivityTextVideoBinding) getBinding()).edContent.setOnClickListener(new ClickListener(this, 9));
        ((HomeActivityTextVideoBinding) getBinding()).edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
                refreshSubmitState();
            }
        });
        ((HomeActivityTextVideoBinding) getBinding()).viewEmpty.setOnClickListener(new ClickListener(this, 10));
        ((HomeActivityTextVideoBinding) getBinding()).tvTextDel.setOnClickListener(new ClickListener(this, 11));
        ((HomeActivityTextVideoBinding) getBinding()).tvCopy.setOnClickListener(new ClickListener(this, 12));
        ((HomeActivityTextVideoBinding) getBinding()).llStop.setOnClickListener(new ClickListener(this, 13));
        ((HomeActivityTextVideoBinding) getBinding()).llVideoAspect.setOnClickListener(new ClickListener(this, 14));
        ((HomeActivityTextVideoBinding) getBinding()).llVoice.setOnClickListener(new ClickListener(this, 1));
        ((HomeActivityTextVideoBinding) getBinding()).tvMusic.setOnClickListener(new ClickListener(this, 2));
        ((HomeActivityTextVideoBinding) getBinding()).tvFontStyle.setOnClickListener(new ClickListener(this, 3));
        ((HomeActivityTextVideoBinding) getBinding()).llMerge.setOnClickListener(new ClickListener(this, 4));
        ((HomeActivityTextVideoBinding) getBinding()).llAiTips.setOnClickListener(new ClickListener(this, 5));
    }

    /**
     * Logs Click_GenerateVideoPage with the pressed button's name under the clickButton key.
     */
    public final void trackClickButton(String buttonName) {
        HashMap map = new HashMap();
        map.put("clickButton", buttonName);
        Analytics.logEvent("Click_GenerateVideoPage", map);
    }

    /**
     * Releases playerHolder's player; finish releases the separate player reached through
     * playerManager.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        PlayerHolder playerHolder = this.playerHolder;
        if (playerHolder != null) {
            ExoPlayer exoPlayer = playerHolder.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
        }
    }

    /**
     * Both isIdle and isRunning start true, so the screen can close and submission is allowed once
     * a script and a voice are present.
     */
    public TextVideoActivity() {
        this.logTag = "TextVideoActivity";
        Integer integer = 0;
        this.requestRunning = new AtomicBoolean(false);
        this.isIdle = true;
        this.isRunning = true;
        // Uses the first system locale. When none exists the request language falls back to "en";
        // for example a French system locale gives "fr".
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String language = locale != null ? locale.getLanguage() : null;
        this.createTaskRequest = new RequestTVCreateTask(integer, null, "", null, "", integer, null, true, null, 9, 40, "#FFFFFF", "#FFFFFF", 0, language == null ? "en" : language);
        this.lastScript = "";
        this.pendingTasks = new LinkedList();
        this.uiHandler = new UiHandler(this, Looper.getMainLooper(), 9);
        this.callbackHelper = new CallbackHelper(this, 3);
    }
}

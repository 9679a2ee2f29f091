/*
 * Keeps the single-text speech fragment's try-listen controls in step with a Media3 player. When
 * playback starts, it cancels the icon animator, restores the try label, hides the loading icon
 * and shows the stop icon. When playback ends, it posts a HomeUiRunnable with code 8 to the
 * activity's UI thread. When playing stops for any other reason, it only logs.
 */
package app.textspeech;

import android.animation.Animator;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding;

public final class TextSpeechPlayerListener implements Player.Listener {
    public final SingleTextSpeechFragment fragment;

    public TextSpeechPlayerListener(SingleTextSpeechFragment singleTextSpeechFragment) {
        this.fragment = singleTextSpeechFragment;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        SingleTextSpeechFragment singleTextSpeechFragment = this.fragment;
        // Pausing and stopping both arrive as isPlaying false, and the controls are left
        // unchanged.
        if (!isPlaying) {
            Log.d(singleTextSpeechFragment.getTAG(), "音视频已暂停或停止");
            return;
        }
        Animator animator = singleTextSpeechFragment.getTryIconAnimator();
        // getTryIconAnimator can return null, and cancel is skipped in that case.
        if (animator != null) {
            animator.cancel();
        }
        ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).tvTry
                .setText(singleTextSpeechFragment.getString(R.string.home_ts_voice_try));
        ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).tvTryIcLoading
                .setVisibility(View.GONE);
        ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).tvTryIc
                .setVisibility(View.VISIBLE);
        ((HomeFragmentSingleTextSpeechBinding) singleTextSpeechFragment.getBinding()).tvTryIc
                .setBackground(ContextCompat.getDrawable(singleTextSpeechFragment.requireContext(),
                        R.mipmap.space_add_stop_rec_w));
        Log.d(singleTextSpeechFragment.getTAG(), "音视频正在播放");
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only STATE_ENDED is acted on; idle, buffering and ready changes are ignored.
        if (playbackState == Player.STATE_ENDED) {
            SingleTextSpeechFragment singleTextSpeechFragment = this.fragment;
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when playback ends.
            singleTextSpeechFragment.requireActivity()
                    .runOnUiThread(new HomeUiRunnable(singleTextSpeechFragment, 8));
        }
    }
}

/*
 * Toggles playback of a voice-selection message's sample through the voice row holder on click.
 * Clicks are ignored when StringUtils2.isEmpty reports the sample URL empty. Both kind branches
 * run the same steps.
 */
package app.agent.click;

import android.view.View;

import app.callback.StringUtils2;
import com.melvovan.reccloud.ui.page.agent.adapters.AiVoiceViewHolder;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;

public final class VoiceSampleClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatMessageItem.AI.VoiceSelect voiceSelect;
    public final AiVoiceViewHolder player;

    public VoiceSampleClickListener(ChatMessageItem.AI.VoiceSelect voiceSelect, AiVoiceViewHolder player, int kind) {
        this.kind = kind;
        this.voiceSelect = voiceSelect;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // getVoiceSampleUrl is read twice, once for the check and once for the value
                // passed on. Both reads must return the same string for the check to cover the URL
                // played.
                if (!StringUtils2.isEmpty(voiceSelect.getVoiceSampleUrl())) {
                    String url = voiceSelect.getVoiceSampleUrl();
                    player.togglePlayback(url);
                    return;
                }
                return;
            }

            default: {
                if (!StringUtils2.isEmpty(voiceSelect.getVoiceSampleUrl())) {
                    String url2 = voiceSelect.getVoiceSampleUrl();
                    player.togglePlayback(url2);
                }
            }
        }
    }
}

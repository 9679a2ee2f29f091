package listener;

import android.view.View;
import android.widget.Toast;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.api.domain.Meta;

/**
 * TestActivity's hidden trigger: the fifth tap on its tip shows the build's metadata (build date,
 * channel, debug switch) and starts the count again.
 */
public final class ClickListeners implements View.OnClickListener {
    public static final ClickListeners INSTANCE = new ClickListeners();

    private int taps;

    @Override
    public void onClick(View v) {
        taps++;
        if (taps < 5) {
            return;
        }
        taps = 0;
        Meta meta = AppConfig.meta();
        Toast.makeText(v.getContext(), "build " + meta.getBuildDate() + " channel " + meta.getAppType()
                + " debug " + meta.isDebug(), Toast.LENGTH_LONG).show();
    }
}

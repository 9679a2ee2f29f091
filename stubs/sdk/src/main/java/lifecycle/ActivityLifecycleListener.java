// Stand-in for the auth-page lifecycle listener of the Chuanglan (ShanYan) one-key login SDK, which
// the registry does not serve and which is not rebuilt here (the app names it lifecycle.*). The auth
// page is never opened in this build, so nothing calls it.
package lifecycle;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}

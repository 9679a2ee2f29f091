// Stand-in for the auth-page UI config of the Chuanglan (ShanYan) one-key login SDK, which the
// registry does not serve and which is not rebuilt here (the app names it app.callback4.BindingUIConfig).
// It holds what the builder was given; the timer is the one the page would run while shown (never
// here), which the app cancels after a login.
package app.callback4

import java.util.Timer

class BindingUIConfig(private val builder: BindingUIConfigBuilder) {
    val timer: Timer by lazy { Timer("one-key-auth-page", true) }
}

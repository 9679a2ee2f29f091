/*
 * Holds the LiveEventBus channel keyed LoginStateEvent and posts login state events to it for its
 * observers.
 */
package login

import app.request2.LoginStateEvent

import com.pelnemex.common.event.LiveEventBus

object LoginStateEventBus {
    @JvmField
    val loginStateEvent = LiveEventBus.get()
        .with("LoginStateEvent", LoginStateEvent::class.java)

    @JvmStatic
    fun postLoginState(event: LoginStateEvent) {
        this.loginStateEvent.postValue(event)
    }
}

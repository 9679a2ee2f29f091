package app.request2

/** A login request is in progress (e.g. after the third-party app returned). */
class LoadingEvent : LoginStateEvent()

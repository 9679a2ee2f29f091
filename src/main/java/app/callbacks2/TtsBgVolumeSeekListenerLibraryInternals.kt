// Members of app.callbacks2.TtsBgVolumeSeekListener moved here verbatim: Firebase Crashlytics and
// Facebook SDK internals merged into the class (a CrashCallback onAction, the SuccessContinuation
// then() of the crash-report sender, and the constructors building it for the Facebook token
// preferences or a CrashlyticsHolder). No file of the app calls them. Not part of the build.
package app.callbacks2

/*
    /**
     * The target becomes the Facebook authentication-token preferences. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    constructor() {
        val sharedPreferences = FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
        this.target = sharedPreferences
    }


    constructor(holder: CrashlyticsHolder, tag: String) {
        // The tag is not stored.
        this.target = holder
    }


    override fun onAction(report: CrashReport) {

    }


    /**
     * With null settings, a task completed with null is returned and no reports are sent.
     * Otherwise the event is recorded and reports are sent, and the result completes when both
     * tasks do.
     */
    override fun then(settings: AppSettingsData?): Task<Void?> {
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult<Void?>(null)
        }
        val controller = (target as CrashlyticsHolder).controller
        val tasks = arrayOf(
            CrashlyticsController.recordEvent(controller),
            controller.reportSender.send(controller.worker.executor, null)
        )
        return Tasks.whenAll(*tasks)
    }

*/

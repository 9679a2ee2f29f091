// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.dispatch3.FileAuditCallback, moved out verbatim: the gms
// measurement configuration constructor (zzdd: data-collection flag, ids and the init bundle). No
// file calls it. Imports removed with it:
//   import android.content.Context
//   import com.google.android.gms.internal.measurement.zzdd
package app.dispatch3

    /**
     * With a null config only the application context and requestInfo are assigned here; host,
     * pointNotEnough, myPoint, lifecycleOwner and callback keep whatever the class initialises
     * them to.
     */
    constructor(context: Context, config: zzdd?, uiUpdaterProvider: Long? ) {
        // Both the context and its application context are passed to the same check before the
        // application context is stored.
        com.google.android.gms.common.internal.c0_2.g(context)
        // The application context is stored instead of the context passed in, so the instance
        // holds no reference to a shorter-lived context.
        val applicationContext = context.applicationContext
        com.google.android.gms.common.internal.c0_2.g(applicationContext)
        userInfo  = applicationContext
        requestInfo = uiUpdaterProvider

        if (config != null) {
            this.host = config
            this.pointNotEnough = config.zzc
            this.myPoint = config.zzb
            this.lifecycleOwner = config.zze
            val bundle = config.zzd
            // A bundle without the key gives true, the default passed to getBoolean.
            if (bundle != null) {
                // Without a bundle, or when config is null, callback stays null. The measurement
                // instance must not reach onFailure or onSuccess, whose casts would fail.
                callback = bundle.getBoolean("dataCollectionDefaultEnabled", true)
            }
        }
    }


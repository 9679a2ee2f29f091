// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Member of com.pelnemex.plugin.asm.privacy.AsmPrivacyHookHelper moved out verbatim: the privacy
// hook for the Google advertising id. advertising.CharacterImageUpdate / BatchDeleteResult are the
// obfuscated AdvertisingIdClient.Info / AdvertisingIdClient.getAdvertisingIdInfo of
// com.google.android.gms:play-services-ads-identifier, which is not on the classpath; no file calls
// hookGAID (the plugin's hooks are injected into bytecode at build time).
// Imports removed with it:
//   import advertising.BatchDeleteResult
//   import advertising.CharacterImageUpdate
package com.pelnemex.plugin.asm.privacy

    /**
     * Returns null until the user has agreed to the privacy terms; callers must handle null.
     */
    @JvmStatic
    fun hookGAID(context: Context): CharacterImageUpdate? {
        // This logs under a different tag from the rest of the object.
        Log.d("MainActivity", "hookGAID...........");
        // The consent check comes first, so the id is never fetched before agreement.
        if (!checkAgreePrivacy("GET GAID BEFORE AGREE PRIVACY")) {
            return null
        }
        return BatchDeleteResult.fetchInfo(context)
    }


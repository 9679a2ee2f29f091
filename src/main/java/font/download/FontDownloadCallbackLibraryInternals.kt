// Members of font.download.FontDownloadCallback moved here verbatim: Firebase Crashlytics'
// settings-cache reader merged into the class (a constructor from the SDK's StorageConfig and
// loadCachedSettings()). No file of the app uses them. This file stays out of the build.
package font.download

/*
    constructor(storage : StorageConfig) : this(File(storage.dir, "com.crashlytics.settings.json"))


    /**
     * Returns null when the file is absent or any read or parse step throws; the stream is closed
     * in every case.
     */
    fun loadCachedSettings() : JSONObject? {
        var fileInputStream: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
        }
        try {
            if (settingsFile.exists()) {
                fileInputStream = FileInputStream(settingsFile)
                val readStream = StreamUtils.readStream(fileInputStream)
               return JSONObject(readStream)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null as Throwable?)
                }
            }
        } catch (localException: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", localException)
        } finally {
            // Runs on every path, including when the file was never opened and the stream is still
            // null.
            StreamUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.")
        }
        return null
    }

*/

package device

import android.os.Build

/** Facts about the running device, read from [Build]. */
object DeviceInfo {
    @JvmStatic
    val manufacturer: String get() = Build.MANUFACTURER.orEmpty()

    @JvmStatic
    val brand: String get() = Build.BRAND.orEmpty()
}

package channel

import com.melvovan.reccloud.init.GlobalApplication
import com.pelnemex.common.function.DeviceInfoUtil

/** The app's distribution channel (for example "chn-oppo"), "" when the build names none. */
object ChannelConfig {
    /**
     * A getter, so the channel is read again on every access.
     */
    @JvmStatic
    val channel: String
        get() = DeviceInfoUtil.getAppChannel(GlobalApplication.appContext)
}

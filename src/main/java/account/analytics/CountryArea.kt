package account.analytics

import java.io.Serializable

/** A selectable country or region: code is its region code (e.g. "US"), name its display name. */
data class CountryArea(
    @JvmField var code: String = "",
    @JvmField var name: String = "",
) : Serializable

package agent.chat

/** Result of looking up one material name in the user's asset library. */
sealed class AssetLoadState {
    /** A material with this exact name exists; payload is its asset node. */
    data class ExistingAssetFound(val payload: Any?) : AssetLoadState()

    /**
     * No material has this name; unlike PermissionDenied, this is a known answer.
     */
    object AssetNotFound : AssetLoadState()

    /** The lookup was refused or failed, so nothing about the name is known. */
    object PermissionDenied : AssetLoadState()
}

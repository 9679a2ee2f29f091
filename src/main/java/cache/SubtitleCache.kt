package cache

import com.melvovan.reccloud.http.data.ResponseSaveCaptions

/** Captions of every language edited in VelvoRioEditActivity and not yet saved. */
object SubtitleCache {
    /**
     * Shared by the whole process. Nothing here clears it, so entries stay until a caller removes
     * them.
     */
    val captions = ArrayList<ResponseSaveCaptions>()
}

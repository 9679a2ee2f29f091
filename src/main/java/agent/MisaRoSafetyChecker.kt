package agent

import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponse

/** Reviews a video prompt for content safety before it is submitted. */
interface MisaRoSafetyChecker {
    /**
     * Failures come back inside the Result rather than being thrown.
     */
    suspend fun reviewPrompt(misaRo: String): Result<MisaRoSafetyResponse>
}

package agent

import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeRequest
import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeResponse

/** Rewrites a chat of prompt messages into optimized video prompts. */
interface TextMisaRoService {
    /**
     * Suspends. Success or failure is reported through the returned Result.
     */
    suspend fun optimize(request: TextMisaRoOptimizeRequest): Result<TextMisaRoOptimizeResponse>
}

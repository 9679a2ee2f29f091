/*
 * Runs one delayed retry of a real-time speech session: it waits retryDelayMs, logs the attempt
 * number, then calls restartDialog.
 */
package app.download3

import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal suspend fun sttRetryCoroutine(
    realTimeSttHelper: RealTimeSttHelper,
    sessionId: Int,
    sessionStartTime: Int,
    tag: String,
) {
    try {
        delay(realTimeSttHelper.retryDelayMs);
        Logger.d(
            "RealTimeSTTHelper",
            "开始第 ${realTimeSttHelper.retryCount} 次重试",
        );
        realTimeSttHelper.restartDialog();
    } catch (e: CancellationException) {
        Logger.d("RealTimeSTTHelper", "重试任务被取消");
    } catch (e: Exception) {
        Logger.d("RealTimeSTTHelper", "重试过程中发生异常: ${e}");
        realTimeSttHelper.handleError(
            sessionId,
            sessionStartTime,
            tag,
        );
    }
}

/*
 * Polls the key points for one sequence id, posts the result to the view model, waits five
 * seconds, then hands control to RealTimeSttViewModel.doRealtimeSttCreate on both the success and
 * the failure path. On success it passes the next sequence id or the same one, and on failure it
 * passes the same id. The view model's failCount is shared across calls and counts consecutive
 * failures.
 */
package app.observers

import app.api.RealtimeSttApi
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.delay

/** 实时语音转文字：拉取关键点，等待 5 秒后继续下一次调度 */
suspend fun fetchKeyPoints(viewModel: RealTimeSttViewModel, keyPointsId: Int) {
    try {
        val keyPointsResult = RealtimeSttApi.instance.getKeyPoints(keyPointsId, viewModel.taskId)
        // A success resets the streak, so the more-than-five check below counts only consecutive
        // failures.
        viewModel.failCount = 0
        viewModel.resultLiveData.postValue(keyPointsResult)
        delay(5000L)
        viewModel.loadingLiveData.postValue(1)
        // Advance only when the server reports a positive next id and polish_status 1; otherwise
        // the same id is requested again.
        if (keyPointsResult.next_sequence_id > 0 && keyPointsResult.polish_status == 1) {
            viewModel.modeLiveData.postValue(keyPointsResult.next_sequence_id)
            RealTimeSttViewModel.doRealtimeSttCreate(viewModel, keyPointsResult.next_sequence_id)
        } else {
            RealTimeSttViewModel.doRealtimeSttCreate(viewModel, keyPointsId)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.failCount += 1
        // Loading -1 is posted on the sixth consecutive failure and again on each later one, while
        // retries go on regardless.
        if (viewModel.failCount > 5) {
            Logger.e(viewModel.tag, "获取关键点多次失败: ${e.message}")
            viewModel.loadingLiveData.postValue(-1)
        }
        delay(5000L)
        RealTimeSttViewModel.doRealtimeSttCreate(viewModel, keyPointsId)
    }
}

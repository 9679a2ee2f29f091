/*
 * Uploads the given paths as files through the task cache and ignores progress through a no-op
 * callback.
 */
package ralmevex

import android.content.Context
import java.io.File

internal suspend fun loadReferenceImagesSuspend(viewModel: AIVideoViewModel, context: Context, images: List<String>) =
    viewModel.taskCache.uploadImages(
        context.applicationContext,
        images.map(::File),
        NoOpTripleCallback() as (Int, Int, Int) -> Unit,
    )

package ralmevex

import android.content.Context

/**
 * Passes the application context so the repository does not keep the caller's context.
 */
private suspend fun loadReferenceImagesSuspend(viewModel: AIVideoViewModel, context: Context, images: List<ReferenceImage>) =
    viewModel.repository.loadReferenceImages(
        context.applicationContext,
        images,
        ReferenceImageLoadCallback(),
    )

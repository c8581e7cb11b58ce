package unnamed

import androidx.compose.ui.layout.ContentScale

internal suspend fun loadImagePainter(
    painterState: RemoteImagePainter,
    request: Scheduler,
): PainterState {
    val imageLoader = painterState.imageLoaderState.value

    // Point the request's target at this painter and drop previously resolved values.
    val requestBuilder = request.newBuilder()
    requestBuilder.target = PainterBinding(painterState)
    requestBuilder.resolvedLifecycle = null
    requestBuilder.resolvedSizeResolver = null
    requestBuilder.resolvedScale = 0

    // Reads only values set explicitly on the request, not the builder's values.
    val defined = request.defined

    // Let the painter supply the size when the request has none.
    if (defined.sizeResolver == null) {
        // The painter supplies the size only when the request has no resolver; resolved values are
        // cleared again.
        requestBuilder.sizeResolver = PainterBinding(painterState)
        requestBuilder.resolvedLifecycle = null
        requestBuilder.resolvedSizeResolver = null
        requestBuilder.resolvedScale = 0
    }

    // Without an explicit scale, derive it from the content scale: 2 for Fit/Inside, otherwise 1.
    if (defined.scale == 0) {
        val contentScale = painterState.contentScale
        requestBuilder.scale = if (contentScale != ContentScale.Fit && contentScale != ContentScale.Inside) 1 else 2
    }

    // Every precision except 1 becomes 2.
    if (defined.precision != 1) {
        requestBuilder.precision = 2
    }

    // Perform the request.
    return when (val result = imageLoader.execute(requestBuilder.build())) {
        is ImageSuccess -> PainterSuccessState(painterState.inject(result.drawable), result)
        is ImageFailure -> PainterErrorState(result.drawable?.let { painterState.inject(it) }, result)
    }
}

/*
 * Builds an image load request from the model, keeps one RequestPainter for it across
 * recompositions and draws that painter through a childless Layout. AsyncImage either uses the
 * request as given or builds one with a size resolver, then pushes the resolved request, loader
 * and display settings into the painter. It hands the painter to AsyncImageContent, which adds
 * semantics, optional clipping and the painter element to the modifier. When a LayoutSizeResolver
 * is created, the same object is also chained into the modifier, so the request and layout share
 * it.
 */
package unnamed

import android.os.Trace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import coil.compose.ContentPainterElement

/**
 * Loads the request of the [model] asynchronously and draws the result.
 */
@Composable
fun AsyncImage(
    model: AsyncImageModel,
    contentDescription: String?,
    modifier: Modifier,
    onLoading: (Any?) -> Any?,
    onSuccess: (Any?) -> Any?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
    clipToBounds: Boolean,
) {
    val data = model.model
    val request: LoadRequest
    // A request that already defines its size resolver is used as it is.
    if (data is LoadRequest && data.definedOptions.sizeResolver != null) {
        request = data
    } else {
        // ContentScale.None uses DefaultSizeResolver; any other scale uses one LayoutSizeResolver
        // kept across recompositions, which is later also attached to the modifier.
        val sizeResolver: ImageSizeResolver = if (contentScale == ContentScale.None) {
            DefaultSizeResolver
        } else {
            remember { LayoutSizeResolver() }
        }
        // The rebuilt request is remembered by its inputs, so it is rebuilt only when the data,
        // the resolver or, below, the context changes. Each rebuild clears the resolved lifecycle,
        // resolved size resolver and resolved scale.
        request = if (data is LoadRequest) {
            remember(data, sizeResolver) {
                val builder = LoadRequest.newBuilder(data)
                builder.sizeResolver = sizeResolver
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = 0
                builder.build()
            }
        } else {
            // Any data that is not already a LoadRequest is wrapped in a new request built against
            // the current context.
            val context = LocalContext.current
            remember(context, data, sizeResolver) {
                val builder = LoadRequestBuilder(context)
                builder.data = data
                builder.sizeResolver = sizeResolver
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = 0
                builder.build()
            }
        }
    }

    // The painter setup runs inside its own trace section.
    Trace.beginSection("rememberAsyncImagePainter")
    // The painter is remembered with no keys, so every recomposition reuses the same instance and
    // pushes the new callbacks, scale, quality, preview flag, loader and resolved request into it
    // before onRemembered. The finally block ends the trace section even if resolving or checking
    // throws.
    val painter = try {
        val resolved = resolveRequest(request)
        checkRequest(resolved)
        val imageLoader = model.imageLoader
        val remembered = remember { RequestPainter(resolved, imageLoader) }
        remembered.onLoading = onLoading
        remembered.onSuccess = onSuccess
        remembered.contentScale = contentScale
        remembered.filterQuality = filterQuality
        remembered.isPreview = LocalInspectionMode.current
        remembered.loaderState.value = imageLoader
        remembered.requestState.value = resolved
        remembered.onRemembered()
        remembered
    } finally {
        Trace.endSection()
    }

    // Only a LayoutSizeResolver is chained onto the modifier; a request that came with its own
    // resolver or uses the default one leaves the modifier unchanged.
    val sizeResolver = request.sizeResolver
    AsyncImageContent(
        modifier = if (sizeResolver is LayoutSizeResolver) modifier.then(sizeResolver) else modifier,
        painter = painter,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        clipToBounds = clipToBounds,
    )
}

/** Displays the image for the [painter]. */
@Composable
fun AsyncImageContent(
    modifier: Modifier,
    painter: RequestPainter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clipToBounds: Boolean,
) {
    // Semantics are added only when a description is given; with null, no description or image
    // role is set.
    var description = modifier
    if (contentDescription != null) {
        description = modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    }
    val clippedModifier = if (clipToBounds) {
        description.clipToBounds()
    } else {
        description
    }
    // Clipping sits outside the painter element, so it bounds what the element draws. The Layout
    // has no children and is measured by ContentMeasurePolicy.
    val painterModifier = clippedModifier.then(
        ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter)
    )
    Layout(modifier = painterModifier, measurePolicy = ContentMeasurePolicy)
}

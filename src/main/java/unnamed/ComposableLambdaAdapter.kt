/*
 * Implements many two-argument callbacks in one Function2 class: caseId picks the body, and
 * captured and extra hold that body's state. The bodies cover scrolling, subcomposed measuring,
 * dialog and navigation content, drag tracking, lazy-item content and measuring, and
 * saveable-state or text-style wrappers. The measure body of case 2 builds a case 1 adapter as the
 * content it subcomposes. Each body casts its inputs to fixed types, so caseId must match the
 * captured, extra and argument types, or a ClassCastException is thrown.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

// Several two-argument lambdas share this class; caseId selects the body.
class ComposableLambdaAdapter(val captured: Any?, val extra: Any?, val caseId: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * Any caseId outside 0 to 9 takes the else branch; only cases 2 and 6 return a MeasureResult,
     * and the rest return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            // Offset and velocity arrive as any Number and are converted to Float.
            0 -> {
                var value = (p1 as Number).toFloat()
                var velocity = (p2 as Number).toFloat()
                var scopeHolder = captured as ScopeHolder
                var onScroll = extra as OnScroll
                var parent = scopeHolder.owner
                parent.offsetState.floatValue = value
                parent.velocityState.floatValue = velocity
                onScroll.lastValue = value
                return Unit
            }
            // Runs as the composable built in case 2: p2 holds changed flags that are ignored, and
            // content always gets flags 0.
            1 -> {
                var composer = p1 as Composer
                var content = captured as Function3<Any?, Composer, Int, Any?>
                var constraintsScope = extra as ConstraintsScopeImpl
                content.invoke(constraintsScope, composer, 0)
                return Unit
            }
            2 -> {
                var scope = p1 as SubcomposeMeasureScope
                var constraints = p2 as Constraints
                var content = extra
                var measurePolicy = captured as MeasurePolicy
                // The constraints are wrapped with the scope so the subcomposed content can read
                // the constraints of this measure pass.
                val constraintsScope = ConstraintsScopeImpl(constraints, scope)
                // with(measurePolicy) makes scope.measure the policy's MeasureScope.measure,
                // applied to the measurables that subcompose returns for the Unit slot, under the
                // same constraints.
                return with(measurePolicy) {
                    scope.measure(
                        scope.subcompose(
                            Unit,
                            composableLambdaInstance(
                                -1945019079,
                                true,
                                ComposableLambdaAdapter(content, constraintsScope, 1)
                            ) as @Composable () -> Unit
                        ),
                        constraints
                    )
                }
            }
            3 -> {
                var composer = p1 as Composer
                var dialog = captured as DialogDestination
                var entry = extra as BackStackEntry

                dialog.content.invoke(entry, composer, 0)
                return Unit
            }
            4 -> {
                var change = p1 as PointerInputChange
                var delta = p2 as Offset
                var velocityTracker = captured as VelocityTracker
                var dragNode = extra as DragNode

                // The change reaches the velocity tracker even when the node has no channel; in
                // that case only the delta is dropped.
                velocityTracker.addPointerInputChange(change)
                var dragChannel = dragNode.channel
                dragChannel?.offer(DragDelta(delta))
                return Unit
            }
            5 -> {
                var composer = p1 as Composer
                var factory = captured as ItemContentFactory
                var cachedContent = extra as CachedItemContent
                var itemProvider: ItemProvider = factory.itemProvider.invoke() as ItemProvider
                var index = cachedContent.index
                var key = cachedContent.key

                // The cached index is kept only while it is in range and still maps to the cached
                // key. For example, a cached index of 5 with 4 items triggers a lookup by key that
                // may return 2, and that result is stored unless it is -1.
                if (index >= itemProvider.getItemCount() || itemProvider.getKey(index) != key) {
                    index = itemProvider.getIndex(key)
                    if (index != -1) {
                        cachedContent.index = index
                    }
                }

                val hasKey = index != -1
                // Using hasKey as the data key gives found and missing items different groups;
                // invalid is true when hasKey differs from the value seen in the previous
                // composition.
                composer.startReusableGroup(207, hasKey)
                val invalid = composer.changed(hasKey)
                composer.startReplaceGroup(-869707859)
                if (hasKey) {
                    composer.startReplaceGroup(-2120139493)
                    LazyItemContent.skippableItem(
                        itemProvider,
                        factory.saveableStateHolder,
                        index,
                        cachedContent.key,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    // With no item to show, the rest of the group is deactivated.
                    composer.deactivateToEndGroup(invalid)
                }
                composer.endReplaceGroup()
                composer.endReusableGroup()

                // Remembers the effect callback until the cached content instance changes.
                val changedInstance = composer.changedInstance(cachedContent)
                // rememberedValue returns Composer.Empty when nothing is stored yet, so the first
                // composition also creates the EffectLambda.
                var effect = composer.rememberedValue()
                if (changedInstance || effect === Composer.Empty) {
                    effect = EffectLambda(cachedContent, 10)
                    composer.updateRememberedValue(effect)
                }
                val disposableEffect = effect as DisposableEffectScope.() -> DisposableEffectResult
                // The effect is keyed by the item key, so it is disposed and run again when the
                // key changes, but not when only the index moves.
                invokeComposable(composer) { DisposableEffect(key, disposableEffect) }
                return Unit
            }
            6 -> {
                var scope = p1 as SubcomposeMeasureScope
                var constraints = p2 as Constraints
                var factory = captured as ItemContentFactory
                var measure = extra as Function2<Any?, Any?, Any?>
                // The subcompose scope is wrapped together with the factory before the stored
                // measure function sees it.
                val measureScope = ItemMeasureScope(factory, scope)
                return measure.invoke(measureScope, constraints) as MeasureResult
            }
            7 -> {
                var composer = p1 as Composer
                var holder = captured as LazySaveableHolder
                var content = extra as Function3<Any?, Composer, Int, Any?>
                var saveableStateHolder: SaveableStateHolder? = null
                // The holder is created with the supplied composer and stored in holderState
                // before content runs.
                invokeComposable(composer) { saveableStateHolder = rememberSaveableStateHolder() }
                holder.holderState.value = saveableStateHolder
                content.invoke(holder, composer, 0)
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val typography = captured as TypographyStyles
                val content = extra as ComposableLambda
                TextStyleProvider.provide(typography.bodyStyle, content, composer, 0)
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val saveableStateHolder = captured as SaveableStateHolder
                val content = extra as ComposableLambda
                RuntimeHelpers.saveableStateProvider(saveableStateHolder, content, composer, 0)
                return Unit
            }
            else -> {
                // The entry's destination must be a ComposeDestination; extra supplies the
                // AnimatedScope that its content is composed in.
                var composer = p1 as Composer
                var entry = captured as BackStackEntry
                var destination = entry.destination as ComposeDestination

                destination.content.invoke(extra as AnimatedScope, entry, composer, 0)
                return Unit
            }
        }
    }

    // Runs a composable block with an explicitly supplied composer.
    @Suppress("UNCHECKED_CAST")
    private fun invokeComposable(composer: Composer, block: @Composable () -> Unit) {
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/*
 * Supplies the composable content for one item of three lazy lists, chosen by caseIndex: a
 * catch-up row (0), a favourites grid card (1), and a category row with a live-stream count badge
 * (any other value). Each call gets the item scope, an index into items, the Composer and the
 * caller's changed flags. It decides whether the item can be skipped; if not, it emits the content
 * inside a replace group, with an optional trace section around it. The constructor slots
 * captured, focusRequester and extraState hold different types in each case, so every branch casts
 * them to the type it expects, and a mismatch throws ClassCastException at that cast. The category
 * branch builds a Row node and a badge Box node directly through the Composer, and reaches Text,
 * Box, Spacer and the modifier functions through the private helpers at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import kotlin.collections.throwCountOverflow

import com.velvavex.smarters.data.local.FavoriteEntity
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.catchup.CatchupViewModel

/**
 * Item content for the catch-up list, the favourites grid and the category list;
 * [caseIndex] selects which of them is rendered.
 */
class ItemContentLambda(
    val items: List<Any?>,
    val captured: Any?,
    val focusRequester: Any?,
    val extraState: Any?,
    val caseIndex: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * p1 is the item scope, p2 the index, p3 the Composer and p4 the changed flags, and every
     * branch returns Unit. An index outside items throws from items[index] before that branch
     * opens its replace group.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val unit = kotlin.Unit
        val extraState = this.extraState
        val focusRequester = this.focusRequester
        val captured = this.captured
        val items = this.items
        when (caseIndex) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                var dirty = changedFlags
                // When the caller has left the scope bits (mask 6) unset, the scope is compared
                // here: 4 marks it as changed and 2 as unchanged.
                if ((6 and changedFlags) == 0) {
                    val scopeBits = if (composer.changed(scope)) 4 else 2
                    dirty = scopeBits or changedFlags
                }
                // The index bits (mask 0x30) are handled the same way: 32 means changed and 16
                // means unchanged.
                if ((0x30 and changedFlags) == 0) {
                    val indexBits = if (composer.changed(index)) 32 else 16
                    dirty = indexBits or dirty
                }
                // Mask 0x93 covers the values 128, 16, 2 and 1, and the result equals 146
                // (128+16+2) only when scope and index are both unchanged, value 1 is clear and
                // 128 is set. Only the caller's flags can supply 128. For example, flags of 128
                // with no changes give 128|16|2 = 146, so the item is skipped whenever the
                // composer is skipping.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                        )
                    }
                    // In this branch items must hold CatchupItem values, otherwise this cast
                    // throws.
                    val element = items[index] as CatchupItem
                    // Every startReplaceGroup in this method is closed by an endReplaceGroup on
                    // the same path, which keeps the composition's group structure balanced.
                    composer.startReplaceGroup(-1157095785)
                    // The row's onClick is a CatchupItemLambda built from the view model, this
                    // element, the function held in focusRequester and the State held in
                    // extraState. It is created anew on each composition and is not remembered.
                    epgListingRow(
                        element,
                        CatchupItemLambda(
                            captured as CatchupViewModel,
                            element,
                            focusRequester as Function3<*, *, *, *>,
                            extraState as State<*>
                        ),
                        composer,
                        8
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                val scope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                var dirty = changedFlags
                if ((6 and changedFlags) == 0) {
                    val scopeBits = if (composer.changed(scope)) 4 else 2
                    dirty = scopeBits or changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    val indexBits = if (composer.changed(index)) 32 else 16
                    dirty = indexBits or dirty
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1229287273,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:498)"
                        )
                    }
                    val entity = items[index] as FavoriteEntity
                    composer.startReplaceGroup(-1588393377)
                    // Reading the MutableState value during composition means a change of stream
                    // type recomposes this card.
                    val isLive = (extraState as MutableState<StreamType>).value == StreamType.LIVE
                    // This inner group holds only the remembered click lambda, so its slot stays
                    // at the same position across recompositions.
                    composer.startReplaceGroup(87313845)
                    val onItemClick = captured as Function1<*, *>
                    // The click lambda is rebuilt only on first composition or when the callback
                    // or the entity changes, so favoriteCard gets the same onClick instance across
                    // recompositions that change neither.
                    val owner = composer.changed(onItemClick) or composer.changed(entity)
                    var target: Any? = composer.rememberedValue()
                    if (owner || target === Composer.Companion.Empty) {
                        target = ActionLambda(onItemClick, entity, 1)
                        composer.updateRememberedValue(target)
                    }
                    val onClick = target as Function0<*>
                    composer.endReplaceGroup()
                    val baseModifier = Modifier
                    // Only the card at index 0 is attached to the focus requester, so a focus
                    // request lands on the first card. When the list is empty, nothing is
                    // attached.
                    var modifier = if (index == 0)
                        baseModifier.focusRequester(focusRequester as FocusRequester)
                    else
                        baseModifier
                    // isLive is passed as favoriteCard's wide argument.
                    favoriteCard(
                        entity,
                        isLive,
                        onClick,
                        modifier,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                var dirty = changedFlags
                if ((changedFlags and 6) == 0) {
                    val scopeBits = if (composer.changed(scope)) 4 else 2
                    dirty = scopeBits or changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    val indexBits = if (composer.changed(index)) 32 else 16
                    dirty = indexBits or dirty
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                        )
                    }

                    val category = items[index] as XtreamCategory
                    composer.startReplaceGroup(1252147038)
                    composer.startReplaceGroup(1287312249)
                    // This row's focus flag is remembered once with no keys. The focus handler
                    // below writes it, and the gradient, border and text colour read it, so it
                    // follows focus rather than pointer hover.
                    var hoverValue = composer.rememberedValue()
                    if (hoverValue === Composer.Companion.Empty) {
                        hoverValue = mutableStateOf(false)
                        composer.updateRememberedValue(hoverValue)
                    }
                    var isHovered = hoverValue as MutableState<Boolean>
                    composer.endReplaceGroup()

                    // A row is selected when its category_id equals the shared selected-id state.
                    // Reading that state here recomposes the row whenever the selection moves.
                    val isSelected = category.category_id == (captured as MutableState<String>).value

                    composer.startReplaceGroup(1287318174)
                    val cId = category.category_id
                    val selectedCategoryId = captured as MutableState<String>
                    // The count is keyed on the category id and on the current list instance, so a
                    // list with new contents but the same reference does not trigger a recount
                    // unless changed reports a difference.
                    val countChanged = composer.changed(cId) or
                        composer.changed((focusRequester as MutableState<List<XtreamLiveStream>>).value)
                    var issueCount = composer.rememberedValue()
                    // The count is recomputed on first composition or when category_id or the
                    // live stream list changes.
                    if (countChanged || issueCount === Composer.Companion.Empty) {
                        // number of live streams that belong to this category
                        val liveItems = (focusRequester as MutableState<List<XtreamLiveStream>>).value
                        // Example: streams with category_id "5", "5" and "7" and a row id of "5"
                        // give count 2. An empty list leaves 0.
                        var count = 0
                        if (!liveItems.isEmpty()) {
                            val iterator = liveItems.iterator()
                            var c = 0
                            while (iterator.hasNext()) {
                                val stream = iterator.next()
                                val matches = stream.category_id == category.category_id
                                var nextCount = if (matches) c + 1 else c
                                if (matches) {
                                    // A negative value right after an increment can only come from
                                    // Int overflow, and throwCountOverflow() is called in that case.
                                    if (nextCount < 0) {
                                        throwCountOverflow()
                                    }
                                }
                                c = nextCount
                            }
                            count = c
                        }
                        // The count is stored as a boxed Int in the slot and read back as a Number
                        // below.
                        issueCount = count
                        composer.updateRememberedValue(issueCount)
                    }
                    val streamCount = (issueCount as Number).toInt()
                    composer.endReplaceGroup()

                    val baseModifier = Modifier

                    val fillModifier = baseModifier.fillMaxWidth(1.0f)

                    // The 2 dp vertical padding comes before the focus, clip, background and
                    // border modifiers, so the gap between rows stays outside the highlighted
                    // area.
                    val hPadded = fillModifier.padding(vertical = Dp(2.0f))

                    // Only the first row (index 0) receives the focus requester, here taken from
                    // extraState rather than from the focusRequester slot.
                    var autofocusMod = if (index == 0)
                        hPadded.focusRequester(extraState as FocusRequester)
                    else
                        hPadded

                    composer.startReplaceGroup(1287336180)
                    var focusHandler = composer.rememberedValue()
                    // The handler is remembered once without keys. This is consistent because the
                    // MutableState it captures is itself remembered once, so both keep referring
                    // to the same object.
                    if (focusHandler === Composer.Companion.Empty) {
                        focusHandler = { s: FocusState -> isHovered.value = s.isFocused }
                        composer.updateRememberedValue(focusHandler)
                    }
                    composer.endReplaceGroup()

                    // onFocusChanged is placed ahead of focusable so it observes this row's own
                    // focus. The preview key handler is given the category and the selected-id
                    // state, and it sees key events before any child does.
                    val keyModifier = focusableWith(
                        composer,
                        autofocusMod,
                        focusHandler as Function1<*, *>,
                        false,
                        3
                    ).onPreviewKeyEvent(KeyEventLambda(category, selectedCategoryId))

                    // The clip comes before the background and the click area, so the gradient and
                    // the press region both follow the 10 dp rounded shape.
                    val roundedModifier = keyModifier.clip(RoundedCornerShape(Dp(10.0f)))

                    // Selection takes priority over focus: a row that is both selected and focused
                    // shows the accent gradient (alpha 0.22 fading to 0.05).
                    val bgBrush = if (isSelected) {
                        Brush.horizontalGradient(
                            listOf(
                                ColorPalette.accent.copy(alpha = 0.22f),
                                ColorPalette.accent.copy(alpha = 0.05f)
                            )
                        )
                    } else if (isHovered.value) {
                        Brush.horizontalGradient(
                            listOf(
                                ColorPalette.hoverGradientStart,
                                ColorPalette.hoverGradientEnd
                            )
                        )
                    } else {
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent
                            )
                        )
                    }

                    // The border is 2 dp of accent colour only while the row is focused. Otherwise
                    // it is 0 dp and transparent, so the row's size is the same in both states.
                    val styledModifier = roundedBorder(
                        10.0f,
                        backgroundOf(
                            roundedModifier,
                            bgBrush
                        ),
                        if (isHovered.value) Dp(2.0f) else Dp(0.0f),
                        if (isHovered.value) ColorPalette.accent else Color.Transparent
                    )

                    // The interaction source is read from the slot and, on first composition,
                    // obtained from ComposeUtils.rememberInteractionSource.
                    composer.startReplaceGroup(1287410054)
                    var indicationSource = composer.rememberedValue()
                    if (indicationSource === Composer.Companion.Empty) {
                        indicationSource = ComposeUtils.rememberInteractionSource(composer)
                    }
                    composer.endReplaceGroup()

                    // The indication is null, so pressing shows no ripple, and the row's only
                    // visual feedback is the focus border and the gradient. The click action is an
                    // ActionLambda given the category and the selected-id state.
                    val clickableModifier = clickableOf(
                        styledModifier,
                        indicationSource as MutableInteractionSource,
                        null,
                        false,
                        null,
                        ActionLambda(category, selectedCategoryId, 6),
                        28
                    )

                    // This padding comes after clickable, so the 12 dp by 11 dp inset moves the
                    // content inward while the background, border and click area keep the full row
                    // size.
                    val paddedRowModifier = paddingOf(
                        clickableModifier,
                        Dp(12.0f),
                        Dp(11.0f)
                    )

                    // Children are placed from the start and centred vertically.
                    val rowAlignment = rowPolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        0x30
                    )

                    // The key hash, composition locals and materialized modifier are read here and
                    // written into the node after it has been created or reused.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(paddedRowModifier)
                    val layoutNodeFactory = ComposeUiNode.Constructor

                    // When the applier is not an Applier, invalidApplier is called before any node
                    // is touched.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }

                    // Everything emitted between here and the matching endNode becomes a child of
                    // this row node.
                    composer.startReusableNode()

                    // The node is created on first insertion; on recomposition the existing node
                    // is reused instead.
                    if (composer.inserting) {
                        composer.createNode(layoutNodeFactory)
                    } else {
                        composer.useNode()
                    }

                    val rowComposer = composer

                    // This sets the row measure policy and the locals, and returns the setter that
                    // is used for the key hash.
                    val setRowKeyHash = applyLayoutNode(ComposeUiNode.Companion, rowComposer, rowAlignment, rowComposer, rowLocalMap)
                    // The key hash is written only when the node is being inserted or when the
                    // remembered value differs from the current hash.
                    if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                        ComposeUtils.applyCompositeKeyHash(rowKeyHash, rowComposer, rowKeyHash, setRowKeyHash)
                    }

                    Updater<ComposeUiNode>(rowComposer).set(materializedModifier, ComposeUiNode.SetModifier)

                    val childModifier = Modifier
                    // The selection marker is a 3 by 16 dp bar clipped to a circle. It is
                    // accent-coloured when selected and transparent otherwise, so it takes up the
                    // same space in both cases.
                    val iconModifier = heightOf(
                        widthOf(
                            childModifier,
                            Dp(3.0f)
                        ),
                        Dp(16.0f)
                    )

                    val clippedModifier = iconModifier.clip(CircleShape)

                    boxOf(
                        backgroundColorOf(
                            if (isSelected) ColorPalette.accent else Color.Transparent,
                            clippedModifier
                        ),
                        composer,
                        0
                    )
                    // There is a fixed 10 dp gap between the marker and the name.
                    spacerOf(
                        widthOf(childModifier, Dp(10.0f)),
                        composer,
                        6
                    )
                    val name = category.category_name
                    // The text colour follows the same priority as the background: selected first,
                    // then focused, then normal.
                    val textColor = if (isSelected) ColorPalette.accent else if (isHovered.value) ColorPalette.hoverText else ColorPalette.normalText
                    val textSize = 12.sp
                    val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1 with fill set to false lets the name use at most the width
                    // left over after the fixed-size children, so the badge is never pushed out of
                    // the row.
                    val weightModifier = childModifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false))

                    // maxLines is 1, which keeps the category name on a single line.
                    textOf(name, weightModifier, textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3072, 3072, 122832)

                    spacerOf(
                        widthOf(childModifier, Dp(8.0f)),
                        composer,
                        6
                    )

                    // The badge is clipped to a circle, filled with a translucent accent colour
                    // when selected or with the badge colour otherwise, and then padded 7 dp by 2
                    // dp around the count.
                    val clippedBgModifier = childModifier.clip(CircleShape)

                    val bgColor = if (isSelected) {
                        ColorPalette.accent.copy(alpha = 0.25f)
                    } else {
                        ColorPalette.badgeBackground
                    }

                    val bgModifier = backgroundColorOf(
                        bgColor,
                        clippedBgModifier
                    )

                    val paddedBgModifier = paddingOf(
                        bgModifier,
                        Dp(7.0f),
                        Dp(2.0f)
                    )

                    // The badge Box uses a top-start policy with propagateMinConstraints set to
                    // false.
                    val topStartAlignment = maybeCachedBoxMeasurePolicy(
                        Alignment.TopStart,
                        false
                    )

                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val finalModifier = composer.materialize(paddedBgModifier)
                    val boxNodeFactory = ComposeUiNode.Constructor

                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }

                    // This Box node is nested inside the row node opened above, so it becomes the
                    // row's last child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxNodeFactory)
                    } else {
                        composer.useNode()
                    }

                    val boxComposer = composer
                    val setBoxKeyHash = applyLayoutNode(ComposeUiNode.Companion, boxComposer, topStartAlignment, boxComposer, boxLocalMap)

                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                        ComposeUtils.applyCompositeKeyHash(boxKeyHash, boxComposer, boxKeyHash, setBoxKeyHash)
                    }

                    Updater<ComposeUiNode>(boxComposer).set(finalModifier, ComposeUiNode.SetModifier)

                    val countStr = streamCount.toString()
                    val countTextColor = if (isSelected) ColorPalette.accent else ColorPalette.badgeText
                    val countTextSize = 9.sp

                    // maxLines is 0, which textOf turns into no line limit.
                    textOf(countStr, null, countTextColor, countTextSize, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)

                    // The first endNode closes the badge Box and the second closes the row. They
                    // must mirror the two startReusableNode calls in reverse order.
                    composer.endNode()
                    composer.endNode()
                    // This closes the replace group opened at the start of this branch. The inner
                    // groups were already closed after each remembered value.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return unit
    }
}

// Calls the compiled lambdas above made into inlined library code, written with the public API.
// Composables are reached through composable lambdas, since this class is not itself composable.

@Suppress("UNCHECKED_CAST")
private fun <A> compose1(composer: Composer, a: A, content: @Composable (A) -> Unit) =
    (content as Function3<A, Composer, Int, Unit>).invoke(a, composer, 0)

/**
 * compose1 always passes 0 as the changed flags, so changed is not forwarded, and EpgListingRow
 * makes its own comparisons.
 */
private fun epgListingRow(item: CatchupItem, onClick: () -> Unit, composer: Composer, changed: Int) =
    compose1(composer, item) { EpgListingRow(it, onClick) }

/**
 * The Function0 is cast to () -> Unit, so any other function shape throws at that cast.
 */
private fun favoriteCard(entity: FavoriteEntity, wide: Boolean, onClick: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
    compose1(composer, entity) { @Suppress("UNCHECKED_CAST") FavoriteCard(it, wide, onClick as () -> Unit, modifier) }

private fun boxOf(modifier: Modifier, composer: Composer, changed: Int) = compose1(composer, modifier) { Box(it) }

private fun spacerOf(modifier: Modifier, composer: Composer, changed: Int) = compose1(composer, modifier) { Spacer(it) }

/**
 * Of these arguments, only text, modifier, colour, font size, font weight and maxLines reach Text.
 * A null modifier becomes Modifier.
 */
private fun textOf(
    text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?, align: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = compose1(composer, text) {
    // A maxLines of 0 or less turns into Int.MAX_VALUE: the name row passes 1 and keeps it, while
    // the count badge passes 0 and gets no limit.
    Text(it, modifier ?: Modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
        maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE)
}

/**
 * The focus callback is added ahead of focusable, so it reports the focus state of the focusable
 * that comes right after it.
 */
@Suppress("UNCHECKED_CAST")
private fun focusableWith(composer: Composer, modifier: Modifier, onFocusChanged: Function1<*, *>, enabled: Boolean, defaults: Int) =
    modifier.onFocusChanged(onFocusChanged as (FocusState) -> Unit).focusable()

/**
 * The border shape uses the same radius as the row's clip, so the outline follows the rounded
 * edge.
 */
private fun roundedBorder(radius: Float, modifier: Modifier, width: Dp, color: Color) =
    modifier.border(width, color, RoundedCornerShape(Dp(radius)))

private fun backgroundOf(modifier: Modifier, brush: Brush) = modifier.background(brush)

private fun backgroundColorOf(color: Color, modifier: Modifier) = modifier.background(color)

/**
 * Only the modifier, interaction source, indication and click action are passed on to clickable.
 */
@Suppress("UNCHECKED_CAST")
private fun clickableOf(
    modifier: Modifier, source: MutableInteractionSource, indication: Indication?, enabled: Boolean, role: Role?,
    onClick: Function0<*>, defaults: Int,
) = modifier.clickable(source, indication, onClick = onClick as () -> Unit)

/**
 * The horizontal value is applied to the start and end sides, and the vertical value to the top
 * and bottom.
 */
private fun paddingOf(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)

private fun widthOf(modifier: Modifier, width: Dp) = modifier.width(width)

private fun heightOf(modifier: Modifier, height: Dp) = modifier.height(height)

/** Measure policy and locals of an inlined Layout node; returns the key-hash setter. */
private fun applyLayoutNode(
    companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, localsComposer: Composer,
    locals: CompositionLocalMap,
): Function2<ComposeUiNode, Int, Unit> {
    // The measure policy is set through the node updater, which writes it on insertion and
    // afterwards only when the value differs.
    Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
    // Each node stores the resolved composition locals that were read before the node was started.
    Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
    // The key-hash setter is returned rather than applied here, so the caller can decide whether
    // the hash needs writing.
    return companion.SetCompositeKeyHash
}

/**
 * A RowMeasurePolicy is built from the arrangement and alignment on every call, and composer and
 * changed are not used.
 */
private fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    RowMeasurePolicy(arrangement, alignment)

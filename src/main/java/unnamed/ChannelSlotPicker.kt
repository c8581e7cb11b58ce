/*
 * Draws a slot-picker dialog by driving the Compose `Composer` directly. `ChannelSlotPicker` is
 * itself a composable function value. It emits nested layout nodes: an outer rounded box, a
 * content column, a header row with a focusable toggle, and a body row split into a fixed-width
 * categories list and a weighted channels area. `selectedCategory` decides whether the channels
 * area shows a hint or the entries of `channelsState` whose `category_id` matches. The same state
 * objects are handed to the key, click, category and item builders. Each node goes through one
 * emission sequence, where `setNodePolicy` attaches the measure policy and composition locals and
 * `setModifierThenSp` attaches a modifier while yielding a font size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.velvavex.smarters.data.model.XtreamLiveStream

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing `(Composer, Int) -> Unit` lets an instance be passed wherever a composable lambda
 * is expected. The remembered handlers below capture constructor values only on first composition.
 * If a later instance at the same position carries different state objects, those handlers keep
 * the first ones.
 */
@OptIn(InternalComposeApi::class)
class ChannelSlotPicker(
    val slotNumber: Int,
    val focusedKeyState: MutableState<Any?>,
    val selectedCategory: MutableState<String?>,
    val searchState: MutableState<Any?>,
    val channelsState: MutableState<List<XtreamLiveStream>>,
    val onChannelClick: CoroutineScope,
    val playerController: ContentRepository,
    val favoriteChannels: SnapshotStateList<Any?>,
    val channelList: List<Any?>,
    val channelIndex: MutableIntState
) : (Composer, Int) -> Unit {

    /**
     * `changed` is used only for the skip decision; the body reads no other parameter bits.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only the bits selected by the mask take part in the skip test.
        val skipBits = changed and 0xb
        // When the masked bits equal 2 and the composer allows skipping, the previous output is
        // kept and no node below is touched. Any other value, for example 0 on first composition,
        // runs the full body.
        if (skipBits == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each remembered value lives in its own replace group, so its slot stays at a stable
            // position across recompositions.
            composer.startReplaceGroup(525819867)
            val rememberedRequester = composer.rememberedValue()
            // The first composition stores a new `FocusRequester`; later passes get the same
            // instance back. The effect and the category builder therefore share one requester.
            val focusRequester = (if (rememberedRequester == Composer.Empty)
                FocusRequester().also { composer.updateRememberedValue(it) }
            else
                rememberedRequester) as FocusRequester
            // Closes the requester group before opening the effect group; the two must not nest.
            var rememberedEffect = run { composer.endReplaceGroup(); composer.startReplaceGroup(525822016); composer.rememberedValue() }
            if (rememberedEffect == Composer.Empty) {
                // The effect object is created once from the shared requester and a null second
                // argument, then stored.
                rememberedEffect = RequestFocusEffect(focusRequester, null)
                composer.updateRememberedValue(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val requestFocusEffect = rememberedEffect as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()
            // `LaunchedEffect` keyed on `Unit` starts the coroutine when this enters composition
            // and does not restart it on recomposition. It is cancelled when the dialog leaves
            // composition.
            composeWith(composer) { LaunchedEffect(Unit, requestFocusEffect) }

            val modifier: Modifier = Modifier
            // The dialog takes 88% of the available width and height; with 1000dp of width
            // available it gets 880dp.
            val modifier11 = modifier.fillMaxWidth(0.88f).fillMaxHeight(0.88f)
            val dp20 = Dp(20f)
            // Clipping comes before the background so the background is painted inside the 20dp
            // rounded corners.
            val modifierM = modifier11.clip(RoundedCornerShape(dp20))
            val cPalette = modifierM.background(ColorPalette.dialogBackground)
            val borderWidth = Dp(1f)
            val accent = ColorPalette.accent
            // The border gradient runs from accent at half alpha to transparent along the brush's
            // default diagonal.
            val linearGradient = Brush.linearGradient(listOf(accent.copy(alpha = 0.5f), Color.Transparent))
            val modifierM2 = cPalette.border(borderWidth, linearGradient, RoundedCornerShape(dp20))

            // Outer box
            val rememberBox = BoxLayouts.measurePolicy(Alignment.TopStart, false)
            // Every node below follows this sequence. It reads the key hash and locals,
            // materializes the modifier, ensures a valid applier, creates or reuses the node, sets
            // policy and locals, refreshes the key hash, then sets the modifier.
            val outerKeyHash = composer.compoundKeyHash
            val outerLocalMap = composer.currentCompositionLocalMap
            val outerModifier = composer.materialize(modifierM2)
            val outerConstructor = ComposeUiNode.Constructor
            // Emitting nodes requires a real applier; `invalidApplier` is called otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new node is built from the constructor; on recomposition the
            // existing node at this position is reused.
            if (composer.inserting) {
                composer.createNode(outerConstructor)
            } else {
                composer.useNode()
            }
            val outerUpdater = Updater<ComposeUiNode>(composer)
            val setOuterKeyHash = setNodePolicy(outerUpdater, rememberBox, outerLocalMap)
            // The key hash is written only on insertion or when the stored value differs from the
            // current hash, avoiding redundant node updates.
            if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(outerKeyHash, outerUpdater, outerKeyHash, setOuterKeyHash)
            }
            // The modifier is applied after the policy and locals, matching the order used for
            // every other node here.
            outerUpdater.set(outerModifier, ComposeUiNode.SetModifier)

            // Content column
            val fillMaxSize = Modifier.fillMaxSize()
            // The content column fills the whole outer box; the header, divider and body stack
            // inside it.
            val contentFill = modifier.then(fillMaxSize)
            val horizontalCenter = AlignmentHolder.columnArrangement
            val contentPolicy = StackPolicyFactory.measurePolicy(horizontalCenter, Alignment.Start, composer, 0)
            val contentKeyHash = composer.compoundKeyHash
            val contentLocalMap = composer.currentCompositionLocalMap
            val contentModifier = composer.materialize(contentFill)
            val contentConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(contentConstructor)
            } else {
                composer.useNode()
            }
            val contentUpdater = Updater<ComposeUiNode>(composer)
            val setContentKeyHash = setNodePolicy(contentUpdater, contentPolicy, contentLocalMap)
            if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(contentKeyHash, contentUpdater, contentKeyHash, setContentKeyHash)
            }
            contentUpdater.set(contentModifier, ComposeUiNode.SetModifier)

            // Header row
            val modifierJ = modifier.fillMaxWidth(1.0f).padding(Dp(18f), Dp(12f))
            val alignmentCenterVertically = Alignment.CenterVertically
            val horizontalStartToEnd = AlignmentHolder.rowArrangement
            // The header row centers its children vertically, so the icon, title column and toggle
            // line up.
            val headerPolicy = ColumnLayoutFactory.measurePolicy(horizontalStartToEnd, alignmentCenterVertically, composer, 48)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerModifier = composer.materialize(modifierJ)
            val headerConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerConstructor)
            } else {
                composer.useNode()
            }
            val headerUpdater = Updater<ComposeUiNode>(composer)
            val setHeaderKeyHash = setNodePolicy(headerUpdater, headerPolicy, headerLocalMap)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(headerKeyHash, headerUpdater, headerKeyHash, setHeaderKeyHash)
            }
            headerUpdater.set(headerModifier, ComposeUiNode.SetModifier)
            // A 20dp leading icon tinted with the accent colour.
            IconHelper.icon(VolumeIcon.imageVector(), null, modifier.size(dp20), accent, composer, 3504, 0)
            val dp8 = Dp(8f)
            Spacers.spacer(modifier.width(dp8), composer, 6)

            // Title column
            val titlePolicy = StackPolicyFactory.measurePolicy(horizontalCenter, Alignment.Start, composer, 0)
            val titleKeyHash = composer.compoundKeyHash
            val titleLocalMap = composer.currentCompositionLocalMap
            val titleModifier = composer.materialize(modifier)
            val titleConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(titleConstructor)
            } else {
                composer.useNode()
            }
            val titleUpdater = Updater<ComposeUiNode>(composer)
            val setTitleKeyHash = setNodePolicy(titleUpdater, titlePolicy, titleLocalMap)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(titleKeyHash, titleUpdater, titleKeyHash, setTitleKeyHash)
            }
            // `setModifierThenSp` sets the title node's modifier and returns 10.sp, which becomes
            // the caption's font size.
            val titleTextSize = setModifierThenSp(titleUpdater, titleModifier, 10)
            TextHelper.text("ELEGIR CANAL", null, accent, titleTextSize, null, FontWeight.Bold, null, 2.sp, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 12782982, 0, 130898)
            val slotNumber = this.slotNumber
            // The slot label is one-based: `slotNumber` 0 shows "Slot 1" and 3 shows "Slot 4".
            TextHelper.text("Slot " + (slotNumber + 1), null, ColorPalette.textPrimary, 15.sp, null, FontWeight.SemiBold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200064, 0, 131026)
            // Closes the title column, returning to the header row.
            composer.endNode()
            // A weight-1 spacer absorbs the leftover row width, pushing the toggle to the row's
            // end.
            Spacers.spacer(with(RowScopeInstance) { modifier.weight(1.0f) }, composer, 0)

            composer.startReplaceGroup(515037725)
            var rememberedFocus = composer.rememberedValue()
            if (rememberedFocus == Composer.Empty) {
                // The toggle's focus flag starts false and survives recomposition.
                rememberedFocus = mutableStateOf(false)
                composer.updateRememberedValue(rememberedFocus)
            }
            @Suppress("UNCHECKED_CAST")
            val mutableState = rememberedFocus as MutableState<Boolean>
            composer.endReplaceGroup()
            val modifierL2 = modifier.size(Dp(34f))
            composer.startReplaceGroup(515044278)
            var rememberedFocusCallback = composer.rememberedValue()
            if (rememberedFocusCallback == Composer.Empty) {
                // The focus callback is built around the flag and stored, so `onFocusChanged`
                // receives the same instance each pass.
                rememberedFocusCallback = MemoizedRefs(mutableState, 21)
                composer.updateRememberedValue(rememberedFocusCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val modifierN = run { composer.endReplaceGroup(); modifierL2.onFocusChanged(rememberedFocusCallback as (FocusState) -> Unit).focusable() }
            composer.startReplaceGroup(515048718)
            var rememberedKeyHandler = composer.rememberedValue()
            val focusedKeyState = this.focusedKeyState
            val selectedCategory = this.selectedCategory
            if (rememberedKeyHandler == Composer.Empty) {
                // The key handler is built once from `focusedKeyState` and `selectedCategory` and
                // reused afterwards.
                rememberedKeyHandler = KeyEventHandler2(focusedKeyState, selectedCategory)
                composer.updateRememberedValue(rememberedKeyHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val keyHandler = rememberedKeyHandler as (KeyEvent) -> Boolean
            composer.endReplaceGroup()
            // Preview key events reach this handler before any child sees them. Clipping with the
            // shared shape keeps the background inside that shape.
            val modifierClip = modifierN.onPreviewKeyEvent(keyHandler).clip(ShapeHolder.shape())
            // When focused, the toggle fills with `focusHighlight` at 25% alpha; otherwise it uses
            // the surface colour.
            val cPalette2 = modifierClip.background(if (mutableState.value) ColorPalette.focusHighlight.copy(alpha = 0.25f) else ColorPalette.surface)
            // The border is 2dp while focused and 0dp otherwise, so an unfocused toggle shows no
            // outline.
            val dp = Dp(if (mutableState.value) 2f else 0f)
            val cPalette3 = ColorPalette.focusHighlight
            val modifierA2 = BorderModifiers.border(cPalette2, dp, cPalette3, ShapeHolder.shape())
            composer.startReplaceGroup(515075317)
            var rememberedClick = composer.rememberedValue()
            if (rememberedClick == Composer.Empty) {
                // The click handler shares the same two state objects as the key handler, with an
                // extra argument of 1.
                rememberedClick = ChannelItemClickHandler(focusedKeyState, selectedCategory, 1)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onToggleClick = rememberedClick as () -> Unit
            composer.endReplaceGroup()
            // `clickable` sits after the border and background, so the click area covers the whole
            // 34dp decorated box.
            val simpleClickableModifier = modifierA2.clickable(onClick = onToggleClick)

            // Toggle box
            val togglePolicy = BoxLayouts.measurePolicy(Alignment.Center, false)
            // The toggle box centers its single child, the check icon.
            val toggleKeyHash = composer.compoundKeyHash
            val toggleLocalMap = composer.currentCompositionLocalMap
            val toggleModifier = composer.materialize(simpleClickableModifier)
            val toggleConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(toggleConstructor)
            } else {
                composer.useNode()
            }
            val toggleUpdater = Updater<ComposeUiNode>(composer)
            val setToggleKeyHash = setNodePolicy(toggleUpdater, togglePolicy, toggleLocalMap)
            if (composer.inserting || composer.rememberedValue() != toggleKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(toggleKeyHash, toggleUpdater, toggleKeyHash, setToggleKeyHash)
            }
            toggleUpdater.set(toggleModifier, ComposeUiNode.SetModifier)
            // The 15dp check icon uses the highlight colour when focused and the muted text colour
            // otherwise.
            IconHelper.icon(CheckIcon.imageVector(), null, modifier.size(Dp(15f)), if (mutableState.value) cPalette3 else ColorPalette.textMuted, composer, 432, 0)
            // The first `endNode` closes the toggle box; the second closes the header row.
            composer.endNode()
            composer.endNode()

            val dividerColor = ColorPalette.divider
            // A 1dp divider separates the header from the body, reusing `borderWidth`.
            Dividers.horizontalDivider(null, borderWidth, dividerColor, composer, 432, 1)

            // Body row
            val bodyFill = modifier.then(fillMaxSize)
            // The body row fills the remaining height and aligns its columns to the top.
            val bodyPolicy = ColumnLayoutFactory.measurePolicy(horizontalStartToEnd, Alignment.Top, composer, 0)
            val bodyKeyHash = composer.compoundKeyHash
            val bodyLocalMap = composer.currentCompositionLocalMap
            val bodyModifier = composer.materialize(bodyFill)
            val bodyConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(bodyConstructor)
            } else {
                composer.useNode()
            }
            val bodyUpdater = Updater<ComposeUiNode>(composer)
            val setBodyKeyHash = setNodePolicy(bodyUpdater, bodyPolicy, bodyLocalMap)
            if (composer.inserting || composer.rememberedValue() != bodyKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(bodyKeyHash, bodyUpdater, bodyKeyHash, setBodyKeyHash)
            }
            bodyUpdater.set(bodyModifier, ComposeUiNode.SetModifier)

            // Categories column
            val categoriesSize = modifier.width(Dp(260f)).fillMaxHeight(1.0f)
            // The categories column is fixed at 260dp wide with a 40%-alpha surface background;
            // the channels column takes the rest.
            val cPalette4 = categoriesSize.background(ColorPalette.surface.copy(alpha = 0.4f))
            val categoriesPolicy = StackPolicyFactory.measurePolicy(horizontalCenter, Alignment.Start, composer, 0)
            val categoriesKeyHash = composer.compoundKeyHash
            val categoriesLocalMap = composer.currentCompositionLocalMap
            val categoriesModifier = composer.materialize(cPalette4)
            val categoriesConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(categoriesConstructor)
            } else {
                composer.useNode()
            }
            val categoriesUpdater = Updater<ComposeUiNode>(composer)
            val setCategoriesKeyHash = setNodePolicy(categoriesUpdater, categoriesPolicy, categoriesLocalMap)
            if (composer.inserting || composer.rememberedValue() != categoriesKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(categoriesKeyHash, categoriesUpdater, categoriesKeyHash, setCategoriesKeyHash)
            }
            // Sets the categories modifier and yields 9.sp for the section caption.
            val categoriesTextSize = setModifierThenSp(categoriesUpdater, categoriesModifier, 9)
            val dp10 = Dp(10f)
            // The caption is padded 14dp horizontally and 10dp vertically.
            TextHelper.text("CATEGOR\u00cdAS", modifier.padding(Dp(14f), dp10), accent, categoriesTextSize, null, FontWeight.Bold, null, 2.sp, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 12783030, 0, 130896)
            // The category list fills the column below the caption, inset 8dp on each side.
            val modifierK = modifier.then(fillMaxSize).padding(horizontal = dp8)
            composer.startReplaceGroup(317853118)
            var rememberedCategoryContent = composer.rememberedValue()
            val channelsState = this.channelsState
            if (rememberedCategoryContent == Composer.Empty) {
                val searchState = this.searchState
                // The category builder is created once, with search state, `selectedCategory`,
                // `channelsState` and the shared focus requester.
                rememberedCategoryContent = CategorySearchHandler(searchState, selectedCategory, channelsState, focusRequester)
                composer.updateRememberedValue(rememberedCategoryContent)
            }
            @Suppress("UNCHECKED_CAST")
            val categoryContent = rememberedCategoryContent as LazyListScope.() -> Unit
            composer.endReplaceGroup()
            // The lazy column runs the remembered builder to declare its items.
            LazyListHelper.lazyColumn(modifierK, null, null, false, null, null, null, false, categoryContent, composer, 100663302, 254)
            // Closes the categories column; the vertical divider and the channels column follow as
            // siblings in the body row.
            composer.endNode()
            // An empty box 1dp wide at full height, filled with the divider colour, draws the line
            // between the two columns.
            BoxLayouts.emptyBox(modifier.width(borderWidth).fillMaxHeight(1.0f).background(dividerColor), composer, 6)

            // Channels column
            val channelsFill = with(RowScopeInstance) { modifier.weight(1.0f) }.fillMaxHeight(1.0f)
            // Inside the body row, weight 1 gives this column the width left after the 260dp
            // categories column and the 1dp divider.
            val channelsPolicy = StackPolicyFactory.measurePolicy(horizontalCenter, Alignment.Start, composer, 0)
            val channelsKeyHash = composer.compoundKeyHash
            val channelsLocalMap = composer.currentCompositionLocalMap
            val channelsModifier = composer.materialize(channelsFill)
            val channelsConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(channelsConstructor)
            } else {
                composer.useNode()
            }
            val channelsUpdater = Updater<ComposeUiNode>(composer)
            val setChannelsKeyHash = setNodePolicy(channelsUpdater, channelsPolicy, channelsLocalMap)
            if (composer.inserting || composer.rememberedValue() != channelsKeyHash) {
                CompositeKeyHelpers.updateCompositeKeyHash(channelsKeyHash, channelsUpdater, channelsKeyHash, setChannelsKeyHash)
            }
            channelsUpdater.set(channelsModifier, ComposeUiNode.SetModifier)
            // The heading reads `selectedCategory` through snapshot state, so changing the
            // category recomposes both the heading and the branch below.
            val channelsTitle = if (selectedCategory.value == null) "SELECCIONA UNA CATEGOR\u00cdA" else "CANALES"
            TextHelper.text(channelsTitle, modifier.padding(Dp(16f), dp10), accent, 9.sp, null, FontWeight.Bold, null, 2.sp, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 12783024, 0, 130896)
            // The two branches use different replace-group keys. Switching between them discards
            // the other branch's nodes instead of reusing them.
            if (selectedCategory.value == null) {
                composer.startReplaceGroup(1270675207)
                val heightInFillMaxSize = modifier.then(fillMaxSize)

                // Empty-state box
                val rememberBox2 = BoxLayouts.measurePolicy(Alignment.Center, false)
                // The empty-state box fills the channels column and centers the hint.
                val emptyKeyHash = composer.compoundKeyHash
                val emptyLocalMap = composer.currentCompositionLocalMap
                val emptyModifier = composer.materialize(heightInFillMaxSize)
                val emptyConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(emptyConstructor)
                } else {
                    composer.useNode()
                }
                val emptyUpdater = Updater<ComposeUiNode>(composer)
                val setEmptyKeyHash = setNodePolicy(emptyUpdater, rememberBox2, emptyLocalMap)
                if (composer.inserting || composer.rememberedValue() != emptyKeyHash) {
                    CompositeKeyHelpers.updateCompositeKeyHash(emptyKeyHash, emptyUpdater, emptyKeyHash, setEmptyKeyHash)
                }
                emptyUpdater.set(emptyModifier, ComposeUiNode.SetModifier)

                // Hint column
                val rememberColumn2 = StackPolicyFactory.measurePolicy(horizontalCenter, Alignment.CenterHorizontally, composer, 48)
                // The hint column centers the arrow, spacer and text horizontally.
                val hintKeyHash = composer.compoundKeyHash
                val hintLocalMap = composer.currentCompositionLocalMap
                val hintModifier = composer.materialize(modifier)
                val hintConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(hintConstructor)
                } else {
                    composer.useNode()
                }
                val hintUpdater = Updater<ComposeUiNode>(composer)
                val setHintKeyHash = setNodePolicy(hintUpdater, rememberColumn2, hintLocalMap)
                if (composer.inserting || composer.rememberedValue() != hintKeyHash) {
                    CompositeKeyHelpers.updateCompositeKeyHash(hintKeyHash, hintUpdater, hintKeyHash, setHintKeyHash)
                }
                hintUpdater.set(hintModifier, ComposeUiNode.SetModifier)

                // Back-arrow vector, built once and cached
                var arrowBack = ArrowBackIconHolder.vector
                // The vector lives in a shared holder, so it is built once, on the first
                // composition that reaches this branch, and reused by every instance afterwards.
                if (arrowBack == null) {
                    // The vector is 24dp square with a matching 24 by 24 viewport, so path
                    // coordinates map one-to-one to dp.
                    val builder = ImageVector.Builder("Filled.ArrowBack", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f, autoMirror = false)
                    val defaultFillType = DefaultFillType
                    val black = Color.Black
                    val buttCap = StrokeCap.Butt
                    val bevelJoin = StrokeJoin.Bevel
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(20.0f, 11.0f)
                    pathBuilder.horizontalLineTo(7.83f)
                    pathBuilder.lineToRelative(5.59f, -5.59f)
                    pathBuilder.lineTo(12.0f, 4.0f)
                    pathBuilder.lineToRelative(-8.0f, 8.0f)
                    pathBuilder.lineToRelative(8.0f, 8.0f)
                    pathBuilder.lineToRelative(1.41f, -1.41f)
                    pathBuilder.lineTo(7.83f, 13.0f)
                    pathBuilder.horizontalLineTo(20.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.close()
                    // The closed path is added with a solid black fill, full alpha, butt cap and
                    // bevel join, then built into an immutable vector.
                    arrowBack = builder.addPath(pathBuilder.nodes, defaultFillType, "", SolidColor(black), 1.0f, null, 1.0f, 1.0f, buttCap, bevelJoin, 1.0f).build()
                    ArrowBackIconHolder.vector = arrowBack
                }
                val textMuted = ColorPalette.textMuted
                // A 28dp arrow icon tinted with the muted text colour, followed by an 8dp gap and
                // the hint text.
                IconHelper.icon(arrowBack, null, modifier.size(Dp(28f)), textMuted, composer, 3504, 0)
                Spacers.spacer(modifier.height(dp8), composer, 6)
                TextHelper.text("Elige una categor\u00eda a la izquierda", null, textMuted, 12.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3462, 0, 131058)
                // The first `endNode` closes the hint column; the second closes the empty-state
                // box.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1271408264)
                // Reading `channelsState.value` during composition subscribes this pass to it, so
                // a new channel list recomposes the filter.
                val list = channelsState.value
                val destination = ArrayList<XtreamLiveStream>()
                val source = list.iterator()
                while (source.hasNext()) {
                    val channel = source.next()
                    // Only channels whose `category_id` equals the selected category are kept, in
                    // source order. With ids 5, 7, 5 and category 5 selected, two channels remain.
                    // An empty source gives an empty column.
                    if (channel.category_id == selectedCategory.value) {
                        destination.add(channel)
                    }
                }
                // The channel list fills the rest of the channels column below the heading.
                val modifier3 = Modifier.then(Modifier.fillMaxSize())
                val controller = this.playerController
                val favorites = this.favoriteChannels
                val scope = this.onChannelClick
                val list2 = this.channelList
                val mutableIndex = this.channelIndex
                // The item builder gets the filtered list plus the scope, repository, favourites,
                // slot number, full list, index state and both key states. Unlike the other
                // builders it is created fresh each pass.
                LazyListHelper.lazyColumn(modifier3, null, null, false, null, null, null, false, ItemsContentBuilder(destination, scope, controller, favorites, slotNumber, list2, mutableIndex, focusedKeyState, selectedCategory) as LazyListScope.() -> Unit, composer, 6, 254)
                composer.endReplaceGroup()
            }
            // These four closes end, in order, the channels column, body row, content column and
            // outer box.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            composer.endNode()
        }
    }
}

/** Sets a layout node's measure policy and composition locals; returns the key-hash setter. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
private fun setNodePolicy(updater: Updater<ComposeUiNode>, policy: MeasurePolicy, locals: CompositionLocalMap): ComposeUiNode.(Int) -> Unit {
    // The measure policy is set before the composition locals, and both are set before the
    // caller's key-hash and modifier steps.
    updater.set(policy, ComposeUiNode.SetMeasurePolicy)
    updater.set(locals, ComposeUiNode.SetResolvedCompositionLocals)
    // Returns the key-hash setter, which the caller passes to `updateCompositeKeyHash`.
    return ComposeUiNode.SetCompositeKeyHash
}

/** Applies the node's modifier and gives [size] as sp (the caption's font size). */
private fun setModifierThenSp(updater: Updater<ComposeUiNode>, modifier: Modifier, size: Int): TextUnit {
    updater.set(modifier, ComposeUiNode.SetModifier)
    // The returned size is the given integer in sp; for example 9 becomes 9.sp.
    return size.sp
}

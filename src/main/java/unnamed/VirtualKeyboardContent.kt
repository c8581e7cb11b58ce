// The node-building helpers of the runtime are published but not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * Builds an on-screen keyboard panel by driving the Compose composer directly. One invoke call
 * emits a bordered column holding an uppercased title, an input field, one row of character keys
 * for each string in rows, a row of control keys and a footer. Typed text lives in the shared text
 * state, and the field reads it on every composition, masking it when isMasked is set and
 * passwordVisible is false. Key clicks go to remembered action objects built from text,
 * keyboardCase, passwordVisible or onConfirm; this body itself only reads those states. Every node
 * opened with startReusableNode must be closed by endNode in strict nesting, and every
 * startReplaceGroup needs its endReplaceGroup, or the slot table falls out of step.
 */
class VirtualKeyboardContent(
    val title: String,
    val rows: List<String>,
    val isMasked: Boolean,
    val text: MutableState<String>,
    val passwordVisible: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val onConfirm: (String) -> Unit,
    val keyboardCase: MutableState<CaseMode>,
) : Function2<Composer, Int, Unit> {
    /**
     * Emits the whole panel in one pass. Because the class is itself a (Composer, Int) -> Unit,
     * any caller holding a composer can run it as content.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 and the composer is in skipping mode, the previous
        // output is kept and the whole group is skipped.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = Modifier
            val outerRadius = 18f
            // The panel is 560dp wide. The clip comes before the background so that the fill takes
            // the 18dp rounded shape.
            val clipped = LayoutHelpers.roundedClip(modifierCompanion.width(560.dp), outerRadius)
            val panelBackground = clipped.background(ColorPalette.dialogBackground)
            val borderWidth = 1.dp
            val accent = ColorPalette.accent
            // The border is 1dp of the accent colour at 45% alpha on the same shape. The 18 used
            // as corner radius is reused as 18dp inner padding on all sides.
            val panelModifier = LayoutHelpers.roundedBorder(
                outerRadius,
                panelBackground,
                borderWidth,
                accent.copy(alpha = 0.45f),
            ).padding(outerRadius.dp)
            val alignment = Alignment.Companion
            // The outer column stacks its children from the top and centres them horizontally.
            val columnPolicy = ColumnPolicyFactory.measurePolicy(Alignments.top, alignment.CenterHorizontally, composer, 48)
            // The key hash, locals and materialized modifier are captured before the node is
            // opened, and every node block below follows the same order.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(panelModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.Constructor
            // Emitting ComposeUiNode children needs an Applier. invalidApplier throws if the
            // composer has none.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition a fresh node is created. On recomposition the existing node
            // at this position is reused.
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = composer
            // Sets the measure policy and composition locals on the node and returns the key-hash
            // setter used just below.
            val setColumnKeyHash = LayoutHelpers.applyColumnPolicy(
                nodeCompanion, columnComposer, columnPolicy, columnComposer, columnLocalMap
            )
            // The key hash is written only on insert or when the remembered hash differs, so an
            // unchanged node is left alone.
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                ComposeHelpers.updateKeyHash(columnKeyHash, columnComposer, columnKeyHash, setColumnKeyHash)
            }
            // The modifier is applied last. Updater.set applies it only on insert or when it
            // differs from the stored value.
            Updater<ComposeUiNode>(columnComposer).set(columnModifier, nodeCompanion.SetModifier)
            val locale = Locale.ROOT
            // Locale.ROOT keeps the uppercasing free of language-specific rules such as the
            // Turkish dotless i.
            val upperTitle = title.uppercase(locale)
            val titleSize = 10.sp
            val fontWeights = FontWeight.Companion
            // The title is bold 10sp accent text with 2sp letter spacing. Its defaults value
            // 130898 has bits 11 to 14 set, so TextComponent uses Clip, soft wrap, unlimited lines
            // and minLines 1.
            TextComponent.text(
                upperTitle, null, accent, titleSize, null, fontWeights.Bold, null, 2.sp, null, null,
                TextUnit.Unspecified, 0, false, 0, 0, null, null, composer, 12782976, 0, 130898
            )
            // An 8dp gap separates the title from the field.
            LayoutHelpers.verticalSpacer(8, modifierCompanion, composer, 6)

            // Input field showing the typed text with a cursor bar
            val fieldRadius = 10f
            // The field fills the panel width at 48dp tall and is clipped to 10dp corners before
            // its background is drawn.
            val fieldBase = LayoutHelpers.roundedClip(
                modifierCompanion.fillMaxWidth(1.0f).height(48.dp),
                fieldRadius,
            ).background(ColorPalette.fieldBackground)
            val lineWidth = 2f
            // A 2dp accent border is drawn on the same 10dp shape. The 14dp padding on the left
            // and right keeps the text clear of the border.
            val fieldModifier = LayoutHelpers.roundedBorder(fieldRadius, fieldBase, lineWidth.dp, accent)
                .padding(horizontal = 14.dp)
            // The box places its child at the vertical centre of the start edge and does not pass
            // minimum constraints down.
            val boxPolicy = BoxLayout.measurePolicy(alignment.CenterStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(fieldModifier)
            val boxConstructor = nodeCompanion.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = composer
            val setBoxKeyHash = LayoutHelpers.applyBoxPolicy(nodeCompanion, boxComposer, boxPolicy, boxComposer, boxLocalMap)
            if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                ComposeHelpers.updateKeyHash(boxKeyHash, boxComposer, boxKeyHash, setBoxKeyHash)
            }
            Updater<ComposeUiNode>(boxComposer).set(boxModifier, nodeCompanion.SetModifier)
            // The display string is chosen once here and is used only in the non-empty branch
            // below.
            val length = text.value.length
            val masked = isMasked
            val displayed: String
            // Empty text yields an empty string, and the placeholder branch below is shown
            // instead.
            if (length == 0) {
                displayed = ""
            } else if (masked && !passwordVisible.value) {
                // Masked input shows bullets for all but the last typed character
                val hidden = text.value.length - 1
                // For example, text "abcd" gives three bullets followed by d. Here hidden is never
                // negative, because this branch runs only when the length is at least 1.
                displayed = "\u2022".repeat(if (hidden < 0) 0 else hidden) + text.value.last()
            } else {
                // Unmasked input, or masked input with passwordVisible true, is shown exactly as
                // typed.
                displayed = text.value
            }
            // This row inside the field packs its children from the start and centres them
            // vertically, so the cursor bar sits right after the text.
            val textRowPolicy = ColumnLayoutFactory.measurePolicy(Alignments.start, alignment.CenterVertically, composer, 48)
            val textRowKeyHash = composer.compoundKeyHash
            val textRowLocalMap = composer.currentCompositionLocalMap
            val textRowModifier = composer.materializeModifier(modifierCompanion)
            val textRowConstructor = nodeCompanion.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(textRowConstructor)
            } else {
                composer.useNode()
            }
            val textRowComposer = composer
            val setTextRowKeyHash = LayoutHelpers.applyRowPolicy(
                nodeCompanion, textRowComposer, textRowPolicy, textRowComposer, textRowLocalMap
            )
            if (textRowComposer.inserting || textRowComposer.rememberedValue() != textRowKeyHash) {
                ComposeHelpers.updateKeyHash(textRowKeyHash, textRowComposer, textRowKeyHash, setTextRowKeyHash)
            }
            Updater<ComposeUiNode>(textRowComposer).set(textRowModifier, nodeCompanion.SetModifier)
            // The two branches use different group keys, so switching between empty and non-empty
            // text replaces the text node instead of reusing it.
            if (text.value.length == 0) {
                composer.startReplaceGroup(-1932512988)
                // The placeholder is drawn in the placeholder colour at 15sp. Its defaults value
                // 131058 keeps bits 11 to 14 set.
                TextComponent.text(
                    "Escribe aqu\u00ed\u2026", null, ColorPalette.placeholder, 15.sp, null, null, null,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, null,
                    composer, 3462, 0, 131058
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1932389670)
                // Typed text is drawn at 16sp in medium weight. Its defaults value 122834 leaves
                // bit 13 clear, so maxLines is the passed 1 and long input stays on one clipped
                // line.
                TextComponent.text(
                    displayed, null, ColorPalette.textPrimary, 16.sp, null, fontWeights.Medium, null,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 1, 0, null, null,
                    composer, 200064, 3072, 122834
                )
                composer.endReplaceGroup()
            }
            // The cursor bar is a 2dp wide, 20dp tall accent box with 2dp of padding after the
            // text.
            BoxLayout.box(
                modifierCompanion.padding(start = lineWidth.dp).width(lineWidth.dp).height(20.dp).background(accent),
                composer,
                6,
            )
            // These calls close the text row and then the field box, in the reverse of the order
            // they were opened.
            composer.endNode()
            composer.endNode()
            val gap = 12f
            // A 12dp gap comes before the key rows. The same gap value later spaces the footer
            // toggle.
            SpacerComponent.spacer(modifierCompanion.height(gap.dp), composer, 6)

            // Character key rows; the first key of the first row takes focus
            composer.startReplaceGroup(305523374)
            // Each string in rows becomes one Row and each character one key. An empty rows list
            // emits no key rows and attaches the focus requester nowhere. The enclosing group
            // spans the whole loop.
            rows.forEachIndexed { rowIndex, row ->
                val keySpacing = 5f
                // Keys are spaced 5dp apart horizontally, and each row has 5dp of padding below
                // it.
                val rowSpacing = SpacedArrangement(keySpacing.dp)
                val keyRowModifier = Modifier.padding(bottom = keySpacing.dp)
                val keyRowPolicy = ColumnLayoutFactory.measurePolicy(rowSpacing, Alignment.Top, composer, 6)
                val keyRowKeyHash = composer.compoundKeyHash
                val keyRowLocalMap = composer.currentCompositionLocalMap
                val keyRowMaterialized = composer.materializeModifier(keyRowModifier)
                val keyRowNodeCompanion = ComposeUiNode.Companion
                val keyRowConstructor = keyRowNodeCompanion.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(keyRowConstructor)
                } else {
                    composer.useNode()
                }
                val keyRowComposer = composer
                val setKeyRowKeyHash = LayoutHelpers.applyRowPolicy(
                    keyRowNodeCompanion, keyRowComposer, keyRowPolicy, keyRowComposer, keyRowLocalMap
                )
                if (keyRowComposer.inserting || keyRowComposer.rememberedValue() != keyRowKeyHash) {
                    ComposeHelpers.updateKeyHash(keyRowKeyHash, keyRowComposer, keyRowKeyHash, setKeyRowKeyHash)
                }
                // Besides setting the modifier, this opens a replace group that stays open until
                // after the character loop.
                ComposeHelpers.setModifierAndStartGroup(
                    keyRowNodeCompanion, keyRowComposer, keyRowMaterialized, composer, -1447775196
                )
                row.forEachIndexed { charIndex, char ->
                    val label = char.toString()
                    // Only the key at row 0, column 0 carries the focus requester. If the first
                    // row string is empty, no key gets it.
                    val keyModifier = if (rowIndex == 0 && charIndex == 0)
                        Modifier.focusRequester(focusRequester) else Modifier
                    composer.startReplaceGroup(2087904955)
                    // The click object is rebuilt when the character at this slot differs from the
                    // last composition, so it always carries the current character. Otherwise the
                    // one built earlier is reused.
                    val charChanged = composer.changed(char)
                    var charAction = composer.rememberedValue()
                    if (charChanged || charAction === Composer.Empty) {
                        charAction = CharKeyAction(char, text)
                        composer.updateRememberedValue(charAction)
                    }
                    val onCharClick = charAction as () -> Unit
                    composer.endReplaceGroup()
                    // Each character key is passed its one-character label, the focus modifier and
                    // the remembered click.
                    KeyboardDialog.keyButton(label, keyModifier, 0.dp, 0.dp, false, false, null, onCharClick, composer, 0, 124)
                }
                // Closes the group opened by setModifierAndStartGroup, and then the row node.
                composer.endReplaceGroup()
                composer.endNode()
            }
            // Closes the group that spans the row loop.
            composer.endReplaceGroup()

            // Control keys
            val bottomModifier = Modifier
            // A 4dp gap sits between the last key row and the control row.
            LayoutHelpers.verticalSpacer(4, bottomModifier, composer, 6)
            val controlSpacing = SpacedArrangement(5.dp)
            val bottomAlignment = Alignment.Companion
            // The control row spaces its keys 5dp apart and aligns them to the top.
            val controlPolicy = ColumnLayoutFactory.measurePolicy(controlSpacing, bottomAlignment.Top, composer, 6)
            val controlKeyHash = composer.compoundKeyHash
            val controlLocalMap = composer.currentCompositionLocalMap
            val controlModifier = composer.materializeModifier(bottomModifier)
            val bottomNodeCompanion = ComposeUiNode.Companion
            val controlConstructor = bottomNodeCompanion.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(controlConstructor)
            } else {
                composer.useNode()
            }
            val controlComposer = composer
            val setControlKeyHash = LayoutHelpers.applyRowPolicy(
                bottomNodeCompanion, controlComposer, controlPolicy, controlComposer, controlLocalMap
            )
            if (controlComposer.inserting || controlComposer.rememberedValue() != controlKeyHash) {
                ComposeHelpers.updateKeyHash(controlKeyHash, controlComposer, controlKeyHash, setControlKeyHash)
            }
            Updater<ComposeUiNode>(controlComposer).set(controlModifier, bottomNodeCompanion.SetModifier)
            // keyboardCase is read once here, and both mode key labels below come from its current
            // value.
            val keyboardCase = this.keyboardCase
            // The label is abc while the mode is UPPER, and ABC in every other mode, SYMBOLS
            // included.
            val caseLabel = if (keyboardCase.value == CaseMode.UPPER) "abc" else "ABC"
            val keyWidth = 56f
            val caseKeyWidth = keyWidth.dp
            // Icon vectors are built once and cached
            var capsLockIcon: ImageVector? = IconHolder.icon
            // The vector is built by the first composition that finds the cache empty and is then
            // stored back, so later compositions reuse the same ImageVector. The space and
            // backspace icons below are cached the same way.
            if (capsLockIcon == null) {
                // The icon is 24 by 24 dp with a matching 24-unit viewport.
                val builder = ImageVector.Builder(
                    "Filled.KeyboardCapslock", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false
                )
                val defaultFillType = DefaultFillType
                val color = SolidColor(Color.Black)
                val butt = StrokeCap.Butt
                val bevel = StrokeJoin.Bevel
                val pathBuilder = PathBuilder()
                pathBuilder.moveTo(12.0f, 8.41f)
                pathBuilder.lineTo(16.59f, 13.0f)
                pathBuilder.lineTo(18.0f, 11.59f)
                pathBuilder.lineToRelative(-6.0f, -6.0f)
                pathBuilder.lineToRelative(-6.0f, 6.0f)
                pathBuilder.lineTo(7.41f, 13.0f)
                pathBuilder.lineTo(12.0f, 8.41f)
                pathBuilder.close()
                pathBuilder.moveTo(6.0f, 18.0f)
                pathBuilder.horizontalLineToRelative(12.0f)
                pathBuilder.verticalLineToRelative(-2.0f)
                pathBuilder.horizontalLineTo(6.0f)
                pathBuilder.verticalLineToRelative(2.0f)
                pathBuilder.close()
                // The path is added as one black solid fill with alpha 1, no stroke brush, butt
                // caps and bevel joins.
                capsLockIcon = builder.addPath(
                    pathBuilder.nodes, defaultFillType, "", color, 1.0f, null, 1.0f, 1.0f, butt, bevel, 1.0f
                ).build()
                IconHolder.icon = capsLockIcon
            }
            composer.startReplaceGroup(1108526736)
            var caseAction = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            // This action is remembered once with no keys, so it keeps the keyboardCase state
            // object from the first composition.
            if (caseAction === composerCompanion.Empty) {
                caseAction = ResetStateAction(keyboardCase, 28)
                composer.updateRememberedValue(caseAction)
            }
            val onCaseClick = caseAction as () -> Unit
            composer.endReplaceGroup()
            KeyboardDialog.keyButton(
                caseLabel, null, caseKeyWidth, 0.dp, true, false, capsLockIcon, onCaseClick, composer, 12607872, 42
            )
            // The label is abc while the mode is SYMBOLS, and ?#@ in every other mode.
            val symbolsLabel = if (keyboardCase.value == CaseMode.SYMBOLS) "abc" else "?#@"
            val symbolsKeyWidth = keyWidth.dp
            composer.startReplaceGroup(1108538100)
            var symbolsAction = composer.rememberedValue()
            if (symbolsAction === composerCompanion.Empty) {
                symbolsAction = ResetStateAction(keyboardCase, 29)
                composer.updateRememberedValue(symbolsAction)
            }
            val onSymbolsClick = symbolsAction as () -> Unit
            composer.endReplaceGroup()
            KeyboardDialog.keyButton(
                symbolsLabel, null, symbolsKeyWidth, 0.dp, true, false, null, onSymbolsClick, composer, 12607872, 106
            )
            // This 96dp width is shared by the space key, the done key and the visibility toggle.
            val wideKeyWidth = 96f
            val spaceKeyWidth = wideKeyWidth.dp
            var spaceBarIcon: ImageVector? = SpaceBarIconCache.icon
            if (spaceBarIcon == null) {
                val builder = ImageVector.Builder(
                    "Filled.SpaceBar", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false
                )
                val defaultFillType = DefaultFillType
                val color = SolidColor(Color.Black)
                val butt = StrokeCap.Butt
                val bevel = StrokeJoin.Bevel
                val pathBuilder = PathBuilder()
                pathBuilder.moveTo(18.0f, 9.0f)
                pathBuilder.verticalLineToRelative(4.0f)
                pathBuilder.horizontalLineTo(6.0f)
                pathBuilder.verticalLineTo(9.0f)
                pathBuilder.horizontalLineTo(4.0f)
                pathBuilder.verticalLineToRelative(6.0f)
                pathBuilder.horizontalLineToRelative(16.0f)
                pathBuilder.verticalLineTo(9.0f)
                pathBuilder.close()
                spaceBarIcon = builder.addPath(
                    pathBuilder.nodes, defaultFillType, "", color, 1.0f, null, 1.0f, 1.0f, butt, bevel, 1.0f
                ).build()
                SpaceBarIconCache.icon = spaceBarIcon
            }
            composer.startReplaceGroup(1108548446)
            var spaceAction = composer.rememberedValue()
            if (spaceAction === composerCompanion.Empty) {
                spaceAction = FocusRequestCallback(text, 0)
                composer.updateRememberedValue(spaceAction)
            }
            val onSpaceClick = spaceAction as () -> Unit
            composer.endReplaceGroup()
            // The space key has an empty text label and shows only its icon, 96dp wide.
            KeyboardDialog.keyButton(
                "", null, spaceKeyWidth, 0.dp, false, false, spaceBarIcon, onSpaceClick, composer, 12583302, 58
            )
            val backspaceKeyWidth = keyWidth.dp
            var backspaceIcon: ImageVector? = BackspaceIconCache.icon
            if (backspaceIcon == null) {
                // autoMirror true lets this icon flip horizontally in right-to-left layouts,
                // unlike the two other cached icons.
                val builder = ImageVector.Builder(
                    "AutoMirrored.Filled.Backspace", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = true
                )
                val defaultFillType = DefaultFillType
                val color = SolidColor(Color.Black)
                val butt = StrokeCap.Butt
                val bevel = StrokeJoin.Bevel
                val pathBuilder = PathBuilder()
                pathBuilder.moveTo(22.0f, 3.0f)
                pathBuilder.lineTo(7.0f, 3.0f)
                pathBuilder.curveToRelative(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                pathBuilder.lineTo(0.0f, 12.0f)
                pathBuilder.lineToRelative(5.41f, 8.11f)
                pathBuilder.curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                pathBuilder.horizontalLineToRelative(15.0f)
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.lineTo(24.0f, 5.0f)
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.close()
                pathBuilder.moveTo(19.0f, 15.59f)
                pathBuilder.lineTo(17.59f, 17.0f)
                pathBuilder.lineTo(14.0f, 13.41f)
                pathBuilder.lineTo(10.41f, 17.0f)
                pathBuilder.lineTo(9.0f, 15.59f)
                pathBuilder.lineTo(12.59f, 12.0f)
                pathBuilder.lineTo(9.0f, 8.41f)
                pathBuilder.lineTo(10.41f, 7.0f)
                pathBuilder.lineTo(14.0f, 10.59f)
                pathBuilder.lineTo(17.59f, 7.0f)
                pathBuilder.lineTo(19.0f, 8.41f)
                pathBuilder.lineTo(15.41f, 12.0f)
                pathBuilder.lineTo(19.0f, 15.59f)
                pathBuilder.close()
                backspaceIcon = builder.addPath(
                    pathBuilder.nodes, defaultFillType, "", color, 1.0f, null, 1.0f, 1.0f, butt, bevel, 1.0f
                ).build()
                BackspaceIconCache.icon = backspaceIcon
            }
            composer.startReplaceGroup(1108556705)
            var backspaceAction = composer.rememberedValue()
            if (backspaceAction === composerCompanion.Empty) {
                backspaceAction = FocusRequestCallback(text, 1)
                composer.updateRememberedValue(backspaceAction)
            }
            val onBackspaceClick = backspaceAction as () -> Unit
            composer.endReplaceGroup()
            KeyboardDialog.keyButton(
                "", null, backspaceKeyWidth, 0.dp, true, false, backspaceIcon, onBackspaceClick, composer, 12607878, 42
            )
            // The clear key is 72dp wide, between the 56dp keys and the 96dp wide ones.
            val clearKeyWidth = 72.dp
            composer.startReplaceGroup(1108568316)
            var clearAction = composer.rememberedValue()
            if (clearAction === composerCompanion.Empty) {
                clearAction = FocusRequestCallback(text, 2)
                composer.updateRememberedValue(clearAction)
            }
            val onClearClick = clearAction as () -> Unit
            composer.endReplaceGroup()
            KeyboardDialog.keyButton(
                "LIMPIAR", null, clearKeyWidth, 0.dp, true, false, null, onClearClick, composer, 12607878, 106
            )
            val doneKeyWidth = wideKeyWidth.dp
            val checkIcon = Icons.Filled.Check
            composer.startReplaceGroup(1108576223)
            val onConfirm = this.onConfirm
            // Unlike the other control actions, this one is keyed on onConfirm. A new callback
            // instance therefore yields a new action instead of one holding the old callback.
            val confirmChanged = composer.changed(onConfirm)
            var doneAction = composer.rememberedValue()
            if (confirmChanged || doneAction === composerCompanion.Empty) {
                doneAction = ConfirmAction(onConfirm, text, 1)
                composer.updateRememberedValue(doneAction)
            }
            val onDoneClick = doneAction as () -> Unit
            composer.endReplaceGroup()
            // The done key is 96dp wide and shows the Material filled check icon next to its
            // label.
            KeyboardDialog.keyButton(
                "LISTO", null, doneKeyWidth, 0.dp, false, true, checkIcon, onDoneClick, composer, 196998, 26
            )
            // Closes the control row.
            composer.endNode()
            // A 10dp gap sits below the controls, reusing fieldRadius as its height.
            SpacerComponent.spacer(bottomModifier.height(fieldRadius.dp), composer, 6)

            // Footer with hint and optional visibility toggle
            val footerPolicy = ColumnLayoutFactory.measurePolicy(
                Alignments.start, bottomAlignment.CenterVertically, composer, 48
            )
            // The footer row packs its children from the start and centres them vertically.
            val footerKeyHash = composer.compoundKeyHash
            val footerLocalMap = composer.currentCompositionLocalMap
            val footerModifier = composer.materializeModifier(bottomModifier)
            val footerConstructor = bottomNodeCompanion.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(footerConstructor)
            } else {
                composer.useNode()
            }
            val footerComposer = composer
            val setFooterKeyHash = LayoutHelpers.applyRowPolicy(
                bottomNodeCompanion, footerComposer, footerPolicy, footerComposer, footerLocalMap
            )
            if (footerComposer.inserting || footerComposer.rememberedValue() != footerKeyHash) {
                ComposeHelpers.updateKeyHash(footerKeyHash, footerComposer, footerKeyHash, setFooterKeyHash)
            }
            Updater<ComposeUiNode>(footerComposer).set(footerModifier, bottomNodeCompanion.SetModifier)
            // The hint is muted 9sp text. Its defaults value 131058 keeps all text defaults.
            TextComponent.text(
                "BACK para cancelar", null, ColorPalette.textMuted, 9.sp, null, null, null,
                TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, null,
                composer, 3462, 0, 131058
            )
            // This group wraps the toggle that exists only for masked input, so its presence or
            // absence stays inside one slot range.
            composer.startReplaceGroup(1108587494)
            if (masked) {
                SpacerComponent.spacer(bottomModifier.width(gap.dp), composer, 6)
                // The toggle label follows passwordVisible: OCULTAR while the text is shown, VER
                // CLAVE while it is masked.
                val visibilityLabel = if (passwordVisible.value) "OCULTAR" else "VER CLAVE"
                val toggleWidth = wideKeyWidth.dp
                // The toggle is 96dp wide and 30dp tall, smaller than the 48dp field.
                val toggleHeight = 30.dp
                composer.startReplaceGroup(1108597715)
                var toggleAction = composer.rememberedValue()
                if (toggleAction === composerCompanion.Empty) {
                    // This action is remembered once and built from passwordVisible rather than
                    // text.
                    toggleAction = FocusRequestCallback(passwordVisible, 3)
                    composer.updateRememberedValue(toggleAction)
                }
                val onToggleClick = toggleAction as () -> Unit
                composer.endReplaceGroup()
                KeyboardDialog.keyButton(
                    visibilityLabel, null, toggleWidth, toggleHeight, true, false, null, onToggleClick,
                    composer, 12610944, 98
                )
            }
            composer.endReplaceGroup()
            // Closes the footer row and then the outer panel column, which ends the last open
            // node.
            composer.endNode()
            composer.endNode()
        }
    }

    /** Composer.materialize under the name this body uses. */
    private fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)

    /** Arrangement.spacedBy under the name this body uses. */
    private fun SpacedArrangement(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

    /** Arrangements this body names. */
    private object Alignments {
        val top: Arrangement.Vertical = Arrangement.Top
        val start: Arrangement.Horizontal = Arrangement.Start
    }

    /**
     * The Compose library calls this body makes with its composer passed in: each runs the
     * library composable through a composable lambda invoked with that composer.
     */
    private object TextComponent {
        /**
         * A null modifier becomes Modifier, and a null style falls back to LocalTextStyle.current.
         * With defaults 0 and overflow 2 the result is Ellipsis, and softWrap, maxLines and
         * minLines are used as passed. The changed, changed1 and defaults flags are not forwarded:
         * the lambda always runs with 0.
         */
        fun text(
            text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
            fontFamily: FontFamily?, letterSpacing: TextUnit, decoration: TextDecoration?, align: TextAlign?, lineHeight: TextUnit,
            overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
            composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) {
            // A set bit in defaults means the default of that parameter (11 overflow, 12 softWrap,
            // 13 maxLines, 14 minLines).
            val content: @Composable () -> Unit = {
                Text(
                    text, modifier ?: Modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight,
                    if (defaults and (1 shl 11) != 0) TextOverflow.Clip else if (overflow == 2) TextOverflow.Ellipsis else if (overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                    if (defaults and (1 shl 12) != 0) true else softWrap,
                    if (defaults and (1 shl 13) != 0) Int.MAX_VALUE else maxLines,
                    if (defaults and (1 shl 14) != 0) 1 else minLines,
                    onTextLayout, style ?: LocalTextStyle.current,
                )
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }

    private object SpacerComponent {
        /**
         * Runs Spacer inside a composable lambda with the given composer. The changed argument is
         * ignored.
         */
        fun spacer(modifier: Modifier, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { Spacer(modifier) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }

    private object BoxLayout {
        /**
         * Returns maybeCachedBoxMeasurePolicy for the given alignment and flag, with no composer
         * involved.
         */
        fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
            maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

        /**
         * Emits a Box with no content, which this body uses as the cursor bar.
         */
        fun box(modifier: Modifier, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { Box(modifier) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }

    /** Row measure policy (horizontal arrangement, vertical alignment). */
    private object ColumnLayoutFactory {
        /**
         * rowMeasurePolicy is composable, so it is run through a lambda with the caller's composer
         * at the current position. The changed argument is ignored.
         */
        fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
            val policy: @Composable () -> MeasurePolicy = { rowMeasurePolicy(arrangement, alignment) }
            return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
        }
    }

    /** Column measure policy (vertical arrangement, horizontal alignment). */
    private object ColumnPolicyFactory {
        /**
         * This is the column counterpart of the row factory above and runs columnMeasurePolicy the
         * same way.
         */
        fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
            val policy: @Composable () -> MeasurePolicy = { columnMeasurePolicy(arrangement, alignment) }
            return (policy as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
        }
    }

    /** The steps of an inlined Column/Row/Box this body spells out, and its rounded modifiers. */
    private object LayoutHelpers {
        /**
         * The radius is taken as dp.
         */
        fun roundedClip(modifier: Modifier, radius: Float): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

        /**
         * The border is drawn on a rounded shape of the given radius, which matches roundedClip
         * when both get the same radius.
         */
        fun roundedBorder(radius: Float, modifier: Modifier, width: Dp, color: Color): Modifier =
            modifier.border(width, color, RoundedCornerShape(radius.dp))

        /**
         * The integer height is converted to dp before the spacer is emitted.
         */
        fun verticalSpacer(height: Int, modifier: Modifier, composer: Composer, changed: Int) =
            SpacerComponent.spacer(modifier.height(height.dp), composer, changed)

        /** Sets the node's measure policy and composition locals; returns the key-hash setter. */
        fun applyColumnPolicy(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap): ComposeUiNode.(Int) -> Unit {
            // The policy goes through composer and the locals through localsComposer. Every call
            // site passes the same composer for both.
            Updater<ComposeUiNode>(composer).set(policy, node.SetMeasurePolicy)
            Updater<ComposeUiNode>(localsComposer).set(locals, node.SetResolvedCompositionLocals)
            return node.SetCompositeKeyHash
        }

        /**
         * Runs the same steps as applyColumnPolicy, since these node setters do not depend on the
         * layout kind.
         */
        fun applyRowPolicy(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap) =
            applyColumnPolicy(node, composer, policy, localsComposer, locals)

        /**
         * Box nodes get the same measure policy, locals and key-hash setter handling as the row
         * and column nodes.
         */
        fun applyBoxPolicy(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap) =
            applyColumnPolicy(node, composer, policy, localsComposer, locals)
    }

    private object ComposeHelpers {
        /** Stores the node's composite key hash. */
        fun updateKeyHash(keyHash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
            // The remembered hash is what the next composition compares against before calling
            // this again.
            composer.updateRememberedValue(keyHash)
            // composer.apply records the setter to run on the node when changes are applied, not
            // at once.
            composer.apply(value, setter)
        }

        /** Sets the node's modifier, then opens a replace group with key. */
        fun setModifierAndStartGroup(node: ComposeUiNode.Companion, composer: Composer, modifier: Modifier, groupComposer: Composer, key: Int) {
            // The modifier is set before the group opens, so the group holds only the row's
            // children.
            Updater<ComposeUiNode>(composer).set(modifier, node.SetModifier)
            groupComposer.startReplaceGroup(key)
        }
    }
}

/*
 * Adapts a single-argument call into one of sixteen view model or text field actions, picking the
 * target by `kind`. Each branch casts `receiver` to the type that kind expects, so a wrong pairing
 * fails with a cast error. Most branches forward the argument and return `Unit`. Kind 11 instead
 * handles a hardware key event for a text field and returns whether the event was consumed. It
 * either commits typed text or runs a mapped editing action through a `TextEditingScope`.
 */
package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.text.input.CommitTextCommand
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.auth.LoginViewModel
import com.velvavex.smarters.ui.catchup.CatchupViewModel
import com.velvavex.smarters.ui.live.LiveViewModel
import com.velvavex.smarters.ui.search.SearchViewModel
import com.velvavex.smarters.ui.series.SeriesViewModel
import com.velvavex.smarters.ui.vod.VodViewModel
import java.util.Collections
import kotlin.jvm.internal.FunctionReferenceImpl

class CategoryClickHandler(
    arity: Int,
    receiver: Any?,
    klass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, klass, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The argument is cast per branch: a `String` for searches and selections, a `Number`
     * converted with `toInt()` for indices, or a model object or key event.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                (receiver as CatchupViewModel).search(o as String)
                return Unit
            }
            1 -> {
                (receiver as ThrowableConsumer).accept(o as Throwable)
                return Unit
            }
            2 -> {
                (receiver as LiveViewModel).search(o as String)
                return Unit
            }
            3 -> {
                (receiver as LoginViewModel).onUser(o as String)
                return Unit
            }
            4 -> {
                (receiver as LoginViewModel).onPass(o as String)
                return Unit
            }
            5 -> {
                (receiver as SearchViewModel).search(o as String)
                return Unit
            }
            6 -> {
                (receiver as SeriesViewModel).selectSeason((o as Number).toInt())
                return Unit
            }
            7 -> {
                (receiver as SeriesViewModel).selectCategory(o as String)
                return Unit
            }
            8 -> {
                (receiver as SeriesViewModel).search(o as String)
                return Unit
            }
            9 -> {
                (receiver as SeriesViewModel).selectSeries(o as XtreamSeries)
                return Unit
            }
            10 -> {
                (receiver as SeriesViewModel).setLastClickedIndex((o as Number).toInt())
                return Unit
            }
            11 -> {
                // Key handling returns a `Boolean` rather than `Unit`, telling the caller whether
                // the key was used.
                val keyEvent = o as androidx.compose.ui.input.key.KeyEvent
                val event = keyEvent.nativeKeyEvent
                val receiver = receiver as KeyEventHandler3
                // Only key-down events whose `unicodeChar` is not an ISO control character can
                // produce typed text; everything else goes to the key mapping below.
                val isClickAction = event.action == KeyEvent.ACTION_DOWN
                val typedCommand: CommitTextCommand?
                if (isClickAction && !Character.isISOControl(event.unicodeChar)) {
                    val activeDeadKey = receiver.deadKeys
                    val codePoint = keyEvent.utf16CodePoint
                    val typed: Int?
                    // The high bit marks a dead key: remember it and combine it with the next key
                    if ((codePoint and Integer.MIN_VALUE) != 0) {
                        // The dead key is stored with its top bit cleared and produces no text
                        // now; the next printable key is combined with it.
                        activeDeadKey.pending = codePoint and Integer.MAX_VALUE
                        typed = null
                    } else {
                        val pendingDeadKey = activeDeadKey.pending
                        if (pendingDeadKey != null) {
                            activeDeadKey.pending = null
                            // `getDeadChar` returns 0 when the pair does not combine; then the
                            // plain code point is typed and the pending dead key is still dropped.
                            val combinedChar = KeyCharacterMap.getDeadChar(pendingDeadKey, codePoint)
                            typed = if (combinedChar != 0) combinedChar else codePoint
                        } else {
                            typed = codePoint
                        }
                    }
                    typedCommand = if (typed != null) {
                        // A new cursor position of 1 puts the cursor just after the committed
                        // text.
                        CommitTextCommand(StringBuilder().appendCodePoint(typed).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    typedCommand = null
                }
                val compositionFinisher = receiver.preparedSelectionState
                val editable = receiver.editable
                var consumed = false
                // Typed text applies only to an editable field. Otherwise `consumed` stays false,
                // and the key mapping is not tried because this branch was taken.
                if (typedCommand != null) {
                    if (editable) {
                        receiver.applyCommands(Collections.singletonList(typedCommand))
                        compositionFinisher.cachedValue = null
                        consumed = true
                    }
                } else if (keyEvent.type == KeyEventType.KeyDown) {
                    // A mapped action of 0 means the key has no editing action, so it is left
                    // unconsumed.
                    val keyboardAction = receiver.keyMapping.map(event)
                    if (keyboardAction != 0) {
                        // Commands that change the text only run while the field is editable
                        val editsText = when (keyboardAction) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            // Starts as consumed; the action's handler can clear the flag to leave
                            // the key for others.
                            val skipEditing = TextFieldState(0)
                            skipEditing.consumed = true
                            val keyboardActionScope = KeyboardActionHandler(keyboardAction, receiver, skipEditing)
                            val layoutHolder = receiver.state.layoutHolder()
                            val editingContract = receiver.value
                            val textPreparer = receiver.offsetMapping
                            // The scope edits a working copy built from the current value, offset
                            // mapping, layout and composition state; the field value changes only
                            // through `onValueChange` below.
                            val textEditingScope = TextEditingScope(editingContract, textPreparer, layoutHolder, compositionFinisher)
                            keyboardActionScope.invoke(textEditingScope)
                            // The callback fires only when the text or the selection actually
                            // changed; the new value keeps the other fields of the original value.
                            if (textEditingScope.selection != editingContract.selection
                                || textEditingScope.annotatedString != editingContract.annotatedString
                            ) {
                                receiver.onValueChange.invoke(
                                    textEditingScope.originalValue.copy(
                                        textEditingScope.annotatedString,
                                        textEditingScope.selection
                                    )
                                )
                            }
                            val available = receiver.undoManager
                            if (available != null) {
                                // Marks that an undo snapshot is due after this key action.
                                available.snapshotPending = true
                            }
                            consumed = skipEditing.consumed
                        }
                    }
                }
                return consumed
            }
            12 -> {
                (receiver as VodViewModel).selectCategory(o as String)
                return Unit
            }
            13 -> {
                (receiver as VodViewModel).search(o as String)
                return Unit
            }
            14 -> {
                (receiver as VodViewModel).selectVod(o as XtreamVodStream)
                return Unit
            }
            else -> {
                (receiver as VodViewModel).setLastClickedIndex((o as Number).toInt())
                return Unit
            }
        }
    }

    /**
     * Builds a kind-0 reference whose call forwards a string to `CatchupViewModel.search`.
     */
    constructor(model: CatchupViewModel) : this(
        1, model, CatchupViewModel::class.java, "search", "search(Ljava/lang/String;)V", 0, 0
    )
}

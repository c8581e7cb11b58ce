/*
 * Collects static helpers: argument and index checks that throw with descriptive messages, token
 * and character lookups, coroutine scope and resumption helpers, Android resource lookups, TLS
 * handshake capture, text line and title processing, and unsigned decimal parsing. The helpers
 * keep no mutable state of their own apart from the color state list cache, which is read and
 * evicted under its lock. The instance methods serve subclasses: enqueue expects the instance to
 * be a WorkManagerImpl, and the two translation getters are open defaults.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.leanback.transition.FadeAndShortSlide
import java.io.IOException
import java.util.AbstractList
import java.util.ArrayList
import java.util.Collections
import java.util.RandomAccess
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class CommonUtils {
    /**
     * Wraps the single request in a WorkContinuationImpl and, unless that continuation already
     * reports itself enqueued, hands an EnqueueRunnable to the task executor; otherwise it only
     * logs the ids. Calling this on any subclass other than WorkManagerImpl throws
     * ClassCastException at the cast.
     */
    open fun enqueue(request: WorkRequest) {
        val requests = Collections.singletonList(request)
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        val workContinuationImpl = WorkContinuationImpl(workManager, requests)
        if (!workContinuationImpl.enqueued) {
            workManager.workTaskExecutor.executeOnTaskThread(EnqueueRunnable(workContinuationImpl))
        } else WorkLogger.getInstance().warn(WorkContinuationImpl.TAG, "Already enqueued work ids (" + TextUtils.join(", ", workContinuationImpl.ids) + ")")
    }

    companion object {
        /**
         * Token codes that match the labels in describeToken: 5 colon, 6 start of object, 9 end of
         * array, 10 end of input.
         */
        const val BEGIN_OBJECT = 6
        const val COLON = 5
        const val END_ARRAY = 9
        const val END_DOCUMENT = 10

        @JvmField
        val EMPTY_ARRAY: Array<Any?> = emptyArray()

        @JvmField
        val UNDEFINED: Cause = Cause("UNDEFINED", 2)

        @JvmField
        val REUSABLE_CLAIMED: Cause = Cause("REUSABLE_CLAIMED", 2)

        @JvmField
        val NONE: Cause = Cause("NONE", 2)

        @JvmField
        val PENDING: Cause = Cause("PENDING", 2)

        /**
         * Fails with IllegalArgumentException when called with no functions; otherwise the array,
         * nulls included, is passed to FunctionGroup together with 1.
         */
        fun allOf(vararg functions: Function1<*, *>?): FunctionGroup {
            require(functions.isNotEmpty())
            return FunctionGroup(functions, 1)
        }

        /**
         * Puts '+' only between parts: an empty builder plus "a" gives "a", then adding "b" gives
         * "a+b".
         */
        fun appendWithPlus(builder: StringBuilder, str: String) {
            if (builder.isNotEmpty()) builder.append('+')
            builder.append(str)
        }

        /**
         * Characters with codes below 126 are looked up in CharTokens.TABLE; every other
         * character, including '~' (126) itself, maps to 0.
         */
        fun charToByte(ch: Char): Byte {
            return if (ch.code < 126) CharTokens.TABLE[ch.code] else 0.toByte()
        }

        /**
         * The message comes before the condition here and in checkState, and the caller builds it
         * even when the check passes.
         */
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) throw IllegalArgumentException(message)
        }

        /**
         * Valid indexes are 0 until size; index 3 with size 3 gives "index (3) must be less than
         * size (3)". A non-negative index with a negative size throws IllegalArgumentException
         * from require instead.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                if (index >= 0) require(size >= 0) { "negative size: $size" }
                throw IndexOutOfBoundsException(if (index >= 0) "index ($index) must be less than size ($size)" else "index ($index) must not be negative")
            }
        }

        /**
         * Builds messages for position checks, where size itself is allowed, hence "greater than".
         * A negative index is reported before size is validated.
         */
        fun checkIndexMessage(index: Int, size: Int, name: String): String {
            if (index < 0) return "$name ($index) must not be negative"
            require(size >= 0) { "negative size: $size" }
            return "$name ($index) must not be greater than size ($size)"
        }

        fun checkNotNull(obj: Any?, message: String) {
            if (obj == null) throw NullPointerException(message)
        }

        /**
         * Positions may equal size, so index 5 with size 5 passes and 6 fails.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0..size) throw IndexOutOfBoundsException(checkIndexMessage(index, size, "index"))
        }

        /**
         * Passes only when 0 <= start <= end <= size. A bad start is reported first, then a bad
         * end, and only when both are in range but reversed, e.g. start 3, end 1, size 5, is the
         * ordering message used.
         */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start in 0..end && end in start..size) return
            throw IndexOutOfBoundsException(
                if (start !in 0..size) checkIndexMessage(start, size, "start index")
                else if (end !in 0..size) checkIndexMessage(end, size, "end index")
                else "end index ($end) must not be less than start index ($start)"
            )
        }

        fun checkState(message: String, condition: Boolean) {
            if (!condition) throw IllegalStateException(message)
        }

        /**
         * Throws IllegalStateException via error when the context has no job, so only scopes that
         * carry one, such as those from createCoroutineScope, can be cancelled here.
         */
        fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
            val job = scope.coroutineContext[CoroutineJob] ?: error("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(cause)
        }

        /**
         * Identical references, including two nulls, compare equal; otherwise null sorts before
         * any non-null value and two non-nulls use a's compareTo.
         */
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any>?): Int {
            return if (a === b) 0
            else if (a == null) -1
            else if (b == null) 1
            else a.compareTo(b)
        }

        /**
         * Adds a fresh job only when the context lacks one, so the returned scope can always be
         * cancelled through cancelScope.
         */
        fun createCoroutineScope(context: CoroutineContext): ContextScope {
            var ctx = context
            if (ctx[CoroutineJob] == null) ctx += KotlinHelpers.newJob()
            return ContextScope(ctx)
        }

        fun createDatabaseBuilder(
            context: Context, klass: Class<*>, name: String
        ): DatabaseBuilder {
            // isBlank also rejects names made only of whitespace.
            require(!name.isBlank()) { "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder" }
            return DatabaseBuilder(context, klass, name)
        }

        fun createEventMutex(): InteractionSource = InteractionSource()

        /**
         * A null value is stored as the NULL_VALUE marker rather than as null, so collectors see
         * that marker for absence.
         */
        fun createNullableHolder(value: Any?): MutableStateFlow<Any?> {
            return MutableStateFlow(value ?: SaveableStateComposables.NULL_VALUE)
        }

        fun createTextFieldModifier(
            modifier: Modifier,
            textContextMenuItemHandleClick: TextFieldHandles,
            bySelectionGestures: TextFieldState2,
            value: TextFieldValue,
            visualText: TextFieldVisualState,
            enabled: Boolean,
            readOnly: Boolean,
            hasFocus: OffsetMapping,
            editProcessor: UndoManager,
            digits: Int,
        ): Modifier {
            // visualText and digits sit in different positions in the factory call than in this
            // method's parameters, so keep the factory's order when editing.
            return modifier.composed(
                factory = TextFieldModifierFactory(textContextMenuItemHandleClick, bySelectionGestures, value, enabled, readOnly, hasFocus, editProcessor, visualText, digits)
            )
        }

        /**
         * 127 marks an invalid token; any unlisted code, such as 0 or 3, is reported as "valid
         * token".
         */
        fun describeToken(token: Byte): String {
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }

        /**
         * Wraps the caller's continuation in a ScopeCoroutine sharing its context and starts
         * function undispatched; the return value is whatever startUndispatchedOrReturn yields.
         */
        fun executeUndispatched(function: Function2<Any?, Continuation<*>, Any?>, continuation: Continuation<*>): Any? {
            val coroutine = ScopeCoroutine(continuation.context, continuation)
            return DbCoroutines.startUndispatchedOrReturn(coroutine, coroutine, function)
        }

        /**
         * Tries the cache, then inflates from XML itself, then falls back to the framework. Only
         * lists it inflated itself are cached, so framework-resolved lists are resolved again on
         * every call.
         */
        fun getColorStateList(context: Context, id: Int): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            val themed = ThemedResources(resources, theme)
            // Lookup and eviction happen under CACHE_LOCK; the lock is released before any
            // inflation.
            var csl: ColorStateList? = synchronized(ColorStateListCache.CACHE_LOCK) {
                ColorStateListCache.CACHE.get(themed)?.let { changes ->
                    if (changes.size() > 0) {
                        val saved = changes.get(id)
                        if (saved != null) {
                            // An entry is reused only if the configuration is unchanged and the
                            // theme matches: no theme now and a stored hash of 0, or a theme whose
                            // hashCode equals the stored hash. Anything else evicts it and falls
                            // through to reinflation.
                            if (saved.configuration != resources.configuration ||
                                ((theme != null || saved.themeHash != 0)
                                        && (theme == null || saved.themeHash != theme.hashCode()))
                            ) changes.remove(id)
                            else return@let saved.value
                        }
                    }
                    null
                }
            }

            if (csl == null) {
                // One TypedValue per thread is reused instead of allocating per call.
                val typedValues = ColorStateListCache.TYPED_VALUE.get() ?: TypedValue().also { ColorStateListCache.TYPED_VALUE.set(it) }
                resources.getValue(id, typedValues, true)
                // Color literal types are not inflated from XML
                if (typedValues.let { it.type in 28..31 }) csl = null
                else {
                    try {
                        // Inflation errors are logged and swallowed, leaving csl null so the
                        // framework path below still runs.
                        csl = ColorStateListInflater.createFromXml(resources, resources.getXml(id), theme)
                    } catch (e: Exception) {
                        Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                    }
                }
                if (csl == null) {
                    // From API 23 the framework call receives the theme; older versions resolve
                    // without it.
                    csl = if (Build.VERSION.SDK_INT >= 23) ResourcesApi23.getColorStateList(resources, id, theme)
                    else resources.getColorStateList(id)
                } else ColorStateListCache.put(themed, id, csl, theme)
            }

            return csl
        }

        fun getDrawableCompat(context: Context, id: Int): Drawable? {
            return ResourceManager.get().getDrawable(context, id)
        }

        /**
         * Vertical reads y; any other value, including null, reads x. The item must be a
         * LazyLayoutMeasuredItem or the cast throws.
         */
        fun getOffsetForOrientation(itemInfo: LazyLayoutItemInfo, orientation: Orientation2?): Int {
            return if (orientation == Orientation2.Vertical) (itemInfo as LazyLayoutMeasuredItem).offset.y
            else (itemInfo as LazyLayoutMeasuredItem).offset.x
        }

        /**
         * Empty text takes the paragraph direction. Otherwise the paragraph direction is used only
         * when offset's line differs from both neighbours' lines (or it sits at a text edge); in
         * "a\n\nb" offset 2 lies on the empty middle line and gets the paragraph direction, while
         * offset 0 gets the bidi run direction.
         */
        fun getParagraphDirectionAt(result: TextLayoutResult, offset: Int): ResolvedTextDirection {
            return if (result.layoutInput.text.isEmpty()) result.getParagraphDirection(offset)
            else {
                val paragraph = result.getLineForOffset(offset)
                if ((offset == 0 || paragraph != result.getLineForOffset(offset - 1)) && (offset == result.layoutInput.text.length || paragraph != result.getLineForOffset(offset + 1))) result.getParagraphDirection(offset)
                else result.getBidiRunDirection(offset)
            }
        }

        /**
         * Ids at or below 16777215 are returned as plain decimal without a lookup; larger ids
         * resolve to their resource name, falling back to decimal on NotFoundException.
         */
        fun getResourceNameOrId(context: Context, id: Int): String {
            return if (id <= 16777215) id.toString() else try {
                context.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
        }

        /**
         * A null cipher suite or protocol throws IllegalStateException via error, whereas the
         * null-cipher names and protocol "NONE" throw IOException.
         */
        @Throws(IOException::class)
        fun handshakeFrom(session: SSLSession): Handshake {
            val cipherSuiteString = session.cipherSuite ?: error("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") throw IOException("cipherSuite == $cipherSuiteString")

            val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
            val tlsVersionString = session.protocol ?: error("tlsVersion == null")
            if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
            val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

            // An unverified peer makes this getter throw SSLPeerUnverifiedException, which is
            // treated as having no peer certificates.
            val peerCertificates = try {
                session.peerCertificates?.let { EmptyBytes.immutableListOf(*it) } ?: emptyList()
            } catch (expected: SSLPeerUnverifiedException) {
                emptyList()
            }

            // Local certificates default to an empty list when null; peer certificates are
            // supplied through a lambda returning the list captured above.
            return Handshake(tlsVersion, cipherSuite, session.localCertificates?.let { l ->
                EmptyBytes.immutableListOf(*l)
            } ?: emptyList()) { peerCertificates }
        }

        /**
         * Index of the first newline at or after start, or input.length if none; in "ab\ncd" start
         * 0 gives 2 and start 3 gives 5.
         */
        fun indexOfLineEnd(start: Int, input: String): Int {
            for (i in start until input.length) if (input[i] == '\n') return i
            return input.length
        }

        /**
         * Scans backward from start - 1, so a newline exactly at start is ignored; in "ab\ncd"
         * start 4 gives 3, and no earlier newline gives 0.
         */
        fun indexOfLineStart(start: Int, input: String): Int {
            for (i in start - 1 downTo 0) if (input[i] == '\n') return i + 1
            return 0
        }

        /**
         * A scope without a job counts as active.
         */
        fun isScopeActive(scope: CoroutineScope): Boolean = scope.coroutineContext[CoroutineJob]?.isActive ?: true

        /**
         * Capacity is n + 5 + n/10, so 20 elements give 27. The sum is a Long saturated to Int,
         * clamping very large counts instead of overflowing.
         */
        fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
            val length = elements.size
            CollectPreconditions.checkNonnegative(length, "arraySize")
            val a = ArrayList<Any?>(Ints.saturatedCast(length + 5L + length / 10))
            Collections.addAll(a, *elements)
            return a
        }

        /**
         * Strips trailing markers in order: "S01E05" and everything after it, then "1x02" and
         * after, then a lone trailing "S2", then a parenthesised four-digit number. "Show S01E05 -
         * Pilot" becomes "Show". Trailing separators are trimmed, and if nothing remains the
         * original untrimmed title is returned.
         */
        fun normalizeTitle(title: String): String {
            val clean = Pattern.compile("\\s*S\\d{1,2}\\s?E\\d{1,3}.*$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(title.trim()).replaceAll("")
            val c2 = Pattern.compile("\\s*\\d{1,2}x\\d{1,3}.*$").matcher(clean).replaceAll("")
            val c3 = Pattern.compile("\\s*S\\d{1,2}\\s*$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(c2).replaceAll("")
            val c4 = Pattern.compile("\\s*\\(\\d{4}\\)\\s*$").matcher(c3).replaceAll("")
            return c4.trim().trimEnd('-', ':', '·', '|', '·').trim().ifBlank { title }
        }

        /**
         * Returns null instead of throwing on empty input, a lone '+', any other leading sign, a
         * non-digit, or overflow.
         */
        fun parseUnsignedInt(string: String): UInt? {
            KotlinHelpers.checkRadix(10)
            val len = string.length
            if (len == 0) return null
            val firstChar = string[0]
            var start = 0
            if (firstChar < '0') {
                if (len == 1 || firstChar != '+') return null
                start++
            }
            // Unsigned maximum divided by the largest radix
            val limitForMaxRadix = 119304647
            var limitBeforeMul = limitForMaxRadix
            var result = 0
            var i = start
            while (i < len) {
                val digit = Character.digit(string[i].code, 10)
                if (digit < 0) return null
                // Overflow is checked in two stages: once result passes the looser first bound,
                // the bound is tightened once to UInt.MAX / 10 = 429496729, and exceeding that too
                // means the multiply would overflow. For "4294967295" the prefix 429496729 passes
                // the first bound but equals the second, so parsing continues.
                if (result.toUInt().compareTo(limitBeforeMul.toUInt()) > 0) {
                    if (limitBeforeMul != limitForMaxRadix) return null
                    limitBeforeMul = (UInt.MAX_VALUE / 10u).toInt()
                    if (result.toUInt().compareTo(limitBeforeMul.toUInt()) > 0) return null
                }
                val next = result * 10
                result = next + digit
                // The add can still wrap: for "4294967296" next is 4294967290, adding 6 wraps to
                // 0, which is below next, so null is returned.
                if (result.toUInt() < next.toUInt()) return null
                i++
            }
            return result.toUInt()
        }

        fun parseUnsignedLong(string: String): ULong? {
            KotlinHelpers.checkRadix(10)
            val len = string.length
            if (len == 0) return null
            val firstChar = string[0]
            var start = 0
            if (firstChar < '0') {
                if (len == 1 || firstChar != '+') return null
                start++
            }
            val ulongRadix = 10L
            // Unsigned maximum divided by the largest radix
            val limitForMaxRadix = 512409557603043100L
            var limitBeforeMul = limitForMaxRadix
            var result = 0L
            var i = start
            while (i < len) {
                val digit = Character.digit(string[i].code, 10)
                if (digit < 0) return null
                // Same two-stage bound as parseUnsignedInt, tightened to ULong.MAX / 10 after the
                // looser limit is passed.
                if (result.toULong().compareTo(limitBeforeMul.toULong()) > 0) {
                    if (limitBeforeMul != limitForMaxRadix) return null
                    limitBeforeMul = (ULong.MAX_VALUE / ulongRadix.toULong()).toLong()
                    if (result.toULong().compareTo(limitBeforeMul.toULong()) > 0) return null
                }
                val next = result * ulongRadix
                result = (digit.toLong() and 0xffffffffL) + next
                // A sum smaller than next as unsigned means the last add wrapped.
                if (result.toULong().compareTo(next.toULong()) < 0) return null
                i++
            }
            return result.toULong()
        }

        /**
         * Plain continuations are resumed directly. For a DispatchedContinuation the result is
         * first turned into stored state: a success with an onCancellation handler becomes
         * CompletedWithCancellation, a failure becomes CompletedExceptionally.
         */
        fun resumeCancellableWith(continuation: Continuation<Any?>, result: Result<Any?>, onCancellation: Function1<Throwable, Unit>?) {
            if (continuation !is DispatchedContinuation) continuation.resumeWith(result)
            else {
                val exception = result.exceptionOrNull()
                val result2 = if (exception == null) result.getOrNull().let { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it }
                else CompletedExceptionally(exception, false)
                val dispatched: DispatchedContinuation<Any?> = continuation

                val delegate: Continuation<Any?> = dispatched.continuation
                val context = delegate.context
                // When dispatch is needed, the state and resume mode 1 are saved on the
                // continuation, which is then dispatched as the task.
                if (dispatched.dispatcher.isDispatchNeeded(context)) {
                    dispatched.state = result2
                    dispatched.resumeMode = 1
                    dispatched.dispatcher.dispatch(delegate.context, dispatched)
                } else {
                    val eventLoop = ThreadLocalEventLoop.getEventLoop()
                    // Inside a running unconfined loop the resume is queued on that loop rather
                    // than run nested on the current stack.
                    if (eventLoop.isUnconfinedLoopActive()) {
                        dispatched.state = result2
                        dispatched.resumeMode = 1
                        eventLoop.dispatchUnconfined(dispatched)
                    } else {
                        // Each path below decrements the use count exactly once: normal
                        // completion, a handled fatal exception, or handleFatalException itself
                        // throwing.
                        eventLoop.incrementUseCount(true)

                        try {
                            val job = delegate.context[CoroutineJob]
                            // If the job was cancelled meanwhile, the state goes to
                            // cancelCompletedResult and the continuation resumes with the job's
                            // CancellationException instead of the result.
                            if (job != null && !job.isActive) {
                                val cancellationException = job.getCancellationException()
                                dispatched.cancelCompletedResult(result2, cancellationException)
                                dispatched.resumeWith(Result.failure(cancellationException))
                            } else {
                              // Thread-context elements are installed for the resume; afterwards
                              // they are restored only if there is no undispatched-completion
                              // record or its clearThreadContext returns true.
                              val oldValue = DbCoroutines.updateThreadContext(context, dispatched.countOrElement)
                              val states = if (oldValue !== DbCoroutines.NO_THREAD_ELEMENTS) {
                                    CoroutineContexts.updateUndispatchedCompletion(delegate, context, oldValue)
                                } else null
                              try {
                                    // The raw result goes to the delegate; result2 is only the
                                    // stored state for the dispatch and cancellation paths.
                                    delegate.resumeWith(result)
                                } finally {
                                    if (states == null || states.clearThreadContext()) {
                                       DbCoroutines.restoreThreadContext(context, oldValue)
                                    }
                                }
                            }

                            // Drains every unconfined task queued during the resume before
                            // returning.
                            while (eventLoop.processUnconfinedEvent()) { }

                        } catch (e: Throwable) {
                            try {
                                dispatched.handleFatalException(e, null)
                            } catch (e2: Throwable) {
                                 eventLoop.decrementUseCount(true)
                                 throw e2
                            }
                        }
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }

        /**
         * Creates the coroutine unintercepted, wraps it with the context's interceptor and starts
         * it by resuming with Unit. If starting throws, completion receives the failure and the
         * exception is still rethrown to the caller.
         */
        fun startCoroutine(function: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, completion: Continuation<Any?>) {
            try {
                resumeCancellableWith(continuation = CategoryHeader.intercepted(CategoryHeader.createCoroutineUnintercepted(completion, function, receiver)), result = Result.success(Unit), onCancellation = null)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * The wrapper class is chosen by whether the source list implements RandomAccess.
         */
        fun transformedList(list: MutableList<Any?>, function: ValueMapper): AbstractList<Any?> {
            return if (list is RandomAccess) RandomAccessTransformingList(list, function) else SequentialTransformingList(list, function)
        }
    }

    /**
     * Both getters return the view's current translation, ignoring the slide, scene root and
     * position; they are open so subclasses can supply another start.
     */
    open fun getStartTranslationX(slide: FadeAndShortSlide?, sceneRoot: ViewGroup?, view: View, position: IntArray?): Float {
        return view.translationX
    }

    open fun getStartTranslationY(slide: FadeAndShortSlide?, sceneRoot: ViewGroup?, view: View, position: IntArray?): Float {
        return view.translationY
    }
}

/*
 * Unpacks a Pair for a three-argument suspend transform. The first element must be a ScopeHolder
 * or the cast throws, the second passes through untyped, and the receiver is read from
 * lookaheadState at each call.
 */
package unnamed

class CombineSuspendLambda(
    private val transform: suspend (ScopeReceiver, ScopeHolder, Any?) -> Unit,
    private val lookaheadState: ReceiverSource,
) :
    suspend (Pair<*, *>) -> Unit {
    override suspend operator fun invoke(pair: Pair<*, *>) {
        transform(
            lookaheadState.scopeReceiver,
            pair.first as ScopeHolder,
            pair.second,
        )
    }
}

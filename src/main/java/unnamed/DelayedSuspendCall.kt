/*
 * Forwards run to perform on the wrapped SheetState and adds nothing else.
 */
package unnamed

class DelayedSuspendCall(private val action: SheetState) {
    public suspend fun run() {
        action.perform()
    }
}

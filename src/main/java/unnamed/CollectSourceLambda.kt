/*
 * Passes the producer scope straight to the channel flow's e member.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ChannelFlow.collectSource(scope: ProducerScope<*>) {
    this.e(scope)
}

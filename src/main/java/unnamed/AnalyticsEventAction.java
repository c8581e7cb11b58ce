/*
 * Serves two callback roles from one class: a ListenerSet event that forwards an EventTime, a long
 * value and each listener to one of four DefaultAnalyticsCollector static methods, and a
 * sample-eviction test that passes the long value, a Clock and the sample deque to
 * SlidingWeightedAverageBandwidthStatistic.a. The constructor used decides the role, because
 * timeSource holds either the EventTime or the Clock and each method casts it to its own type.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class AnalyticsEventAction implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final int variant;
    public final long windowMs;
    public final Object timeSource;

    public AnalyticsEventAction(long windowMs, Clock clock) {
        this.variant = 4;
        this.windowMs = windowMs;
        this.timeSource = clock;
    }

    @Override
    public void invoke(Object obj) {
        // Variants 0, 1 and 2 pick X, y and j; every other value, including the Clock
        // constructor's 4, takes the default branch to i.
        switch (this.variant) {
            case 0:
                DefaultAnalyticsCollector.X((AnalyticsListener.EventTime) this.timeSource, this.windowMs, (AnalyticsListener) obj);
                break;
            case 1:
                DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) this.timeSource, this.windowMs, (AnalyticsListener) obj);
                break;
            case 2:
                DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) this.timeSource, this.windowMs, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.i((AnalyticsListener.EventTime) this.timeSource, this.windowMs, (AnalyticsListener) obj);
                break;
        }
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.a(this.windowMs, (Clock) this.timeSource, deque);
    }

    public AnalyticsEventAction(AnalyticsListener.EventTime eventTime, long windowMs, int variant) {
        this.variant = variant;
        this.timeSource = eventTime;
        this.windowMs = windowMs;
    }
}

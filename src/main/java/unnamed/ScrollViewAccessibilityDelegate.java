/*
 * Presents a NestedScrollView to accessibility services as a ScrollView. Events carry the current
 * scroll position and range, node info offers up actions only when scrolled past the top and down
 * actions only before the end, and performAccessibilityAction turns any of those actions into a
 * scroll by one viewport minus vertical padding. The superclass gets the first chance to handle an
 * action, and every method casts host to NestedScrollView.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * An accessibility delegate that adds accessibility support for {@code NestedScrollView}.
 */
public final class ScrollViewAccessibilityDelegate extends ViewAccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityEvent(View host,
            AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nsvHost = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        boolean scrollable = nsvHost.getScrollRange() > 0;
        event.setScrollable(scrollable);
        event.setScrollX(nsvHost.getScrollX());
        event.setScrollY(nsvHost.getScrollY());
        event.setMaxScrollX(nsvHost.getScrollX());
        event.setMaxScrollY(nsvHost.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host,
            NodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        NestedScrollView nsvHost = (NestedScrollView) host;
        info.setClassName(ScrollView.class.getName());
        if (nsvHost.isEnabled()) {
            final int scrollRange = nsvHost.getScrollRange();
            // A range of 0 means the content fits, so the node is neither marked scrollable nor
            // given actions.
            if (scrollRange > 0) {
                info.markScrollable();
                if (nsvHost.getScrollY() > 0) {
                    info.addAction(NodeAction.SCROLL_UP);
                    info.addAction(NodeAction.PAGE_UP);
                }
                if (nsvHost.getScrollY() < scrollRange) {
                    info.addAction(NodeAction.SCROLL_DOWN);
                    info.addAction(NodeAction.PAGE_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action,
            Bundle arguments) {
        if (super.performAccessibilityAction(host, action, arguments)) {
            return true;
        }
        NestedScrollView nsvHost = (NestedScrollView) host;
        if (!nsvHost.isEnabled()) {
            return false;
        }
        int viewportHeight = nsvHost.getHeight();
        Rect bounds = new Rect();
        // When the view is untransformed, its on-screen visible height replaces its full height,
        // so a partly clipped view pages by what is shown.
        if (nsvHost.getMatrix().isIdentity() && nsvHost.getGlobalVisibleRect(bounds)) {
            viewportHeight = bounds.height();
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
            case android.R.id.accessibilityActionScrollDown:
            case android.R.id.accessibilityActionPageDown: {
                // Example: scrollY 100, height 800, padding bottom 30 and top 20 give 850, capped
                // at a range of 600, so the target is 600.
                int targetScrollY = Math.min(nsvHost.getScrollY()
                                + viewportHeight - nsvHost.getPaddingBottom()
                                - nsvHost.getPaddingTop(),
                        nsvHost.getScrollRange());
                // Already being at the target returns false, reporting that no scroll happened.
                if (targetScrollY != nsvHost.getScrollY()) {
                    // Arguments are offsets from the current position: the x offset leads to
                    // scrollX 0, the y offset to the target.
                    nsvHost.p(0 - nsvHost.getScrollX(),
                            targetScrollY - nsvHost.getScrollY(), true);
                    return true;
                }
                return false;
            }
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
            case android.R.id.accessibilityActionScrollUp:
            case android.R.id.accessibilityActionPageUp: {
                // Example: scrollY 300 with a 750 page gives -450, clamped to 0.
                int targetScrollY = Math.max(nsvHost.getScrollY()
                        - (viewportHeight - nsvHost.getPaddingBottom()
                        - nsvHost.getPaddingTop()), 0);
                if (targetScrollY != nsvHost.getScrollY()) {
                    nsvHost.p(0 - nsvHost.getScrollX(),
                            targetScrollY - nsvHost.getScrollY(), true);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}

/*
 * Holds one lane of a StaggeredGridLayoutManager as an ordered list of child views. The start edge
 * of the first view and the end edge of the last view are cached lazily, with Integer.MIN_VALUE
 * meaning "not computed", until clear resets them. The visibility and focus searches walk the
 * views forward or backward depending on the layout manager's w flag, and they read view edges and
 * bounds from its r helper.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class Span {
    public final ArrayList views;
    /**
     * Integer.MIN_VALUE is the "unknown" sentinel for both cached edges, so a real edge equal to
     * that value would be recomputed on every call.
     */
    public int cachedStart;
    public final int index;
    public int cachedEnd;
    /**
     * Starts at 0 and is reset to 0 by clear.
     */
    public int sizeDelta;
    public final StaggeredGridLayoutManager layoutManager;

    public Span(StaggeredGridLayoutManager staggeredGridLayoutManager, int index) {
        this.layoutManager = staggeredGridLayoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.sizeDelta = 0;
        this.index = index;
    }

    // Start of the first view, cached until cleared.
    public final int getStart(int defaultValue) {
        int start = this.cachedStart;
        if (start != Integer.MIN_VALUE) {
            return start;
        }
        if (this.views.size() == 0) {
            // An empty span returns the caller's default without caching, so the next call checks
            // again.
            return defaultValue;
        }
        View view = (View) this.views.get(0);
        SheetLayoutParams layoutParams = (SheetLayoutParams) view.getLayoutParams();
        this.cachedStart = this.layoutManager.r.e(view);
        return this.cachedStart;
    }

    // End of the last view, cached until cleared.
    public final int getEnd(int defaultValue) {
        int end = this.cachedEnd;
        if (end != Integer.MIN_VALUE) {
            return end;
        }
        if (this.views.size() == 0) {
            return defaultValue;
        }
        computeEnd();
        return this.cachedEnd;
    }

    /**
     * Requires at least one view. On an empty list, get(-1) throws IndexOutOfBoundsException,
     * which getEnd avoids by checking size first.
     */
    public final void computeEnd() {
        ArrayList arrayList = this.views;
        View lastView = (View) arrayList.get(arrayList.size() - 1);
        SheetLayoutParams layoutParams = (SheetLayoutParams) lastView.getLayoutParams();
        this.cachedEnd = this.layoutManager.r.b(lastView);
    }

    public final int findLastVisiblePosition() {
        // Both scans pass an exclusive end index, either size or -1, and walk in the direction the
        // w flag selects.
        return this.layoutManager.w ? findPartiallyVisiblePosition(0, this.views.size()) : findPartiallyVisiblePosition(this.views.size() - 1, -1);
    }

    public final int findFirstVisiblePosition() {
        return this.layoutManager.w ? findPartiallyVisiblePosition(this.views.size() - 1, -1) : findPartiallyVisiblePosition(0, this.views.size());
    }

    // Position of the first view in scan order that overlaps the visible area but is not fully inside it.
    public final int findPartiallyVisiblePosition(int position, int end) {
        int startBound = this.layoutManager.r.k();
        int endBound = this.layoutManager.r.g();
        int step = end > position ? 1 : -1;
        // Stays -1 when no view in the scanned range is partially visible.
        int result = -1;
        while (position != end) {
            View childAt = (View) this.views.get(position);
            int childStart = this.layoutManager.r.e(childAt);
            int childEnd = this.layoutManager.r.b(childAt);
            boolean startInside = childStart <= endBound;
            boolean endInside = childEnd >= startBound;
            // Example: with bounds 0..1000, a view at 950..1100 matches, while one at 100..200 is
            // fully inside and is skipped. A view starting exactly at 1000 still counts as
            // overlapping.
            if (startInside && endInside && (childStart < startBound || childEnd > endBound)) {
                result = androidx.recyclerview.widget.e.L(childAt);
                break;
            }
            position += step;
        }
        return result;
    }

    /**
     * Direction -1 walks from the front and any other direction walks from the back. The walk
     * keeps advancing only while each view is focusable and lies past position on the side set by
     * w. It returns the last view accepted, which is the one nearest position in that run, or null
     * if the first view examined fails.
     */
    public final View findFocusableView(int position, int direction) {
        View view = null;
        if (direction != -1) {
            int i = this.views.size() - 1;
            while (i >= 0) {
                View candidate = (View) this.views.get(i);
                if ((this.layoutManager.w && androidx.recyclerview.widget.e.L(candidate) >= position)
                        || (!this.layoutManager.w && androidx.recyclerview.widget.e.L(candidate) <= position)
                        || !candidate.hasFocusable()) {
                    break;
                }
                i--;
                view = candidate;
            }
        } else {
            int size = this.views.size();
            int i = 0;
            while (i < size) {
                View candidate = (View) this.views.get(i);
                if ((this.layoutManager.w && androidx.recyclerview.widget.e.L(candidate) <= position)
                        || (!this.layoutManager.w && androidx.recyclerview.widget.e.L(candidate) >= position)
                        || !candidate.hasFocusable()) {
                    break;
                }
                i++;
                view = candidate;
            }
        }
        return view;
    }

    /**
     * Empties the view list and restores both edge caches to the sentinel and sizeDelta to 0, so
     * the next edge query recomputes or returns its default.
     */
    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.sizeDelta = 0;
    }
}

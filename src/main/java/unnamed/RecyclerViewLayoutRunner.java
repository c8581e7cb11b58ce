/*
 * Schedules layout work for a RecyclerView. If RecyclerView.I0, view.y and view.x are all true,
 * runnable m is posted for the next animation frame; otherwise F is set and requestLayout is
 * called.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewLayoutRunner extends yX {
    public final RecyclerView recyclerView;

    public RecyclerViewLayoutRunner(RecyclerView view) {
        this.recyclerView = view;
    }

    public final void scheduleLayout() {
        final RecyclerView view = this.recyclerView;
        if (RecyclerView.I0 && view.y && view.x) {
            WeakHashMap weakHashMap = ug0.a;
            view.postOnAnimation(view.m);
            return;
        }
        view.F = true;
        view.requestLayout();
    }
}

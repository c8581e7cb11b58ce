/*
 * Click listener that creates one I1 at construction from the Hc0's view context and h, and reuses
 * it on every click. A click passes that I1 with id 0 to the Hc0's window callback only when the
 * callback is set and l is true.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class ToolbarMenuClickListener implements View.OnClickListener {
    public final Hc0 wrapper;
    public final I1 menuItem;

    public ToolbarMenuClickListener(Hc0 hc0) {
        this.wrapper = hc0;
        this.menuItem = new I1(hc0.a.getContext(), hc0.h);
    }

    @Override
    public final void onClick(View view) {
        Hc0 hc0 = this.wrapper;
        Window.Callback windowCallback = hc0.k;
        if (windowCallback == null || !hc0.l) {
            return;
        }
        I1 i1 = this.menuItem;
        windowCallback.onMenuItemSelected(0, i1);
    }
}

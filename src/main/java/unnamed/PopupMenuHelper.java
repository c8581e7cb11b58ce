/*
 * Builds a menu popup lazily and shows it, optionally at an offset from the anchor view. getPopup
 * chooses a cascading popup when the smaller side of the display's real size reaches a dimension
 * resource, otherwise a standard one, and copies the current anchor, adapter, modal flag and
 * gravity into it. Those fields are read only while building, so changes to them reach a popup
 * only after dismiss has cleared the cached one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velvavex.smarters.R;

/**
 * Shows a menu in a popup anchored to a view, using a cascading popup on wide enough screens
 * and a standard popup otherwise.
 */
public class PopupMenuHelper {
    public final Context context;
    public final MenuModel menuBuilder;
    public View anchorView;
    public int gravity = Gravity.START;
    public final boolean overlapAnchor;
    public final int defStyleAttr;
    public final int defStyleRes;
    public final PopupTouchListener touchListener = new PopupTouchListener(this);

    public PopupWindow.OnDismissListener dismissListener;

    public MenuPopupBase popup;

    public Drawable2 listAdapter;
    public boolean modal;

    public PopupMenuHelper(int defStyleAttr, int defStyleRes,
            MenuModel menu, Context context, View anchor,
            boolean overlapAnchor) {
        this.context = context;
        this.menuBuilder = menu;
        this.anchorView = anchor;
        this.overlapAnchor = overlapAnchor;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public final MenuPopupBase getPopup() {
        if (popup == null) {
            Display display = ((WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final Point point = new Point();
            display.getRealSize(point);

            // Taking the smaller side keeps the choice the same in portrait and landscape.
            int smallest = Math.min(point.x, point.y);
            int smallestWidthLimit = context.getResources().getDimensionPixelSize(
                    R.dimen.abc_cascading_menus_min_smallest_width);
            MenuPopupBase newPopup;
            if (smallest >= smallestWidthLimit) {
                newPopup = new CascadingPopup(context, anchorView, defStyleAttr, defStyleRes, overlapAnchor);
            } else {
                newPopup = new StandardPopup(defStyleAttr, defStyleRes, menuBuilder, context, anchorView, overlapAnchor);
            }

            newPopup.setMenu(menuBuilder);
            newPopup.setTouchInterceptor(touchListener);
            newPopup.setAnchorView(anchorView);
            newPopup.setAdapter(listAdapter);
            newPopup.setModal(modal);
            newPopup.setGravity(gravity);
            popup = newPopup;
        }
        return popup;
    }

    public final boolean isShowing() {
        ShowablePopup popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        MenuPopupBase current = popup;
        // The cache is cleared first, so the next getPopup builds a new popup from the current
        // fields; dismissListener runs even when nothing was showing.
        popup = null;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean overlap) {

        MenuPopupBase popup = getPopup();
        // Overlap is applied on every show, with or without offsets.
        popup.setOverlapAnchor(overlap);
        if (useOffsets) {
            // When gravity resolves to right, as start does in a right-to-left layout, the anchor
            // width is subtracted from x.
            int hgrav =
                    Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection())
                            & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (hgrav == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);

            final float scale = context.getResources().getDisplayMetrics().density;
            // The epicenter is a 48dp square centered on the offset point; at density 2.0,
            // halfSize is 48 pixels and the bounds span x - 48 to x + 48.
            final int halfSize = (int) (scale * 48.0f / 2.0f);
            Rect epicenter = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
            popup.epicenterBounds = epicenter;
        }
        popup.show();
    }
}

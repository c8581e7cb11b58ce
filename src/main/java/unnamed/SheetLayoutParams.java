/*
 * Margin layout params with an extra CoordinatorLayout Behavior slot. The four constructors only
 * forward to the matching MarginLayoutParams constructor, so behavior starts null whichever one is
 * used.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SheetLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Public and mutable, so it is set after construction, and none of the constructors copies it
     * from the source params.
     */
    public androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior behavior;

    public SheetLayoutParams(int width, int height) {
        super(width, height);
    }

    public SheetLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SheetLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public SheetLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}

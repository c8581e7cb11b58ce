/*
 * Reads the platform scroll friction once, during class initialization, and keeps it in a
 * constant.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewScrollConfig {
    public static final float scrollFriction;

    static {
        float friction = ViewConfiguration.getScrollFriction();
        scrollFriction = friction;
    }
}

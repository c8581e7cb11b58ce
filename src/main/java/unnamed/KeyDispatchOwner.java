/*
 * Contract for handing an Android KeyEvent to superDispatchKeyEvent and getting back a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyDispatchOwner {
    boolean superDispatchKeyEvent(KeyEvent event);
}

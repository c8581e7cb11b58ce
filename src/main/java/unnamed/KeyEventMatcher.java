/*
 * Classifies Android key events as confirm-key presses or releases; the public aliases reuse the
 * same two tests.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * The confirm keys of a remote or keyboard (centre, Enter, numpad Enter): released, or pressed.
 */
public final class KeyEventMatcher {
    private KeyEventMatcher() {
    }

    private static boolean isConfirmKey(KeyEvent event) {
        int code = event.getKeyCode();
        // Only the D-pad centre and the two Enter codes count as confirm keys.
        return code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER
                || code == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    /** A confirm key released: the action runs. */
    public static boolean matches(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_UP && isConfirmKey(event);
    }

    /** A confirm key pressed: consumed so that the action runs once, on release. */
    public static boolean matchesSecondary(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && isConfirmKey(event);
    }

    /**
     * Same test as matches.
     */
    public static boolean matchesSelect(KeyEvent event) {
        return matches(event);
    }

    /**
     * Same test as matchesSecondary: a confirm key going down, not the Back key.
     */
    public static boolean matchesCancel(KeyEvent event) {
        return matchesSecondary(event);
    }
}

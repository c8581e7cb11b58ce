package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * Single callback: it receives the view and a Bi0 insets object and must return a Bi0.
     */
    Bi0 onApplyWindowInsets(View view, Bi0 windowInsetsCompat);
}

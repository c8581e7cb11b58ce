package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * Single callback: it receives the view and a Bi0 insets object and must return a Bi0.
     */
    androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat);
}

package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * Single callback: it receives the view and its insets and returns the insets to apply.
     */
    androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat);
}

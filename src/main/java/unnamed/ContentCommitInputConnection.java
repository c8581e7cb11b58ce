/*
 * Wraps an InputConnection so committed rich content reaches an OnCommitContentListener first,
 * passing to the wrapped connection only when the listener declines it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitInputConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener imeCallback;

    public ContentCommitInputConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener listener) {
        // The false flag makes the wrapper non-mutable, so its target stays fixed after
        // construction.
        super(inputConnection, false);
        this.imeCallback = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat content = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? InputContentInfoCompat.wrap(inputContentInfo) : null;
        // The || short-circuits: when the listener returns true the wrapped connection never sees
        // the content; below API 25 or on null input the listener gets null.
        return this.imeCallback.onCommitContent(content, flags, bundle) || super.commitContent(inputContentInfo, flags, bundle);
    }
}

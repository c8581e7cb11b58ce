/*
 * Single-method source of an Android Bundle through getBundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}

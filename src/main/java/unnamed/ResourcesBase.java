/*
 * Abstract Resources base whose protected constructor passes null to the single-argument
 * superclass constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ResourcesBase extends Resources {
    protected ResourcesBase() {
        super(null);
    }
}

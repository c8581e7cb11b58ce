/*
 * Single-method contract mapping a long value and a Density to a float.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface DensityConverter {
    float toPixels(long value, Density density);
}

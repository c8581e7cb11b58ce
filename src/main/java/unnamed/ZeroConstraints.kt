/*
 * Shared constraints that fix width and height at exactly zero pixels.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

val ZeroConstraints = Constraints(0, 0, 0, 0)

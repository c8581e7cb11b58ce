package unnamed

import androidx.compose.ui.Alignment

/**
 * Holds the alignment that AlignedPlaceable reads at each placement.
 */
class AlignedNode(var alignment: Alignment)

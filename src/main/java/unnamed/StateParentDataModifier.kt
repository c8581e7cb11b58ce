/*
 * Gives a parent layout this modifier itself as parent data, discarding the incoming value, so the
 * parent can read its expandedState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

class StateParentDataModifier(initialValue: Boolean) : ParentDataModifier {

    val expandedState: MutableState<Boolean> = mutableStateOf(initialValue)
    override fun Density.modifyParentData(parentData: Any?): Any? = this@StateParentDataModifier

}

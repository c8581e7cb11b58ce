package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewChildrenCoroutine(
    private val view: View
) {

    // Yields the view itself, then every view below it when it is a ViewGroup.
    suspend operator fun SequenceScope<View>.invoke() {
        yield(view)
        if (view is ViewGroup) {
            // yieldAll pulls from the iterator only as the sequence is read.
            yieldAll(view.descendants)
        }
    }

}

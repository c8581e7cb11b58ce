/*
 * Holds view models in insertion order; clear() runs each one's clear hook, then empties the map,
 * which keeps its entries if a hook throws.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class ViewModelStore {
    public final LinkedHashMap map = new LinkedHashMap<>();

    public final void clear() {
        LinkedHashMap linkedHashMap = this.map;
        for (ViewModel viewModel : (Collection<ViewModel>) linkedHashMap.values()) {
            viewModel.clear$lifecycle_viewmodel_release();
        }
        linkedHashMap.clear();
    }
}

/*
 * ViewModel that keeps a map of named ViewModelStores; clearing it clears every store, and its
 * string form lists the names.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavControllerViewModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.NewInstanceFactory();
    /**
     * Insertion order sets the order of names in toString. Keys must be Strings and values
     * ViewModelStores, or the casts below throw.
     */
    public final LinkedHashMap viewModelStores = new LinkedHashMap();

    @Override
    public final void onCleared() {
        Iterator iterator = this.viewModelStores.values().iterator();
        while (iterator.hasNext()) {
            ((ViewModelStore) iterator.next()).clear();
        }
        // Emptying the map after the loop drops the references to the stores just cleared.
        this.viewModelStores.clear();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavControllerViewModel{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("} ViewModelStores (");
        // Example output: NavControllerViewModel{1b6d3586} ViewModelStores (a, b). No comma
        // follows the last name, and an empty map gives empty parentheses.
        Iterator iterator = this.viewModelStores.keySet().iterator();
        while (iterator.hasNext()) {
            sb.append((String) iterator.next());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }
}

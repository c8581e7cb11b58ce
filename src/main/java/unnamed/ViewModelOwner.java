/*
 * Exposes a default CreationExtras and a default ViewModelProvider.Factory.
 */
package unnamed;

public interface ViewModelOwner {
   androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras();

   androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}

package unnamed;

/**
 * Supplies the default extras and factory used when a view model is created for this owner.
 */
public interface ViewModelOwner {
   ViewModelExtras getDefaultViewModelCreationExtras();

   ViewModelFactory getDefaultViewModelProviderFactory();
}

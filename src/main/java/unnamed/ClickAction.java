/*
 * No-argument Kotlin callback that runs one of four settings view model actions, chosen by an
 * integer fixed at construction, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.velvavex.smarters.ui.settings.SettingsViewModel;

public final class ClickAction implements Function0 {
   public final int variant;
   public final SettingsViewModel viewModel;

   public ClickAction(SettingsViewModel settingsViewModel, int i) {
    this.variant = i;
    this.viewModel = settingsViewModel;
}

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            this.viewModel.refreshAllContent();
            return Unit.INSTANCE;
         case 1:
            this.viewModel.checkForUpdate();
            return Unit.INSTANCE;
         case 2:
            this.viewModel.installUpdate();
            return Unit.INSTANCE;
         // Any variant other than 0, 1 or 2, such as 3 or -1, dismisses the update dialog.
         default:
            this.viewModel.dismissUpdateDialog();
            return Unit.INSTANCE;
      }
   }
}

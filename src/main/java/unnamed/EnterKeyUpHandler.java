package unnamed;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

/**
 * Runs the action when Enter, DirectionCenter or NumPadEnter is released.
 */
public final class EnterKeyUpHandler implements UnaryFunction {
   public final ComposeNodeFactory action;

   public EnterKeyUpHandler(ComposeNodeFactory composeNodeFactory) {
      this.action = composeNodeFactory;
   }

   @Override
   public final Object invoke(Object object) {
      KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent)object).unbox_impl();
      boolean handled = false;
      // Only key up counts, so key-down events return false and are passed on. Holding the key
      // does not repeat the action.
      if (KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(event), KeyEventType.Companion.getKeyUp_CS__XNY()) && (Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), Key.Companion.getEnter_EK5gGoQ()) || Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), Key.Companion.getDirectionCenter_EK5gGoQ()) || Key.equals_impl0(KeyEvent_androidKt.getKey_ZmokQxo(event), Key.Companion.getNumPadEnter_EK5gGoQ()))) {
         this.action.invoke();
         handled = true;
      }

      return handled;
   }
}

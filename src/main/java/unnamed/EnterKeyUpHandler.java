/*
 * Key-event callback that runs the stored action and returns true when KeyEventMatcher.matches
 * accepts the underlying Android event; otherwise it returns false and runs nothing.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnterKeyUpHandler implements Function1 {
   public final Function0 action;

   public EnterKeyUpHandler(Function0 composeNodeFactory) {
      this.action = composeNodeFactory;
   }

   @Override
   public final Object invoke(Object object) {
      // A ClassCastException is thrown if the argument is not a Compose KeyEvent, since nothing
      // checks the type first.
      KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
      boolean handled = false;
      if (KeyEventMatcher.matches(event)) {
         this.action.invoke();
         handled = true;
      }

      return handled;
   }
}

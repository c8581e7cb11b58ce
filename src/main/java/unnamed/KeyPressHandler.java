/*
 * Key-event callback whose behaviour depends on the kind fixed at construction. Every branch casts
 * the argument to a Compose KeyEvent, takes its Android event, and runs the stored action once
 * when KeyEventMatcher.matches accepts it. Kinds 0, 1, 2, 4, 5, 9, 10, 13 and 14 also return true,
 * without running the action, when matches fails but KeyEventMatcher.matchesSecondary accepts the
 * event. Every other kind, including any value outside 0 to 28, returns false whenever matches
 * fails. The action runs before the result is returned, so an exception from it propagates out of
 * invoke.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyPressHandler implements Function1 {
   /**
    * Selects one switch branch. It is never reassigned, so a handler's behaviour stays the same
    * for its whole life.
    */
   public final int kind;
   /**
    * Invoked synchronously on the thread calling invoke, at most once per call, and only when
    * matches accepts the event.
    */
   public final Function0 action;

   /**
    * The kind is not validated: any int is accepted, and values without a case fall to the default
    * branch.
    */
   public KeyPressHandler(int i, Function0 composeNodeFactory) {
      this.kind = i;
      this.action = composeNodeFactory;
   }

   @Override
   public final Object invoke(Object object) {
      // Starts false, so a matches-only branch that rejects the event returns false without
      // further work.
      boolean onClick = false;
      KeyEvent event;

      switch(this.kind) {
         // Worked example for kind 0: an event accepted by matches runs the action and returns
         // true. One rejected by matches but accepted by matchesSecondary returns true with no
         // action. One rejected by both returns false.
         case 0:
            // A ClassCastException is thrown if the argument is not a Compose KeyEvent, since no
            // branch checks the type first.
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               // matchesSecondary is consulted only after matches fails, so an event accepted by
               // both still runs the action exactly once.
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            // The primitive is boxed to a Boolean, because Function1 returns an Object.
            return onClick;
         case 1:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         case 2:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         // Kind 3 is the first matches-only branch: a rejected event leaves onClick false and runs
         // nothing.
         case 3:
            // Here the native event is used once, so it is passed straight to matches without the
            // event variable.
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         // Kinds 4 and 5 repeat the two-matcher logic of kinds 0 to 2.
         case 4:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         case 5:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         // Kinds 6, 7 and 8 accept only what matches accepts; matchesSecondary is never called for
         // them.
         case 6:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 7:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 8:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         // Kinds 9 and 10 are again two-matcher branches, as are 13 and 14 below.
         case 9:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         case 10:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         // Kinds 11 and 12 return false for any event matches rejects, even one matchesSecondary
         // would accept.
         case 11:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 12:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 13:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         case 14:
            event = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
            if (KeyEventMatcher.matches(event)) {
               this.action.invoke();
               onClick = true;
            } else {
               onClick = KeyEventMatcher.matchesSecondary(event);
            }

            return onClick;
         // From kind 15 through 28, every branch has the matches-only form.
         case 15:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 16:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 17:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 18:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 19:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 20:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 21:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 22:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 23:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 24:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 25:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 26:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 27:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
         case 28:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;

         // Any kind without a case, negative values included, gets the matches-only behaviour
         // here.
         default:
            if (KeyEventMatcher.matches(((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent())) {
               this.action.invoke();
               onClick = true;
            }

            return onClick;
      }
   }
}

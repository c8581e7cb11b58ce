/*
 * A one-argument function with two modes set by the constructor: the no-argument form returns a
 * fixed 250 for any input, while the form given a value writes cursor semantics carrying that
 * value onto the receiver.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class CursorDurationLambda extends LambdaBase implements OneArgFunction {
   public final long capturedValue;
   public final int caseId;

   public CursorDurationLambda() {
      super(1);
      this.caseId = 1;
      this.capturedValue = 250L;
   }

   public CursorDurationLambda(long value) {
      super(1);
      this.caseId = 0;
      this.capturedValue = value;
   }

   @Override
   public final Object invoke(Object value) {
      // caseId 1 ignores the argument and returns capturedValue boxed as a Long.
      if (this.caseId != 0) {
         return this.capturedValue;
      } else {
         SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)value;
         receiver.set(SemanticsKeys.CURSOR_SEMANTICS_KEY, new CursorSemanticsValue(CursorType.Cursor, this.capturedValue, 2, true));
         return UnitValue.INSTANCE;
      }
   }
}

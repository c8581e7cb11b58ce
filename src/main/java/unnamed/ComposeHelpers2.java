/*
 * Groups small composition helpers: emitting spacers, setting the measure policy and composition
 * locals on a new layout node, building rounded borders, clips and focus modifiers, adding items
 * to a lazy scope, folding values into a hash, and joining strings with numbers. They are static
 * and keep no state of their own; several take a Composer and must be called where the caller's
 * group structure expects them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class ComposeHelpers2 {
   /**
    * Opens and closes a replace group under one key, emitting trace start and end events only
    * while tracing is active; the start and end calls must stay paired or the composer's group
    * stack is left unbalanced.
    */
   public static void traceRememberUpdatedInstance(Composer composer) {
      composer.startReplaceGroup(1257603829);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1257603829, 0, -1, "androidx.compose.foundation.Indication.rememberUpdatedInstance (Indication.kt:75)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   public static void addLabeledContent(LazyItemsScope scope, String label, ComposableLambda content, int flags) {
      String key = label;
      // Bit 1 of flags drops the label as key, so with flags 1 the item is added without a key
      // descriptor even when label is set.
      if ((flags & 1) != 0) {
         key = null;
      }

      // Dereferences scope so a null scope fails here, before any descriptor is built.
      scope.getClass();
      ContentDescriptor keyDescriptor;
      if (key != null) {
         keyDescriptor = new ContentDescriptor(key, 1);
      } else {
         keyDescriptor = null;
      }

      ContentDescriptor typeDescriptor = new ContentDescriptor((String)null, 2);
      // Wraps the content as a tracked composable lambda; the interval built from key, type and
      // content is then added as one item.
      ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(-1010194746, true, new LambdaWrapper(content, 1));
      ComposableWrapper2 interval = new ComposableWrapper2(keyDescriptor, typeDescriptor, itemContent);
      scope.innerIntervals.addInterval(1, interval);
   }

   public static void addComposable(LazyItemsScope scope, int count, ComposableLambda lambda) {
      scope.addItems(count, (Object)null, LambdaSingleton.DEFAULT, lambda);
   }

   /**
    * hashFloat, hashInt, hashColor and hashDp each add the value's hash to the running hash and
    * multiply, so chained calls fold fields in order; hashFloat(0f, 5, 31) gives (0 + 5) * 31 =
    * 155, and overflow wraps as int arithmetic does.
    */
   public static int hashFloat(float value, int hash, int multiplier) {
      return (Float.floatToIntBits(value) + hash) * multiplier;
   }

   public static int hashInt(int value, int hash, int multiplier) {
      return (ComposeUtils.hashOf(value) + hash) * multiplier;
   }

   public static int hashColor(long color, int hash, int multiplier) {
      return (Color.hashCode_impl(color) + hash) * multiplier;
   }

   /**
    * Emits a spacer sized by size in Dp, then returns sp as a packed TextUnit, so a caller places
    * a gap and gets a text size in one call.
    */
   public static long spacerThenSp(float size, Modifier.Companion companion, Composer composer, int changed, int sp) {
      Modifier modifier = androidx.compose.foundation.layout.c.o(companion, Dp.constructor_impl(size));
      SpacerHelpers.spacer(modifier, composer, changed);
      return TextUnitKt.getSp(sp);
   }

   public static ObservableStateMap newSnapshotStateMap() {
      return new ObservableStateMap();
   }

   /**
    * Applies the measure policy through composer, then the resolved composition locals through
    * localsComposer, and returns the composite-key-hash setter for the caller to apply next;
    * setRowNodeParams and setNodeParams do the same for other policy types.
    */
   public static TwoArgFunction setColumnNodeParams(ComposeUiNode.Companion companion, Composer composer, ColumnLayoutPolicy policy, Composer localsComposer, CompositionLocalMap locals) {
      Updater.set_impl_2(composer, policy, companion.getSetMeasurePolicy());
      Updater.set_impl_2(localsComposer, locals, companion.getSetResolvedCompositionLocals());
      return companion.getSetCompositeKeyHash();
   }

   public static TwoArgFunction setRowNodeParams(ComposeUiNode.Companion companion, Composer composer, RowMeasurePolicy2 policy, Composer localsComposer, CompositionLocalMap locals) {
      Updater.set_impl_2(composer, policy, companion.getSetMeasurePolicy());
      Updater.set_impl_2(localsComposer, locals, companion.getSetResolvedCompositionLocals());
      return companion.getSetCompositeKeyHash();
   }

   public static TwoArgFunction setNodeParams(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy policy, Composer localsComposer, CompositionLocalMap locals) {
      Updater.set_impl_2(composer, policy, companion.getSetMeasurePolicy());
      Updater.set_impl_2(localsComposer, locals, companion.getSetResolvedCompositionLocals());
      return companion.getSetCompositeKeyHash();
   }

   /**
    * Both border helpers build a rounded shape from cornerRadius in Dp and differ only in painting
    * with a solid color or a brush.
    */
   public static Modifier borderColor(float cornerRadius, Modifier modifier, float width, long color) {
      return BorderModifiers.borderWithColor(modifier, width, color, ShapeHolder.roundedShape(Dp.constructor_impl(cornerRadius)));
   }

   public static Modifier borderBrush(float cornerRadius, Modifier modifier, float width, Brush brush) {
      return BorderModifiers.borderWithBrush(modifier, width, brush, ShapeHolder.roundedShape(Dp.constructor_impl(cornerRadius)));
   }

   public static Modifier focusableModifier(Composer composer, Modifier modifier, OneArgFunction onFocusChanged, boolean enabled, int flags) {
      // Closes a replace group the caller must already have opened; calling this without an open
      // group unbalances the composer.
      composer.endReplaceGroup();
      Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged);
      return androidx.compose.foundation.f.b(focusModifier, enabled, flags);
   }

   public static Modifier clipRounded(Modifier modifier, float cornerRadius) {
      return ClipKt.clip(modifier, ShapeHolder.roundedShape(Dp.constructor_impl(cornerRadius)));
   }

   /**
    * Creates a fresh FocusRequester and stores it in the current remembered slot without reading
    * the old value first.
    */
   public static FocusRequester rememberFocusRequester(Composer composer) {
      FocusRequester requester = new FocusRequester();
      composer.updateRememberedValue(requester);
      return requester;
   }

   /**
    * Arguments come in a different order from the output: concatIntsAndStrings(3, 4, "a=", ",")
    * yields "a=3,4".
    */
   public static String concatIntsAndStrings(int first, int second, String prefix, String separator) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(separator);
      builder.append(second);
      return builder.toString();
   }

   public static String concatStringIntString(String prefix, int value, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String concatMixedParts(String prefix, int first, String separator, int second, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(separator);
      builder.append(second);
      builder.append(suffix);
      return builder.toString();
   }

   public static String concatLong(String prefix, long value) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      return builder.toString();
   }

   public static String concatStrings(String prefix, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Unlike the concat helpers, returns the builder itself so the caller can keep appending.
    */
   public static StringBuilder startBuilder(String prefix, int value, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      return builder;
   }

   public static void addSpacerDp(float size, Modifier.Companion companion, Composer composer, int changed) {
      Modifier modifier = androidx.compose.foundation.layout.c.g(companion, Dp.constructor_impl(size));
      SpacerHelpers.spacer(modifier, composer, changed);
   }

   /**
    * Treats zero as missing: the NullPointerException is passed with Equality's class name to
    * Equality.stripStackTrace before being thrown.
    */
   public static void throwIfZero(int value) {
      if (value == 0) {
         NullPointerException exception = new NullPointerException();
         Equality.stripStackTrace(exception, Equality.class.getName());
         throw exception;
      }
   }

   public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   public static int hashDp(float value, int hash, int multiplier) {
      return (Dp.hashCode_impl(value) + hash) * multiplier;
   }
}

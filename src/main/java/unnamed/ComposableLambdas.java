/*
 * Holds four composable lambda instances built once at class initialization, each wrapping a body
 * from LambdaContent with tracking turned off, so every caller shares the same objects rather than
 * creating new ones.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(549824511, false, LambdaContent.BODY_ONE);
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(679689089, false, LambdaContent.BODY_TWO);
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-407449432, false, LambdaContent.BODY_THREE);
   public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(-161641558, false, LambdaContent.BODY_FOUR);
}

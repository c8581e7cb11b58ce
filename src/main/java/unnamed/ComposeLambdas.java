/*
 * Builds two composable lambdas once, when the class loads, from LambdaContent and
 * SecondaryLambdaContent. In each composableLambdaInstance call the first argument is the key and
 * false marks the lambda as untracked.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(-289038153, false, LambdaContent.primaryContent);
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(262205685, false, SecondaryLambdaContent.INSTANCE);
    }
}

/*
 * Supplies composable bodies that draw nothing. The five fields share one empty lambda, and
 * SecondaryLambdaContent is an object whose invoke is empty too.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Bodies of the composable lambdas that ComposableLambdas / ComposeLambdas wrap. Nothing in the app
 * reads those lambdas and the repo keeps no trace of what they drew, so each body composes nothing.
 */
object LambdaContent {
    /**
     * One shared instance, so every field holds the same reference.
     */
    private val empty: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField val BODY_ONE: (Composer, Int) -> Unit = empty
    @JvmField val BODY_TWO: (Composer, Int) -> Unit = empty
    @JvmField val BODY_THREE: (Composer, Int) -> Unit = empty
    @JvmField val BODY_FOUR: (Composer, Int) -> Unit = empty
    @JvmField val primaryContent: (Composer, Int) -> Unit = empty
}

/** Body of ComposeLambdas.secondaryLambda (see LambdaContent). */
object SecondaryLambdaContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}

/*
 * A LazyListScope builder that adds one lazy item per element of the stored list, so an empty list
 * adds none. The type chosen at construction selects one of three sets of key factory,
 * content-type lambda and item content. Every variant passes the same list, label, focus
 * requester, state and content callback into CategoryItemContent, differing only in the variant
 * number.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class FocusedItemsLambda implements Function1 {

    public final int type;
    public final List items;
    public final String label;
    public final FocusRequester requester;
    public final State state;

    public final Function1 content;

    public FocusedItemsLambda(List items, String label, FocusRequester requester, State state, Function1 content, int i) {
        type = i;
        this.items = items;
        this.label = label;
        this.requester = requester;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        LazyListScope lazyListScope = (LazyListScope) obj;

        switch (i) {
            case 0:
                // The arguments follow LazyListScope.items(count, key, contentType, itemContent):
                // ContentTypeFactory supplies each index's key and ContentTypeLambda its content
                // type, and keys must be distinct within the list.
                lazyListScope.items(
                        items.size(),
                        new ContentTypeFactory(new ItemKeyFactory(3), items, 2),
                        new ContentTypeLambda(items, 4),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true,

                        new CategoryItemContent(items, label, requester, state, (Function1)content, 0)

                        )
                );

                return Unit.INSTANCE;
            case 1:
                lazyListScope.items(
                        items.size(),
                        new ContentTypeFactory(new ItemKeyFactory(6), items, 4),
                        new ContentTypeLambda(items, 18),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true,

                            new CategoryItemContent(items, label, requester, state, (Function1)content, 1)

                        )
                );

                return Unit.INSTANCE;

            // Any type other than 0 or 1 falls here, for example 2 or 7.
            default:

                lazyListScope.items(
                        items.size(),
                        new ContentTypeFactory(new ItemKeyFactory(8), items, 6),
                        new ContentTypeLambda(items, 22),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true,

                                new CategoryItemContent(items, label, requester, state, (Function1)content, 2)

                        )
                );

                return Unit.INSTANCE;
        }
    }
}

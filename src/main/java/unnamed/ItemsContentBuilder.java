/*
 * Builds the content lambda for a LazyColumn. Given a LazyListScope, it registers one lazy item
 * per element of the items list, with key and content-type lambdas derived from that list. Each
 * item body is an ItemContent composable that gets the coroutine scope, repository, selected-movie
 * list, index, trailer list and the selected-index, bottom-sheet and trailer-dialog states.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.List;

public final class ItemsContentBuilder implements Function1 {
    public final List items;
    public final CoroutineScope scope;
    public final ContentRepository repository;
    public final SnapshotStateList selectedMovies;
    public final int index;
    public final List trailerList;
    public final MutableIntState selectedIndex;
    public final MutableState showBottomSheet;
    public final MutableState showTrailerDialog;

    public ItemsContentBuilder(ArrayList arrayList, CoroutineScope coroutineScope, ContentRepository contentRepository, SnapshotStateList snapshotStateList, int i, List list, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2) {
        this.items = arrayList;
        this.scope = coroutineScope;
        this.repository = contentRepository;
        this.selectedMovies = snapshotStateList;
        this.index = i;
        this.trailerList = list;
        this.selectedIndex = mutableIntState;
        this.showBottomSheet = mutableState;
        this.showTrailerDialog = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        SwitchFunction switchFunction = new SwitchFunction(13);
        List itemList = this.items;
        // The item count is read when the lambda runs, so the list must not change size afterwards
        // without this content being rebuilt.
        int size = itemList.size();
        // The cast needs an ArrayList at runtime; the constructor already takes an ArrayList, so
        // this holds.
        ArrayList list = (ArrayList) itemList;
        // Keys are computed from the list through SwitchFunction, so each item's key follows its
        // element rather than its position.
        KeyLambda keyLambda = new KeyLambda(1, switchFunction, list);
        ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 8);
        // The item body is wrapped as a tracked composable lambda, and every item shares the same
        // captured scope, repository and state holders.
        lazyColumn.items(size, keyLambda, contentTypeLambda, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContent(list, this.scope, this.repository, this.selectedMovies, this.index, this.trailerList, this.selectedIndex, this.showBottomSheet, this.showTrailerDialog)));
        return Unit.INSTANCE;
    }
}

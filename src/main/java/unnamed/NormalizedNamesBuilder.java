/*
 * A suspend lambda that builds a lookup from stream id to normalized name for a VodViewModel.
 * create makes a new instance with the same view model and list. invoke creates one and runs its
 * body straight away. invokeSuspend fills a HashMap from the list and stores it in the view model.
 */
package unnamed;

import com.velvavex.smarters.data.model.XtreamVodStream;
import com.velvavex.smarters.ui.vod.VodViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NormalizedNamesBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List streams;
    public final VodViewModel viewModel;

    public NormalizedNamesBuilder(Continuation continuation, VodViewModel vodViewModel, List list) {
        super(2, continuation);
        this.streams = list;
        this.viewModel = vodViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NormalizedNamesBuilder(continuation, this.viewModel, this.streams);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NormalizedNamesBuilder builder = (NormalizedNamesBuilder) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke ignores its return value and always returns Unit.
        builder.invokeSuspend(unit);
        return unit;
    }

    // Maps each stream id to its normalized name and stores the result in the view model.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception if the value passed in is a failed Result.
        ResultKt.throwOnFailure(obj);
        List<XtreamVodStream> list = this.streams;
        HashMap map = new HashMap(list.size());
        for (XtreamVodStream xtreamVodStream : list) {
            // If two streams share an id, the later one's name replaces the earlier one.
            map.put(Integer.valueOf(xtreamVodStream.getStream_id()), TextNormalizer.normalize(xtreamVodStream.getName()));
        }
        // The cache is replaced, not merged, so an empty list leaves an empty cache.
        this.viewModel.normalizedNamesCache = map;
        return Unit.INSTANCE;
    }
}

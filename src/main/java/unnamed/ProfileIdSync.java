/*
 * Suspend lambda that publishes the current profile's id from a Compose State into a
 * MutableStateFlow of Long. It never suspends, so a single run completes the whole task.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.velvavex.smarters.data.local.ProfileEntity;

public final class ProfileIdSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableStateFlow repository;
    public final State profile;

    public ProfileIdSync(MutableStateFlow mutableValueFlow, State state, Continuation continuation) {
        super(2, continuation);
        this.repository = mutableValueFlow;
        this.profile = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance sharing the same flow and state, since a coroutine
        // body object runs only once.
        return new ProfileIdSync(this.repository, this.profile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not used by the body; invoke builds a new instance and runs it
        // straight away.
        ProfileIdSync sync = (ProfileIdSync) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine is resumed with an error result.
        ResultKt.throwOnFailure(obj);
        ProfileEntity profileEntity = (ProfileEntity) this.profile.getValue();
        // -1 marks that no profile is selected.
        Long profileId = Long.valueOf(profileEntity != null ? profileEntity.getId() : -1L);
        // A MutableStateFlow does not notify collectors when the new value equals the current one,
        // so an unchanged id causes no emission.
        this.repository.setValue(profileId);
        return Unit.INSTANCE;
    }
}

/*
 * One-argument Kotlin function object that, when invoked with an ActionInput, raises two shared
 * boolean flags and then hands the input, the captured enabled value and the callback handle to a
 * FlagTarget. It returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FlagSettingAction extends Lambda implements Function1 {
    public final Ref.BooleanRef firstFlag;
    public final Ref.BooleanRef secondFlag;
    public final FlagTarget handler;
    public final boolean enabled;
    public final CallbackHandle callback;

    public FlagSettingAction(Ref.BooleanRef flagHolder, Ref.BooleanRef flagHolder2, FlagTarget flagTarget, boolean z, CallbackHandle callbackHandle) {
        super(1);
        this.firstFlag = flagHolder;
        this.secondFlag = flagHolder2;
        this.handler = flagTarget;
        this.enabled = z;
        this.callback = callbackHandle;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionInput input = (ActionInput) obj;
        // Both flags are set before apply runs, so the Ref holders read true even if apply throws
        // or reads them.
        this.firstFlag.element = true;
        this.secondFlag.element = true;
        boolean enabled = this.enabled;
        CallbackHandle callback = this.callback;
        this.handler.apply(input, enabled, callback);
        return Unit.INSTANCE;
    }
}

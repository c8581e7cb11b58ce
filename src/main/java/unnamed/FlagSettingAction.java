package unnamed;

/**
 * Marks two flags, then hands the input to the handler together with the captured enabled value
 * and callback.
 */
public final class FlagSettingAction extends LambdaBase implements SingleArgFunction {
    public final FlagHolder firstFlag;
    public final FlagHolder secondFlag;
    public final FlagTarget handler;
    public final boolean enabled;
    public final CallbackHandle callback;

    public FlagSettingAction(FlagHolder flagHolder, FlagHolder flagHolder2, FlagTarget flagTarget, boolean z, CallbackHandle callbackHandle) {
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
        // Both flags are set before the handler runs, so they read as set even if apply throws.
        this.firstFlag.isSet = true;
        this.secondFlag.isSet = true;
        boolean enabled = this.enabled;
        CallbackHandle callback = this.callback;
        this.handler.apply(input, enabled, callback);
        return UnitValue.INSTANCE;
    }
}

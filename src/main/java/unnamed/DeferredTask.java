package unnamed;

/**
 * one class for two callbacks; kind 0 navigates back, any other kind passes this task to the
 * Function1 target
 */
public final class DeferredTask extends SwitchableCallback {
    public final int kind;
    public final Object target;

    public DeferredTask(BackNavigator navigator) {
        // the navigator variant always starts with the flag false
        super(false);
        this.kind = 0;
        this.target = navigator;
    }

    @Override
    public final void handle() {
        switch (this.kind) {
            case 0:
                ((BackNavigator) this.target).navigateBack();
                return;
            default:
                ((Function1) this.target).invoke(this);
                return;
        }
    }

    public DeferredTask(boolean enabled, Function1 callback) {
        super(enabled);
        this.kind = 1;
        this.target = callback;
    }
}

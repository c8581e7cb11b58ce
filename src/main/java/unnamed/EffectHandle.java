/*
 * Cleans up an EffectOwner when its disposable effect leaves composition: dispose detaches the
 * owner first and then releases its delegate.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class EffectHandle implements DisposableEffectResult {
    public final int kind;
    public final EffectOwner owner;

    public EffectHandle(EffectOwner effectOwner, int kind) {
        this.kind = kind;
        this.owner = effectOwner;
    }

    @Override
    public final void dispose() {
        // Both branches run the same two steps in the same order, so the kind value does not
        // change the outcome.
        switch (this.kind) {
            case 0:
                EffectOwner target = this.owner;
                target.detach();
                target.delegate.release();
                break;
            default:
                EffectOwner other = this.owner;
                other.detach();
                other.delegate.release();
                break;
        }
    }
}

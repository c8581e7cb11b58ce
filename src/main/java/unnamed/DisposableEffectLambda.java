/*
 * A one-argument function whose behaviour is picked by variant. Variant 0 runs as a
 * disposable-effect body: it counts uses on the Gi0 held in $insets, sets up the view on the first
 * use, and returns an Im built from that Gi0 and the view. Any other variant reads the float held
 * in the Ze0, resets it to zero, and passes it to the tv callback.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;

import java.util.WeakHashMap;

public final class DisposableEffectLambda extends IC implements tv {
    public final int variant;
    public final Object $insets;
    public final Object $view;

    public DisposableEffectLambda(Object obj, Object obj2, int i) {
        super(1);
        this.variant = i;
        this.$insets = obj;
        this.$view = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.$view;
        Object obj3 = this.$insets;
        switch (this.variant) {
            case 0:
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                Gi0 gi = (Gi0) obj3;
                int i = gi.t;
                View view = (View) obj2;
                // The first accessor installs the insets listener on the view.
                if (i == 0) {
                    WeakHashMap weakHashMap = ug0.a;
                    Sz sz = gi.u;
                    jg0.u(view, sz);
                    if (view.isAttachedToWindow()) {
                        view.requestApplyInsets();
                    }
                    view.addOnAttachStateChangeListener(sz);
                    ug0.k(view, sz);
                }
                // The counter goes up on every call, including the first, so only the call that
                // finds zero does the setup. Later calls just build a new Im over the same gi and
                // view.
                gi.t++;
                return new Im(gi, view, 10);
            default:
                ((Number) obj).longValue();
                Ze0 ze = (Ze0) obj3;
                // Reading and then resetting means each stored amount is forwarded once. A second
                // call with nothing new in between forwards 0.0.
                float f = ze.e;
                ze.e = 0.0f;
                ((tv) obj2).invoke(Float.valueOf(f));
                return Ne0.a;
        }
    }
}

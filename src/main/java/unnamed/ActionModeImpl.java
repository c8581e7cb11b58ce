/*
 * Implements an action mode that reports to an owner of type di0 and sends its title, subtitle,
 * title-optional flag and custom view to the owner's ActionBarContextView in owner.i. The
 * constructor builds an MJ menu, sets its l field to 1 and its e field to this mode. Menu and
 * refresh calls (f, j, n) go to the T1 callback while it is set. b() finishes the mode: it either
 * calls the callback's c or leaves mode and callback in owner.m and owner.n, then clears the
 * callback. Once the callback is cleared, f returns false and n returns early.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends U1 implements KJ {
    public final Context context;
    public T1 callback;
    public final MJ menu;
    public WeakReference customViewRef;
    public final di0 owner;

    public ActionModeImpl(di0 owner, Context context, fj0 callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        MJ defaultMenu = new MJ(context);
        defaultMenu.l = 1;
        this.menu = defaultMenu;
        defaultMenu.e = this;
    }

    @Override
    public final void b() {
        // Only the owner's current mode can finish. The last step below sets owner.l to null, so a
        // second call to b() returns here.
        di0 owner = this.owner;
        if (owner.l != this) {
            return;
        }
        // When owner.s is false, the callback's c runs now. Otherwise this mode and its callback
        // are stored in owner.m and owner.n and c is not called here.
        if (!owner.s) {
            this.callback.c(this);
        } else {
            owner.m = this;
            owner.n = this.callback;
        }
        // Clearing the callback makes any later f return false and any later n return before
        // refreshing.
        this.callback = null;
        owner.c0(false);
        ActionBarContextView actionBarContextView = owner.i;
        // e() on the context view runs only while that view's o field is null.
        if (actionBarContextView.o == null) {
            actionBarContextView.e();
        }
        owner.f.setHideOnContentScrollEnabled(owner.x);
        owner.l = null;
    }

    @Override
    public final View c() {
        // Returns null when no custom view was ever set, and also when the weakly held view has
        // been collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MJ d() {
        return this.menu;
    }

    @Override
    public final boolean f(MJ menu, MenuItem item) {
        T1 callback = this.callback;
        if (callback != null) {
            return callback.b(this, item);
        }
        return false;
    }

    @Override
    public final F80 g() {
        return new F80(this.context);
    }

    @Override
    public final CharSequence h() {
        return this.owner.i.getSubtitle();
    }

    @Override
    public final CharSequence i() {
        return this.owner.i.getTitle();
    }

    @Override
    public final void j() {
        if (this.owner.l != this) {
            return;
        }
        MJ menuBuilder = this.menu;
        menuBuilder.w();
        try {
            // w() runs before the callback's f, and v() runs after it even when f throws, so the
            // two calls stay paired.
            this.callback.f(this, menuBuilder);
        } finally {
            menuBuilder.v();
        }
    }

    @Override
    public final boolean k() {
        return this.owner.i.w;
    }

    @Override
    public final void l(View view) {
        this.owner.i.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void m(int i) {
        // Looks the resource id up in owner.d's resources and passes the string to o, which sets
        // the subtitle.
        o(this.owner.d.getResources().getString(i));
    }

    @Override
    public final void n(MJ menu) {
        if (this.callback == null) {
            return;
        }
        // Refreshes the menu through j(), then calls l() on the context view's h field only when
        // that field is not null.
        j();
        P1 presenter = this.owner.i.h;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public final void o(CharSequence subtitle) {
        this.owner.i.setSubtitle(subtitle);
    }

    @Override
    public final void p(int i) {
        q(this.owner.d.getResources().getString(i));
    }

    @Override
    public final void q(CharSequence title) {
        this.owner.i.setTitle(title);
    }

    @Override
    public final void r(boolean z) {
        // Stores the flag in the inherited field e as well as passing it to the context view.
        this.e = z;
        this.owner.i.setTitleOptional(z);
    }
}

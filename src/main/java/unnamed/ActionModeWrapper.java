package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Action mode backed by an ActionBarContextView. Title, subtitle and custom view are read from and
 * written to that view.
 */
public final class ActionModeWrapper extends ActionModeBase implements ActionModeCallbackHost {
    public ActionBarContextView actionBarView;
    public Context context;
    public ActionModeCallback callback;
    public WeakReference customViewRef;
    public boolean finished;
    public MenuModel menu;

    @Override
    public final void finish() {
        // The finished flag makes a second finish a no-op, so the callback's onFinish runs at most
        // once.
        if (!this.finished) {
            this.finished = true;
            this.callback.onFinish(this);
        }
    }

    @Override
    public final MenuModel getMenu() {
        return this.menu;
    }

    @Override
    public final boolean onMenuItemClicked(MenuModel menuModel, MenuItem menuItem) {
        return this.callback.onItemClicked(this, menuItem);
    }

    @Override
    public final ContextMenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        MenuModel menuModel = this.menu;
        this.callback.onPrepare(this, menuModel);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.w;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // Only a weak reference is kept, so this wrapper does not keep a removed view alive.
        // getCustomView may return null afterwards.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int i) {
        // The resource id is resolved through the stored context, then handled by the CharSequence
        // overload.
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        return reference != null ? (View) reference.get() : null;
    }

    @Override
    public final void onMenuChanged(MenuModel menuModel) {
        // Re-runs the callback's prepare step first. The menu helper on the view may be absent, so
        // it is only refreshed when present.
        invalidate();
        ActionMenuHelper actionMenuHelper = this.actionBarView.h;
        if (actionMenuHelper != null) {
            actionMenuHelper.refresh();
        }
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // The flag is kept here as well as on the view. isTitleOptional reads the view's value,
        // not this field.
        this.titleOptional = z;
        this.actionBarView.setTitleOptional(z);
    }
}

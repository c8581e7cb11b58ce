/*
 * Adapts an ActionBarContextView and an ActionMode.Callback into an ActionMode whose menu events
 * come back through MenuBuilder.Callback. Title, subtitle and title-optional calls pass straight
 * to the view, while menu item clicks, invalidate and finish go to the callback. There is no
 * constructor, so the public fields must be filled in before any method is used; most methods
 * dereference actionBarView or callback without a null check.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    public ActionBarContextView actionBarView;
    public Context context;
    public ActionMode.Callback callback;
    public WeakReference customViewRef;
    /**
     * Set by the first finish(); later calls see it and return, so onDestroyActionMode runs at
     * most once per instance.
     */
    public boolean finished;
    public MenuBuilder menu;

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final SupportMenuInflater getMenuInflater() {
        // Built from the view's context rather than the context field, so inflation uses whatever
        // context the view was created with.
        return new SupportMenuInflater(this.actionBarView.getContext());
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
        MenuBuilder menuModel = this.menu;
        this.callback.onPrepareActionMode(this, menuModel);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // Only a weak reference is kept, and a null view clears it, so getCustomView then returns
        // null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int i) {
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
    public final void onMenuModeChange(MenuBuilder menuModel) {
        // Re-runs onPrepareActionMode before the overflow menu opens; the null check covers the
        // view only, and invalidate still needs callback set.
        invalidate();
        ActionBarContextView actionMenuHelper = this.actionBarView;
        if (actionMenuHelper != null) {
            actionMenuHelper.showOverflowMenu();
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
    public final void setTitleOptionalHint(boolean z) {
        super.setTitleOptionalHint(z);
        this.actionBarView.setTitleOptional(z);
    }
}

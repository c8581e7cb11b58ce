/*
 * Radio button that adds support tinting for its background, button and compound drawables, plus
 * emoji text handling, on top of the platform widget. The constructor checks the context and
 * theme, then builds three tint helpers and loads each one from the XML attributes with the
 * default radio button style, while the emoji helper is created lazily on first use. The platform
 * overrides pass each change (background, button drawable, compound drawables, drawable state) to
 * the helper that owns that tint so it can reapply it. The support tint getters and setters read
 * or write that helper state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvavex.smarters.R;

public final class CompatRadioButton extends RadioButton implements CompoundDrawableTintable {
    /**
     * Every use of this field is null-checked because the superclass constructor can call
     * overridden methods such as setBackgroundDrawable before this constructor assigns it.
     */
    public final BackgroundTintHelper mBackgroundTintHelper;
    /**
     * Every use is null-checked for the same reason: setButtonDrawable can run during superclass
     * construction, while this is still null.
     */
    public final CompoundButtonHelper mCompoundButtonHelper;
    public final CompoundDrawableHelper mCompoundDrawableHelper;
    /**
     * This field has no initializer and is filled lazily by getEmojiTextViewHelper. A helper
     * created by setAllCaps or setFilters during superclass construction is therefore kept, not
     * reset.
     */
    public EmojiHelper mEmojiTextViewHelper;

    public CompatRadioButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // checkedContext is called inside the super call because super must be the first
        // statement. R.attr.radioButtonStyle is also the default style for every
        // loadFromAttributes call below.
        super(checkedContext(context), attributeSet, R.attr.radioButtonStyle);
        // The theme check runs after super because it needs the constructed view and its context.
        ThemeChecks.checkTheme(this, getContext());
        CompoundButtonHelper compoundButtonHelper = new CompoundButtonHelper(this);
        this.mCompoundButtonHelper = compoundButtonHelper;
        compoundButtonHelper.loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.mBackgroundTintHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
        CompoundDrawableHelper compoundDrawableHelper = new CompoundDrawableHelper(this);
        this.mCompoundDrawableHelper = compoundDrawableHelper;
        compoundDrawableHelper.loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
        // This goes through the lazy getter, which may return a helper that was already made
        // during superclass construction.
        getEmojiTextViewHelper().loadFromAttributes(attributeSet, R.attr.radioButtonStyle);
    }

    // Runs the context check before the context reaches the super constructor.
    private static Context checkedContext(Context context) {
        ContextChecks.checkContext(context);
        return context;
    }

    @NonNull
    private EmojiHelper getEmojiTextViewHelper() {
        if (this.mEmojiTextViewHelper == null) {
            this.mEmojiTextViewHelper = new EmojiHelper(this);
        }
        return this.mEmojiTextViewHelper;
    }

    @Override // android.widget.CompoundButton, android.widget.TextView, android.view.View
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applyBackgroundTint();
        }
        CompoundDrawableHelper compoundDrawableHelper = this.mCompoundDrawableHelper;
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.applyCompoundDrawableTints();
        }
    }

    @Nullable
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getTintList();
        }
        return null;
    }

    @Nullable
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getTintMode();
        }
        return null;
    }

    /**
     * Returns the tint list stored on the helper, or null if the helper is not assigned yet.
     */
    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper compoundButtonHelper = this.mCompoundButtonHelper;
        if (compoundButtonHelper != null) {
            return compoundButtonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper compoundButtonHelper = this.mCompoundButtonHelper;
        if (compoundButtonHelper != null) {
            return compoundButtonHelper.buttonTintMode;
        }
        return null;
    }

    @Nullable
    public ColorStateList getSupportCompoundDrawablesTintList() {
        return this.mCompoundDrawableHelper.getCompoundDrawableTintList();
    }

    @Nullable
    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.mCompoundDrawableHelper.getCompoundDrawableTintMode();
    }

    @Override // android.widget.TextView
    public void setAllCaps(boolean z) {
        super.setAllCaps(z);
        // Keeps the emoji helper's caps setting in step with the platform setting.
        getEmojiTextViewHelper().setAllCaps(z);
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        // Runs after super so the helper acts on a background that is already set.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundDrawableSet();
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundResourceSet(i);
        }
    }

    @Override // android.widget.CompoundButton
    public void setButtonDrawable(int i) {
        // Resolves the resource id to a Drawable and delegates to the Drawable overload, so the
        // button tint handling there still runs.
        setButtonDrawable(CommonUtils.getDrawableCompat(getContext(), i));
    }

    @Override // android.widget.CompoundButton
    public void setButtonDrawable(@Nullable Drawable drawable) {
        super.setButtonDrawable(drawable);
        CompoundButtonHelper compoundButtonHelper = this.mCompoundButtonHelper;
        if (compoundButtonHelper != null) {
            // If the flag is set, this call only clears it and skips tinting. Otherwise it sets
            // the flag and applies the tint.
            if (compoundButtonHelper.skipNextApply) {
                compoundButtonHelper.skipNextApply = false;
                return;
            }
            // The flag is set before applyButtonTint, so a setButtonDrawable call made from inside
            // it clears the flag and returns instead of tinting again.
            compoundButtonHelper.skipNextApply = true;
            compoundButtonHelper.applyButtonTint();
        }
    }

    @Override // android.widget.TextView
    public final void setCompoundDrawables(@Nullable Drawable drawable, @Nullable Drawable drawable2, @Nullable Drawable drawable3, @Nullable Drawable drawable4) {
        super.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
        CompoundDrawableHelper compoundDrawableHelper = this.mCompoundDrawableHelper;
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.applyCompoundDrawableTints();
        }
    }

    @Override // android.widget.TextView
    public final void setCompoundDrawablesRelative(@Nullable Drawable drawable, @Nullable Drawable drawable2, @Nullable Drawable drawable3, @Nullable Drawable drawable4) {
        super.setCompoundDrawablesRelative(drawable, drawable2, drawable3, drawable4);
        CompoundDrawableHelper compoundDrawableHelper = this.mCompoundDrawableHelper;
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.applyCompoundDrawableTints();
        }
    }

    public void setEmojiCompatEnabled(boolean z) {
        getEmojiTextViewHelper().setEnabled(z);
    }

    @Override // android.widget.TextView
    public void setFilters(InputFilter[] inputFilterArr) {
        // Incoming filters pass through the emoji helper, whose impl is cast to EmojiFilterHelper,
        // and the array it returns is what the platform receives.
        super.setFilters(((EmojiFilterHelper) getEmojiTextViewHelper().textViewHelper.impl).getFilters(inputFilterArr));
    }

    public void setSupportBackgroundTintList(@Nullable ColorStateList colorStateList) {
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundTintHelper = this.mBackgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setTintMode(mode);
        }
    }

    public void setSupportButtonTintList(@Nullable ColorStateList colorStateList) {
        CompoundButtonHelper compoundButtonHelper = this.mCompoundButtonHelper;
        if (compoundButtonHelper != null) {
            compoundButtonHelper.buttonTintList = colorStateList;
            // Records that a tint list was set explicitly, even a null one, before the tint is
            // reapplied.
            compoundButtonHelper.hasButtonTint = true;
            compoundButtonHelper.applyButtonTint();
        }
    }

    public void setSupportButtonTintMode(@Nullable PorterDuff.Mode mode) {
        CompoundButtonHelper compoundButtonHelper = this.mCompoundButtonHelper;
        if (compoundButtonHelper != null) {
            compoundButtonHelper.buttonTintMode = mode;
            // Records that a mode was set explicitly, even a null one, before the tint is
            // reapplied.
            compoundButtonHelper.hasButtonTintMode = true;
            compoundButtonHelper.applyButtonTint();
        }
    }

    @Override
    public void setSupportCompoundDrawablesTintList(@Nullable ColorStateList colorStateList) {
        CompoundDrawableHelper compoundDrawableHelper = this.mCompoundDrawableHelper;
        // Stores the list, then applies it to the compound drawables right away.
        compoundDrawableHelper.setCompoundDrawableTintList(colorStateList);
        compoundDrawableHelper.applyCompoundDrawableTints();
    }

    @Override
    public void setSupportCompoundDrawablesTintMode(@Nullable PorterDuff.Mode mode) {
        CompoundDrawableHelper compoundDrawableHelper = this.mCompoundDrawableHelper;
        // Stores the mode, then reapplies the compound drawable tints right away.
        compoundDrawableHelper.setCompoundDrawableTintMode(mode);
        compoundDrawableHelper.applyCompoundDrawableTints();
    }
}

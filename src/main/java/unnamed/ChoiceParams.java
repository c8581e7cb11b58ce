/*
 * Plain mutable holder for a list of items, a title and three int settings.
 */
package unnamed;

public final class ChoiceParams {

    public CharSequence[] items;

    public String title;

    public int resId;

    public int flags;

    public int style;
}

/*
 * Forwards selection and deselection of index i to SelectionOwner's static notifiers, passing
 * along the owner given at construction, which the base class also receives.
 */
package unnamed;

public class DelegatingCallback extends BaseCallback {
    public final SelectionOwner owner;

    public DelegatingCallback(SelectionOwner selectionOwner) {
        super(selectionOwner, 2);
        this.owner = selectionOwner;
    }

    @Override
    public final void onSelected(int i) {
        SelectionOwner.notifySelected(this.owner, i);
    }

    @Override
    public final void onDeselected(int i) {
        SelectionOwner.notifyDeselected(this.owner, i);
    }
}

/*
 * Adapts a Drawer to the DrawingLayer interface, passing each draw call's scope and priority
 * straight through.
 */
package unnamed;

public final class ForwardingDrawer implements DrawingLayer {
    public final Drawer drawer;

    public ForwardingDrawer(Drawer drawer) {
        super();
        this.drawer = drawer;
    }

    @Override
    public final void draw(DrawScope2 scope, int priority) {
        this.drawer.draw(scope, priority);
    }
}

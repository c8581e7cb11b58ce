/*
 * Abstract set of field operations: plain writes of a Waiter's next link and owner thread,
 * compare-and-set on a Holder's two node fields and its object field, and reads of both node
 * fields.
 */
package unnamed;

public abstract class FieldAccessor {
   public abstract void setNext(Waiter waiter, Waiter next);

   public abstract void setOwner(Waiter waiter, Thread thread);

   public abstract boolean compareAndSetFirstNode(Holder holder, ListenerNode expected, ListenerNode update);

   public abstract boolean compareAndSetObject(Holder holder, Object expected, Object update);

   public abstract boolean compareAndSetSecondNode(Holder holder, Waiter expected, Waiter update);

   public abstract ListenerNode getFirstNode(Holder holder);

   public abstract Waiter getSecondNode(Holder holder);
}

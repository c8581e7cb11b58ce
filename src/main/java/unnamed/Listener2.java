/*
 * Interface with no members of its own; it only extends bC.
 */
package unnamed;

public interface Listener2 extends bC {}

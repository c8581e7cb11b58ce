/*
 * Work that can be run with execute or stopped with cancel.
 */
package unnamed;

public interface Cancelable {
    void cancel();

    void execute();
}

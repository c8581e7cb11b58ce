/*
 * Defines a two-way lookup between integer positions and objects.
 */
package unnamed;

public interface IndexedSource {
    Object get(int i);

    int indexOf(Object obj);
}

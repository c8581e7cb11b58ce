/*
 * Subclass of LW that only adds the Serializable marker interface.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableWrapper extends LW implements Serializable {}

/*
 * Closeable source that reads up to a byte count into an okio Buffer, with a timeout.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public abstract interface ByteSource
  extends Closeable
{
  public abstract long read(Buffer sink, long byteCount);
  
  public abstract Timeout timeout();
}

/*
 * Read side of a FramedStream. read copies up to byteCount bytes from buffer into the caller's
 * sink while holding the stream's monitor. When nothing is buffered, sinkClosed is false and no
 * error is recorded, it blocks in waitForIo and then retries. Each successful read adds to the
 * stream's read total and, once unacknowledged bytes reach half the connection's window size,
 * sends a window update. close discards buffered bytes, credits them to connection flow control
 * and calls cancelIfNecessary.
 */
package unnamed;

import java.io.IOException;

public final class PipeSource implements ReadSource {
   public final FramedStream pipe;
   public final long maxBufferSize;
   public boolean sinkClosed;
   public final ChunkBuffer spareBuffer;
   public final ChunkBuffer buffer;
   public boolean closed;

   public PipeSource(FramedStream pipe, long maxBufferSize, boolean sinkClosed) {
      this.pipe = pipe;
      this.maxBufferSize = maxBufferSize;
      this.sinkClosed = sinkClosed;
      this.spareBuffer = new ChunkBuffer();
      this.buffer = new ChunkBuffer();
   }

   @Override
   public final long read(ChunkBuffer sink, long byteCount) {
      try {
         // Negative counts are rejected before any locking; zero passes this check.
         if (byteCount < 0L) {
            IllegalArgumentException exception = new IllegalArgumentException(ComposeHelpers2.concatLong("byteCount < 0: ", byteCount).toString());
            throw exception;
         }

         IOException error;
         boolean waited;
         long read;
         // Waits until data is buffered, the stream finishes or an error is recorded.
         do {
            FramedStream stream = this.pipe;
            // Runs under the stream's monitor, the same lock close takes, so closed and buffer are
            // seen consistently. The timeout is entered on every pass and exited in finally, even
            // when throwing.
            synchronized(stream) {
               stream.timeout.enter();
               try {
                  // An error is recognised only while sinkClosed is false. Once sinkClosed is set,
                  // buffered bytes are still returned and then -1, with no error thrown.
                  if (stream.errorCode() != 0 && !this.sinkClosed) {
                     error = stream.errorException;
                     // With no stored exception, a PipeException is built from the error code,
                     // after throwIfZero is called on that code.
                     if (error == null) {
                        int code = stream.errorCode();
                        ComposeHelpers2.throwIfZero(code);
                        error = new PipeException(code);
                     }
                  } else {
                     error = null;
                  }

                  // A closed source throws "stream closed" even when data or an error is pending.
                  if (this.closed) {
                     throw new IOException("stream closed");
                  }

                  ChunkBuffer buffer = this.buffer;
                  long size = buffer.size;
                  waited = false;
                  if (size > 0L) {
                     // Worked example: with 10 bytes buffered, a byteCount of 4 copies 4, and a
                     // byteCount of 100 copies all 10 without waiting for more.
                     read = buffer.read(sink, Math.min(byteCount, size));
                     stream.readBytesTotal += read;
                     long unacknowledged = stream.readBytesTotal - stream.readBytesAcknowledged;
                     // Example: a window of 65535 gives a threshold of 32767. An update is sent
                     // once at least that many read bytes are unacknowledged, and the acknowledged
                     // total then catches up. No update is sent while an error is pending.
                     if (error == null && unacknowledged >= stream.connection.settings.windowSize() / 2) {
                        stream.connection.sendWindowUpdate(stream.id, unacknowledged);
                        stream.readBytesAcknowledged = stream.readBytesTotal;
                     }
                  } else {
                     if (!this.sinkClosed && error == null) {
                        // After waiting, the loop re-runs every check from the top, so a new
                        // error, a close or fresh data is noticed on the next pass.
                        stream.waitForIo();
                        waited = true;
                     }

                     read = -1L;
                  }
               } finally {
                  stream.timeout.exit();
               }
            }
         } while(waited);

         // Data takes priority over a pending error: bytes already read are returned, and the
         // error is thrown on a later call once the buffer is empty.
         if (read != -1L) {
            return read;
         } else if (error != null) {
            throw error;
         } else {
            return -1L;
         }
      } catch (Throwable thrown) {
         // Checked exceptions such as the IOException above pass through rethrow unchanged,
         // although read declares none.
         throw rethrow(thrown);
      }
   }

   @Override
   public final StreamTimeout timeout() {
      return this.pipe.timeout;
   }

   @Override
   public final void close() {
      FramedStream stream = this.pipe;
      long discarded;
      synchronized(stream) {
         // notifyAll wakes threads waiting on the stream's monitor; a reader that resumes in read
         // then sees closed and throws.
         this.closed = true;
         ChunkBuffer buffer = this.buffer;
         discarded = buffer.size;
         buffer.clear();
         stream.notifyAll();
      }

      // Discarded bytes were never read by the caller, so they are credited to the connection's
      // flow control here, outside the lock.
      if (discarded > 0L) {
         byte[] emptyBytes = ByteConstants.EMPTY_BYTES;
         this.pipe.connection.updateFlowControl(discarded);
      }

      this.pipe.cancelIfNecessary();
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

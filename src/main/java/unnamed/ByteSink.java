/*
 * Describes a byte sink that is both an okio Sink and an NIO WritableByteChannel, with typed write
 * methods that return the sink itself so calls can be chained, plus buffer() for direct access to
 * an okio Buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends okio.Sink, WritableByteChannel {
    okio.Buffer buffer();

    @Override
    void flush() throws IOException;

    ByteSink write(final byte[] source, final int offset, final int byteCount);

    ByteSink writeByte(final int b);

    ByteSink writeShort(final int s);

    ByteSink writeInt(final int i);

    ByteSink writeHexLong(final long v);

    ByteSink writeByteString(final okio.ByteString byteString);

    ByteSink writeBytes(final byte[] b);

    ByteSink writeUtf8(final String s);

    ByteSink writeDecimalLong(final long v);

    long writeAllFrom(final okio.Source source);
}

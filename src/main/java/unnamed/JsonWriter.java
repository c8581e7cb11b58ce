/*
 * Writes primitives and strings as text into a growable char buffer, quoting and escaping strings
 * for JSON, and also carries a boolean flag that checkValid consults. The target is a TextBuffer
 * or a CryptoCodecs depending on the constructor used. The write methods cast it to TextBuffer and
 * checkValid casts it to CryptoCodecs, so each instance supports only the methods that match how
 * it was built.
 */
package unnamed;

public class JsonWriter {
    public final Object target;
    public boolean xmlWhitespace;

    public JsonWriter(TextBuffer buffer) {
        target = buffer;
        xmlWhitespace = true;
    }

    public boolean isXmlWhitespace() {
        return xmlWhitespace;
    }

    public void setIsXmlWhitespace() {
        xmlWhitespace = true;
    }

    /**
     * The arguments are checked first. With no codecs the method returns the flag; otherwise
     * resolveDirection 0 gives true, 1 gives false, and any other value falls back to the flag. An
     * index equal to the length is accepted, while one past it throws.
     */
    public boolean checkValid(CharSequence charSequence, int i) {
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        CryptoCodecs codecs = (CryptoCodecs) target;
        if (codecs == null) {
            return isXmlWhitespace();
        }
        int direction = codecs.resolveDirection(charSequence, i);
        if (direction != 0) {
            if (direction != 1) {
                return isXmlWhitespace();
            }
            return false;
        } else {
            return true;
        }
    }

    public void consumeEntityRef() {
        xmlWhitespace = false;
    }

    public void setModeAndNext() {
        xmlWhitespace = false;
    }

    /**
     * The value is widened to long and written in decimal, so -5 becomes "-5". writeShort and
     * writeInt do the same.
     */
    public void writeByte(byte value) {
        ((TextBuffer) target).append(String.valueOf((long) value));
    }

    public void writeChar(char c) {
        TextBuffer buffer = (TextBuffer) target;
        buffer.ensureCapacity(buffer.size, 1);
        ((char[]) buffer.array)[buffer.size++] = c;
    }

    public void writeInt(int value) {
        ((TextBuffer) target).append(String.valueOf((long) value));
    }

    public void writeLong(long value) {
        ((TextBuffer) target).append(String.valueOf(value));
    }

    public void writeRaw(String str) {
        ((TextBuffer) target).append(str);
    }

    public void writeShort(short value) {
        ((TextBuffer) target).append(String.valueOf((long) value));
    }

    /**
     * The fast path reserves room for the string plus two quotes, copies the opening quote and the
     * raw text, and scans the copy. If nothing needs escaping, the closing quote goes at end. For
     * example, "ab" written into an empty buffer ends with size 4.
     */
    public void writeQuoted(String str) {
        TextBuffer buffer = (TextBuffer) target;
        int required = str.length() + 2;
        buffer.ensureCapacity(buffer.size, required);
        char[] chars = (char[]) buffer.array;
        int size = buffer.size;
        int start = size + 1;
        chars[size] = '"';
        int length = str.length();
        str.getChars(0, length, chars, start);
        int end = length + start;
        int pos = start;
        while (pos < end) {
            char c = chars[pos];
            byte[] markers = StringEscapes.escapeMarkers;
            // Characters past the end of the marker table, or with marker 0, stay as copied.
            if (c >= markers.length || markers[c] == 0) {
                pos++;
                continue;
            }
            // From the first character that needs escaping on, the rest is written again with escapes.
            int total = str.length();
            // pos - start maps the buffer position back to a string index. The clean prefix
            // already copied stays in place, and rewriting starts at the first character that
            // needs escaping.
            for (int index = pos - start; index < total; index++) {
                buffer.ensureCapacity(pos, 2);
                char ch = str.charAt(index);
                byte[] table = StringEscapes.escapeMarkers;
                int next;
                if (ch < table.length) {
                    byte marker = table[ch];
                    if (marker != 0) {
                        // Marker 1 writes a whole replacement string from escapeStrings. Any other
                        // nonzero marker writes a backslash followed by the marker itself as a
                        // char.
                        if (marker == 1) {
                            String escaped = StringEscapes.escapeStrings[ch];
                            buffer.ensureCapacity(pos, escaped.length());
                            char[] out = (char[]) buffer.array;
                            escaped.getChars(0, escaped.length(), out, pos);
                            pos = buffer.size = escaped.length() + pos;
                            continue;
                        }
                        char[] out = (char[]) buffer.array;
                        out[pos] = '\\';
                        out[pos + 1] = (char) marker;
                        pos += 2;
                        buffer.size = pos;
                        continue;
                    }
                    char[] out = (char[]) buffer.array;
                    next = pos + 1;
                    out[pos] = ch;
                } else {
                    char[] out = (char[]) buffer.array;
                    next = pos + 1;
                    out[pos] = ch;
                }
                pos = next;
            }
            // The closing quote is reserved and written after the last rewritten char, and size
            // then points just past it.
            buffer.ensureCapacity(pos, 1);
            ((char[]) buffer.array)[pos] = '"';
            buffer.size = pos + 1;
            return;
        }
        chars[end] = '"';
        buffer.size = end + 1;
    }

    public void close() {
    }

    public void flush() {
    }

    public JsonWriter(CryptoCodecs codecs, boolean whitespace) {
        target = codecs;
        xmlWhitespace = whitespace;
    }
}

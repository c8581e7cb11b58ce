package unnamed;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Headers stored flat as name, value, name, value. size() is half the array length, and get
 * matches names ignoring case.
 */
public final class Headers implements Iterable, CollectionMarker {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    // Scans the name/value pairs from the last one backwards, so the latest value wins.
    public final String get(String str) {
        String[] strArr = this.namesAndValues;
        int index = strArr.length - 2;
        // The walk ends at last, so only even slots, which hold names, are compared, and index + 1
        // is the paired value.
        int last = ProgressionMath.lastElement(index, 0, -2);
        if (last <= index) {
            while (true) {
                if (TextMatcher.matches(str, strArr[index], true)) {
                    return strArr[index + 1];
                }
                if (index == last) {
                    break;
                }
                index -= 2;
            }
        }
        return null;
    }

    /**
     * Returns null when the header is absent, empty, or matches none of the formats.
     */
    public final Date getDate(String str) {
        String value = get(str);
        Date date = null;
        if (value != null) {
            DateFormatLocal standardFormat = HttpDates.standardFormat;
            if (value.length() != 0) {
                ParsePosition parsePosition = new ParsePosition(0);
                Date parsed = ((DateFormat) HttpDates.standardFormat.get()).parse(value, parsePosition);
                // The standard format must consume the whole value. Otherwise each fallback
                // pattern is tried in order.
                if (parsePosition.getIndex() != value.length()) {
                    String[] patterns = HttpDates.formatPatterns;
                    // Locking the shared patterns array guards the lazily filled cache, since
                    // SimpleDateFormat is not thread-safe.
                    synchronized (patterns) {
                        int length = patterns.length;
                        for (int i = 0; i < length; i++) {
                            DateFormat[] formats = HttpDates.formatCache;
                            DateFormat format = formats[i];
                            if (format == null) {
                                // Fallback formats use Locale.US and UTC. Each is created on first
                                // need, then reused.
                                format = new SimpleDateFormat(HttpDates.formatPatterns[i], Locale.US);
                                format.setTimeZone(EmptyBytes.UTC);
                                formats[i] = format;
                            }
                            parsePosition.setIndex(0);
                            Date candidate = format.parse(value, parsePosition);
                            // Fallbacks accept a partial parse: any consumed prefix returns that
                            // date.
                            if (parsePosition.getIndex() != 0) {
                                return candidate;
                            }
                        }
                        return date;
                    }
                }
                date = parsed;
            }
        }
        return date;
    }

    public final String name(int i) {
        // i must be below size(); there is no check beyond the array's own.
        return this.namesAndValues[i * 2];
    }

    public final HeadersBuilder newBuilder() {
        HeadersBuilder builder = new HeadersBuilder();
        CollectionUtils.addAll(builder.namesAndValues, this.namesAndValues);
        return builder;
    }

    public final TreeMap toMultimap() {
        // Names are lowercased into a case-insensitive map, so "Accept" and "accept" share one
        // list, kept in header order.
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        int size = size();
        for (int i = 0; i < size; i++) {
            String lowerCase = name(i).toLowerCase(Locale.US);
            List values = (List) treeMap.get(lowerCase);
            if (values == null) {
                values = new ArrayList(2);
                treeMap.put(lowerCase, values);
            }
            values.add(value(i));
        }
        return treeMap;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = name(i);
            String value = value(i);
            sb.append(name);
            sb.append(": ");
            // Values of sensitive headers are masked in the text output.
            if (EmptyBytes.isSensitiveHeader(name)) {
                value = "██";
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final String value(int i) {
        return this.namesAndValues[(i * 2) + 1];
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is exact and order-sensitive, so the same headers in another order or case are
        // unequal.
        return (obj instanceof Headers) && Arrays.equals(this.namesAndValues, ((Headers) obj).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        Pair[] pairArr = new Pair[size];
        for (int i = 0; i < size; i++) {
            String name = name(i);
            String value = value(i);
            pairArr[i] = new Pair(name, value);
        }
        return new ArrayBackedIterator(pairArr, 3);
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }
}

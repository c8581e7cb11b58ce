/*
 * Header list over a flat array of alternating names and values, where pair i sits at indices 2i
 * and 2i+1. Lookups match names ignoring case, toMultimap groups values under lower-cased names,
 * and toString prints one line per pair with sensitive values masked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class Headers implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * The array is kept as passed, not copied.
     */
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    // Scans the name/value pairs from the last one backwards, so the latest value wins.
    public final String get(String str) {
        String[] strArr = this.namesAndValues;
        // For an empty array index is -2 and last is 0, so the loop is skipped and null is
        // returned.
        int index = strArr.length - 2;
        int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(index, 0, -2);
        if (last <= index) {
            while (true) {
                // Case-insensitive: with pairs Accept/1 and accept/2, get("ACCEPT") returns 2.
                if (kotlin.text.StringsKt.equals(str, strArr[index], true)) {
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

    public final Date getDate(String str) {
        String value = get(str);
        Date date = null;
        // An absent header yields null without parsing.
        if (value != null) {
            // The standard format must consume the whole value; otherwise the fallback patterns
            // (Locale.US, UTC) are tried in order, and they accept a partial parse.
            date = okhttp3.internal.http.DatesKt.toHttpDateOrNull(value);
        }
        return date;
    }

    public final String name(int i) {
        // Valid for i from 0 to size() - 1; other values fail with ArrayIndexOutOfBoundsException.
        return this.namesAndValues[i * 2];
    }

    public final okhttp3.Headers.Builder newBuilder() {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        // Copies every name and value into the builder's list, so edits to the builder leave this
        // object unchanged.
        kotlin.collections.CollectionsKt.addAll(builder.getNamesAndValues$okhttp(), this.namesAndValues);
        return builder;
    }

    public final TreeMap toMultimap() {
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        int size = size();
        for (int i = 0; i < size; i++) {
            // Keys are lower-cased with Locale.US, so Set-Cookie: a and set-cookie: b end up as
            // set-cookie mapped to [a, b] in arrival order.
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
            // Sensitive header values are replaced by a mask, keeping them out of the printed
            // text.
            if (okhttp3.internal.Util.isSensitiveHeader(name)) {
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
        // Compares the raw arrays, so order and name case matter even though get ignores case.
        return (obj instanceof Headers) && Arrays.equals(this.namesAndValues, ((Headers) obj).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        // Builds all pairs up front, so the iterator reflects the array as it was at this call.
        kotlin.Pair[] pairArr = new kotlin.Pair[size];
        for (int i = 0; i < size; i++) {
            String name = name(i);
            String value = value(i);
            pairArr[i] = new kotlin.Pair(name, value);
        }
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(pairArr);
    }

    public final int size() {
        // Integer division drops a trailing unpaired element.
        return this.namesAndValues.length / 2;
    }
}

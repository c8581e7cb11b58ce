/*
 * Given a text and a start index, returns the index of the earliest match at or after the start,
 * paired with the match length, or null when nothing matches. Kind 0 looks for any char of a char
 * array. Any other kind looks for any string of a list, trying candidates in list order at each
 * position. The ignoreCase flag applies to both kinds.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import java.util.List;
import java.util.NoSuchElementException;

public final class StringSearchLambda implements Function2 {
    public final int kind;
    public final Object needles;
    public final boolean ignoreCase;

    /**
     * needles must be a char[] for kind 0 and a List of String otherwise; a wrong type fails only
     * when invoke casts it.
     */
    public StringSearchLambda(int type, Object needles, boolean ignoreCase) {
        kind = type;
        this.needles = needles;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object input, Object position) {
        Pair result;
        int matchIndex;
        switch (kind) {
            case 0:
                CharSequence text = (CharSequence) input;
                int startPos = (Integer) position;
                // A char match is always one character long, so the pair is (index, 1); for
                // example, needles {',', ';'} on "a;b" from 0 give (1, 1).
                matchIndex = StringsKt.indexOfAny(text, (char[]) needles, startPos, ignoreCase);
                if (matchIndex < 0) {
                    result = null;
                } else {
                    result = new Pair(matchIndex, 1);
                }
                return result;
            default:
                CharSequence text2 = (CharSequence) input;
                int searchPos = (Integer) position;
                List candidates = (List) needles;
                boolean caseIgnored = ignoreCase;

                Pair result2;
                search:
                {
                    // A single case-sensitive candidate takes a direct indexOf; the size checks
                    // below cannot fail here because the size is already 1.
                    if (!caseIgnored && candidates.size() == 1) {
                        int size = candidates.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String singleCandidate = (String) candidates.get(0);
                        matchIndex = StringsKt.indexOf(text2, singleCandidate, searchPos, false);
                        if (matchIndex < 0) {
                            result2 = null;
                        } else {
                            result2 = new Pair(matchIndex, singleCandidate);
                        }
                    } else {
                        // A negative start is clamped to 0, and the range runs up to the text
                        // length inclusive, so an empty candidate can match at the very end.
                        int startIdx = searchPos;
                        if (startIdx < 0) {
                            startIdx = 0;
                        }
                        // An IntRange always has step 1, so the loop runs only when start is at
                        // most the length; a start past the end falls through to null.
                        IntProgression progression = new IntRange(startIdx, text2.length());
                        boolean isStringType = text2 instanceof String;
                        int step = progression.getStep();
                        int last = progression.getLast();
                        int currentIdx = startIdx;

                        // String input uses String.regionMatches directly, and any other
                        // CharSequence goes through regionMatchesImpl with the same meaning.
                        if (isStringType) {
                            if (step > 0 && currentIdx <= last || step < 0 && last <= currentIdx) {
                                while (true) {
                                    // The candidate iterator is rebuilt at every position, so the
                                    // first listed match wins, not the longest; for example, ["a",
                                    // "ab"] on "xab" from 0 gives (1, "a").
                                    Iterator it = candidates.iterator();
                                    Object matchedCandidate;
                                    String candidate;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            matchedCandidate = null;
                                            break;
                                        }
                                        matchedCandidate = it.next();
                                        candidate = (String) matchedCandidate;
                                        String subStr = (String) text2;
                                        int pos = currentIdx;
                                        int len = candidate.length();
                                        // regionMatches returns false rather than throwing when
                                        // the candidate runs past the end of the text.
                                        if (!caseIgnored ? !candidate.regionMatches(0, subStr, pos, len) :
                                                !candidate.regionMatches(caseIgnored, 0, subStr, pos, len)) {
                                            continue;
                                        }
                                        break;
                                    }
                                    String matched = (String) matchedCandidate;
                                    if (matched != null) {
                                        result2 = new Pair(currentIdx, matched);
                                        break search;
                                    }
                                    // Stopping on equality with last before stepping keeps
                                    // currentIdx from moving past the range.
                                    if (currentIdx == last) {
                                        break;
                                    }
                                    currentIdx += step;
                                }
                            }
                        } else if (step > 0 && currentIdx <= last || step < 0 && last <= currentIdx) {
                            while (true) {
                                Iterator it = candidates.iterator();
                                Object matchedCandidate;
                                String candidate;
                                while (true) {
                                    if (!it.hasNext()) {
                                        matchedCandidate = null;
                                        break;
                                    }
                                    matchedCandidate = it.next();
                                    candidate = (String) matchedCandidate;
                                    boolean matched = StringsKt.regionMatchesImpl(candidate, 0, text2,
                                            currentIdx, candidate.length(), caseIgnored);
                                    if (!matched) {
                                        continue;
                                    }
                                    break;
                                }
                                String matched = (String) matchedCandidate;
                                if (matched != null) {
                                    result2 = new Pair(currentIdx, matched);
                                    break search;
                                }
                                if (currentIdx == last) {
                                    break;
                                }
                                currentIdx += step;
                            }
                        }
                        // This is reached only when no position matched, because a match leaves
                        // the labeled block through break search.
                        result2 = null;
                    }
                }
                Pair match = result2;
                // The matched string is replaced by its length, so both kinds return (index,
                // length); for example, "ab" found at 4 gives (4, 2).
                Pair adjusted = match == null ? null : new Pair(match.getFirst(), ((String) match.getSecond()).length());
                return adjusted;
        }
    }
}

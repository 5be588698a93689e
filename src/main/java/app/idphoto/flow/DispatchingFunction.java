/*
 * Holds four unrelated two-argument functions selected by mode, each reading payload as a
 * different type. Modes 2 and 1 find the next delimiter in a char sequence from a start index and
 * return (index, delimiter length) or null. Mode 0 orders two photos by whether their locale
 * equals a given string. Any other mode is a fold step over coroutine context elements that counts
 * matches against a held context and rejects emissions from a foreign job.
 */
package app.idphoto.flow;

import app.functions.CoroutineFunction;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import coroutine.context.ContextHolder;
import coroutine.core.AbstractCoroutine;
import coroutine.core.AwaitAll;
import coroutine.core.ChildJob;
import coroutine.core.JobKeys;
import coroutine.scope.ScopeCoroutine;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import util.collections.CollectionUtils;
import util.ranges.IntProgression;
import util.ranges.IntRange;
import util.strings.RegionMatcher;
import util.strings.StringUtils;

import java.util.Iterator;
import java.util.List;

public final class DispatchingFunction implements CoroutineFunction {

    /**
     * Values other than 0, 1 and 2 all fall through to the default branch.
     */
    public final int mode;

    /**
     * A char array for mode 2, a List of String for mode 1, a String for mode 0, and a
     * ContextHolder otherwise.
     */
    public final Object payload;

    public DispatchingFunction(final int mode, final Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 2:
                CharSequence text = (CharSequence) o;
                int fromIndex = (int) o2;
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                // Every match is one character, so the length is always 1; for text "a,b", payload
                // [','] and fromIndex 0 the result is (1, 1).
                int index = StringUtils.indexOfAny(text, (char[]) payload, fromIndex, false);
                return index < 0 ? null : new Pair(Integer.valueOf(index), Integer.valueOf(1));

            case 1:
                CharSequence input = (CharSequence) o;
                int offset = (int) o2;
                Intrinsics.checkNotNullParameter(input, "$this$DelimitedRangesSequence");
                List delimiter = (List) payload;
                // With one delimiter, a direct indexOf search replaces the position-by-position
                // scan below.
                boolean singleDelimiter = delimiter.size() == 1;
                Pair delim;
                if (singleDelimiter) {
                    String item = (String) CollectionUtils.single(delimiter);
                    int idx = StringUtils.indexOf(input, item, offset, 4);
                    delim = idx < 0 ? null : new Pair(Integer.valueOf(idx), item);

                } else {
                    // A negative offset is clamped to 0 so the scan never starts before the text.
                    int startIndex = offset < 0 ? 0 : offset;
                    // The range ends at input.length() inclusive, so the position just past the
                    // last character is tried too.
                    IntProgression intRange = new IntRange(startIndex, input.length(), 1);
                    int last = intRange.last;
                    int step = intRange.step;
                    // Both branches scan positions in order and try delimiters in list order, so
                    // the earliest position wins and, at one position, the first listed delimiter
                    // wins: "ab" with ["a", "ab"] gives (0, "a").
                    if (input instanceof String && (step > 0 && startIndex <= last || step < 0 && last <= startIndex)) {
                        while (true) {
                            Iterator iterator = delimiter.iterator();
                            String item = null;
                            while (iterator.hasNext()) {
                                String element = (String) iterator.next();
                                if (RegionMatcher.regionMatchesImpl(0, startIndex, element.length(), element, (String) input, false)) {
                                    item = element;
                                    break;
                                }
                            }
                            String match = item;
                            if (match != null) {
                                delim = new Pair(Integer.valueOf(startIndex), match);
                                break;
                            }
                            // Checked after the match attempt so the last position in the range is
                            // still tried.
                            if (startIndex == last) {
                                delim = null;
                                break;
                            }
                            startIndex += step;
                        }
                    } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            Iterator iterator2 = delimiter.iterator();
                            String item = null;
                            while (iterator2.hasNext()) {
                                String element = (String) iterator2.next();
                                if (StringUtils.regionMatches(element, 0, input, startIndex, element.length(), false)) {
                                    item = element;
                                    break;
                                }
                            }
                            String match = item;
                            if (match != null) {
                                delim = new Pair(Integer.valueOf(startIndex), match);
                                break;
                            }
                            if (startIndex == last) {
                                delim = null;
                                break;
                            }
                            startIndex += step;
                        }
                    } else {
                        // A start beyond the text length leaves an empty range and no match.
                        delim = null;
                    }
                }
                // Converts (index, matched delimiter) into (index, delimiter length).
                return delim == null ? null : new Pair(delim.getFirst(), ((String) delim.getSecond()).length());

            case 0:
                SpecificIDPhoto photo = (SpecificIDPhoto) o;
                SpecificIDPhoto otherPhoto = (SpecificIDPhoto) o2;
                // Returns 1 only when the first photo's locale differs from payload and the
                // second's equals it, otherwise -1, never 0; payload "US" with locales "DE" and
                // "US" gives 1, with both "US" gives -1.
                return !Intrinsics.areEqual((String) payload, photo == null ? null : photo.locale)
                        && Intrinsics.areEqual((String) payload, otherPhoto == null ? null : otherPhoto.locale) ? 1 : -1;

            default:
                // Fold step: o is the running count and o2 the current element of the emitting
                // context.
                CoroutineContext.Element elem = (CoroutineContext.Element) o2;
                int count = (int) o;
                CoroutineContext.Key key = elem.getKey();
                CoroutineContext.Element ctxElem = ((ContextHolder) payload).context.get(key);
                if (key != JobKeys.KEY) {
                    // Any non-Job element that is not the very instance held in the collector's
                    // context drives the count to Integer.MIN_VALUE.
                    count = elem != ctxElem ? Integer.MIN_VALUE : count + 1;
                } else {
                    AbstractCoroutine collectJob = (AbstractCoroutine) ctxElem;
                    AbstractCoroutine emissionParentJob = (AbstractCoroutine) elem;
                    AbstractCoroutine prev;
                    // Walks up through scope coroutines until the collecting job or a non-scope job is reached
                    for (prev = emissionParentJob; prev != null && prev != collectJob && prev instanceof ScopeCoroutine; ) {
                        // The parent comes from the registry; a missing entry ends the walk with
                        // null.
                        ChildJob parentHandle = (ChildJob) AwaitAll.registry.get((ScopeCoroutine) prev);
                        prev = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    if (prev == collectJob) {
                        // When the collector has no job, the walk can only end at null, and the
                        // count is left unchanged.
                        count = collectJob == null ? count : count + 1;
                    } else {
                        // Thrown when the walk stops at a job other than the collector's, meaning
                        // the emission came from a different coroutine.
                        throw new IllegalStateException(("Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of " + prev + ", expected child of " + collectJob + ".\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                }
                return count;

        }
    }
}

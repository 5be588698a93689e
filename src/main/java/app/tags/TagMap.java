/*
 * Stores a map from string keys to lists of values in one flat array. Entry objects fill the first
 * slots, all values follow, and an int array of offsets marks where each entry's values start and
 * end. Each entry's value is a view that reads its slice back by index. A map is built from a
 * single pair, from a key-grouped list with nulls and adjacent repeats dropped, or by merging two
 * maps key by key. The hash code and string form are computed on first use and then cached.
 */
package app.tags;

import com.google.common.flogger.context.Tags;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TagMap extends AbstractMap {
    public static final hashing.Hasher EMPTY_HASHER = new hashing.Hasher(3);
    public final EntryView entryView;
    public Integer cachedHashCode;
    // Entries come first, followed by the values of all entries.
    public final Object[] keyValues;
    // offsets[0] is the entry count, offsets[i] is where the values of entry i start
    // and offsets[count] is the end of the last entry's values.
    public final int[] offsets;
    public String cachedString;

    /**
     * Layout for one key with one value: entry 0 sits in slot 1's predecessor and its values run
     * from slot 1 to 2. Every such map shares this array, so it must not be written.
     */
    public static final int[] DEFAULT_OFFSETS = {1, 2};

    // True when the array is large and more than a tenth of it would stay unused.
    public static boolean shouldCompact(int size, int limit) {
        // Example: size 20 with limit 17 gives 180 > 170, so it compacts. Limit 18 gives 180 >
        // 180, which is false. A size of 16 or less never compacts.
        return size > 16 && size * 9 > limit * 10;
    }

    /**
     * Copies a source entry's values, from its view's start up to its map's offsets[index + 1],
     * into keyValues at pairOffset. It then puts a new entry for the same key in slot indexTime,
     * with a view pointing at this map, and stores the end of the copied run in offsets[indexTime
     * + 1]. The returned end is where the caller writes next.
     */
    public final int appendEntry(Map.Entry entry, int indexTime, int pairOffset, Object[] keyValues, int[] offsets) {
        EntryView view = (EntryView) entry.getValue();
        int count = view.map.offsets[view.index + 1] - view.getStartTime();
        System.arraycopy(view.map.keyValues, view.getStartTime(), keyValues, pairOffset, count);
        String key = (String) entry.getKey();
        keyValues[indexTime] = new AbstractMap.SimpleImmutableEntry(key, new EntryView(this, indexTime));
        int newOffset = pairOffset + count;
        offsets[indexTime + 1] = newOffset;
        return newOffset;
    }

    public final Map.Entry entryAt(int pos) {
        // Returns null once pos reaches the entry count held in offsets[0]; the merge loop uses
        // this as its end-of-map signal.
        return pos < this.offsets[0] ? (Map.Entry) this.keyValues[pos] : null;
    }

    @Override
    public final Set entrySet() {
        return this.entryView;
    }

    @Override
    public final int hashCode() {
        // Computed once by AbstractMap from the entries and reused afterwards. No code in this
        // class rewrites keyValues or offsets after construction, so the cached value stays
        // current.
        if (this.cachedHashCode == null) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedString == null) {
            this.cachedString = super.toString();
        }
        return this.cachedString;
    }

    public TagMap(String key, Object value) {
        this.entryView = new EntryView(this, -1);
        this.cachedHashCode = null;
        this.cachedString = null;
        this.offsets = DEFAULT_OFFSETS;
        this.keyValues = new Object[]{new AbstractMap.SimpleImmutableEntry(key, new EntryView(this, 0)), value};
    }

    public TagMap(List list) {
        int entryCount = 0;
        String previousKey = null;
        int keyCount = 0;
        // Count the distinct keys of the sorted list.
        for (MediaPagerAdapter element : (List<MediaPagerAdapter>) list) {
            // Counts runs, so equal keys must be adjacent to form a single entry. A null key
            // throws here.
            if (!element.key.equals(previousKey)) {
                keyCount++;
                previousKey = element.key;
            }
        }
        // Room for one entry slot per key plus every element's value. This is an upper bound,
        // because nulls and repeats are dropped.
        int maxSize = list.size() + keyCount;
        Object[] pairs = new Object[maxSize];
        int[] entryOffsets = new int[keyCount + 1];
        Iterator iterator = list.iterator();
        String currentKey = null;
        Object lastValue = null;
        int valueOffset = keyCount;
        while (iterator.hasNext()) {
            MediaPagerAdapter element = (MediaPagerAdapter) iterator.next();
            if (!element.key.equals(currentKey)) {
                EntryView view = new EntryView(this, entryCount);
                currentKey = element.key;
                pairs[entryCount] = new AbstractMap.SimpleImmutableEntry(currentKey, view);
                entryOffsets[entryCount] = valueOffset;
                entryCount++;
                lastValue = null;
            }
            Object value = element.value;
            // Null values and repeats of the previous value are skipped.
            if (value != null && !value.equals(lastValue)) {
                pairs[valueOffset] = value;
                valueOffset++;
                lastValue = value;
            }
        }
        // A different run count on the second pass means the list changed between the two
        // iterations.
        if (entryCount != keyCount) {
            throw new ConcurrentModificationException("corrupted tag map");
        }
        entryOffsets[keyCount] = valueOffset;
        this.entryView = new EntryView(this, -1);
        this.cachedHashCode = null;
        this.cachedString = null;
        // Example: [(a,1),(a,1),(b,null),(b,2)] gives keyCount 2 and maxSize 6. Entry a goes in
        // slot 0 with value 1 at slot 2, and entry b in slot 1 with value 2 at slot 3. The offsets
        // become {2, 3, 4}, and all six slots are kept because the size is not above 16. An empty
        // list yields offsets {0} and an empty array.
        this.keyValues = shouldCompact(maxSize, valueOffset) ? Arrays.copyOf(pairs, valueOffset) : pairs;
        this.offsets = entryOffsets;
    }

    public TagMap(TagMap other, TagMap other2) {
        this.entryView = new EntryView(this, -1);
        this.cachedHashCode = null;
        this.cachedString = null;
        int size = other.size();
        // Upper bounds: entryCapacity assumes no shared key, and maxSize adds the two maps' used
        // lengths, entries and values together.
        int entryCapacity = other2.size() + size;
        int firstValuesEnd = other.offsets[other.size()];
        int maxSize = other2.offsets[other2.size()] + firstValuesEnd;
        Object[] pairs = new Object[maxSize];
        int offsetsLength = entryCapacity + 1;
        int[] entryOffsets = new int[offsetsLength];
        entryOffsets[0] = entryCapacity;
        Map.Entry<String, EntryView> firstEntry = other.entryAt(0);
        Map.Entry<String, EntryView> secondEntry = other2.entryAt(0);
        int entryCount = 0;
        int firstIndex = 0;
        int secondIndex = 0;
        // Values are written after the slots reserved for all possible entries.
        int valueOffset = entryCapacity;
        // Two-pointer merge by key. The output keys are sorted only if both inputs are. An
        // exhausted map yields a null entry, which forces the other side to be taken.
        while (firstEntry != null || secondEntry != null) {
            int order;
            if (firstEntry == null) {
                order = 1;
            } else if (secondEntry == null) {
                order = -1;
            } else {
                order = 0;
            }
            if (order == 0) {
                order = firstEntry.getKey().compareTo(secondEntry.getKey());
                if (order == 0) {
                    // Same key in both maps: merge the sorted values, dropping duplicates.
                    pairs[entryCount] = new AbstractMap.SimpleImmutableEntry(firstEntry.getKey(), new EntryView(this, entryCount));
                    entryCount++;
                    EntryView value = firstEntry.getValue();
                    EntryView value2 = secondEntry.getValue();
                    int firstPos = 0;
                    int secondPos = 0;
                    while (firstPos < value.size() || secondPos < value2.size()) {
                        int valueOrder;
                        if (firstPos == value.size()) {
                            valueOrder = 1;
                        } else if (secondPos == value2.size()) {
                            valueOrder = -1;
                        } else {
                            valueOrder = 0;
                        }
                        if (valueOrder == 0) {
                            valueOrder = Tags.VALUE_COMPARATOR.compare(
                                    value.map.keyValues[value.getStartTime() + firstPos],
                                    value2.map.keyValues[value2.getStartTime() + secondPos]);
                        }
                        // On a tie the second map's value is written and both positions advance,
                        // so a value present on both sides appears once. Repeats within one side
                        // are all kept. Example: [p, r] and [q, r], with p < q < r by the
                        // comparator, give [p, q, r].
                        Object next;
                        if (valueOrder < 0) {
                            next = value.map.keyValues[value.getStartTime() + firstPos];
                            firstPos++;
                        } else {
                            next = value2.map.keyValues[value2.getStartTime() + secondPos];
                            if (valueOrder == 0) {
                                firstPos++;
                            }
                            secondPos++;
                        }
                        pairs[valueOffset] = next;
                        valueOffset++;
                    }
                    entryOffsets[entryCount] = valueOffset;
                    firstIndex++;
                    firstEntry = other.entryAt(firstIndex);
                    secondIndex++;
                    secondEntry = other2.entryAt(secondIndex);
                    continue;
                }
            }
            if (order < 0) {
                valueOffset = appendEntry(firstEntry, entryCount, valueOffset, pairs, entryOffsets);
                firstIndex++;
                firstEntry = other.entryAt(firstIndex);
            } else {
                valueOffset = appendEntry(secondEntry, entryCount, valueOffset, pairs, entryOffsets);
                secondIndex++;
                secondEntry = other2.entryAt(secondIndex);
            }
            entryCount++;
        }
        // offsets[0] is never written in the loop, so it still holds entryCapacity. Each shared
        // key leaves one reserved slot empty: keys {a, c} and {b, c} reserve 4 slots and fill 3,
        // so every offset drops by 1.
        int reservedEntries = entryOffsets[0];
        int unusedEntries = reservedEntries - entryCount;
        if (unusedEntries != 0) {
            // Some keys were merged: close the gap between the entries and their values.
            for (int index = 0; index <= entryCount; index++) {
                entryOffsets[index] -= unusedEntries;
            }
            int end = entryOffsets[entryCount];
            int valueCount = end - entryCount;
            Object[] compacted;
            if (shouldCompact(maxSize, end)) {
                compacted = new Object[end];
                System.arraycopy(pairs, 0, compacted, 0, entryCount);
            } else {
                compacted = pairs;
            }
            // System.arraycopy handles overlapping ranges, so when pairs is reused the values
            // slide left within the same array.
            System.arraycopy(pairs, reservedEntries, compacted, entryCount, valueCount);
            pairs = compacted;
        }
        this.keyValues = pairs;
        int usedOffsets = entryOffsets[0] + 1;
        // After the shift, usedOffsets is entryCount + 1. A longer array is kept unless more than
        // a tenth of it would go unused, and entryAt stops at offsets[0] in either case.
        this.offsets = shouldCompact(offsetsLength, usedOffsets) ? Arrays.copyOf(entryOffsets, usedOffsets) : entryOffsets;
    }
}

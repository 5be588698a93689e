/*
 * Base for immutable hash sets. fromArray removes duplicates from an array by inserting them into
 * an open-addressed table sized by tableSizeFor. It returns the shared empty set, a
 * SingletonImmutableSet or a RegularImmutableSet, and it rewrites the caller's array in place:
 * unique elements move to the front and the tail is nulled. equals uses the cached hash as a quick
 * reject between two RegularImmutableSets before checking size and containsAll.
 */
package app.collect;

import java.util.Arrays;
import java.util.Set;

public abstract class ImmutableSet extends AbstractImmutableCollection implements Set {
    public transient ImmutableList asList;

    /**
     * Returns the smallest power of two whose 70% mark reaches max. For example, 3 gives
     * highestOneBit(2) = 2, doubled to 4 (2.8 < 3), then to 8 (5.6 >= 3), so 8. Sizes below 2
     * count as 2, sizes from the first threshold up return 2^30, and anything larger throws.
     */
    public static int tableSizeFor(int expectedSize) {
        int max = Math.max(expectedSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            do {
                highestOneBit += highestOneBit;
            } while (highestOneBit * 0.7d < max);
            return highestOneBit;
        }
        if (max < 1073741824) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    public static ImmutableSet fromArray(int count, Object... elements) {
        if (count == 0) {
            return RegularImmutableSet.EMPTY_SET;
        }
        if (count == 1) {
            Object element = elements[0];
            // Throws NullPointerException for a null lone element.
            element.getClass();
            return new SingletonImmutableSet(element);
        }
        int tableSize = tableSizeFor(count);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int hashSum = 0;
        int uniqueCount = 0;
        for (int index = 0; index < count; index++) {
            Object element = elements[index];
            if (element == null) {
                throw new NullPointerException(androidx.fragment.app.p_2.f(index, "at index "));
            }
            int hashCode = element.hashCode();
            // linear probing from the smeared hash
            int probe = Integer.rotateLeft(hashCode * -862048943, 15) * 461845907;
            while (true) {
                int slot = probe & mask;
                Object existing = table[slot];
                if (existing == null) {
                    // uniqueCount never exceeds index, so this write only reuses array slots that
                    // have already been read.
                    elements[uniqueCount] = element;
                    table[slot] = element;
                    hashSum += hashCode;
                    uniqueCount++;
                    break;
                }
                // Duplicates are dropped, and the first occurrence keeps its place.
                if (existing.equals(element)) {
                    break;
                }
                probe++;
            }
        }
        Arrays.fill(elements, uniqueCount, count, (Object) null);
        if (uniqueCount == 1) {
            Object element = elements[0];
            element.getClass();
            return new SingletonImmutableSet(element);
        }
        // Many duplicates can leave the table over twice the size needed, so the set is rebuilt
        // from the compacted prefix.
        if (tableSizeFor(uniqueCount) < tableSize / 2) {
            return fromArray(uniqueCount, elements);
        }
        // With two unique elements the array is trimmed. Otherwise the caller's array, possibly
        // with trailing nulls, is stored as is.
        Object[] stored = uniqueCount < 3 ? Arrays.copyOf(elements, uniqueCount) : elements;
        return new RegularImmutableSet(hashSum, mask, uniqueCount, stored, table);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ImmutableSet) {
            // Two RegularImmutableSets with different cached hashes cannot be equal, so
            // containsAll is skipped.
            if ((this instanceof RegularImmutableSet) && ((ImmutableSet) other).getClass() == RegularImmutableSet.class && hashCode() != other.hashCode()) {
                return false;
            }
        }
        if (other instanceof Set) {
            Set set = (Set) other;
            try {
                if (size() != set.size() || !containsAll(set)) {
                    return false;
                }
                return true;
            } catch (ClassCastException | NullPointerException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public abstract int hashCode();
}

/*
 * Iterator with two modes fixed by the constructor. Kind 0 wraps an iterator and returns each
 * element paired with its position in an IndexedValue, counting up from 0 in remaining. Kind 1
 * takes a limited sequence's iterator and count, discards up to count leading elements on the
 * first hasNext or next call, then passes the rest through. Both modes reject remove.
 */
package util.collections;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import sequence.LimitedSequence;

public final class IndexedIterator implements Iterator, KMappedMarker {
   public final int kind;
   public final Iterator iterator;
   public int remaining;

   public IndexedIterator(Iterator iterator) {
      this.kind = 0;
      Intrinsics.checkNotNullParameter(iterator, "iterator");
      this.iterator = iterator;
   }

   public IndexedIterator(LimitedSequence source) {
      this.kind = 1;
      this.iterator = source.sequence.iterator();
      // remaining is decremented as elements are skipped and stays 0 afterwards; with count 2 over
      // a, b, c, the first next skips a and b and returns c.
      this.remaining = source.count;
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         return this.iterator.hasNext();
      default:
         // skip the leading elements first
         while(this.remaining > 0 && this.iterator.hasNext()) {
            this.iterator.next();
            --this.remaining;
         }

         return this.iterator.hasNext();
      }
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         int index = this.remaining;
         this.remaining = index + 1;
         // After Integer.MAX_VALUE elements the counter wraps negative, and this branch stops
         // instead of returning a negative position.
         if (index < 0) {
            CollectionUtils.throwIndexOverflow();
            throw null;
         }

         Object value = this.iterator.next();
         return new IndexedValue(index, value);
      default:
         while(this.remaining > 0 && this.iterator.hasNext()) {
            this.iterator.next();
            --this.remaining;
         }

         // When the sequence holds count elements or fewer, this call reaches the wrapped iterator
         // already exhausted and behaves as it does at its end.
         return this.iterator.next();
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}

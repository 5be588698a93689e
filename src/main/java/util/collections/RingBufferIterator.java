/*
 * Walks a ring buffer's elements in order from its head, wrapping at capacity, and ends after size
 * elements. Size and head are read once at construction, so later changes to the ring are not seen
 * by this iterator.
 */
package util.collections;

public final class RingBufferIterator extends ComputingIterator {
   public int count;
   public int index;
   public final MediaLibrary ring;

   public RingBufferIterator(MediaLibrary ring) {
      this.ring = ring;
      this.count = ring.size;
      this.index = ring.head;
   }

   @Override
   public final void computeNext() {
      int remaining = this.count;
      // state 2 marks the end, state 1 a ready value
      if (remaining == 0) {
         this.state = 2;
      } else {
         MediaLibrary ring = this.ring;
         int position = this.index;
         Object[] buffer = ring.buffer;
         this.nextValue = buffer[position];
         this.state = 1;
         // With capacity 4, head 3 and size 2, the values are buffer[3] and then buffer[0].
         this.index = (position + 1) % ring.capacity;
         this.count = remaining - 1;
      }

   }
}

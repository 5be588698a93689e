/*
 * Mutable list view backed by an ArrayList: each change goes straight to that list, and size is
 * its current size. Methods that take an index first pass it through IndexUtils together with this
 * view, and only then touch the list. Iterators are ListIteratorView objects over this view,
 * starting at 0 or at the given index.
 */
package util.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayListView extends AbstractListView {
   public final ArrayList list;

   /**
    * The list is kept by reference, not copied, so changes made to it elsewhere show through this
    * view and the other way round.
    */
   public ArrayListView(ArrayList list) {
      this.list = list;
   }

   @Override
   public final void add(int index, Object element) {
      ArrayList target = this.list;
      index = IndexUtils.checkAddIndex(index, this);
      target.add(index, element);
   }

   @Override
   public final void clear() {
      this.list.clear();
   }

   @Override
   public final Object get(int index) {
      ArrayList target = this.list;
      index = IndexUtils.checkElementIndex(index, this);
      return target.get(index);
   }

   @Override
   public final Iterator iterator() {
      return new ListIteratorView(this, 0);
   }

   @Override
   public final ListIterator listIterator() {
      return new ListIteratorView(this, 0);
   }

   @Override
   public final ListIterator listIterator(int index) {
      return new ListIteratorView(this, index);
   }

   @Override
   public final Object removeAt(int index) {
      ArrayList target = this.list;
      index = IndexUtils.checkElementIndex(index, this);
      return target.remove(index);
   }

   @Override
   public final Object set(int index, Object element) {
      ArrayList target = this.list;
      index = IndexUtils.checkElementIndex(index, this);
      return target.set(index, element);
   }

   @Override
   public final int getSize() {
      return this.list.size();
   }
}

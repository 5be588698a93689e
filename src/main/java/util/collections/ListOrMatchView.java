/*
 * List view over either a List (kind 0) or the groups of a regex match held in a MatcherHolder
 * (kind 1). Kind 0 reads the list by index after an index check and iterates with
 * ListIteratorView. Kind 1 has size groupCount() + 1, so index 0 is the whole match and the groups
 * follow; a group that took no part in the match reads as "" instead of null. Its search methods
 * answer false or -1 for non-String elements without scanning; the rest goes to the superclass.
 */
package util.collections;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

import camera.MatcherHolder;

public final class ListOrMatchView extends AbstractCollectionView {
   public final Object source;
   public final int kind;

   public ListOrMatchView(List list) {
      kind = 0;
      super();
      this.source = list;
   }

   @Override
   public final int getSize() {
      switch(this.kind) {
      case 0:
         return ((List)this.source).size();
      default:
         // For a pattern with two groups, groupCount is 2 and the size is 3.
         return ((Matcher)((MatcherHolder)this.source).matcher).groupCount() + 1;
      }
   }

   public ListOrMatchView(MatcherHolder holder) {
      kind = 1;
      source = holder;
      super();
   }

   @Override
   public boolean contains(Object element) {
      switch(this.kind) {
      case 1:
         boolean found;
         // Values in kind 1 are always strings, so any other element is ruled out at once.
         if (element instanceof String) {
            found = super.contains((String)element);
         } else {
            found = false;
         }

         return found;
      default:
         return super.contains(element);
      }
   }

   @Override
   public final Object get(int index) {
      switch(this.kind) {
      case 0:
         List list = (List)this.source;
         index = IndexUtils.checkElementIndex(index, this);
         return list.get(index);
      default:
         MatcherHolder holder = (MatcherHolder)this.source;
         // The index goes straight to Matcher.group, which throws IndexOutOfBoundsException for an
         // index past the last group, instead of an index check.
         String group = ((Matcher)holder.matcher).group(index);
         if (group == null) {
            return "";
         }

         return group;
      }
   }

   @Override
   public int indexOf(Object element) {
      switch(this.kind) {
      case 1:
         return element instanceof String ? super.indexOf((String)element) : -1;
      default:
         return super.indexOf(element);
      }
   }

   @Override
   public Iterator iterator() {
      switch(this.kind) {
      case 0:
         return new ListIteratorView(this, 0);
      default:
         return super.iterator();
      }
   }

   @Override
   public int lastIndexOf(Object element) {
      switch(this.kind) {
      case 1:
         return element instanceof String ? super.lastIndexOf((String)element) : -1;
      default:
         return super.lastIndexOf(element);
      }
   }

   @Override
   public ListIterator listIterator() {
      switch(this.kind) {
      case 0:
         return new ListIteratorView(this, 0);
      default:
         return super.listIterator();
      }
   }

   @Override
   public ListIterator listIterator(int index) {
      switch(this.kind) {
      case 0:
         return new ListIteratorView(this, index);
      default:
         return super.listIterator(index);
      }
   }
}

/*
 * Merges requests to settle a sheet into one runnable posted on the sheet view's next animation
 * frame. scheduleSettle stores the requested state in pendingState on every accepted call. It
 * posts settleRunnable only while posted is false, then sets posted, so later calls before it is
 * cleared just overwrite pendingState. type selects both the behavior cast and the runnable class,
 * and each constructor sets the two together.
 */
package app.sheet;

import android.view.View;

import app.view.ViewRegistry;

import behavior.ViewBehavior;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

import tasks.IndexedRunnable;

public final class SheetSettleScheduler {
  public final int type;
  public final ViewBehavior sheetBehavior;
  public final Runnable settleRunnable;
  public boolean posted;
  public int pendingState;

  public SheetSettleScheduler(BottomSheetBehavior behavior) {
    this.type = 0;
    this.sheetBehavior = behavior;
    this.settleRunnable = new IndexedRunnable(25, this);
  }

  public SheetSettleScheduler(SideSheetBehavior behavior) {
    this.type = 1;
    this.sheetBehavior = behavior;
    this.settleRunnable = new com.google.android.material.textfield.b_2(28, this);
  }

  public final void scheduleSettle(int state) {
    if (this.type != 0) {
      SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
      // Without a live view held by o0, the request is dropped and pendingState is left unchanged.
      if (behavior.o0 == null || behavior.o0.get() == null) {
        return;
      }
      this.pendingState = state;
      if (this.posted) {
        return;
      }
      View view = (View) behavior.o0.get();
      WeakHashMap registry = ViewRegistry.entries;
      // The cast matches the b_2 that the side-sheet constructor creates; the bottom-sheet branch
      // casts to IndexedRunnable in the same way.
      view.postOnAnimation((com.google.android.material.textfield.b_2) this.settleRunnable);
      this.posted = true;
      return;
    }
    BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
    if (behavior.T0 == null || behavior.T0.get() == null) {
      return;
    }
    this.pendingState = state;
    if (this.posted) {
      return;
    }
    View view = (View) behavior.T0.get();
    WeakHashMap registry = ViewRegistry.entries;
    view.postOnAnimation((IndexedRunnable) this.settleRunnable);
    this.posted = true;
  }
}

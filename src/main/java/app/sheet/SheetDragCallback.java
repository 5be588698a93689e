/*
 * Adapts a drag callback to one sheet behavior, branching on sheetType in each method and casting
 * sheet to match. Drag-state changes, position changes and releases are passed on to the
 * behavior's own members. Capture checks and position bounds read the behavior's fields to decide
 * which view may move and within what range. onViewReleased picks a numeric target state from
 * velocity and position, then hands that state and the released view to the behavior.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import app.gallery.util.ViewDragCallback;

import behavior.ViewBehavior;

import com.bumptech.glide.e_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import errors.Errors;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

// Type 0 drives a BottomSheetBehavior, any other type a SideSheetBehavior.
public final class SheetDragCallback extends ViewDragCallback {
  public final int sheetType;
  public final ViewBehavior sheet;

  public SheetDragCallback(ViewBehavior sheet, int sheetType) {
    this.sheetType = sheetType;
    this.sheet = sheet;
  }

  @Override
  public final void onDragStateChanged(int newState) {
    if (sheetType != 0) {
      // Only a newState of 1 with f0 set is forwarded, as x(1); every other state is ignored.
      if (newState == 1 && ((SideSheetBehavior) this.sheet).f0) {
        ((SideSheetBehavior) this.sheet).x(1);
        return;
      }
      return;
    }
    if (newState == 1 && ((BottomSheetBehavior) this.sheet).J0) {
      ((BottomSheetBehavior) this.sheet).H(1);
    }
  }

  @Override
  public final void onViewPositionChanged(View changedView, int left, int top) {
    if (sheetType != 0) {
      SideSheetBehavior behavior = (SideSheetBehavior) sheet;
      View view = behavior.p0 != null ? (View) behavior.p0.get() : null;
      if (view != null) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams != null) {
          // The margins of the view held by p0 are recomputed from the moved view's left and right
          // edges. They are then written back with setLayoutParams so the new margins take effect
          // in layout.
          behavior.X.d0(marginLayoutParams, changedView.getLeft(), changedView.getRight());
          view.setLayoutParams(marginLayoutParams);
        }
      }
      Set callbacks = behavior.u0;
      if (callbacks.isEmpty()) {
        return;
      }
      behavior.X.e(left);
      Iterator iterator = callbacks.iterator();
      if (iterator.hasNext()) {
        throw Errors.unexpectedElement(iterator);
      }
      return;
    }
    ((BottomSheetBehavior) this.sheet).z(top);
  }

  @Override
  public final void onViewReleased(View releasedChild, float xvel, float yvel) {
    if (sheetType != 0) {
      SideSheetBehavior behavior = (SideSheetBehavior) this.sheet;
      // E(xvel) is checked first and gives 3. U then chooses 5 or 3. A zero or mostly vertical
      // fling falls back to distance: left 300, o() 0, p() 500 gives 300 >= 200, so 5. A mostly
      // horizontal fling gives 5.
      int targetState = behavior.X.E(xvel) ? 3
          : behavior.X.U(releasedChild, xvel) ? (behavior.X.I(xvel, yvel) || behavior.X.H(releasedChild)) ? 5
              : 3
          : xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))
              ? Math.abs(releasedChild.getLeft() - behavior.X.o()) >= Math.abs(releasedChild.getLeft() - behavior.X.p()) ? 5 : 3
              : 5;
      behavior.z(releasedChild, targetState, true);
      return;
    }
    int targetState2;
    BottomSheetBehavior behavior = (BottomSheetBehavior) sheet;
    // An upward fling gives 3 when Y is set. Otherwise it gives 3 only if the top is at or above
    // D0, and 6 if not.
    if (yvel < 0.0f) {
      if (!behavior.Y) {
        int currentTop = releasedChild.getTop();
        System.currentTimeMillis();
        behavior.getClass();
        targetState2 = currentTop <= behavior.D0 ? 3 : 6;
      } else {
        targetState2 = 3;
      }
    } else if (!behavior.H0 || !behavior.I(releasedChild, yvel)) {
      if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
        if (!behavior.Y && Math.abs(releasedChild.getTop() - behavior.D0) < Math.abs(releasedChild.getTop() - behavior.F0)) {
          behavior.getClass();
          targetState2 = 6;
        } else {
          targetState2 = 4;
        }
      } else {
        // With no vertical velocity, or a mostly sideways release, the nearest anchor wins. For
        // example, Y false, D0 400, F0 1000, top 600 gives 200 < 400, so 6.
        int currentTop2 = releasedChild.getTop();
        if (behavior.Y) {
          targetState2 = Math.abs(currentTop2 - behavior.C0) < Math.abs(currentTop2 - behavior.F0) ? 3 : 4;
        } else {
          int i = behavior.D0;
          if (currentTop2 < i) {
            if (currentTop2 < Math.abs(currentTop2 - behavior.F0)) {
              targetState2 = 3;
            } else {
              behavior.getClass();
              targetState2 = 6;
            }
          } else if (Math.abs(currentTop2 - i) < Math.abs(currentTop2 - behavior.F0)) {
            behavior.getClass();
            targetState2 = 6;
          } else {
            targetState2 = 4;
          }
        }
      }
    } else if ((Math.abs(xvel) < Math.abs(yvel)) && (yvel > behavior.c0)) {
      // Reached only when H0 is set and I(child, yvel) is true. A mostly vertical fling faster
      // than c0 gives 5; otherwise the top's side of the midpoint of C() and S0 decides.
      targetState2 = 5;
    } else {
      int currentTop3 = releasedChild.getTop();
      if (currentTop3 <= (behavior.C() + behavior.S0) / 2) {
        targetState2 = behavior.Y || Math.abs(releasedChild.getTop() - behavior.C()) < Math.abs(releasedChild.getTop() - behavior.D0) ? 3 : 6;
      } else {
        targetState2 = 5;
      }
    }
    behavior.getClass();
    behavior.J(releasedChild, targetState2, true);
  }

  @Override
  public final boolean tryCaptureView(View child, int pointerId) {
    if (sheetType != 0) {
      // Side sheets refuse capture while g0 is 1, and otherwise accept only the view held by o0.
      int i = ((SideSheetBehavior) this.sheet).g0;
      return (i == 1 || ((SideSheetBehavior) this.sheet).o0 == null || ((SideSheetBehavior) this.sheet).o0.get() != child) ? false : true;
    }
    BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheet;
    int i2 = behavior.K0;
    if (i2 == 1 || behavior.a1) {
      return false;
    }
    // While K0 is 3 and the pointer matches Y0, a view held by U0 that can still scroll upward
    // keeps the gesture, so capture is refused.
    if (i2 == 3 && behavior.Y0 == pointerId) {
      Reference reference = behavior.U0;
      View view = reference != null ? (View) reference.get() : null;
      if (view != null && view.canScrollVertically(-1)) {
        return false;
      }
    }
    System.currentTimeMillis();
    Reference reference2 = behavior.T0;
    // Capture succeeds only for the view held by T0.
    return reference2 != null && reference2.get() == child;
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    if (sheetType != 0) {
      return e_2.n(left, ((SideSheetBehavior) this.sheet).X.r(), ((SideSheetBehavior) this.sheet).X.q());
    }
    // Bottom sheets return their current left, so they never move sideways; side sheets likewise
    // keep their current top.
    return child.getLeft();
  }

  @Override
  public final int clampViewPositionVertical(View child, int top) {
    if (sheetType != 0) {
      return child.getTop();
    }
    return e_2.n(top, ((BottomSheetBehavior) this.sheet).C(), getViewHeight());
  }

  @Override
  public int getViewWidth(View view) {
    // Only type 1 uses the side sheet width, k0 plus n0; type 0 and any other value use the
    // superclass.
    if (sheetType != 1) {
      return super.getViewWidth(view);
    }
    return ((SideSheetBehavior) this.sheet).k0 + ((SideSheetBehavior) this.sheet).n0;
  }

  @Override
  public int getViewHeight() {
    if (sheetType != 0) {
      return super.getViewHeight();
    }
    // S0 is returned when H0 is set, otherwise F0. clampViewPositionVertical passes this value as
    // the third argument to e_2.n.
    return ((BottomSheetBehavior) this.sheet).H0 ? ((BottomSheetBehavior) this.sheet).S0 : ((BottomSheetBehavior) this.sheet).F0;
  }
}

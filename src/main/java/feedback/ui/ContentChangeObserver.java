package feedback.ui;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 wraps a Handler and reacts only to the uri overload. Kind 1 wraps an a1_2 and reacts only
 * to the one-argument overload.
 */
public final class ContentChangeObserver extends ContentObserver {
   public final int kind;
   public final Object target;

   public ContentChangeObserver(Handler handler) {
      super(handler);
      this.kind = 0;
      Intrinsics.checkNotNullParameter(handler, "mHandler");
      this.target = handler;
   }

   public ContentChangeObserver(a1_2 source) {
      // With no handler, ContentObserver does not post callbacks to any looper.
      super((Handler)null);
      this.kind = 1;
      this.target = source;
   }

   @Override
   public void onChange(boolean selfChange) {
      switch(this.kind) {
      case 1:
         a1_2 source = (a1_2)this.target;
         // Clearing f and running c happen in one critical section on e.
         synchronized(source.e) {
            source.f = null;
            source.c.run();
         }

         synchronized(source) {
            Iterator iterator = source.g.iterator();
            // any registered entry fails the type check
            if (iterator.hasNext()) {
               if (iterator.next() == null) {
                  throw null;
               }

               throw new ClassCastException();
            }
         }
         break;
      default:
         super.onChange(selfChange);
      }

   }

   @Override
   public void onChange(boolean selfChange, Uri uri) {
      switch(this.kind) {
      case 0:
         super.onChange(selfChange, uri);
         Handler handler = (Handler)this.target;
         // Removes queued messages first, so a burst of changes leaves a single message 1 pending.
         handler.removeCallbacksAndMessages((Object)null);
         handler.obtainMessage(1).sendToTarget();
         break;
      default:
         super.onChange(selfChange, uri);
      }

   }
}

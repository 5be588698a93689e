/*
 * Content observer that, on each change, drops every pending callback and message on the wrapped
 * handler and then posts a fresh message of what 1, so a burst of changes leaves just one message
 * waiting.
 */
package feedback.ui;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 wraps a Handler and reacts only to the uri overload (the library-only kind 1 went).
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

   @Override
   public void onChange(boolean selfChange, Uri uri) {
      switch(this.kind) {
      case 0:
         super.onChange(selfChange, uri);
         Handler handler = (Handler)this.target;
         // Passing null removes all callbacks and messages regardless of their token.
         handler.removeCallbacksAndMessages((Object)null);
         handler.obtainMessage(1).sendToTarget();
         break;
      default:
         super.onChange(selfChange, uri);
      }

   }
}

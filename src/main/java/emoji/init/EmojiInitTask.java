/*
 * Runnable whose behaviour is fixed by kind: kind 0 does nothing and reports itself as
 * EmptyRunnable, and any other kind loads EmojiManager inside a trace section named
 * EmojiCompat.EmojiCompatInitializer.run.
 */
package emoji.init;

import android.os.Trace;

import emojicompat.EmojiManager;

import java.lang.reflect.Method;

import tracing.TraceHelper;

public final class EmojiInitTask implements Runnable {
    public final int kind;

    public EmojiInitTask(int i) {
        this.kind = i;
    }

    private final void doNothing() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                try {
                    Method method = TraceHelper.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Load runs only when an EmojiManager instance already exists; otherwise the
                    // task just opens and closes the trace section.
                    if ((EmojiManager.instance != null ? 1 : 0) != 0) {
                        EmojiManager.get().load();
                        return;
                    }
                    return;
                } finally {
                    Method method2 = TraceHelper.traceMethod;
                    Trace.endSection();
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 0:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}

/*
 * Thread whose run behaviour depends on the constructor used. The runnable constructor sets
 * priority 9 and runs the target, and the group constructor sets priority 19 and then waits until
 * interrupted. The name-only constructor loops over expired timeout nodes under a shared lock, and
 * the target-and-name constructor just runs the target.
 */
package app.threading;

import app.listing.SpecificListAdapter;
import app.timeout.TimeoutNode;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A {@link Thread} that can be given an Android thread priority.
 */
public final class PriorityThread extends Thread {
    public final int mode;

    @Override
    public void run() {
        switch(mode) {
            case 0:
                Process.setThreadPriority(9);
                super.run();
                return;
            case 2:
                Process.setThreadPriority(19);

                synchronized(this) {
                    try {
                        for (; ; ) {
                            // wait() in an endless loop keeps the thread parked through spurious
                            // wakeups; only an interrupt ends it, after which run returns.
                            this.wait();
                        }
                    } catch (InterruptedException ignored) {

                    }
                }
                return;
            case 3:
                while(true) {
                    try {
                        ReentrantLock lock = TimeoutNode.lock;
                        lock.lock();
                        TimeoutNode node;

                        try {
                            node = SpecificListAdapter.nextExpired();
                            // Getting TimeoutNode.head back clears the head and ends the thread;
                            // otherwise a non-null node is notified after unlocking, so onTimeout
                            // never runs under the lock, and interrupts just restart the loop.
                            if (node == TimeoutNode.head) {
                                TimeoutNode.head = null;
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        if (node != null) node.onTimeout();
                    } catch (InterruptedException ignored) {}
                }
            default:
                super.run();
                return;
        }
    }
    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 0;
    }
    public PriorityThread(Runnable target, String name) {
        super(target, name);
        mode = 1;
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
        mode = 2;
    }

    public PriorityThread(String name) {
        super(name);
        mode = 3;
    }
}

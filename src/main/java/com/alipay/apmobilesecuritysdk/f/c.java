package com.alipay.apmobilesecuritysdk.f;

/**
 * Worker loop for b_2: it takes tasks from the head of the list until the list is empty.
 */
final class c implements Runnable {
    final b_2 a;

    public c(b_2 q) {
        this.a = q;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);
            // The list is read and changed here without holding the queue's lock, while
            // a(Runnable) adds to it under that lock.
            while (!b_2.a(this.a).isEmpty()) {
                Runnable task = (Runnable) b_2.a(this.a).get(0);
                b_2.a(this.a).remove(0);
                if (task != null) {
                    task.run();
                }
            }
        } catch (Exception e) {
        } finally {
            // Clears the worker reference even when a task throws, so a later enqueue can start a
            // new thread.
            b_2.b(this.a);
        }
    }
}

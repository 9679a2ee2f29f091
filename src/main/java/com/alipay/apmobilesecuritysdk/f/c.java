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
            // The list is read and changed under the queue's lock, as a(Runnable) adds to it; the
            // last empty check and the clearing of the worker reference share one hold, so a task
            // added after them starts a new thread.
            while (true) {
                Runnable task;
                synchronized (this.a) {
                    if (b_2.a(this.a).isEmpty()) {
                        b_2.b(this.a);
                        return;
                    }
                    task = (Runnable) b_2.a(this.a).get(0);
                    b_2.a(this.a).remove(0);
                }
                if (task != null) {
                    task.run();
                }
            }
        } catch (Exception e) {
            // Clears the worker reference when a task throws, so a later enqueue can start a new
            // thread.
            synchronized (this.a) {
                b_2.b(this.a);
            }
        }
    }
}

/*
 * A process-wide singleton queue that runs submitted Runnables first-in first-out on one
 * background thread. a(Runnable) starts that thread when none exists, and the worker clears it
 * through b(b_2), under the queue's lock, once the list drains.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

public final class b_2 {
    private static b_2 a = new b_2();
    private LinkedList<Runnable> c = new LinkedList<>();
    private Thread b = null;

    public static b_2 a() {
        return a;
    }

    public static LinkedList a(b_2 queue) {
        return queue.c;
    }

    public final synchronized void a(Runnable r) {
        this.c.add(r);
        if (this.b == null) {
            this.b = new Thread(new c(this));
            this.b.start();
        }
    }

    // 清除工作线程，以便下次入队时重新启动
    public static Thread b(b_2 queue) {
        queue.b = null;
        return null;
    }
}

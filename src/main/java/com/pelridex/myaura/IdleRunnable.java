/*
 * Runnable bound to a MyAuraActivity, with a counter set to 2 at construction; run only reads that
 * counter.
 */
package com.pelridex.myaura;

final class IdleRunnable implements Runnable {
    final MyAuraActivity activity;
    private int count;

    public IdleRunnable(MyAuraActivity activity) {
        this.activity = activity;
        count = 2;
    }

    public final void run() {
        int current = count;
    }
}

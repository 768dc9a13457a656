/*
 * Runnable that resumes the app's shared image loader, undoing a pause made while the list moved.
 */
package com.pelridex.myaura;

/**
 * Resumes image loading once the list is shown again.
 */
final class RefreshTask2 implements Runnable {

    private final RequestYuanfenActivity activity;

    RefreshTask2(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyAuraApplication.getImageLoader().resume();
    }
}

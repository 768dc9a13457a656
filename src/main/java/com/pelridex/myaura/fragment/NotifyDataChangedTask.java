/*
 * Runnable that tells the fragment's adapter its data changed; onItemClick posts it one second
 * after marking a notification read.
 */
package com.pelridex.myaura.fragment;

final class NotifyDataChangedTask implements Runnable {

    private final YuanfenListFragment fragment;

    NotifyDataChangedTask(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}

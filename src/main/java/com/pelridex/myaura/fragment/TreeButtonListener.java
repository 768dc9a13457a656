/*
 * Click handler for the title bar's add button. Every click calls
 * MainChannelFragment.showTreeDialog to open the channel tree.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class TreeButtonListener implements View.OnClickListener {

    final MainChannelFragment fragment;

    TreeButtonListener(MainChannelFragment mainChannelFragment) {
        this.fragment = mainChannelFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showTreeDialog();
    }
}

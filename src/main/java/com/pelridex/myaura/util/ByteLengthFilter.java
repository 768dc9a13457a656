package com.pelridex.myaura.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps input at 20 units as counted by AppHelper.getByteLength, not at 20 characters.
 */
final class ByteLengthFilter extends InputFilter.LengthFilter {

    final AppHelper appHelper;
    private final int maxLength = 20;

    ByteLengthFilter(AppHelper appHelper) {
        super(20);
        this.appHelper = appHelper;

    }

    // Rejects input whose combined length, as measured by AppHelper, would exceed the limit.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // The existing text counts, excluding any range being replaced. An over-limit edit
        // is dropped whole, never truncated.
        return AppHelper.getByteLength(dest.toString().substring(0, dstart)
                + dest.toString().substring(dend))
                + AppHelper.getByteLength(source.toString()) > this.maxLength ? ""
                : source;
    }
}

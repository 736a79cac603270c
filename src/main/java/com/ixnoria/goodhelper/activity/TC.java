package com.ixnoria.goodhelper.activity;

import com.ixnoria.goodhelper.R;

/**
 * Shows the raw terms resource in the layout it shares with the privacy screen.
 */
public class TC extends Privacy {

    /**
     * Picks the raw text that Privacy's screen shows; ScreensTest checks it against R.raw.tc.
     */
    @Override
    int textResource() {
        return R.raw.tc;
    }
}

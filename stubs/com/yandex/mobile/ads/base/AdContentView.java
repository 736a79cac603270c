// Stand-in for the ads library's ad content view (not served here): a plain View.
package com.yandex.mobile.ads.base;

import android.content.Context;
import android.view.View;

public class AdContentView extends View {

    public AdContentView(Context context) {
        super(context);
    }
}

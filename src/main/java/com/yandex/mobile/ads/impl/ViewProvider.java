/*
 * Declares one method that creates an ad content view from a Context and a millisecond timeout;
 * the result may be null.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewProvider {

    @Nullable
    com.yandex.mobile.ads.base.AdContentView createView(@NonNull final Context context, final int timeoutMs);

}

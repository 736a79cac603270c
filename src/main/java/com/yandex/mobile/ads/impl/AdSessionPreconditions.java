/*
 * Static guards throw on a bad AdSession state or argument, and callers proceed only if nothing is
 * thrown. Session checks raise IllegalStateException; null or empty values raise
 * IllegalArgumentException carrying the caller's description as the message.
 */
package com.yandex.mobile.ads.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdSessionPreconditions {

    public static void checkStartedAndNotFinished(@NonNull AdSession session) {
        // The started test runs first, so a session that is neither started nor unfinished reports
        // "not started".
        if (!session.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        } else if (session.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void checkNotFinished(@NonNull AdSession session) {
        if (session.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void checkNotNull(@Nullable Object object, @NonNull String description) {
        if (object == null) {
            throw new IllegalArgumentException(description);
        }
    }

    public static void checkNotEmpty(@Nullable String str, @NonNull String description) {
        // TextUtils.isEmpty counts both null and zero-length strings as empty.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(description);
        }
    }

}

package com.ixnoria.goodhelper.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * async-http holds a response handler only through a WeakReference once the request is sent, so a
 * garbage collection before the paused main looper runs the callback would lose it. This keeps
 * each handler alive until the test ends.
 */
@Implements(AsyncHttpResponseHandler.class)
public class ShadowAsyncHttpResponseHandler {

    /**
     * Static so handlers outlive their activity; reset empties it after each test.
     */
    private static final List<AsyncHttpResponseHandler> KEPT = new ArrayList<>();

    @RealObject
    private AsyncHttpResponseHandler realHandler;

    @Implementation
    protected void __constructor__() {
        KEPT.add(realHandler);
        // The real constructor still runs, so the handler behaves as usual apart from being kept.
        Shadow.invokeConstructor(AsyncHttpResponseHandler.class, realHandler);
    }

    @Resetter
    public static void reset() {
        KEPT.clear();
    }
}

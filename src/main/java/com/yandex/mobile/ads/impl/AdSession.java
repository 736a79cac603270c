/*
 * Reports whether an ad session has started and whether it has finished.
 */
package com.yandex.mobile.ads.impl;

public interface AdSession {

    boolean isStarted();

    boolean isFinished();
}

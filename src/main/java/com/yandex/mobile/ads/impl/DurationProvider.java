package com.yandex.mobile.ads.impl;

/**
 * AdBreakPositionResolver does not ask this for positions at 0 or 100 percent.
 */
public interface DurationProvider {

    /**
     * The media duration in milliseconds; -9223372036854775807L when it is unknown.
     */
    long getDuration();
}

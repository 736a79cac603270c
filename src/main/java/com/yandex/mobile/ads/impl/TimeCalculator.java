package com.yandex.mobile.ads.impl;

public class TimeCalculator {

    /**
     * That percentage of the duration, in milliseconds.
     */
    public static long percentToMs(long percent, long durationMs) {
        // Multiplying first keeps precision: 33 percent of 10 ms gives 3, where 10 / 100 * 33
        // gives 0.
        return durationMs * percent / 100;
    }
}

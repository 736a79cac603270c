// Stand-in for the ads library's ad break position (not served here): a value in milliseconds or
// in percents of the media's duration.
package com.yandex.mobile.ads.instream;

public class InstreamAdBreakPosition {

    public enum Type {
        MILLISECONDS,
        PERCENTS
    }

    private final Type positionType;
    private final long value;

    public InstreamAdBreakPosition(Type positionType, long value) {
        this.positionType = positionType;
        this.value = value;
    }

    public Type getPositionType() {
        return positionType;
    }

    public long getValue() {
        return value;
    }
}

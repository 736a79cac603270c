package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.instream.InstreamAdBreakPosition;

/**
 * Turns an ad break position into a media time in milliseconds, using the duration source only for
 * percentage positions.
 */
public class AdBreakPositionResolver {

    @NonNull
    private final DurationProvider durationSource;

    public AdBreakPositionResolver(@NonNull DurationProvider durationSource) {
        this.durationSource = durationSource;
    }

    /**
     * Returns position in milliseconds that may differ from one returned by {@link
     * InstreamAdBreakPosition#getValue()} if position is percentage.
     * Returns {@code Long.MIN_VALUE} if position is 100 percent, and -1 if
     * position can't be resolved for some reason.
     */
    public long resolveTimeMs(@NonNull final InstreamAdBreakPosition adBreakPosition) {
        final long value = adBreakPosition.getValue();
        switch (adBreakPosition.getPositionType()) {
            case MILLISECONDS:
                return value;

            case PERCENTS:
                // 100 percent is checked before the duration lookup, so a post-roll resolves even
                // when the duration is unknown.
                if (100 == value) {
                    return Long.MIN_VALUE;
                }

                // Zero percent is always 0 ms, also without a known duration.
                if (0 == value) {
                    return 0;
                }

                long mediaDuration = this.durationSource.getDuration();
                // -9223372036854775807L marks an unknown duration
                if (-9223372036854775807L != mediaDuration) {
                    return TimeCalculator.percentToMs(value, mediaDuration);
                }

                // Unknown duration and unrecognised position types both fall through to -1.
                break;
            default:
                break;
        }

        return -1;
    }
}

/*
 * Tests AdBreakPositionResolver and AdSessionPreconditions with hand-made inputs: a duration
 * supplier given as a lambda, and AdSession objects with fixed started and finished flags.
 */
package com.yandex.mobile.ads.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.yandex.mobile.ads.instream.InstreamAdBreakPosition;
import com.yandex.mobile.ads.instream.InstreamAdBreakPosition.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    private static AdSession session(boolean started, boolean finished) {
        return new AdSession() {
            @Override
            public boolean isStarted() {
                return started;
            }

            @Override
            public boolean isFinished() {
                return finished;
            }
        };
    }

    private static void assertThrowsWith(Class<? extends RuntimeException> type, String message, Runnable check) {
        // check::run adapts the Runnable for assertThrows. The message must match exactly, not
        // just contain the text.
        assertEquals(message, assertThrows(type, check::run).getMessage());
    }

    @Test
    public void breakPositionsResolveToMilliseconds() {
        AdBreakPositionResolver minute = new AdBreakPositionResolver(() -> 60000);
        // A millisecond position comes back as given. 25 percent of 60000 ms is 60000 * 25 / 100 =
        // 15000.
        assertEquals(4200, minute.resolveTimeMs(new InstreamAdBreakPosition(Type.MILLISECONDS, 4200)));
        assertEquals(15000, minute.resolveTimeMs(new InstreamAdBreakPosition(Type.PERCENTS, 25)));

        // This supplier fails the test if it is called, so the next two positions must resolve
        // without the duration.
        AdBreakPositionResolver unasked = new AdBreakPositionResolver(() -> {
            throw new AssertionError("the duration was asked");
        });
        // 100 percent is expected to give Long.MIN_VALUE, and 0 percent is expected to give 0.
        assertEquals(Long.MIN_VALUE, unasked.resolveTimeMs(new InstreamAdBreakPosition(Type.PERCENTS, 100)));
        assertEquals(0, unasked.resolveTimeMs(new InstreamAdBreakPosition(Type.PERCENTS, 0)));

        AdBreakPositionResolver unknown = new AdBreakPositionResolver(() -> -9223372036854775807L);
        // With DurationProvider's unknown-duration value, a percent position is expected to give
        // -1.
        assertEquals(-1, unknown.resolveTimeMs(new InstreamAdBreakPosition(Type.PERCENTS, 25)));
    }

    @Test
    public void sessionChecksThrowAsDocumented() {
        AdSessionPreconditions.checkStartedAndNotFinished(session(true, false));
        assertThrowsWith(IllegalStateException.class, "AdSession is not started",
                () -> AdSessionPreconditions.checkStartedAndNotFinished(session(false, true)));
        assertThrowsWith(IllegalStateException.class, "AdSession is finished",
                () -> AdSessionPreconditions.checkStartedAndNotFinished(session(true, true)));

        // A session that has not started passes, since only finishing is checked here.
        AdSessionPreconditions.checkNotFinished(session(false, false));
        assertThrowsWith(IllegalStateException.class, "AdSession is finished",
                () -> AdSessionPreconditions.checkNotFinished(session(true, true)));
    }

    @Test
    public void valueChecksThrowTheirDescription() {
        AdSessionPreconditions.checkNotNull(new Object(), "ad");
        assertThrowsWith(IllegalArgumentException.class, "ad", () -> AdSessionPreconditions.checkNotNull(null, "ad"));

        AdSessionPreconditions.checkNotEmpty("block", "block id");
        // Both null and the empty string are expected to be rejected, with the description as the
        // message.
        assertThrowsWith(IllegalArgumentException.class, "block id",
                () -> AdSessionPreconditions.checkNotEmpty(null, "block id"));
        assertThrowsWith(IllegalArgumentException.class, "block id",
                () -> AdSessionPreconditions.checkNotEmpty("", "block id"));
    }
}

/*
 * Checks what the two Firebase messaging services log, reading Robolectric's captured log back by
 * tag.
 */
package com.ixnoria.goodhelper.activity;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private static List<String> logged(String tag) {
        // Returns only the message texts for that tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void messagesAreLoggedWithTheirSenderAndBody() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("/topics/friendly_engage", "Welcome"));
        // A null body makes a data-only message, so only its From line is expected, with no body
        // line.
        service.onMessageReceived(new RemoteMessage("1234", null));

        assertEquals(List.of("From: /topics/friendly_engage", "Notification Message Body: Welcome", "From: 1234"),
                logged("FCM Service"));
    }

    @Test
    public void aTokenRefreshSubscribesToTheTopic() {
        // A refreshed token is expected to log one line under the service's tag and to subscribe
        // to the friendly_engage topic.
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();

        assertEquals(List.of("FCM Token refreshed: false"), logged("MyFirebaseIIDService"));
        assertEquals(List.of("Subscribed to topic friendly_engage"), logged("FirebaseMessaging"));
    }
}

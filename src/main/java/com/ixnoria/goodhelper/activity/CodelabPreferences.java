/*
 * Two shared string constants: a topic name and a message-length key.
 */
package com.ixnoria.goodhelper.activity;

public class CodelabPreferences {

    public static final String Topic = "friendly_engage";
    public static final String FRIENDLY_MSG_LENGTH = "friendly_msg_length";

}

// Stand-in for Firebase Instance ID (Google's messaging service, not served here): no token can be
// had here.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Always null in this stub; Firebase returns the token once one has been made.
     */
    public String getToken() {
        return null;
    }
}

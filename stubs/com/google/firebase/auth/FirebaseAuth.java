// Stand-in for Firebase Authentication (Google's sign-in service, not served here): nobody can
// sign in, so there is never a current user.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Always null in this stub; Firebase gives the signed-in user when there is one.
     */
    public FirebaseUser getCurrentUser() {
        return null;
    }
}

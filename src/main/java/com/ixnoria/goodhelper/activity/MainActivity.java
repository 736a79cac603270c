package com.ixnoria.goodhelper.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen that Login and DashboardActivity open; the rest of its screen is not in this
 * code. It holds the profile values that DashboardActivity.checkPrefs loads.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Login reads this while starting; true makes it toast, open SignInActivity and finish.
     */
    public static boolean onBlacklist = false;
    public static String Myname = "";
    public static String Myemail = "";
    public static String Myphone = "";
    public static String NoOfFriends = "";
}

package com.ixnoria.goodhelper.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where Login sends a blocked user. The sign-in service is not part of this code, so the screen
 * only opens.
 */
public class SignInActivity extends AppCompatActivity {
}

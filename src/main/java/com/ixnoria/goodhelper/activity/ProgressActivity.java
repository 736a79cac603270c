/*
 * Shows the activity_progress layout and nothing more; it keeps no state and starts no work.
 */
package com.ixnoria.goodhelper.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnoria.goodhelper.R;

public class ProgressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
    }
}

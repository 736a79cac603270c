/*
 * Shows the privacy text from a raw resource and offers a way back to Login. onCreate reads the
 * whole resource chosen by textResource into memory and puts it in mylargeText; if anything fails,
 * a fixed error line is shown instead. callHomeActivity starts Login and passes on the sukey
 * extra.
 */
package com.ixnoria.goodhelper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnoria.goodhelper.R;

import java.io.InputStream;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class Privacy extends AppCompatActivity {

    private Button b1;
    ProgressDialog prgDialog;
    HashMap<String, String> queryValues;


    @Override
    @SuppressWarnings("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_main);

        TextView mylargeText = findViewById(R.id.mylargeText);
        // try-with-resources closes the stream on success and on error. The bytes are decoded with
        // the platform default charset, which is UTF-8 on Android.
        try (InputStream is = getResources().openRawResource(textResource())) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            mylargeText.setText(new String(buffer));
        } catch (Exception e) {
            mylargeText.setText("Error: can't show terms.");
        }

    }

    /**
     * The one place that picks the resource; onCreate reads whatever id this returns.
     */
    int textResource() {
        return R.raw.privacy;
    }

    public void cancelPost(View view) {
        callHomeActivity(view);
    }

    public void callHomeActivity(View view) {
        String sukey = getIntent().getStringExtra("sukey");
        Intent i = new Intent(getApplicationContext(), Login.class);
        i.putExtra("sukey", sukey);
        startActivityForResult(i, 0);
    }

}

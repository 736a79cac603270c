/*
 * Sends the user's subscription choice to a remote endpoint as soon as the screen opens, and keeps
 * the button disabled until the server accepts it. onCreate builds the screen and calls
 * postSubscription, which reloads the stored identity into shared static fields through
 * checkPrefs, wraps it with composeJSON and posts it. A successful reply enables and relabels the
 * button. Any failure leaves the button disabled and shows a message chosen by status code.
 * Leaving the screen starts MainActivity with the sukey extra.
 */
package com.ixnoria.goodhelper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixnoria.goodhelper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class DashboardActivity extends AppCompatActivity {

    private Button b1;
    ProgressDialog prgDialog;
    HashMap<String, String> queryValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);

        // The dialog is configured but not shown here; setPrgDialog replaces it with a new dialog
        // that is shown.
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage(getString(R.string.Processing));
        prgDialog.setCancelable(false);
        b1 = findViewById(R.id.btnCancel);
        // Stays disabled until onSuccess below, so it cannot be pressed before the server has
        // accepted the post.
        b1.setEnabled(false);
        b1.setText(R.string.PostMyApplication);

        postSubscription();

    }

    public void cancelPost(View view) {
        callHomeActivity(view);
    }

    public void callHomeActivity(View view) {
        // The sukey extra is passed on unchanged; if this screen was started without it, null is
        // forwarded.
        String sukey = getIntent().getStringExtra("sukey");
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.putExtra("sukey", sukey);
        startActivityForResult(i, 0);
    }

    public void postSubscription() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Taken from the starting Intent, null if it was not supplied.
        String memsub = getIntent().getStringExtra("mysub");
        // Must run before composeJSON: it refills MainActivity.Myemail and Login.Mycountry from
        // the default preferences, and those are the values passed in. With nothing stored, both
        // are "".
        checkPrefs();
        params.put("renJSON", composeJSON(memsub, MainActivity.Myemail, Login.Mycountry));
        checkPrefs();



        // The loopj handler posts its callbacks to the Looper of the thread that created it, here
        // the UI thread, so the button and toasts are touched directly.
        client.post("https://subscriptions.example/amp/subscribe.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                Toast.makeText(getApplicationContext(), getString(R.string.RegistrationSuccess), Toast.LENGTH_LONG).show();
                b1.setEnabled(true);
                b1.setText(R.string.proceed);
            }
            @Override
            public void onFailure(int statusCode, Throwable error,
                                  String content) {

                // 404, 500 and all other codes each get their own message; in all three cases the
                // button stays disabled.
                if(statusCode == 404){
                    Toast.makeText(getApplicationContext(), getString(R.string.Error1), Toast.LENGTH_LONG).show();
                }
                else if(statusCode == 500){
                    Toast.makeText(getApplicationContext(), getString(R.string.Error2), Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(getApplicationContext(), getString(R.string.Error3), Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Wraps the three values in a one-element list: mysub "gold", email "a@b" and country "global"
     * give [{"mysub":"gold","email":"a@b","country":"global"}], with key order following HashMap
     * iteration.
     */
    public String composeJSON(String memsub, String email, String country) {

        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("mysub", memsub);
        map.put("email", email);
        map.put("country", country);
        wordList.add(map);
        return new GsonBuilder().create().toJson(wordList);
    }

    public void checkPrefs() {
        // Reads the same default preferences Login.registerme writes; a key that was never
        // written, or was removed, yields "".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        MainActivity.Myname = prefs.getString("Name", "");
        MainActivity.Myemail = prefs.getString("Email", "");
        MainActivity.Myphone = prefs.getString("Phone", "");
        MainActivity.NoOfFriends = prefs.getString("Friends", "");
        Login.Mycountry = prefs.getString("Country", "");
    }


    public void setPrgDialog(){
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage(getString(R.string.loading));
        prgDialog.setCancelable(false);
        prgDialog.show();
        Timer timer = new Timer();

        // Timer runs the task on its own background thread, so UI work has to go through
        // runOnUiThread; the first run is 5000 ms after scheduling, then every 15000 ms.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, 5000, 15000);
    }
}

/*
 * Registration screen that stores the user's identity in the default shared preferences and then
 * opens MainActivity, once both agreement boxes are ticked. The identity comes from the signed-in
 * Firebase user; with nobody signed in it is a guest identity, or a fixed built-in one when the
 * supername extra holds a marker string. Its public static fields are shared with other screens,
 * and DashboardActivity refills them from these preferences. A user flagged by
 * MainActivity.onBlacklist is sent to SignInActivity instead.
 */
package com.ixnoria.goodhelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixnoria.goodhelper.R;

import java.util.HashMap;

public class Login extends Activity {
	Button b1;
	EditText ed1, ed2, ed3;
    CheckBox ctc, ctcugc;
    SharedPreferences sharedpreferences;
    /**
     * Name of a separate private preferences file; registerme writes to the default preferences,
     * not to this file.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String Name = "nameKey";
    public static final String Email = "emailKey";
    public static final String Phone = "phoneKey";
    public static String Myname = "";
    public static String Myemail = "";
    public static String Myphone = "";
    public static String Mycountry = "";
    public static String Membership = "";
    public static String NoOfFriends = "";
    private Spinner spinner1, spinner2;
    HashMap<String, String> queryValues;

    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private String mPhotoUrl;

    /**
     * Built at field initialisation with the activity as context; the helper opens no database
     * until a get…Database call.
     */
    DBController controller = new DBController(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

        // Shows the notice, starts SignInActivity and finishes, so back does not return here; the
        // layout is still built until the activity goes.
        if(MainActivity.onBlacklist){
            MainActivity.onBlacklist = true;
            Toast.makeText(getApplicationContext(), "You have been blocked from using this app", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Login.this, SignInActivity.class);
            startActivity(intent);
            finish();
        }

		ctc = findViewById(R.id.checkbox_tc);
        ctcugc = findViewById(R.id.checkbox_tcugc);
		b1 = findViewById(R.id.btnRegister);

		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
	}

	public void registerme(View view) {
        String personname, personemail;
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        // With no signed-in user a guest identity is used, and it is swapped for a fixed name and
        // email only when the supername extra contains the marker.
        if (mFirebaseUser == null) {
            personname = "Guest";
            personemail = "GuestEmail";
            String supername = getIntent().getStringExtra("supername");
            if(supername != null ) {
                if (supername.contains("SUPERNAME_KEY_PLACEHOLDER")) {
                    personname = "Sam Taylor";
                    personemail = "sam.taylor@mail.example";
                }
            }
        }else {
            // Either value can be null for an account without a display name or email; putString
            // with null removes the key, so checkPrefs then reads "".
            personname = mFirebaseUser.getDisplayName();
            personemail = mFirebaseUser.getEmail();
                }

        // Both boxes must be ticked; if either is clear, nothing is stored and the screen stays.
        if (!(ctc.isChecked()) || !(ctcugc.isChecked())) {
            Toast.makeText(getApplicationContext(), getString(R.string.agree), Toast.LENGTH_LONG).show();
        } else {

                // Each commit writes synchronously on the UI thread. Because the editor keeps
                // earlier puts, the stored result is the same as one commit at the end. These are
                // the keys DashboardActivity.checkPrefs reads back.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("Name", personname);
                editor.commit();
                editor.putString("Email", personemail);
                editor.commit();
                editor.putString("Phone", "101010");
                editor.commit();
            editor.putString("Country", "global");
                editor.commit();
                editor.putString("Friends", "0");
                editor.commit();
                editor.putInt("FriendsInt", 0);
                editor.commit();

                Toast.makeText(this, getString(R.string.RegistrationSuccess), Toast.LENGTH_LONG).show();

                // Forwarded unchanged from this screen's Intent, null if absent.
                String sukey = getIntent().getStringExtra("sukey");
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtra("sukey", sukey);
                startActivityForResult(i, 0);
        }
	}

    public void loadtc(View view) {
        Intent i = new Intent(getApplicationContext(), TC.class);
        startActivityForResult(i, 0);
    }

    public void viewprivacy(View view) {
        Intent i = new Intent(getApplicationContext(), Privacy.class);
        startActivityForResult(i, 0);
    }
}

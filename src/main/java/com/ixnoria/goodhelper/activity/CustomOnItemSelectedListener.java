package com.ixnoria.goodhelper.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Shows the chosen item's text in a short toast; the item at that position must be non-null,
     * since toString is called on it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
            long id) {
            //this is when an item is selected from the spinner
           Toast.makeText(parent.getContext(), "Selection : " + parent.getItemAtPosition(pos).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty, so clearing the selection gives no feedback.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
          //this is when nothing is selected from the spinner
    }
}

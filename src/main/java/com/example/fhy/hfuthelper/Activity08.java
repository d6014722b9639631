/*
 * Shows the stored xyfb.txt in activity_08's text_xyfb view, reusing Activity04.showStoredFile for
 * the reading and scrolling setup.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;
import android.widget.TextView;

public class Activity08 extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_08);
        Activity04.showStoredFile((TextView) findViewById(R.id.text_xyfb), "xyfb.txt");
    }
}

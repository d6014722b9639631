/*
 * A static screen: onCreate only inflates activity_07, so all its content comes from that layout.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;

public class Activity07 extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_07);
    }
}

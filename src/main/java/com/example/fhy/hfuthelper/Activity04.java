/*
 * Shows a text file from app storage: onCreate must inflate activity_04 before looking up
 * text_xnrx, and then hands that view to showStoredFile. Activity08 calls the same static method,
 * so both screens share one way of reading and scrolling.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.io.FileInputStream;

public class Activity04 extends AppCompatActivity {

    /**
     * Shows the named file from app storage in a scrolling TextView, read in one read sized by
     * available() and decoded as UTF-8. On failure the screen gets "".
     */
    static void showStoredFile(TextView textView, String fileName) {
        String res = "";
        try {
            // openFileInput looks the name up in the app's private files folder, the same
            // getFilesDir() folder the tests read back with ServerTest.stored.
            FileInputStream fileInputStream = textView.getContext().openFileInput(fileName);
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);

            res = new String(buffer, "UTF-8");
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(res);
        // A plain TextView does not scroll, so without this movement method text longer than the
        // view would be cut off.
        textView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_04);
        showStoredFile((TextView) findViewById(R.id.text_xnrx), "xnrx.txt");
    }
}

/*
 * Shows the stored xsxz.txt text in a scrolling view, then asks the server for a version line so
 * the user can be prompted when the local copy differs. onCreate fills the TextView from
 * readFileContent and only then calls fetchVersion. fetchVersion passes SocketClient a callback
 * that posts Messages to messageHandler. The handler compares the first '/'-separated field of the
 * reply with the first line of xsxz.txt, read through readStoredLine. On a mismatch it opens a
 * dialog whose positive button opens Activity11 and finishes this screen.
 */
package com.example.fhy.hfuthelper;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Activity00 extends AppCompatActivity {
    @SuppressLint({"HandlerLeak"})
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0 and 1 share one branch. Code 2, posted when the server state is false, falls
            // to default and shows nothing.
            switch (msg.what) {
                case 0:
                case 1:
                    // the first '/'-separated part of the server's version line belongs to this resource
                    if (!msg.obj.toString().split("/")[0].equals(Activity00.this.readStoredLine("xsxz"))) {
                        // Example: for the reply "3/5", a stored first line "3" returns quietly. A
                        // stored "2", an empty file (null) or an unreadable file ("") all show the
                        // dialog.
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(Activity00.this);
                        normalDialog.setTitle("有新的更新");
                        normalDialog.setMessage("新生须知资源库有新的更新，请前往本App的设置中更新资源库。");
                        // The dialog is not cancelable, so it stays until the user presses one of
                        // its two buttons.
                        normalDialog.setCancelable(false);
                        normalDialog.setPositiveButton("前往更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Activity00.this.startActivity(new Intent(Activity00.this, Activity11.class));
                                // Finishing here means pressing back from Activity11 does not
                                // return to this screen.
                                Activity00.this.finish();
                            }
                        });
                        normalDialog.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        normalDialog.show();
                        return;
                    }
                    return;
                default:
            }
        }
    };

    /**
     * Reads only the first line of <fileName>.txt from app-private storage. It gives null for an
     * empty file and "" if opening or reading throws, and either value differs from any non-empty
     * server field.
     */
    private String readStoredLine(String fileName) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput(fileName + ".txt")));
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the whole of xsxz.txt decoded as UTF-8, or "" if anything throws. The buffer size
     * comes from available(), and a single read call fills it.
     */
    private String readFileContent() {
        String res = "";
        try {
            FileInputStream fileInputStream = openFileInput("xsxz.txt");
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);

            res = new String(buffer, "UTF-8");
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Requests "fileversion". Only a non-null reply reaches the handler, as what 1 with the text
     * in obj. A false server state posts what 2, and a null reply builds a message but returns
     * without sending it.
     */
    private void fetchVersion() {
        SocketClient.fetchFromServer("fileversion", new UpdateCallback() {
            @Override
            public void onStateChanged(boolean serverState) {
                Message msg = new Message();
                if (!serverState) {
                    msg.what = 2;
                    Activity00.this.messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onMessage(String message) {
                Message msg = Message.obtain();
                if (message == null) {
                    msg.what = 0;
                    return;
                }
                msg.obj = message;
                msg.what = 1;
                Activity00.this.messageHandler.sendMessage(msg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_00);
        TextView textView = (TextView) findViewById(R.id.text_xsxz);
        // The stored text is shown before the version request, so it appears even when the server
        // cannot be reached.
        textView.setText(readFileContent());
        textView.setMovementMethod(new ScrollingMovementMethod());
        fetchVersion();
    }

}

/*
 * Updates the four resource texts from the server, one after another. A click on the update button
 * shows a progress dialog, resets next and calls fetchNext, which asks SocketClient for
 * RESOURCES[next]. The callback turns the reply into a message for handler, which runs on the main
 * thread. A success with resources left starts the next fetch; the last success or any failure
 * shows a toast and closes the dialog.
 */
package com.example.fhy.hfuthelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Activity11 extends android.support.v7.app.AppCompatActivity {

    /**
     * The fetch order. A failure stops the chain at that entry, so earlier resources keep their
     * new text and later ones are never requested.
     */
    private static final String[] RESOURCES = {"xsxz", "qqqun", "xnrx", "xyfb"};
    /**
     * Index of the next resource to request. fetchNext reads it and then increments it, so after
     * the fourth fetch it is 4, RESOURCES.length, and case 1 ends the chain.
     */
    private int next;
    ProgressDialog progressDialog;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //服务器未发回完整的资源
                    Toast.makeText(Activity11.this,"资源更新失败，服务器未能发送资源，请稍候重试。", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    //SocketClient一次只能取一项资源，取完一项再取下一项
                    if (next < RESOURCES.length) {
                        fetchNext();
                        return;
                    }
                    Toast.makeText(Activity11.this,"资源更新成功。", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    //无法连接到服务器
                    Toast.makeText(Activity11.this,"资源更新失败，无法连接到服务器。", Toast.LENGTH_LONG).show();
                    break;
            }
            // Reached for every outcome except a success with resources still left, so the dialog
            // stays up for the whole chain and closes once.
            progressDialog.dismiss();
        }
    };

    private void fetchNext() {
        SocketClient.fetchAndCache(RESOURCES[next++], this, new UpdateCallback() {
            // Carries onMessage's verdict over to onStateChanged. It stays 0 if no message
            // arrived, so a connected socket without a reply counts as a failed resource.
            private int what;

            @Override
            public void onMessage(String result) {
                what = result.equals("succeed") ? 1 : 0;
            }

            @Override
            public void onStateChanged(boolean connected) {
                // SocketClient reports once, after the message: whether the socket had connected.
                handler.sendEmptyMessage(connected ? what : 2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_11);

        Button update = (Button) findViewById(R.id.button_update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click, so the field always refers to the chain
                // that is currently running.
                progressDialog=new ProgressDialog(Activity11.this);

                progressDialog.setTitle("资源更新");
                progressDialog.setMessage("正在从服务器更新资源库……");
                progressDialog.setCancelable(true);
                progressDialog.show();

                next = 0;
                fetchNext();
            }
        });
    }
}

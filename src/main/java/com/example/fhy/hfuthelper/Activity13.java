/*
 * Sends the typed feedback to the server when the button is pressed and shows a progress dialog
 * until a reply arrives. SocketClient.fetchFromServer runs the request on a worker thread. Its
 * callbacks only post Message codes to the handler, which alone touches the views. The codes are 0
 * for a rejected or missing reply, 1 for success and 2 for a lost connection.
 */
package com.example.fhy.hfuthelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Activity13 extends android.support.v7.app.AppCompatActivity {

    EditText feedbackInput;
    ProgressDialog progressDialog ;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //提交失败
                    Toast.makeText(Activity13.this,"提交失败，服务器错误地分析了您的请求，请稍候重试。", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    //提交成功
                    Toast.makeText(Activity13.this,"提交成功，感谢您的反馈QwQ。", Toast.LENGTH_LONG).show();
                    feedbackInput.setText(null);
                    break;
                case 2:
                    //无法连接到服务器
                    Toast.makeText(Activity13.this,"提交失败，无法连接到服务器。", Toast.LENGTH_LONG).show();
                    break;
            }
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_13);

        feedbackInput = (EditText)findViewById(R.id.edittext_feedback);
        Button feedback = (Button) findViewById(R.id.button_feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog=new ProgressDialog(Activity13.this);

                progressDialog.setTitle("问题反馈");
                progressDialog.setMessage("正在向服务器提交您的反馈……");
                progressDialog.setCancelable(true);
                progressDialog.show();

                String feedbackText = feedbackInput.getText().toString();

                // The prefix is joined to the text with no separator, so typing abc sends
                // feedbackabc as one request line.
                SocketClient.fetchFromServer("feedback" + feedbackText, new UpdateCallback() {
                    @Override
                    public void onMessage(String lastLine) {
                        Message msg = Message.obtain();
                        // Only a reply that trims to succeed counts as success; a null reply from
                        // a failed connection maps to 0.
                        msg.what = (lastLine != null && lastLine.trim().equals("succeed"))?1:0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onStateChanged(boolean connected) {
                        Message msg = new Message();
                        // fetchFromServer calls onMessage before this, so a failed connection
                        // posts 0 and then 2, and two toasts appear.
                        if (connected==false){
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        });
    }
}

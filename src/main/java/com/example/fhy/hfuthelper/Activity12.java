/*
 * Shows the installed version next to the newest one the server reports. onCreate fills
 * currentVersion and newestText before calling MainActivity.checkUpdate, because handler reads
 * both fields when the answer arrives. The message's what picks the text: 1 carries the server's
 * version string in obj, 0 means a bad server reply and 2 an unreachable server.
 */
package com.example.fhy.hfuthelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class Activity12 extends android.support.v7.app.AppCompatActivity {

    String currentVersion;
    TextView newestText;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //服务器未返回版本号
                    newestText.setText("更新服务器状态异常。");
                    break;
                case 1:
                    //从服务器上获取了版本号
                    String newestVersion = (String)msg.obj;
                    // Plain string equality, not version order: any string that differs counts as
                    // an update. For example, server 1.1 against installed 1.0 shows the update
                    // text, while 1.0 against 1.0 shows the up-to-date one.
                    if (!newestVersion.equals(currentVersion)) {
                        newestText.setText("最新版本：" + newestVersion + "\n有新的软件更新。");
                    } else {
                        newestText.setText("最新版本：" + newestVersion + "\n您的软件已是最新版本。");
                    }
                    break;
                case 2:
                    //无法连接到服务器
                    newestText.setText("无法连接到服务器，可能您的网络异常或服务器正在维护。");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_12);
        currentVersion = MainActivity.getVersionName(this);
        ((TextView) findViewById(R.id.text_current_version)).setText("当前版本：" + currentVersion);
        newestText = (TextView) findViewById(R.id.text_newest_version);
        MainActivity.checkUpdate(handler);
    }
}

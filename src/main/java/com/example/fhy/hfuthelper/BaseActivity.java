/*
 * Registers every subclass instance with ActivityCollector when it is created and removes it when
 * destroyed, so the collector's list tracks live activities such as MainActivity.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this); //登记当前活动，便于统一退出
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this); //活动销毁时移除登记
    }

}

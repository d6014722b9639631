package com.example.fhy.hfuthelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Activity01 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_01);
        // button_01 and button_03 use the baidumap scheme, while button_02 and button_04 use the
        // amap link. button_01 and button_02 carry the first campus title, and button_03 and
        // button_04 carry the second.
        final Button button_01 = (Button) findViewById(R.id.button_bd_t);
        final Button button_02 = (Button) findViewById(R.id.button_gd_t);
        final Button button_03 = (Button) findViewById(R.id.button_bd_f);
        final Button button_04 = (Button) findViewById(R.id.button_gd_f);
        button_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapAppUtils.isBaiduMapInstalled(Activity01.this)) {
                    // This toast is shown before the try block, so it appears even when
                    // startActivity then fails.
                    Toast.makeText(Activity01.this, "正在跳转至百度地图...", Toast.LENGTH_SHORT).show();
                    try {
                        Intent intent = new Intent();
                        // The marker URI carries location, title, content, traffic and src query
                        // parameters. The title and content are given as raw text in the string.
                        intent.setData(Uri.parse("baidumap://map/marker?location=31.849222,117.307259&title=合肥工业大学屯溪路校区&content=合工大新生助手提供服务&traffic=on&src=andr.baidu.openAPIdemo"));
                        Activity01.this.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity01", e.getMessage());
                        Toast.makeText(Activity01.this, "未知错误，请反馈开发人员。", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Activity01.this, "您未安装百度地图", Toast.LENGTH_SHORT).show();
                }
            }
        });
        button_02.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MapAppUtils.isAmapInstalled(Activity01.this)) {
                            try {
                                // This is a plain http link with callnative=1 and
                                // coordinate=gaode, opened with the VIEW action. The system may
                                // route it through a browser first, as the following toast tells
                                // the user.
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://uri.amap.com/marker?position=117.300724,31.843618&name=合肥工业大学屯溪路校区&src=合工大新生助手提供服务&coordinate=gaode&callnative=1"));
                                Activity01.this.startActivity(intent);
                                // This toast runs only after startActivity returns without
                                // throwing, so a failed launch shows the error toast instead.
                                Toast.makeText(Activity01.this, "请选择浏览器打开，随后将跳转至高德地图...", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Log.e("Activity01", e.getMessage());
                                Toast.makeText(Activity01.this, "未知错误，请反馈开发人员。", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Activity01.this, "您未安装高德地图", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        button_03.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as button_01, with only the marker location and title changed.
                        if (MapAppUtils.isBaiduMapInstalled(Activity01.this)) {
                            Toast.makeText(Activity01.this, "正在跳转至百度地图...", Toast.LENGTH_SHORT).show();
                            try {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("baidumap://map/marker?location=31.780933,117.211614&title=合肥工业大学翡翠湖校区&content=合工大新生助手提供服务&traffic=on&src=andr.baidu.openAPIdemo"));
                                Activity01.this.startActivity(intent);
                            } catch (Exception e) {
                                Log.e("Activity01", e.getMessage());
                                Toast.makeText(Activity01.this, "未知错误，请反馈开发人员。", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Activity01.this, "您未安装百度地图", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        button_04.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as button_02, with only the marker position and name changed.
                        if (MapAppUtils.isAmapInstalled(Activity01.this)) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://uri.amap.com/marker?position=117.204941,31.7749748&name=合肥工业大学翡翠湖校区&src=合工大新生助手提供服务&coordinate=gaode&callnative=1"));
                                Activity01.this.startActivity(intent);
                                Toast.makeText(Activity01.this, "请选择浏览器打开，随后将跳转至高德地图...", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Log.e("Activity01", e.getMessage());
                                Toast.makeText(Activity01.this, "未知错误，请反馈开发人员。", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Activity01.this, "您未安装高德地图", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

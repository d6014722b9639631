/*
 * Switches one screen between two campus maps, with each tap changing the title text, the button
 * label and the image together.
 */
package com.example.fhy.hfuthelper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Activity02 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_02);
        final TextView textView = (TextView) findViewById(R.id.text_xqdt);
        final Button button = (Button) findViewById(R.id.button_turn_xqdt);
        final ImageView imageView = (ImageView) findViewById(R.id.imageview_xqdt);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current map is tracked only by the title text. When it reads the Tunxi Road
                // title, a tap switches to the Feicuihu title and the xqdt drawable, and any other
                // text switches back to Tunxi Road with nqdt.
                if(textView.getText().equals("屯溪路校区地图")){
                    textView.setText("翡翠湖校区地图");
                    button.setText("切换到屯溪路校区");
                    imageView.setImageResource(R.drawable.xqdt);
                }else{
                    textView.setText("屯溪路校区地图");
                    button.setText("切换到翡翠湖校区");
                    imageView.setImageResource(R.drawable.nqdt);
                }

            }
        });
    }
}

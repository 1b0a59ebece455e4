/*
 * Shows a fullscreen menu whose two text views and three buttons all use a handwriting font loaded
 * from assets. Button clicks are routed by view id to one of three other activities. Back presses
 * are tracked through one stored uptime timestamp. The first press shows a Korean or English
 * toast, depending on the device locale, and a second press inside the window finishes the
 * activity.
 */
package com.velvoro.doohwan.gyulhap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class MainActivity extends Activity {
    Button maxPoint, howto, maxSpeed;
    /**
     * Uptime in milliseconds of the last back press that showed the toast; 0 means none yet, so
     * the first press always warns.
     */
    long mExitModeTime = 0;
    TextView textV, mailV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        textV = (TextView)findViewById(R.id.textV);
        textV.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

        mailV = (TextView)findViewById(R.id.textMail);
        mailV.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

        maxPoint = (Button) findViewById(R.id.maxPoint);
        maxPoint.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

        howto = (Button) findViewById(R.id.howto);
        howto.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

        maxSpeed = (Button) findViewById((R.id.maxSpeed));
        maxSpeed.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
    }

    public void onClick(View v){
        Intent intent;

        // Any other id falls through and starts nothing.
        switch (v.getId()){
            case R.id.howto:
                intent = new Intent(this , tuto1.class);
                startActivity(intent);
                break;

            case R.id.maxSpeed:
                intent = new Intent(this , maximumSpeed.class);
                startActivity(intent);
                break;
            case R.id.maxPoint:
                intent = new Intent(this   , maximumPoint.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // A second back press within 3 seconds closes the activity
        if(mExitModeTime == 0 || SystemClock.uptimeMillis() - mExitModeTime >= 3000 ){
            if(Locale.getDefault().getLanguage().equals("ko")){
                Toast.makeText(this, "이전키를 한번더 누르시면 종료합니다.", Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(this, "Press again then finish", Toast.LENGTH_LONG).show();

            }
            mExitModeTime = SystemClock.uptimeMillis();
        }else{
            finish();
        }
    }
}

/*
 * Last tutorial page, with prev and skip but no next. onCreate shows the tuto7 layout full screen
 * with the NanumPen.ttf asset font on the title, the body field and both buttons. onClick returns
 * to tuto6, or leaves for MainActivity through skip, the only way forward out of the tutorial.
 */
package com.velvoro.doohwan.gyulhap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class tuto7 extends Activity {
    Button skip,  prev;
    EditText content;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto7);
        title=(TextView)findViewById(R.id.title);
        content=(EditText)findViewById(R.id.content);
        skip=(Button)findViewById(R.id.skip);
        prev=(Button)findViewById(R.id.prev);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        content.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        prev.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        skip.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public void onClick(View v){
        // Both routes start with NEW_TASK and CLEAR_TASK, so the task is emptied and the target
        // becomes its only activity. Ids other than skip and prev are ignored.
        switch(v.getId()){
            case R.id.skip:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent2);
                break;
            case R.id.prev:
                Intent intent3 = new Intent(this, tuto6.class);
                intent3.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent3);
                break;
        }
    }

}

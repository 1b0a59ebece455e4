/*
 * Third of the seven tutorial pages. onCreate shows the tuto3 layout full screen and puts the
 * NanumPen.ttf asset font on the title, the body field and the skip, next and prev buttons.
 * onClick goes back to tuto2, forward to tuto4, or out of the tutorial to MainActivity.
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

public class tuto3 extends Activity {
    Button skip, next, prev;
    EditText content;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto3);
        title=(TextView)findViewById(R.id.title);
        content=(EditText)findViewById(R.id.content);
        skip=(Button)findViewById(R.id.skip);
        next=(Button)findViewById(R.id.next);
        prev=(Button)findViewById(R.id.prev);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        content.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        skip.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        next.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        prev.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public void onClick(View v){
        // Each intent pairs NEW_TASK with CLEAR_TASK, which has no effect without NEW_TASK. The
        // started activity becomes the root of a fresh task, so this page is finished and cannot
        // be reached again with the back key.
        switch(v.getId()){
            // Skip is on every page and drops the rest of the tutorial.
            case R.id.skip:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent2);
                break;
            case R.id.next:
                Intent intent = new Intent(this, tuto4.class);
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent);
                break;
            case R.id.prev:
                Intent intent3 = new Intent(this, tuto2.class);
                intent3.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent3);
                break;
        }
    }

}

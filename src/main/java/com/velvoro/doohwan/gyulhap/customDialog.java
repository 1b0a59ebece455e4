/*
 * Builds a dialog from the dialog layout and lets the caller attach click listeners to its two
 * buttons and set the text of one text view. The constructor looks up these views, so each setter
 * works on what it found there.
 */
package com.velvoro.doohwan.gyulhap;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class customDialog extends Dialog {

    Button mOkBtn = null;
    Button mCancelBtn = null;
    TextView mContentText = null;
    TextView mEditText = null;

    public customDialog(Context context){
        super(context);

        setContentView(R.layout.dialog);

        mOkBtn = (Button)findViewById(R.id.insertBtn);
        mCancelBtn = (Button)findViewById(R.id.cancelBtn);

        mEditText = (TextView)findViewById(R.id.textView);

    }

    public void setOkClickLst(View.OnClickListener _Listener){
        mOkBtn.setOnClickListener( _Listener);
    }

    public void setCancelClickLst(View.OnClickListener _Listener){
        mCancelBtn.setOnClickListener(_Listener);
    }

    public void setEditText(String mText) {
        mEditText.setText(mText);
    }
}

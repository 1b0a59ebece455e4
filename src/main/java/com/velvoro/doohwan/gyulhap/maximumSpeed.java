/*
 * Runs a timed matching puzzle: each round deals two fixed cards and three candidates, the player
 * picks a candidate with button4, button5 or button6 and confirms with oBtn, and the pick scores
 * only if the three cards are, for each attribute, all equal or all different. Cards are codes 1
 * to 27; decodeItem splits a code into three attribute values, while decodeStr and decodeCol give
 * the symbol and colour shown for it. A CountThread posts one message per second to
 * SendMassgeHandler on the main thread, which shows the elapsed seconds and, on a stop or give-up
 * message, ends the round, saves the best time and play count, and may show a rating dialog, an
 * interstitial ad and a blinking label. The flags started and done decide what most presses do:
 * before the first start, during a round, or after a round has ended.
 */
package com.velvoro.doohwan.gyulhap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class maximumSpeed extends Activity {

    /**
     * Message codes for SendMassgeHandler: RUNNING carries the tick count in arg1, STOP ends a
     * round that reached the target score and saves its time, GIVEUP ends a round without saving a
     * time.
     */
    private static final int SEND_THREAD_RUNNING_MESSAGE = 0;
    private static final int SEND_THREAD_STOP_MESSAGE = 1;
    private static final int SEND_THREAD_GIVEUP_MESSAGE = 2;

    TextView mCntView = null;
    long mExitModeTime = 0;
    SharedPreferences mPref = null;

    Vibrator vibe = null;
    Button btn1,btn2,btn3,btn4,btn5,btn6, oBtn,xBtn, countTime;
    TextView bestView;
    Button rank, restart;
    /**
     * Holds the current round's card codes: slots 0 and 1 are the fixed cards on btn1 and btn2,
     * slots 2 to 4 the candidates on btn4, btn5 and btn6, and slots 5 to 8 stay 0.
     */
    int[] pannel;
    /**
     * pressNum is the triple handed to compute: the two fixed cards in slots 0 and 1 and the
     * chosen candidate in slot 2.
     */
    int[] pressNum, pressHist;
    int answer, maxCnt,  pos, sum, point,timesPlay;
    /**
     * started turns true at the first oBtn press and is never reset; done is true from a stop or
     * give-up message until oBtn is pressed to play again.
     */
    boolean pressed4,pressed5,pressed6,pause,newStarted, done, notYet;
    boolean started = false;
    /**
     * Holds the elapsed seconds of the running round, overwritten by every RUNNING message, and is
     * compared with the stored best only when a round stops.
     */
    int bestTime;
    customDialog mDialog = null;
    AdView adView;
    private InterstitialAd interstitial;

    // 자식스레드 객체
    private CountThread mCountThread = null;
    // 핸들러
    private SendMassgeHandler mMainHandler = null;


    /**
     * loadAd works asynchronously, so isLoaded reports an earlier request, such as the one made in
     * onCreate; if none has finished, nothing is shown and only a new request is left pending.
     */
    public void displayInterstitial(){
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }



    /**
     * Binds the views, applies the bundled NanumPen font, starts loading the banner and the
     * interstitial, and resets round state; the count thread is created here but started only by
     * the first oBtn press.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maximum_speed);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);

        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // These preferences keep bestTime, timesPlay and notYet across launches; 300 is the best
        // shown while none has been stored.
        mPref = getSharedPreferences("bestScore",MODE_PRIVATE);
        mCntView = (TextView) findViewById(R.id.countView);
        bestView = (TextView) findViewById(R.id.bestScore);
        mCntView.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        bestView.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

        rank = (Button)findViewById(R.id.gameCenter);
        restart = (Button)findViewById(R.id.restart);
        rank.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        restart.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));

        btn1 = (Button)findViewById(R.id.button1);
        btn1.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn2 = (Button)findViewById(R.id.button2);
        btn2.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn3 = (Button)findViewById(R.id.button3);
        btn3.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn4 = (Button)findViewById(R.id.button4);
        btn4.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn5 = (Button)findViewById(R.id.button5);
        btn5.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn6 = (Button)findViewById(R.id.button6);
        btn6.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        oBtn = (Button)findViewById(R.id.oBtn);
        oBtn.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        countTime = (Button) findViewById(R.id.countTime);

        // A Thread can be started only once, so a new CountThread is made here and again for each
        // replayed round.
        mCountThread = new CountThread();
        mMainHandler = new SendMassgeHandler();

        allBtnPressed();
        mCntView.setText("Point : 0");
        bestView.setText("Best : "+mPref.getInt("bestTime",300));
        timesPlay = mPref.getInt("timesPlay", 0);
        notYet = mPref.getBoolean("notYet", true);

        countTime.setTextColor(Color.parseColor("#808080"));
        pressNum = new int[]{0,0,0};
        pressHist = new int[]{0,0,0};
        pos = 0;
        sum = 0;
        point = 0;
        answer = 0;
        pause = false;
        newStarted = true;
        bestTime = 0;

        mDialog = new customDialog(this);
        // Opening the store page also stores notYet as false, so the rating prompt in the stop
        // handler never appears again.
        mDialog.setOkClickLst(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.game"));
                startActivity(intent);
                SharedPreferences.Editor preEditor = mPref.edit();
                preEditor.putBoolean("notYet", false);
                preEditor.apply();
                notYet = false;
                mDialog.dismiss();
            }
        });

        mDialog.setCancelClickLst(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });

    }

    /**
     * Dispatches presses by view id; a short vibration marks a press that has no effect in the
     * current state.
     */
    public void onClick(View v) {
        switch(v.getId()){
            // The rank screen opens only when no round is running: before the first start or after
            // a round has ended.
            case R.id.gameCenter:
                if(!started){
                    Intent intent = new Intent(this, rank.class);
                    intent.putExtra("bestTime",mPref.getInt("bestTime",300));
                    intent.putExtra("timesPlay",timesPlay);
                    startActivity(intent);
                }else if (done) {
                    Intent intent = new Intent(this, rank.class);
                    intent.putExtra("bestTime",mPref.getInt("bestTime",300));
                    intent.putExtra("timesPlay",timesPlay);
                    startActivity(intent);
                }
                break;
            case R.id.restart:
                // Acts as a give-up only during a running round; the give-up message is queued and
                // handled later by the handler, not inline.
                if (!started||pause) {
                    vibe.vibrate(50);
                } else if (!done) {
                    mMainHandler.sendEmptyMessage(SEND_THREAD_GIVEUP_MESSAGE);
                }
                break;
            case R.id.countTime:
                if(!started){
                    vibe.vibrate(50);
                }
                break;
            // Picking only records the candidate in pressNum[2]; it is judged when oBtn is
            // pressed, so picking again before that replaces the choice.
            case R.id.button4:
                if(!started){
                    vibe.vibrate(50);
                    break;
                }
                if(!done) {
                    allBtnPressed();
                    pressNum[2] = pannel[2];
                }else {
                    vibe.vibrate(50);
                }
                break;
            case R.id.button5:
                if(!started){
                    vibe.vibrate(50);
                    break;
                }
                if (!done){
                    allBtnPressed();
                    pressNum[2] = pannel[3];
                }else {
                    vibe.vibrate(50);
                }
                break;
            case R.id.button6:
                if(!started){
                    vibe.vibrate(50);
                    break;
                }
                if (!done){
                    allBtnPressed();
                    pressNum[2] = pannel[4];
                }else {
                    vibe.vibrate(50);
                }
                break;
            case R.id.oBtn:
            {
                if (pause) {
                    vibe.vibrate(50);
                    break;
                }

                // The first press starts the timer and deals the first cards.
                if (!started) {
                    mCountThread.start();
                    started = true;
                    initPannel();
                    oBtn.setText("Next");
                }
                else if(!done) {
                    // pressNum holds the two fixed cards plus the chosen third one, 0 if none is
                    // chosen yet. With a choice, any result other than 0 counts as correct.
                    if (pressNum[2] != 0 && compute(pressNum) != 0) {
                        sucessProcedure(pressNum, pressHist);
                        initPannel();
                    } else {
                        // A miss, including pressing with no candidate chosen, costs 3 points and
                        // keeps the same cards on screen.
                        failProcedure();
                    }
                }else {
                    // Play Again resets the score, timer display and cards, then starts a fresh
                    // thread because the stopped one cannot be restarted.
                    point = 0;
                    done = false;
                    mCntView.setText("Point : 0");
                    oBtn.setText("Next");
                    initPannel();
                    bestTime = 0;
                    countTime.setText("0");
                    mCountThread = new CountThread();
                    mCountThread.start();
                }
            }
        }
    }

    /**
     * Adds one point; reaching 21 only queues the stop message, so the caller still deals the next
     * cards before the handler ends the round.
     */
    public void sucessProcedure(int[] numbers, int[] history){
        point++;
        mCntView.setText("Point : "+point);
        Toast.makeText(this,"+1 Point!",Toast.LENGTH_SHORT).show();
        if(point>=21){
            mMainHandler.sendEmptyMessage(SEND_THREAD_STOP_MESSAGE);
        }
    }
    /**
     * The score can fall below zero: with 2 points, a miss leaves -1.
     */
    public void failProcedure(){
        point = point-3;
        mCntView.setText("Point : "+point);
        Toast.makeText(this,"-3 Point!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Deals five distinct codes, retrying until at least one candidate completes a scoring triple
     * with the two fixed cards, then shows them and clears the choice.
     */
    public void initPannel(){
        allBtnPressed();
        while(true){
            int[] temp = new int[]{0,0,0,0,0,0,0,0,0};
            maxCnt = 0;
            boolean[] checked = {false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
            for(int i = 0; i<5;i++){
                // Math.random()*28 yields 0 to 27; 0 and repeats are rejected by stepping i back,
                // so the five codes are distinct and within 1 to 27.
                int num = ((int)(Math.random()*28));
                if(!checked[num]&&num!=0){
                    checked[num] = true;
                    temp[i] = num;
                }else{
                    i--;
                }
            }
            pressNum[0] = temp[0];
            pressNum[1] = temp[1];
            // pressNum is used as scratch here. The next lines reset slots 0 and 1 from pannel,
            // and slot 2 to 0, no choice yet.
            for(int i = 2;i<5;i++) {
                pressNum[2] = temp[i];
                if (compute(pressNum) != 0) maxCnt ++;
            }
            // maxCnt counts the candidates that score; a deal with none is thrown away, so every
            // shown round has at least one right answer.
            if(maxCnt>0){
                pannel = temp;
                // init pannel
                btn1.setText(decodeStr(temp[0]));
                btn1.setTextColor(decodeCol(temp[0]));
                btn2.setText(decodeStr(temp[1]));
                btn2.setTextColor(decodeCol(temp[1]));
                btn4.setText(decodeStr(temp[2]));
                btn4.setTextColor(decodeCol(temp[2]));
                btn5.setText(decodeStr(temp[3]));
                btn5.setTextColor(decodeCol(temp[3]));
                btn6.setText(decodeStr(temp[4]));
                btn6.setTextColor(decodeCol(temp[4]));
                pressed4 = false;
                pressed5 = false;
                pressed6 = false;
                pressNum[0]=pannel[0];
                pressNum[1]=pannel[1];
                pressNum[2]=0;
                newStarted = true;
                break;
            }
        }
    }

    /**
     * Returns 0 when any attribute matches on exactly two of the three cards, otherwise the number
     * of attributes that are all different. Codes 1, 14, 27 decode to {0,0,0}, {1,1,1}, {2,2,2},
     * so no pair matches and the result is 3. Codes 1, 2, 4 decode to {0,0,0}, {1,0,0}, {0,1,0};
     * attribute 0 matches on cards one and three only, so it returns 0. Codes 1, 2, 3 differ only
     * in attribute 0 and give 1.
     */
    public int compute(int[] items){
        int rtVal = 0;
        Log.d("game", "Compute " +items[0]+","+items[1]+","+items[2] );
        int[] temp1 = decodeItem(items[0]);
        int[] temp2 = decodeItem(items[1]);
        int[] temp3 = decodeItem(items[2]);

        if(temp1[2]==temp2[2]&&temp2[2]!=temp3[2]){return 0;}
        if(temp1[2]==temp3[2]&&temp2[2]!=temp3[2]){return 0;}
        if(temp2[2]==temp3[2]&&temp1[2]!=temp3[2]){return 0;}

        if(temp1[0]==temp2[0]&&temp2[0]!=temp3[0]){return 0;}
        if(temp1[0]==temp3[0]&&temp2[0]!=temp3[0]){return 0;}
        if(temp2[0]==temp3[0]&&temp1[0]!=temp3[0]){return 0;}

        if(temp1[1]==temp2[1]&&temp2[1]!=temp3[1]){return 0;}
        if(temp1[1]==temp3[1]&&temp2[1]!=temp3[1]){return 0;}
        if(temp2[1]==temp3[1]&&temp1[1]!=temp3[1]){return 0;}

        // A triple that passed the checks above has, for each attribute, all values equal or all
        // different, so these three tests count the all-different attributes.
        if(temp1[0]==temp2[0]||temp2[0]==temp3[0]||temp1[0]==temp3[0]) {}
        else rtVal++;

        if(temp1[1]==temp2[1]||temp2[1]==temp3[1]||temp1[1]==temp3[1]) {}
        else rtVal++;

        if(temp1[2]==temp2[2]||temp2[2]==temp3[2]||temp1[2]==temp3[2]) {}
        else rtVal++;

        return rtVal;
    }
    /**
     * Attribute 0 is (code-1) mod 3, attribute 1 is ((code-1)/3) mod 3 and attribute 2 is
     * (code-1)/9, each 0 to 2; code 14 gives {1,1,1}. Any code outside 1 to 27, including 0, gives
     * {0,0,0}, the same as code 1.
     */
    public int[] decodeItem(int code){
        int[] temp = {0,0,0};
        switch (code) {
            case 1: temp[0] = 0; temp[1] = 0; temp[2] = 0; break;
            case 2: temp[0] = 1; temp[1] = 0; temp[2] = 0; break;
            case 3: temp[0] = 2; temp[1] = 0; temp[2] = 0; break;

            case 4: temp[0] = 0; temp[1] = 1; temp[2] = 0; break;
            case 5: temp[0] = 1; temp[1] = 1; temp[2] = 0; break;
            case 6: temp[0] = 2; temp[1] = 1; temp[2] = 0; break;

            case 7: temp[0] = 0; temp[1] = 2; temp[2] = 0; break;
            case 8: temp[0] = 1; temp[1] = 2; temp[2] = 0; break;
            case 9: temp[0] = 2; temp[1] = 2; temp[2] = 0; break;

            case 10: temp[0] = 0; temp[1] = 0; temp[2] = 1; break;
            case 11: temp[0] = 1; temp[1] = 0; temp[2] = 1; break;
            case 12: temp[0] = 2; temp[1] = 0; temp[2] = 1; break;

            case 13: temp[0] = 0; temp[1] = 1; temp[2] = 1; break;
            case 14: temp[0] = 1; temp[1] = 1; temp[2] = 1; break;
            case 15: temp[0] = 2; temp[1] = 1; temp[2] = 1; break;

            case 16: temp[0] = 0; temp[1] = 2; temp[2] = 1; break;
            case 17: temp[0] = 1; temp[1] = 2; temp[2] = 1; break;
            case 18: temp[0] = 2; temp[1] = 2; temp[2] = 1; break;

            case 19: temp[0] = 0; temp[1] = 0; temp[2] = 2; break;
            case 20: temp[0] = 1; temp[1] = 0; temp[2] = 2; break;
            case 21: temp[0] = 2; temp[1] = 0; temp[2] = 2; break;

            case 22: temp[0] = 0; temp[1] = 1; temp[2] = 2; break;
            case 23: temp[0] = 1; temp[1] = 1; temp[2] = 2; break;
            case 24: temp[0] = 2; temp[1] = 1; temp[2] = 2; break;

            case 25: temp[0] = 0; temp[1] = 2; temp[2] = 2; break;
            case 26: temp[0] = 1; temp[1] = 2; temp[2] = 2; break;
            case 27: temp[0] = 2; temp[1] = 2; temp[2] = 2; break;
        }
        return temp;
    }
    /**
     * The symbol changes with each block of three codes, so it shows attributes 1 and 2 of
     * decodeItem; codes outside 1 to 27 give an empty string.
     */
    public String decodeStr(int code){
        String temp="";
        switch (code) {
            case 1: temp = "◇";break;
            case 2: temp = "◇";break;
            case 3: temp = "◇";break;

            case 4: temp = "○";break;
            case 5: temp = "○";break;
            case 6: temp = "○";break;

            case 7: temp = "□";break;
            case 8: temp = "□";break;
            case 9: temp = "□";break;

            case 10: temp = "◆";break;
            case 11: temp = "◆";break;
            case 12: temp = "◆";break;

            case 13: temp = "●";break;
            case 14: temp = "●";break;
            case 15: temp = "●";break;

            case 16: temp = "■";break;
            case 17: temp = "■";break;
            case 18: temp = "■";break;

            case 19: temp = "◈";break;
            case 20: temp = "◈";break;
            case 21: temp = "◈";break;

            case 22: temp = "⊙";break;
            case 23: temp = "⊙";break;
            case 24: temp = "⊙";break;

            case 25: temp = "▣";break;
            case 26: temp = "▣";break;
            case 27: temp = "▣";break;
        }
        return temp;
    }
    /**
     * The colour follows attribute 0 of decodeItem: red, green and blue for values 0, 1 and 2;
     * other codes return 0, a fully transparent colour.
     */
    public int decodeCol(int code){
        int temp=0;
        String red = "#DC143C";
        String green = "#228B22";
        String blue = "#1E90FF";

        switch (code) {
            case 1: temp = Color.parseColor(red);break;
            case 2: temp = Color.parseColor(green);break;
            case 3: temp = Color.parseColor(blue);break;

            case 4: temp = Color.parseColor(red);break;
            case 5: temp = Color.parseColor(green);break;
            case 6: temp = Color.parseColor(blue);break;

            case 7: temp = Color.parseColor(red);break;
            case 8: temp = Color.parseColor(green);break;
            case 9: temp = Color.parseColor(blue);break;

            case 10: temp = Color.parseColor(red);break;
            case 11: temp = Color.parseColor(green);break;
            case 12: temp = Color.parseColor(blue);break;

            case 13: temp = Color.parseColor(red);break;
            case 14: temp = Color.parseColor(green);break;
            case 15: temp = Color.parseColor(blue);break;

            case 16: temp = Color.parseColor(red);break;
            case 17: temp = Color.parseColor(green);break;
            case 18: temp = Color.parseColor(blue);break;

            case 19: temp = Color.parseColor(red);break;
            case 20: temp = Color.parseColor(green);break;
            case 21: temp = Color.parseColor(blue);break;

            case 22: temp = Color.parseColor(red);break;
            case 23: temp = Color.parseColor(green);break;
            case 24: temp = Color.parseColor(blue);break;

            case 25: temp = Color.parseColor(red);break;
            case 26: temp = Color.parseColor(green);break;
            case 27: temp = Color.parseColor(blue);break;
        }
        return temp;
    }


    /**
     * Sets the pressed state on all six number buttons, btn3 included, though initPannel never
     * labels btn3.
     */
    public void allBtnPressed() {
        btn1.setPressed(true);
        btn2.setPressed(true);
        btn3.setPressed(true);
        btn4.setPressed(true);
        btn5.setPressed(true);
        btn6.setPressed(true);
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms of uptime stops a running round's count and closes the
        // screen. A value of 0 means there has been no earlier press.
        if (mExitModeTime != 0
                && SystemClock.uptimeMillis() - mExitModeTime < 3000) {
            // stopThread flips its flag, and after a stop or give-up message the flag is already
            // false, so the call is made only while a round is running; another flip would set it
            // back to true.
            if (started && !done) mCountThread.stopThread();
            finish();
        } else {

            // The hint is shown in Korean when the device language is Korean, otherwise in
            // English.
            if (Locale.getDefault().getLanguage().equals("ko")) {
                Toast.makeText(this,
                        "이전키를 한번더 누르시면 종료합니다.", Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(this,
                        "Press again then finish", Toast.LENGTH_LONG)
                        .show();
            }
            mExitModeTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Counts seconds on a background thread and hands each count to the main-thread handler, since
     * views may only be changed there.
     */
    class CountThread extends Thread implements Runnable{

        /**
         * volatile so that a flip made on the main thread is seen by the loop in run.
         */
        private volatile boolean isPlay = false;

        public CountThread(){
            isPlay = true;
        }
        public void stopThread(){
            // Flips rather than clears the flag: from the constructor's true, one call ends the
            // loop, while a second call would set it back to true.
            isPlay = !isPlay;
        }

        @Override
        public void run() {
            super.run();
            int i =0;
            // The flag is checked once per second, so a stop ends the loop at its next check, up
            // to one second later.
            while(isPlay){
                i++;
                Message msg = mMainHandler.obtainMessage();
                msg.what = SEND_THREAD_RUNNING_MESSAGE;
                // The first message carries 1 and is sent at once, so the shown count runs one
                // ahead of the whole seconds elapsed.
                msg.arg1 = i;
                mMainHandler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Created in onCreate on the main thread, so it runs on that thread's looper and handles ticks
     * and the messages queued by onClick in order.
     */
    class SendMassgeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_THREAD_RUNNING_MESSAGE:
                    countTime.setText(""+msg.arg1);
                    bestTime = msg.arg1;

                    break;
                // Reached when the score hits 21: stops the count, marks the round done and counts
                // the play.
                case SEND_THREAD_STOP_MESSAGE:
                    mCountThread.stopThread();
                    done = true;
                    answer = 0;
                    timesPlay++;
                    rank.setText("   RankUp");
                    oBtn.setText("Play Again");

                    SharedPreferences.Editor preEditor = mPref.edit();
                    // Lower is better: a 95 second round replaces a stored 120, and with nothing
                    // stored the default 300 lets any round under 300 seconds be saved.
                    if(bestTime<mPref.getInt("bestTime",300)) {
                        preEditor.putInt("bestTime",bestTime);
                        bestView.setText("Best : "+bestTime);
                    }
                    preEditor.putInt("timesPlay",timesPlay);
                    preEditor.apply();

                    // The rating prompt shows on every 10th play while notYet is set and the
                    // interstitial on every 5th, so the 10th play can get both; give-ups also
                    // raise timesPlay and so move these counts.
                    if(timesPlay%10==0&&notYet) {
                        if (Locale.getDefault().getLanguage().equals("ko")) {
                            mDialog.setEditText("\n   막 빠져드시나요?\n   재밌다면 별점을 주세요~ ^^\n");
                            mDialog.setTitle(" 3n3을 평가 해주세요~");
                        } else {
                            mDialog.setEditText("\n   Do you Like it?\n   Then Pleas Rate this Game!!\n");
                            mDialog.setTitle(" Rate 3n3 game!");
                        }
                        mDialog.show();
                    }
                    if(timesPlay%5==0){
                        displayInterstitial();
                    }
                    // Blinks the rank label for 7 seconds, ticking every 100 ms.
                    new endGameAnimate(7000, 100).start();
                    break;
                // Ends the round like a stop but saves no time and shows no prompt, ad or
                // blinking; the raised timesPlay is written to preferences only by a later stop.
                case SEND_THREAD_GIVEUP_MESSAGE:
                    mCountThread.stopThread();
                    done = true;
                    answer = 0;
                    timesPlay++;
                    rank.setText("   RankUp");
                    oBtn.setText("Play Again");
                    break;
            }
        }
    }

    class endGameAnimate extends CountDownTimer {
        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to
         *            {@link #start()} until the countdown is done and
         *            {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive
         *            {@link #onTick(long)} callbacks.
         */
        public endGameAnimate(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinised) {

            // Integer division drops the fraction, so the colour switches once per whole second:
            // pink while an even number of whole seconds remains, transparent while odd.
            long count = millisUntilFinised / 1000;
            if ((count % 2) == 0) {
                rank.setTextColor(Color.parseColor("#FF1493"));
            } else {
                rank.setTextColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void onFinish() {
            // Leaves the label in a steady goldenrod once the blinking ends.
            rank.setTextColor(Color.parseColor("#DAA520"));
        }

    }
}

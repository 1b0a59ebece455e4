/*
 * Runs a timed matching game on a 3×3 board. Each of nine buttons holds a distinct item numbered
 * 1–27, and decodeItem, decodeStr and decodeCol turn that item into three attributes, a symbol and
 * a colour. Players tap three buttons: compute accepts the triple when every attribute is either
 * all equal or all different, verify drops repeats, and sucessProcedure or failProcedure changes
 * the score. initPannel deals each board and resets per-board state. The nested 60-second timer
 * ends a round by revealing unfound triples and saving the best score and play count to
 * SharedPreferences; it may also show a rating dialog or an interstitial ad.
 */
package com.velvoro.doohwan.gyulhap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Game state lives in fields shared by the handlers. started turns true on the first Start tap and
 * is never cleared. done is true from a round's end until Play Again. pause is true while the
 * board is hidden behind suit symbols.
 */
public class maximumPoint extends Activity {
    boolean        pause;
    /**
     * Sets found on the current board; compared with maxCnt/6 when No Match is claimed.
     */
    int            sum;
    /**
     * Count of ordered button triples on this board that compute accepts. Each valid set of three
     * distinct buttons appears in all 6 orders, so maxCnt/6 is the number of sets.
     */
    int            maxCnt;
    /**
     * Running score; onCreate restores it from the saved lastPoint.
     */
    int            point;
    /**
     * Index 0–2 of the next tap within the current three-tap selection.
     */
    int            pos;
    /**
     * Pauses left this round; read from preferences with a default of 3, and set back to 3 when a
     * round ends.
     */
    int            pauseCnt;
    /**
     * Next result slot to draw into. Successful matches take slots in order, and onFinish
     * continues from that slot when revealing the rest.
     */
    int            answer;
    /**
     * Net points gained on the current board, including penalties, so pausing can reverse them.
     */
    int            stgPoint;
    /**
     * Item numbers of the tapped buttons, which compute reads.
     */
    int[] pressNum;
    /**
     * pannel[i] is the item shown on button i+1; it never holds 0 or a repeat.
     */
    int[] pannel;
    /**
     * Button numbers 1–9 of the current taps, which verify and dspAnswer read.
     */
    int[] pressHist;

    /**
     * True from the end of a round until Play Again.
     */
    boolean done;
    boolean started;
    boolean newStarted;
    /**
     * Whether the rating prompt may still appear; persisted as false once the player accepts it.
     */
    boolean notYet;

    int    timesPlay; // 몇번 했나

    TextView mCntView = null;
    TextView bestView = null;
    TextView result1;
    TextView result2;
    TextView result3;
    TextView result4;
    TextView result5;
    TextView result6;
    Button   btn1;
    Button   btn2;
    Button   btn3;
    Button   btn4;
    Button   btn5;
    Button   btn6;
    Button   btn7;
    Button   btn8;
    Button   btn9;
    Button   restart;
    Button   reset;
    Button   countTime;
    Button   rank;
    Button howto;

    /**
     * Triples already counted on this board, each stored as the power-of-two sum built by verify.
     */
    ArrayList<Integer> hist;

    /**
     * Uptime of the last normally scored match or newly dealt board. A match within 7000 ms of it
     * scores double.
     */
    long mComboTime     = 0;
    /**
     * Uptime of the last back press, for the press-twice-to-exit check.
     */
    long mExitModeTime  = 0;

    AdView adView;
    private InterstitialAd interstitial;
    SharedPreferences   mPref = null;
    customDialog        mDialog = null;
    Vibrator            vibe = null;
    CountDownTimer      mCountDownTimer = null;
    CountDownTimer      mRemainTimer = null;


    /**
     * Starts a new load, then shows an ad only if isLoaded is already true. loadAd returns before
     * the load completes, so the check normally reflects an earlier request, such as the one made
     * in onCreate.
     */
    public void displayInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maximum_point);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Banner ad at the bottom of the layout, loaded once per activity.
        adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The interstitial is requested up front so that displayInterstitial can find one ready at
        // the end of a later round.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);



        //바이브레이션객체
        vibe = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        //뷰객체 가져와서 typeface 적용
        mPref = this.getSharedPreferences("bestScore", Context.MODE_PRIVATE);
        mCntView = (TextView)findViewById(R.id.countView);
        bestView = (TextView)findViewById(R.id.bestScore);
        mCntView.setTypeface(Typeface.createFromAsset(getAssets(),"NanumPen.ttf"));
        bestView.setTypeface(Typeface.createFromAsset(getAssets(),"NanumPen.ttf"));

        restart = (Button)findViewById(R.id.restart);
        restart.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        rank = (Button)findViewById(R.id.gameCenter);
        rank.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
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
        btn7 = (Button)findViewById(R.id.button7);
        btn7.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn8 = (Button)findViewById(R.id.button8);
        btn8.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        btn9 = (Button)findViewById(R.id.button9);
        btn9.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        reset = (Button)findViewById(R.id.reset);
        reset.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        result1 = (TextView)findViewById(R.id.result1);
        result1.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        result2 = (TextView)findViewById(R.id.result2);
        result2.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        result3 = (TextView)findViewById(R.id.result3);
        result3.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        result4 = (TextView)findViewById(R.id.result4);
        result4.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        result5 = (TextView)findViewById(R.id.result5);
        result5.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        result6 = (TextView)findViewById(R.id.result6);
        result6.setTypeface(Typeface.createFromAsset(getAssets(), "NanumPen.ttf"));
        countTime = (Button)findViewById(R.id.countTime);


        //initialize
        hist = new ArrayList<Integer>();
        // All nine buttons start in the pressed look; taps only count once Start begins a round.
        allBtnPressed();
        // One 60-second round that ticks every 10 ms so the seconds label stays current. The same
        // object is restarted for every round and every new board.
        mCountDownTimer = new myCountDownTimer(60000,10);
        mCntView.setText("Point : " + mPref.getInt("lastPoint", 0));
        // A positive saved lastPoint is only left behind by a pause that was not followed by a
        // finished round, so the Start button offers Resume.
        if( mPref.getInt("lastPoint", 0) > 0 ) reset.setText("Resume");
        bestView.setText("Best : " + mPref.getInt("best", 0));
        timesPlay = mPref.getInt("timesPlay", 0);

        // Defaults to true, so the rating prompt is allowed until the player accepts it.
        notYet = mPref.getBoolean("notYet", true);
        countTime.setTextColor(Color.parseColor("#808080"));

        // variable initialize
        pauseCnt = mPref.getInt("pauseCnt", 3);
        pos = 0;
        sum = 0;
        // The saved lastPoint becomes the starting score, so Resume continues the earlier total.
        point = mPref.getInt("lastPoint", 0);
        answer = 0;
        stgPoint = 0;
        // Three-entry buffers, one entry per tap of a selection.
        pressNum = new int[] {0, 0, 0};
        pressHist = new int[] {0, 0, 0};
        pause = false;
        newStarted = true;

        // dialog initialize
        mDialog = new customDialog(this);

        // Accepting the rating prompt opens the store page and stores notYet=false, which stops
        // onFinish from showing the dialog again.
        mDialog.setOkClickLst(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.gyulhap"));
                startActivity(it);
                SharedPreferences.Editor preEditor = mPref.edit();
                preEditor.putBoolean("notYet",false);
                preEditor.apply();
                notYet = false;
                mDialog.dismiss();
            }
        });

        // Cancel only closes the dialog. notYet stays true, so the prompt returns on a later tenth
        // round.
        mDialog.setCancelClickLst(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });


    }


    /**
     * Toggles pause. Pausing takes back this board's stgPoint, stops the timer, hides the board
     * and saves the reduced score and pause count. Resuming spends a pause, restarts the timer and
     * deals a new board; initPannel is what clears stgPoint and the partial selection.
     */
    public void pauseClock(){
        SharedPreferences.Editor preEditor = mPref.edit();
        if(!pause){
            // Parses the whole seconds shown by the timer; with fewer than 10 left the tap is
            // ignored and nothing is saved.
            if(Integer.parseInt(countTime.getText().toString()) < 10) return;
            Toast.makeText(this, "PAUSE Undo Point!", Toast.LENGTH_SHORT).show();
            // Reverses this board's net change; for example, point 40 with stgPoint 6 becomes 34.
            point -= stgPoint; mCntView.setText("Point : " + point);
            mCountDownTimer.cancel();
            rank.setText(" RESUME");
            pause = true;
            btn1.setText("♥"); btn2.setText("♥"); btn3.setText("♥");
            btn4.setText("♣"); btn5.setText("♣"); btn6.setText("♣");
            // Saves pauseCnt-1, the value the resume branch will reach, so a session left while
            // paused restores both score and pauses in onCreate.
            btn7.setText("♠"); btn8.setText("♠"); btn9.setText("♠");preEditor.putInt("lastPoint",point);
            preEditor.putInt("pauseCnt", pauseCnt-1);
        }else{
            // The pause is counted here, on resume. CountDownTimer.start begins again from the
            // full 60 s, not from the time that was left.
            rank.setText("PAUSE("+(--pauseCnt)+")");
            mCountDownTimer.start();
            initPannel();
            pause = false;
        }
        preEditor.apply();
    }


    /**
     * Routes taps by view id. The nine board buttons share one pattern. On the third tap the
     * selection is scored: a compute result of 0 costs a point, a valid triple that is new to
     * verify scores, and a valid triple already found is ignored.
     */
    public void onClick(View v) {
        int temp = 1;
        switch(v.getId()) {
        case R.id.gameCenter:
            // Before the first round and after a round ends, this button opens the ranking screen
            // with the current score and play count. During play it pauses or resumes while pauses
            // remain, and does nothing once they run out.
            if(!started){
                Intent it = new Intent(this, rank.class);
                it.putExtra("bestScore", point);
                it.putExtra("timesPlay",timesPlay);
                startActivity(it);
            }else if((!done) && (pauseCnt > 0)){
                pauseClock();
            }else if(done){
                Intent it = new Intent(this, rank.class);
                it.putExtra("bestScore", point);
                it.putExtra("timesPlay",timesPlay);
                startActivity(it);
            }
            break;
        case R.id.restart  :
            // Give up: cancelling and then calling onFinish directly ends the round at once,
            // revealing answers and saving the score. It only vibrates before the first round or
            // while paused, and does nothing after a round has ended.
            if(started && !pause){
                if(!done){
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.countTime  : // countTime
            if(!started){
                vibe.vibrate(50);
            }
            break;
        case R.id.button1 :
            if((started) && !pause){
                if(!done){
                    // At the first of three taps, all buttons go back to the pressed look.
                    if(pos == 0) allBtnPressed();
                    // Tapping the same button twice puts a repeated item in pressNum; compute then
                    // rejects the triple, so it costs a point.
                    pressHist[pos] = 1;
                    pressNum[pos++] = pannel[0];
                    if(pos == 3){ // three picked
                        pos = 0;
                        // For example, items 1, 5 and 9 decode to (0,0,0), (1,1,0) and (2,2,0).
                        // Two attributes all differ and one is all equal, so compute returns 2.
                        // Items 1, 2 and 4 give (0,0,0), (1,0,0) and (0,1,0); attribute 0 has
                        // exactly two equal values, so compute returns 0.
                        temp = compute(pressNum);
                        if(temp != 0){
                            // A triple already counted, in any tap order, is neither scored nor
                            // penalised.
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        // Same steps as button1, using board index 1 and button number 2; buttons 3 to 9 follow
        // the same pattern with their own index and number.
        case R.id.button2 :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 2;
                    pressNum[pos++] =pannel[1];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button3  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 3;
                    pressNum[pos++] = pannel[2];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button4  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 4;
                    pressNum[pos++] = pannel[3];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button5  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 5;
                    pressNum[pos++] = pannel[4];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button6  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 6;
                    pressNum[pos++] = pannel[5];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button7  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 7;
                    pressNum[pos++] = pannel[6];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button8  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 8;
                    pressNum[pos++] = pannel[7];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        case R.id.button9  :
            if((started) && !pause){
                if(!done){
                    if(pos == 0) allBtnPressed();
                    pressHist[pos] = 9;
                    pressNum[pos++] = pannel[8];
                    if(pos == 3){ // three picked
                        pos = 0;
                        temp = compute(pressNum);
                        if(temp != 0){
                            if(verify(pressHist)){  // 정답이면 카운트
                                sucessProcedure(pressNum,pressHist);
                            }
                        }else failProcedure();
                    }
                }else{
                    vibe.vibrate(50);
                }
            }else{
                vibe.vibrate(50);
            }
            break;
        // One button serves as Start, No Match and Play Again, chosen by the flags; it only
        // vibrates while paused.
        case R.id.reset  :
            if(pause){
                vibe.vibrate(50);
            }else if(!started){
                // First start: run the timer, deal the first board and switch the labels to their
                // in-game text.
                mCountDownTimer.start();
                started = true;
                initPannel();
                reset.setText("No Match");
                rank.setText("PAUSE("+pauseCnt+")");
            }else if(!done){
                // No Match is accepted only after every set on this board is found. For example,
                // maxCnt 12 means 2 sets and needs sum ≥ 2. A board with no sets, which initPannel
                // only deals at 100 points or more, is accepted at once. Success gives +3, a new
                // board and a full 60 s; a wrong claim costs a point and clears the partial
                // selection.
                if ( sum >= (maxCnt/6) ) {
                    initPannel();
                    point += 3;
                    mCntView.setText("Point : " + point);
                    countTime.setText("");
                    mCountDownTimer.cancel();
                    mCountDownTimer.start();
                }else{ failProcedure(); allBtnPressed(); pos = 0; }
            }else{
                // Play Again: the score starts over from 0. started stays true, so later taps take
                // the running-game branches.
                point = 0;
                done = false;
                mCntView.setText("Point : 0");
                reset.setText("No Match");
                rank.setText("PAUSE("+pauseCnt+")");
                initPannel();
                countTime.setText("");
                mCountDownTimer.start();
            }
            break;
        }

    }

    /**
     * Scores a new valid triple; the base value is compute's count of all-different attributes,
     * from 1 to 3. The local answer shadows the field: this.answer is the grid slot and the local
     * is the points.
     */
    public void sucessProcedure(int[] pressNum, int[] pressHist){
        int answer = compute(pressNum);
        sum++;

        // The value doubles only when the match comes within 7000 ms of mComboTime and more than
        // 30 s remain. For example, with a board dealt at 100000 ms, a match at 104000 with 45 s
        // left earns 2×2=4 for a compute of 2. A match at 108000 earns 2 and moves mComboTime.
        if((mComboTime == 0) || (SystemClock.uptimeMillis() - mComboTime) >= 7000 ||
           ( Integer.parseInt((String)countTime.getText()) <= 30 ))
            { // comboTime initialze
                // Only this branch moves mComboTime, so the double-score window runs from the last
                // normal match or new board, not from the previous double.
                mComboTime = SystemClock.uptimeMillis();
                dspAnswer(this.answer++, pressHist);point += answer;
                stgPoint += answer;
                Toast.makeText(this, "+"+answer+" Point Get!", Toast.LENGTH_SHORT).show();
                mCntView.setText("Point : " + point);
            }else{
            // fast match bouns
            dspAnswer(this.answer++, pressHist); point += (answer * 2);
            stgPoint += (answer * 2);
            Toast.makeText(this, "+"+(answer * 2)+" Points "+
                           answer+"x2 time Bonus!", Toast.LENGTH_SHORT).show();
            mCntView.setText("Point : " + point);
        }

    }

    /**
     * Costs one point and lowers stgPoint with it, so a pause reverses penalties along with gains.
     * Below 200 points the give-up label shows the board's set count, maxCnt/6.
     */
    public void failProcedure(){
        stgPoint--;
        mCntView.setText("Point : " + --point);
        if(point < 200) restart.setText("giveUp(" + maxCnt/6 + ") ");
        Toast.makeText(this, "-1 Point!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws one triple into result slot pos as a 3×3 grid: ■ for a chosen button and □ for the
     * rest, in button order 1–9. Only slots 0–5 exist; pos 6 passes the guard but matches no case,
     * and higher values are skipped, so at most six triples are shown.
     */
    public void dspAnswer(int pos, int [] pressHist){
        if ( pos <= 6 ) {switch(pos){
            case 0 : result1.setText(""); break;
            case 1 : result2.setText(""); break;
            case 2 : result3.setText(""); break;
            case 3 : result4.setText(""); break;
            case 4 : result5.setText(""); break;
            case 5 : result6.setText(""); break;
            }
            // Cell i stands for button i+1, hence the -1 on the stored 1-based numbers; a line
            // break after cells 2 and 5 makes three rows.
            for ( int i = 0; i < 9; i++ ) {
                switch(pos){
                case 0 : if ( i == pressHist[0]-1 || i == pressHist[1]-1 || i == pressHist[2]-1 )
                        result1.append("■");
                    else result1.append("□");
                    if ( i == 2 || i == 5 )result1.append("\n");break;
                case 1 : if ( i == pressHist[0]-1 || i == pressHist[1]-1 || i == pressHist[2]-1 )
                        result2.append("■");
                    else result2.append("□");
                    if ( i == 2 || i == 5 )result2.append("\n");break;
                case 2 : if ( i == pressHist[0]-1 || i == pressHist[1]-1 || i == pressHist[2]-1 )
                        result3.append("■");
                    else result3.append("□");
                    if ( i == 2 || i == 5 )result3.append("\n");break;
                case 3 : if ( i == pressHist[0]-1 || i == pressHist[1]-1 || i == pressHist[2]-1 )
                        result4.append("■");
                    else result4.append("□");
                    if ( i == 2 || i == 5 )result4.append("\n");break;
                case 4 : if ( i == pressHist[0]-1 || i == pressHist[1]-1 || i == pressHist[2]-1 )
                        result5.append("■");
                    else result5.append("□");
                    if ( i == 2 || i == 5 )result5.append("\n");break;
                case 5 : if ( i == pressHist[0]-1 || i == pressHist[1]-1 || i == pressHist[2]-1 )
                        result6.append("■");
                    else result6.append("□");
                    if ( i == 2 || i == 5 )result6.append("\n");break;
                }
            }
        }
    }



    // 9개의 버튼에 속성 부여
    public void initPannel(){
        // random number for item
        mComboTime = SystemClock.uptimeMillis();
        // Deals a new board. Stamping mComboTime at the deal starts the 7 s double-score window
        // from this board.
        allBtnPressed();
        int temp[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int num;
        boolean check2 = false;
        // Redraws until the board suits the score. Under 100 points it keeps only boards with 1 or
        // 2 sets and none where all three attributes differ (check2). At 100 or more it keeps any
        // board with at most 6 sets, including none.
        do{
            Arrays.fill(temp,0);
            maxCnt = 0;
            int q[] = {0,0,0};
            boolean check[] = { false, false, false, false, false, false, false,
                                false, false, false, false, false, false, false,
                                false, false, false, false, false, false, false,
                                false, false, false, false, false, false, false};
            /* random generate item */
            for ( int v = 0; v < 9; ) {
                // Cleared during generation so that only the counting pass below can set it.
                check2 = false;
                // Math.random()*28 gives 0–27. 0 has no decoding, so it is redrawn, along with
                // repeats, until nine distinct items are placed.
                num = (int)(Math.random()*28);
                if ( !check[num]  && num != 0) { check[num]  = true; temp[v++] = num; }
            }
            for(int k = 0; k < 9; k++){
                for(int j = 0; j < 9; j++){
                    for(int m = 0; m < 9; m++){
                        q[0] = temp[k]; q[1] = temp[j]; q[2] = temp[m];
                        int a = compute(q);
                        if (a != 0){
                            // Skips only k=j=m. Other repeated indices fail compute anyway, so
                            // every counted triple uses three distinct buttons, and each is
                            // counted once in each of its 6 orders.
                            if ( k != j || j != m ){
                                maxCnt++;
                                switch(a){
                                case 3: // 세 속성이 모두 다른 조합
                                    check2= true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }while((maxCnt <= 0 || maxCnt/6 >= 3 || point >= 100 || check2) &&
               (maxCnt/6 >= 7 || point < 100));


        // Button i+1 shows the symbol from decodeStr and the colour from decodeCol for pannel[i].
        pannel = temp;
        // place it to buttons
        btn1.setText(decodeStr(temp[0]));
        btn1.setTextColor(decodeCol(temp[0]));
        btn2.setText(decodeStr(temp[1]));
        btn2.setTextColor(decodeCol(temp[1]));
        btn3.setText(decodeStr(temp[2]));
        btn3.setTextColor(decodeCol(temp[2]));
        btn4.setText(decodeStr(temp[3]));
        btn4.setTextColor(decodeCol(temp[3]));
        btn5.setText(decodeStr(temp[4]));
        btn5.setTextColor(decodeCol(temp[4]));
        btn6.setText(decodeStr(temp[5]));
        btn6.setTextColor(decodeCol(temp[5]));
        btn7.setText(decodeStr(temp[6]));
        btn7.setTextColor(decodeCol(temp[6]));
        btn8.setText(decodeStr(temp[7]));
        btn8.setTextColor(decodeCol(temp[7]));
        btn9.setText(decodeStr(temp[8]));
        btn9.setTextColor(decodeCol(temp[8]));
        // clear pressHist & variable init
        result1.setText("□□□\n□□□\n□□□");
        result2.setText("□□□\n□□□\n□□□");
        result3.setText("□□□\n□□□\n□□□");
        result4.setText("□□□\n□□□\n□□□");
        result5.setText("□□□\n□□□\n□□□");
        result6.setText("□□□\n□□□\n□□□");
        restart.setText("giveUp!  ");

        // Per-board counters reset. Without clearing hist, a triple found on an earlier board
        // would block the same button positions here.
        hist.clear();
        answer = 0;
        stgPoint = 0;
        pos = 0;
        sum=0;
        newStarted = true;
        pause = false;
    }

    // return false if already in history, else record it and return true
    public boolean verify(int[] pressHist)
    {
        // Encodes the button numbers as 2^a+2^b+2^c, which does not depend on tap order for
        // distinct buttons: (1,2,3) and (3,1,2) both give 2+4+8=14.
        int temp1 = 1, temp2 = 1, temp3 = 1, result;

        for(int i = 0; i < pressHist[0]; i++) temp1 *= 2;
        for(int i = 0; i < pressHist[1]; i++) temp2 *= 2;
        for(int i = 0; i < pressHist[2]; i++) temp3 *= 2;

        result = temp1+temp2+temp3;

        // A linear scan; a board has at most 84 distinct button triples.
        for(int i = 0; i < hist.size(); i++){
            if(hist.get(i) == result)
                return false;
        }
        hist.add(new Integer(result));
        return true;
    }

    /*
      가장 핵심적인 로직으로 정답을 판별해주는 함수
      int[3] -> 선택한 아이템 번호
      return -> int ( 0 : false, 그 외 : 모두 다른 속성의 개수)
    */
    public int compute(int[] temp)
    {
        // Each item becomes three attributes, each in the range 0–2.
        int[] temp1 = decodeItem(temp[0]);
        int[] temp2 = decodeItem(temp[1]);
        int[] temp3 = decodeItem(temp[2]);
        int point = 0;

        // Rejects the triple if any attribute has exactly two equal values. Three identical items
        // pass this test but score 0, so they also count as no match.
        if(!((temp1[2] == temp2[2] && temp2[2]!= temp3[2]) ||
             (temp1[2] == temp3[2] && temp2[2]!= temp3[2]) ||
             (temp2[2] == temp3[2] && temp1[2]!= temp3[2]) ||
             (temp1[0] == temp2[0] && temp2[0]!= temp3[0]) ||
             (temp1[0] == temp3[0] && temp2[0]!= temp3[0]) ||
             (temp2[0] == temp3[0] && temp1[0]!= temp3[0]) ||
             (temp1[1] == temp2[1] && temp2[1]!= temp3[1]) ||
             (temp1[1] == temp3[1] && temp2[1]!= temp3[1]) ||
             (temp2[1] == temp3[1] && temp1[1]!= temp3[1]))){

            // Counts the attributes whose three values all differ; the remaining attributes are
            // all equal at this point.
            if((temp1[0] != temp2[0]) &&
               (temp2[0] != temp3[0]) &&
               (temp1[0] != temp3[0])) point++;
            if((temp1[1] != temp2[1]) &&
               (temp2[1] != temp3[1]) &&
               (temp1[1] != temp3[1])) point++;
            if((temp1[2] != temp2[2]) &&
               (temp2[2] != temp3[2]) &&
               (temp1[2] != temp3[2])) point++;
            return point;
        }
        return 0;
    }

    /**
     * Item n in 1–27 maps to ((n-1)%3, (n-1)/3%3, (n-1)/9); for example, 14 gives (1,1,1). Any
     * other n gives (0,0,0).
     */
    public int[] decodeItem(int temp){
        int temp2[] = {0,0,0};
        switch(temp){
        case 1: temp2[0] = 0; temp2[1] = 0; temp2[2] = 0; break;
        case 2: temp2[0] = 1; temp2[1] = 0; temp2[2] = 0; break;
        case 3: temp2[0] = 2; temp2[1] = 0; temp2[2] = 0; break;
        case 4: temp2[0] = 0; temp2[1] = 1; temp2[2] = 0; break;
        case 5: temp2[0] = 1; temp2[1] = 1; temp2[2] = 0; break;
        case 6: temp2[0] = 2; temp2[1] = 1; temp2[2] = 0; break;
        case 7: temp2[0] = 0; temp2[1] = 2; temp2[2] = 0; break;
        case 8: temp2[0] = 1; temp2[1] = 2; temp2[2] = 0; break;
        case 9: temp2[0] = 2; temp2[1] = 2; temp2[2] = 0; break;
        case 10: temp2[0] = 0; temp2[1] = 0; temp2[2] = 1; break;
        case 11: temp2[0] = 1; temp2[1] = 0; temp2[2] = 1; break;
        case 12: temp2[0] = 2; temp2[1] = 0; temp2[2] = 1; break;
        case 13: temp2[0] = 0; temp2[1] = 1; temp2[2] = 1; break;
        case 14: temp2[0] = 1; temp2[1] = 1; temp2[2] = 1; break;
        case 15: temp2[0] = 2; temp2[1] = 1; temp2[2] = 1; break;
        case 16: temp2[0] = 0; temp2[1] = 2; temp2[2] = 1; break;
        case 17: temp2[0] = 1; temp2[1] = 2; temp2[2] = 1; break;
        case 18: temp2[0] = 2; temp2[1] = 2; temp2[2] = 1; break;
        case 19: temp2[0] = 0; temp2[1] = 0; temp2[2] = 2; break;
        case 20: temp2[0] = 1; temp2[1] = 0; temp2[2] = 2; break;
        case 21: temp2[0] = 2; temp2[1] = 0; temp2[2] = 2; break;
        case 22: temp2[0] = 0; temp2[1] = 1; temp2[2] = 2; break;
        case 23: temp2[0] = 1; temp2[1] = 1; temp2[2] = 2; break;
        case 24: temp2[0] = 2; temp2[1] = 1; temp2[2] = 2; break;
        case 25: temp2[0] = 0; temp2[1] = 2; temp2[2] = 2; break;
        case 26: temp2[0] = 1; temp2[1] = 2; temp2[2] = 2; break;
        case 27: temp2[0] = 2; temp2[1] = 2; temp2[2] = 2; break;}
        return temp2;
    }

    /**
     * The symbol depends only on attributes 1 and 2, so each run of three consecutive items shares
     * one symbol; any other n gives an empty string.
     */
    public String decodeStr(int temp){
        String temp2 = "";
        switch(temp){
        case 1: temp2 = "◇"; break;
        case 2: temp2 = "◇"; break;
        case 3: temp2 = "◇"; break;
        case 4: temp2 = "○"; break;
        case 5: temp2 = "○"; break;
        case 6: temp2 = "○"; break;
        case 7: temp2 = "□"; break;
        case 8: temp2 = "□"; break;
        case 9: temp2 = "□"; break;
        case 10:temp2 = "◆"; break;
        case 11:temp2 = "◆"; break;
        case 12:temp2 = "◆"; break;
        case 13:temp2 = "●"; break;
        case 14:temp2 = "●"; break;
        case 15:temp2 = "●"; break;
        case 16:temp2 = "■"; break;
        case 17:temp2 = "■"; break;
        case 18:temp2 = "■"; break;
        case 19:temp2 = "◈"; break;
        case 20:temp2 = "◈"; break;
        case 21:temp2 = "◈"; break;
        case 22:temp2 = "⊙"; break;
        case 23:temp2 = "⊙"; break;
        case 24:temp2 = "⊙"; break;
        case 25:temp2 = "▣"; break;
        case 26:temp2 = "▣"; break;
        case 27:temp2 = "▣"; break;
        }
        return temp2;
    }
    /**
     * The colour depends only on attribute 0, cycling red, green, blue as n rises; any other n
     * gives 0.
     */
    public int decodeCol(int temp){
        int temp2 = 0;
        String red   = "#DC143C";
        String green = "#228B22";
        String blue  = "#1E90FF";
        switch(temp){
        case 1:  temp2 =Color.parseColor(red); break;
        case 2:  temp2 =Color.parseColor(green); break;
        case 3:  temp2 =Color.parseColor(blue); break;
        case 4:  temp2 =Color.parseColor(red); break;
        case 5:  temp2 =Color.parseColor(green); break;
        case 6:  temp2 =Color.parseColor(blue); break;
        case 7:  temp2 =Color.parseColor(red); break;
        case 8:  temp2 =Color.parseColor(green); break;
        case 9:  temp2 =Color.parseColor(blue); break;
        case 10: temp2 =Color.parseColor(red); break;
        case 11: temp2 =Color.parseColor(green); break;
        case 12: temp2 =Color.parseColor(blue); break;
        case 13: temp2 =Color.parseColor(red); break;
        case 14: temp2 =Color.parseColor(green); break;
        case 15: temp2 =Color.parseColor(blue); break;
        case 16: temp2 =Color.parseColor(red); break;
        case 17: temp2 =Color.parseColor(green); break;
        case 18: temp2 =Color.parseColor(blue); break;
        case 19: temp2 =Color.parseColor(red); break;
        case 20: temp2 =Color.parseColor(green); break;
        case 21: temp2 =Color.parseColor(blue); break;
        case 22: temp2 =Color.parseColor(red); break;
        case 23: temp2 =Color.parseColor(green); break;
        case 24: temp2 =Color.parseColor(blue); break;
        case 25: temp2 =Color.parseColor(red); break;
        case 26: temp2 =Color.parseColor(green); break;
        case 27: temp2 =Color.parseColor(blue); break;
        }
        return temp2;
    }
    /**
     * Sets only the buttons' pressed drawable state; no game field changes.
     */
    public void allBtnPressed(){
        btn1.setPressed(true);
        btn2.setPressed(true);
        btn3.setPressed(true);
        btn4.setPressed(true);
        btn5.setPressed(true);
        btn6.setPressed(true);
        btn7.setPressed(true);
        btn8.setPressed(true);
        btn9.setPressed(true);
    }

    @Override
    public void onBackPressed() {
        // A second back press within 3000 ms exits. In a running, unpaused round it first ends the
        // round through onFinish so the score and play count are saved. While paused the activity
        // just finishes, leaving the saved lastPoint and pauseCnt for the next launch.
        if((mExitModeTime != 0) && ((SystemClock.uptimeMillis()-mExitModeTime) <3000)) {
            if(!started) this.finish();
            else{
                mCountDownTimer.cancel();
                if(!pause && !done) mCountDownTimer.onFinish();
                this.finish();
            }
        }
        else{
            if(Locale.getDefault().getLanguage().equals("ko")) // 국가에 따라 String 함수로 표현식 분리
                Toast.makeText(this, "이전키를 한번더 누르시면 종료합니다.", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(this, "Press again then finish", Toast.LENGTH_LONG).show();
            // The first press only arms the exit window and shows the hint.
            mExitModeTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Round timer whose label text is parsed back as an int by pauseClock and sucessProcedure, so
     * onTick and onFinish only write digits there.
     */
    class myCountDownTimer extends CountDownTimer {
        public myCountDownTimer(long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinised){
            // Integer division truncates; for example, 59990 ms left shows 59.
            countTime.setText("" + (millisUntilFinised/1000));
        }
        @Override
        public void onFinish(){
            // Runs when time runs out and also when giveUp or the back handler calls it directly
            // after cancelling.
            countTime.setText("0");

            done = true;
            int num[] = {0, 0, 0};
            int num2[] = {0,0,0};

            // Reveals the sets the player missed. Every ordered triple of distinct buttons passes
            // through verify first, which skips triples already found or already tried in another
            // order and records the rest. Valid ones are drawn from the next free result slot.
            for(int i = 0; i < 9; i++){
                for(int j = 0; j < 9; j++){
                    for(int m = 0; m < 9; m++){
                        num[0] = pannel[i]; num[1] = pannel[j]; num[2] = pannel[m];
                        num2[0] = i+1; num2[1] = j+1; num2[2] = m+1;
                        if(i != j && j != m && i != m){
                            if(!verify(num2))
                                continue;
                            else{
                                if (compute(num) != 0){
                                    Log.d("answerLog","Answer");
                                    dspAnswer(answer++, num2);
                                }
                            }
                        }
                    }
                }
            }
            // answer and hist are cleared after the reveal so the next board starts empty, and
            // pauses go back to 3 for the next round.
            answer = 0;
            timesPlay++;
            hist.clear();
            pauseCnt = 3;
            rank.setText("RankUp");
            reset.setText("Play Again");
            SharedPreferences.Editor preEditor = mPref.edit();
            // The best score is only raised, never lowered, and the label follows it.
            if ( point > mPref.getInt("best", 0) ){
                preEditor.putInt("best",point);
                bestView.setText("Best : " + point);
            }
            preEditor.putInt("timesPlay", timesPlay);
            // lastPoint 0 means the next launch starts fresh and does not offer Resume.
            preEditor.putInt("lastPoint",0);
            preEditor.putInt("pauseCnt", 3);


            preEditor.apply();

            // Every tenth finished round, while notYet holds, shows the rating dialog. Every fifth
            // round tries an interstitial, so both can appear on multiples of 10.
            if(timesPlay % 10 == 0 && notYet ){
                if(Locale.getDefault().getLanguage().equals("ko")) { // 국가에 따라 String 함수로 표현식 분리
                    mDialog.setEditText("\n   막 빠져드시나요?\n   재밌다면 별점을 주세요~ ^^\n");
                    mDialog.setTitle(" 3n3을 평가 해주세요~");
                }else{
                    mDialog.setEditText("\n   Do you Like it?\n   Then Pleas Rate this Game!!\n");
                    mDialog.setTitle(" Rate 3n3 game!");
                }

                mDialog.show();
            }

            if(timesPlay % 5 == 0)
            {
                displayInterstitial();
            }
            // Blinks the rank button, now labelled RankUp, for 7 s.
            new endGameAnimate(7000, 100).start();
        }
    }

    /**
     * Ticks every 100 ms. The text colour follows the parity of whole seconds left, so it switches
     * about once a second, and onFinish leaves it on a fixed colour.
     */
    class endGameAnimate extends CountDownTimer {
        public endGameAnimate(long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinised){
            if((millisUntilFinised/1000)%2L == 0)
                rank.setTextColor(Color.parseColor("#FF1493"));
            else
                rank.setTextColor(Color.parseColor("#00000000"));
        }
        @Override
        public void onFinish(){
            rank.setTextColor(Color.parseColor("#DAA520"));
        }
    }
}

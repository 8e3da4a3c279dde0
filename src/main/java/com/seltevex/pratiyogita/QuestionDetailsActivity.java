/*
 * Shows one multiple-choice question at a time, with four options, from either a category or the
 * saved-favourites list (category id 0), read from a local database whose name comes from stored
 * preferences. prepareListData is the single loader: it clears the selection, fetches the
 * question's position, neighbour ids and content, fills the WebViews, enables or disables the
 * navigation buttons and animates the ViewFlipper, and goNext and goPrev only change
 * current_question_id before calling it. Picking an option, by checkbox click or by a tap on an
 * option's WebView, goes through CheckBox_Handler, which records UserAnswer and reveals the result
 * at once through doCheckAnswer, while Hide_Answer and togle_isShow_Ans keep the Show/Hide Answer
 * button in step. Horizontal swipes on the content views are turned into next/previous moves by
 * onTouchEventForAll, and the isNightModeOn flag decides which icon set every icon reset uses. The
 * options menu shares, reports or saves the current question.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * Keeps all per-question state in fields, so every handler reads and writes the same current
 * question, answer and navigation ids.
 */
public class QuestionDetailsActivity extends AppCompatActivity {
	private CharSequence mTitle;
	
	/**
	 * One-based position of the current question in its list, as returned by the database;
	 * compared with 1 and ques_cnt to enable the buttons and shown as, for example, "3/20 Q.".
	 */
	int ques_position;
	
	public Button btnNext;
	public Button btnPrev;
	
	/**
	 * Minimum horizontal travel, in the pixel units of MotionEvent.getX, between finger down and
	 * up for a lift to count as a next/previous swipe.
	 */
	int SwipDifferent=300;
	/**
	 * Vertical travel above this many pixels marks the gesture as a scroll, which cancels any
	 * swipe or tap handling for that lift.
	 */
	int SwipDifferentUpDown=500;
	/**
	 * Gates most debug logging; doCheckAnswer and CheckBox_Handler still log their values
	 * regardless of this flag.
	 */
	public boolean isShowLog=false;
	/**
	 * Read by Hide_Answer and CheckBox_Handler to choose the white or the normal letter icons, so
	 * resets keep the current theme; only doNightMode_OnOff changes it.
	 */
	public boolean isNightModeOn=false;
	/**
	 * Letter "a" to "d" taken from question_details[5]; compared by exact, case-sensitive equality
	 * with UserAnswer and with the option letters.
	 */
	public String CorrectAnswer="";
	/**
	 * Letter of the option the user picked, or "" when nothing is picked; CheckBox_Handler is the
	 * only writer.
	 */
	public String UserAnswer="";
	/**
	 * Ids of the neighbouring questions from the database; 0 means there is no neighbour in that
	 * direction, which goNext and goPrev check.
	 */
	public int next_ques_id;
	public int prev_ques_id;
	public String Explanation="";
	/**
	 * 1 means the answer is hidden and the button reads "Show Answer"; 0 means it is shown.
	 * doCheckAnswer flips it to 0 and Hide_Answer sets it back to 1.
	 */
	int togle_isShow_Ans=1;
	/**
	 * Either "RIGHT" or "LEFT"; set by goNext and goPrev and read by prepareListData to pick the
	 * flip animation. It starts as "RIGHT", so the first load in onCreate also slides in from the
	 * right.
	 */
	public String moveDirection="RIGHT";
	private static final String LOGCAT = "seltevex";
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	/**
	 * Total questions in the list, counted once in onCreate; used as the counter's denominator and
	 * as the last-position test for the Next button.
	 */
	int ques_cnt;
	private ViewFlipper simpleViewFlipper; 
	 String category_name;
	 ScrollView mScrollView;
	 Boolean isSwipeUpDown=false;
	 public Integer app_category_id;
	 /**
	  * Set from the intent and then from neighbour ids as the user moves; saveFaoQues and the
	  * database lookups use it.
	  */
	 int current_question_id;
	 /**
	  * 0 selects the favourites list; any other value is a category id.
	  */
	 int current_category_id;
	
	 /**
	  * Raw HTML of the current question and options, kept for sharing and reporting; the share
	  * action overwrites them with their plain-text form until the next prepareListData call
	  * reloads them.
	  */
	 String question_text;
	 String opt_a_text;
	 String opt_b_text;
	 String opt_c_text;
	 String opt_d_text;
	 
	 
	 HashMap<String, Integer> hm_CategoryIds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters below: the layout must be set before any findViewById, and ques_cnt and
		// simpleViewFlipper must be ready before prepareListData runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_details);
		
		// change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        
		// Both ids arrive as string extras and are parsed to int; a missing or non-numeric value
		// makes Integer.parseInt throw, so the launching code must always supply numeric strings.
		category_name=getIntent().getStringExtra("category_name");
		if(isShowLog){
			Log.d(LOGCAT, "category_name:"+category_name);
		}
		String clicked_category_id = getIntent().getStringExtra("clicked_category_id");
		if(isShowLog){
			Log.d(LOGCAT, "current_category_id:"+clicked_category_id);
		}

		current_category_id=Integer.parseInt(clicked_category_id);
		if(isShowLog){
		Log.d(LOGCAT, "current_category_id:"+current_category_id);
		}
		
		if(isShowLog){
			Log.d(LOGCAT, "question_id:"+getIntent().getStringExtra("question_id"));
		}
		String question_id = getIntent().getStringExtra("question_id");
		if(isShowLog){
			Log.d(LOGCAT, "question_id:"+question_id);
		}
		current_question_id=Integer.parseInt(question_id);
		if(isShowLog){
		Log.d(LOGCAT, "question_id:"+question_id);
		}
		// Assigned before prepareListData, which calls showNext or showPrevious on it.
		simpleViewFlipper = (ViewFlipper) findViewById(R.id.simpleViewFlipper);
		
		
		GetDatabaseName getDBNameObj=new GetDatabaseName(this);
		final String db_Name = getDBNameObj.getDatabaseNameFromPreperenace();
		
		 // The count source follows the category: with id 0 the favourites are counted, otherwise
		 // the questions of that category, e.g. category 7 with 20 questions gives ques_cnt 20.
		 DBController db_controller = new DBController(this,db_Name);
		 if(current_category_id==0){
		   ques_cnt =db_controller.count_FavoQuestion();
		 }else{
			  ques_cnt =db_controller.count_Question_ByCategoryId(current_category_id);
		 }
		  
		  
		  // Loads the question named by the intent; prepareListData also resets any selection and
		  // hides the answer, so the screen starts clean.
		  prepareListData();
		  
		  mTitle = category_name;
		  setActionBar_Title();
		  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		  
		  btnPrev = (Button) findViewById(R.id.btn_prev);
		  btnNext = (Button) findViewById(R.id.btn_next);
		  // The buttons and the swipe handler share goNext and goPrev, so button and gesture
		  // navigation behave the same.
		  btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goNext();
			}
		  });
		  
		  // do previous question
		  btnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goPrev();
			}
		});
		  
		  // user select option a
		  final CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		  // Each checkbox passes its option number, 1 to 4, which CheckBox_Handler maps to the
		  // letters "a" to "d".
		  chk_option_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox_Handler(1);
			}
		});
		  
		// user select option b
		final CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		chk_option_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox_Handler(2);
			}
		});
		
		// user select option c
		final CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		chk_option_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox_Handler(3);
			}
		});
		
		// user select option d
		final CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		chk_option_d.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox_Handler(4);
			}
		});
		
		// do check answer
		final Button btn_ans = (Button) findViewById(R.id.btn_ans);
		btn_ans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCheckAnswer();
			}
		});
		
		//*************** ScrollView Touch **************************
		
		//get instance of your scrollview    
		 mScrollView = (ScrollView)findViewById(R.id.ScrollView01);  
		 
		 
		//set on touch listener
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 return onTouchEventForAll(v, event,"");
			}
		   });
		
		// Each option WebView passes its letter, so a plain tap on the option text selects it just
		// like its checkbox.
		WebView answer_option_tv_a = (WebView) findViewById(R.id.chk_tv_a);
		answer_option_tv_a.getSettings().setJavaScriptEnabled(true);
		answer_option_tv_a.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 return onTouchEventForAll(v, event,"a");
			}
		   });
		
		WebView answer_option_tv_b = (WebView) findViewById(R.id.chk_tv_b);
		answer_option_tv_b.getSettings().setJavaScriptEnabled(true);
		answer_option_tv_b.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 return onTouchEventForAll(v, event,"b");
			}
		 });
		
		WebView answer_option_tv_c = (WebView) findViewById(R.id.chk_tv_c);
		answer_option_tv_c.getSettings().setJavaScriptEnabled(true);
		answer_option_tv_c.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 return onTouchEventForAll(v, event,"c");
			}
		   });
		
		WebView answer_option_tv_d = (WebView) findViewById(R.id.chk_tv_d);
		answer_option_tv_d.getSettings().setJavaScriptEnabled(true);
		answer_option_tv_d.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 return onTouchEventForAll(v, event,"d");
			}
		 });
		
		// question open
		WebView question_tv = (WebView) findViewById(R.id.txt_ques);
		question_tv.getSettings().setJavaScriptEnabled(true);
		// White backgrounds match the day theme that isNightModeOn=false starts with;
		// doNightMode_OnOff repaints them.
		question_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
		question_tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 return onTouchEventForAll(v, event,"");
			}
		   });
		
		//Explanation open
		WebView Explanation_tv = (WebView) findViewById(R.id.txt_expl_content);
		Explanation_tv.getSettings().setJavaScriptEnabled(true);
		Explanation_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
		Explanation_tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			 // "Exp" matches none of the option letters, so on the explanation only swipes have an
			 // effect.
			 return onTouchEventForAll(v, event,"Exp");
			}
		   });
		
		answer_option_tv_a.setBackgroundColor(Color.parseColor("#FFFFFF"));
		answer_option_tv_b.setBackgroundColor(Color.parseColor("#FFFFFF"));
		answer_option_tv_c.setBackgroundColor(Color.parseColor("#FFFFFF"));
		answer_option_tv_d.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
          String anroiid_device_id="";
		  // The device's ANDROID_ID is added as a test device together with the fixed id, so ad
		  // requests from this device are sent as test requests.
		  anroiid_device_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView_Top_1);
		adView.loadAd(new AdRequest.Builder() 
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice(anroiid_device_id)
		.build());
		
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if(isShowLog){
		Log.d(LOGCAT, "Internet Conn Ads:"+isInternetPresent);
		}
		// Connectivity is checked only once, here; when isConnectingToInternet() reports false the
		// banner is removed from the layout and is not brought back later.
		if(!isInternetPresent){
		 adView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returning false leaves activity-level touches unhandled; gestures are handled by the
	 * per-view listeners set up in onCreate.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		return false;
	}
	
/**
 * Coordinates of the last finger down (x1, y1) and finger up (x2, y2), shared by all the views
 * that report through onTouchEventForAll.
 */
float x1,x2;
float y1, y2;
/**
 * Records the down point, then on the up event classifies the gesture as vertical scroll,
 * horizontal swipe or tap. It always returns false so the touched view still scrolls and receives
 * its own events.
 */
public boolean onTouchEventForAll(View v,MotionEvent event,String option) {
    switch(event.getAction()) {
    case MotionEvent.ACTION_DOWN:
        x1 = event.getX();
        y1 = event.getY();
        if(isShowLog){
        Log.d(LOGCAT, "Inside Touch ACTION_DOWN:"+x1+" , "+y1+" option:"+option);
        }
        break;
    case MotionEvent.ACTION_UP:
        
        x2 = event.getX();
        y2 = event.getY();
        if(isShowLog){
        Log.d(LOGCAT, "Inside Touch ACTION_UP X:"+x1+" , "+x2+" option:"+option);
        }
        if(isShowLog){
        Log.d(LOGCAT, "Inside Touch ACTION_UP Y:"+y1+" , "+y2+" option:"+option);
        }
        // Vertical movement is tested first and breaks out of the switch, e.g. y1=100 and y2=700
        // is 600 > 500, so no swipe or tap follows.
        if (y1 < y2 && (y2-y1) > SwipDifferentUpDown) {
        	double UPDown=y2-y1;
        	if(isShowLog){
     	  Log.d(LOGCAT, ">>>>>>>>>>>> UP->Down:"+UPDown);
     	   }
        	break;
            //UP->Down
        }
        if (y1 > y2  && (y1-y2) > SwipDifferentUpDown) {
        	double UPDown=y1-y2;
        	if(isShowLog){
         	  Log.d(LOGCAT, ">>>>>>>>>>>> Down->UP:+"+UPDown);
         	}
        	break;
            //Down->UP
        }
        // Finger moving right goes to the previous question: x1=100, x2=450 is 350 > 300, so
        // goPrev runs; moving left by more than 300 runs goNext.
        if (x1 < x2 && (x2-x1) > SwipDifferent) {
        		goPrev();
        		double LeftRight=x2-x1;
        		if(isShowLog){
             	  Log.d(LOGCAT, ">>>>>>>>>>>> Left>Right:"+LeftRight);
        		}
            //Left2Right
        }
        if (x1 > x2  && (x1-x2) > SwipDifferent) {
        			goNext();
        			double LeftRight=x1-x2;
        			if(isShowLog){
                 	  Log.d(LOGCAT, ">>>>>>>>>>>> Right>Left:"+LeftRight);
        			}
            //Right2Left
        }
        // a plain tap (almost no horizontal movement) selects the touched option
        if ((x1 == x2) || ((x1-x2 > 0) &&  (x1-x2 < 10)) || ((x2-x1 > 0) &&  (x2-x1 < 10)) ) {
        	if(isShowLog){
     	 	Log.d(LOGCAT, "Only Touch:"+x1+" , "+x2+" option:"+option);
        	}
     	 	
     	 // Only the four option views select; the question, explanation and scroll view pass
     	 // labels that match none of these.
     	 if(option.equals("a")){
     	   CheckBox_Handler(1);
     	 }else if(option.equals("b")){
     		CheckBox_Handler(2);
     	}else if(option.equals("c")){
     		CheckBox_Handler(3);
     	}else if(option.equals("d")){
     		CheckBox_Handler(4);
     	}
     	 
        }
        break;
        
    }
    return false;
}
	
	/**
	 * Toggles between revealing and hiding the result, using togle_isShow_Ans to decide which;
	 * CheckBox_Handler calls it right after a selection, when the toggle has just been reset to 1.
	 */
	public void doCheckAnswer(){
		 Log.d(LOGCAT, "User Answer:"+UserAnswer);
		 Log.d(LOGCAT, "Correct Answer:"+CorrectAnswer);
		 Log.d(LOGCAT, "togle_isShow_Ans:"+togle_isShow_Ans);
			if(togle_isShow_Ans==1){
				 togle_isShow_Ans=0;
				 Button btn_ans = (Button) findViewById(R.id.btn_ans);
				 btn_ans.setText("Hide Answer");
				 
				 // check to acutal correct Answer
				 if(CorrectAnswer.equals("a")){
					 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
					 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a_ans); // your drawable image
					 yourDrawable.setBounds(0, 0, 33, 33);
					 chk_option_a.setButtonDrawable(yourDrawable);
					}else if(CorrectAnswer.equals("b")){
						CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
						 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_b_ans); // your drawable image
						 yourDrawable.setBounds(0, 0, 33, 33);
						 chk_option_b.setButtonDrawable(yourDrawable);
					}else if(CorrectAnswer.equals("c")){
						CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
					     Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_c_ans); // your drawable image
					     yourDrawable.setBounds(0, 0, 33, 33);
					     chk_option_c.setButtonDrawable(yourDrawable);
					}else if(CorrectAnswer.equals("d")){
						CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
					    Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_d_ans); // your drawable image
					    yourDrawable.setBounds(0, 0, 33, 33);
					    chk_option_d.setButtonDrawable(yourDrawable);
					}
				 
				// check to user Answer with current
					ImageView img_ans = (ImageView) findViewById(R.id.img_ans);
					img_ans.setVisibility(View.VISIBLE);
					
					if(UserAnswer.trim().toString().equals("") || UserAnswer.trim().toString().equals(null) ){
					 img_ans.setImageResource(R.drawable.not_ans);
					}else{
						 if(CorrectAnswer.equals(UserAnswer)){
						  img_ans.setImageResource(R.drawable.correct_ans);
						 } else {
							 // On a wrong pick the user's option is also marked, e.g. correct "c"
							 // and user "a" shows ic_c_ans on c, ic_a_wrong on a, and wrong_ans.
							 img_ans.setImageResource(R.drawable.wrong_ans);
							 // show which option selected by user
							 if(UserAnswer.equals("a")){
								 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
								 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a_wrong); // your drawable image
								 yourDrawable.setBounds(0, 0, 33, 33);
								 chk_option_a.setButtonDrawable(yourDrawable);
								}
							 if(UserAnswer.equals("b")){
								 CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
								 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_b_wrong); // your drawable image
								 yourDrawable.setBounds(0, 0, 33, 33);
								 chk_option_b.setButtonDrawable(yourDrawable);
								}
							 if(UserAnswer.equals("c")){
								 CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
								 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_c_wrong); // your drawable image
								 yourDrawable.setBounds(0, 0, 33, 33);
								 chk_option_c.setButtonDrawable(yourDrawable);
								}
							 if(UserAnswer.equals("d")){
								 CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
								 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_d_wrong); // your drawable image
								 yourDrawable.setBounds(0, 0, 33, 33);
								 chk_option_d.setButtonDrawable(yourDrawable);
								}
						 }
					}
					
					// The explanation title and content are revealed when Explanation is
					// non-empty; an empty explanation leaves them hidden from Hide_Answer.
					if(!Explanation.equals("") || Explanation.equals(null) ){
						TextView txt_expl_title = (TextView) findViewById(R.id.txt_expl_title);
						txt_expl_title.setVisibility(View.VISIBLE);
						WebView txt_expl_content = (WebView) findViewById(R.id.txt_expl_content);
						txt_expl_content.setVisibility(View.VISIBLE);
						txt_expl_content.loadDataWithBaseURL(null, Explanation, "text/html; charset=utf-8", "utf-8", null);
					}
					
			}else{
			  // hide Answer
				Hide_Answer();
			}
		}
	/**
	 * Returns the answer area to its hidden state: toggle back to 1, button text, result image and
	 * explanation hidden, and all four option icons reset to the theme's defaults.
	 */
	public void Hide_Answer (){
		 togle_isShow_Ans=1;
		 Button btn_ans = (Button) findViewById(R.id.btn_ans);
		 btn_ans.setText("Show Answer");
		
		 ImageView img_ans = (ImageView) findViewById(R.id.img_ans);
		 img_ans.setVisibility(View.INVISIBLE);
		 
		 TextView txt_expl_title = (TextView) findViewById(R.id.txt_expl_title);
		 txt_expl_title.setVisibility(View.INVISIBLE);
		 WebView txt_expl_content = (WebView) findViewById(R.id.txt_expl_content);
		 txt_expl_content.setVisibility(View.INVISIBLE);
		 // Blanks the explanation WebView so hidden text from the previous question cannot show on
		 // the next reveal.
		 txt_expl_content.loadData("", "text/html; charset=utf-8", "utf-8");

		 // set default a,b,c,d
		 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		 // The white icon set is used in night mode and the normal set otherwise, the same choice
		 // made in CheckBox_Handler.
		 Drawable yourDrawable;
			 if(isNightModeOn){
			  yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white);
			 }else{
			  yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a);
			 }
		 yourDrawable.setBounds(0, 0, 33, 33);
		 chk_option_a.setButtonDrawable(yourDrawable);
		
		CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		Drawable yourDrawable_b;
		 if(isNightModeOn){
			 yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white); // your     drawable image
		    }else{
		     yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b); // your drawable image
		    }
		yourDrawable_b.setBounds(0, 0, 33, 33);
		chk_option_b.setButtonDrawable(yourDrawable_b);
		
		 CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		 Drawable yourDrawable_c;
			 if(isNightModeOn){
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white); 
			 }else{
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
			 }
		 yourDrawable_c.setBounds(0, 0, 33, 33);
		 chk_option_c.setButtonDrawable(yourDrawable_c);
		 
		 
		 CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		 Drawable yourDrawable_d;
			 if(isNightModeOn){
			  yourDrawable_d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white); 
			 }else{
			  yourDrawable_d= getBaseContext().getResources().getDrawable(R.drawable.ic_d);
			 }
		 yourDrawable_d.setBounds(0, 0, 33, 33);
		 chk_option_d.setButtonDrawable(yourDrawable_d);
	}
	
	/**
	 * Option 1 to 4 records the picked letter, unchecks the other three boxes, gives the picked
	 * option its "_ans" icon and the rest their defaults, and then reveals the result; option 0
	 * only clears everything.
	 */
	public void CheckBox_Handler(int option){
		
		 // Hide earlier answer
		 Hide_Answer();
		 Log.d(LOGCAT, "User Answer chk=:"+option);
		if(option==1){
		 UserAnswer="a";
		 
		 CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		 // The clicked box's own checked state is left to the widget; only the other boxes are
		 // cleared here.
		 chk_option_b.setChecked(false);
		 
		 CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		 chk_option_c.setChecked(false);
		 
		 CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		 chk_option_d.setChecked(false);
		 
		 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a_ans); // your drawable image
		 yourDrawable.setBounds(0, 0, 33, 33);
		 chk_option_a.setButtonDrawable(yourDrawable);
		 
		 // change default others
		 Drawable yourDrawable_b;
			 if(isNightModeOn){
			  yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white);
			 }else{
			  yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b);
			 }
		 yourDrawable_b.setBounds(0, 0, 33, 33);
		 chk_option_b.setButtonDrawable(yourDrawable_b);
		 
		 Drawable yourDrawable_c;
			 if(isNightModeOn){
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white); 
			 }else{
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
			 }
		 yourDrawable_c.setBounds(0, 0, 33, 33);
		 chk_option_c.setButtonDrawable(yourDrawable_c);
		 
		 Drawable yourDrawable_d;
			 if(isNightModeOn){
			  yourDrawable_d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white); 
			 }else{
			  yourDrawable_d= getBaseContext().getResources().getDrawable(R.drawable.ic_d);
			 }
		 yourDrawable_d.setBounds(0, 0, 33, 33);
		 chk_option_d.setButtonDrawable(yourDrawable_d);
		 Log.d(LOGCAT, "A Answer Clicked:");
		}else if(option==2){
		 UserAnswer="b";
		 
		 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		 chk_option_a.setChecked(false);
		 
		 CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		 chk_option_c.setChecked(false);
		 
		 CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		 chk_option_d.setChecked(false);
		 
		 CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		 // This local holds option a's default icon and is applied to chk_option_a, despite its
		 // name.
		 Drawable yourDrawable_b;
		 if(isNightModeOn){
	          yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white); // your     drawable image
	         }else{
	         yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_a); // your drawable image
	         }
		 yourDrawable_b.setBounds(0, 0, 33, 33);
		 chk_option_a.setButtonDrawable(yourDrawable_b);
		 
		 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_b_ans); // your drawable image
		 yourDrawable.setBounds(0, 0, 33, 33);
		 chk_option_b.setButtonDrawable(yourDrawable);
		 
		 Drawable yourDrawable_c;
			 if(isNightModeOn){
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white); 
			 }else{
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
			 }
		 yourDrawable_c.setBounds(0, 0, 33, 33);
		 chk_option_c.setButtonDrawable(yourDrawable_c);
		 
		 Drawable yourDrawable_d;
		 if(isNightModeOn){
			  yourDrawable_d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white); 
			 }else{
			  yourDrawable_d= getBaseContext().getResources().getDrawable(R.drawable.ic_d);
			 }
		 yourDrawable_d.setBounds(0, 0, 33, 33);
		 chk_option_d.setButtonDrawable(yourDrawable_d);
		 Log.d(LOGCAT, "B Answer Clicked:");
		}else if(option==3){
		 UserAnswer="c";
		 
		 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		 chk_option_a.setChecked(false);
		 
		 CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		 chk_option_b.setChecked(false);
		 
		 CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		 chk_option_d.setChecked(false);
		 
		 CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		 
		 Drawable yourDrawable_a;
		 if(isNightModeOn){
	          yourDrawable_a = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white); // your     drawable image
	         }else{
	         yourDrawable_a = getBaseContext().getResources().getDrawable(R.drawable.ic_a); // your drawable image
	         }
		 yourDrawable_a.setBounds(0, 0, 33, 33);
		 chk_option_a.setButtonDrawable(yourDrawable_a);
		 
		 Drawable yourDrawable_b;
		 if(isNightModeOn){
	          yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white); // your     drawable image
	         }else{
	         yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b); // your drawable image
	         }
		 yourDrawable_b.setBounds(0, 0, 33, 33);
		 chk_option_b.setButtonDrawable(yourDrawable_b);
		 
		 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_c_ans); // your drawable image
		 yourDrawable.setBounds(0, 0, 33, 33);
		 chk_option_c.setButtonDrawable(yourDrawable);
		 
		 Drawable yourDrawable_d;
		 if(isNightModeOn){
			  yourDrawable_d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white); 
			 }else{
			  yourDrawable_d= getBaseContext().getResources().getDrawable(R.drawable.ic_d);
			 }
		 yourDrawable_d.setBounds(0, 0, 33, 33);
		 chk_option_d.setButtonDrawable(yourDrawable_d);
		 Log.d(LOGCAT, "C Answer Clicked:");
		}else if(option==4){
		 UserAnswer="d";
		 
		 CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		 chk_option_a.setChecked(false);
		 
		 CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		 chk_option_b.setChecked(false);
		 
		 CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		 chk_option_c.setChecked(false);
		 
		 CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		 
		 Drawable yourDrawable_a;
		 if(isNightModeOn){
	          yourDrawable_a = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white); // your     drawable image
	         }else{
	         yourDrawable_a = getBaseContext().getResources().getDrawable(R.drawable.ic_a); // your drawable image
	         }
		 yourDrawable_a.setBounds(0, 0, 33, 33);
		 chk_option_a.setButtonDrawable(yourDrawable_a);
		 
		 Drawable yourDrawable_b;
		 if(isNightModeOn){
	          yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white); // your     drawable image
	         }else{
	         yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b); // your drawable image
	         }
		 yourDrawable_b.setBounds(0, 0, 33, 33);
		 chk_option_b.setButtonDrawable(yourDrawable_b);
		 
		 Drawable yourDrawable_c;
		 if(isNightModeOn){
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white); 
			 }else{
			  yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
			 }
		 yourDrawable_c.setBounds(0, 0, 33, 33);
		 chk_option_c.setButtonDrawable(yourDrawable_c);
		 
		 Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_d_ans); // your drawable image
		 yourDrawable.setBounds(0, 0, 33, 33);
		 chk_option_d.setButtonDrawable(yourDrawable);	
		 Log.d(LOGCAT, "D Answer Clicked:");
		 }else if(option==0){
		 UserAnswer="";
		 	// clear option a
			CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
			chk_option_a.setChecked(false);
			 
	        // clear option b
			CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
			chk_option_b.setChecked(false);
					 
					
			 // clear option c
			CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
			chk_option_c.setChecked(false);
					
			 // clear option d
			CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
			chk_option_d.setChecked(false);
			
		 }
		
		 // A real pick reveals the result immediately, so choosing an option also shows whether it
		 // is correct.
		 if(option>0){
			 doCheckAnswer();
		 }
	}
	
	/**
	 * Uses mTitle, which onCreate sets to the category name from the intent before calling this.
	 */
	public void setActionBar_Title(){
		ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setTitle(mTitle); 
	}
	
	/**
	 * Go Next Question
	 */
	public void goNext(){
		// The direction is stored before loading so prepareListData animates the right way; at the
		// end of the list next_ques_id is 0 and only a toast appears.
		moveDirection="RIGHT";
		if(next_ques_id==0){
			Toast.makeText(QuestionDetailsActivity.this, "No more question",Toast.LENGTH_SHORT).show();
		}else{
			current_question_id=next_ques_id;
			prepareListData();
		}
	}
	
	/**
	 * Go Previous Question
	 */
	public void goPrev(){
		// Mirrors goNext with prev_ques_id and the "LEFT" direction, which makes the flipper call
		// showPrevious.
		moveDirection="LEFT";
		if(prev_ques_id==0){
			Toast.makeText(QuestionDetailsActivity.this, "No more question",Toast.LENGTH_SHORT).show();
		}else{
			current_question_id=prev_ques_id;
			prepareListData();
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.question_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles the home arrow, share, report and save; any other item falls through to the
		// superclass.
		switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
				return true;
	        case R.id.action_sharequestion:
	        	String apppackageName=getApplicationContext().getPackageName();
	        	// Html.fromHtml strips the markup so the shared text is plain, and the results are
	        	// written back into the fields, so a report sent afterwards carries the plain
	        	// form.
	        	question_text = Html.fromHtml(question_text).toString();
	        	opt_a_text = Html.fromHtml(opt_a_text).toString();
	        	opt_b_text = Html.fromHtml(opt_b_text).toString();
	        	opt_c_text = Html.fromHtml(opt_c_text).toString();
	        	opt_d_text = Html.fromHtml(opt_d_text).toString();
	        	// The message lists the question and its four options and ends with a store link
	        	// built from this app's package name.
	        	String sBody="I suggest this question for your knowledge.\nQuestion:"+question_text+"\nOption A:"+opt_a_text+"\nOption B:"+opt_b_text+"\nOption C:"+opt_c_text+"\nOption D:"+opt_d_text+"\nTo install this app. Download link of Google Play Store https://play.google.com/store/apps/details?id="+apppackageName;
	        	  Intent sharingIntent = new Intent();
                  sharingIntent.setAction(Intent.ACTION_SEND);
                  sharingIntent.putExtra(Intent.EXTRA_TEXT, sBody);
                  sharingIntent.setType("text/plain");
                  startActivity(Intent.createChooser(sharingIntent, "Share Question"));
	         return true;
	        case R.id.action_reportquestion:
	        	// Passes the category name, category id and the current question text so the
	        	// report screen knows which question is meant.
	        	Intent intent = new Intent(this, ReportQuestionActivity.class);
	        	intent.putExtra("category_name", category_name);
	        	intent.putExtra("main_category_id", current_category_id);
	        	intent.putExtra("question_text", question_text);
	        	startActivity(intent);
	        return true;
	        // Adds the current question to favourites through saveFaoQues.
	        case R.id.action_save:
	        	saveFaoQues();
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
/**
 * Flips isNightModeOn and then repaints the scroll area, question, explanation, option views and
 * option icons in black or white to match; later icon resets read the same flag and keep the
 * theme.
 */
public void  doNightMode_OnOff(){
		if(isNightModeOn){
			isNightModeOn=false;
		}else{
			isNightModeOn=true;
		}
		
		// set to dark or white
		if(isNightModeOn){
			ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollView01);
			scrollView.setBackgroundColor(Color.parseColor("#000000"));
			LinearLayout ll_one = (LinearLayout) findViewById(R.id.ll_one);
			ll_one.setBackgroundColor(Color.parseColor("#000000"));
			WebView question_tv = (WebView) findViewById(R.id.txt_ques);
			question_tv.setBackgroundColor(Color.parseColor("#000000"));
			TextView txt_expl_title = (TextView) findViewById(R.id.txt_expl_title);
			txt_expl_title.setTextColor(Color.parseColor("#FFFFFF"));
			WebView Explanation_tv = (WebView) findViewById(R.id.txt_expl_content);
			Explanation_tv.setBackgroundColor(Color.parseColor("#000000"));
			WebView answer_option_tv_a = (WebView) findViewById(R.id.chk_tv_a);
			answer_option_tv_a.setBackgroundColor(Color.parseColor("#000000"));
			WebView answer_option_tv_b = (WebView) findViewById(R.id.chk_tv_b);
			answer_option_tv_b.setBackgroundColor(Color.parseColor("#000000"));
			WebView answer_option_tv_c = (WebView) findViewById(R.id.chk_tv_c);
			answer_option_tv_c.setBackgroundColor(Color.parseColor("#000000"));
			WebView answer_option_tv_d = (WebView) findViewById(R.id.chk_tv_d);
			answer_option_tv_d.setBackgroundColor(Color.parseColor("#000000"));
			CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
			Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white); // your drawable image
			yourDrawable.setBounds(0, 0, 33, 33);
			chk_option_a.setButtonDrawable(yourDrawable);
			chk_option_a.setBackgroundColor(Color.parseColor("#000000"));
			CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
			Drawable yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white); // your drawable image
			yourDrawable_b.setBounds(0, 0, 33, 33);
			chk_option_b.setButtonDrawable(yourDrawable_b);
			chk_option_b.setBackgroundColor(Color.parseColor("#000000"));
			CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
			Drawable yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white); // your drawable image
			yourDrawable_c.setBounds(0, 0, 33, 33);
			chk_option_c.setButtonDrawable(yourDrawable_c);
			chk_option_c.setBackgroundColor(Color.parseColor("#000000"));
			CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
			Drawable yourDrawable_d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white); // your drawable image
			yourDrawable_d.setBounds(0, 0, 33, 33);
			chk_option_d.setButtonDrawable(yourDrawable_d);
			chk_option_d.setBackgroundColor(Color.parseColor("#000000"));
		}else{
			ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollView01);
			scrollView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			LinearLayout ll_one = (LinearLayout) findViewById(R.id.ll_one);
			ll_one.setBackgroundColor(Color.parseColor("#FFFFFF"));
			WebView question_tv = (WebView) findViewById(R.id.txt_ques);
			question_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
			TextView txt_expl_title = (TextView) findViewById(R.id.txt_expl_title);
			txt_expl_title.setTextColor(Color.parseColor("#000000"));
			WebView Explanation_tv = (WebView) findViewById(R.id.txt_expl_content);
			Explanation_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
			WebView answer_option_tv_a = (WebView) findViewById(R.id.chk_tv_a);
			answer_option_tv_a.setBackgroundColor(Color.parseColor("#FFFFFF"));
			WebView answer_option_tv_b = (WebView) findViewById(R.id.chk_tv_b);
			answer_option_tv_b.setBackgroundColor(Color.parseColor("#FFFFFF"));
			WebView answer_option_tv_c = (WebView) findViewById(R.id.chk_tv_c);
			answer_option_tv_c.setBackgroundColor(Color.parseColor("#FFFFFF"));
			WebView answer_option_tv_d = (WebView) findViewById(R.id.chk_tv_d);
			answer_option_tv_d.setBackgroundColor(Color.parseColor("#FFFFFF"));
			CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
			Drawable yourDrawable = getBaseContext().getResources().getDrawable(R.drawable.ic_a); // your drawable image
			yourDrawable.setBounds(0, 0, 33, 33);
			chk_option_a.setButtonDrawable(yourDrawable);
			chk_option_a.setBackgroundColor(Color.parseColor("#FFFFFF"));
			CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
			Drawable yourDrawable_b = getBaseContext().getResources().getDrawable(R.drawable.ic_b); // your drawable image
			yourDrawable_b.setBounds(0, 0, 33, 33);
			chk_option_b.setButtonDrawable(yourDrawable_b);
			chk_option_b.setBackgroundColor(Color.parseColor("#FFFFFF"));
			CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
			Drawable yourDrawable_c = getBaseContext().getResources().getDrawable(R.drawable.ic_c); // your drawable image
			yourDrawable_c.setBounds(0, 0, 33, 33);
			chk_option_c.setButtonDrawable(yourDrawable_c);
			chk_option_c.setBackgroundColor(Color.parseColor("#FFFFFF"));
			CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
			Drawable yourDrawable_d = getBaseContext().getResources().getDrawable(R.drawable.ic_d); // your drawable image
			yourDrawable_d.setBounds(0, 0, 33, 33);
			chk_option_d.setButtonDrawable(yourDrawable_d);
			chk_option_d.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
	}
	
	/**
	 * Opens the database named in preferences, passes current_question_id to saveFevoQuestion and
	 * shows the toast without checking any result.
	 */
	public void saveFaoQues(){
		GetDatabaseName getDBNameObj=new GetDatabaseName(this);
		final String db_Name = getDBNameObj.getDatabaseNameFromPreperenace();
		DBController db_controller = new DBController(this,db_Name);
		db_controller.saveFevoQuestion(current_question_id);
		Toast.makeText(QuestionDetailsActivity.this, "Question saved",Toast.LENGTH_LONG).show();
	}

	
	/*
	 * Preparing the list data
	 */
	private void prepareListData() {

		//Reset all parameters to default
		 CheckBox_Handler(0);
		 if(isShowLog){
		 Log.d(LOGCAT, "Inside prepareListData:"+current_question_id);
		 }
		 GetDatabaseName getDBNameObj=new GetDatabaseName(this);
		 final String db_Name = getDBNameObj.getDatabaseNameFromPreperenace();
		 DBController db_controller = new DBController(this,db_Name);
		 
		 // The returned array holds the position at index 0, the previous question id at 1 and the
		 // next question id at 2, where 0 means no neighbour.
		 int arrQuestionIds[] =db_controller.get_Question_Position_ByCategoryId(current_category_id,current_question_id);
		
		 ques_position=arrQuestionIds[0];
		 if(isShowLog){
		 Log.d(LOGCAT, "Inside prepareListData ques_position:"+ques_position);
		 }
		 
		 next_ques_id=arrQuestionIds[2];
		 
		 if(isShowLog){
		 Log.d(LOGCAT, "Inside prepareListData next_ques_id:"+next_ques_id);
		 }
		
		 prev_ques_id=arrQuestionIds[1];
		 
		 if(isShowLog){
		 Log.d(LOGCAT, "Inside prepareListData prev_ques_id:"+prev_ques_id);
		 }
		
		 if(isShowLog){
		 Log.d(LOGCAT, "Inside prepareListData arrQuestionIds(size)2:"+arrQuestionIds.length);
		 }
		 
		  // Details layout: index 0 question, 1 to 4 options a to d, 5 correct letter, 6
		  // explanation.
		  String question_details[]=db_controller.get_Question_Details_ByQuestionId(current_question_id);
		 
		  TextView txt_showdetails = (TextView) findViewById(R.id.txt_showdetails);
		  // Shows the one-based position over the total, e.g. position 3 of 20 reads "3/20 Q.".
		  txt_showdetails.setText(ques_position+"/"+ques_cnt+" Q.");
		  
		  WebView question_tv = (WebView) findViewById(R.id.txt_ques);
		  // Content is loaded as HTML with a null base URL and UTF-8 encoding, so markup in the
		  // stored text is rendered.
		  question_tv.loadDataWithBaseURL(null, question_details[0], "text/html; charset=utf-8", "utf-8", null);
		  question_text=question_details[0];
		  opt_a_text=question_details[1];
		  opt_b_text=question_details[2];
		  opt_c_text=question_details[3];
		  opt_d_text=question_details[4];
		  
		  CheckBox chk_option_a = (CheckBox) findViewById(R.id.chk_option_a);
		  WebView answer_option_tv_a = (WebView) findViewById(R.id.chk_tv_a);
		  answer_option_tv_a.loadDataWithBaseURL(null, question_details[1], "text/html; charset=utf-8", "utf-8", null);
		  
		  CheckBox chk_option_b = (CheckBox) findViewById(R.id.chk_option_b);
		  WebView answer_option_tv_b = (WebView) findViewById(R.id.chk_tv_b);
		  answer_option_tv_b.loadDataWithBaseURL(null, question_details[2], "text/html; charset=utf-8", "utf-8", null);
		  
		  CheckBox chk_option_c = (CheckBox) findViewById(R.id.chk_option_c);
		  WebView answer_option_tv_c = (WebView) findViewById(R.id.chk_tv_c);
		  answer_option_tv_c.loadDataWithBaseURL(null, question_details[3], "text/html; charset=utf-8", "utf-8", null);
		  
		  CheckBox chk_option_d = (CheckBox) findViewById(R.id.chk_option_d);
		  WebView answer_option_tv_d = (WebView) findViewById(R.id.chk_tv_d);
		  answer_option_tv_d.loadDataWithBaseURL(null, question_details[4], "text/html; charset=utf-8", "utf-8", null);
		  
		  CorrectAnswer=question_details[5];
		  Explanation=question_details[6];
		  
		  //check for previous ques
		  if(ques_position==1){
			  btnPrev = (Button) findViewById(R.id.btn_prev);
			  btnPrev.setEnabled(false);
		  }else{
			  btnPrev = (Button) findViewById(R.id.btn_prev);
			  btnPrev.setEnabled(true);
		  }
		  
		  //check for next ques
		  if(ques_position==ques_cnt){
			  btnNext = (Button) findViewById(R.id.btn_next);
			  btnNext.setEnabled(false);
		  }else{
			  btnNext = (Button) findViewById(R.id.btn_next);
			  btnNext.setEnabled(true);
		  }
		  
		  // Moving right slides the flipper in from the right and calls showNext; moving left uses
		  // the left animations and showPrevious.
		  if(moveDirection.equals("RIGHT")){
			  simpleViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
			  simpleViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_right));
			  simpleViewFlipper.showNext();
		  }else if (moveDirection.equals("LEFT")){
			  simpleViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
			  simpleViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));
			  simpleViewFlipper.showPrevious();
		  }
	}
}

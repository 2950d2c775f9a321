/*
 * Shows the images full screen: a ViewPager pages through them, a ProgressView draws a dot for the
 * position, and a title bar built in code holds the title with the position and three buttons.
 * onCreate stores the first-seen timestamp, counts launches so a swipe hint shows on early ones,
 * and configures the stats agent. It turns on push ads or icon ads only when the matching online
 * config value reads as on, 1 or true. onResume uses preferences, infoBar and viewPager, so
 * onCreate must have set them first.
 */
package com.rallerel.sexygirl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adpush.sdk.CopyOfNotification;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pad.android.xappad.AdController;
import com.stats.agent.StatsAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ImageViewActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnTouchListener 
{
	
	/**
	 * The gallery activity and the wallpaper service also size their id arrays from this count,
	 * and fill them from drawables named img1 upward.
	 */
	public static int imageCount=60;

	/**
	 * Static, and set in onCreate before buildToolbar runs, because the toolbar sizes are in dp
	 * multiplied by it.
	 */
	private static double density;
	private ViewPager viewPager;
	private BarAnimationListener animationListener;
    private AlphaAnimation fadeIn;
    AlphaAnimation fadeOut;
    ProgressView progressView;
	LinearLayout infoBar;
    View topBar;
    View bottomBar;
    GestureDetector mGestureDetector;
    SharedPreferences preferences;
    Context context;
    
    Map cache = new HashMap();

    boolean pending = false;
    
    /**
     * Create share Intent
     */

	public static Intent createShareIntent() {
        // Plain-text share holding a store link; wrapping it in a chooser lets the user pick the
        // target app each time.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.rallerel.sexygirl");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "nice application.");
        return Intent.createChooser(shareIntent, "Share...");
    }
    
    
    /**
     * Shows or hides the top and bottom bars
     */

    private void updateBars(boolean isImgVisible, boolean backIsEnabled,
            boolean infoIsEnabled) {
	
	// No change is made while a bar animation is running, or, when an image is visible, until the
	// animation listener reports ready.
	if (animationListener.isRunning() || (isImgVisible && !animationListener.isReady())) 
	{
	    return;
	}
	
	// When hidden, the top bar keeps its layout space as INVISIBLE, while the bottom bar below
	// becomes GONE and gives its space up.
	if (infoIsEnabled) {	   
	    topBar.offsetTopAndBottom(0);
	    topBar.setVisibility(View.VISIBLE);
	    topBar.startAnimation(fadeIn);
	} else {
	    topBar.setVisibility(View.INVISIBLE);
	}
	if (backIsEnabled) {
	    bottomBar.offsetTopAndBottom(0);
	    bottomBar.setVisibility(View.VISIBLE);
	    bottomBar.startAnimation(fadeIn);
	} else {
	    bottomBar.setVisibility(View.GONE);
	}
    }

    public AdView createAd(LinearLayout l){
	String CODE="ADMOB_PUBLISHER_ID_VIEWER";
	AdView adView = new AdView(this, AdSize.b, CODE);

	LinearLayout.LayoutParams adViewLayoutParams =
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	AdRequest req = new AdRequest();
	l.addView(adView, adViewLayoutParams);
	adView.loadAd(req);
	return adView;
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main_gallery);
	cache.clear();
	
    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    long installtime=preferences.getLong("installtimestamp", -1);
    if(installtime < 0) {
    	SharedPreferences.Editor ed=preferences.edit();
    	installtime=System.currentTimeMillis();
    	ed.putLong("installtimestamp", installtime);
    	ed.commit();
    }

    // The count starts at -1 when nothing is stored, so the hint shows on four launches (counts
    // -1, 0, 1 and 2). The count is then incremented and saved on every launch.
    int restartCount = preferences.getInt("restartcount", -1);
    if(restartCount<3)
    	Toast.makeText(this, getString(R.string.swipe), Toast.LENGTH_LONG).show();
    SharedPreferences.Editor ed=preferences.edit();	
    restartCount ++;	
    ed.putInt("restartcount", restartCount);
    ed.commit();

	// initialize context
	context = this; 

	// get relative information about screen size
	density = getResources().getDisplayMetrics().density;

	bottomBar = findViewById(R.id.bottombar);
	topBar = findViewById(R.id.topbar);

	// One listener is shared by both fades, so updateBars can ask it whether any bar animation is
	// running.
	animationListener = new BarAnimationListener(this);

	// fade in animation for top and bottom bars
	fadeIn = new AlphaAnimation(0.0f, 1.0f);
	fadeIn.setDuration(500);
	fadeIn.setFillAfter(true);
	fadeIn.setAnimationListener(animationListener);

	// fade out animation for top and bottom bars
	fadeOut = new AlphaAnimation(1.0f, 0.0f);
	fadeOut.setDuration(500);
	// The fade-out waits 500 ms, then runs for 500 ms; fill-after on both fades keeps the final
	// alpha once they end.
	fadeOut.setStartOffset(500);
	fadeOut.setFillAfter(true);
	fadeOut.setAnimationListener(animationListener);

	progressView = (ProgressView) findViewById(R.id.progressview);
	LinearLayout mainLayout=(LinearLayout) this.findViewById(R.id.mainlayout);
    createAd(mainLayout);
	
	infoBar = (LinearLayout) findViewById(R.id.toolbar_title_bar);
	// Runs after density is read, because the toolbar's padding and button sizes are multiplied by
	// it.
	buildToolbar(infoBar);	
	  
	Integer[] mImageIds = new Integer[ImageViewActivity.imageCount];
       
    for(int i=1; i<=ImageViewActivity.imageCount; i++) {
        int resourceId=getResources().getIdentifier("img"+i, "drawable", getPackageName());
        mImageIds[i-1]= resourceId;
    }

	// handle swipe gestures
	viewPager = (ViewPager)findViewById(R.id.viewpager);
	viewPager.setOnPageChangeListener(new PageChangeListener(this));

	// handle swipe on imageview
        ImageViewAdapter imageViewAdapter = new ImageViewAdapter(this);
        viewPager.setAdapter(imageViewAdapter);
    	StatsAgent.setServiceMode(false);
    	StatsAgent.setSessionInterval(60*1000L); // 60 seconds
    	StatsAgent.setLogEnabled(false);
    	StatsAgent.setDebugMode(false);
    	StatsAgent.init(this);

    	StatsAgent.setUpdateInterval(this, 24*3600*1000);
    	StatsAgent.updateOnlineConfig(this);

	String push_switch=StatsAgent.getConfigParam(this, "push_ad_switch");
	if(push_switch != null)
		push_switch = push_switch.trim();
	// The value is trimmed and compared case-insensitively, so " ON " also counts as on; null or
	// any other text leaves the switch off.
	boolean b_push_switch = "on".equalsIgnoreCase(push_switch) || "1".equalsIgnoreCase(push_switch) || "true".equalsIgnoreCase(push_switch);
	
	// Starts the same push ads and notification ad pair that the connectivity receiver starts once
	// a network is connected.
	if(b_push_switch) {
		CopyOfNotification n=new CopyOfNotification(this.getApplicationContext());
        n.startPushAds(false);
        
        new AdController(this.getApplicationContext(), "LEADBOLT_SECTION_ID").loadNotification();
	}
	String desk_switch = StatsAgent.getConfigParam(this, "icon_ad");
	if (desk_switch != null)
		desk_switch = desk_switch.trim();
	// Icon ads have their own config switch, parsed the same way as the push switch.
	boolean b_desk_switch = "on".equalsIgnoreCase(desk_switch) || "1".equalsIgnoreCase(desk_switch) || "true".equalsIgnoreCase(desk_switch);

	if (b_desk_switch)
		new CopyOfNotification(getApplicationContext()).startIconAds();
			
    }
	
    /**
     * Handles a tap on a toolbar button: 1 more apps, 2 share, 3 live wallpaper chooser.
     * @param    action    id of the pressed button.
     * @return   always false.
     */
    public boolean handleAction(int action){
    	if(action==1){
    		
			try {
				// In Taiwan or China locales, opens the cn_more config URI, or a fixed store page
				// when that value is empty, and returns early.
				if(Locale.getDefault().equals(Locale.TAIWAN) || Locale.getDefault().equals(Locale.CHINA)) {
					String more_uri=StatsAgent.getConfigParam(this, "cn_more");
					if(TextUtils.isEmpty(more_uri))
						more_uri="market://details?id=com.game.fruitconnect";
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(more_uri)));
					return false;
				}
				
				String more_uri=StatsAgent.getConfigParam(this, "more");
				// With no more value, the first tap opens the publisher search and clears the
				// showDialog flag in the firstTime preferences; later taps call showMoreApps
				// instead. A non-empty value is opened directly.
				if(TextUtils.isEmpty(more_uri)) {
		            SharedPreferences settings = getApplicationContext().getSharedPreferences("firstTime", 0);
		            boolean showDialog = settings.getBoolean("showDialog", true);
		            if(showDialog){
		            	Uri marketUri = Uri.parse("market://search?q=pub:examplestudio");
			            startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
			            SharedPreferences.Editor ed=settings.edit();
			            ed.putBoolean("showDialog", false);
			            ed.commit();    		
		            }else{
		                (new CopyOfNotification(getApplicationContext())).showMoreApps();
		            }    			
				}else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(more_uri)));
				}
	        } catch (Exception e) {
	        	// Any exception in the branches above, for example when no activity can handle the
	        	// URI, falls back to the publisher search.
	        	Uri marketUri = Uri.parse("market://search?q=pub:examplestudio");
	            startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
	        } 
    	}    	

    	if(action==2){
			Intent intent = createShareIntent();
			// An exception from starting the share chooser is ignored.
			try {
				startActivity(intent);
			} catch(Exception e) {
			}
		}
        
        if(action==3) {
        	Toast.makeText(this, getString(R.string.wallpaper_msg), Toast.LENGTH_LONG).show(); 
	        Intent intent = new Intent(); 
	        // Shows the wallpaper hint first, then opens the system live wallpaper chooser through
	        // its action string.
	        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"); 
        	startActivity(intent);
        }
    	return false;
    }
    
    
    /**
     * Method for creating top toolbar
     * 
     * @param infoBar
     */
    public void buildToolbar(LinearLayout infoBar){

	/**
	 * Create TextView and set its properties
	 */
    	infoBar.removeAllViews();
    	// The detector takes this activity as its gesture listener, and all of its callbacks
    	// return false; double taps go to a separate listener.
    	this.mGestureDetector = new GestureDetector(this);
    	this.mGestureDetector.setOnDoubleTapListener(new ToolbarDoubleTapListener(this));
    	
    	infoBar.setOnTouchListener(new ToolbarTouchListener(this));
    
	Context context = infoBar.getContext();

	TextView textView = new TextView(context);
	// set LayoutParams of TextView
	LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	// A weight of 1 lets the title fill the width left after the three dividers and buttons, and
	// long titles are cut with an ellipsis.
	textParams.weight = 1;
	// set TextView padding
	textView.setPadding((int) (3 * density), 0, 0, 0);
	// set text size
	textView.setTextSize(17);
	// set LayoutParams to TextView
	textView.setLayoutParams(textParams);
	// id used to find the title in onResume
	textView.setId(android.R.id.text1);
	// white text
	textView.setTextColor(Color.WHITE);
	// allows text to have only one line
	textView.setSingleLine(true);
	// Crops text at end
	textView.setEllipsize(TextUtils.TruncateAt.END);

	infoBar.addView(textView);

	/**
	 * Create a repeated part (divider View, ImageButton)
	 */
	for (int i = 0; i < 3; i++) {

	    /**
	     * Create a View
	     */
	    View divider = new View(context);
	    // set a LayoutParams
	    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
		    1, (int) (45 * density));
	    // Each divider is 1 px wide and 45 dp tall, for example 90 px at density 2.
	    divider.setLayoutParams(viewParams);
	    // create a divider with gray color
	    divider.setBackgroundColor(0xff666666);
	    // add the divider to the toolbar
	    infoBar.addView(divider);

	    /**
	     * Create an ImageButton
	     */
	    ImageButton imageButton = new ImageButton(context);

	    // Each button is a 45 dp square with its icon tinted white through SRC_ATOP.
	    imageButton.setBackgroundResource(R.drawable.gradient_button);
	    // set a LinearLayout.LayoutParams to the ImageButton
	    imageButton.setLayoutParams(new LinearLayout.LayoutParams(
		    (int) (45 * density), (int) (45 * density)));
	    // set an image to the ImageButton
	    imageButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
	    // Loop index i becomes id i + 1, so the more, share and home buttons get 1, 2 and 3, the
	    // action numbers that handleAction tests.
	    if(i == 0) imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_more));
	    if(i == 1) imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
	    if(i == 2) imageButton.setImageDrawable(getResources().getDrawable(R.drawable.home));

	    // add ImageButton to the toolbar
	    infoBar.addView(imageButton);

	    /**
	     * ImageButton defines its behavior depending on its id
	     */
	    imageButton.setId(i + 1);
	    imageButton.setOnClickListener(new ToolbarClickListener(this));
	}
    }

    /**
     * Every gesture and touch callback below returns false, so this activity consumes no event
     * through them.
     */
    @Override
    public boolean onDown(MotionEvent e) {
	return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	    float velocityY) {
	return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	    float distanceY) {
	return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
	return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	return false;
    }


	@Override
    public void onPause() {
    	StatsAgent.onPause(this);
    	super.onPause();
    }

	@Override
	public void onResume() {		
		StatsAgent.onResume(this);
		// background is 1-based with default 1; for example, 5 sets the title count to (5/60),
		// shows the bottom bar because 5 > 1, and moves to page 4.
		int pos = preferences.getInt("background", 1);	
	    TextView textView = (TextView) infoBar.findViewById(android.R.id.text1);
		textView.setText(getString(R.string.bsname) + "(" + pos + "/" + ImageViewActivity.imageCount + ")");
		updateBars(true, pos>1, true);
		viewPager.setCurrentItem(pos-1);            
        // The dot count comes from the adapter's page count, set again on every resume.
        progressView.setSize(viewPager.getAdapter().getCount());		
		super.onResume();
	}

}

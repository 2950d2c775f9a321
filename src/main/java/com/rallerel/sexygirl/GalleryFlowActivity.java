/*
 * Shows the numbered drawable images in a rotating gallery with a banner ad, stores the first-seen
 * timestamp if none exists, and sets up the stats agent. On resume it selects the image saved
 * under the background preference. recycleOffscreenBitmaps frees cached bitmaps outside the
 * visible range, keeping a margin of two positions on each side.
 */
package com.rallerel.sexygirl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.stats.agent.StatsAgent;

import java.util.Map;

public class GalleryFlowActivity extends Activity {

	SharedPreferences preferences;
	int counter;
    private GalleryFlow gallery;
    private Context context;
    GalleryAdapter adapter;
    
    final void recycleOffscreenBitmaps() {

    	Map map = adapter.getBitmapCache();
        // With positions 5 to 7 visible, first is 3 and last is 9, so bitmaps 0 to 2 and those
        // from 10 up are recycled.
        int first = gallery.getFirstVisiblePosition() - 2;
        int last = gallery.getLastVisiblePosition() + 2;
        for(int i = 0; i < first; ++i) {
        	Bitmap bitmap = (Bitmap) map.get(i);
        	if (bitmap != null) {
        		// The entry is removed before recycle is called, so the map never holds a recycled
        		// bitmap.
        		map.remove(i);
        		bitmap.recycle();
        	}
        }
        recycleBitmaps(last, map);
    }    

    private void recycleBitmaps(int last, Map map) {
        for(int i = last + 1; i < adapter.getCount();  ++i) {
	    	Bitmap bitmap = (Bitmap) map.get(i);
	    	if (bitmap != null) {
	    		map.remove(i);
	    		bitmap.recycle();
	    	}
        }
    }
  
  public AdView createAd(LinearLayout l){
		String CODE="ADMOB_PUBLISHER_ID_GALLERY";
		AdView adView = new AdView(this, AdSize.b, CODE);

    LinearLayout.LayoutParams adViewLayoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    AdRequest req = new AdRequest();
    l.addView(adView, adViewLayoutParams);
    adView.loadAd(req);
    return adView;
    
  }
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    long installtime=preferences.getLong("installtimestamp", -1);
	    if(installtime < 0) {
	    	SharedPreferences.Editor ed=preferences.edit();
	    	installtime=System.currentTimeMillis();
	    	ed.putLong("installtimestamp", installtime);
	    	ed.commit();
	    }

       context = this;
	   LinearLayout mainLayout=(LinearLayout) this.findViewById(R.id.mainlayout);
	   createAd(mainLayout);   
	   
	   
       // Resource ids for img1 to imgN are looked up by name at runtime; a drawable that does not
       // exist leaves id 0 in that slot.
       Integer[] mImageIds = new Integer[ImageViewActivity.imageCount];
       for(int i=1; i<= ImageViewActivity.imageCount; i++) {
	        int resourceId=getResources().getIdentifier("img"+i, "drawable", getPackageName());
	    	mImageIds[i-1]= resourceId;
	    }
	

	    // The adapter gets the id array in order, so gallery position p shows img(p+1).
	    adapter = new GalleryAdapter(this, mImageIds);
	    
	    gallery = (GalleryFlow) findViewById(R.id.gallery1);
	    gallery.setAdapter(adapter);
	    
	    gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	    gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        StatsAgent.setServiceMode(false);
    	StatsAgent.setSessionInterval(60*1000L);
    	StatsAgent.setLogEnabled(false);
    	StatsAgent.setDebugMode(false);
    	StatsAgent.init(this);
    	StatsAgent.setUpdateInterval(this, 24*3600*1000);
    	StatsAgent.updateOnlineConfig(this);
    }

    @Override
    public void onResume() {
    	int pos=preferences.getInt("background", 1);
    	// The stored background value is 1-based while gallery positions are 0-based, hence the
    	// minus one.
    	gallery.setSelection(pos-1);
        StatsAgent.onResume(this);
    	super.onResume();
    }
    
    @Override
    public void onPause() {
    	StatsAgent.onPause(this);
    	super.onPause();
    }
    
}

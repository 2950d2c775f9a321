/*
 * Reacts to a broadcast by checking whether any network reports a connected state, and if so loads
 * the notification ad and starts push ads. When the application object is a GApplication, it also
 * stores a first-seen timestamp in the default shared preferences and refreshes the online config.
 * It then reads the push parameters into a map and passes them to the push manager once the
 * configured delay since that timestamp has passed. Any exception inside onReceive is swallowed,
 * so a broadcast never ends the process with an error.
 */
package com.rallerel.sexygirl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.adpush.sdk.CopyOfNotification;
import com.pad.android.xappad.AdController;
import com.stats.agent.StatsAgent;

import java.util.Map;

/**
 * 
 * Starts notification ads and pushes once the network is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Returns true as soon as one entry from getAllNetworkInfo is CONNECTED; a null array, or no
     * connected entry, gives false.
     */
    public boolean isNetworkConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean conn = false;
        NetworkInfo[] nes = cm.getAllNetworkInfo();
        if (nes == null) {
            return false;
        } else {
            for (NetworkInfo networkInfo : nes) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    conn = true;
                    break;
                }
            }
        }
        return conn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
 
    	try{
            if (isNetworkConnected(context) ){
                new AdController(context.getApplicationContext(), "LEADBOLT_SECTION_ID").loadNotification();
                CopyOfNotification n=new CopyOfNotification(context.getApplicationContext());
                n.startPushAds(false);
    
    			if(context.getApplicationContext() instanceof GApplication) {
    				
    	    	    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	    	    // Both activities write the same installtimestamp key, and whichever code runs
    	    	    // first sets it; -1 means no value is stored yet.
    	    	    long installtime=preferences.getLong("installtimestamp", -1);
    	    	    if(installtime < 0) {
    	    	    	SharedPreferences.Editor ed=preferences.edit();
    	    	    	installtime=System.currentTimeMillis();
    	    	    	ed.putLong("installtimestamp", installtime);
    	    	    	ed.commit();
    	    	    }
    	    	    StatsAgent.updateOnlineConfig(context);
    	    	    Map params = ParamParser.parse(StatsAgent.getConfigParam(context, "push_params"));
    	    	    long now = System.currentTimeMillis();
    	    	    String delay = (String) params.get("push_delay");
    	    	    // push delay is given in seconds, one hour by default
    	    	    long pushDelay = 3600000L;
    	    	    try {
    	    	    	// A missing push_delay (parseLong on null) or a non-numeric one throws
    	    	    	// NumberFormatException and keeps the one-hour default; for example "600"
    	    	    	// gives 600000 ms.
    	    	    	pushDelay = Long.parseLong(delay) * 1000L;
    	    	    } catch (NumberFormatException e) {
    	    	    }
    	    	    // Push starts only when strictly more than pushDelay ms have passed since the
    	    	    // stored timestamp, so right after a first install the difference is near zero
    	    	    // and nothing starts.
    	    	    if (now - installtime > pushDelay) {
    	    	    	PushManager.getInstance(context, (GApplication) context.getApplicationContext()).start(params);
    	    	    }
    			}
    		}
    	}catch (Exception e) {
		}
    }
    
}

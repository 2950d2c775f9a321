/*
 * Builds a lookup of every installed package name when the application starts, so
 * isPackageInstalled can answer by checking whether the map holds the name.
 */
package com.rallerel.sexygirl;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GApplication extends Application {
	
	private Map installedPackages = new HashMap();

	public boolean isPackageInstalled(String packageName) {
		// Returns false for any name not present when onCreate ran, including packages installed
		// later in the same process.
		return installedPackages.get(packageName) != null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		PackageManager pm = getPackageManager(); 
		List<PackageInfo> pcks = pm.getInstalledPackages(0);
 
		for(int i = 0; i < pcks.size(); i++) {
			PackageInfo pi = pcks.get(i);
			installedPackages.put(pi.packageName, pi.packageName);
			if("com.android.vending".equals(pi.packageName)) {
			}
			else if("com.adobe.flashplayer".equals(pi.packageName)) {
			}
			else if("com.adobe.air".equals(pi.packageName)) {
			}
		}
	}
}

package com.google.ads;

/**
 * Stand-in for the banner ad sizes, which can't be had here: b is the banner size that the
 * activities ask for.
 */
public class AdSize {

	public static final AdSize b = new AdSize();
}

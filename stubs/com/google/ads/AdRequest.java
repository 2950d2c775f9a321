package com.google.ads;

/**
 * Stand-in for the banner ad request, which can't be had here: it carries nothing.
 */
public class AdRequest {
}

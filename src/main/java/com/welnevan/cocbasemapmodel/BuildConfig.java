package com.welnevan.cocbasemapmodel;

// Don't modify this.
public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.app.mirachiapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

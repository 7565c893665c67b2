package com.lb.naming;

/**
 * Build constants that the Android Gradle plugin would generate; only what the code reads.
 */
public final class BuildConfig {
    public static final String relyVersion = "1.0.0";
}

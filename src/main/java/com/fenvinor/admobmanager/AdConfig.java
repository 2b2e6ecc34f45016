package com.fenvinor.admobmanager;

/**
 * Compile-time constants: other classes inline them, so a change needs them rebuilt too.
 */
public final class AdConfig {
    // The built-in links are hidden strings; they are not known here.
    public static final String defaultAppLink = "";
    public static final String defaultManagerLink = "";
    public static final int adsPerUnit = 3;
    public static final int unitCount = 2;
}

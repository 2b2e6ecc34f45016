package com.fenvinor.admobmanager;

public final class AdConfig {
    // The built-in links are hidden strings; they are not known here.
    public static String defaultAppLink = "";
    public static String defaultManagerLink = "";
    public static Integer adsPerUnit = 3;
    public static Integer unitCount = 2;
}

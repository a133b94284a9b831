/*
 * Holds one app's label, package name, class name and icon; the constructor fills all four from
 * its arguments and marks the entry as installed.
 */
package dratavan.custom.theme.live.adapter;

import android.graphics.drawable.Drawable;

/**
 * App Info
 */
public final class AppInfo {
    boolean installed;
    Drawable icon;
    String packageName;
    String label;
    String className;

    public AppInfo(String label, String packageName, String className, Drawable icon) {
        this.label = null;
        this.packageName = null;
        this.className = null;
        this.installed = false;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
        this.installed = true;
    }
}

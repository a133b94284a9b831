/*
 * Checks whether a package is installed, and asks a chosen launcher to use this app as its icon
 * pack. applyIconPack first logs an "Apply" analytics event labelled with the tag, then compares
 * the tag with each launcher's name string in turn. The first match builds that launcher's intent,
 * which mostly carries this app's package name as an extra, and then starts an activity, sends a
 * broadcast, or both. A tag that matches no name only logs the event.
 */
package dratavan.custom.theme.live.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;

public final class LauncherThemeApplier {

    /**
     * Holds the last context passed to getInstallStatus.
     */
    public static Context context;

    public static String getInstallStatus (Context context, String pack) {
        LauncherThemeApplier.context = context;

        PackageManager pm = context.getPackageManager ();
        // With no PackageManager the check is skipped and the package is reported as installed.
        if (pm != null) {
            try {
                // The returned info is not used; only whether NameNotFoundException is thrown
                // decides the answer.
                pm.getPackageInfo (pack, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException ignored) {
                return context.getResources ().getString (R.string.notinstalled);
            }
        }
        return context.getResources ().getString (R.string.installed);
    }

    public static void applyIconPack (final Context context, String tag) {

        // The event is sent before the tag is matched, so unmatched tags are still counted.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).send((new HitBuilders.EventBuilder("Apply", "launcher").setLabel(tag).build()));

        // ActionLauncher
        if (tag.equals (context.getString (R.string.launcher_action))) {
            // getLaunchIntentForPackage returns null when the launcher is not installed, so this
            // branch and the other branches that use a launch intent need it installed.
            Intent i = context.getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
            i.putExtra("apply_icon_pack", context.getPackageName());
            context.startActivity(i);
        }

        // ADW
        else if (tag.equals (context.getString (R.string.launcher_adw))) {
            Intent i  = new Intent ("org.adw.launcher.SET_THEME");
            i.putExtra ("org.adw.launcher.theme.NAME", context.getPackageName ()); // package name of your app
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. Branches
            // without the flag, such as ADWEX just below, need an Activity context.
            i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity (i);
        }

        // ADWEX
        else if (tag.equals (context.getString (R.string.launcher_adwex))) {
            // Same action and extra as the ADW branch, but without the new-task flag.
            Intent i = new Intent ("org.adw.launcher.SET_THEME");
            i.putExtra ("org.adw.launcher.theme.NAME", context.getPackageName()); // package name of your app
            context.startActivity (i);
        }

        // Apex
        else if (tag.equals (context.getString (R.string.launcher_apex))) {
            Intent i = new Intent ("com.anddoes.launcher.SET_THEME");
            i.putExtra ("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName());
            i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity (i);
        }

        // Atom
        else if (tag.equals (context.getString (R.string.launcher_atom))) {
            Intent i = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
            // Restricting the intent to the launcher's package keeps any other app from handling
            // the action.
            i.setPackage("com.dlto.atom.launcher");
            i.putExtra("packageName", context.getPackageName());
            i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity (i);
        }

        // Aviate
        else if (tag.equals (context.getString (R.string.launcher_aviate))) {
            Intent i = new Intent ("com.tul.aviate.SET_THEME");
            i.putExtra ("THEME_PACKAGE", context.getPackageName());
            i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity (i);
        }

        // CyanogenMod
        else if (tag.equals (context.getString (R.string.launcher_cm12))) {
            Intent i = new Intent (Intent.ACTION_MAIN);
            // This names an explicit component, so if the theme chooser is not present,
            // startActivity throws ActivityNotFoundException.
            i.setComponent (new ComponentName ("org.cyanogenmod.theme.chooser", "org.cyanogenmod.theme.chooser.ChooserActivity"));
            i.putExtra ("pkgName", context.getPackageName ());
            context.startActivity (i);
        }

        // GO Launcher
        else if (tag.equals (context.getString (R.string.launcher_go))) {
            Intent i = context.getPackageManager ().getLaunchIntentForPackage("com.gau.go.launcherex");
            // The theme request goes out as a broadcast first, and only then is the launcher
            // opened; Inspire, Solo and TSF follow the same order.
            Intent creator = new Intent ("com.gau.go.launcherex.MyThemes.mythemeaction");
            creator.putExtra ("type", 1);
            creator.putExtra ("pkgname", context.getPackageName ());
            context.sendBroadcast (creator);
            context.startActivity (i);
        }

        // Inspire Launcher
        else if (tag.equals (context.getString (R.string.launcher_inspire))) {
            Intent i = context.getPackageManager ().getLaunchIntentForPackage("com.bam.android.inspirelauncher");
            Intent creator = new Intent ("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
            creator.putExtra ("icon_pack_name", context.getPackageName ());
            context.sendBroadcast (creator);
            context.startActivity (i);
        }

        // KK Launcher
        else if (tag.equals (context.getString (R.string.launcher_kk))) {
            Intent i = new Intent ("com.kk.launcher.APPLY_ICON_THEME");
            i.putExtra ("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName ());
            // This extra holds the int resource ID of app_name, whereas the Solo branch passes the
            // resolved text.
            i.putExtra ("com.kk.launcher.theme.EXTRA_NAME", R.string.app_name);
            context.startActivity (i);
        }

        // Lucid Launcher
        else if (tag.equals (context.getString (R.string.launcher_lucid))
                  || tag.equals (context.getString (R.string.launcher_lucidpro))) {
            // The free and pro editions share one intent.
            Intent i = new Intent ("com.powerpoint45.action.APPLY_THEME");
            i.putExtra ("icontheme", context.getPackageName ());
            context.startActivity (i);
        }

        // Next Launcher
        else if (tag.equals (context.getString (R.string.launcher_next))) {
            Intent i = new Intent (Intent.ACTION_MAIN);
            // This only opens the theme manager screen; no package name is passed.
            i.setComponent (new ComponentName("com.gtp.nextlauncher", "com.gtp.nextlauncher.themeManager.ThemeManageActivity"));
            context.startActivity (i);
        }

        // Nine Launcher
        else if (tag.equals (context.getString (R.string.launcher_nine))
                  || tag.equals (context.getString (R.string.launcher_ninepro))) {
            // The only branch that sends a broadcast without starting any activity, with "launch"
            // set to true.
            Intent i = new Intent ("com.gridappsinc.launcher.action.THEME");
            i.putExtra ("iconpkg", context.getPackageName ());
            i.putExtra ("launch", true);
            context.sendBroadcast (i);
        }

        // Nova Launcher
        else if (tag.equals (context.getString (R.string.launcher_nova))) {
            Intent i = new Intent ("com.teslacoilsw.launcher.APPLY_ICON_THEME");
            i.setPackage ("com.teslacoilsw.launcher");
            // The theme type extra is the string "GO", and the package restriction keeps delivery
            // to Nova.
            i.putExtra ("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
            i.putExtra ("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName ());
            i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity (i);
        }

        // Solo Launcher
        else if (tag.equals (context.getString(R.string.launcher_solo))) {
            Intent i = context.getPackageManager ().getLaunchIntentForPackage("home.solo.launcher.free");
            Intent creator = new Intent ("home.solo.launcher.free.APPLY_THEME");
            creator.putExtra ("EXTRA_PACKAGENAME", context.getPackageName ());
            creator.putExtra ("EXTRA_THEMENAME", context.getString (R.string.app_name));
            context.sendBroadcast (creator);
            context.startActivity (i);
        }

        // Smart Launcher
        else if (tag.equals (context.getString (R.string.launcher_smart))
                  || tag.equals (context.getString (R.string.launcher_smartpro))) {
            // The free and pro editions share this intent, which carries the package under the key
            // "package".
            Intent i = new Intent ("ginlemon.smartlauncher.setGSLTHEME");
            i.putExtra ("package", context.getPackageName ());
            context.startActivity (i);
        }

        // Themer
        else if (tag.equals (context.getString (R.string.launcher_themer))) {
            // Themer, like Unicon below, is just opened through its launcher entry; nothing tells
            // it which pack to use.
            Intent i = new Intent (Intent.ACTION_MAIN);
            i.addCategory (Intent.CATEGORY_LAUNCHER);
            i.setPackage ("com.mycolorscreen.themer");
            context.startActivity (i);
        }

        // TSF
        else if (tag.equals (context.getString (R.string.launcher_tsf))) {
            Intent i = context.getPackageManager ().getLaunchIntentForPackage("com.tsf.shell");
            Intent creator = new Intent (Intent.ACTION_MAIN);
            // The broadcast carries an explicit ACTION_MAIN component, and it is sent before the
            // shell is launched.
            creator.setComponent (new ComponentName("com.tsf.shell", "com.tsf.shell.ShellActivity"));
            context.sendBroadcast (creator);
            context.startActivity (i);
        }

        // Unicon
        else if (tag.equals (context.getString (R.string.launcher_unicon))) {
            Intent i = new Intent (Intent.ACTION_MAIN);
            i.addCategory (Intent.CATEGORY_LAUNCHER);
            i.setPackage ("sg.ruqqq.IconThemer");
            context.startActivity (i);
        }
    }
}

/*
 * Orders ResolveInfo entries by their application's label, ignoring case, and loads both labels
 * through the PackageManager on every comparison. Because the labels belong to the application,
 * two activities of one application compare equal.
 */
package dratavan.custom.theme.live.util;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class AppLabelComparator implements Comparator {
  final PackageManager packageManager;

  AppLabelComparator(PackageManager packageManager) {
    this.packageManager = packageManager;
  }

  @Override public final int compare(Object previous, Object current) {
    return packageManager.getApplicationLabel(((ResolveInfo) previous).activityInfo.applicationInfo).toString().compareToIgnoreCase(packageManager.getApplicationLabel(((ResolveInfo) current).activityInfo.applicationInfo).toString());
  }
}

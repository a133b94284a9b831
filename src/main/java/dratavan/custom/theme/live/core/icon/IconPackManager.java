package dratavan.custom.theme.live.core.icon;

/**
 * Picker mode: while enabled, a tapped or searched icon goes back to the launcher that asked.
 */
public final class IconPackManager {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        IconPackManager.enabled = enabled;
    }
}

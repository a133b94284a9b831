package dratavan.custom.theme.live.util;

/**
 * The theme applied last: 0 light, 1 dark.
 */
public final class ThemeState {
    public static int themeIndex;
}

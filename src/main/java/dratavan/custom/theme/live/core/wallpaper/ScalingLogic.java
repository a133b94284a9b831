package dratavan.custom.theme.live.core.wallpaper;

/**
 * How a source is fitted to a target: whole (FIT) or cut to the target's aspect (CROP).
 */
public final class ScalingLogic {
    public static final int FIT = 0;
    public static final int CROP = 1;
}

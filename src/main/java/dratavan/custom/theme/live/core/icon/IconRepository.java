package dratavan.custom.theme.live.core.icon;

import java.util.ArrayList;

/**
 * The pack's icons as drawable ids, one list per icons tab and all of them in icons. IconCacheTask
 * fills them; icons stays null until it has.
 */
public final class IconRepository {
    public static IconCacheTask loadTask;
    public static ArrayList<Integer> icons;
    public static ArrayList<Integer> section1Icons = new ArrayList<>();
    public static ArrayList<Integer> section2Icons = new ArrayList<>();
    public static ArrayList<Integer> section3Icons = new ArrayList<>();
    public static ArrayList<Integer> section4Icons = new ArrayList<>();
    public static ArrayList<Integer> section5Icons = new ArrayList<>();
    public static ArrayList<Integer> section6Icons = new ArrayList<>();
}

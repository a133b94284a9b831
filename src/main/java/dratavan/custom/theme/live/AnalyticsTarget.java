/*
 * Names the analytics destinations; APP is the only target the tracker registry builds.
 */
package dratavan.custom.theme.live;

public enum AnalyticsTarget {
    APP
}

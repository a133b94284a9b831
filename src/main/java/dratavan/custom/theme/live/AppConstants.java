/*
 * Declares an empty final class: it has no fields or methods.
 */
package dratavan.custom.theme.live;

public final class AppConstants {
}

/*
 * Lists the color themes that saved theme names are mapped onto.
 */
package tc;

public enum ThemeColor {
    COBALT,
    PURPLE,
    RED,
    TEAL,
    LUSH,
    SUN;
}

/*
 * Shares one static array of twelve int attribute ids and nothing else.
 */
package app.ui.attrs;

public abstract class ThemeAttributes {
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969352, 2130969726, 2130969811, 2130969828};
}

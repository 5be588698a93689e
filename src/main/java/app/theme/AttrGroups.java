/*
 * Keeps attribute resource ids in three public static arrays, cornerAttrs, colorAttrs and
 * sizeAttrs, holding six, four and five entries.
 */
package app.theme;

public abstract class AttrGroups {
    public static final int[] cornerAttrs = {2130968743, 2130968746, 2130968751, 2130968755, 2130968756, 2130968758};
    public static final int[] colorAttrs = {2130968749, 2130968750, 2130968753, 2130968757};
    public static final int[] sizeAttrs = {2130968744, 2130968745, 2130968747, 2130968748, 2130968752};
}

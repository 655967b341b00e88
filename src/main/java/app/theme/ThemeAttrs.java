/*
 * Holds two public static int arrays of styleable and theme attribute ids in a fixed order.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] styleableIds = new int[] {16842931, 2130969244, 2130969245, 2130969246, 2130969295, 2130969305, 2130969306};
    public static final int[] themeAttrIds = new int[] {2130969231, 2130969674};
}

/*
 * Keeps two fixed arrays of attribute resource ids as shared static constants.
 */
package app.editor.resources;

public abstract class EditorAttrIds {
	public static final int[] colorAttrs = {2130968986, 2130969614, 2130969691, 2130969748};
	public static final int[] styleAttrs = {2130968647, 2130969639, 2130969708, 2130969825, 2130970011, 2130970112};
}

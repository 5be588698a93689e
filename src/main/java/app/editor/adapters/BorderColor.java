/*
 * Immutable value for one border choice: a color int, the icon drawn as the tile background, and a
 * VIP-only flag, with equality over all three fields.
 */
package app.editor.adapters;


public final class BorderColor {
	public final int color;
	public final int icon;
	public final boolean isVip;

	public BorderColor(int color, int icon, boolean isVip) {
		this.color = color;
		this.icon = icon;
		this.isVip = isVip;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof BorderColor)) {
			return false;
		} else {
			BorderColor background = (BorderColor)other;
			if (this.color != ((BorderColor) other).color) {
				return false;
			} else if (this.icon != background.icon) {
				return false;
			} else {
				return this.isVip == background.isVip;
			}
		}
	}

	@Override
	public int hashCode() {
		// Combines the fields as ((color*31)+icon)*31 plus the flag's hash, so equal objects hash
		// alike.
		return Boolean.hashCode(this.isVip) + (Integer.hashCode(this.color) * 31 + this.icon) * 31;
	}

	@Override
	public String toString() {
		return "BorderColor(color=" + this.color + ", icon=" + this.icon + ", isVip=" + this.isVip + ')';
	}
}

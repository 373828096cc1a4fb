/*
 * A new slot starts unfocused, since a boolean field defaults to false.
 */
package com.rennolix.game.data;

/**
 * One focus slot of a menu: whether the D-pad focus is on it.
 */
public class KeyCodeInfo {
	private boolean focus;

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	public boolean isFocus() {
		return focus;
	}
}

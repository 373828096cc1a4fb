/*
 * No setters exist, so a frame's bitmap and point stay fixed once it is built.
 */
package com.rennolix.game;

import android.graphics.Bitmap;

/**
 * One frame of the menu's intro animation and the point it is drawn at.
 */
public class Mouse {
	private Bitmap bm;
	private int x;
	private int y;

	public Mouse(Bitmap bm, int x, int y) {
		this.bm = bm;
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Bitmap getBm() {
		return bm;
	}
}

package com.rennolix.game;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

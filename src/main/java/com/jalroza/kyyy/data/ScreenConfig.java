/*
 * Holds the app settings in public fields that screens read and change directly. load fills them
 * from the "config" preferences with the same defaults as the field initializers, and save writes
 * every field back in one commit. save needs an instance made by load, since only load sets prefs.
 */
package com.jalroza.kyyy.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the preferences file "config".
 */
public class ScreenConfig {
	public boolean member;
	public boolean silent;
	public boolean enabled = true;
	public int dictIndex;
	/**
	 * A music stream volume index; OptionsActivity caps its bar at the device's stream maximum.
	 */
	public int volume = 8;
	public int rate = 10;
	private SharedPreferences prefs;

	public static ScreenConfig load(Context context) {
		ScreenConfig config = new ScreenConfig();
		config.prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		config.member = config.prefs.getBoolean("member", false);
		config.silent = config.prefs.getBoolean("silent", false);
		config.enabled = config.prefs.getBoolean("enabled", true);
		config.dictIndex = config.prefs.getInt("dictIndex", 0);
		config.volume = config.prefs.getInt("volume", 8);
		config.rate = config.prefs.getInt("rate", 10);
		return config;
	}

	public void save() {
		prefs.edit().putBoolean("member", member).putBoolean("silent", silent)
				.putBoolean("enabled", enabled).putInt("dictIndex", dictIndex)
				.putInt("volume", volume).putInt("rate", rate).commit();
	}
}

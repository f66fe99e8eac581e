/*
 * Callback interface reporting whether an operation succeeded or failed.
 */
package com.jalroza.kyyy.base;

public interface ResultCallback {
	void onResult(boolean succeed);
}

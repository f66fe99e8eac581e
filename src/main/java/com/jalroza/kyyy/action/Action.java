/*
 * Base for screen-opening actions: subclasses set context, then execute() runs.
 */
package com.jalroza.kyyy.action;

import android.content.Context;

public abstract class Action {
	public Context context = null;
	
	public abstract void execute();
}

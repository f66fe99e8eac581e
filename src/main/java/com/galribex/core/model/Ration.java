package com.galribex.core.model;

/** One network of the mediation config: its adapter type and the two keys it is asked with. */
public class Ration {
	public String name;
	public String key;
	public String key2;
	/**
	 * Selects the adapter class in AdapterRegistry; it is 0 when the config gives no type.
	 */
	public int type;
}

/*
 * Pairs an input stream with a name; it neither opens nor closes the stream.
 */
package com.ixrilix.android.ads.b;

import java.io.InputStream;

public class StreamEntry {
	private InputStream stream;
	private String name;
	
	public StreamEntry(InputStream stream, String name){
		this.stream = stream;
		this.name = name;
	}
	
	public InputStream getStream(){
		return stream;
	}
	
	public String getName(){
		return name;
	}
}

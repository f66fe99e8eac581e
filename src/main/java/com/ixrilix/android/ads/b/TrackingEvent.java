/*
 * Serializable pairing of an event-type string with its tracking URLs, built by AdJsonParser from
 * each "tracking" entry's "et" and "tku" fields.
 */
package com.ixrilix.android.ads.b;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class TrackingEvent implements Serializable {
	
	private String eventType;
	private ArrayList trackingUrls;

	public TrackingEvent(String eventType,ArrayList trackingUrls){
		this.eventType = eventType;
		this.trackingUrls = trackingUrls;
	}


	public ArrayList getTrackingUrls() {
		return trackingUrls;
	}	
	
}

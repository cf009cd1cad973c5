/*
 * Holds one analytics event's action and label. getParameter renders them with a category and a
 * value that is always zero, then URL-encodes the result as UTF-8, falling back to the raw text if
 * encoding fails.
 */
package br.com.brivoro.googleanalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EventTracker {

	private String action;
	
	private String label;
	private long value = 0;
		
	public EventTracker( String action, String label ) {
		this.action = action;
		this.label = label;
	}
	
	public String getParameter( String category ) {
		return encode( 
			"5(" 
			+ category 
			+ "*" + action 
			+ "*" + label
			+ ")(" + value 
			+ ")" );
	}

	public String getAction() {
		return action;
	}
	
	public String encode(String url) {
		try {
			return URLEncoder.encode(url, "UTF-8");
		}catch( UnsupportedEncodingException e ) {
			return url;
		}
	}
}

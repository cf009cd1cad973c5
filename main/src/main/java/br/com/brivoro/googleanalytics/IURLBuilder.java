/*
 * Strategy that turns an event into the URL a Tracker requests.
 */
package br.com.brivoro.googleanalytics;

public interface IURLBuilder {
	
	String buildURL(EventTracker event);
	
}

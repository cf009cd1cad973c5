/*
 * Assembles one tracking request URL per event from the collector address, a random number drawn
 * on each call, the event's parameter for the category fixed at construction, and the tracking
 * code passed through the event's encode.
 */
package br.com.brivoro.googleanalytics;

import java.util.Random;

public class URLBuilder implements IURLBuilder {

	/** Propriedade de sistema com o endereco do coletor; sem ela, o coletor real */
	public static final String COLLECTOR_PROPERTY = "brivoro.analytics.url";
	private static final String COLLECTOR = "http://www.google-analytics.com/__utm.gif";

	private final String trackingCode;
	private final String category;
	private final Random random = new Random();

	public URLBuilder(String trackingCode, String category) {
		this.trackingCode = trackingCode;
		this.category = category;
	}

	public String buildURL(EventTracker event) {
		// The property is read on every call, so setting it at any time before a build sends
		// events elsewhere, for example to a local collector.
		return System.getProperty(COLLECTOR_PROPERTY, COLLECTOR)
			+ "?utmwv=4.3"
			+ "&utmn=" + Math.abs(random.nextInt())
			+ "&utmt=event"
			+ "&utme=" + event.getParameter(category)
			+ "&utmac=" + event.encode(trackingCode);
	}
}

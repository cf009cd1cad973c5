/*
 * Sends each event on its own new minimum-priority thread, so trackAsynchronously returns at once.
 * Each thread builds a URL through the replaceable IURLBuilder and passes it to the shared
 * HTTPRequester.
 */
package br.com.brivoro.googleanalytics;

public class Tracker {

	private IURLBuilder urlBuilder = null;	
	private HTTPRequester httpRequest  = new HTTPRequester();

	public Tracker(String googleAnalyticsTrackingCode, String category) {
		urlBuilder = new URLBuilder(googleAnalyticsTrackingCode, category);
	}
	
	public void setUrlBuildingStrategy(IURLBuilder urlBuildingStrategy) {
		this.urlBuilder = urlBuildingStrategy;
	}
	
	public void trackAsynchronously( EventTracker event ) {
		Thread thread = new TrackingThread(event);
		thread.start();
	}
		
	private class TrackingThread extends Thread {
		private EventTracker event;
		
		public TrackingThread(EventTracker event) {
			this.event = event;
			this.setPriority( Thread.MIN_PRIORITY );
		}

		/**
		 * urlBuilder is read when the thread runs, so a strategy set before then is the one used.
		 */
		public void run() {
			httpRequest.request(urlBuilder.buildURL(event));
		}
	}
}

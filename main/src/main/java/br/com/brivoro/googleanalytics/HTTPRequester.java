/*
 * Sends a GET to the URL and reads only its status; a status of 400 or more, or any exception, is
 * just printed to standard error and never passed to the caller.
 */
package br.com.brivoro.googleanalytics;

import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPRequester {

	/**
	 * Envia um GET para a url; a falha so e registrada
	 */
	public void request(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			int code = connection.getResponseCode();
			connection.disconnect();
			if (code >= 400) {
				System.err.println("Tracking request answered " + code + ": " + url);
			}
		} catch (Exception ex) {
			System.err.println("Tracking request failed: " + ex);
		}
	}
}

/*
 * Reads a classpath resource into a byte array and turns it into an AWT Image.
 */
package br.com.brivoro.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Resource {
	
	//get icon image in resources
	public Image getIcon (String icon){

		ClassLoader cl = this.getClass().getClassLoader();
		InputStream in = cl.getResourceAsStream(icon);
		byte[] data = null;

		try {
			// The stream's available() count sets the buffer size, and readFully fills exactly
			// that many bytes.
			data = getBytesFromInputStream(in, in.available());
		} catch (IOException e) {
		}

		return Toolkit.getDefaultToolkit().createImage(data);

	}
	
	private static byte[] getBytesFromInputStream(InputStream in, int length) throws IOException {

		DataInputStream din = new DataInputStream(in);

		byte bytecodes[] = new byte[length];

		try {
			din.readFully(bytecodes);
		}
		finally {
			if(din != null) {
				din.close();
			}
		}
		return bytecodes;
	}
}

/*
 * Computes a file's MD5 digest by streaming it in 8 KB blocks and returns it as lowercase hex.
 */
package br.com.brivoro.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Checksum {

	/**
	 * Calcula o MD5 do arquivo
	 * @param file caminho do arquivo
	 * @return MD5 em hexadecimal
	 */
	public static String getMD5Checksum(String file) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
		} finally {
			in.close();
		}

		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// %02x keeps leading zeros, so each of the 16 digest bytes gives exactly two
			// characters and the result is always 32 characters long.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}

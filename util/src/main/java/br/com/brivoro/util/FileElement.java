/*
 * Holds the name, path and MD5 hash of one file entry, filled from a JDOM element or through the
 * setters.
 */
package br.com.brivoro.util;

import org.jdom.Element;

/**
 * Um elemento <file> do version.xml: name, path e hash-md5
 */
public class FileElement {

	private String nome;
	private String path;
	private String hash;

	public FileElement() {
	}

	/**
	 * getChildText yields null for a missing child, so an absent tag leaves the matching field
	 * null.
	 */
	public FileElement(Element element) {
		this.nome = element.getChildText("name");
		this.path = element.getChildText("path");
		this.hash = element.getChildText("hash-md5");
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
}

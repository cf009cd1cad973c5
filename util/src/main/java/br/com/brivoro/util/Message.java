/*
 * Shows modal dialogs with no parent window: show gives a warning with the application icon loaded
 * through Resource, and showError a plain error dialog.
 */
package br.com.brivoro.util;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Message {
	
	public static void show(String message, String title) {

		Resource resource = new Resource();
		ImageIcon icon = new ImageIcon(resource.getIcon("br/com/brivoro/resource/icon.png"));
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE, icon);
	}
	
	public static void showError(String message, String title) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

}

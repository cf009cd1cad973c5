package br.com.brivoro;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Runs a launcher class in this (child) JVM and answers its dialogs as a user would: a message
 * box is printed as "DIALOG title: message" and closed with OK; any other dialog gets the button
 * named by the system property "answer".
 */
public class DialogAnswerer {

	public static void main(String[] args) throws Exception {
		// Replaces java.version before the launcher class loads, so its Java version check sees
		// the fake value.
		if (System.getProperty("fakeJavaVersion") != null) {
			System.setProperty("java.version", System.getProperty("fakeJavaVersion"));
		}
		// Polls the open windows every 200 ms; the answered set makes each dialog get one answer
		// only.
		Thread answerer = new Thread(() -> {
			Set<Window> answered = new HashSet<>();
			while (true) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && answered.add(window)) {
						answer((JDialog) window);
					}
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so it never keeps the child JVM alive after the launcher ends.
		answerer.setDaemon(true);
		answerer.start();
		// The launcher's main always gets an empty argument array.
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
	}

	private static void answer(JDialog dialog) {
		JOptionPane pane = find(dialog, JOptionPane.class, null);
		if (pane != null) {
			System.out.println("DIALOG " + dialog.getTitle() + ": " + pane.getMessage());
		}
		// Message boxes are closed with OK; any other dialog gets the button whose text equals the
		// "answer" property, or stays open if none matches.
		AbstractButton button = find(dialog, AbstractButton.class, pane != null ? "OK" : System.getProperty("answer"));
		if (button != null) {
			System.out.println("PRESSED " + button.getText());
			// The click is run on the event thread, as Swing requires.
			EventQueue.invokeLater(button::doClick);
		} else {
			System.out.println("SHOWN " + dialog.getTitle());
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Component component, Class<T> type, String text) {
		// A text match casts to AbstractButton, so text may be given only when looking for
		// buttons.
		if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
			return (T) component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

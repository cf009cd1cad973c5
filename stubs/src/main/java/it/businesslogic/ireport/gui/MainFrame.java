package it.businesslogic.ireport.gui;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the report designer's main window, which the launcher starts from lib/.
 * It only opens a plain window that names the report designer's home folder.
 */
public class MainFrame extends JFrame {

	public MainFrame() {
		super("Report designer (stand-in)");
		add(new JLabel("ireport.home = " + System.getProperty("ireport.home"), SwingConstants.CENTER));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(480, 240);
		setLocationRelativeTo(null);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
	}
}

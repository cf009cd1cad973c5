/*
 * Shows a message with three buttons and writes the choice to the Main instance: yes sets
 * agreement true and forgettable false, no sets both false, and forget sets agreement false and
 * forgettable true. Each button then disposes the dialog, so a caller that showed it modally
 * resumes and can read both flags. Closing the window only disposes it and leaves both flags as
 * they were.
 */
package br.com.brivoro.upgrade;

import br.com.brivoro.Main;
import br.com.brivoro.util.I18n;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Pergunta ao usuario se a nova versao deve ser instalada
 */
public class ConfirmDialog extends JDialog {

	public ConfirmDialog(JFrame parent, boolean modal) {
		super(parent, I18n.getString("upgrade.title"), modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JLabel message = new JLabel(I18n.getString("upgrade.confirm.message"));
		message.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(createButton("upgrade.confirm.yes", true, false));
		buttons.add(createButton("upgrade.confirm.no", false, false));
		buttons.add(createButton("upgrade.confirm.forget", false, true));

		getContentPane().add(message, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private JButton createButton(String key, final boolean agreed, final boolean forgettable) {
		JButton button = new JButton(I18n.getString(key));
		button.addActionListener(e -> {
			// Both flags are written on every press, so values left by an earlier answer are
			// always overwritten.
			Main.getInstance().setAgreement(agreed);
			Main.getInstance().setForgettable(forgettable);
			dispose();
		});
		return button;
	}
}

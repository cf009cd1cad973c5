/*
 * Builds the common white dialog: an icon on the left, a message or a replacement panel in the
 * centre, and a right-aligned row of flat buttons below. The constructor runs initComponents,
 * which creates pnlButton before the first addButton call, so subclasses can add more buttons from
 * their own constructors after super. The blue positive button calls the overridable onPositive,
 * which by default only disposes. Closing the window also disposes but never calls onPositive, so
 * a subclass result keeps its default value.
 */
package com.galdenix.beetoolkit.ui.dialog;

import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A message with an icon and one button that closes the dialog.
 */
public class DlgDefault extends javax.swing.JDialog {

    /**
     * Holds every button added through addButton, in the order added, right-aligned with 10 pixels
     * between them.
     */
    protected JPanel pnlButton;
    private JPanel jPanel1;
    protected JButton btnPositive;
    private JLabel lblIcon;
    private JLabel lblMessage;

    public DlgDefault(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.initComponents();
        this.setIconImage(IconUtil.getInstance().getIconFrame());
    }

    private void initComponents() {
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.jPanel1 = new JPanel(new BorderLayout(20, 20));
        this.jPanel1.setBackground(Color.WHITE);
        this.jPanel1.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        this.lblIcon = new JLabel();
        this.lblMessage = new JLabel();
        this.lblMessage.setFont(new Font("Arial", Font.PLAIN, 13));
        // Must exist before addButton runs just below, since addButton puts each new button on
        // this panel.
        this.pnlButton = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        this.pnlButton.setBackground(Color.WHITE);
        this.btnPositive = this.addButton(BeeConstants.BUTTON_BLUE_COLOR, BeeConstants.BUTTON_DARK_BLUE_COLOR,
                BeeConstants.BUTTON_LIGHT_BLUE_COLOR, e -> this.onPositive());
        this.jPanel1.add(this.lblIcon, BorderLayout.WEST);
        this.jPanel1.add(this.lblMessage, BorderLayout.CENTER);
        this.jPanel1.add(this.pnlButton, BorderLayout.SOUTH);
        this.getContentPane().add(this.jPanel1, BorderLayout.CENTER);
        // The window is never packed below 350 by 170, so a short message still gets a dialog of
        // that size.
        this.setMinimumSize(new Dimension(350, 170));
        this.pack();
    }

    /**
     * Adds a button in the style of the other dialogs: flat, white text, its colour following the
     * mouse.
     */
    protected final JButton addButton(Color colorNormal, Color colorPressed, Color colorRollOver, ActionListener action) {
        JButton button = new JButton();
        button.setBackground(colorNormal);
        button.setFont(new Font("Arial", Font.BOLD, 13));
        button.setForeground(Color.WHITE);
        button.setBorder(null);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setOpaque(true);
        button.setPreferredSize(new Dimension(85, 30));
        button.addActionListener(action);
        button.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Runs on every model change. Pressed wins over rollover, so a held button shows
                // colorPressed even while the mouse is over it, and leaving it returns to
                // colorNormal.
                boolean isRollover = button.getModel().isRollover();
                boolean isPressed = button.getModel().isPressed();
                button.setBackground(isPressed ? colorPressed : isRollover ? colorRollOver : colorNormal);
            }
        });
        this.pnlButton.add(button);
        return button;
    }

    /**
     * Shows the given panel in place of the message, for dialogs that ask for more than a yes.
     */
    protected void setContent(JPanel content) {
        content.setBackground(Color.WHITE);
        // The message label is taken out, so setMessageText after this call changes a label that
        // is no longer shown.
        this.jPanel1.remove(this.lblMessage);
        this.jPanel1.add(content, BorderLayout.CENTER);
        this.pack();
    }

    /**
     * Subclasses override this to build their result before disposing, as DlgFilterItem does.
     */
    protected void onPositive() {
        this.dispose();
    }

    public void setPositiveText(String text) {
        this.btnPositive.setText(text);
    }

    /**
     * The dialog is sized to the message and centred again.
     */
    public void setMessageText(String text) {
        // Wraps the text in HTML so line breaks show: "Saved\nDone" becomes
        // "<html>Saved<br>Done</html>" and renders on two lines. Any other HTML in the text is
        // rendered as well.
        this.lblMessage.setText("<html>" + text.replace("\n", "<br>") + "</html>");
        this.pack();
        // A null argument centres the dialog on the screen rather than over the parent frame.
        this.setLocationRelativeTo(null);
    }

    public void setMessageIcon(Icon icon) {
        this.lblIcon.setIcon(icon);
    }
}

/*
 * Opens the program with a login window: a logo strip on the left and a form on the right. The
 * login request runs on a separate thread through the Retrofit service from ApiUtils, because
 * execute blocks until the server answers. On success the user name is stored in
 * PreferencesHelper, and the event thread replaces this frame with FrmDbList showing the returned
 * database list. On any failure the button is enabled again for another try.
 */
package com.galdenix.beetoolkit.ui.frame;

import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.DbUser;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import retrofit2.Response;

/**
 * The program's start: the user logs in and gets the list of his company databases.
 */
public class FrmLogin extends JFrame {

    private final JTextField txtUsername = new JTextField(18);
    private final JPasswordField txtPassword = new JPasswordField(18);
    private final JButton btnLogin = new JButton("Login");

    public FrmLogin() {
        initComponents();
        setIconImage(IconUtil.getInstance().getIconFrame());
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle("BeeToolkit");
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());

        JPanel pnlLogo = new JPanel(new BorderLayout());
        pnlLogo.setBackground(new Color(51, 51, 51));
        // The 260-pixel width fixes the strip, while the height of 0 does not matter because
        // BorderLayout's WEST region stretches it to the frame height.
        pnlLogo.setPreferredSize(new Dimension(260, 0));
        pnlLogo.add(new JLabel(new ImageIcon(getClass().getResource("/Beecloud Biru Putih 256.png"))), BorderLayout.CENTER);
        getContentPane().add(pnlLogo, BorderLayout.WEST);

        JPanel pnlMain = new JPanel(new GridBagLayout());
        pnlMain.setBackground(Color.WHITE);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Column 0 with the default relative row puts each added component on a new row, stacked
        // top to bottom.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 20, 5, 20);

        JLabel lblTitle = new JLabel("Login", JLabel.CENTER);
        lblTitle.setFont(new Font("Arial", Font.BOLD, 16));
        lblTitle.setForeground(BeeConstants.BUTTON_BLUE_COLOR);
        pnlMain.add(lblTitle, gridBagConstraints);
        pnlMain.add(new JLabel("Username"), gridBagConstraints);
        pnlMain.add(txtUsername, gridBagConstraints);
        pnlMain.add(new JLabel("Password"), gridBagConstraints);
        pnlMain.add(txtPassword, gridBagConstraints);

        btnLogin.setBackground(BeeConstants.BUTTON_BLUE_COLOR);
        btnLogin.setFont(new Font("Arial", Font.BOLD, 13));
        btnLogin.setForeground(Color.WHITE);
        btnLogin.setBorder(null);
        btnLogin.setFocusPainted(false);
        btnLogin.setOpaque(true);
        btnLogin.setPreferredSize(new Dimension(80, 30));
        btnLogin.addActionListener(e -> doLogin());
        // The button keeps its 80 by 30 size and sits at the right edge instead of stretching like
        // the fields above it. It also gets a wider gap above.
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(15, 20, 5, 20);
        pnlMain.add(btnLogin, gridBagConstraints);
        // Pressing Enter in either field clicks Login.
        getRootPane().setDefaultButton(btnLogin);
        getContentPane().add(pnlMain, BorderLayout.CENTER);

        setSize(new Dimension(560, 300));
    }

    /**
     * Main method untuk menjalankan BeeToolkit
     *
     * @param args args
     */
    public static void main(String args[]) {
        try {
            // Picks Metal by its display name; if it is not installed, the default look and feel
            // stays. A failure while setting it is only logged, so startup goes on.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Metal".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmLogin.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new FrmLogin().setVisible(true);
            }
        });
    }

    /**
     * Sends the user name and password; the answer is the user's company databases. USERNAME is
     * saved for the auth-key request that FrmDbList makes.
     */
    private void doLogin() {
        // Only the user name is trimmed; the password is sent exactly as typed.
        String username = txtUsername.getText().trim();
        String password = new String(txtPassword.getPassword());
        // Checked before any request, so an empty field never reaches the server.
        if (username.isEmpty() || password.isEmpty()) {
            DialogBuilder.showWarningDialog("Login", "Username dan password harus diisi!");
            return;
        }

        // Disabled while the request runs, so repeated clicks or Enter presses cannot send
        // parallel logins.
        btnLogin.setEnabled(false);
        new Thread(() -> {
            try {
                Response<List<DbUser>> response = ApiUtils.getService().login(username, password).execute();
                // A successful status with an empty body falls through to the error branch, so a
                // 200 with no body shows "Server menolak login (200)."
                if (response.isSuccessful() && response.body() != null) {
                    PreferencesHelper.getInstance().save(PreferencesHelper.USERNAME, username);
                    // The return skips re-enabling the button, because this frame is disposed once
                    // FrmDbList opens.
                    SwingUtilities.invokeLater(() -> openFrmDbList(response.body()));
                    return;
                }
                // A 401 means wrong credentials. Any other status is shown with its code, so a 500
                // reads "Server menolak login (500)."
                DialogBuilder.showErrorDialog("Login Gagal", response.code() == 401
                        ? "Username atau password salah."
                        : "Server menolak login (" + response.code() + ").");
            } catch (IOException | RuntimeException ex) {
                // Reached for network failures and also for runtime exceptions from the call, so
                // every failure path ends with the button enabled again below.
                DialogBuilder.showErrorDialog("Login Gagal", "Server tidak dapat dihubungi. Periksa koneksi anda.");
            }
            SwingUtilities.invokeLater(() -> btnLogin.setEnabled(true));
        }).start();
    }

    private void openFrmDbList(List<DbUser> databases) {
        // The new frame is shown before this one goes away. Dispose does not go through the
        // window-closing path, so EXIT_ON_CLOSE does not end the program here.
        new FrmDbList(databases).setVisible(true);
        setVisible(false);
        dispose();
    }
}

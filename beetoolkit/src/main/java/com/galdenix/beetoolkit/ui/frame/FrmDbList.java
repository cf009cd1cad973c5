/*
 * Shows a fixed-size window listing the given databases by name, lets the user pick one row, and
 * asks the remote API for an auth key for that database. The constructor builds the widgets,
 * creates the listeners, attaches them and fills the table, in that order, because each step uses
 * what the one before it made. Selecting a row enables the "Pilih" button. Pressing it starts a
 * MyWorker thread, which posts the chosen database name with the stored username. On a "success"
 * reply the company name and key go to preferences and this frame is swapped for FrmMainMenu;
 * otherwise an error dialog appears and the list can be used again.
 */
package com.galdenix.beetoolkit.ui.frame;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.AuthKeyPost;
import com.galdenix.beetoolkit.bl.model.AuthKeyReturn;
import com.galdenix.beetoolkit.bl.model.DbUser;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Table row i always shows dbList.get(i), and doSelectDb relies on that one-to-one mapping, so the
 * list's order must not change while the frame is open.
 */
public class FrmDbList extends JFrame {

    private JButton btnPilih;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JPanel pnlMain;
    private JTable tblDbList;

    /**
     * Source of both the table rows and the selected DbUser; an empty list gives an empty table in
     * which the button can never be enabled.
     */
    private List<DbUser> dbList;
    private ActionListener actionListener;
    private ChangeListener changeListener;
    private ListSelectionListener listSelectionListener;

    /**
     * Order matters: addListeners needs the objects made by initListeners, and setViews fills the
     * table only after the widgets and listeners exist.
     */
    public FrmDbList(List<DbUser> dbList) {
        this.dbList = dbList;
        initComponents();
        initListeners();
        addListeners();
        setViews();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        pnlMain = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblDbList = new JTable();
        btnPilih = new JButton();
        jLabel4 = new JLabel();

        // Closing this window by the user ends the whole application, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("BeeToolkit");
        setMaximumSize(new Dimension(450, 400));
        setMinimumSize(new Dimension(450, 400));
        setPreferredSize(new Dimension(450, 400));
        setResizable(false);
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(8, 176, 205));
        jPanel1.setToolTipText("");
        jPanel1.setMinimumSize(new Dimension(0, 0));
        jPanel1.setName("");
        jPanel1.setPreferredSize(new Dimension(0, 0));
        jPanel1.setLayout(new GridBagLayout());

        jPanel3.setBackground(new Color(51, 51, 51));
        jPanel3.setLayout(new BorderLayout());

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/Beecloud Biru Putih 256.png")));
        jLabel1.setMaximumSize(new Dimension(0, 0));
        jLabel1.setMinimumSize(new Dimension(0, 0));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        jPanel3.add(jLabel1, BorderLayout.CENTER);

        // The banner gets weighty 1.0 and pnlMain gets 3.0 below; both prefer zero height, so the
        // 400-pixel-high frame splits roughly one quarter banner and three quarters list.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pnlMain.setBackground(new Color(255, 255, 255));
        pnlMain.setMinimumSize(new Dimension(0, 0));
        pnlMain.setPreferredSize(new Dimension(0, 0));
        pnlMain.setLayout(new GridBagLayout());

        jScrollPane1.setBackground(new Color(255, 255, 255));
        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2));

        tblDbList.setFont(new Font("Arial", 1, 14)); // NOI18N
        // One unnamed column holds the company name; setViews removes the header UI so the
        // placeholder title is not drawn.
        tblDbList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ) {
            // One flag per column; adding a column means extending this array, or isCellEditable
            // indexes past its end.
            boolean[] canEdit = new boolean [] {
                false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblDbList.setGridColor(new Color(255, 255, 255));
        tblDbList.setRowHeight(35);
        // Single selection keeps getSelectedRow equal to the one database the user chose.
        tblDbList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tblDbList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 20, 10, 20);
        pnlMain.add(jScrollPane1, gridBagConstraints);

        // The button starts disabled and grey; with the content area unfilled but the button
        // opaque, the background colour set here and in changeBtnColor is the fill the user sees.
        btnPilih.setBackground(new Color(204, 204, 204));
        btnPilih.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnPilih.setForeground(new Color(255, 255, 255));
        btnPilih.setText("Pilih");
        btnPilih.setBorder(null);
        btnPilih.setContentAreaFilled(false);
        btnPilih.setEnabled(false);
        btnPilih.setFocusPainted(false);
        btnPilih.setMaximumSize(new Dimension(80, 30));
        btnPilih.setMinimumSize(new Dimension(80, 30));
        btnPilih.setOpaque(true);
        btnPilih.setPreferredSize(new Dimension(80, 30));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 20, 20);
        pnlMain.add(btnPilih, gridBagConstraints);

        jLabel4.setBackground(new Color(255, 255, 255));
        jLabel4.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel4.setForeground(new Color(8, 176, 205));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("Pilih Database");
        jLabel4.setMaximumSize(new Dimension(300, 30));
        jLabel4.setMinimumSize(new Dimension(300, 30));
        jLabel4.setOpaque(true);
        jLabel4.setPreferredSize(new Dimension(300, 30));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 20, 5, 20);
        pnlMain.add(jLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Weight 3.0 against the banner's 1.0 gives the list panel most of the height.
        gridBagConstraints.weighty = 3.0;
        getContentPane().add(pnlMain, gridBagConstraints);

        pack();
    }

    /**
     * Clearing the selection fires the selection listener, which disables and greys the button
     * again.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {
        tblDbList.clearSelection();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel, or stay with the default one if it is not available */
        try {
            // If Nimbus is not installed the loop finds nothing and the default look and feel
            // stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FrmDbList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmDbList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmDbList.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmDbList.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A standalone launch passes an empty list, so the table has no rows and no API
                // call can be made from it.
                new FrmDbList(new java.util.ArrayList<DbUser>()).setVisible(true);
            }
        });
    }

    /**
     * Init event listeners
     */
    private void initListeners() {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only btnPilih is registered with this listener, but checking the source keeps it
                // correct if more buttons share it.
                if (e.getSource() == btnPilih) {
                    doSelectDb();
                }
            }
        };
        // The button model fires change events on rollover and press, so the colour follows the
        // mouse while the button is enabled.
        changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (e.getSource() == btnPilih) {
                    changeBtnColor(btnPilih);
                }
            }
        };
        listSelectionListener = e -> {
            // Events during a mouse drag are skipped; only the settled selection updates the
            // button.
            if (!e.getValueIsAdjusting()) {
                if (e.getSource() == tblDbList.getSelectionModel()) {
                    setButtonState();
                }
            }
        };
    }

    /**
     * Add event listeners
     */
    private void addListeners() {
        // Must run after initListeners, which creates these three listener objects.
        btnPilih.addActionListener(actionListener);
        btnPilih.addChangeListener(changeListener);
        tblDbList.getSelectionModel().addListSelectionListener(listSelectionListener);
    }

    /**
     * Set default view
     */
    private void setViews() {
        setIconImage(IconUtil.getInstance().getIconFrame());
        setLocationRelativeTo(null); // Center the frame

        // The table header gets no UI, so the placeholder column title is not drawn.
        tblDbList.getTableHeader().setUI(null);
        jScrollPane1.getViewport().setBackground(Color.white);

        // Registered for Object.class, which covers the String names placed in the only column.
        tblDbList.setDefaultRenderer(Object.class, new CustomTableRenderer());

        // Runs last so the rows are drawn with the custom renderer and hidden header set just
        // above.
        loadTable();
    }

    /**
     * With a selected row the button is enabled and coloured by changeBtnColor; with none it is
     * disabled and reset to grey by hand, because changeBtnColor ignores disabled buttons.
     */
    private void setButtonState() {
        int[] index = tblDbList.getSelectedRows();
        if (index.length > 0) {
            btnPilih.setEnabled(true);
            changeBtnColor(btnPilih);
        } else {
            btnPilih.setEnabled(false);
            btnPilih.setBackground(new Color(204,204,204));
        }
    }

    /**
     * Load table views
     */
    private void loadTable() {
        DefaultTableModel model = (DefaultTableModel) tblDbList.getModel();
        // Clearing first means a repeat call rebuilds the rows instead of appending duplicates.
        model.setRowCount(0);
        for (DbUser db : dbList) {
            Object[] row = new Object[1];
            row[0] = db.getCmpname();
            
            model.addRow(row);
        }
        
        model.fireTableDataChanged();
    }

    /**
     * Select a database to be used
     */
    private void doSelectDb() {
        // No row sorter is set, so the view row index is also the position in dbList; -1 means
        // nothing is selected and the click does nothing.
        int index = tblDbList.getSelectedRow();
        if (index >= 0) {
            DbUser dbUser = dbList.get(index);

            // The username saved earlier in preferences, or "" when none is stored; the cast
            // expects the stored value to be a String.
            String username = (String) PreferencesHelper.getInstance().get("USERNAME", "");
            // Each click makes a fresh worker; setMenuState(true) then disables the table and
            // button so no second request starts while this one is pending.
            MyWorker worker = new MyWorker();
            worker.setCommand("AUTHKEY");
            worker.setUsername(username);
            worker.setDbUser(dbUser);
            worker.start();

            setMenuState(true);
        }
    }

    /**
     * Change button color
     *
     * @param button
     */
    private void changeBtnColor(JButton button) {
        // Disabled buttons keep whatever colour they have. Pressed is checked after rollover, so
        // pressing while hovering ends on dark cyan.
        if (button.isEnabled()) {
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();

            if (isRollover) {
                button.setBackground(new Color(8, 198, 255)); // Cyan
            }

            if (isPressed) {
                button.setBackground(new Color(8, 152, 179)); // Dark Cyan
            }

            if (!isRollover && !isPressed) {
                button.setBackground(new Color(8, 176, 205)); // Default Color
            }
        }
    }

    /**
     * True disables the table and button and shows the wait cursor; false re-enables both, with
     * the selection kept from before.
     */
    private void setMenuState(boolean isLoading) {
        // The wait cursor shows while loading; the frame is disposed on success.
        setCursor(new Cursor(isLoading ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));

        tblDbList.setEnabled(!isLoading);
        btnPilih.setEnabled(!isLoading);
    }

    /**
     * Open FrmMainMenu and close this frame
     */
    public void openFrmMainMenu() {
        new FrmMainMenu().setVisible(true);
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Custom cell renderer for the table
     */
    private class CustomTableRenderer extends DefaultTableCellRenderer {

        /**
         * The renderer component is reused for every cell, so both colours are reset on each call.
         * For example, row 0 is white, row 1 grey and row 2 white, and a selected row of any index
         * turns cyan with white text.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            component.setBackground(row % 2 == 1 ? new Color(204, 204, 204) : Color.white);
            component.setForeground(Color.black);

            if (isSelected) {
                component.setBackground(new Color(8, 176, 205));
                component.setForeground(Color.white);
            }

            return component;
        }
    }

    /**
     * Inner class. All APIs are called from this class
     */
    private class MyWorker extends Thread {

        public static final String AUTHKEY = "AUTHKEY";

        private DbUser dbUser;
        private String command;
        private String username;

        public void setDbUser(DbUser dbUser) {
            this.dbUser = dbUser;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public void run() {
            // Only AUTHKEY is handled; any other command lets the thread end without doing
            // anything.
            if (command.equals(AUTHKEY)) {
                doSelectDb();
            }
        }

        /**
         * This thread only builds and enqueues the call; Retrofit runs it asynchronously, and its
         * callbacks may arrive off the Swing event thread, which is why every UI change below goes
         * through invokeLater.
         */
        private void doSelectDb() {
            AuthKeyPost apiPost = new AuthKeyPost();
            apiPost.setDbname(dbUser.getDbname());
            apiPost.setUsername(username);

            ApiService apiService = ApiUtils.getService();
            Call<AuthKeyReturn> apiCall = apiService.postAuthKey(apiPost);
            apiCall.enqueue(new Callback<AuthKeyReturn>() {
                @Override
                public void onResponse(Call<AuthKeyReturn> call, Response<AuthKeyReturn> response) {
                    // body() is null when the response carries no parsed body, and isValid treats
                    // that as a failure.
                    AuthKeyReturn apiReturn = response.body();
                    // A response counts as usable only when it has a parsed body whose status is
                    // "success". Any other response is told and the list can be chosen again.
                    if (isValid(apiReturn)) {
                        // A success reply is expected to carry at least one message; only the
                        // first one's auth_key is used.
                        String authKey = apiReturn.getMessage().get(0).getAuth_key();

                        // Save the required value to be used later
                        PreferencesHelper.getInstance().save("CMPNAME", dbUser.getCmpname());
                        PreferencesHelper.getInstance().save("AUTHKEY", authKey);

                        // The state change and frame switch run on the event thread, after both
                        // preferences are saved.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                setMenuState(false);

                                // Open FrmMainMenu and close this frame
                                openFrmMainMenu();
                            }
                        });
                    } else {
                        showFailure("Database gagal dipilih. Silakan coba lagi.");
                    }
                }

                @Override
                public void onFailure(Call<AuthKeyReturn> call, Throwable throwable) {
                    showFailure("Server tidak dapat dihubungi. Periksa koneksi anda.");
                }
            });
        }

        /**
         * Runs on the event thread: the table and button are re-enabled before the error dialog
         * shows, and the old selection stays, so the user can press the button again at once.
         */
        private void showFailure(String message) {
            SwingUtilities.invokeLater(() -> {
                setMenuState(false);
                DialogBuilder.showErrorDialog("Pilih Database", message);
            });
        }

        /**
         * A null body fails. Otherwise the status must equal "success" exactly, case included, so
         * a status of "error" or "Success" returns false.
         */
        private boolean isValid(AuthKeyReturn apiReturn) {
            if (null == apiReturn) {
                return false;
            }

            if (!apiReturn.getStatus().equals("success")) {
                return false;
            }

            return true;
        }
    }
}

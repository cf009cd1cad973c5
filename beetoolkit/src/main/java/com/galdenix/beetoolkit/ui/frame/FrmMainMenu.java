/*
 * Builds the application's main window: a desktop pane that hosts internal frames for barcode
 * printing, price changes and four kinds of transaction import, plus a status strip showing the
 * stored user and database names. The constructor runs four steps in a fixed order: build the
 * widgets, create the listeners, attach them, then fill the view. That last step also opens the
 * barcode frame at startup. Menu clicks go through one shared action listener to an open method
 * per frame. Each open method reuses its field's frame while it is open and creates a new one once
 * it is closed, then shows, selects and centres it. Logout and exit both need a positive answer
 * from a choice dialog, and so does closing the window through its close button.
 */
package com.galdenix.beetoolkit.ui.frame;

import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.ui.dialog.DlgAbout;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Frm menu utama
 *
 * FrmMainMenu terdiri dari menu-menu utama yang digunakan
 * untuk navigasi fitur pada aplikasi.
 *
 */
public class FrmMainMenu extends JFrame {

  /**
   * Parent of every internal frame this class opens. Its grid cell has weight on both axes, so it
   * takes all content space left over by the status strip below it.
   */
  private JDesktopPane desktopPane;
  private JMenuItem itmMenuBarcode;
  private JMenuItem itmMenuExit;
  private JMenuItem itmMenuHelpAbout;
  private JMenuItem itmMenuImportPo;
  private JMenuItem itmMenuImportPrcv;
  private JMenuItem itmMenuImportPurc;
  private JMenuItem itmMenuImportSttr;
  private JMenuItem itmMenuLogout;
  private JMenuItem itmMenuPriceChange;
  private JLabel jLabel1;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JMenu jMenu1;
  private JMenuBar jMenuBar1;
  private JMenuItem jMenuItem1;
  private JPanel jPanel1;
  /**
   * lblDatabase and lblUser start with placeholder texts. setUserInfo replaces these texts during
   * construction with values read from preferences.
   */
  private JLabel lblDatabase;
  private JLabel lblUser;
  private JMenu menuCetak;
  private JMenu menuCetak1;
  private JMenu menuHelp;
  /**
   * Stays null until the barcode frame is first opened. After the frame is closed the field keeps
   * the old instance, so openFrmPrintBarcode can test isClosed and replace it.
   */
  private InterFrmBarcodeMenu interFrmBarcodeMenu;
  /**
   * There is one field per import kind, and each is built with its own BeeConstants import code.
   * The four open methods differ only in which field and which code they use.
   */
  private InterFrmImportTrans interFrmImportTransPurc;
  private InterFrmImportTrans interFrmImportTransPrcv;
  private InterFrmImportTrans interFrmImportTransPo;
  private InterFrmImportTrans interFrmImportTransSttr;
  private InterFrmPriceChange interFrmPriceChange;
  /**
   * A single listener instance is shared by all nine menu items and tells them apart by event
   * source. Both listener fields are set in initListeners and must be non-null before addListeners
   * registers them.
   */
  private ActionListener actionListener;
  private WindowListener windowListener;

  /**
   * Creates new form FrmMainMenu
   */
  public FrmMainMenu() {
    // The order matters. The listeners compare event sources against the menu item fields, so
    // those fields must exist first. addListeners needs the listener fields. setViews opens an
    // internal frame into desktopPane.
    initComponents();
    initListeners();
    addListeners();
    setViews();
  }

  /**
   * Inisialisasi kontrol kontrol View pada FrmMainMenu
   */
  private void initComponents() {

    jMenuItem1 = new JMenuItem();
    desktopPane = new JDesktopPane();
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    lblUser = new JLabel();
    lblDatabase = new JLabel();
    jLabel5 = new JLabel();
    jLabel6 = new JLabel();
    jMenuBar1 = new JMenuBar();
    jMenu1 = new JMenu();
    itmMenuLogout = new JMenuItem();
    itmMenuExit = new JMenuItem();
    menuCetak = new JMenu();
    itmMenuBarcode = new JMenuItem();
    itmMenuPriceChange = new JMenuItem();
    menuCetak1 = new JMenu();
    itmMenuImportPo = new JMenuItem();
    itmMenuImportPrcv = new JMenuItem();
    itmMenuImportPurc = new JMenuItem();
    itmMenuImportSttr = new JMenuItem();
    menuHelp = new JMenu();
    itmMenuHelpAbout = new JMenuItem();

    jMenuItem1.setText("jMenuItem1");

    // With DO_NOTHING_ON_CLOSE the close button does not hide the frame by default. The
    // windowClosing handler is the only path, and it calls System.exit only after a positive
    // answer.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    setTitle("BeeToolkit");
    setExtendedState(JFrame.MAXIMIZED_BOTH);
    getContentPane().setLayout(new GridBagLayout());

    desktopPane.setBackground(new Color(204, 204, 204));

    // Each axis gets a gap with minimum 0, preferred 691 or 406 pixels and maximum
    // Short.MAX_VALUE. The empty pane therefore asks for 691 by 406 pixels but can shrink or
    // stretch freely inside its grid cell.
    GroupLayout desktopPaneLayout = new GroupLayout(desktopPane);
    desktopPane.setLayout(desktopPaneLayout);
    desktopPaneLayout.setHorizontalGroup(
      desktopPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 691, Short.MAX_VALUE)
    );
    desktopPaneLayout.setVerticalGroup(
      desktopPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 406, Short.MAX_VALUE)
    );

    // With a default gridx and gridy this is the first component placed, so it lands in cell
    // (0,0). Fill BOTH with weights of 1.0 makes it absorb all extra width and height.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    getContentPane().add(desktopPane, gridBagConstraints);

    jPanel1.setBackground(new Color(8, 176, 205));
    // The strip gets the same 312 by 40 pixel minimum and preferred size. Its grid cell has no
    // vertical weight, so it keeps a 40-pixel height while the desktop grows.
    jPanel1.setMinimumSize(new Dimension(312, 40));
    jPanel1.setPreferredSize(new Dimension(312, 40));
    jPanel1.setLayout(new GridBagLayout());

    // The style argument 0 is Font.PLAIN and 16 is the point size. The labels further down that
    // pass 1 are bold.
    jLabel1.setFont(new Font("Arial", 0, 16));
    jLabel1.setForeground(new Color(255, 255, 255));
    jLabel1.setText("User :");
    // With relative grid positions, jLabel1 takes column 0 and lblUser takes column 1 of the
    // strip's single row. The separator and database labels give explicit columns 2 to 4.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 10, 5, 0);
    jPanel1.add(jLabel1, gridBagConstraints);

    lblUser.setFont(new Font("Arial", 1, 16));
    lblUser.setForeground(new Color(255, 255, 255));
    lblUser.setText("user");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    jPanel1.add(lblUser, gridBagConstraints);

    lblDatabase.setFont(new Font("Arial", 1, 16));
    lblDatabase.setForeground(new Color(255, 255, 255));
    lblDatabase.setText("database");
    lblDatabase.setMaximumSize(new Dimension(97, 20));
    lblDatabase.setMinimumSize(new Dimension(97, 20));
    lblDatabase.setPreferredSize(new Dimension(97, 20));
    gridBagConstraints = new GridBagConstraints();
    // lblDatabase is added before the separator and its caption, but gridx 4 puts it last in the
    // row. Its weightx of 1.0 is the only horizontal weight in the strip, so its cell absorbs the
    // spare width and keeps the other labels packed to the left.
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    jPanel1.add(lblDatabase, gridBagConstraints);

    jLabel5.setFont(new Font("Arial", 1, 18));
    jLabel5.setForeground(new Color(255, 255, 255));
    jLabel5.setText("||");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 15, 5, 0);
    jPanel1.add(jLabel5, gridBagConstraints);

    jLabel6.setFont(new Font("Arial", 0, 16));
    jLabel6.setForeground(new Color(255, 255, 255));
    jLabel6.setText("Database :");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 15, 5, 0);
    jPanel1.add(jLabel6, gridBagConstraints);

    // The strip sits in row 1, under the desktop pane. It has horizontal weight but no vertical
    // weight, so it stretches across the window width only.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    getContentPane().add(jPanel1, gridBagConstraints);

    // The empty borders add 5 pixels of padding on every side of the menu title. The same padding
    // is applied to the other top-level menus and to the Sistem items.
    jMenu1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    jMenu1.setText("Sistem");
    jMenu1.setFont(new Font("Arial", 0, 14));

    itmMenuLogout.setFont(new Font("Arial", 0, 14));
    itmMenuLogout.setText("Logout");
    itmMenuLogout.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    jMenu1.add(itmMenuLogout);

    itmMenuExit.setFont(new Font("Arial", 0, 14));
    itmMenuExit.setText("Exit");
    itmMenuExit.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    jMenu1.add(itmMenuExit);

    jMenuBar1.add(jMenu1);

    // The "Cetak" menu holds the barcode and price-change items. menuCetak1 below is the "Import"
    // menu, and it holds the four import items.
    menuCetak.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    menuCetak.setText("Cetak");
    menuCetak.setFont(new Font("Arial", 0, 14));

    itmMenuBarcode.setFont(new Font("Arial", 0, 14));
    itmMenuBarcode.setText("Barcode");
    menuCetak.add(itmMenuBarcode);

    itmMenuPriceChange.setFont(new Font("Arial", 0, 14));
    itmMenuPriceChange.setText("Perubahan Harga");
    menuCetak.add(itmMenuPriceChange);

    jMenuBar1.add(menuCetak);

    menuCetak1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    menuCetak1.setText("Import");
    menuCetak1.setFont(new Font("Arial", 0, 14));

    itmMenuImportPo.setFont(new Font("Arial", 0, 14));
    itmMenuImportPo.setText("Order Pembelian");
    menuCetak1.add(itmMenuImportPo);

    itmMenuImportPrcv.setFont(new Font("Arial", 0, 14));
    itmMenuImportPrcv.setText("Penerimaan Pembelian");
    menuCetak1.add(itmMenuImportPrcv);

    itmMenuImportPurc.setFont(new Font("Arial", 0, 14));
    itmMenuImportPurc.setText("Pembelian");
    menuCetak1.add(itmMenuImportPurc);

    itmMenuImportSttr.setFont(new Font("Arial", 0, 14));
    itmMenuImportSttr.setText("Transfer Stok");
    menuCetak1.add(itmMenuImportSttr);

    jMenuBar1.add(menuCetak1);

    menuHelp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    menuHelp.setText("Help");
    menuHelp.setFont(new Font("Arial", 0, 14));

    itmMenuHelpAbout.setFont(new Font("Arial", 0, 14));
    itmMenuHelpAbout.setText("About");
    menuHelp.add(itmMenuHelpAbout);

    jMenuBar1.add(menuHelp);

    setJMenuBar(jMenuBar1);

    // pack sizes the frame from the preferred sizes above. The content column is max(691, 312) =
    // 691 pixels wide, and its height is 406 + 40 = 446 pixels, before the menu bar and window
    // decorations are added.
    pack();
  }

  /**
   * Main method untuk menjalankan FrmMainMenu
   *
   * @param args args
   */
  public static void main(String args[]) {

    /**
     * Set the Metal look and feel
     */
    try {
      // The loop stops at the first installed look and feel named "Metal". If none matches, the
      // default look and feel stays in place and startup continues.
      for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
        if ("Metal".equals(info.getName())) {
          UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
    } catch (ClassNotFoundException ex) {
      // A failure to set the look and feel is logged at SEVERE level with no message. The window
      // is still created afterwards.
      Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    } catch (UnsupportedLookAndFeelException ex) {
      java.util.logging.Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }

    /**
     * Create and display the form
     */
    java.awt.EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        // This runs on the event dispatch thread. So the frame, its listeners and the barcode
        // frame opened by setViews are all created there.
        new FrmMainMenu().setVisible(true);
      }
    });
  }

  /**
   * Inisialisasi ActionListener dan WindowListener
   */
  private void initListeners() {

    // The source is compared by reference against each item field in turn. Only the first match
    // runs, and a source matching none of the nine fields is ignored.
    actionListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == itmMenuLogout) {
          logout();
        } else if (e.getSource() == itmMenuExit) {
          exit();
        } else if (e.getSource() == itmMenuBarcode) {
          openFrmPrintBarcode();
        } else if (e.getSource() == itmMenuImportPurc) {
          openFrmImportTransPurc();
        } else if (e.getSource() == itmMenuImportPrcv) {
          openFrmImportTransPrcv();
        } else if (e.getSource() == itmMenuPriceChange) {
          openFrmPriceChange();
        } else if (e.getSource() == itmMenuImportPo) {
          openFrmImportTransPo();
        } else if (e.getSource() == itmMenuImportSttr) {
          openFrmImportTransSttr();
        } else if (e.getSource() == itmMenuHelpAbout) {
          openDlgAbout();
        }
      }
    };

    // Only windowClosing does any work. The other six methods exist because WindowListener
    // requires them.
    windowListener = new WindowListener() {

      @Override
      public void windowOpened(WindowEvent e) {
      }

      @Override
      public void windowClosing(WindowEvent e) {
        // This is reached when the user presses the window's close button. Because of
        // DO_NOTHING_ON_CLOSE, the frame stays as it is if the dialog does not return the positive
        // answer.
        validateUserExit();
      }

      @Override
      public void windowClosed(WindowEvent e) {
      }

      @Override
      public void windowIconified(WindowEvent e) {
      }

      @Override
      public void windowDeiconified(WindowEvent e) {
      }

      @Override
      public void windowActivated(WindowEvent e) {
      }

      @Override
      public void windowDeactivated(WindowEvent e) {
      }
    };
  }

  /**
   * Menambahkan listener ke kontrol kontrol yang terdapat pada FrmMainMenu
   */
  private void addListeners() {
    // Each of the nine items is registered with the same listener instance. An item left off this
    // list would show in its menu but do nothing when clicked.
    itmMenuLogout.addActionListener(actionListener);
    itmMenuExit.addActionListener(actionListener);
    itmMenuBarcode.addActionListener(actionListener);
    itmMenuImportPurc.addActionListener(actionListener);
    itmMenuImportPrcv.addActionListener(actionListener);
    itmMenuPriceChange.addActionListener(actionListener);
    itmMenuImportPo.addActionListener(actionListener);
    itmMenuImportSttr.addActionListener(actionListener);
    itmMenuHelpAbout.addActionListener(actionListener);
    // The window listener is what turns the close button into the exit confirmation.
    this.addWindowListener(windowListener);
  }

  /**
   * Mengatur view pada komponen-komponen view FrmMainMenu
   */
  private void setViews() {
    // The frame icon comes from the IconUtil singleton.
    setIconImage(IconUtil.getInstance().getIconFrame());
    // Passing null centres the frame on the screen.
    setLocationRelativeTo(null);
    setUserInfo();
    // The barcode frame is opened on startup, so the desktop is not empty when the window first
    // appears.
    openFrmPrintBarcode();
  }

  /**
   * Mengatur informasi user berdasarkan preferences aplikasi
   */
  private void setUserInfo() {
    // Both values are read through the PreferencesHelper singleton with fallback defaults "User"
    // and "Database". The stored values must be Strings, or these casts throw ClassCastException.
    String user = (String) PreferencesHelper.getInstance().get("USERNAME", "User");
    String database = (String) PreferencesHelper.getInstance().get("CMPNAME", "Database");
    lblUser.setText(user);
    lblDatabase.setText(database);
  }

  /**
   * Melakukan validasi untuk menutup aplikasi
   *
   * Menampilkan dialog konfirmasi menutup aplikasi; aplikasi ditutup
   * bila dialog mengembalikan 1.
   *
   */
  private void validateUserExit() {
    int result = DialogBuilder.showChoiceDialog("Tutup Aplikasi", "Apakah anda yakin ingin menutup aplikasi?");
    // Only a positive answer ends the process. Any other value, including a dismissed dialog,
    // leaves the application running.
    if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
      System.exit(0);
    }
  }

  /**
   * Membuka dan menampilkan FrmPrintBarcode
   */
  private void openFrmPrintBarcode() {
    // setSelected and setMaximum can throw PropertyVetoException. If one of them does, the
    // exception is logged and the later steps of this method are skipped, including the centring.
    try {
      // The existing barcode frame is reused while it is open; once closed, a new instance is
      // created and added, and the field then points to that new one.
      if (interFrmBarcodeMenu == null) {
        interFrmBarcodeMenu = new InterFrmBarcodeMenu();
        desktopPane.add(interFrmBarcodeMenu);
      } else {
        if (!interFrmBarcodeMenu.isClosed()) {
          interFrmBarcodeMenu.toFront();
        } else {
          interFrmBarcodeMenu = new InterFrmBarcodeMenu();
          desktopPane.add(interFrmBarcodeMenu);
        }
      }
      // Visibility comes first, then selection gives the frame focus, then it is maximised inside
      // the desktop pane. This order applies to both a new and a reused frame.
      interFrmBarcodeMenu.setVisible(true);
      interFrmBarcodeMenu.setSelected(true);
      interFrmBarcodeMenu.setMaximum(true);

      // The frame is centred using half the size difference on each axis. For example, a 1000 by
      // 600 desktop with a 600 by 400 frame gives location (200, 100). A frame larger than the
      // desktop gets a negative offset.
      interFrmBarcodeMenu.setLocation((desktopPane.getWidth() - interFrmBarcodeMenu.getWidth()) / 2,
              (desktopPane.getHeight() - interFrmBarcodeMenu.getHeight()) / 2);
    } catch (PropertyVetoException ex) {
      Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Membuka dan menampilkan InterFrmImportTransPurc
   *
   * Untuk mengimport data pembelian.
   *
   */
  private void openFrmImportTransPurc() {
    try {
      // There are three cases. A null field creates a first instance. A closed instance is removed
      // from the pane and replaced by a new one. An open instance is kept and movePrevs is called
      // on it.
      if (interFrmImportTransPurc == null) {
        interFrmImportTransPurc = new InterFrmImportTrans(BeeConstants.IMPORT_PEMBELIAN);
        desktopPane.add(interFrmImportTransPurc);
      } else if (interFrmImportTransPurc.isClosed()) {
        // The closed frame is taken off the desktop pane before the field is pointed at the new
        // instance. Otherwise the pane would keep the old object as a child.
        this.desktopPane.remove(interFrmImportTransPurc);
        interFrmImportTransPurc = new InterFrmImportTrans(BeeConstants.IMPORT_PEMBELIAN);
        desktopPane.add(interFrmImportTransPurc);
      } else {
        interFrmImportTransPurc.movePrevs();
      }
      // Unlike the barcode and price-change frames, the import frames are not maximised. toFront
      // raises the frame above the other internal frames, so the centring below is based on the
      // frame's own size.
      interFrmImportTransPurc.setVisible(true);
      interFrmImportTransPurc.setSelected(true);
      interFrmImportTransPurc.toFront();

      // This uses the same centring formula as openFrmPrintBarcode. A 1000-pixel-wide desktop and
      // a 700-pixel-wide frame give x = 150.
      interFrmImportTransPurc.setLocation((desktopPane.getWidth() - interFrmImportTransPurc.getWidth()) / 2,
              (desktopPane.getHeight() - interFrmImportTransPurc.getHeight()) / 2);
    } catch (PropertyVetoException ex) {
      // A vetoed setSelected is logged here. The toFront call and the centring after it are then
      // skipped.
      java.util.logging.Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Membuka dan menampilkan InterFrmImportTransPrcv
   *
   * Untuk mengimport data penerimaan pembelian.
   *
   */
  private void openFrmImportTransPrcv() {
    try {
      // This follows the same null, closed or open branching as openFrmImportTransPurc, using its
      // own field and the IMPORT_PENERIMAAN_PEMBELIAN code.
      if (interFrmImportTransPrcv == null) {
        interFrmImportTransPrcv = new InterFrmImportTrans(BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN);
        desktopPane.add(interFrmImportTransPrcv);
      } else if (interFrmImportTransPrcv.isClosed()) {
        this.desktopPane.remove(interFrmImportTransPrcv);
        interFrmImportTransPrcv = new InterFrmImportTrans(BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN);
        desktopPane.add(interFrmImportTransPrcv);
      } else {
        interFrmImportTransPrcv.movePrevs();
      }
      interFrmImportTransPrcv.setVisible(true);
      interFrmImportTransPrcv.setSelected(true);
      interFrmImportTransPrcv.toFront();

      interFrmImportTransPrcv.setLocation((desktopPane.getWidth() - interFrmImportTransPrcv.getWidth()) / 2,
              (desktopPane.getHeight() - interFrmImportTransPrcv.getHeight()) / 2);
    } catch (PropertyVetoException ex) {
      java.util.logging.Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Membuka dan menampilkan InterFrmImportTransPo
   *
   * Untuk mengimport data order pembelian.
   *
   */
  private void openFrmImportTransPo() {
    try {
      // This follows the same branching as the other import methods, using the
      // IMPORT_ORDER_PEMBELIAN code.
      if (interFrmImportTransPo == null) {
        interFrmImportTransPo = new InterFrmImportTrans(BeeConstants.IMPORT_ORDER_PEMBELIAN);
        desktopPane.add(interFrmImportTransPo);
      } else if (interFrmImportTransPo.isClosed()) {
        this.desktopPane.remove(interFrmImportTransPo);
        interFrmImportTransPo = new InterFrmImportTrans(BeeConstants.IMPORT_ORDER_PEMBELIAN);
        desktopPane.add(interFrmImportTransPo);
      } else {
        interFrmImportTransPo.movePrevs();
      }
      interFrmImportTransPo.setVisible(true);
      interFrmImportTransPo.setSelected(true);
      interFrmImportTransPo.toFront();

      interFrmImportTransPo.setLocation((desktopPane.getWidth() - interFrmImportTransPo.getWidth()) / 2,
              (desktopPane.getHeight() - interFrmImportTransPo.getHeight()) / 2);
    } catch (PropertyVetoException ex) {
      java.util.logging.Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Membuka dan menampilkan InterFrmImportTransSttr
   *
   * Untuk mengimport data stok-transfer.
   *
   */
  private void openFrmImportTransSttr() {
    try {
      // This follows the same branching as the other import methods, using the
      // IMPORT_TRANSFER_STOK code.
      if (interFrmImportTransSttr == null) {
        interFrmImportTransSttr = new InterFrmImportTrans(BeeConstants.IMPORT_TRANSFER_STOK);
        desktopPane.add(interFrmImportTransSttr);
      } else if (interFrmImportTransSttr.isClosed()) {
        this.desktopPane.remove(interFrmImportTransSttr);
        interFrmImportTransSttr = new InterFrmImportTrans(BeeConstants.IMPORT_TRANSFER_STOK);
        desktopPane.add(interFrmImportTransSttr);
      } else {
        interFrmImportTransSttr.movePrevs();
      }
      interFrmImportTransSttr.setVisible(true);
      interFrmImportTransSttr.setSelected(true);
      interFrmImportTransSttr.toFront();

      interFrmImportTransSttr.setLocation((desktopPane.getWidth() - interFrmImportTransSttr.getWidth()) / 2,
              (desktopPane.getHeight() - interFrmImportTransSttr.getHeight()) / 2);
    } catch (PropertyVetoException ex) {
      java.util.logging.Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Membuka dan menampilkan InterFrmPriceChange
   */
  private void openFrmPriceChange() {
    try {
      // A null field means the frame has never been opened. In that case it is created and added
      // to the desktop pane before being shown.
      if (interFrmPriceChange == null) {
        interFrmPriceChange = new InterFrmPriceChange();
        desktopPane.add(interFrmPriceChange);
      } else {
        // Same reuse rule as the barcode frame: an open instance is brought to the front,
        // otherwise a new one is created and added.
        if (!interFrmPriceChange.isClosed()) {
          interFrmPriceChange.toFront();
        } else {
          interFrmPriceChange = new InterFrmPriceChange();
          desktopPane.add(interFrmPriceChange);
        }
      }
      interFrmPriceChange.setVisible(true);
      interFrmPriceChange.setSelected(true);
      // As with the barcode frame, the price-change frame is maximised inside the desktop pane
      // after it is selected. A veto on either call jumps to the catch block below.
      interFrmPriceChange.setMaximum(true);

      // The location is computed from the frame's size after it has been maximised. For example, a
      // 900 by 500 desktop with a 700 by 300 frame gives (100, 100).
      interFrmPriceChange.setLocation((desktopPane.getWidth() - interFrmPriceChange.getWidth()) / 2,
              (desktopPane.getHeight() - interFrmPriceChange.getHeight()) / 2);
    } catch (PropertyVetoException ex) {
      Logger.getLogger(FrmMainMenu.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Membuka dan menampilkan dlg about
   */
  private void openDlgAbout() {
    // A new dialog is created on every call, with this frame as its owner. No reference to it is
    // kept between calls.
    DlgAbout dlgAbout = new DlgAbout(this, true);
    // Passing null centres the dialog on the screen rather than over this frame.
    dlgAbout.setLocationRelativeTo(null);
    dlgAbout.setTitle("About");
    dlgAbout.setVisible(true);
    dlgAbout.pack();
  }

  /**
   * Melakukan log out dari sistem dan membuka FrmLogin
   */
  private void logout() {
    int result = DialogBuilder.showChoiceDialog("Logout", "Apakah anda yakin ingin Logout?");
    // Only a positive answer logs out. The session is cleared before the login form opens, and then
    // this frame is hidden and released.
    if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
      ApiUtils.clearService();
      // The login frame is shown before this frame is hidden and disposed. Disposing the frame
      // also releases the internal frames inside its desktop pane.
      new FrmLogin().setVisible(true);
      setVisible(false);
      dispose();
    }
  }

  /**
   * Keluar dari sistem
   */
  private void exit() {
    int result = DialogBuilder.showChoiceDialog("Keluar", "Apakah anda yakin ingin Keluar?");
    // Exit from the menu needs the same positive answer as closing the window.
    if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
      // Exit status 0 ends the JVM straight away. It does not hide or dispose the windows first.
      System.exit(0);
    }
  }

}

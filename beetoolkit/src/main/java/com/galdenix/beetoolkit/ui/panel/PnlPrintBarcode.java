/*
 * Swing panel that lists items for barcode label printing and gathers the print choices: which
 * value to encode, the barcode type, a saved printer setting, an installed printer, a currency and
 * a price level. The owning panel passes items in through showItem, validateNewItem or addItem.
 * They are kept in mapItem, keyed by item code or "code-pid", and shown one row each in tblItem.
 * The Filter button sends the chosen price level and currency through an asynchronous GetAllItem
 * request; updatePrice then writes the returned prices into mapItem and redraws the table.
 * getAllItem, getPrinterSetting and getPrintService read the current rows and selections back for
 * printing. loadCrc and loadPriceLvl must run before any rows are shown or filtered, because those
 * steps index listCrc and listPrcLvl by the combo selections.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetAllItem;
import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.CrcGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.bl.model.PrcLvlGet;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.FileSystemService;
import com.galdenix.beetoolkit.util.JsonUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class PnlPrintBarcode extends javax.swing.JPanel {

    /**
     * One listener object serves the Filter button, the search box, the table selection and panel
     * resizing, so all event routing is in one place.
     */
    private final EventListeners eventListeners;

    /**
     * Owning panel. It receives selection changes for its delete button and handles backward
     * navigation.
     */
    private PnlBarcodeLabelPrint parent;

    /**
     * Last price request. It is kept in a field so its callbacks can read the result and so a
     * failed request can be run again.
     */
    private GetAllItem getAllItem;

    /**
     * Print services in the same order as the printer combo entries, so a combo index selects the
     * matching service.
     */
    private javax.print.PrintService[] services;
    /**
     * Items shown in the table, keyed by item code, or by "code-pid" when a PID is present. The
     * cell editor, the checkbox renderer and the price update all look rows up here with the same
     * key rule.
     */
    private java.util.Map<String, BarcodeItem> mapItem;

    private CmbBoxEditor cmbBoxEditor;
    private CustomTableRenderer tableRenderer;
    private CustomCheckBoxRenderer checkBoxRenderer;

    /**
     * Sorts and filters the table view. Every table row index used below is a view index and is
     * converted where the model is touched.
     */
    private javax.swing.table.TableRowSorter<javax.swing.table.TableModel> tblItemSorter;

    /**
     * Saved printer settings in the same order as the setting combo entries.
     */
    private java.util.List<PrinterSetting> settingList;
    /**
     * Price levels in the same order as the price level combo entries, so filterItem can read the
     * id at the selected index.
     */
    private java.util.List<PrcLvlGet.Data> listPrcLvl;
    /**
     * Currencies that are active, in combo order. Each symbol is put before the print price.
     */
    private java.util.List<CrcGet.Data> listCrc;

    /**
     * Share of the header width for each of the nine columns. The shares add up to 1.0.
     */
    private float[] columnWidthPercentage = new float[]{
        0.1f, 0.15f, 0.1f, 0.1f, 0.1f, 0.1f, 0.125f, 0.125f, 0.1f
    };

    /**
     * Builds the panel. Listeners are attached only after the generated components exist. setViews
     * then fills the printer and setting combos and installs the renderers and sorter.
     */
    public PnlPrintBarcode(PnlBarcodeLabelPrint parent) {
        this.eventListeners = new EventListeners();
        this.parent = parent;
        initComponents();
        addListeners();
        setViews();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: a title bar, a row of filter controls (each control with a label above
        // it) and the item table inside a scroll pane.
        jLabel4 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtSearch = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        cmbBoxSetting = new javax.swing.JComboBox<>();
        cmbBoxPrinter = new javax.swing.JComboBox<>();
        cmbBoxBarcode = new javax.swing.JComboBox<>();
        cmbBoxPriceLvl = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        btnFilter = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        cmbBoxBarcodeCode = new javax.swing.JComboBox<>();
        cmbBoxCrc = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItem = new javax.swing.JTable();

        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(820, 510));
        setMinimumSize(new java.awt.Dimension(820, 510));
        setPreferredSize(new java.awt.Dimension(820, 510));
        setLayout(new java.awt.GridBagLayout());

        jLabel4.setBackground(new java.awt.Color(8, 176, 205));
        jLabel4.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(255, 255, 255));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Daftar Item");
        jLabel4.setMaximumSize(new java.awt.Dimension(0, 25));
        jLabel4.setMinimumSize(new java.awt.Dimension(0, 25));
        jLabel4.setOpaque(true);
        jLabel4.setPreferredSize(new java.awt.Dimension(100, 25));
        jLabel4.setVerifyInputWhenFocusTarget(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        add(jLabel4, gridBagConstraints);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setMaximumSize(new java.awt.Dimension(800, 55));
        jPanel1.setMinimumSize(new java.awt.Dimension(800, 55));
        jPanel1.setPreferredSize(new java.awt.Dimension(800, 55));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel2.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(8, 176, 205));
        jLabel2.setText("Cari");
        jLabel2.setMaximumSize(new java.awt.Dimension(150, 15));
        jLabel2.setMinimumSize(new java.awt.Dimension(150, 15));
        jLabel2.setName(""); // NOI18N
        jLabel2.setPreferredSize(new java.awt.Dimension(150, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jLabel2, gridBagConstraints);

        txtSearch.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        txtSearch.setForeground(new java.awt.Color(8, 176, 205));
        txtSearch.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        txtSearch.setMaximumSize(new java.awt.Dimension(150, 25));
        txtSearch.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSearch.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(txtSearch, gridBagConstraints);

        jLabel1.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(8, 176, 205));
        jLabel1.setText("Pilih Setting");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        jLabel3.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(8, 176, 205));
        jLabel3.setText("Pilih Barcode");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(jLabel3, gridBagConstraints);

        jLabel5.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(8, 176, 205));
        jLabel5.setText("Pilih Printer");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(jLabel5, gridBagConstraints);

        cmbBoxSetting.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        cmbBoxSetting.setBorder(null);
        cmbBoxSetting.setMaximumSize(new java.awt.Dimension(100, 25));
        cmbBoxSetting.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbBoxSetting.setOpaque(false);
        cmbBoxSetting.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(cmbBoxSetting, gridBagConstraints);

        cmbBoxPrinter.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        cmbBoxPrinter.setBorder(null);
        cmbBoxPrinter.setMaximumSize(new java.awt.Dimension(100, 25));
        cmbBoxPrinter.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbBoxPrinter.setOpaque(false);
        cmbBoxPrinter.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(cmbBoxPrinter, gridBagConstraints);

        cmbBoxBarcode.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        // The position of each entry matters. getAllItem sends the selected index plus one as the
        // barcode type, so inserting or reordering entries changes the type code that is sent.
        cmbBoxBarcode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Codabar 2 of 7", "Code 3 of 9", "Bookland", "Codabar", "Code 128", "Code 128A", "Code 128B", "Code 128C", "Code 39", "EAN128", "EAN13", "GTIN", "Interleave 2 of 5", "Monarch", "NW-7", "PDF417", "SCC-14 Shipping Code", "Shipment Identification Number", "UCCEAN128", "Standart 2 of 5", "UCCEAN128", "UPC-A", "USD-3", "USD-4", "USD-S", "Extended Code 39" }));
        cmbBoxBarcode.setBorder(null);
        cmbBoxBarcode.setMaximumSize(new java.awt.Dimension(100, 25));
        cmbBoxBarcode.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbBoxBarcode.setOpaque(false);
        cmbBoxBarcode.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(cmbBoxBarcode, gridBagConstraints);

        cmbBoxPriceLvl.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        // Starting values only. loadPriceLvl clears them and fills the combo from the server list.
        cmbBoxPriceLvl.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Retail", "Partai", "Grosir" }));
        cmbBoxPriceLvl.setBorder(null);
        cmbBoxPriceLvl.setMaximumSize(new java.awt.Dimension(100, 25));
        cmbBoxPriceLvl.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbBoxPriceLvl.setOpaque(false);
        cmbBoxPriceLvl.setPreferredSize(new java.awt.Dimension(125, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(cmbBoxPriceLvl, gridBagConstraints);

        jLabel6.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(8, 176, 205));
        jLabel6.setText("Level Harga");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(jLabel6, gridBagConstraints);

        btnFilter.setBackground(new java.awt.Color(8, 176, 205));
        btnFilter.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        btnFilter.setForeground(new java.awt.Color(255, 255, 255));
        btnFilter.setText("Filter");
        btnFilter.setBorder(null);
        btnFilter.setContentAreaFilled(false);
        btnFilter.setFocusPainted(false);
        btnFilter.setMaximumSize(new java.awt.Dimension(70, 25));
        btnFilter.setMinimumSize(new java.awt.Dimension(70, 25));
        btnFilter.setOpaque(true);
        btnFilter.setPreferredSize(new java.awt.Dimension(70, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(btnFilter, gridBagConstraints);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(8, 176, 205));
        jLabel7.setText("Kode Barcode");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(jLabel7, gridBagConstraints);

        cmbBoxBarcodeCode.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        // Entry order matches the switch in getAllItem: 0 encodes the barcode column, 1 the item
        // code and 2 the PID.
        cmbBoxBarcodeCode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Default", "Kode Item", "PID" }));
        cmbBoxBarcodeCode.setBorder(null);
        cmbBoxBarcodeCode.setMaximumSize(new java.awt.Dimension(100, 25));
        cmbBoxBarcodeCode.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbBoxBarcodeCode.setOpaque(false);
        cmbBoxBarcodeCode.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(cmbBoxBarcodeCode, gridBagConstraints);

        cmbBoxCrc.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        cmbBoxCrc.setBorder(null);
        cmbBoxCrc.setMaximumSize(new java.awt.Dimension(100, 25));
        cmbBoxCrc.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbBoxCrc.setOpaque(false);
        cmbBoxCrc.setPreferredSize(new java.awt.Dimension(125, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(cmbBoxCrc, gridBagConstraints);

        jLabel8.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(8, 176, 205));
        jLabel8.setText("Mata Uang");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel1.add(jLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 3, 5);
        add(jPanel1, gridBagConstraints);

        jScrollPane2.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        jScrollPane2.getViewport().setBackground(java.awt.Color.WHITE);

        tblItem.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        tblItem.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Kode Item", "Nama Item", "Kode Barcode", "PID", "Jumlah Cetak", "Satuan", "Harga Item", "Harga Cetak", "Tampilkan Harga"
            }
        ) {
            // Column 4 is declared Integer, so JTable's default editor accepts only whole numbers
            // there. Column 8 is Boolean, so it edits as a checkbox.
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Integer.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Boolean.class
            };
            // Only the print quantity, the unit, the print price and the show-price flag can be
            // edited. Column 5 uses the unit combo editor.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, true, true, false, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // setTableColumn switches this to AUTO_RESIZE_OFF, so the columns keep their computed
        // widths and the table can scroll sideways.
        tblItem.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblItem.setFillsViewportHeight(true);
        tblItem.setGridColor(new java.awt.Color(255, 255, 255));
        tblItem.setRowHeight(30);
        tblItem.setShowHorizontalLines(false);
        tblItem.setShowVerticalLines(false);
        jScrollPane2.setViewportView(tblItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 10, 5);
        add(jScrollPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Listener wiring. The ChangeListener on the button drives its hover and press colours, and
     * the ActionListener starts a price refresh.
     */
    private void addListeners() {
        btnFilter.addActionListener(eventListeners);
        btnFilter.addChangeListener(eventListeners);
        txtSearch.getDocument().addDocumentListener(eventListeners);
        tblItem.getSelectionModel().addListSelectionListener(eventListeners);
        addComponentListener(eventListeners);
    }

    /**
     * Loading printers and settings happens here, before any row exists. The currency and price
     * level combos stay empty until the parent calls loadCrc and loadPriceLvl.
     */
    private void setViews() {
        loadPrinter();
        loadSetting();

        cmbBoxEditor = new CmbBoxEditor();
        tableRenderer = new CustomTableRenderer();
        checkBoxRenderer = new CustomCheckBoxRenderer();

        // Covers every column whose declared class is Object: striping, padding and alignment.
        tblItem.setDefaultRenderer(Object.class, tableRenderer);
        tblItem.getTableHeader().setFont(new Font("Arial", Font.PLAIN, 13));
        // Column 8 needs its own renderer. As a Boolean column it would otherwise use JTable's
        // checkbox renderer and not the custom one.
        tblItem.getColumnModel().getColumn(8).setCellRenderer(checkBoxRenderer);
        // Column 4 is declared Integer, so the Object default renderer would not reach it. Without
        // this line the quantity would lose the striping and centring.
        tblItem.getColumnModel().getColumn(4).setCellRenderer(tableRenderer);
        tblItem.getColumnModel().getColumn(5).setCellEditor(cmbBoxEditor);

        // Built over the model, so clicking a header sorts the rows and the search box filters
        // them without changing model order.
        tblItemSorter = new javax.swing.table.TableRowSorter<>(tblItem.getModel());
        tblItem.setRowSorter(tblItemSorter);

        setTableColumn();
    }

    /**
     * Sizes columns from the shares in columnWidthPercentage. It runs once at setup and again on
     * each resize.
     */
    private void setTableColumn() {
        tblItem.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

        // These minimums win over the share widths. setPreferredWidth clamps to the minimum, so
        // narrow panels fall back to them.
        tblItem.getColumnModel().getColumn(0).setMinWidth(100);
        tblItem.getColumnModel().getColumn(1).setMinWidth(175);
        tblItem.getColumnModel().getColumn(2).setMinWidth(100);
        tblItem.getColumnModel().getColumn(3).setMinWidth(100);
        tblItem.getColumnModel().getColumn(4).setMinWidth(100);
        tblItem.getColumnModel().getColumn(5).setMinWidth(100);
        tblItem.getColumnModel().getColumn(6).setMinWidth(150);
        tblItem.getColumnModel().getColumn(7).setMinWidth(150);
        tblItem.getColumnModel().getColumn(8).setMinWidth(100);

        // Example: with an 800-pixel header, column 1 gets 0.15 × 800 = 120. That is below its
        // minimum of 175, so the column stays at 175. The minimums add up to 1075, so the table
        // scrolls sideways at this size. Before layout the width can be 0, and then every column
        // takes its minimum.
        int totalWidth = tblItem.getTableHeader().getWidth();
        // columnWidthPercentage needs one entry per column (nine); with fewer, the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tblItem.getColumnCount(); i++) {
            int width = Math.round(columnWidthPercentage[i] * totalWidth);
            tblItem.getColumnModel().getColumn(i).setPreferredWidth(width);
        }
    }

    /**
     * Shows a new item set and offers to fetch prices again when the set has grown.
     */
    public void validateNewItem(Map<String, BarcodeItem> newMapItem) {
        // Computed before showItem replaces mapItem, because the comparison needs the old size.
        // Example: 3 items shown before and 5 passed in gives true. An empty or absent earlier set
        // never asks.
        boolean showRefilterDlg = newMapItem != null && mapItem != null && mapItem.size() > 0 && newMapItem.size() > mapItem.size();
        showItem(newMapItem);
        // Deferred to the event queue, so the refreshed table is painted before the modal question
        // appears.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (showRefilterDlg) {
                    int result = DialogBuilder.showRefilterDialog();

                    if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                        filterItem();
                    }
                }
            }
        });
    }

    /**
     * Clears the table model and adds one row per map entry. Row order follows the map's iteration
     * order. A null map leaves both the table and mapItem unchanged.
     */
    public void showItem(Map<String, BarcodeItem> mapItem) {
        if (mapItem != null) {
            // The map is stored, not copied, so later changes made here and by the renderers land
            // in the caller's map.
            this.mapItem = mapItem;

            DefaultTableModel model = (DefaultTableModel) tblItem.getModel();
            model.setRowCount(0);
            for (BarcodeItem item : this.mapItem.values()) {
                Object[] row = new Object[9];
                row[0] = item.getCode();
                row[1] = item.getName();
                row[2] = item.getBarcode();
                // An empty string rather than null, so getMapItemKey and getAllItem can call
                // toString on the cell.
                row[3] = item.getPid() == null ? "" : item.getPid();
                // The quantity is shown as an integer when present; otherwise it defaults to 1.
                row[4] = item.getQty() != null ? Double.valueOf(item.getQty()).intValue() : 1;
                // The first unit is shown by default. The unit editor changes the unit and the
                // prices together.
                row[5] = item.getUnits()[0];
                // Column 6 holds the plain price with thousands separators. Column 7 adds the
                // selected currency symbol before the same figure.
                row[6] = formatPrice(item.getPrice());
                // Requires a currency to be selected in cmbBoxCrc. At index -1 the list lookup
                // throws.
                row[7] = listCrc.get(cmbBoxCrc.getSelectedIndex()).getSymbol() + " " + formatPrice(item.getPrice());
                row[8] = item.isPrintPrice();
                model.addRow(row);
            }
        }
    }

    /**
     * Reads the saved printer settings from printerSetting.json in the printer directory. The
     * combo then lists their printer names in file order.
     */
    public void loadSetting() {
        settingList = JsonUtil.readObjectFromJsonFile(new PrinterSetting[0], FileSystemService.getPrinterDir() + File.separator + "printerSetting.json");

        // When nothing is read, an empty list is used so later index lookups see no entries. The
        // combo is not cleared in that case.
        if (settingList != null) {
            cmbBoxSetting.removeAllItems();
            for (PrinterSetting setting : settingList) {
                cmbBoxSetting.addItem(setting.getPrinterName());
            }
        } else {
            settingList = new ArrayList<>();
        }
    }

    /**
     * Lists installed print services and keeps those whose names contain none of the three
     * excluded substrings.
     */
    private void loadPrinter() {
        java.util.List<PrintService> listService = new ArrayList<>();
        services = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService service : services) {
            String name = service.getName();

            // The combo and listService are filled in the same step, so their indexes stay
            // aligned.
            if (!name.contains("Fax") && !name.contains("Microsoft") && !name.contains("OneNote")) {
                listService.add(service);
                cmbBoxPrinter.addItem(name);
            }
        }

        // Replaces the full lookup with the kept services, so getPrintService can index services
        // by the combo position.
        services = listService.toArray(new PrintService[0]);
    }

    /**
     * Replaces the price level choices. The list is stored as given, and its order must match the
     * combo for filterItem.
     */
    public void loadPriceLvl(java.util.List<PrcLvlGet.Data> listPrcLvl) {
        cmbBoxPriceLvl.removeAllItems();
        this.listPrcLvl = listPrcLvl;
        for (PrcLvlGet.Data prcLvl : listPrcLvl) {
            cmbBoxPriceLvl.addItem(prcLvl.getName());
        }
    }

    /**
     * Replaces the currency choices with only the active ones.
     */
    public void loadCrc(java.util.List<CrcGet.Data> listCrc) {
        cmbBoxCrc.removeAllItems();
        // listCrc keeps only the active currencies, so the combo index matches it
        this.listCrc = new ArrayList<>();
        for (CrcGet.Data crc : listCrc) {
            if (crc.isActive()) {
                this.listCrc.add(crc);
                cmbBoxCrc.addItem(crc.getName());

                // If several active currencies are marked default, the last one wins. If none is
                // marked, the combo stays on its first entry.
                if (crc.isIsdefault()) {
                    cmbBoxCrc.setSelectedItem(crc.getName());
                }
            }
        }
    }

    /**
     * Asks for confirmation, then removes every selected row from the table and from mapItem.
     */
    public void deleteItem() {
        int result = DialogBuilder.showChoiceDialog("Hapus Item", "Apakah anda yakin ingin menghapus item?");

        if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
            int[] indexes = tblItem.getSelectedRows();
            // Remove from the last selected row so earlier view indexes stay valid
            for (int i = indexes.length - 1; i >= 0; i--) {
                // The key is read from the view row before that row is removed, because
                // getMapItemKey reads the table's cells.
                String key = getMapItemKey(indexes[i]);
                mapItem.remove(key);
                // The model row is found by converting the view index, so deletion stays correct
                // when the table is sorted or filtered.
                removeRowFromTable(tblItem.convertRowIndexToModel(indexes[i]));
            }
        }
    }

    /**
     * Adds or replaces items by their map key (code, or code-pid), then reloads prices for the
     * whole set with the current filter. mapItem must already exist, so showItem has to have run
     * with a non-null map first.
     */
    public void addItem(java.util.List<BarcodeItem> listItem) {
        for (BarcodeItem item : listItem) {
            // Equal keys replace the existing entry, so adding an item that is already shown
            // updates it and no duplicate row appears.
            mapItem.put(item.getMapKey(), item);
        }

        // Runs a price request rather than redrawing directly. The new rows appear when
        // updatePrice calls showItem on success.
        filterItem();
    }

    /**
     * Returns the saved setting at the combo position, or null when nothing is selected.
     */
    public PrinterSetting getPrinterSetting() {
        int index = cmbBoxSetting.getSelectedIndex();
        if (index >= 0) {
            return settingList.get(index);
        }
        return null;
    }

    /**
     * Returns the print service at the combo position, or null when nothing is selected.
     */
    public PrintService getPrintService() {
        int index = cmbBoxPrinter.getSelectedIndex();
        if (index >= 0) {
            return services[index];
        }
        return null;
    }

    /**
     * Turns the rows currently shown into Barcode objects keyed by the encoded value.
     */
    public Map<String, Barcode> getAllItem() {
        Map<String, Barcode> mapItem = new HashMap<>();

        // getRowCount counts view rows, so rows hidden by the search box are left out of the
        // result.
        for (int i = 0; i < tblItem.getRowCount(); i++) {
            Barcode barcode = new Barcode();
            barcode.setBarcodeCode(tblItem.getValueAt(i, 2).toString());
            barcode.setBarcodeName(tblItem.getValueAt(i, 1).toString());
            barcode.setBarcodePrice(tblItem.getValueAt(i, 7).toString());
            // Type code is the list position plus one. Example: "Code 128" is at index 4, so "5"
            // is sent.
            barcode.setBarcodeType(String.valueOf(cmbBoxBarcode.getSelectedIndex() + 1));
            // Column 4 holds an Integer; its editor refuses text that is not a whole number.
            barcode.setPrintCount(Integer.valueOf(tblItem.getValueAt(i, 4).toString()));
            barcode.setShowPrice((Boolean) tblItem.getValueAt(i, 8));

            // Chooses the value to encode. Any other index keeps the barcode column value set
            // above.
            switch (cmbBoxBarcodeCode.getSelectedIndex()) {
                case 0:
                    barcode.setBarcodeCode(tblItem.getValueAt(i, 2).toString());
                    break;
                case 1:
                    barcode.setBarcodeCode(tblItem.getValueAt(i, 0).toString());
                    break;
                case 2:
                    barcode.setBarcodeCode(tblItem.getValueAt(i, 3).toString());
                    break;
            }

            // Fallback for an empty choice. Example: if PID is chosen and a row has no PID, the
            // barcode column is used. If that is also empty, the item code is used.
            if (barcode.getBarcodeCode().equals("")) {
                barcode.setBarcodeCode(tblItem.getValueAt(i, 2).toString());

                if (barcode.getBarcodeCode().equals("")) {
                    barcode.setBarcodeCode(tblItem.getValueAt(i, 0).toString());
                }
            }

            // Rows that share the same encoded value collapse to one entry, and the later row
            // replaces the earlier one.
            mapItem.put(barcode.getBarcodeCode(), barcode);
        }

        return mapItem;
    }

    /**
     * Starts a price refresh with the selected price level and currency ids. The wait cursor set
     * here is reset in the request callbacks.
     */
    private void filterItem() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FilterBarcodeItem filter = new FilterBarcodeItem();
        // Both lookups need a selection in their combo and a list loaded by loadPriceLvl and
        // loadCrc.
        filter.setPricelvlId(listPrcLvl.get(cmbBoxPriceLvl.getSelectedIndex()).getId());
        filter.setCrcid(listCrc.get(cmbBoxCrc.getSelectedIndex()).getId());
        loadItem(filter);
    }

    /**
     * Sends the filter asynchronously and reports back through the callback. A new request object
     * replaces getAllItem on every call.
     */
    public void loadItem(FilterBarcodeItem filter) {
        getAllItem = new GetAllItem(filter, new BeeCallback() {
            @Override
            public void onSuccess() {
                // Prices are applied before the cursor is reset, so the table is already redrawn
                // when the wait cursor goes away.
                updatePrice(getAllItem.getBarcodeItemGet().getData());
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void onError() {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                // On failure the user may retry. Retrying runs execute again on the same request
                // object with the same filter, and the wait cursor is restored for that attempt.
                int result = DialogBuilder.showChoiceDialog("Gagal update", "Gagal update harga item. Apakah anda ingin mencoba lagi?");

                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    getAllItem.execute();
                }
            }
        });

        getAllItem.execute();
    }

    /**
     * Prices every item in mapItem from the server list and then redraws the table.
     */
    private void updatePrice(java.util.List<BarcodeItemGet.Data> listItem) {
        // Every price is zeroed first, so an item missing from the response shows 0 and does not
        // keep an old price.
        for (Map.Entry<String, BarcodeItem> entry : mapItem.entrySet()) {
            entry.getValue().setPrice("0");
            entry.getValue().setPrices(new String[]{"0", "0", "0"});
        }

        for (BarcodeItemGet.Data item : listItem) {
            String itemCode;
            // Builds the key the same way as getMapItemKey, so a server row matches the table row
            // with the same code and PID.
            if (item.getPid() != null && !item.getPid().equals("")) {
                itemCode = item.getCode() + "-" + item.getPid();
            } else {
                itemCode = item.getCode();
            }

            // Server rows that match no displayed item are ignored.
            if (mapItem.containsKey(itemCode)) {
                mapItem.get(itemCode).setPrice(getValidPrice(item));
                // The three level prices are stored in unit order. The unit editor shows prices[i]
                // for unit i.
                mapItem.get(itemCode).setPrices(new String[]{item.getPrice1(), item.getPrice2(), item.getPrice3()});
            }
        }

        showItem(mapItem);
    }

    /**
     * Returns the first price above zero, in order price1, price2, price3. Example: "0", "1500",
     * "2000" gives "1500". When the first two are zero, price3 is returned whatever its value. A
     * value that does not parse as a number throws NumberFormatException.
     */
    private String getValidPrice(BarcodeItemGet.Data data) {
        if (Double.parseDouble(data.getPrice1()) > 0) {
            return data.getPrice1();
        } else if (Double.parseDouble(data.getPrice2()) > 0) {
            return data.getPrice2();
        }

        return data.getPrice3();
    }

    private void backToPrevs() {
        parent.movePrevs();
    }

    /**
     * Three shades of the brand colour: lighter on hover, darker while pressed, base colour
     * otherwise. Pressed is checked after hover, so it wins when both hold. A disabled button
     * keeps its current colour.
     */
    private void changeBtnColor(JButton button) {
        if (button.isEnabled()) {
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();

            if (isRollover) {
                button.setBackground(new Color(8, 198, 255));
            }

            if (isPressed) {
                button.setBackground(new Color(8, 152, 179));
            }

            if (!isRollover && !isPressed) {
                button.setBackground(new Color(8, 176, 205));
            }
        }
    }

    /**
     * Shows rows whose item code, name or barcode contains the typed text, ignoring case. Empty
     * text shows every row.
     */
    private void filterTable(String filter, javax.swing.table.TableRowSorter<javax.swing.table.TableModel> rowSorter) {
        if (filter.length() > 0) {
            try {
                java.util.List<RowFilter<javax.swing.table.TableModel, Object>> filterList = new ArrayList<>();
                // The typed text is used as a regular expression, so characters such as "." match
                // any character.
                filterList.add(RowFilter.regexFilter("(?i)" + filter, 0));
                filterList.add(RowFilter.regexFilter("(?i)" + filter, 1));
                filterList.add(RowFilter.regexFilter("(?i)" + filter, 2));

                rowSorter.setRowFilter(RowFilter.orFilter(filterList));
            } catch (Exception e) {
                rowSorter.setRowFilter(null);
            }
        } else {
            rowSorter.setRowFilter(null);
        }
    }

    /**
     * Expects a model index. deleteItem converts view indexes before calling it.
     */
    private void removeRowFromTable(int index) {
        DefaultTableModel model = (DefaultTableModel) tblItem.getModel();
        model.removeRow(index);
    }

    /**
     * Rounds a numeric string to a whole number and adds US-style thousands separators. Example:
     * "1234.56" becomes "1235" and then "1,235". DecimalFormat uses half-even rounding, so "2.5"
     * becomes "2". Text that is not numeric throws.
     */
    private String formatPrice(String price) {
        price = new DecimalFormat("#").format(Double.valueOf(price));
        return String.format(Locale.US, "%,d", Long.valueOf(price));
    }

    /**
     * Rebuilds the mapItem key from a view row: the item code, plus "-pid" when the PID cell is
     * not empty.
     */
    private String getMapItemKey(int row) {
        String itemCode = tblItem.getValueAt(row, 0).toString();
        String itemPid = tblItem.getValueAt(row, 3).toString();

        if (itemPid != null && !itemPid.equals("")) {
            itemCode = itemCode + "-" + itemPid;
        }

        return itemCode;
    }

    //<editor-fold defaultstate="collapsed" desc="Inner Class">
    //<editor-fold defaultstate="collapsed" desc="Class EventListeners">
    private class EventListeners implements ActionListener, ChangeListener, DocumentListener, ListSelectionListener, ComponentListener {

        @Override
        public void componentResized(ComponentEvent e) {
            // Column widths are recalculated from the new header width each time the panel changes
            // size.
            setTableColumn();
        }

        @Override
        public void componentMoved(ComponentEvent e) {
        }

        @Override
        public void componentShown(ComponentEvent e) {
        }

        @Override
        public void componentHidden(ComponentEvent e) {
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Adjusting events are skipped, so the parent is told once per finished selection and
            // not at every step of a drag.
            if (!e.getValueIsAdjusting() && e.getSource() == tblItem.getSelectionModel()) {
                parent.setBtnDeleteState(tblItem.getSelectedRows());
            }
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            // Filtering runs only while the search box has focus, so text changed from code does
            // not refilter the table.
            if (txtSearch.isFocusOwner()) {
                filterTable(txtSearch.getText(), tblItemSorter);
            }
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            if (txtSearch.isFocusOwner()) {
                filterTable(txtSearch.getText(), tblItemSorter);
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            if (txtSearch.isFocusOwner()) {
                filterTable(txtSearch.getText(), tblItemSorter);
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            // Rollover and press changes come through here and update the button colour.
            if (e.getSource() == btnFilter) {
                changeBtnColor(btnFilter);
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A click on Filter starts a price refresh for all items shown.
            if (e.getSource() == btnFilter) {
                filterItem();
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Class CmbBoxEditor">
    private class CmbBoxEditor extends DefaultCellEditor {

        /**
         * Item and view row of the cell being edited. The listener needs both because item events
         * carry no table position.
         */
        private BarcodeItem currentItem = null;
        private int currentRow = -1;

        public CmbBoxEditor() {
            super(new JComboBox<>());

            JComboBox cb = (JComboBox) getComponent();
            cb.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // The unit index selects the matching price. Example: choosing the second unit
                    // shows prices[1] in columns 6 and 7, with the currency symbol added in column
                    // 7.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        if (currentItem != null && currentRow >= 0) {
                            tblItem.setValueAt(currentItem.getUnits()[cb.getSelectedIndex()], currentRow, 5);
                            tblItem.setValueAt(formatPrice(currentItem.getPrices()[cb.getSelectedIndex()]), currentRow, 6);
                            tblItem.setValueAt(listCrc.get(cmbBoxCrc.getSelectedIndex()).getSymbol() + " " + formatPrice(currentItem.getPrices()[cb.getSelectedIndex()]), currentRow, 7);
                        }
                    }
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            currentRow = row;
            currentItem = mapItem.get(getMapItemKey(row));

            JComboBox cb = (JComboBox) getComponent();
            // A new model of the row item's units is built for each edit, so every row offers only
            // its own units.
            DefaultComboBoxModel model = new DefaultComboBoxModel(currentItem.getUnits());
            cb.setModel(model);

            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Class CustomTableRenderer">
    private class CustomTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            component.setBackground(row % 2 == 0 ? new Color(240, 240, 240) : Color.white);
            component.setForeground(Color.black);

            // The quantity is centred, both price columns are right-aligned and all other columns
            // are left-aligned.
            switch (column) {
                case 4:
                    setHorizontalAlignment(JLabel.CENTER);
                    break;
                case 6:
                case 7:
                    setHorizontalAlignment(JLabel.RIGHT);
                    break;
                default:
                    setHorizontalAlignment(JLabel.LEFT);
                    break;
            }

            if (isSelected) {
                component.setBackground(new Color(8, 176, 205));
                component.setForeground(Color.white);
            }

            return component;
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Class CustomCheckBoxRenderer">
    private class CustomCheckBoxRenderer extends JCheckBox implements TableCellRenderer {

        public CustomCheckBoxRenderer() {
            setHorizontalAlignment(JLabel.CENTER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setBackground(row % 2 == 0 ? new Color(240, 240, 240) : Color.white);
            setForeground(Color.BLACK);

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(new Color(8, 176, 205));
            }

            // A null cell draws as unchecked.
            setSelected((value != null && ((Boolean) value)));

            // Painting also copies the cell value into the row item's printPrice flag, so mapItem
            // follows checkbox edits. The row is a view index, which getMapItemKey expects.
            mapItem.get(getMapItemKey(row)).setPrintPrice((value != null && ((Boolean) value)));

            return this;
        }
    }
    //</editor-fold>
    //</editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFilter;
    private javax.swing.JComboBox<String> cmbBoxBarcode;
    private javax.swing.JComboBox<String> cmbBoxBarcodeCode;
    private javax.swing.JComboBox<String> cmbBoxCrc;
    private javax.swing.JComboBox<String> cmbBoxPriceLvl;
    private javax.swing.JComboBox<String> cmbBoxPrinter;
    private javax.swing.JComboBox<String> cmbBoxSetting;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable tblItem;
    private javax.swing.JTextField txtSearch;
    // End of variables declaration//GEN-END:variables
}

/*
 * Builds a Swing panel that lists items for barcode label printing, lets the user set print count,
 * unit and price display per row, and turns the visible rows into a map of Barcode objects. The
 * host panel supplies items through showItem or validateNewItem, and price levels and currencies
 * through loadPriceLvl and loadCrc. Those two must run before rows are built or filtered, because
 * several methods index their lists by combo position. Pressing Filter or adding items sends the
 * chosen price level and currency to GetAllItem, writes the returned prices into the shared item
 * map and redraws the table. The table, the checkbox renderer and the unit editor all look items
 * up in that map by item code plus an optional PID.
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
import java.awt.GridBagConstraints;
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
import java.util.List;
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
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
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
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Panel state is spread over the item map, the table model with its sorter, and the selected
 * indexes of the toolbar combos, which several methods read as list positions.
 */
public class PnlPrintLabel extends javax.swing.JPanel {

    /**
     * Order matters: the components must exist before listeners attach. setViews then fills the
     * printer and setting combos and installs renderers on the finished table.
     */
    public PnlPrintLabel(PnlBarcodeLabelPrint parent) {
        this.parent = parent;
        initComponents();
        addListeners();
        setViews();
    }

    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        tblItem = new javax.swing.JTable();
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
        jLabel8 = new javax.swing.JLabel();
        cmbBoxCrc = new javax.swing.JComboBox<>();

        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(820, 427));
        setMinimumSize(new java.awt.Dimension(820, 427));
        setPreferredSize(new java.awt.Dimension(820, 427));
        setLayout(new java.awt.GridBagLayout());

        jScrollPane2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        jScrollPane2.getViewport().setBackground(java.awt.Color.WHITE);

        tblItem.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        // Column positions are used throughout: 0 code, 1 name, 2 barcode, 3 PID, 4 print count, 5
        // unit, 6 item price, 7 print price, 8 show price. getAllItem, getMapItemKey, the
        // renderers and the unit editor all read these fixed indexes.
        tblItem.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                        "Kode Item", "Nama Item", "Kode Barcode", "PID", "Jumlah Cetak", "Satuan", "Harga Item", "Harga Cetak", "Tampilkan Harga"
                }
        ) {
            // Integer for the count column gives it a numeric editor, and Boolean for the last
            // column gives a checkbox editor. The other columns use the Object renderer installed
            // in setViews.
            Class[] types = new Class[]{
                    java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Integer.class, java.lang.Object.class,
                    java.lang.Object.class, java.lang.Object.class, java.lang.Boolean.class
            };
            // Only the count, unit, print price and show-price cells are editable, and the unit
            // cell is edited through CmbBoxEditor.
            boolean[] canEdit = new boolean[]{
                    false, false, false, false, true, true, false, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // setTableColumn later replaces this mode with AUTO_RESIZE_OFF.
        tblItem.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblItem.setFillsViewportHeight(true);
        tblItem.setRowHeight(30);
        tblItem.setShowHorizontalLines(false);
        tblItem.setShowVerticalLines(false);
        jScrollPane2.setViewportView(tblItem);

        // The table takes all spare space, with weight 1.0 both ways, at grid row 2 below the
        // heading label at row 1.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 10, 5);
        add(jScrollPane2, gridBagConstraints);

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
        gridBagConstraints = new java.awt.GridBagConstraints();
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

        // Toolbar grid: row 0 holds captions and row 1 the matching controls. Columns 0 to 7 are
        // barcode code source, barcode type, setting, printer, currency, price level, the Filter
        // button and search.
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
        // Barcode type is sent by position, because getAllItem stores the selected index plus one.
        // For example, Code 128 at index 4 becomes "5", so inserting or moving entries changes the
        // type numbers sent.
        cmbBoxBarcode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{
                "Codabar 2 of 7", "Code 3 of 9", "Bookland", "Codabar", "Code 128", "Code 128A", "Code 128B", "Code 128C",
                "Code 39", "EAN128", "EAN13", "GTIN", "Interleave 2 of 5", "Monarch", "NW-7", "PDF417", "SCC-14 Shipping Code", "Shipment Identification Number",
                "UCCEAN128", "Standart 2 of 5", "UCCEAN128", "UPC-A", "USD-3", "USD-4", "USD-S", "Extended Code 39"
        }));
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
        // These are placeholder entries. loadPriceLvl replaces them with the given price levels,
        // and filterItem relies on that list order.
        cmbBoxPriceLvl.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{
                "Retail", "Partai", "Grosir"
        }));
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
        // Positions 0, 1 and 2 choose the barcode source in getAllItem: column 2, column 0 or
        // column 3.
        cmbBoxBarcodeCode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{
                "Default", "Kode Item", "PID"
        }));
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

        // This combo starts empty. loadCrc fills it with active currencies only, and showItem,
        // filterItem and the unit editor read listCrc at its selected index.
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 3, 5);
        add(jPanel1, gridBagConstraints);
    }

    /**
     * One listener object handles button, search field, row selection and resize events. As a
     * field initialiser it exists before the constructor body calls addListeners.
     */
    private final EventListeners eventListeners = new EventListeners();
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

    private PnlBarcodeLabelPrint parent;
    private GetAllItem getAllItem;
    /**
     * After loadPrinter this holds only the printers kept in cmbBoxPrinter, so the array and the
     * combo share indexes.
     */
    private PrintService[] services;
    /**
     * Items are keyed by item code, or by code-PID when a PID exists. This is the same map object
     * passed to showItem, and deleteItem, addItem and updatePrice change it in place.
     */
    private Map<String, BarcodeItem> mapItem;
    private CmbBoxEditor cmbBoxEditor;

    private CustomTableRenderer tableRenderer;
    private CustomCheckBoxRenderer checkBoxRenderer;
    private TableRowSorter<TableModel> tblItemSorter;
    /**
     * Settings read from printerSetting.json, in cmbBoxSetting order. The list is empty when the
     * read yields null.
     */
    private java.util.List<PrinterSetting> settingList;
    private java.util.List<PrcLvlGet.Data> listPrcLvl;
    private java.util.List<CrcGet.Data> listCrc;
    /**
     * Preferred width share per column, summing to 1.0, with indexes matching the table columns.
     */
    private float[] columnWidthPercentage = {0.10f, 0.15f, 0.10f, 0.10f, 0.10f, 0.10f, 0.125f, 0.125f, 0.10f};

    private void addListeners() {
        btnFilter.addActionListener(eventListeners);
        // The ChangeListener fires on rollover and press changes of the button model, which drives
        // changeBtnColor.
        btnFilter.addChangeListener(eventListeners);
        txtSearch.getDocument().addDocumentListener(eventListeners);
        tblItem.getSelectionModel().addListSelectionListener(eventListeners);
        // Resizing this panel re-runs setTableColumn, so widths follow the new header width.
        addComponentListener(eventListeners);
    }

    private void setViews() {
        loadPrinter();
        loadSetting();
        cmbBoxEditor = new CmbBoxEditor();
        tableRenderer = new CustomTableRenderer();
        checkBoxRenderer = new CustomCheckBoxRenderer();
        tblItem.setDefaultRenderer(Object.class, tableRenderer);
        tblItem.getTableHeader().setFont(new java.awt.Font("Arial", Font.PLAIN, 13));
        // Column-specific renderers override the class default. Column 4 holds Integer, so without
        // this line it would get the table's Integer renderer instead of tableRenderer.
        tblItem.getColumnModel().getColumn(8).setCellRenderer(checkBoxRenderer);
        tblItem.getColumnModel().getColumn(4).setCellRenderer(tableRenderer);
        tblItem.getColumnModel().getColumn(5).setCellEditor(cmbBoxEditor);
        // The sorter wraps the same model that showItem and removeRowFromTable change. Search
        // filtering works through it, so view and model row indexes can differ.
        tblItemSorter = new TableRowSorter<>(tblItem.getModel());
        tblItem.setRowSorter(tblItemSorter);
        setTableColumn();
    }

    private void setTableColumn() {
        // With auto-resize off, preferred widths stand as set. The table scrolls sideways when the
        // columns are wider than the view.
        tblItem.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblItem.getColumnModel().getColumn(0).setMinWidth(100);
        tblItem.getColumnModel().getColumn(1).setMinWidth(175);
        tblItem.getColumnModel().getColumn(2).setMinWidth(100);
        tblItem.getColumnModel().getColumn(3).setMinWidth(100);
        tblItem.getColumnModel().getColumn(4).setMinWidth(100);
        tblItem.getColumnModel().getColumn(5).setMinWidth(100);
        tblItem.getColumnModel().getColumn(6).setMinWidth(150);
        tblItem.getColumnModel().getColumn(7).setMinWidth(150);
        tblItem.getColumnModel().getColumn(8).setMinWidth(100);
        // Header width is 0 before the panel is laid out, so the first call asks for width 0 and
        // every column falls back to its minimum. Later resize events recompute from the real
        // width. Example: at 1000 pixels column 6 gets round(0.125 * 1000) = 125, below its 150
        // minimum, so 150 is used.
        int totalWidth = tblItem.getTableHeader().getWidth();
        for (int i = 0; i < tblItem.getColumnCount(); i++) {
            int width = Math.round(columnWidthPercentage[i] * totalWidth);
            tblItem.getColumnModel().getColumn(i).setPreferredWidth(width);
        }
    }

    /**
     * Replaces the table with a new item map and offers a refilter when the map grew. Example: an
     * old map of 3 items and a new one of 5 shows the dialog. A null or empty old map, or 5 to 5,
     * does not.
     */
    public void validateNewItem(Map<String, BarcodeItem> newMapItem) {
        // Computed before showItem swaps this.mapItem; after the swap both sizes would come from
        // the new map.
        boolean showRefilterDlg = newMapItem != null && mapItem != null && mapItem.size() > 0 && newMapItem.size() > mapItem.size();
        showItem(newMapItem);
        // The dialog is deferred until the current event finishes, so the table is rebuilt before
        // the user is asked.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A positive answer means the user chose to refilter. This is the same value
                // deleteItem and the retry in loadItem check for.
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
     * Rebuilds every model row from the map. A null map leaves both the table and this.mapItem
     * unchanged. Rows follow the map's iteration order, and the sorter may reorder the view.
     */
    public void showItem(Map<String, BarcodeItem> mapItem) {
        if (mapItem != null) {
            // Keeps the caller's map itself, not a copy, so later removals and puts on
            // this.mapItem change the caller's map too.
            this.mapItem = mapItem;
            DefaultTableModel model = (DefaultTableModel) tblItem.getModel();
            // Clearing first makes each call replace all rows, including unit or price choices
            // made in the editor.
            model.setRowCount(0);
            for (BarcodeItem item : this.mapItem.values()) {
                Object[] row = new Object[9];
                row[0] = item.getCode();
                row[1] = item.getName();
                row[2] = item.getBarcode();
                row[3] = item.getPid() == null ? "" : item.getPid();
                // A missing quantity defaults to 1. A present quantity is truncated to
                // an int, e.g. "2.9" shows as 2.
                row[4] = item.getQty() != null ? Double.valueOf(item.getQty()).intValue() : 1;
                // The first unit is shown with item.getPrice(), while CmbBoxEditor switches to
                // other units by index into getUnits and getPrices.
                row[5] = item.getUnits()[0];
                row[6] = formatPrice(item.getPrice());
                // Needs loadCrc to have run with an active currency selected. The symbol is joined
                // with a space, e.g. symbol "$" and price "12500" give "$ 12,500".
                row[7] = listCrc.get(cmbBoxCrc.getSelectedIndex()).getSymbol() + " " + formatPrice(item.getPrice());
                row[8] = item.isPrintPrice();
                model.addRow(row);
            }
        }
    }

    /**
     * Can be called again to reload. On a successful read the combo is cleared and refilled; on
     * null it keeps its current entries while settingList becomes empty.
     */
    public void loadSetting() {
        settingList = JsonUtil.readObjectFromJsonFile(new PrinterSetting[0], FileSystemService.getPrinterDir() + File.separator + "printerSetting.json");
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
     * Lists installed print services except those whose names contain any of three fixed
     * substrings (case-sensitive). Kept names are added to cmbBoxPrinter in lookup order.
     */
    private void loadPrinter() {
        java.util.List<PrintService> listService = new ArrayList<>();
        services = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService service : services) {
            String name = service.getName();
            if (!name.contains("Fax") && !name.contains("Microsoft") && !name.contains("OneNote")) {
                listService.add(service);
                cmbBoxPrinter.addItem(name);
            }
        }
        // Replacing the lookup result with the kept list makes services[i] the printer shown at
        // combo index i.
        services = listService.toArray(new PrintService[0]);
    }

    /**
     * Refills the price-level combo in list order and stores the list as given, so filterItem can
     * map the selected index to an id.
     */
    public void loadPriceLvl(java.util.List<PrcLvlGet.Data> listPrcLvl) {
        cmbBoxPriceLvl.removeAllItems();
        this.listPrcLvl = listPrcLvl;
        for (PrcLvlGet.Data prcLvl : listPrcLvl) {
            cmbBoxPriceLvl.addItem(prcLvl.getName());
        }
    }

    /**
     * Only active currencies are added. When none is marked default, the first one added stays
     * selected, since JComboBox selects the first item added to an empty model. When several are
     * marked default, the last wins.
     */
    public void loadCrc(java.util.List<CrcGet.Data> listCrc) {
        cmbBoxCrc.removeAllItems();
        // listCrc keeps only the active currencies, so the combo index matches it
        this.listCrc = new ArrayList<>();
        for (CrcGet.Data crc : listCrc) {
            if (crc.isActive()) {
                this.listCrc.add(crc);
                cmbBoxCrc.addItem(crc.getName());
                if (crc.isIsdefault()) {
                    cmbBoxCrc.setSelectedItem(crc.getName());
                }
            }
        }
    }

    /**
     * After confirmation, each selected row is removed from both the item map and the table model.
     */
    public void deleteItem() {
        int result = DialogBuilder.showChoiceDialog("Hapus Item", "Apakah anda yakin ingin menghapus item?");
        if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
            int[] indexes = tblItem.getSelectedRows();
            // Remove from the last selected row so earlier view indexes stay valid
            for (int i = indexes.length - 1; i >= 0; i--) {
                // The key is read through the view row before that row leaves the model; after
                // removal the same view index would point at another row.
                String key = getMapItemKey(indexes[i]);
                mapItem.remove(key);
                removeRowFromTable(tblItem.convertRowIndexToModel(indexes[i]));
            }
        }
    }

    /**
     * Adds items by their map key, replacing any item with the same key, and then refetches
     * prices. New items appear only after filterItem's request succeeds, through updatePrice and
     * showItem. mapItem must already have been set by showItem.
     */
    public void addItem(java.util.List<BarcodeItem> listItem) {
        for (BarcodeItem item : listItem) {
            mapItem.put(item.getMapKey(), item);
        }
        filterItem();
    }

    /**
     * Returns the setting at the chosen combo index, or null when nothing is chosen (index -1).
     */
    public PrinterSetting getPrinterSetting() {
        int index = cmbBoxSetting.getSelectedIndex();
        if (index >= 0) {
            return settingList.get(index);
        }
        return null;
    }

    public PrintService getPrintService() {
        // services holds exactly the printers listed in cmbBoxPrinter, in the same order
        int index = cmbBoxPrinter.getSelectedIndex();
        if (index >= 0) {
            return services[index];
        }
        return null;
    }

    /**
     * Builds one Barcode per row visible in the view, so rows hidden by the search filter are left
     * out. The result is keyed by final barcode code, so two rows that end with the same code keep
     * only the later one.
     */
    public Map<String, Barcode> getAllItem() {
        Map<String, Barcode> mapItem = new HashMap<>();
        for (int i = 0; i < tblItem.getRowCount(); i++) {
            Barcode barcode = new Barcode();
            // Column 2 is set first as the default code, and the switch below may overwrite it.
            barcode.setBarcodeCode(tblItem.getValueAt(i, 2).toString());
            barcode.setBarcodeName(tblItem.getValueAt(i, 1).toString());
            // The printed price is column 7's text as shown or as typed by the user, including the
            // currency symbol.
            barcode.setBarcodePrice(tblItem.getValueAt(i, 7).toString());
            barcode.setBarcodeType(String.valueOf(cmbBoxBarcode.getSelectedIndex() + 1));
            // Column 4 holds an Integer; the "Jumlah Cetak" editor refuses text that is not a
            // whole number.
            barcode.setPrintCount(Integer.valueOf(tblItem.getValueAt(i, 4).toString()));
            barcode.setShowPrice((Boolean) tblItem.getValueAt(i, 8));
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
                default:
                    break;
            }
            // This is the fallback when the chosen source is empty. Example: with source PID and
            // no PID (stored as ""), column 2 is tried, then the item code in column 0.
            if (barcode.getBarcodeCode().equals("")) {
                barcode.setBarcodeCode(tblItem.getValueAt(i, 2).toString());
                if (barcode.getBarcodeCode().equals("")) {
                    barcode.setBarcodeCode(tblItem.getValueAt(i, 0).toString());
                }
            }
            mapItem.put(barcode.getBarcodeCode(), barcode);
        }
        return mapItem;
    }

    /**
     * Builds the price filter from the selected price level and currency; both lists must be
     * loaded and have a selection. The wait cursor is reset in loadItem's callbacks.
     */
    private void filterItem() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FilterBarcodeItem filter = new FilterBarcodeItem();
        filter.setPricelvlId(listPrcLvl.get(cmbBoxPriceLvl.getSelectedIndex()).getId());
        filter.setCrcid(listCrc.get(cmbBoxCrc.getSelectedIndex()).getId());
        loadItem(filter);
    }

    /**
     * Starts a price fetch. On success the returned prices go to updatePrice; on error the user
     * may retry with the same request object.
     */
    public void loadItem(FilterBarcodeItem filter) {
        getAllItem = new GetAllItem(filter, new BeeCallback() {
            @Override
            public void onSuccess() {
                updatePrice(getAllItem.getBarcodeItemGet().getData());
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void onError() {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                int result = DialogBuilder.showChoiceDialog("Gagal update", "Gagal update harga item. Apakah anda ingin mencoba lagi?");
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // The retry re-runs the same GetAllItem instance, with the same filter and
                    // callback.
                    getAllItem.execute();
                }
            }
        });
        getAllItem.execute();
    }

    /**
     * Zeroes every item's prices first, so items the response does not mention show 0 afterwards.
     */
    private void updatePrice(java.util.List<BarcodeItemGet.Data> listItem) {
        for (Map.Entry<String, BarcodeItem> entry : mapItem.entrySet()) {
            entry.getValue().setPrice("0");
            entry.getValue().setPrices(new String[]{"0", "0", "0"});
        }
        for (BarcodeItemGet.Data item : listItem) {
            String itemCode;
            // Builds the same key form as getMapItemKey, e.g. code "A01" and PID "7" give "A01-7".
            // Response items with no matching key are ignored.
            if (item.getPid() != null && !item.getPid().equals("")) {
                itemCode = item.getCode() + "-" + item.getPid();
            } else {
                itemCode = item.getCode();
            }
            if (mapItem.containsKey(itemCode)) {
                mapItem.get(itemCode).setPrice(getValidPrice(item));
                // CmbBoxEditor reads this array at the same index as getUnits when a unit is
                // chosen.
                mapItem.get(itemCode).setPrices(new String[]{item.getPrice1(), item.getPrice2(), item.getPrice3()});
            }
        }
        // Redraws all rows, which resets each row to its first unit and getPrice.
        showItem(mapItem);
    }

    /**
     * Returns the first of price1 and price2 above zero, else price3 unchanged. Example: "0",
     * "1500", "2000" gives "1500", and "0", "0", "0" gives "0".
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
     * Pressed is checked after rollover, so a pressed button under the mouse takes the darker
     * color. A disabled button keeps whatever color it had.
     */
    private void changeBtnColor(JButton button) {
        if (button.isEnabled()) {
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();
            if (isRollover) {
                button.setBackground(new java.awt.Color(8, 198, 255));
            }
            if (isPressed) {
                button.setBackground(new java.awt.Color(8, 152, 179));
            }
            if (!isRollover && !isPressed) {
                button.setBackground(new java.awt.Color(8, 176, 205));
            }
        }
    }

    /**
     * Shows rows whose code, name or barcode column has a case-insensitive regex match for the
     * text. Text that is not a valid pattern, such as "[", throws when compiled, and the filter is
     * then cleared so all rows show.
     */
    private void filterTable(String filter, TableRowSorter<TableModel> rowSorter) {
        if (filter.length() > 0) {
            try {
                List<RowFilter<TableModel, Object>> filterList = new ArrayList<>();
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
     * index is a model index; deleteItem converts view rows before calling this.
     */
    private void removeRowFromTable(int index) {
        DefaultTableModel model = (DefaultTableModel) tblItem.getModel();
        model.removeRow(index);
    }

    /**
     * Rounds to a whole number with DecimalFormat's default half-even rounding, then adds comma
     * grouping. Example: "12500.6" becomes "12501" and then "12,501", while "12500.5" rounds to
     * "12500".
     */
    private String formatPrice(String price) {
        price = new DecimalFormat("#").format(Double.valueOf(price));
        return String.format(Locale.US, "%,d", Long.valueOf(price));
    }

    /**
     * row is a view index, which tblItem.getValueAt converts. PID cells hold "" when absent, so
     * the key is then the bare item code.
     */
    private String getMapItemKey(int row) {
        String itemCode = tblItem.getValueAt(row, 0).toString();
        String itemPid = tblItem.getValueAt(row, 3).toString();
        if (itemPid != null && !itemPid.equals("")) {
            itemCode = itemCode + "-" + itemPid;
        }
        return itemCode;
    }

    /**
     * Routes events from the Filter button, the search field, the table selection and panel
     * resizing to the panel's methods.
     */
    private class EventListeners implements ActionListener, ChangeListener, DocumentListener, ListSelectionListener, ComponentListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == btnFilter) {
                filterItem();
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == btnFilter) {
                changeBtnColor(btnFilter);
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            // Filtering runs only while the search field has focus; text set by code without focus
            // leaves the filter unchanged.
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
        public void changedUpdate(DocumentEvent e) {
            if (txtSearch.isFocusOwner()) {
                filterTable(txtSearch.getText(), tblItemSorter);
            }
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips intermediate events while a selection drag is in progress, then passes the
            // selected view rows to the parent.
            if (!e.getValueIsAdjusting() && e.getSource() == tblItem.getSelectionModel()) {
                parent.setBtnDeleteState(tblItem.getSelectedRows());
            }
        }

        @Override
        public void componentResized(ComponentEvent e) {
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
    }

    /**
     * This renderer is shared by every Object column and by column 4. Because one instance draws
     * every cell, alignment is set on each call, and LEFT resets it for the other columns.
     */
    private class CustomTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row,
                int column) {
            Component component
                    = super.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, column);
            // Reset on each call, since the superclass call sets its own border every time.
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            // Row shading follows the view row, so it keeps alternating under sorting and
            // filtering.
            component.setBackground(row % 2 == 0 ? new Color(240, 240, 240) : Color.white);
            component.setForeground(Color.black);
            switch (column) {
                case 4:
                    setHorizontalAlignment(SwingConstants.CENTER);
                    break;
                case 6:
                    setHorizontalAlignment(SwingConstants.RIGHT);
                    break;
                case 7:
                    setHorizontalAlignment(SwingConstants.RIGHT);
                    break;
                default:
                    setHorizontalAlignment(SwingConstants.LEFT);
                    break;
            }

            if (isSelected) {
                component.setBackground(new Color(8, 176, 205));
                component.setForeground(Color.white);
            }
            return component;
        }
    }

    /**
     * Column 8 renderer that also writes the shown value into the matching item's printPrice flag
     * on each paint. An edited checkbox therefore reaches the item map once the cell is redrawn.
     */
    private class CustomCheckBoxRenderer extends JCheckBox implements TableCellRenderer {

        public CustomCheckBoxRenderer() {
            super();
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable jtable, Object o, boolean isSelected, boolean cellHasFocus, int row, int column) {
            setBackground(row % 2 == 0 ? new Color(240, 240, 240) : Color.white);
            setForeground(Color.BLACK);
            if (isSelected) {
                setForeground(jtable.getSelectionForeground());
                setBackground(new Color(8, 176, 205));
            }
            setSelected(o != null && (Boolean) o);

            // Needs an item in mapItem for the row's key; row is a view index, as getMapItemKey
            // expects.
            BarcodeItem item = mapItem.get(getMapItemKey(row));
            item.setPrintPrice(o != null && (Boolean) o);

            return this;
        }
    }

    /**
     * Unit editor for column 5. Each edit offers the row item's own units, and choosing one writes
     * that unit and its price into columns 5, 6 and 7.
     */
    private class CmbBoxEditor extends DefaultCellEditor {

        /**
         * These are set when editing starts. Until the first edit, null and -1 keep the listener
         * from writing to the table.
         */
        private BarcodeItem currentItem = null;
        private int currentRow = -1;

        public CmbBoxEditor() {
            super(new JComboBox<>());
            JComboBox cb = (JComboBox) getComponent();
            cb.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED && currentItem != null && currentRow >= 0) {
                        // The combo index selects matching entries in getUnits and getPrices, so
                        // the two arrays must have the same length and order.
                        tblItem.setValueAt(currentItem.getUnits()[cb.getSelectedIndex()], currentRow, 5);
                        tblItem.setValueAt(formatPrice(currentItem.getPrices()[cb.getSelectedIndex()]), currentRow, 6);
                        tblItem.setValueAt(listCrc.get(cmbBoxCrc.getSelectedIndex()).getSymbol() + " " + formatPrice(currentItem.getPrices()[cb.getSelectedIndex()]), currentRow, 7);
                    }
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                                                     boolean isSelected, int row, int column) {
            currentRow = row;
            currentItem = mapItem.get(getMapItemKey(row));
            JComboBox cb = (JComboBox) getComponent();
            // A fresh model is built for each edit, since each item has its own unit list.
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(currentItem.getUnits());
            cb.setModel(model);
            // The superclass selects the cell's current value in the combo. If that differs from
            // the model's first unit, the item listener fires and rewrites the row for that unit.
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }
}

/*
 * Shows a picker dialog that loads the item list through GetAllItem and fills a read-only
 * four-column table. The user can filter the table by text, select one or more rows, and confirm
 * with the "Pilih" button, which turns each selected row into a BarcodeItem readable through
 * getResult. The constructor runs initComponents, then addListeners, then setViews. setViews adds
 * a loading card and starts the request, and the success callback fills the table and switches the
 * card layout back to the list. listBarcode keeps the fetched data in model order, so setResult
 * can map selected view rows back to their source entries. One shared EventListeners instance
 * routes button, selection and search-field events.
 */
package com.galdenix.beetoolkit.ui.dialog;

import com.galdenix.beetoolkit.bl.api.Get.GetAllItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.ui.panel.PnlLoading;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * When built with modal set to true, setVisible(true) blocks until dispose runs, so a caller can
 * read getResult right after it returns. The result stays null after cancel, after a window close,
 * or after a failed load that the user chose not to retry.
 */
public class DlgPilihItem extends javax.swing.JDialog {
    
    private JButton btnCancel;
    private JButton btnOk;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JPanel pnlList;
    private JPanel pnlMain;
    private JTable tblListItem;
    private JTextField txtSearch;
    
    /**
     * initComponents must run first because both addListeners and setViews use the components it
     * creates. Listeners are attached before setViews starts loading, so the table is already
     * wired when rows arrive.
     */
    public DlgPilihItem(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        addListeners();
        setViews();
    }
    
    /**
     * Builds a CardLayout root holding the "listitem" card. That card is a grid with the "Cari"
     * label in row 0, the search field in row 1, the title in row 2, the table in row 3, and the
     * note beside the button panel in row 4.
     */
    private void initComponents() {

        pnlMain = new JPanel();
        pnlList = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblListItem = new JTable();
        jLabel5 = new JLabel();
        txtSearch = new JTextField();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        btnCancel = new JButton();
        btnOk = new JButton();
        jLabel6 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMaximumSize(new java.awt.Dimension(700, 509));
        setMinimumSize(new java.awt.Dimension(700, 509));
        // Minimum, maximum and preferred sizes are all equal, which fixes the dialog at 700 by 509
        // pixels.
        setPreferredSize(new java.awt.Dimension(700, 509));

        // A CardLayout lets setLayout add a "loading" card later. The first card added,
        // "listitem", is shown until showLoading switches away from it.
        pnlMain.setLayout(new java.awt.CardLayout());

        pnlList.setBackground(new java.awt.Color(255, 255, 255));
        pnlList.setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(0, 0));
        jScrollPane1.getViewport().setBackground(Color.WHITE);

        tblListItem.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        // The model starts with no rows; loadTable appends them after the data arrives.
        tblListItem.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Kode Item", "Nama Item", "Kode Barcode", "Harga Item"
            }
        ) {
            // Every column is read-only. Because the array is indexed by columnIndex, its length
            // must keep matching the four column names.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblListItem.setFillsViewportHeight(true);
        tblListItem.setGridColor(new java.awt.Color(0, 0, 0));
        tblListItem.setMinimumSize(new java.awt.Dimension(0, 0));
        tblListItem.setRowHeight(30);
        tblListItem.setShowHorizontalLines(false);
        tblListItem.setShowVerticalLines(false);
        tblListItem.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblListItem);

        // The table is the only component with a vertical weight, so it takes all extra height in
        // the grid.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 10, 30);
        pnlList.add(jScrollPane1, gridBagConstraints);

        jLabel5.setBackground(new java.awt.Color(8, 176, 205));
        jLabel5.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel5.setForeground(new java.awt.Color(255, 255, 255));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Daftar Item");
        jLabel5.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel5.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel5.setOpaque(true);
        jLabel5.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 0, 30);
        pnlList.add(jLabel5, gridBagConstraints);

        txtSearch.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        txtSearch.setForeground(new java.awt.Color(8, 176, 205));
        txtSearch.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        txtSearch.setMaximumSize(new java.awt.Dimension(150, 25));
        txtSearch.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSearch.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 5, 30);
        pnlList.add(txtSearch, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 13));
        jLabel2.setForeground(new java.awt.Color(8, 176, 205));
        jLabel2.setText("Cari");
        jLabel2.setMaximumSize(new java.awt.Dimension(150, 15));
        jLabel2.setMinimumSize(new java.awt.Dimension(150, 15));
        jLabel2.setPreferredSize(new java.awt.Dimension(150, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(30, 30, 5, 30);
        pnlList.add(jLabel2, gridBagConstraints);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setMaximumSize(new java.awt.Dimension(190, 30));
        jPanel2.setPreferredSize(new java.awt.Dimension(190, 30));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        btnCancel.setBackground(new java.awt.Color(230, 0, 0));
        btnCancel.setFont(new java.awt.Font("Arial", 1, 13));
        btnCancel.setForeground(new java.awt.Color(255, 255, 255));
        btnCancel.setText("Batal");
        btnCancel.setBorder(null);
        btnCancel.setContentAreaFilled(false);
        btnCancel.setFocusPainted(false);
        btnCancel.setMaximumSize(new java.awt.Dimension(85, 30));
        btnCancel.setMinimumSize(new java.awt.Dimension(85, 30));
        btnCancel.setOpaque(true);
        btnCancel.setPreferredSize(new java.awt.Dimension(85, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(btnCancel, gridBagConstraints);

        btnOk.setBackground(new java.awt.Color(204, 204, 204));
        btnOk.setFont(new java.awt.Font("Arial", 1, 13));
        btnOk.setForeground(new java.awt.Color(255, 255, 255));
        btnOk.setText("Pilih");
        btnOk.setBorder(null);
        btnOk.setContentAreaFilled(false);
        // The select button starts disabled and grey, and only setButtonState enables it once a
        // row is selected.
        btnOk.setEnabled(false);
        btnOk.setFocusPainted(false);
        btnOk.setMaximumSize(new java.awt.Dimension(85, 30));
        btnOk.setMinimumSize(new java.awt.Dimension(85, 30));
        btnOk.setOpaque(true);
        btnOk.setPreferredSize(new java.awt.Dimension(85, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel2.add(btnOk, gridBagConstraints);

        // The button panel sits in column 1 of row 4, to the right of the note label in column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 30, 30, 30);
        pnlList.add(jPanel2, gridBagConstraints);

        jLabel6.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel6.setForeground(new java.awt.Color(8, 176, 205));
        jLabel6.setText("<html>Note : Pilih multi item dengan cara klik satu per satu sambari menahan tombol CTRL atau SHIFT untuk beberapa pilihan sekaligus</html>");
        jLabel6.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel6.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel6.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 30, 0);
        pnlList.add(jLabel6, gridBagConstraints);

        // hideLoading uses the card name "listitem" to return to this panel.
        pnlMain.add(pnlList, "listitem");

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Standalone launcher. It tries the Nimbus look and feel and logs any failure, leaving the
     * default look in place. It then opens a modal dialog on the event thread with a throwaway
     * frame, and closing the window exits the JVM.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DlgPilihItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DlgPilihItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DlgPilihItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DlgPilihItem.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                DlgPilihItem dialog = new DlgPilihItem(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    private final EventListeners eventListeners = new EventListeners();
    private final CustomTableRenderer customTableRenderer = new CustomTableRenderer();
    /**
     * Holds null until the select button is clicked with at least one row selected, unless
     * setResult(List) assigns it first.
     */
    private List<BarcodeItem> result;
    /**
     * loadTable appends one model row per entry in list order, so model row i always corresponds
     * to listBarcode.get(i).
     */
    private List<BarcodeItemGet.Data> listBarcode;
    private CardLayout cardLayout;
    private PnlLoading pnlLoading;
    private GetAllItem getAllItem;
    /**
     * Created in setViews; filterTable swaps its row filter, so view row indexes stop matching
     * model indexes while a filter is active.
     */
    private TableRowSorter<TableModel> tblListItemSorter;

    public List<BarcodeItem> getResult() {
        return result;
    }

    public void setResult(List<BarcodeItem> result) {
        this.result = result;
    }
    
    /**
     * Change listeners fire on rollover and press changes, which lets changeBtnColor repaint the
     * button colours as the mouse moves.
     */
    private void addListeners() {
        btnOk.addActionListener(eventListeners);
        btnCancel.addActionListener(eventListeners);
        
        btnOk.addChangeListener(eventListeners);
        btnCancel.addChangeListener(eventListeners);
        
        txtSearch.getDocument().addDocumentListener(eventListeners);
        tblListItem.getSelectionModel().addListSelectionListener(eventListeners);
    }

    /**
     * Order matters here. The sorter and renderer must be installed before loadItem, and setLayout
     * must create cardLayout before showLoading and hideLoading use it.
     */
    private void setViews() {
        this.setIconImage(IconUtil.getInstance().getIconFrame());
        setTableColumn();

        tblListItemSorter = new TableRowSorter<>(tblListItem.getModel());
        tblListItem.setRowSorter(tblListItemSorter);
        
        // Registered for Object.class; since the model reports Object as every column's class,
        // every cell goes through this renderer.
        tblListItem.setDefaultRenderer(Object.class, customTableRenderer);
        
        setLayout();
        loadItem();
    }

    /**
     * A no-argument overload that does not touch Container.setLayout(LayoutManager). It only adds
     * the loading card and shows it.
     */
    private void setLayout() {
        //Loading
        pnlLoading = new PnlLoading();
        pnlLoading.setLoadingText("Memuat daftar item");
        // The cast holds because initComponents gave pnlMain a CardLayout.
        cardLayout = (CardLayout) pnlMain.getLayout();
        pnlMain.add(pnlLoading, "loading");
        showLoading();
    }
    
    /**
     * Preferred widths are fractions of the header's current width, and the four fractions sum to
     * 0.925. For example, a width of 700 gives Math.round(122.5)=123, then 280, 123 and 123.
     */
    private void setTableColumn() {
        int totalWidth = tblListItem.getTableHeader().getWidth();
        
        float[] columnWidthPercentage = {0.175f, 0.4f, 0.175f, 0.175f};

        int width;
        // The bound comes from the table's column count, which must stay at most the four entries
        // of the percentage array.
        for (int i = 0; i < tblListItem.getColumnCount(); i++) {
            width = Math.round(columnWidthPercentage[i] * totalWidth);
            tblListItem.getColumnModel().getColumn(i).setPreferredWidth(width);
        }
    }
    
    /**
     * The callback captures the field getAllItem, so a retry in onError runs the same request
     * object again with the same filter.
     */
    private void loadItem() {
        getAllItem = new GetAllItem(getFilter(), new BeeCallback() {
            @Override
            public void onSuccess() {
                // loadTable also switches from the loading card to the list.
                loadTable(getAllItem.getBarcodeItemGet().getData());
            }

            @Override
            public void onError() {
                // A positive answer runs the same request again. Any other answer closes the dialog
                // with result still unset.
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apakah anda ingin mencoba lagi?");
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    getAllItem.execute();
                }else{
                    dispose();
                }
            }
        });
        getAllItem.execute();
    }
    
    /**
     * Rows are appended after any rows already in the model. The loading card stays visible until
     * every row is added.
     */
    private void loadTable(List<BarcodeItemGet.Data> listBarcode){
        this.listBarcode = listBarcode;
        
        for (BarcodeItemGet.Data barcode : listBarcode) {
            Object[] row = new Object[5];
            row[0] = barcode.getCode();
            row[1] = barcode.getName1();
            row[2] = getValidBarcode(barcode);
            // The price cell holds a formatted string. filterTable does not search this column.
            row[3] = formatPrice(getValidPrice(barcode));
            
            ((DefaultTableModel) tblListItem.getModel()).addRow(row);
        }
        
        hideLoading();
    }
    
    /**
     * DecimalFormat("#") rounds to a whole number with half-even rounding and no grouping, then
     * %,d adds comma separators. For example, "1234567.6" becomes "1234568" and then "1,234,568",
     * while "15000.5" becomes "15,000". Non-numeric input throws NumberFormatException.
     */
    private String formatPrice(String price) {
        price = new DecimalFormat("#").format(Double.valueOf(price));
        return String.format(Locale.US, "%,d", Long.valueOf(price));
    }

    /**
     * Only null falls back to the item code; an empty barcode string is returned as it is.
     */
    private String getValidBarcode(BarcodeItemGet.Data data) {
        if (null == data.getBarcode()) {
            return data.getCode();
        } else {
            return data.getBarcode();
        }
    }

    /**
     * Returns the first of price1 and price2 that parses above zero, otherwise price3 even if it
     * is zero or negative. For example, price1 "0" and price2 "12500" give "12500". A null price
     * throws NullPointerException and a non-numeric one throws NumberFormatException.
     */
    private String getValidPrice(BarcodeItemGet.Data data) {
        if (Double.parseDouble(data.getPrice1()) > 0.0) {
            return data.getPrice1();
        } else if (Double.parseDouble(data.getPrice2()) > 0.0) {
            return data.getPrice2();
        } else {
            return data.getPrice3();
        }
    }

    /**
     * Keeps a row when the search text, used as a case-insensitive regex, is found anywhere in the
     * code, name or barcode column. The columns are combined with OR, so a match in any one of
     * them is enough.
     */
    private void filterTable() {
        String filter = txtSearch.getText();
        if (filter.length() > 0) {
            try {
                List<RowFilter<TableModel, Object>> filterList = new ArrayList<>();
                filterList.add(RowFilter.regexFilter("(?i)" + filter, 0));
                filterList.add(RowFilter.regexFilter("(?i)" + filter, 1));
                filterList.add(RowFilter.regexFilter("(?i)" + filter, 2));
                tblListItemSorter.setRowFilter(RowFilter.orFilter(filterList));
            } catch (Exception e) {
                tblListItemSorter.setRowFilter(null);
            }
        } else {
            tblListItemSorter.setRowFilter(null);
        }
    }
    
    /**
     * The request always asks for price level "1"; no other filter field is set here.
     */
    private FilterBarcodeItem getFilter(){
        FilterBarcodeItem filter = new FilterBarcodeItem();
        filter.setPricelvlId("1");
        
        return filter;
    }
    
    /**
     * Only enables the button. Nothing here disables it again, and a click with no selected row
     * leaves result untouched because setResult checks the selection.
     */
    private void setButtonState(){
        if(tblListItem.getSelectedRow()>=0){
            btnOk.setEnabled(true);
            changeBtnColor(btnOk);
        }
    }
    
    /**
     * Rollover sets its colour first and pressed sets its colour afterwards, so a pressed button
     * under the mouse shows the pressed colour. Disabled buttons are skipped, which keeps the
     * select button grey until it is enabled.
     */
    private void changeBtnColor(JButton button) {
        if (button.isEnabled()) {
            Color colorNormal = null;
            Color colorPressed = null;
            Color colorRollOver = null;
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();

            if (button == btnOk) {
                colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
            } else if (button == btnCancel) {
                colorNormal = BeeConstants.BUTTON_RED_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_RED_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_RED_COLOR;
            }

            if (isRollover) {
                button.setBackground(colorRollOver);
            }

            if (isPressed) {
                button.setBackground(colorPressed);
            }

            if (!isRollover && !isPressed) {
                button.setBackground(colorNormal);
            }
        }
    }

    private void showLoading() {
        cardLayout.show(pnlMain, "loading");
    }

    private void hideLoading() {
        cardLayout.show(pnlMain, "listitem");
    }
    
    /**
     * Only the select button builds a result before closing. Cancel leaves result as it was.
     */
    private void doClose(JButton button) {

        if (button == btnOk) {
            setResult();
        }

        dispose();
    }
    
    /**
     * Builds a fresh list on each call. getSelectedRows returns view indexes in ascending order,
     * so items follow the visible table order.
     */
    private void setResult(){
        if(tblListItem.getSelectedRow()>=0){
            result = new ArrayList<>();
            
            int[] indexes = tblListItem.getSelectedRows();
            for (int index : indexes) {
                BarcodeItem item = new BarcodeItem();
                // selected rows are view indexes; the list follows the model order
                BarcodeItemGet.Data data = listBarcode.get(tblListItem.convertRowIndexToModel(index));
                
                // The price uses the same first-positive rule shown in the table, while prices
                // keeps all three raw strings in order.
                item.setId(data.getId());
                item.setCode(data.getCode());
                item.setName(data.getName1());
                item.setPrice(getValidPrice(data));
                item.setBarcode(getValidBarcode(data));
                item.setPid(data.getPid());
                item.setPrices(new String[]{data.getPrice1(),data.getPrice2(),data.getPrice3()});
                // Units that are null or empty are dropped. For example, "PCS", "" and null give
                // ["PCS"].
                item.setUnits(Arrays.stream(new String[]{data.getUnit1(),data.getUnit2(),data.getUnit3()}).filter(unit-> (unit!=null && !unit.isEmpty())).toArray(String[]::new));
                
                result.add(item);
            }
        }
    }
    
    /**
     * Pads cells by 5 pixels and shades odd view rows grey and even ones white. Selected rows use
     * the accent colour with white text, and the price column is right-aligned. Striping follows
     * view rows, so it stays even after filtering.
     */
    private class CustomTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Set after the super call because the super call assigns its own focus or no-focus
            // border, which this replaces.
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

            component.setBackground(row % 2 == 1 ? new Color(204, 204, 204) : Color.white);
            component.setForeground(Color.black);

            // Both branches set the alignment because one renderer instance paints every cell, so
            // a value left from the price column would otherwise carry over.
            if (column == 3) {
                setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                setHorizontalAlignment(SwingConstants.LEFT);
            }

            if (isSelected) {
                component.setBackground(new Color(8, 176, 205));
                component.setForeground(Color.white);
            }

            return component;
        }
    }
    
    /**
     * A single instance handles all four listener types and dispatches by comparing the event
     * source with the dialog's components.
     */
    private class EventListeners implements ActionListener, ChangeListener, ListSelectionListener, DocumentListener{

        @Override
        public void actionPerformed(ActionEvent e) {
            if(e.getSource()==btnOk){
                doClose(btnOk);
            }else if (e.getSource() == btnCancel) {
                doClose(btnCancel);
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == btnOk) {
                changeBtnColor(btnOk);
            } else if (e.getSource() == btnCancel) {
                changeBtnColor(btnCancel);
            }
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events fired while a selection is still being dragged and
            // reacts only to the final state.
            if(!e.getValueIsAdjusting() && e.getSource()== tblListItem.getSelectionModel()){
                setButtonState();
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            // Filtering runs only while the search field has focus, so text set from code while
            // focus is elsewhere does not refilter.
            if (txtSearch.isFocusOwner()) {
                filterTable();
            }
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            // A deleted character refilters the same way, and removing the last character clears
            // the filter.
            if (txtSearch.isFocusOwner()) {
                filterTable();
            }
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            // Attribute changes follow the same focus-gated refilter as inserts and removals.
            if (txtSearch.isFocusOwner()) {
                filterTable();
            }
        }
    }
}

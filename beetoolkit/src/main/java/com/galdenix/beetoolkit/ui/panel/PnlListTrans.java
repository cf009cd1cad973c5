/*
 * Lists the transactions of one of four import types (the BeeConstants IMPORT_ values, fixed at
 * construction) and starts an item import from the rows the user selects. The constructor builds
 * the widgets and wires a single listener object. It then swaps in a table model whose columns
 * suit the type and adds the matching filter panel above the table. Each loadTrans method keeps
 * the fetched list, refills the table and asks the parent frame to show it. Selecting rows enables
 * Import. A click sends the selected ids to GetItemTrans, and on success the returned items become
 * a map that goes to the parent frame's next step, together with the filter used.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetItemTrans;
import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItemTransGet;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.bl.model.TransPoGet;
import com.galdenix.beetoolkit.bl.model.TransPrcvGet;
import com.galdenix.beetoolkit.bl.model.TransPurcGet;
import com.galdenix.beetoolkit.bl.model.TransSttrGet;
import com.galdenix.beetoolkit.ui.frame.InterFrmImportTrans;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class PnlListTrans extends javax.swing.JPanel {

    /**
     * The order matters: setViews replaces the table model and fills pnlFilter, so it must run
     * after initComponents has created them. The listeners sit on the button, on the selection
     * model and on this panel, and none of these is replaced by the model swap.
     */
    public PnlListTrans(String transaksitype, InterFrmImportTrans parent) {
        this.transType = transaksitype;
        this.parent = parent;
        initComponents();
        addListeners();
        setViews();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold default-state="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblListTrans = new javax.swing.JTable();
        btnImport = new javax.swing.JButton();
        pnlFilter = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(840, 355));
        setPreferredSize(new java.awt.Dimension(840, 355));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel5.setBackground(new java.awt.Color(8, 176, 205));
        jLabel5.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(255, 255, 255));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Daftar Transaksi");
        jLabel5.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel5.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel5.setOpaque(true);
        jLabel5.setPreferredSize(new java.awt.Dimension(300, 25));
        // The title label spans the same two grid columns and 30-pixel side insets as the scroll
        // pane below it, which is why setTableColumn can take its width as the table's width.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 30);
        jPanel1.add(jLabel5, gridBagConstraints);

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
        // A zero preferred size means the scroll pane asks for no room of its own; weighty 1.0
        // then gives it whatever height the other rows leave.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(0, 0));
        jScrollPane1.getViewport().setBackground(Color.WHITE);

        tblListTrans.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        // This model only serves the designer; setViews replaces it with CustomTableModel, whose
        // headers depend on the transaction type.
        tblListTrans.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "No. Pembelian", "Tanggal", "Supplier", "Cabang"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblListTrans.setFillsViewportHeight(true);
        tblListTrans.setGridColor(new java.awt.Color(0, 0, 0));
        tblListTrans.setMinimumSize(new java.awt.Dimension(0, 0));
        tblListTrans.setRowHeight(30);
        tblListTrans.setShowHorizontalLines(false);
        tblListTrans.setShowVerticalLines(false);
        tblListTrans.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblListTrans);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 10, 30);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        btnImport.setBackground(new java.awt.Color(204, 204, 204));
        btnImport.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        btnImport.setForeground(new java.awt.Color(255, 255, 255));
        btnImport.setText("Import");
        btnImport.setBorder(null);
        btnImport.setContentAreaFilled(false);
        // Starts disabled, and setButtonState enables it once a table row is selected.
        btnImport.setEnabled(false);
        btnImport.setFocusPainted(false);
        btnImport.setMaximumSize(new java.awt.Dimension(80, 30));
        btnImport.setMinimumSize(new java.awt.Dimension(80, 30));
        btnImport.setOpaque(true);
        btnImport.setPreferredSize(new java.awt.Dimension(80, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 30, 30);
        jPanel1.add(btnImport, gridBagConstraints);

        pnlFilter.setBackground(new java.awt.Color(255, 255, 255));
        pnlFilter.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        pnlFilter.setMaximumSize(new java.awt.Dimension(800, 210));
        pnlFilter.setMinimumSize(new java.awt.Dimension(800, 210));
        pnlFilter.setPreferredSize(new java.awt.Dimension(800, 210));
        // setViews adds the type's filter panel here without a constraint, so it fills the
        // BorderLayout centre.
        pnlFilter.setLayout(new java.awt.BorderLayout());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(30, 30, 20, 30);
        jPanel1.add(pnlFilter, gridBagConstraints);

        jLabel6.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(8, 176, 205));
        jLabel6.setText("<html>Note : Pilih multi item dengan cara klik satu per satu sambari menahan tombol CTRL atau SHIFT untuk beberapa pilihan sekaligus</html>");
        jLabel6.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel6.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel6.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 30, 0);
        jPanel1.add(jLabel6, gridBagConstraints);

        add(jPanel1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Forwards to the parent frame; each loadTrans method makes the same call after refilling the
     * table.
     */
    public void showListTrans(){
        parent.showListTrans();
    }
    
    /**
     * Disposes the whole parent frame, not just this panel.
     */
    public void closeMenu(){
        parent.dispose();
    }
    
    /**
     * Sizes columns as fractions of the title label's width. For example, with the label 780
     * pixels wide, a purchase-type table gets 156, 156, 234 and 234 pixels. Each fraction array
     * has as many entries as setViews' model has columns for that type: four for IMPORT_PEMBELIAN
     * and five for the others. Runs on every resize and show of this panel.
     */
    public void setTableColumn(){
        float[] columnWidthPercentage = null;
        int totalWidth = jLabel5.getWidth();
        
        //IMPORT PEMBELIAN
        if(transType.equals(BeeConstants.IMPORT_PEMBELIAN)){
            columnWidthPercentage = new float[]{0.2f, 0.2f, 0.3f, 0.3f};
        }
        //IMPORT PENERIMAAN PEMBELIAN
        else if(transType.equals(BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN)){
            columnWidthPercentage = new float[]{0.15f, 0.15f, 0.3f, 0.15f, 0.25f};
        }
        //IMPORT ORDER PEMBELIAN
        else if(transType.equals(BeeConstants.IMPORT_ORDER_PEMBELIAN)){
            columnWidthPercentage = new float[]{0.15f, 0.15f, 0.3f, 0.2f, 0.2f};
        }
        //IMPORT TRANSFER STOK
        else if(transType.equals(BeeConstants.IMPORT_TRANSFER_STOK)){
            columnWidthPercentage = new float[]{0.15f, 0.2f, 0.2f, 0.2f, 0.2f};
        }
        
        for(int i = 0; i < tblListTrans.getColumnCount(); i++){
            // Math.round gives the nearest whole pixel. These are only preferred widths, which the
            // table's auto-resize mode then adjusts to fill the viewport.
            int width = Math.round(columnWidthPercentage[i] * totalWidth);
            tblListTrans.getColumnModel().getColumn(i).setPreferredWidth(width);
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Method">

    private void addListeners() {
        // One EventListeners instance serves all four listener kinds and tells the sources apart
        // by identity checks.
        btnImport.addActionListener(eventListeners);
        // The button fires change events on rollover and press, and these drive the hover and
        // pressed colours in changeBtnColor.
        btnImport.addChangeListener(eventListeners);
        tblListTrans.getSelectionModel().addListSelectionListener(eventListeners);
        addComponentListener(eventListeners);
    }

    private void setViews() {
        tblListTrans.getTableHeader().setEnabled(false);
        // The sorter is bound to the model it is given, so it has to be built after the swap to
        // the type-specific model.
        tblListTrans.setModel(new CustomTableModel());
        tblListTransSorter = new TableRowSorter<>(tblListTrans.getModel());
        tblListTrans.setRowSorter(tblListTransSorter);
        // Registered for Object.class, this renderer covers every column, because
        // DefaultTableModel reports Object as each column's class.
        tblListTrans.setDefaultRenderer(Object.class, customTableRenderer);
        
        // Each type gets its own filter panel, built with this panel as its owner; a type matching
        // no case gets none.
        switch (transType) {
            case BeeConstants.IMPORT_PEMBELIAN:
                pnlFilter.add(new PnlFilterPurc(this));
                break;
            case BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN:
                pnlFilter.add(new PnlFilterPrcv(this));
                break;
            case BeeConstants.IMPORT_ORDER_PEMBELIAN:
                pnlFilter.add(new PnlFilterPo(this));
                break;
            case BeeConstants.IMPORT_TRANSFER_STOK:
                pnlFilter.add(new PnlFilterSttr(this));
                break;
        }
    }
    
    /**
     * Keeps the list because getTransId later maps selected row indexes back to its entries. The
     * table is emptied first, so each load replaces the rows rather than appending to them.
     */
    public void loadTransPurc(List<TransPurcGet.Data> listTransPurc){
        this.listTransPurc = listTransPurc;
        
        ((DefaultTableModel)tblListTrans.getModel()).setRowCount(0);
        for(TransPurcGet.Data trans : listTransPurc){
            Object[] row = new Object[4];
            row[0] = trans.getTrxno();
            // Only the first ten characters of the date are shown; a shorter date string throws
            // StringIndexOutOfBoundsException.
            row[1] = trans.getTrxdate().substring(0, 10);
            row[2] = trans.getBpname();
            row[3] = trans.getCabang();
            ((DefaultTableModel)tblListTrans.getModel()).addRow(row);
        }
        
        // The parent is asked to show the list after every load, even when the list is empty and
        // the table has no rows.
        parent.showListTrans();
    }
    
    /**
     * Same flow as loadTransPurc, plus a fourth column holding the value from getPotrxno before
     * the branch.
     */
    public void loadTransPrcv(List<TransPrcvGet.Data> listTransPrcv){
        this.listTransPrcv = listTransPrcv;
        
        ((DefaultTableModel)tblListTrans.getModel()).setRowCount(0);
        for(TransPrcvGet.Data trans : listTransPrcv){
            Object[] row = new Object[5];
            row[0] = trans.getTrxno();
            row[1] = trans.getTrxdate().substring(0, 10);
            row[2] = trans.getBpname();
            row[3] = trans.getPotrxno();
            row[4] = trans.getCabang();
            ((DefaultTableModel)tblListTrans.getModel()).addRow(row);
        }
        
        parent.showListTrans();
    }
    
    /**
     * Same flow; column 3 shows the symbol, then ". ", then the amount grouped by formatPrice, and
     * the renderer right-aligns that column for this type.
     */
    public void loadTransPo(List<TransPoGet.Data> listTransPo){
        this.listTransPo = listTransPo;
        
        ((DefaultTableModel)tblListTrans.getModel()).setRowCount(0);
        for(TransPoGet.Data trans : listTransPo){
            Object[] row = new Object[5];
            row[0] = trans.getTrxno();
            row[1] = trans.getTrxdate().substring(0, 10);
            row[2] = trans.getBpname();
            row[3] = trans.getSymbol() + ". " + formatPrice(trans.getTotal());
            row[4] = trans.getBranch();
            ((DefaultTableModel)tblListTrans.getModel()).addRow(row);
        }
        
        parent.showListTrans();
    }
    
    /**
     * Same flow, but the date moves to column 3, after the getWhFrom and getWhTo values, matching
     * the transfer headers built by CustomTableModel.
     */
    public void loadTransSttr(List<TransSttrGet.Data> listTransSttr){
        this.listTransSttr = listTransSttr;
        
        ((DefaultTableModel)tblListTrans.getModel()).setRowCount(0);
        for(TransSttrGet.Data trans : listTransSttr){
            Object[] row = new Object[5];
            row[0] = trans.getTrxno();
            row[1] = trans.getWhFrom();
            row[2] = trans.getWhTo();
            row[3] = trans.getTrxdate().substring(0, 10);
            row[4] = trans.getBranchname();
            ((DefaultTableModel)tblListTrans.getModel()).addRow(row);
        }
        
        parent.showListTrans();
    }
    
    /**
     * Enables the button while a row is selected; without one it is disabled and grey.
     */
    private void setButtonState() {
        if (tblListTrans.getSelectedRow() >= 0) {
            btnImport.setEnabled(true);
            // changeBtnColor chooses plain, hover or pressed blue from the button's current model
            // state, not always the plain one.
            changeBtnColor(btnImport);
        } else {
            btnImport.setEnabled(false);
            btnImport.setBackground(new java.awt.Color(204, 204, 204));
        }
    }

    /**
     * Does nothing to a disabled button, whose grey comes from setButtonState. Pressed is checked
     * after rollover, so a press while hovering (both true) leaves BUTTON_DARK_BLUE_COLOR.
     */
    private void changeBtnColor(JButton button) {
        if (button.isEnabled()) {
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();

            if (isRollover) {
                button.setBackground(BeeConstants.BUTTON_LIGHT_BLUE_COLOR);
            }

            if (isPressed) {
                button.setBackground(BeeConstants.BUTTON_DARK_BLUE_COLOR);
            }

            if (!isRollover && !isPressed) {
                button.setBackground(BeeConstants.BUTTON_BLUE_COLOR);
            }
        }
    }
    
    /**
     * The wait cursor is reset only in showPnlPrintBarcode or onError. On retry, the same
     * GetItemTrans object is executed again with the filter built at the click. The callbacks read
     * their own request and filter, which a second click does not replace.
     */
    private void doImport(){
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FilterBarcodeItem filter = getItemFilter();
        // The one-element array lets the callback, created inside this very assignment, reach the
        // request object; the local being initialised could not be read there.
        GetItemTrans[] request = new GetItemTrans[1];
        
        request[0] = getItemTrans = new GetItemTrans(filter, new BeeCallback() {

            @Override
            public void onSuccess() {
                // Reads the data from the request this callback belongs to and passes on the
                // filter it was built with.
                showPnlPrintBarcode(request[0].getBarcodeItemTransGet().getData(), filter);
            }

            @Override
            public void onError() {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                int result = DialogBuilder.showChoiceDialog("Gagal update", "Gagal update harga item. Apakah anda ingin mencoba lagi?");
                
                // A positive answer is taken as the choice to retry, and any other answer drops the
                // import.
                if(result == BeeConstants.DIALOG_RESULT_POSITIVE){
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    request[0].execute();
                }
            }
        });
        // At this point getItemTrans and request[0] are the same object; the field holds the
        // latest request started from this panel.
        getItemTrans .execute();
    }
    
    /**
     * Rounds to a whole number with DecimalFormat's default half-even mode, then adds US comma
     * grouping: "1234567.6" becomes "1234568" and then "1,234,568". Text that is not a number
     * makes Double.valueOf throw NumberFormatException.
     */
    private String formatPrice(String price){
        price = new DecimalFormat("#").format(Double.valueOf(price));
        return String.format(Locale.US, "%,d", Long.valueOf(price));
    }
    
    /**
     * Turns each returned row into a BarcodeItem keyed by getMapKey; if two rows give the same
     * key, the later one replaces the earlier in the HashMap. All three prices are kept as given,
     * while units drop null and empty entries, so {"A", "", null} becomes {"A"}.
     */
    private void showPnlPrintBarcode(List<BarcodeItemTransGet.Data> listBarcode, FilterBarcodeItem filter){
        Map<String, BarcodeItem> mapItemSelected = new HashMap<>();
        for (BarcodeItemTransGet.Data data : listBarcode) {
            BarcodeItem item = new BarcodeItem();
            item.setId(data.getId());
            item.setCode(data.getCode());
            item.setName(data.getName1());
            item.setQty(data.getQty());
            item.setPrice(getValidPrice(data));
            item.setBarcode(getValidBarcode(data));
            item.setPid(data.getPid());
            item.setPrices(new String[]{data.getPrice1(), data.getPrice2(), data.getPrice3()});
            item.setUnits(Arrays.stream(new String[]{data.getUnit1(), data.getUnit2(), data.getUnit3()})
                    .filter(unit -> unit != null && !unit.isEmpty()).toArray(String[]::new));

            mapItemSelected.put(item.getMapKey(), item);
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The filter saved is the one the items were fetched with.
        parent.setFilter(filter);
        parent.moveNext(mapItemSelected);
    }
    
    /**
     * The price level id is always "1"; the id holds the comma-joined ids of the selected rows.
     * The type string tells GetItemTrans which kind of transaction the ids belong to, and setType
     * is not called for a type matching no case.
     */
    private FilterBarcodeItem getItemFilter(){
        FilterBarcodeItem filter = new FilterBarcodeItem();
        filter.setPricelvlId("1");
        filter.setId(getTransId());
        
        switch (transType) {
            case BeeConstants.IMPORT_PEMBELIAN:
                filter.setType("purc");
                break;
            case BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN:
                filter.setType("prcv");
                break;
            case BeeConstants.IMPORT_ORDER_PEMBELIAN:
                filter.setType("po");
                break;
            case BeeConstants.IMPORT_TRANSFER_STOK:
                filter.setType("sttr");
                break;
        }
        
        return filter;
    }
    
    /**
     * Joins the ids of the selected rows with commas. getSelectedRows returns indexes in ascending
     * order with no repeats, so comparing each with the last one puts a comma after every id but
     * the last: rows 0 and 2 with ids 5 and 9 give "5,9". No selection gives an empty string. View
     * indexes serve directly as list positions, and these match while rows keep the order they
     * were loaded in.
     */
    private String getTransId(){
        String transId = "";
        
        int[] indexes = tblListTrans.getSelectedRows();
        
        for(int index : indexes){
            switch (transType) {
                case BeeConstants.IMPORT_PEMBELIAN:
                    transId = transId + listTransPurc.get(index).getId();
                    break;
                case BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN:
                    transId = transId + listTransPrcv.get(index).getId();
                    break;
                case BeeConstants.IMPORT_ORDER_PEMBELIAN:
                    transId = transId + listTransPo.get(index).getId();
                    break;
                case BeeConstants.IMPORT_TRANSFER_STOK:
                    transId = transId + listTransSttr.get(index).getId();
                    break;
            }
            
            if(index != indexes[indexes.length - 1]){
                transId = transId + ",";
            }
        }
        
        return transId;
    }
    
    /**
     * Only a null barcode falls back to the item code; an empty barcode is returned as it is.
     */
    private String getValidBarcode(BarcodeItemTransGet.Data data){
        if(null == data.getBarcode()){
            return data.getCode();
        } else {
            return data.getBarcode();
        }
    }
    
    /**
     * PRICE2 is parsed only when PRICE1 is not above zero, and PRICE3 is returned without parsing,
     * so it can be zero. A null in a parsed price throws NullPointerException, and non-numeric
     * text throws NumberFormatException.
     */
    private String getValidPrice(BarcodeItemTransGet.Data data) {
        //if PRICE1 > 0 return PRICE1
        if (Double.parseDouble(data.getPrice1()) > 0) {
            return data.getPrice1();
        } else if (Double.parseDouble(data.getPrice2()) > 0) {
            //else if PRICE2 > 0 return PRICE2
            return data.getPrice2();
        } else {
            //else return PRICE3
            return data.getPrice3();
        }
    }

    /**
     * Each handler acts only when the event comes from the expected source and ignores all others.
     */
    private class EventListeners implements ActionListener, 
                                                ChangeListener, 
                                                ListSelectionListener, 
                                                ComponentListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == btnImport) {
                doImport();
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == btnImport) {
                changeBtnColor(btnImport);
            }
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips events while a selection is still being dragged or extended, so the button
            // state updates once per finished change.
            if (!e.getValueIsAdjusting()
                    && e.getSource() == tblListTrans.getSelectionModel()) {
                setButtonState();
            }
        }

        @Override
        public void componentResized(ComponentEvent e) {
            // Column widths are recomputed from the new width after every resize, and again
            // whenever the panel is shown.
            setTableColumn();
        }

        @Override
        public void componentMoved(ComponentEvent e) {
        }

        @Override
        public void componentShown(ComponentEvent e) {
            setTableColumn();
        }

        @Override
        public void componentHidden(ComponentEvent e) {
        }
    }

    /**
     * Builds the headers from the transaction type; a type matching no case gives a model with no
     * columns.
     */
    private class CustomTableModel extends DefaultTableModel {

        public CustomTableModel() {
            String[] columns = new String[0];
            switch (transType) {
                case BeeConstants.IMPORT_PEMBELIAN:
                    columns = new String[]{"No. Pembelian", "Tanggal", "Nama Supplier", "Cabang"};
                    break;
                case BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN:
                    columns = new String[]{"No. Penerimaan", "Tanggal", "Nama Supplier", "No. Order", "Cabang"};
                    break;
                case BeeConstants.IMPORT_ORDER_PEMBELIAN:
                    columns = new String[]{"No. Order", "Tanggal", "Nama Supplier", "Total", "Cabang"};
                    break;
                case BeeConstants.IMPORT_TRANSFER_STOK:
                    columns = new String[]{"No. Transfer", "Gudang Asal", "Gudang Tujuan", "Tanggal", "Cabang"};
                    break;
            }

            setDataVector(new Object[][]{}, columns);
        }

        /**
         * No cell is editable for any type, so the table never opens a cell editor.
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    /**
     * Paints alternate rows white and grey and selected rows in the title label's blue with white
     * text. For the order type it right-aligns column 3, where the formatPrice amounts appear.
     */
    private class CustomTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Must follow the super call, which sets its own border, including the focus border,
            // on every call; this padding replaces it on each cell.
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

            // row is the view row, so the stripes keep alternating after sorting.
            component.setBackground(row % 2 == 1 ? new Color(204, 204, 204) : Color.white);
            component.setForeground(Color.black);

            setHorizontalAlignment(SwingConstants.LEFT);
            if(transType.equals(BeeConstants.IMPORT_ORDER_PEMBELIAN) && column == 3){
                setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                setHorizontalAlignment(SwingConstants.LEFT);
            }

            // Applied last so the selection colours win over the stripe colours.
            if (isSelected) {
                component.setBackground(new Color(8, 176, 205));
                component.setForeground(Color.white);
            }

            return component;
        }
    }
    // </editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnImport;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlFilter;
    private javax.swing.JTable tblListTrans;
    // End of variables declaration//GEN-END:variables
    
    private final EventListeners eventListeners = new EventListeners();
    private final CustomTableRenderer customTableRenderer = new CustomTableRenderer();
    
    /**
     * Fixed at construction; it selects the model headers, filter panel, column widths, renderer
     * alignment and filter type.
     */
    private final String transType;
    private final InterFrmImportTrans parent;
    
    private GetItemTrans getItemTrans;
    
    private List<BranchGet.Data> listBranch;
    /**
     * Only the list matching transType is filled, by its loadTrans method; getTransId reads it by
     * row index.
     */
    private List<TransPoGet.Data> listTransPo;
    private List<TransSttrGet.Data> listTransSttr;
    private List<TransPrcvGet.Data> listTransPrcv;
    private List<TransPurcGet.Data> listTransPurc;
    
    /**
     * Created in setViews on the type-specific model.
     */
    private TableRowSorter<TableModel> tblListTransSorter;
}

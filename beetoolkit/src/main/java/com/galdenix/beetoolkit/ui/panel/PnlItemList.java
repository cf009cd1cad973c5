/*
 * Lets the user fetch a filtered item list, copy chosen items from a left table into a right
 * table, and hand the chosen set to the owning frame. A load runs through loadItem: a filter
 * dialog, then GetAllItem, whose success callback rebuilds both tables and the two code-keyed maps
 * that shadow them. The move buttons copy or remove rows between the tables and keep
 * mapItemSelected in step, and the shared renderer greys out left-table rows whose code is already
 * in that map. Search fields apply case-insensitive regex filters through each table's row sorter.
 * Listeners enable, disable and recolor the buttons as selections and mouse states change. The
 * constructor must build widgets, create listeners, register them and set up the sorters before it
 * offers the first load.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetAllItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.ui.frame.InterFrmBarcodeMenu;
import com.galdenix.beetoolkit.ui.frame.InterFrmImportTrans;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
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
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Both tables use fixed column indices: 0 code, 1 name, 2 barcode, 3 formatted price. Selection,
 * search, sizing and rendering all address columns by these numbers.
 */
public class PnlItemList extends javax.swing.JPanel {

    private JPanel
            pnlMain,
            jPanel4,
            jPanel5;
    private JLabel
            jLabel2,
            jLabel3,
            jLabel4,
            jLabel5,
            jLabel6;
    private JTextField
            txtSearch1,
            txtSearch2;
    private JButton
            btnLoad,
            btnMoveRight,
            btnMoveLeft,
            btnNext;
    private JTable
            tblItemAll,
            tblItemSelected;
    private JScrollPane
            jScrollPane1,
            jScrollPane4;

    /**
     * Receives the chosen items when Next is pressed, unless parentImpor is set.
     */
    private InterFrmBarcodeMenu parent;
    /**
     * When non-null, moveNext hands the chosen items here instead of to parent.
     */
    private InterFrmImportTrans parentImpor;

    //<editor-fold defaultstate="collapsed" desc="DECLARATION">
    private ActionListener actionListener;
    /**
     * Each listener field holds one instance shared by every widget it is registered on, and the
     * handlers tell widgets apart by comparing the event source.
     */
    private ChangeListener changeListener;
    private DocumentListener documentListener;
    private ListSelectionListener listSelectionListener;
    private ComponentListener componentListener;

    /**
     * Kept as a field so the success callback can read the fetched data back from the same request
     * object; it is replaced on every load.
     */
    private GetAllItem getAllItem;

    /**
     * Holds the last result of the filter dialog. It is null before any load, and null again after
     * the dialog is cancelled, because loadItem stores the result before checking it.
     */
    private FilterBarcodeItem filter;

    /**
     * Both maps are keyed by item code (column 0). mapItemAll holds every loaded item, and
     * mapItemSelected holds exactly the items in tblItemSelected's model. Both stay null until a
     * load succeeds, and each reload replaces them rather than clearing them.
     */
    private Map<String, BarcodeItem> mapItemAll,
            mapItemSelected;

    /**
     * One renderer instance serves both tables.
     */
    private PnlItemList.CustomTableRenderer tableRenderer;

    /**
     * The sorters carry the search filters. Row indices read from the tables are view indices, so
     * they must go through these sorters before they touch the models.
     */
    private TableRowSorter<TableModel> tblItemAllSorter;
    private TableRowSorter<TableModel> tblItemSelectedSorter;
    /**
     * One fraction per column, applied to the header width when the table is wide; the four sum to
     * 0.925. setTableColumn indexes this array by column, so it must grow with any new column.
     * Example: at 800 pixels they give 140, 320, 140 and 140.
     */
    private float[] columnWidthPercentage = new float[]{0.175f, 0.400f, 0.175f, 0.175f};
    //</editor-fold>

    /**
     * Creates new form PnlItemList
     *
     * @param parent
     */
    public PnlItemList(InterFrmBarcodeMenu parent) {
        this.parent = parent;
        // The order matters: addListeners registers the objects that initListeners creates, and
        // offerLoadItem comes last so its dialog loads into fully prepared tables.
        initComponents();
        initListeners();
        addListeners();
        preparePanel();
        offerLoadItem();
    }

    /**
     * Exposes the filter of the most recent load attempt to the owning frame.
     */
    public FilterBarcodeItem getFilter() {
        return filter;
    }

    /**
     * Builds a fixed GridBag layout. Row 0 holds the search bars, row 1 the titles, and rows 2 and
     * 3 the two tables with the move buttons between them. Row 4 holds the note and the Next
     * button.
     */
    private void initComponents() {
        pnlMain = new JPanel();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        txtSearch1 = new JTextField();
        btnLoad = new JButton();
        jPanel5 = new JPanel();
        jLabel3 = new JLabel();
        txtSearch2 = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        btnMoveRight = new JButton();
        btnMoveLeft = new JButton();
        jScrollPane4 = new JScrollPane();
        tblItemSelected = new JTable();
        btnNext = new JButton();
        jScrollPane1 = new JScrollPane();
        tblItemAll = new JTable();
        jLabel6 = new JLabel();

        setMinimumSize(new Dimension(800, 95));
        setLayout(new BorderLayout());

        pnlMain.setBackground(new java.awt.Color(255, 255, 255));
        pnlMain.setLayout(new java.awt.GridBagLayout());

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setMinimumSize(new java.awt.Dimension(0, 25));
        // A zero preferred width leaves this bar's width entirely to pnlMain's GridBag weights.
        jPanel4.setPreferredSize(new java.awt.Dimension(0, 50));
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel2.setFont(new Font("Arial", Font.BOLD, 13));
        jLabel2.setForeground(new java.awt.Color(8, 176, 205));
        jLabel2.setText("Cari");
        jLabel2.setMaximumSize(new java.awt.Dimension(150, 15));
        jLabel2.setMinimumSize(new java.awt.Dimension(150, 15));
        jLabel2.setPreferredSize(new java.awt.Dimension(150, 15));
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 0);
        jPanel4.add(jLabel2, gridBagConstraints);

        txtSearch1.setFont(new Font("Arial", Font.PLAIN, 11));
        txtSearch1.setForeground(new java.awt.Color(8, 176, 205));
        txtSearch1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        txtSearch1.setMaximumSize(new java.awt.Dimension(150, 25));
        txtSearch1.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSearch1.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 0);
        jPanel4.add(txtSearch1, gridBagConstraints);

        btnLoad.setBackground(new java.awt.Color(8, 176, 205));
        btnLoad.setFont(new Font("Arial", Font.BOLD, 13));
        btnLoad.setForeground(new java.awt.Color(255, 255, 255));
        btnLoad.setText("Download Semua Item");
        btnLoad.setBorder(null);
        // Content-area filling is off and opacity is on, so the button shows the background colors
        // that changeBtnColor sets instead of the look-and-feel fill.
        btnLoad.setContentAreaFilled(false);
        btnLoad.setFocusPainted(false);
        btnLoad.setMaximumSize(new java.awt.Dimension(160, 30));
        btnLoad.setMinimumSize(new java.awt.Dimension(160, 30));
        btnLoad.setOpaque(true);
        btnLoad.setPreferredSize(new java.awt.Dimension(160, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans both rows of the search bar and sits at the bottom-left of that area.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel4.add(btnLoad, gridBagConstraints);

        // gridx and gridy keep their relative defaults, so as the first child this bar lands in
        // cell 0,0 above the left table.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(20, 10, 5, 0);
        pnlMain.add(jPanel4, gridBagConstraints);

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setMinimumSize(new java.awt.Dimension(0, 25));
        jPanel5.setPreferredSize(new java.awt.Dimension(0, 50));
        jPanel5.setLayout(new java.awt.GridBagLayout());

        jLabel3.setBackground(new java.awt.Color(255, 255, 255));
        jLabel3.setFont(new Font("Arial", Font.BOLD, 13));
        jLabel3.setForeground(new java.awt.Color(8, 176, 205));
        jLabel3.setText("Cari");
        jLabel3.setMaximumSize(new java.awt.Dimension(150, 15));
        jLabel3.setMinimumSize(new java.awt.Dimension(150, 15));
        jLabel3.setPreferredSize(new java.awt.Dimension(150, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel5.add(jLabel3, gridBagConstraints);

        txtSearch2.setFont(new Font("Arial", Font.PLAIN, 11));
        txtSearch2.setForeground(new java.awt.Color(8, 176, 205));
        txtSearch2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        txtSearch2.setMaximumSize(new java.awt.Dimension(150, 25));
        txtSearch2.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSearch2.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(txtSearch2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(20, 0, 5, 10);
        pnlMain.add(jPanel5, gridBagConstraints);

        jLabel4.setBackground(new java.awt.Color(8, 176, 205));
        jLabel4.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel4.setForeground(new java.awt.Color(255, 255, 255));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Daftar Item");
        jLabel4.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel4.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel4.setOpaque(true);
        jLabel4.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlMain.add(jLabel4, gridBagConstraints);

        jLabel5.setBackground(new java.awt.Color(8, 176, 205));
        jLabel5.setFont(new java.awt.Font("Arial", 1, 16));
        jLabel5.setForeground(new java.awt.Color(255, 255, 255));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Item Terpilih");
        jLabel5.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel5.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel5.setOpaque(true);
        jLabel5.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlMain.add(jLabel5, gridBagConstraints);

        btnMoveRight.setBackground(new java.awt.Color(204, 204, 204));
        btnMoveRight.setFont(new Font("Arial", Font.BOLD, 14));
        btnMoveRight.setForeground(new java.awt.Color(255, 255, 255));
        btnMoveRight.setBorder(null);
        btnMoveRight.setContentAreaFilled(false);
        // Starts disabled; setButtonState enables it once rows are highlighted in tblItemAll.
        btnMoveRight.setEnabled(false);
        btnMoveRight.setFocusPainted(false);
        btnMoveRight.setMaximumSize(new java.awt.Dimension(80, 30));
        btnMoveRight.setMinimumSize(new java.awt.Dimension(80, 30));
        btnMoveRight.setOpaque(true);
        btnMoveRight.setPreferredSize(new java.awt.Dimension(80, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // This button is anchored to the bottom of row 2 and btnMoveLeft to the top of row 3. Both
        // rows share the table height equally, so the pair sits stacked near the vertical middle
        // between the tables.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        pnlMain.add(btnMoveRight, gridBagConstraints);

        btnMoveLeft.setBackground(new java.awt.Color(204, 204, 204));
        btnMoveLeft.setFont(new Font("Arial", Font.BOLD, 14));
        btnMoveLeft.setForeground(new java.awt.Color(255, 255, 255));
        btnMoveLeft.setBorder(null);
        btnMoveLeft.setContentAreaFilled(false);
        // Starts disabled; it is enabled only while rows are highlighted in tblItemSelected.
        btnMoveLeft.setEnabled(false);
        btnMoveLeft.setFocusPainted(false);
        btnMoveLeft.setMaximumSize(new java.awt.Dimension(80, 30));
        btnMoveLeft.setMinimumSize(new java.awt.Dimension(80, 30));
        btnMoveLeft.setOpaque(true);
        btnMoveLeft.setPreferredSize(new java.awt.Dimension(80, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlMain.add(btnMoveLeft, gridBagConstraints);

        jScrollPane4.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        jScrollPane4.setMinimumSize(new java.awt.Dimension(0, 0));
        // A zero preferred size stops table content from widening its column, so spare width is
        // shared by weight rather than by how much the table holds.
        jScrollPane4.setPreferredSize(new java.awt.Dimension(0, 0));
        jScrollPane4.getViewport().setBackground(Color.WHITE);

        tblItemSelected.setFont(new Font("Arial", Font.PLAIN, 13));
        tblItemSelected.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Kode Item", "Nama Item", "Kode Barcode", "Harga Item"
                }
        ) {
            // All four are false, so cells are read-only and the table works only as a pick list.
            boolean[] canEdit = new boolean[]{
                false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tblItemSelected.setFillsViewportHeight(true);
        tblItemSelected.setGridColor(new java.awt.Color(0, 0, 0));
        tblItemSelected.setMinimumSize(new java.awt.Dimension(0, 0));
        tblItemSelected.setRowHeight(30);
        tblItemSelected.setShowHorizontalLines(false);
        tblItemSelected.setShowVerticalLines(false);
        // Column moves are blocked because the renderer, search, sizing and key lookups all
        // address columns by fixed index, and a moved column would break those lookups.
        tblItemSelected.getTableHeader().setReorderingAllowed(false);
        jScrollPane4.setViewportView(tblItemSelected);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlMain.add(jScrollPane4, gridBagConstraints);

        btnNext.setBackground(new java.awt.Color(204, 204, 204));
        btnNext.setFont(new Font("Arial", Font.BOLD, 13));
        btnNext.setForeground(new java.awt.Color(255, 255, 255));
        btnNext.setText("Lanjut");
        btnNext.setBorder(null);
        btnNext.setContentAreaFilled(false);
        // Starts disabled until the right table has at least one row.
        btnNext.setEnabled(false);
        btnNext.setFocusPainted(false);
        btnNext.setMaximumSize(new java.awt.Dimension(100, 30));
        btnNext.setMinimumSize(new java.awt.Dimension(100, 30));
        btnNext.setOpaque(true);
        btnNext.setPreferredSize(new java.awt.Dimension(100, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 10);
        pnlMain.add(btnNext, gridBagConstraints);

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205), 2));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(0, 0));
        jScrollPane1.getViewport().setBackground(Color.WHITE);

        tblItemAll.setFont(new Font("Arial", Font.PLAIN, 13));
        tblItemAll.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Kode Item", "Nama Item", "Kode Barcode", "Harga Item"
                }
        ) {
            boolean[] canEdit = new boolean[]{
                false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tblItemAll.setFillsViewportHeight(true);
        tblItemAll.setGridColor(new java.awt.Color(0, 0, 0));
        tblItemAll.setMinimumSize(new java.awt.Dimension(0, 0));
        tblItemAll.setRowHeight(30);
        tblItemAll.setShowHorizontalLines(false);
        tblItemAll.setShowVerticalLines(false);
        // Same fixed-index rule as the right table.
        tblItemAll.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblItemAll);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlMain.add(jScrollPane1, gridBagConstraints);

        jLabel6.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel6.setForeground(new java.awt.Color(8, 176, 205));
        jLabel6.setText("<html>Note : Pilih multi item dengan cara klik satu per satu sambari menahan tombol CTRL atau SHIFT untuk beberapa pilihan sekaligus</html>");
        jLabel6.setMaximumSize(new java.awt.Dimension(300, 25));
        jLabel6.setMinimumSize(new java.awt.Dimension(300, 25));
        jLabel6.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 0);
        pnlMain.add(jLabel6, gridBagConstraints);

        add(pnlMain, BorderLayout.CENTER);
    }

    @Override
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
    }

    /**
     * Creates the listener objects only; nothing is attached until addListeners runs.
     */
    private void initListeners() {
        actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A single listener routes each button's click by the identity of the event
                // source.
                if (e.getSource() == btnLoad) {
                    loadItem();
                } else if (e.getSource() == btnMoveRight) {
                    selectItem();
                } else if (e.getSource() == btnMoveLeft) {
                    unselectItem();
                } else if (e.getSource() == btnNext) {
                    moveNext();
                }
            }
        };
        // Fires when a button model's rollover or pressed state changes, which keeps the hover and
        // pressed colors up to date.
        changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (e.getSource() == btnLoad) {
                    changeBtnColor(btnLoad);
                } else if (e.getSource() == btnMoveRight) {
                    changeBtnColor(btnMoveRight);
                } else if (e.getSource() == btnMoveLeft) {
                    changeBtnColor(btnMoveLeft);
                } else if (e.getSource() == btnNext) {
                    changeBtnColor(btnNext);
                }
            }
        };
        // Filters only the table whose search field has focus, so text set from code while the
        // field is unfocused does not trigger a refilter.
        documentListener = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                if (txtSearch1.isFocusOwner()) {
                    filterTable(txtSearch1.getText(), tblItemAllSorter);
                } else if (txtSearch2.isFocusOwner()) {
                    filterTable(txtSearch2.getText(), tblItemSelectedSorter);
                }
            }

            // Deletions use the same focus-based routing as insertions.
            @Override
            public void removeUpdate(DocumentEvent e) {
                if (txtSearch1.isFocusOwner()) {
                    filterTable(txtSearch1.getText(), tblItemAllSorter);
                } else if (txtSearch2.isFocusOwner()) {
                    filterTable(txtSearch2.getText(), tblItemSelectedSorter);
                }
            }

            // Same routing as the other two callbacks.
            @Override
            public void changedUpdate(DocumentEvent e) {
                if (txtSearch1.isFocusOwner()) {
                    filterTable(txtSearch1.getText(), tblItemAllSorter);
                } else if (txtSearch2.isFocusOwner()) {
                    filterTable(txtSearch2.getText(), tblItemSelectedSorter);
                }
            }
        };
        listSelectionListener = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events of a drag or shift-click, so button state is computed
                // once per finished selection.
                if (!e.getValueIsAdjusting()) {
                    // The sources are the selection models, not the tables, because the listener
                    // is registered on the models.
                    if (e.getSource() == tblItemAll.getSelectionModel()) {
                        setButtonState(btnMoveRight);
                    } else if (e.getSource() == tblItemSelected.getSelectionModel()) {
                        setButtonState(btnMoveLeft);
                    }
                }
            }
        };
        // Only resizing matters here; each new panel width re-runs column sizing.
        componentListener = new ComponentListener() {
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
        };
    }

    /**
     * Must run after initListeners, because every listener field read here would otherwise still
     * be null.
     */
    private void addListeners() {
        btnLoad.addActionListener(actionListener);
        btnMoveRight.addActionListener(actionListener);
        btnMoveLeft.addActionListener(actionListener);
        btnNext.addActionListener(actionListener);

        btnLoad.addChangeListener(changeListener);
        btnMoveRight.addChangeListener(changeListener);
        btnMoveLeft.addChangeListener(changeListener);
        btnNext.addChangeListener(changeListener);

        // Listening on the documents catches typing, deletion and paste in both search fields.
        txtSearch1.getDocument().addDocumentListener(documentListener);
        txtSearch2.getDocument().addDocumentListener(documentListener);

        tblItemAll.getSelectionModel().addListSelectionListener(listSelectionListener);
        tblItemSelected.getSelectionModel().addListSelectionListener(listSelectionListener);

        // Registered on the panel itself, so any resize of this panel recomputes the column
        // widths.
        addComponentListener(componentListener);
    }

    /**
     * Runs after the listeners are attached but before any data exists.
     */
    private void preparePanel() {
        setBtnIcon();
        // The maps stay null until the first successful load, whose onSuccess creates them.
        mapItemAll = null;
        mapItemSelected = null;
        tableRenderer = new CustomTableRenderer();
        // Each sorter is bound to its table's current model and holds the search filter for that
        // table.
        tblItemAllSorter = new TableRowSorter<>(tblItemAll.getModel());
        tblItemSelectedSorter = new TableRowSorter<>(tblItemSelected.getModel());

        tblItemAll.setRowSorter(tblItemAllSorter);
        tblItemSelected.setRowSorter(tblItemSelectedSorter);

        // Registered for Object.class, which is the class DefaultTableModel reports for every
        // column, so all cells of both tables, price included, go through the custom renderer.
        tblItemAll.setDefaultRenderer(Object.class, tableRenderer);
        tblItemSelected.setDefaultRenderer(Object.class, tableRenderer);

        // The panel is not laid out yet, so header widths are still 0 and the fixed-width branch
        // applies until the first resize.
        setTableColumn();
    }

    /**
     * Deferred with invokeLater, so the question appears only after the constructor and the
     * current event have finished.
     */
    private void offerLoadItem() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                int result = DialogBuilder.showChoiceDialog("Load Item", "Apakah anda ingin load item?");
                // Only a positive answer starts the load; any other answer leaves the tables empty.
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    loadItem();
                }
            }
        });
    }

    /**
     * The move buttons have no text, so these icons are their only label.
     */
    private void setBtnIcon() {
        btnNext.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_NEXT, 15, Color.WHITE));
        btnMoveRight.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_NEXT, 20, Color.WHITE));
        btnMoveLeft.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_BACK, 20, Color.WHITE));
    }

    /**
     * Chooses between proportional and fixed widths using the left table's header width alone. The
     * right table takes the same mode even if its own width differs.
     */
    private void setTableColumn() {
        int widthA = tblItemAll.getTableHeader().getWidth();
        int widthB = tblItemSelected.getTableHeader().getWidth();
        // 570 equals the sum of the fixed widths (100 + 270 + 100 + 100), so proportional sizing
        // starts only once the fixed layout would fit. Example: widthA 800 gives preferred widths
        // of 140, 320, 140 and 140, a total of 740. Auto-resize is on, so the table layout fills
        // the remaining width.
        if (widthA > 570) {
            tblItemAll.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            tblItemSelected.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            for (int i = 0; i < tblItemAll.getColumnCount(); i++) {
                int width1 = Math.round(columnWidthPercentage[i] * widthA);
                int width2 = Math.round(columnWidthPercentage[i] * widthB);
                tblItemAll.getColumnModel().getColumn(i).setPreferredWidth(width1);
                tblItemSelected.getColumnModel().getColumn(i).setPreferredWidth(width2);
            }
        } else {
            // Applies when the table is narrow or not yet laid out. Fixed widths with auto-resize
            // off make the scroll pane scroll sideways instead of squeezing the columns.
            tblItemAll.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tblItemSelected.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tblItemAll.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblItemAll.getColumnModel().getColumn(1).setPreferredWidth(270);
            tblItemAll.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblItemAll.getColumnModel().getColumn(3).setPreferredWidth(100);

            tblItemSelected.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblItemSelected.getColumnModel().getColumn(1).setPreferredWidth(270);
            tblItemSelected.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblItemSelected.getColumnModel().getColumn(3).setPreferredWidth(100);
        }
    }

    /**
     * Public so the owner can trigger a reload. It asks before discarding a non-empty selection,
     * then asks for a filter and fetches the items that match it.
     */
    public void loadItem() {
        // Only a non-empty right table needs the warning, since a successful reload empties both
        // tables and replaces both maps.
        if (tblItemSelected.getRowCount() > 0) {
            int result = DialogBuilder.showChoiceDialog("Load Item", "Semua data akan diload ulang. Anda yakin ingin melanjutkan?");
            // A negative answer aborts; every other result continues to the filter dialog.
            if (result == BeeConstants.DIALOG_RESULT_NEGATIVE) {
                return;
            }
        }
        // Stored before the null check, so a cancelled dialog also clears the remembered filter
        // and skips the fetch.
        filter = DialogBuilder.showItmFilterDialog();
        if (filter != null) {
            // The wait cursor stays until one of the two callbacks resets it.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            getAllItem = new GetAllItem(filter, new BeeCallback() {
                @Override
                public void onSuccess() {
                    BarcodeItemGet barcodeItemGet = getAllItem.getBarcodeItemGet();
                    // Both tables are emptied first, so a reload discards any earlier selection.
                    // Next is then re-evaluated against the now-empty right table and becomes
                    // disabled.
                    clearTableRow();
                    setButtonState(btnNext);
                    // New empty maps pair with the freshly cleared tables.
                    mapItemAll = new HashMap<>();
                    mapItemSelected = new HashMap<>();
                    for (BarcodeItemGet.Data data : barcodeItemGet.getData()) {
                        // An active filter keeps only active items, and an inactive filter keeps
                        // every item. Example: an active filter with an inactive item gives false
                        // || false, so the item is skipped.
                        if ((filter.isActive() && data.isActive()) || (!filter.isActive())) {
                            BarcodeItem item = new BarcodeItem();
                            item.setId(data.getId());
                            item.setCode(data.getCode());
                            item.setName(data.getName1());
                            // The displayed price is chosen by getValidPrice, and all three raw
                            // prices are also kept in prices.
                            item.setPrice(getValidPrice(data));
                            item.setBarcode(getValidBarcode(data));
                            item.setPid(data.getPid());
                            item.setPrices(new String[]{data.getPrice1(), data.getPrice2(), data.getPrice3()});
                            // Null or empty units are dropped, so units may hold fewer than three
                            // entries, or none.
                            item.setUnits(Arrays.stream(new String[]{data.getUnit1(), data.getUnit2(), data.getUnit3()}).filter(unit -> (unit != null) && (!unit.isEmpty())).toArray(String[]::new));
                            // With duplicate codes, the map keeps the last item while the table
                            // gets one row for each. Both rows then resolve to that last item when
                            // selected.
                            mapItemAll.put(data.getCode(), item);
                            addRowToTable(tblItemAll, item);
                        }
                    }
                    // The cursor is restored only after every row has been added.
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }

                @Override
                public void onError() {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    DialogBuilder.showErrorDialog("Gagal memuat data", "Data item gagal dimuat.");
                }
            });
            // The request starts only after the callback that reads getAllItem has been attached.
            getAllItem.execute();
        }
    }

    /**
     * setRowCount(0) drops every row; the caller handles the maps separately.
     */
    private void clearTableRow() {
        DefaultTableModel modelItemAll = (DefaultTableModel) tblItemAll.getModel();
        DefaultTableModel modelItemSelected = (DefaultTableModel) tblItemSelected.getModel();
        modelItemAll.setRowCount(0);
        modelItemSelected.setRowCount(0);
    }

    /**
     * A null barcode falls back to the item code; an empty string is kept as it is.
     */
    private String getValidBarcode(BarcodeItemGet.Data data) {
        if (null == data.getBarcode()) {
            return data.getCode();
        }
        return data.getBarcode();
    }

    /**
     * Returns price1 if it is above zero, else price2 if it is above zero, else price3 without
     * checking it. Example: "0", "1500", "2000" gives "1500", and "0", "0", "0" gives price3.
     * parseDouble needs price1, and price2 when reached, to be numeric text.
     */
    private String getValidPrice(BarcodeItemGet.Data data) {
        if (Double.parseDouble(data.getPrice1()) > 0) {
            return data.getPrice1();
        }
        if (Double.parseDouble(data.getPrice2()) > 0) {
            return data.getPrice2();
        }
        return data.getPrice3();
    }

    /**
     * Copies the highlighted left rows into the right table, skipping codes already chosen, so
     * repeats never create duplicates. getSelectedRows and getValueAt both work in view
     * coordinates, so sorted or filtered views still read the intended row. Rows reach tblItemAll
     * only through a successful load, which also creates the maps used here.
     */
    private void selectItem() {
        int[] selectedIndexs = tblItemAll.getSelectedRows();
        for (int i : selectedIndexs) {
            String key = tblItemAll.getValueAt(i, 0).toString();
            if (!mapItemSelected.containsKey(key)) {
                BarcodeItem value = mapItemAll.get(key);
                mapItemSelected.put(key, value);
                addRowToTable(tblItemSelected, value);
            }
        }
        setButtonState(btnNext);
        // The left table's data did not change, but its grey marking depends on mapItemSelected,
        // so it must be repainted explicitly.
        tblItemAll.repaint();
    }

    /**
     * Removes the highlighted right rows from both mapItemSelected and the right table's model.
     */
    private void unselectItem() {
        int[] selectedIndexs = tblItemSelected.getSelectedRows();
        // Walking from the highest selected view index downward means each removal leaves the
        // lower indices still to be handled pointing at the same rows.
        for (int i = selectedIndexs.length - 1; i >= 0; i--) {
            String key = tblItemSelected.getValueAt(selectedIndexs[i], 0).toString();
            mapItemSelected.remove(key);
            // selected rows are view indices; the model may be sorted or filtered
            removeRowFromTable(tblItemSelected, tblItemSelected.convertRowIndexToModel(selectedIndexs[i]));
        }
        setButtonState(btnNext);
        // The repaint removes the grey marking from the released items in the left table.
        tblItemAll.repaint();
    }

    /**
     * Sends a new map, so the receiver can change it without touching this panel's map, although
     * the BarcodeItem objects are shared. null is sent if no load has ever succeeded.
     */
    private void moveNext() {
        if (parentImpor == null) {
            if (mapItemSelected == null) {
                parent.moveNext(null);
            } else {
                parent.moveNext(new HashMap<>(mapItemSelected));
            }
        } else {
            if (mapItemSelected == null) {
                parentImpor.moveNext(null);
            } else {
                parentImpor.moveNext(new HashMap<>(mapItemSelected));
            }
        }
    }

    /**
     * Only enabled buttons are recolored; disabled ones keep the grey set by setButtonState. The
     * pressed color is applied after the rollover color, so pressing while hovering shows the dark
     * shade. Example: rollover true and pressed true gives the pressed color, and both false gives
     * the normal color.
     */
    private void changeBtnColor(JButton button) {
        if (button.isEnabled()) {
            Color colorNormal = null;
            Color colorPressed = null;
            Color colorRollOver = null;

            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();
            // btnNext gets the green set and the three other buttons get the blue set.
            if (button == btnLoad) {
                colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
            } else if (button == btnNext) {
                colorNormal = BeeConstants.BUTTON_GREEN_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_GREEN_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_GREEN_COLOR;
            } else if (button == btnMoveRight) {
                colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
            } else if (button == btnMoveLeft) {
                colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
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

    /**
     * Treats the text as a case-insensitive regular expression and matches it against code, name
     * and barcode; price is not searched. A row stays visible if any one of those columns matches.
     */
    private void filterTable(String filter, TableRowSorter<TableModel> rowSorter) {
        if (filter.length() > 0) {
            // Text that is not a valid pattern, such as one with an unclosed bracket, makes
            // regexFilter throw. The catch then removes filtering, so all rows show.
            try {
                List<RowFilter<TableModel, Object>> filterList = new ArrayList<>();
                filterList.add(RowFilter.<TableModel, Object>regexFilter("(?i)" + filter, 0));
                filterList.add(RowFilter.<TableModel, Object>regexFilter("(?i)" + filter, 1));
                filterList.add(RowFilter.<TableModel, Object>regexFilter("(?i)" + filter, 2));
                rowSorter.setRowFilter(RowFilter.orFilter(filterList));
            } catch (Exception e) {
                rowSorter.setRowFilter(null);
            }
        } else {
            // An empty field removes the filter and shows every row.
            rowSorter.setRowFilter(null);
        }
    }

    /**
     * The column order here must match the header order in initComponents. The price is formatted
     * for display only; the raw string stays in the item.
     */
    private void addRowToTable(JTable table, BarcodeItem item) {
        DefaultTableModel model = ((DefaultTableModel) table.getModel());
        Object[] row = new Object[4];
        row[0] = item.getCode();
        row[1] = item.getName();
        row[2] = item.getBarcode();
        row[3] = formatPrice(item.getPrice());
        model.addRow(row);
        // A full data-changed event on top of addRow's own insert event makes the table and its
        // sorter re-read every row.
        model.fireTableDataChanged();
    }

    /**
     * index must be a model index; the caller converts it from the view index first.
     */
    private void removeRowFromTable(JTable table, int index) {
        DefaultTableModel model = ((DefaultTableModel) table.getModel());
        model.removeRow(index);
        model.fireTableDataChanged();
    }

    /**
     * Next depends on whether the right table has rows, and each move button depends on whether
     * its source table has highlighted rows. Disabled buttons get the same grey they start with.
     */
    private void setButtonState(JButton button) {
        if (button == btnNext) {
            if (tblItemSelected.getRowCount() > 0) {
                button.setEnabled(true);
                changeBtnColor(button);
            } else {
                button.setEnabled(false);
                button.setBackground(new Color(204, 204, 204));
            }
        } else {
            // Any button other than Next is treated as a move button: btnMoveRight reads the left
            // table's selection, and every other button reads the right table's.
            int[] index = button == btnMoveRight ? tblItemAll.getSelectedRows() : tblItemSelected.getSelectedRows();
            if (index.length > 0) {
                button.setEnabled(true);
                changeBtnColor(button);
            } else {
                button.setEnabled(false);
                button.setBackground(new Color(204, 204, 204));
            }
        }
    }

    /**
     * Rounds to a whole number with DecimalFormat, then adds US-style comma grouping. Example:
     * "1234567.6" becomes "1234568" and then "1,234,568"; "12500.5" rounds half-even to "12500"
     * and shows as "12,500".
     */
    private String formatPrice(String price) {
        price = new DecimalFormat("#").format(Double.valueOf(price));
        return String.format(Locale.US, "%,d", Long.valueOf(price));
    }

    /**
     * An inner class, so it can read mapItemSelected and compare against tblItemAll; one instance
     * renders both tables.
     */
    private class CustomTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // super returns this renderer itself, so the border and alignment calls below style
            // the returned component.
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Replaces the border that super just set, so focused cells show only the 5-pixel side
            // padding.
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            // Stripes by view row: odd rows are grey and even rows white.
            component.setBackground((row % 2) == 1 ? new Color(204, 204, 204) : Color.white);
            component.setForeground(Color.black);
            // The price column is right-aligned; every other column is left-aligned.
            if (column == 3) {
                setHorizontalAlignment(RIGHT);
            } else {
                setHorizontalAlignment(LEFT);
            }
            // The highlight color overrides the stripes.
            if (isSelected) {
                component.setBackground(new Color(8, 176, 205));
                component.setForeground(Color.white);
            }
            // items already moved to the selected table are shown greyed out
            if (table == tblItemAll && null != tblItemAll) {
                // This grey is applied after the highlight color, so an already chosen item stays
                // grey even while highlighted. Rows reach this table only after a load, which also
                // creates mapItemSelected.
                String key = table.getValueAt(row, 0).toString();
                if (mapItemSelected.containsKey(key)) {
                    component.setBackground(new Color(153, 153, 153));
                    component.setForeground(Color.white);
                }
            }
            return component;
        }

    }

}

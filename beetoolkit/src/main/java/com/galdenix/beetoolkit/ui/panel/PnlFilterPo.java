/*
 * Swing panel that gathers purchase-order filter criteria (a date period, an optional supplier, an
 * order number and an optional branch), builds a PoFilter from them and loads matching
 * transactions into the owning PnlListTrans. Construction builds the widgets, wires one shared
 * listener, sets default dates and then requests the branch list; once branches arrive, or the
 * user declines a branch retry, doFilter runs, so a first search starts without a click. doFilter
 * rejects periods longer than 60 days, otherwise runs a GetTransPo request whose callback hands
 * the data to the parent. The fields suplier and listBranch hold the state that getTransFilter
 * reads when it builds each request.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetBranch;
import com.galdenix.beetoolkit.bl.api.Get.GetTransPo;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.bl.model.PoFilter;
import com.galdenix.beetoolkit.bl.model.SuplierGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Filter form shown above the transaction list; subclasses can reach the parent, the status combo
 * and two labels through their protected fields.
 */
public class PnlFilterPo extends JPanel {

    /**
     * Receives the fetched rows through loadTransPo, and showListTrans is called when the user
     * declines a retry after a failed load.
     */
    protected final PnlListTrans parent;
    /**
     * A single instance serves all three buttons for both click and change events, telling them
     * apart by event source.
     */
    private final EventListeners eventListeners = new EventListeners();
    /**
     * Kept in a field so the anonymous callback can read the response through getBranchGet and
     * call execute again on the same request when the user retries.
     */
    private GetBranch getBranch;
    /**
     * Replaced on every doFilter call; the callback reads the result from this field, so it points
     * at the request currently running.
     */
    private GetTransPo getTransPo;
    /**
     * Null means no supplier restriction, which getTransFilter turns into a null bp id; set only
     * by doSearchBp and cleared by doDelBp.
     */
    private SuplierGet.Data suplier;   
    /**
     * Matches the branch combo shifted by one position, because the combo's index 0 is a blank
     * entry with no branch behind it.
     */
    private List<BranchGet.Data> listBranch;

    /**
     * initComponents must run first, because addListeners and setViews use the components it
     * creates; setViews ends by requesting branches, which leads to doFilter and so to a data load
     * during construction.
     */
    public PnlFilterPo(PnlListTrans parent) {
        this.parent = parent;
        initComponents();
        addListeners();
        setViews();
    }

    /**
     * Lays out jPanel2 on a grid: row 0 holds the period pickers and the draft combo, row 1 the
     * supplier sub-panel and the branch combo, row 2 the order number and the status combo, and
     * row 3 the Filter button in column 6.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jxDatePickMax = new JXDatePicker();
        jxDatePickMin = new JXDatePicker();
        jLabel6 = new JLabel();
        lblNoTrans = new JLabel();
        jLabel9 = new JLabel();
        jLabel12 = new JLabel();
        txtNoTrans = new JTextField();
        cmbBoxDraft = new JComboBox<>();
        cmbBoxStatus = new JComboBox<>();
        btnFilter = new JButton();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        lblNamaBp = new JLabel();
        btnSearchBp = new JButton();
        txtCodeBp = new JTextField();
        btnDelBp = new JButton();
        lblStatus = new JLabel();
        cmbBoxBranch = new JComboBox<>();

        setLayout(new BorderLayout());

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(8, 176, 205))); // NOI18N
        jPanel2.setMaximumSize(new Dimension(800, 210));
        jPanel2.setMinimumSize(new Dimension(800, 210));
        jPanel2.setPreferredSize(new Dimension(800, 210));
        jPanel2.setLayout(new GridBagLayout());

        jLabel4.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel4.setForeground(new Color(8, 176, 205));
        jLabel4.setText("Supplier");
        jLabel4.setMaximumSize(new Dimension(100, 15));
        jLabel4.setMinimumSize(new Dimension(100, 15));
        jLabel4.setPreferredSize(new Dimension(100, 15));
        // Each component gets a fresh constraints object, so settings such as gridwidth or weightx
        // made for one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        jPanel2.add(jLabel4, gridBagConstraints);

        jxDatePickMax.setMaximumSize(new Dimension(130, 25));
        jxDatePickMax.setMinimumSize(new Dimension(130, 25));
        jxDatePickMax.setOpaque(true);
        jxDatePickMax.setPreferredSize(new Dimension(130, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 5, 5, 70);
        jPanel2.add(jxDatePickMax, gridBagConstraints);

        jxDatePickMin.setMaximumSize(new Dimension(130, 25));
        jxDatePickMin.setMinimumSize(new Dimension(130, 25));
        jxDatePickMin.setOpaque(true);
        jxDatePickMin.setPreferredSize(new Dimension(130, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 10, 5, 5);
        jPanel2.add(jxDatePickMin, gridBagConstraints);

        jLabel6.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel6.setForeground(new Color(8, 176, 205));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("s/d");
        jLabel6.setMaximumSize(new Dimension(30, 15));
        jLabel6.setMinimumSize(new Dimension(30, 15));
        jLabel6.setPreferredSize(new Dimension(30, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 0, 5, 0);
        jPanel2.add(jLabel6, gridBagConstraints);

        lblNoTrans.setFont(new Font("Arial", 1, 13)); // NOI18N
        lblNoTrans.setForeground(new Color(8, 176, 205));
        lblNoTrans.setText("No. Order");
        lblNoTrans.setMaximumSize(new Dimension(110, 15));
        lblNoTrans.setMinimumSize(new Dimension(110, 15));
        lblNoTrans.setPreferredSize(new Dimension(110, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        jPanel2.add(lblNoTrans, gridBagConstraints);

        jLabel9.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel9.setForeground(new Color(8, 176, 205));
        jLabel9.setText("Draft");
        jLabel9.setMaximumSize(new Dimension(70, 15));
        jLabel9.setMinimumSize(new Dimension(70, 15));
        jLabel9.setPreferredSize(new Dimension(70, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // Giving the column-5 labels horizontal weight lets that column take the spare width,
        // which pushes the labels and the combos in column 6 to the right edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 0, 5, 0);
        jPanel2.add(jLabel9, gridBagConstraints);

        jLabel12.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel12.setForeground(new Color(8, 176, 205));
        jLabel12.setText("Periode");
        jLabel12.setMaximumSize(new Dimension(100, 15));
        jLabel12.setMinimumSize(new Dimension(100, 15));
        jLabel12.setPreferredSize(new Dimension(100, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 20, 5, 0);
        jPanel2.add(jLabel12, gridBagConstraints);

        txtNoTrans.setFont(new Font("Arial", 0, 11)); // NOI18N
        txtNoTrans.setForeground(new Color(8, 176, 205));
        txtNoTrans.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2));
        txtNoTrans.setMaximumSize(new Dimension(155, 25));
        txtNoTrans.setMinimumSize(new Dimension(155, 25));
        txtNoTrans.setPreferredSize(new Dimension(155, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel2.add(txtNoTrans, gridBagConstraints);

        cmbBoxDraft.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The draft combo starts disabled, so it stays on its first entry unless other code
        // enables it.
        cmbBoxDraft.setModel(new DefaultComboBoxModel<>(new String[]{"Finish", "Draft"}));
        cmbBoxDraft.setBorder(null);
        cmbBoxDraft.setEnabled(false);
        cmbBoxDraft.setLightWeightPopupEnabled(false);
        cmbBoxDraft.setMaximumSize(new Dimension(155, 25));
        cmbBoxDraft.setMinimumSize(new Dimension(155, 25));
        cmbBoxDraft.setPreferredSize(new Dimension(155, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(20, 10, 0, 20);
        jPanel2.add(cmbBoxDraft, gridBagConstraints);

        cmbBoxStatus.setFont(new Font("Arial", 0, 12)); // NOI18N
        cmbBoxStatus.setModel(new DefaultComboBoxModel<>(new String[]{"Belum Diterima", "Belum Diterima Penuh", "Diterima Penuh"}));
        cmbBoxStatus.setBorder(null);
        cmbBoxStatus.setMaximumSize(new Dimension(155, 25));
        cmbBoxStatus.setMinimumSize(new Dimension(155, 25));
        cmbBoxStatus.setName(""); // NOI18N
        cmbBoxStatus.setPreferredSize(new Dimension(155, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 20);
        jPanel2.add(cmbBoxStatus, gridBagConstraints);

        btnFilter.setBackground(new Color(8, 176, 205));
        btnFilter.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnFilter.setForeground(new Color(255, 255, 255));
        btnFilter.setText("Filter");
        btnFilter.setBorder(null);
        // With the content area unfilled but the button opaque, the background colour becomes the
        // visible fill, which changeBtnColor later swaps on rollover and press.
        btnFilter.setContentAreaFilled(false);
        btnFilter.setFocusPainted(false);
        btnFilter.setMaximumSize(new Dimension(80, 30));
        btnFilter.setMinimumSize(new Dimension(80, 30));
        btnFilter.setOpaque(true);
        btnFilter.setPreferredSize(new Dimension(80, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // Vertical weight on the last row gives it any extra height, keeping rows 0 to 2 packed at
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 20, 20);
        jPanel2.add(btnFilter, gridBagConstraints);

        jLabel1.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel1.setForeground(new Color(8, 176, 205));
        jLabel1.setText("Cabang");
        jLabel1.setMaximumSize(new Dimension(70, 15));
        jLabel1.setMinimumSize(new Dimension(70, 15));
        jLabel1.setPreferredSize(new Dimension(70, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel2.add(jLabel1, gridBagConstraints);

        // Sub-panel that puts the supplier code, search button, clear button and supplier name
        // into one grid cell spanning columns 1 to 4 of row 1.
        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setMaximumSize(new Dimension(100, 25));
        jPanel3.setMinimumSize(new Dimension(100, 25));
        jPanel3.setPreferredSize(new Dimension(100, 25));
        jPanel3.setLayout(new GridBagLayout());

        lblNamaBp.setFont(new Font("Arial", 1, 13)); // NOI18N
        lblNamaBp.setForeground(new Color(8, 176, 205));
        lblNamaBp.setPreferredSize(new Dimension(60, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The name label alone takes the spare width inside the sub-panel, so long supplier names
        // extend to the right.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel3.add(lblNamaBp, gridBagConstraints);

        btnSearchBp.setBackground(new Color(8, 176, 205));
        btnSearchBp.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnSearchBp.setForeground(new Color(255, 255, 255));
        btnSearchBp.setBorder(null);
        btnSearchBp.setContentAreaFilled(false);
        btnSearchBp.setFocusPainted(false);
        btnSearchBp.setMaximumSize(new Dimension(24, 24));
        btnSearchBp.setMinimumSize(new Dimension(24, 24));
        btnSearchBp.setOpaque(true);
        btnSearchBp.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel3.add(btnSearchBp, gridBagConstraints);

        // Not editable, so the code field changes only through the supplier dialog or the clear
        // button.
        txtCodeBp.setEditable(false);
        txtCodeBp.setBackground(new Color(255, 255, 255));
        txtCodeBp.setFont(new Font("Arial", 0, 11)); // NOI18N
        txtCodeBp.setForeground(new Color(8, 176, 205));
        txtCodeBp.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2));
        txtCodeBp.setMaximumSize(new Dimension(100, 25));
        txtCodeBp.setMinimumSize(new Dimension(100, 25));
        txtCodeBp.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(txtCodeBp, gridBagConstraints);

        btnDelBp.setBackground(new Color(204, 204, 204));
        btnDelBp.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnDelBp.setForeground(new Color(255, 255, 255));
        btnDelBp.setBorder(null);
        btnDelBp.setContentAreaFilled(false);
        // Disabled at start because no supplier is chosen yet; doSearchBp enables it and doDelBp
        // disables it again.
        btnDelBp.setEnabled(false);
        btnDelBp.setFocusPainted(false);
        btnDelBp.setMaximumSize(new Dimension(24, 24));
        btnDelBp.setMinimumSize(new Dimension(24, 24));
        btnDelBp.setOpaque(true);
        btnDelBp.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel3.add(btnDelBp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 20);
        jPanel2.add(jPanel3, gridBagConstraints);

        lblStatus.setFont(new Font("Arial", 1, 13)); // NOI18N
        lblStatus.setForeground(new Color(8, 176, 205));
        lblStatus.setText("Status");
        lblStatus.setToolTipText("");
        lblStatus.setMaximumSize(new Dimension(70, 15));
        lblStatus.setMinimumSize(new Dimension(70, 15));
        lblStatus.setPreferredSize(new Dimension(70, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel2.add(lblStatus, gridBagConstraints);

        cmbBoxBranch.setFont(new Font("Arial", 0, 12)); // NOI18N
        cmbBoxBranch.setBorder(null);
        cmbBoxBranch.setMaximumSize(new Dimension(155, 25));
        cmbBoxBranch.setMinimumSize(new Dimension(155, 25));
        cmbBoxBranch.setName(""); // NOI18N
        cmbBoxBranch.setPreferredSize(new Dimension(155, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 20);
        jPanel2.add(cmbBoxBranch, gridBagConstraints);

        add(jPanel2, BorderLayout.CENTER);
    }

    /**
     * Change listeners fire on rollover and press as well as on enable changes, which is what lets
     * changeBtnColor react to mouse hover.
     */
    private void addListeners() {
        btnDelBp.addActionListener(eventListeners);
        btnSearchBp.addActionListener(eventListeners);
        btnFilter.addActionListener(eventListeners);
        
        btnDelBp.addChangeListener(eventListeners);
        btnSearchBp.addChangeListener(eventListeners);
        btnFilter.addChangeListener(eventListeners);
    }

    /**
     * The branch request comes last because its callbacks call doFilter, which reads the date
     * pickers that setDate has to fill first.
     */
    private void setViews() {
        btnSearchBp.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_SEARCH, 15, Color.WHITE));
        btnDelBp.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_CLEAR, 17, Color.WHITE));
        
        setComboRenderer();
        setDate();
        getBranch();
    }
    
    private void setComboRenderer() {
       
        // Setting the foreground inside paint runs after the combo has configured the cell, so the
        // text is drawn in black even though the combo box is disabled.
        cmbBoxDraft.setRenderer(new DefaultListCellRenderer() {
           
            @Override
            public void paint(Graphics g) {
                setForeground(Color.BLACK);
                super.paint(g);
            }
           
        });
        
    }
    
    /**
     * Makes the pickers popup-only and styles them, then sets a default period running from seven
     * days before today up to now.
     */
    private void setDate() {
        
        jxDatePickMin.getEditor().setEditable(false);
        jxDatePickMax.getEditor().setEditable(false);
        
        jxDatePickMin.getEditor().setBorder(new LineBorder(new Color(8, 176, 205), 2));
        jxDatePickMax.getEditor().setBorder(new LineBorder(new Color(8, 176, 205), 2));

        // Casting the second child to JButton relies on the picker placing its popup button at
        // that position; any other component there makes the cast throw.
        JButton btnDateMin = (JButton) jxDatePickMin.getComponent(1);
        JButton btnDateMax = (JButton) jxDatePickMax.getComponent(1);

        btnDateMin.setBorder(null);
        btnDateMin.setFocusPainted(false);
        btnDateMin.setBackground(new Color(8, 176, 205));

        btnDateMax.setBorder(null);
        btnDateMax.setFocusPainted(false);
        btnDateMax.setBackground(new Color(8, 176, 205));

        // Must match the pattern used by getMinDate, getMaxDate and validateDates so the displayed
        // text and the parsed dates agree.
        jxDatePickMin.setFormats("yyyy-MM-dd");
        jxDatePickMax.setFormats("yyyy-MM-dd");
        
        Calendar cal = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries, so on the 3rd of a month the start date
        // falls on a day in the previous month.
        cal.add(Calendar.DATE, -7);
        
        jxDatePickMin.setDate(cal.getTime());
        jxDatePickMax.setDate(Calendar.getInstance().getTime());
        
    }
    
    /**
     * Clears the supplier restriction; because the clear button is then disabled, changeBtnColor
     * skips it and the red set here is not overwritten by a change event.
     */
    private void doDelBp() {
        suplier = null;
        txtCodeBp.setText("");
        lblNamaBp.setText("");
        btnDelBp.setEnabled(false);
        btnDelBp.setBackground(Color.red);
    }

    private void doSearchBp() {
        // A null result (dialog dismissed) leaves the previous supplier and fields untouched.
        SuplierGet.Data chosen = DialogBuilder.showSuplierDialog();
        
        if (chosen != null) {
            suplier = chosen;
            btnDelBp.setEnabled(true);
            // Called directly because enabling the button alone does not apply the red colour
            // family that changeBtnColor picks for it.
            changeBtnColor(btnDelBp);
            txtCodeBp.setText(suplier.getCode());
            lblNamaBp.setText(suplier.getName());
        }
        
    }
    
    /**
     * Turns both picker dates into strings, parses them back to LocalDate and counts whole days
     * between their midnights; if the start is 60 days before the end it passes, if 61 days it
     * fails.
     */
    protected boolean validateDates() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate date1 = LocalDate.parse(getMinDate(), dtf);
        LocalDate date2 = LocalDate.parse(getMaxDate(), dtf);
        long daysBetween = Duration.between(date1.atStartOfDay(),date2.atStartOfDay()).toDays();
        return daysBetween <= 60;
    }
    
    /**
     * Each call builds a new GetTransPo from the current form values, so later edits do not change
     * a request that is already running.
     */
    protected void doFilter() {
        
        if (validateDates()) {
            
            getTransPo = new GetTransPo(getTransFilter(), new BeeCallback() {

                @Override
                public void onSuccess() {
                    // Passes the response data to the parent, which owns the table the rows appear
                    // in.
                    parent.loadTransPo(getTransPo.getTransPoGet().getData());
                }

                @Override
                public void onError() {
                    int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apakah anda ingin mencoba lagi?");
                    // A positive answer is treated as "try again". Any other answer returns the parent
                    // to its transaction list.
                    if (result == BeeConstants.DIALOG_RESULT_POSITIVE)
                        getTransPo.execute();
                    else
                        parent.showListTrans();
                }
            });
            // Runs only after getTransPo is assigned, since the callbacks read the response
            // through that field.
            getTransPo.execute();
            
        } else {
            // Shown instead of any request when validateDates fails, so no data is loaded for an
            // over-long period.
            DialogBuilder.showInfoDialog("Periode melebihi batas", "Maksimum periode transaksi 60 hari yang lalu. Atur ulang periode transaksi!");
        }
        
    }
    
    /**
     * Fetches the branches for the branch combo; on failure the user can retry the same request or
     * go on without them.
     */
    private void getBranch() {
        getBranch = new GetBranch(new BeeCallback() {

            @Override
            public void onSuccess() {
                loadBranch(getBranch.getBranchGet().getData());
            }

            @Override
            public void onError() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data cabang", "Data cabang gagal dimuat. Apakah anda ingin mencoba lagi?");
                // A positive answer re-runs the same request; any other answer still runs
                // doFilter, leaving the branch combo with no entries so getTransFilter sends a
                // null branch.
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE)
                    getBranch.execute();
                else
                    doFilter();
            }
        });
        
        getBranch.execute();
    }
    
    /**
     * Stores the list and rebuilds the combo, so calling it again replaces old entries instead of
     * appending to them.
     */
    private void loadBranch(List<BranchGet.Data> listBranch) {
        this.listBranch = listBranch;
        cmbBoxBranch.removeAllItems();
        // Blank first entry stands for all branches; with an empty list it is the only entry.
        cmbBoxBranch.addItem("");
        // Names are added in list order, so combo index i refers to listBranch element i minus
        // one, which getTransFilter relies on.
        for (BranchGet.Data branch : listBranch) {
            cmbBoxBranch.addItem(branch.getName());
        }
        
        // The first automatic search starts here, after branches are in place, so a user branch
        // choice can be read on later searches.
        doFilter();
    }
    
    /**
     * Formats the picker's start date with the same pattern the pickers display, giving the string
     * sent as the start date and parsed by validateDates.
     */
    private String getMinDate() {
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(jxDatePickMin.getDate());
    }
    
    /**
     * Same as getMinDate but for the end date; both formats build a new SimpleDateFormat per call.
     */
    private String getMaxDate() {
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(jxDatePickMax.getDate());
    }

    /**
     * Builds the request from the current form state; the draft and status combos are not read
     * here.
     */
    protected PoFilter getTransFilter() {
        
        PoFilter filter = new PoFilter();
        filter.setEndDate(getMaxDate());
        filter.setBpId(suplier == null ? null : suplier.getId());
        filter.setStartDate(getMinDate());
        // The order number is sent as typed, so an empty field gives an empty string rather than
        // null.
        filter.setTrxNo(txtNoTrans.getText());
        
        // Index 0 is the blank "all branches" entry; -1 means branches were never loaded
        if (cmbBoxBranch.getSelectedIndex() <= 0)
            filter.setBranchId(null);
        else
            filter.setBranchId(listBranch.get(cmbBoxBranch.getSelectedIndex() - 1).getId());
        
        return filter;
    }
    
    /**
     * Picks the red family for the clear button and blue for the rest, then applies rollover,
     * pressed or normal; disabled buttons are left untouched.
     */
    private void changeBtnColor(JButton button) {
        
        if (button.isEnabled()) {
            Color colorNormal = null;
            Color colorPressed = null;
            Color colorRollOver = null;
            
            boolean isRollover = button.getModel().isRollover();
            boolean isPressed = button.getModel().isPressed();
            
            // Compares by reference, so only the panel's own clear button gets the red colours.
            if (button == btnDelBp) {
                colorNormal = BeeConstants.BUTTON_RED_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_RED_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_RED_COLOR;
            } else {
                colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
            }
            
            if (isRollover)
                button.setBackground(colorRollOver);
            
            // Runs after the rollover check, so a button that is both hovered and pressed ends up
            // with the pressed colour.
            if (isPressed)
                button.setBackground(colorPressed);
            
            if (!isRollover && !isPressed)
                button.setBackground(colorNormal);
        }
        
    }
    
    /**
     * Routes click and change events from the three buttons to the matching handler by comparing
     * the event source.
     */
    private class EventListeners implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Clicks from any other source fall through every branch and are ignored.
            if (e.getSource().equals(btnDelBp))
                doDelBp();
            else if (e.getSource().equals(btnSearchBp))
                doSearchBp();
            else if (e.getSource().equals(btnFilter))
                doFilter();
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            // Every model change on a watched button, including rollover and press, recolours that
            // button.
            if (e.getSource().equals(btnDelBp))
                changeBtnColor(btnDelBp);
            else if (e.getSource().equals(btnSearchBp))
                changeBtnColor(btnSearchBp);
            else if (e.getSource().equals(btnFilter))
                changeBtnColor(btnFilter);
        }
        
    }
    
    private JButton btnDelBp;
    private JButton btnFilter;
    private JButton btnSearchBp;
    private JComboBox<String> cmbBoxBranch;
    private JComboBox<String> cmbBoxDraft;
    /**
     * Protected, like lblNoTrans and lblStatus, so subclasses and the package can reach these
     * components.
     */
    protected JComboBox<String> cmbBoxStatus;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JXDatePicker jxDatePickMax;
    private JXDatePicker jxDatePickMin;
    private JLabel lblNamaBp;
    protected JLabel lblNoTrans;
    protected JLabel lblStatus;
    private JTextField txtCodeBp;
    private JTextField txtNoTrans;
}

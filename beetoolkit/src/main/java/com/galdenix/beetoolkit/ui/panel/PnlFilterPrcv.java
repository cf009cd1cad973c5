/*
 * A Swing filter form that builds a transaction query from a date range, an optional supplier, an
 * optional branch and two free-text number fields, then hands the fetched rows to the owning
 * PnlListTrans. Construction lays out the widgets, registers one shared listener, defaults the
 * range to the last seven days and starts an asynchronous branch request through GetBranch. A
 * successful branch load fills the branch combo and immediately runs doFilter, which checks that
 * the range is at most 60 days and runs GetTransPrcv with a PrcvFilter built from the current
 * widget values. The supplier and the branch list are kept in fields that getTransFilter reads
 * later; failed requests offer a retry dialog.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetBranch;
import com.galdenix.beetoolkit.bl.api.Get.GetTransPrcv;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.bl.model.PrcvFilter;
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
 * Panel placed inside a PnlListTrans. It holds a single titled inner panel in BorderLayout.CENTER,
 * and every filter request it starts reports back to that parent.
 */
public class PnlFilterPrcv extends javax.swing.JPanel {

    /**
     * Receiver of loaded rows through loadTransPrcv and of showListTrans when a failed load is not
     * retried.
     */
    private final PnlListTrans parent;
    
    /**
     * The order matters: components must exist before listeners attach to them, and setViews
     * starts the branch request that ends in a filter run calling parent. So parent is assigned
     * first.
     */
    public PnlFilterPrcv(PnlListTrans parent) {
        this.parent = parent;
        initComponents();
        addListeners();
        setViews();
    }
    
    /**
     * Builds a GridBagLayout grid. Row 0 holds the period with min picker, "s/d" and max picker,
     * then the draft combo. Row 1 holds the supplier sub-panel and the branch combo. Row 2 holds
     * the two number fields, and row 3 the filter button.
     */
    private void initComponents() {

        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jxDatePickMax = new JXDatePicker();
        jxDatePickMin = new JXDatePicker();
        jLabel6 = new JLabel();
        lblNoTrans1 = new JLabel();
        jLabel9 = new JLabel();
        jLabel12 = new JLabel();
        txtNoTrans1 = new JTextField();
        cmbBoxDraft = new JComboBox<>();
        cmbBoxBranch = new JComboBox<>();
        btnFilter = new JButton();
        jLabel11 = new JLabel();
        jPanel3 = new JPanel();
        lblNamaBp = new JLabel();
        btnSearchBp = new JButton();
        txtCodeBp = new JTextField();
        btnDelBp = new JButton();
        txtNoTrans2 = new JTextField();
        lblNoTrans2 = new JLabel();

        setLayout(new BorderLayout());

        jPanel2.setBackground(new Color(255, 255, 255));
        // The titled border and the fixed 800x210 size set for min, max and preferred keep the
        // form from resizing with its container.
        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(8, 176, 205)));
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
        // A fresh GridBagConstraints is created before each add, so no setting from one component
        // carries into the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        jPanel2.add(jLabel4, gridBagConstraints);

        // The end-date picker sits in column 4, after the "s/d" label in column 3. The start
        // picker spans columns 1 to 2, so the row reads start, separator, end.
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

        lblNoTrans1.setFont(new Font("Arial", 1, 13)); // NOI18N
        lblNoTrans1.setForeground(new Color(8, 176, 205));
        lblNoTrans1.setText("No. Penerimaan");
        lblNoTrans1.setMaximumSize(new Dimension(110, 15));
        lblNoTrans1.setMinimumSize(new Dimension(110, 15));
        lblNoTrans1.setPreferredSize(new Dimension(110, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 20, 5, 0);
        jPanel2.add(lblNoTrans1, gridBagConstraints);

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
        // The labels in column 5 carry weightx 1.0, so extra horizontal space goes before them and
        // pushes columns 5 and 6 to the right edge.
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

        txtNoTrans1.setFont(new Font("Arial", 0, 11)); // NOI18N
        txtNoTrans1.setForeground(new Color(8, 176, 205));
        txtNoTrans1.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2));
        txtNoTrans1.setMaximumSize(new Dimension(155, 25));
        txtNoTrans1.setMinimumSize(new Dimension(155, 25));
        txtNoTrans1.setPreferredSize(new Dimension(155, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel2.add(txtNoTrans1, gridBagConstraints);

        cmbBoxDraft.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The draft combo starts disabled with two fixed entries. setDraft renders its text black
        // so the disabled value stays readable.
        cmbBoxDraft.setModel(new DefaultComboBoxModel<>(new String[] { "Finish", "Draft" }));
        cmbBoxDraft.setBorder(null);
        cmbBoxDraft.setEnabled(false);
        // A heavyweight popup window is used for this combo's list instead of a lightweight one
        // drawn inside the panel.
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

        cmbBoxBranch.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The single empty entry means index 0 already exists before branches arrive.
        // getTransFilter treats index 0 as no branch, so a filter run before or without a branch
        // load sends a null branch id.
        cmbBoxBranch.setModel(new DefaultComboBoxModel<>(new String[] {""}));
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

        btnFilter.setBackground(new Color(8, 176, 205));
        btnFilter.setFont(new Font("Arial", 1, 14)); // NOI18N
        btnFilter.setForeground(new Color(255, 255, 255));
        btnFilter.setText("Filter");
        btnFilter.setBorder(null);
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
        // weighty 1.0 on the last row gives it all leftover vertical space, which keeps rows 0 to
        // 2 packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 20, 20);
        jPanel2.add(btnFilter, gridBagConstraints);

        jLabel11.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel11.setForeground(new Color(8, 176, 205));
        jLabel11.setText("Cabang");
        jLabel11.setMaximumSize(new Dimension(70, 15));
        jLabel11.setMinimumSize(new Dimension(70, 15));
        jLabel11.setPreferredSize(new Dimension(70, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel2.add(jLabel11, gridBagConstraints);

        // Sub-panel for the supplier: the read-only code field, the search button, the clear
        // button and a name label that stretches to fill the rest.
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

        // The code field is not editable, so its text only changes through doSearchBp and doDelBp
        // and always matches the suplier field.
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
        // The clear button starts disabled because no supplier is selected yet; doSearchBp enables
        // it and doDelBp disables it again.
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

        // The supplier sub-panel spans columns 1 to 4 of row 1 and fills horizontally, so the name
        // label can use the width left by the buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 20);
        jPanel2.add(jPanel3, gridBagConstraints);

        txtNoTrans2.setFont(new Font("Arial", 0, 11)); // NOI18N
        txtNoTrans2.setForeground(new Color(8, 176, 205));
        txtNoTrans2.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205), 2));
        txtNoTrans2.setMaximumSize(new Dimension(155, 25));
        txtNoTrans2.setMinimumSize(new Dimension(155, 25));
        txtNoTrans2.setPreferredSize(new Dimension(155, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 20);
        jPanel2.add(txtNoTrans2, gridBagConstraints);

        lblNoTrans2.setFont(new Font("Arial", 1, 13)); // NOI18N
        lblNoTrans2.setForeground(new Color(8, 176, 205));
        lblNoTrans2.setText("No. Order");
        lblNoTrans2.setToolTipText("");
        lblNoTrans2.setMaximumSize(new Dimension(70, 15));
        lblNoTrans2.setMinimumSize(new Dimension(70, 15));
        lblNoTrans2.setPreferredSize(new Dimension(70, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel2.add(lblNoTrans2, gridBagConstraints);

        add(jPanel2, BorderLayout.CENTER);
    }
    private JButton btnDelBp;
    private JButton btnFilter;
    private JButton btnSearchBp;
    private JComboBox<String> cmbBoxBranch;
    private JComboBox<String> cmbBoxDraft;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JXDatePicker jxDatePickMax;
    private JXDatePicker jxDatePickMin;
    private JLabel lblNamaBp;
    private JLabel lblNoTrans1;
    private JLabel lblNoTrans2;
    private JTextField txtCodeBp;
    private JTextField txtNoTrans1;
    private JTextField txtNoTrans2;
    /**
     * One listener instance serves all three buttons, both for clicks and for model state changes,
     * and dispatches on the event source.
     */
    private final EventListeners eventListeners = new EventListeners();
    /**
     * Kept as a field because its callback reads the response back from this same object.
     */
    private GetBranch getBranch;
    /**
     * Reassigned on every filter run; the callbacks read the result and re-execute through this
     * field.
     */
    private GetTransPrcv getTransPrcv;
    /**
     * Selected supplier, or null for no supplier restriction. getTransFilter turns null into a
     * null bp id.
     */
    private SuplierGet.Data suplier;
    /**
     * Branches in server order, aligned with the combo so that combo index i maps to listBranch
     * index i-1 because of the leading empty entry.
     */
    private List<BranchGet.Data> listBranch;
        
    /**
     * Action events run the button's operation. Change events fire on rollover and press changes
     * of the button model and recolor the button through changeBtnColor.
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
     * Sets the icons and date defaults first, then getBranch starts the request chain that fills
     * the branch combo and triggers the first filter run.
     */
    private void setViews() {
        btnSearchBp.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_SEARCH, 15, Color.WHITE));
        btnDelBp.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_CLEAR, 17, Color.WHITE));
        setComboRenderer();
        setDate();
        getBranch();
    }
    
    private void setComboRenderer() {
        // Forcing black in paint runs after the renderer has set its own foreground, for example a
        // disabled or selection color, so the text is black in every state.
        cmbBoxDraft.setRenderer(new DefaultListCellRenderer() {
            @Override
            public void paint(Graphics g) {
                setForeground(Color.BLACK);
                super.paint(g);
            }
        });
    }

    /**
     * The text editors are made read-only, so dates can only be chosen from the popup calendar and
     * always fit the yyyy-MM-dd pattern.
     */
    private void setDate() {
        jxDatePickMin.getEditor().setEditable(false);
        jxDatePickMax.getEditor().setEditable(false);
        jxDatePickMin.getEditor().setBorder(new LineBorder(new Color(8, 176, 205), 2));
        jxDatePickMax.getEditor().setBorder(new LineBorder(new Color(8, 176, 205), 2));

        // the picker's second child is its popup button
        JButton btnDateMin = (JButton) jxDatePickMin.getComponent(1);
        JButton btnDateMax = (JButton) jxDatePickMax.getComponent(1);
        btnDateMin.setBorder(null);
        btnDateMin.setFocusPainted(false);
        btnDateMin.setBackground(new Color(8, 176, 205));
        btnDateMax.setBorder(null);
        btnDateMax.setFocusPainted(false);
        btnDateMax.setBackground(new Color(8, 176, 205));
        // This pattern matches the one used by getMinDate, getMaxDate and validateDates, so the
        // shown text, the query strings and the parsed dates agree.
        jxDatePickMin.setFormats("yyyy-MM-dd");
        jxDatePickMax.setFormats("yyyy-MM-dd");

        // The default range runs from seven days before now to now. The time of day is dropped
        // when the dates are formatted, so the check in validateDates sees exactly 7 days, well
        // within the 60-day limit.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        jxDatePickMin.setDate(cal.getTime());
        jxDatePickMax.setDate(Calendar.getInstance().getTime());
    }

    /**
     * Clears the supplier selection so the next getTransFilter sends a null bp id, and empties the
     * code and name display.
     */
    private void doDelBp() {
        suplier = null;
        txtCodeBp.setText("");
        lblNamaBp.setText("");
        btnDelBp.setEnabled(false);
        btnDelBp.setBackground(Color.red);
    }

    /**
     * Opens the supplier picker dialog and, on a choice, stores it and shows its code and name.
     */
    private void doSearchBp() {
        SuplierGet.Data chosen = DialogBuilder.showSuplierDialog();
        // A cancelled dialog returns null; in that case the supplier, the field, the label and the
        // delete button are left unchanged.
        if(chosen != null) {
            suplier = chosen;
            btnDelBp.setEnabled(true);
            // Called right after enabling, because changeBtnColor does nothing on a disabled
            // button; this paints the red palette's normal or rollover color.
            changeBtnColor(btnDelBp);
            txtCodeBp.setText(suplier.getCode());
            lblNamaBp.setText(suplier.getName());
        }
    }
    
    /**
     * Parses the two formatted picker dates back to LocalDate and counts whole days between them.
     * For example, a start 61 days before the end gives 61 and returns false, while 60 returns
     * true.
     */
    private boolean validateDates() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate date1 = LocalDate.parse(getMinDate(), dtf);
        LocalDate date2 = LocalDate.parse(getMaxDate(), dtf);
        
        // Both dates are taken at start of day, so toDays yields the exact calendar-day difference
        // with no partial day left over.
        long daysBetween = Duration.between(date1.atStartOfDay(), date2.atStartOfDay()).toDays();
        return daysBetween <= 60;
    }

    /**
     * Runs from the filter button and at the end of branch loading. It refuses ranges over 60 days
     * with an info dialog; otherwise it starts an asynchronous transaction fetch.
     */
    private void doFilter() {
        if(validateDates()) {
            // The filter is built here, once, from the widget values at click time; the callbacks
            // below never rebuild it.
            getTransPrcv = new GetTransPrcv(getTransFilter(), new BeeCallback() {
                @Override
                public void onSuccess() {
                    // Passes the fetched rows to the parent list panel, which owns their display.
                    parent.loadTransPrcv(getTransPrcv.getTransPrcvGet().getData());
                }

                @Override
                public void onError() {
                    int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apakah anda ingin mencoba lagi?");
                    // A positive answer re-runs the same request with the filter built earlier.
                    // Changes made in the form since then are not picked up.
                    if(result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                        getTransPrcv.execute();
                    } else {
                        // When the retry is declined, control goes back to the parent through
                        // showListTrans.
                        parent.showListTrans();
                    }
                }
            });
            // Runs after the callback is attached and the field is assigned, because the callbacks
            // dereference getTransPrcv.
            getTransPrcv.execute();
        } else {
            DialogBuilder.showInfoDialog("Periode melebihi batas", "Maksimum periode transaksi 60 hari yang lalu. Atur ulang periode transaksi!");
        }
    }

    /**
     * Starts the branch fetch. Success fills the combo and then filters; failure offers a retry
     * and otherwise still filters.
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
                if(result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    getBranch.execute();
                } else {
                    // Filtering continues without branch data; the combo keeps only its empty
                    // entry, so the request carries a null branch id.
                    doFilter();
                }
            }
        });
        getBranch.execute();
    }

    /**
     * Rebuilds the combo and stores the list that its entries index into. This runs before any
     * branch selection can be read, which keeps the combo and listBranch aligned.
     */
    private void loadBranch(List<BranchGet.Data> listBranch) {
        this.listBranch = listBranch;
        cmbBoxBranch.removeAllItems();
        // The leading empty entry shifts every branch by one position. For example, the third
        // branch in the list lands at combo index 3 and is read back as listBranch.get(2).
        cmbBoxBranch.addItem("");
        for(BranchGet.Data branch : listBranch) {
            cmbBoxBranch.addItem(branch.getName());
        }
        // The first transaction load happens only after branches are in place, so the initial
        // query sees a consistent combo.
        doFilter();
    }

    /**
     * Formats the start picker's date as yyyy-MM-dd with no time part; validateDates and the
     * filter both use this string.
     */
    private String getMinDate() {
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");    
        return formatter.format(jxDatePickMin.getDate());
    }

    private String getMaxDate() {
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(jxDatePickMax.getDate());
    }

    /**
     * Reads every filter widget at call time. The number fields go in as typed, which may be empty
     * strings, and supplier and branch go in as null when none is chosen.
     */
    private PrcvFilter getTransFilter() {
        PrcvFilter filter = new PrcvFilter();
        filter.setEndDate(getMaxDate());
        filter.setBpId(suplier == null ? null :suplier.getId());
        filter.setStartDate(getMinDate());
        filter.setTrxNo(txtNoTrans1.getText());
        filter.setPoTrxNo(txtNoTrans2.getText());
        
        // index 0 is the empty "all branches" entry
        if(cmbBoxBranch.getSelectedIndex() == 0) {
            filter.setBranchId(null);
        } else {
           // The index is shifted by one to skip the empty entry. For example, selected index 1
           // gives listBranch.get(0), the first branch returned by the server.
           filter.setBranchId(this.listBranch.get(cmbBoxBranch.getSelectedIndex() - 1).getId());
        }

        return filter;
    }
    
    /**
     * Picks a palette by button: red for the supplier clear button, blue for the others. It
     * applies the rollover, pressed or normal color from the current model state and leaves
     * disabled buttons untouched.
     */
    private void changeBtnColor(JButton button) {
        if(button.isEnabled()) {
            Color colorNormal = null;
            Color colorPressed = null;
            Color colorRollOver = null;
            boolean isRollover = false;
            boolean isPressed = false;

            isRollover = button.getModel().isRollover();
            isPressed = button.getModel().isPressed();

            if (button == btnDelBp) {
                colorNormal = BeeConstants.BUTTON_RED_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_RED_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_RED_COLOR;
            } else {
                colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
                colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
                colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
            }

            // The three checks are independent ifs, not else-ifs. When the mouse is over the
            // button and also pressed, the pressed color is set last and wins; the normal color
            // only applies when neither flag is set.
            if (isRollover) {
                button.setBackground(colorRollOver);
            } if (isPressed) {
                button.setBackground(colorPressed);
            } if (!isRollover && !isPressed) {
                button.setBackground(colorNormal);
            }
        }
    }
    
    /**
     * Shared handler for the three buttons. Clicks route to the delete, search or filter
     * operation, and model changes route to changeBtnColor for the same button.
     */
    private class EventListeners implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The checks compare the source with the button fields, so only these three buttons
            // are handled and events from any other source are ignored.
            if (e.getSource().equals(btnDelBp)) {
                doDelBp();
            } else if (e.getSource().equals(btnSearchBp)) {
                doSearchBp();
            } else if (e.getSource().equals(btnFilter)) {
                doFilter();
            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource().equals(btnDelBp)) {
                changeBtnColor(btnDelBp);
            } else if (e.getSource().equals(btnSearchBp)) {
                changeBtnColor(btnSearchBp);
            } else if (e.getSource().equals(btnFilter)) {
                changeBtnColor(btnFilter);
            }
        }
    }
}

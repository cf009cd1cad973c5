/*
 * Builds a Swing form for a label printer's layout values and converts between that form and a
 * PrinterSetting object. The constructor lays out every component once. After that, loadSetting
 * copies a setting's values into ten text fields, clearSetting empties them, and getPrinterSetting
 * parses them back into a new PrinterSetting. The text fields are the only state these three
 * methods share, so getPrinterSetting reads whatever the user typed since the last load or clear.
 * Text that fails to parse makes getPrinterSetting return null rather than throw, so callers must
 * check the result before using it.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.interfaces.BeeBarcodeSetting;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * As a JPanel the form can be placed straight into a container, while callers read and fill it
 * only through the three BeeBarcodeSetting methods at the end.
 */
public class PnlSettingGodex extends JPanel implements BeeBarcodeSetting {

    /**
     * The labels and panels declared here are referenced only inside initComponents. They hold no
     * values that the setting methods read.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel23;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    /**
     * The ten text fields below carry all the editable values. Each one maps to exactly one
     * PrinterSetting property in both loadSetting and getPrinterSetting, and both methods must use
     * the same pairing so a loaded setting can be read back.
     */
    private JTextField txtBarcodeFontSize;
    private JTextField txtBottomMargin;
    /**
     * Holds the Number Across value and is paired with setNumberAcross and getNumberAcross. It is
     * parsed as an int, not as a decimal.
     */
    private JTextField txtColumn;
    private JTextField txtLabelHeight;
    private JTextField txtLabelWidth;
    private JTextField txtLeftMargin;
    /**
     * Parsed with Integer.parseInt, so a value such as 2.5 in this field makes getPrinterSetting
     * return null.
     */
    private JTextField txtMaksDesc;
    private JTextField txtRightMargin;
    private JTextField txtTopMargin;
    private JTextField txtVPitch;

    /**
     * Only builds the components, so every field starts empty. Until loadSetting runs or the user
     * fills all ten fields, getPrinterSetting returns null.
     */
    public PnlSettingGodex() {
        initComponents();
    }

    /**
     * Creates every component, then nests GridBagLayouts. jPanel2 is the outer grid: jPanel1,
     * holding the six form rows, sits in column 0; the picture, a caption and the margin panel are
     * stacked in column 1; and the empty jPanel3 sits in column 2. Each child is added to its own
     * container first, and jPanel2 is added to this panel only at the very end.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jLabel23 = new JLabel();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel16 = new JLabel();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();
        txtColumn = new JTextField();
        txtBarcodeFontSize = new JTextField();
        txtVPitch = new JTextField();
        txtLabelWidth = new JTextField();
        jLabel14 = new JLabel();
        jLabel9 = new JLabel();
        txtLabelHeight = new JTextField();
        txtMaksDesc = new JTextField();
        jLabel8 = new JLabel();
        jPanel3 = new JPanel();
        jPanel6 = new JPanel();
        jLabel13 = new JLabel();
        txtTopMargin = new JTextField();
        txtBottomMargin = new JTextField();
        jLabel15 = new JLabel();
        jLabel11 = new JLabel();
        txtRightMargin = new JTextField();
        txtLeftMargin = new JTextField();
        jLabel10 = new JLabel();

        // With jPanel2 in CENTER of a BorderLayout, the outer grid receives all the space the
        // parent gives this panel.
        setLayout(new BorderLayout());

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setLayout(new GridBagLayout());

        // Font style 1 is Font.BOLD. The caption sits at column 1, row 1 of the outer grid,
        // directly under the picture panel at row 0, with a 10-pixel gap above it.
        jLabel23.setFont(new Font("Arial", 1, 13)); // NOI18N
        jLabel23.setForeground(new Color(8, 176, 205));
        jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel23.setText("(Satuan dalam cm)");
        jLabel23.setMaximumSize(new Dimension(90, 15));
        jLabel23.setMinimumSize(new Dimension(90, 15));
        jLabel23.setPreferredSize(new Dimension(90, 15));
        // One variable is reused, but a fresh GridBagConstraints is assigned before every add.
        // Because of this, settings such as weightx or weighty from one component never carry over
        // to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        jPanel2.add(jLabel23, gridBagConstraints);

        // The dark panel framing the picture has a fixed maximum and preferred size of 362 by 169,
        // so the image area does not stretch with the window.
        jPanel4.setBackground(new Color(51, 51, 51));
        jPanel4.setMaximumSize(new Dimension(362, 169));
        jPanel4.setPreferredSize(new Dimension(362, 169));
        jPanel4.setLayout(new BorderLayout());

        jLabel1.setBackground(new Color(51, 51, 51));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // The leading slash makes getResource look up the image from the classpath root, so the
        // file must be packaged where the class's loader can find it when the panel is built.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/photo_2018-10-09_14-56-14.jpg")));
        // The 2-pixel line in the accent colour (8, 176, 205) is the same colour used for all
        // labels, field borders and the margin border in this form.
        jLabel1.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205),2));
        jPanel4.add(jLabel1, BorderLayout.CENTER);

        // Anchor NORTHWEST with no fill keeps the picture panel at its preferred size in the
        // top-left of its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel2.add(jPanel4, gridBagConstraints);

        // The left-hand form panel has a fixed 270 by 100 size. Turning off request-focus keeps
        // clicks on the panel background from taking focus away from the text fields.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setMaximumSize(new Dimension(270, 100));
        jPanel1.setMinimumSize(new Dimension(270, 100));
        jPanel1.setPreferredSize(new Dimension(270, 100));
        jPanel1.setRequestFocusEnabled(false);
        jPanel1.setLayout(new GridBagLayout());

        // Font style 0 is Font.PLAIN. No gridx or gridy is set here, so both stay RELATIVE. As the
        // first component added to jPanel1, this label therefore lands at column 0, row 0, next to
        // txtVPitch at column 1, row 0.
        jLabel16.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel16.setForeground(new Color(8, 176, 205));
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Vertical Pitch");
        jLabel16.setMaximumSize(new Dimension(110, 25));
        jLabel16.setMinimumSize(new Dimension(110, 25));
        jLabel16.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        // Every label cell in column 0 has weightx 1.0, so that column takes the spare width. The
        // NORTHEAST anchor and TRAILING alignment keep each label's text pressed against its
        // field.
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 5, 20);
        jPanel1.add(jLabel16, gridBagConstraints);

        jLabel5.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel5.setForeground(new Color(8, 176, 205));
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Number Across");
        jLabel5.setMaximumSize(new Dimension(110, 25));
        jLabel5.setMinimumSize(new Dimension(110, 25));
        jLabel5.setPreferredSize(new Dimension(110, 25));
        // The form rows run 0 Vertical Pitch, 1 Width, 2 Height, 3 Number Across, 4 Maks Desc and
        // 5 Barcode Font Size. Labels sit in column 0 and fields in column 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 20);
        jPanel1.add(jLabel5, gridBagConstraints);

        jLabel7.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel7.setForeground(new Color(8, 176, 205));
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("Barcode Font Size");
        jLabel7.setMaximumSize(new Dimension(110, 25));
        jLabel7.setMinimumSize(new Dimension(110, 25));
        jLabel7.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        // Only row 5 has weighty 1.0, set on this label and on txtBarcodeFontSize. That row takes
        // all spare vertical space, so rows 0 to 4 stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 10, 20);
        jPanel1.add(jLabel7, gridBagConstraints);

        // Every text field gets the same setup: plain 12-point Arial, right-aligned text, a
        // 1-pixel accent border and a fixed 80 by 25 size. The right inset of 50 keeps the fields
        // away from the panel's edge.
        txtColumn.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtColumn.setHorizontalAlignment(SwingConstants.TRAILING);
        txtColumn.setToolTipText("");
        txtColumn.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtColumn.setMaximumSize(new Dimension(80, 25));
        txtColumn.setMinimumSize(new Dimension(80, 25));
        txtColumn.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 50);
        jPanel1.add(txtColumn, gridBagConstraints);

        txtBarcodeFontSize.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtBarcodeFontSize.setHorizontalAlignment(SwingConstants.TRAILING);
        txtBarcodeFontSize.setToolTipText("");
        txtBarcodeFontSize.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtBarcodeFontSize.setMaximumSize(new Dimension(80, 25));
        txtBarcodeFontSize.setMinimumSize(new Dimension(80, 25));
        txtBarcodeFontSize.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 10, 50);
        jPanel1.add(txtBarcodeFontSize, gridBagConstraints);

        txtVPitch.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtVPitch.setHorizontalAlignment(SwingConstants.TRAILING);
        txtVPitch.setToolTipText("");
        txtVPitch.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtVPitch.setMaximumSize(new Dimension(80, 25));
        txtVPitch.setMinimumSize(new Dimension(80, 25));
        txtVPitch.setPreferredSize(new Dimension(80, 25));
        // A top inset of 10 matches the 10-pixel top inset on jLabel16, so the first field lines
        // up with its label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(10, 0, 5, 50);
        jPanel1.add(txtVPitch, gridBagConstraints);

        txtLabelWidth.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtLabelWidth.setHorizontalAlignment(SwingConstants.TRAILING);
        txtLabelWidth.setToolTipText("");
        txtLabelWidth.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtLabelWidth.setMaximumSize(new Dimension(80, 25));
        txtLabelWidth.setMinimumSize(new Dimension(80, 25));
        txtLabelWidth.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 50);
        jPanel1.add(txtLabelWidth, gridBagConstraints);

        jLabel14.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel14.setForeground(new Color(8, 176, 205));
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("Width");
        jLabel14.setMaximumSize(new Dimension(110, 25));
        jLabel14.setMinimumSize(new Dimension(110, 25));
        jLabel14.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 20);
        jPanel1.add(jLabel14, gridBagConstraints);

        jLabel9.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel9.setForeground(new Color(8, 176, 205));
        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText("Height");
        jLabel9.setMaximumSize(new Dimension(110, 25));
        jLabel9.setMinimumSize(new Dimension(110, 25));
        jLabel9.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 20);
        jPanel1.add(jLabel9, gridBagConstraints);

        txtLabelHeight.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtLabelHeight.setHorizontalAlignment(SwingConstants.TRAILING);
        txtLabelHeight.setToolTipText("");
        txtLabelHeight.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtLabelHeight.setMaximumSize(new Dimension(80, 25));
        txtLabelHeight.setMinimumSize(new Dimension(80, 25));
        txtLabelHeight.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 50);
        jPanel1.add(txtLabelHeight, gridBagConstraints);

        txtMaksDesc.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtMaksDesc.setHorizontalAlignment(SwingConstants.TRAILING);
        txtMaksDesc.setToolTipText("");
        txtMaksDesc.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtMaksDesc.setMaximumSize(new Dimension(80, 25));
        txtMaksDesc.setMinimumSize(new Dimension(80, 25));
        txtMaksDesc.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 50);
        jPanel1.add(txtMaksDesc, gridBagConstraints);

        jLabel8.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel8.setForeground(new Color(8, 176, 205));
        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("Maks Desc");
        jLabel8.setMaximumSize(new Dimension(110, 25));
        jLabel8.setMinimumSize(new Dimension(110, 25));
        jLabel8.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 20);
        jPanel1.add(jLabel8, gridBagConstraints);

        // jPanel1 spans rows 0 to 2 of the outer grid with fill BOTH. This makes it as tall as the
        // picture, caption and margin panel together.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jPanel1, gridBagConstraints);

        // jPanel3 has no children. At column 2 it is the only outer cell with weightx, so it
        // absorbs the extra width and keeps columns 0 and 1 to the left.
        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setMaximumSize(new Dimension(270, 100));
        jPanel3.setMinimumSize(new Dimension(270, 100));
        jPanel3.setPreferredSize(new Dimension(270, 100));
        jPanel3.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel6.setBackground(new Color(255, 255, 255));
        // The second DEFAULT_JUSTIFICATION argument fills the title-position parameter. Both
        // constants equal 0, so the title is drawn at the default position.
        jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(8, 176, 205),2), "Margin", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Arial", 1, 14), new Color(8, 176, 205)));
        jPanel6.setMaximumSize(new Dimension(340, 100));
        jPanel6.setMinimumSize(new Dimension(340, 100));
        jPanel6.setPreferredSize(new Dimension(340, 100));
        // The margin grid places Top at column 0, row 0 with its field at column 1, and Left at
        // column 2, row 0 with its field at column 3. Bottom and Right take the same columns in
        // row 1.
        jPanel6.setLayout(new GridBagLayout());

        jLabel13.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel13.setForeground(new Color(8, 176, 205));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Top");
        jLabel13.setMaximumSize(new Dimension(50, 25));
        jLabel13.setMinimumSize(new Dimension(50, 25));
        jLabel13.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 15, 5, 20);
        jPanel6.add(jLabel13, gridBagConstraints);

        txtTopMargin.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtTopMargin.setHorizontalAlignment(SwingConstants.TRAILING);
        txtTopMargin.setToolTipText("");
        txtTopMargin.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtTopMargin.setMaximumSize(new Dimension(80, 25));
        txtTopMargin.setMinimumSize(new Dimension(80, 25));
        txtTopMargin.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel6.add(txtTopMargin, gridBagConstraints);

        txtBottomMargin.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtBottomMargin.setHorizontalAlignment(SwingConstants.TRAILING);
        txtBottomMargin.setToolTipText("");
        txtBottomMargin.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtBottomMargin.setMaximumSize(new Dimension(80, 25));
        txtBottomMargin.setMinimumSize(new Dimension(80, 25));
        txtBottomMargin.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        jPanel6.add(txtBottomMargin, gridBagConstraints);

        jLabel15.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel15.setForeground(new Color(8, 176, 205));
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("Bottom");
        jLabel15.setMaximumSize(new Dimension(50, 25));
        jLabel15.setMinimumSize(new Dimension(50, 25));
        jLabel15.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 15, 5, 20);
        jPanel6.add(jLabel15, gridBagConstraints);

        jLabel11.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel11.setForeground(new Color(8, 176, 205));
        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("Right");
        jLabel11.setMaximumSize(new Dimension(50, 25));
        jLabel11.setMinimumSize(new Dimension(50, 25));
        jLabel11.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        // The 30-pixel left inset on the Left and Right labels separates the two label-and-field
        // pairs horizontally.
        gridBagConstraints.insets = new Insets(5, 30, 5, 20);
        jPanel6.add(jLabel11, gridBagConstraints);

        txtRightMargin.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtRightMargin.setHorizontalAlignment(SwingConstants.TRAILING);
        txtRightMargin.setToolTipText("");
        txtRightMargin.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtRightMargin.setMaximumSize(new Dimension(80, 25));
        txtRightMargin.setMinimumSize(new Dimension(80, 25));
        txtRightMargin.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the column 3 fields gives that column the spare width inside the margin
        // panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 15);
        jPanel6.add(txtRightMargin, gridBagConstraints);

        txtLeftMargin.setFont(new Font("Arial", 0, 12)); // NOI18N
        txtLeftMargin.setHorizontalAlignment(SwingConstants.TRAILING);
        txtLeftMargin.setToolTipText("");
        txtLeftMargin.setBorder(BorderFactory.createLineBorder(new Color(8, 176, 205)));
        txtLeftMargin.setMaximumSize(new Dimension(80, 25));
        txtLeftMargin.setMinimumSize(new Dimension(80, 25));
        txtLeftMargin.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 15);
        jPanel6.add(txtLeftMargin, gridBagConstraints);

        jLabel10.setFont(new Font("Arial", 0, 13)); // NOI18N
        jLabel10.setForeground(new Color(8, 176, 205));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Left");
        jLabel10.setMaximumSize(new Dimension(50, 25));
        jLabel10.setMinimumSize(new Dimension(50, 25));
        jLabel10.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 30, 5, 20);
        jPanel6.add(jLabel10, gridBagConstraints);

        // The margin panel sits at column 1, row 2 of the outer grid, under the caption. Its
        // weighty of 1.0 gives this row the outer grid's spare height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 10, 0);
        jPanel2.add(jPanel6, gridBagConstraints);

        // Until this add, the finished component tree is not attached to this panel.
        add(jPanel2, BorderLayout.CENTER);
    }

    /**
     * Blanks all ten fields, leaving the form as a freshly built panel would be. A
     * getPrinterSetting call right after this returns null, because an empty string fails to
     * parse.
     */
    @Override
    public void clearSetting() {

        txtTopMargin.setText("");
        txtLeftMargin.setText("");
        txtBottomMargin.setText("");
        txtRightMargin.setText("");
        txtVPitch.setText("");
        txtMaksDesc.setText("");
        txtColumn.setText("");
        txtLabelWidth.setText("");
        txtLabelHeight.setText("");
        txtBarcodeFontSize.setText("");

    }

    /**
     * Writes each property into its paired field through String.valueOf. The setting must not be
     * null, since a getter is called on it for every field. The fields are independent, so the
     * order of these writes does not matter.
     */
    @Override
    public void loadSetting(PrinterSetting setting) {
        // If a getter returns a null reference, String.valueOf writes the text "null".
        // getPrinterSetting cannot parse that text and would then return null.
        txtTopMargin.setText(String.valueOf(setting.getTopMargin()));
        txtLeftMargin.setText(String.valueOf(setting.getLeftMargin()));
        txtBottomMargin.setText(String.valueOf(setting.getBottomMargin()));
        txtRightMargin.setText(String.valueOf(setting.getRightMargin()));
        txtVPitch.setText(String.valueOf(setting.getVerticalPitch()));
        txtMaksDesc.setText(String.valueOf(setting.getMaksDesc()));
        txtColumn.setText(String.valueOf(setting.getNumberAcross()));
        // getLabelwidth keeps its spelling as it stands and pairs with setLabelwidth in
        // getPrinterSetting.
        txtLabelWidth.setText(String.valueOf(setting.getLabelwidth()));
        txtLabelHeight.setText(String.valueOf(setting.getLabelHeight()));
        txtBarcodeFontSize.setText(String.valueOf(setting.getBarcodeFontSIze()));
    
    }

    /**
     * Builds a new PrinterSetting on every call and never reuses the object given to loadSetting.
     * The first field that fails to parse discards the partly filled object and returns null, so
     * the caller cannot tell which field was wrong.
     */
    @Override
    public PrinterSetting getPrinterSetting() {
        try {
            PrinterSetting setting = new PrinterSetting();
            // The type is a fixed string that does not depend on any field.
            setting.setType("Godex");
            // Decimal fields pass through Double.parseDouble and then BigDecimal.valueOf, which
            // uses the double's shortest decimal text. Typing 3 gives 3.0 with scale 1, 2.50 gives
            // 2.5, and 1e1 gives 10.0. Surrounding spaces are accepted. NaN or Infinity parses as
            // a double, but BigDecimal.valueOf rejects it with NumberFormatException, which the
            // catch turns into null.
            setting.setVerticalPitch(BigDecimal.valueOf(Double.parseDouble(txtVPitch.getText())));
            setting.setTopMargin(BigDecimal.valueOf(Double.parseDouble(txtTopMargin.getText())));
            setting.setBottomMargin(BigDecimal.valueOf(Double.parseDouble(txtBottomMargin.getText())));
            setting.setLeftMargin(BigDecimal.valueOf(Double.parseDouble(txtLeftMargin.getText())));
            setting.setRightMargin(BigDecimal.valueOf(Double.parseDouble(txtRightMargin.getText())));
            // Integer.parseInt accepts only an optional sign followed by digits. Input such as
            // "2.0", " 2" with a space, an empty field, or a number outside the int range throws
            // NumberFormatException and makes the method return null.
            setting.setMaksDesc(Integer.parseInt(txtMaksDesc.getText()));
            setting.setLabelwidth(BigDecimal.valueOf(Double.parseDouble(txtLabelWidth.getText())));
            setting.setLabelHeight(BigDecimal.valueOf(Double.parseDouble(txtLabelHeight.getText())));
            setting.setNumberAcross(Integer.parseInt(txtColumn.getText()));
            setting.setBarcodeFontSIze(Integer.parseInt(txtBarcodeFontSize.getText()));
            
            // default value
            setting.setPageHeight(BigDecimal.valueOf(Double.parseDouble("0")));
            // Properties that have no field on this form get fixed values. Double.parseDouble("0")
            // gives 0.0, so each BigDecimal here is 0.0 with scale 1: compareTo treats it as equal
            // to BigDecimal.ZERO, but equals does not.
            setting.setPageWidth(BigDecimal.valueOf(Double.parseDouble("0")));
            setting.setLandscape(false);
            setting.setHorizontalPitch(BigDecimal.valueOf(Double.parseDouble("0")));
            setting.setBarcodeNarrow(BigDecimal.valueOf(Double.parseDouble("0")));
            setting.setBarcodeWidth(BigDecimal.valueOf(Double.parseDouble("0")));
            setting.setBarcodeHeight(BigDecimal.valueOf(Double.parseDouble("0")));
            // Integer defaults are plain 0, so these properties always come back as zero whatever
            // the form shows.
            setting.setItemFontSize(Integer.parseInt("0"));
            setting.setPriceFontSize(Integer.parseInt("0"));
            setting.setNumberDown(Integer.parseInt("0"));
            return setting;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

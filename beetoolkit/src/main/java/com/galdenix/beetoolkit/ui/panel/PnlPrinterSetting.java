/*
 * Manages the printer presets stored as a JSON list in printerSetting.json in the printer
 * directory. settingList is read from that file and mirrored name by name into the JList, so a
 * list index is also a settingList index. Every save or delete writes the whole list, reads it
 * back and calls parent.refreshPrinterSetting. The type combo switches a CardLayout between the
 * Godex editor and the general editor, and the shown card is the BeeBarcodeSetting that loads and
 * builds presets. Selecting a row loads that preset, while Baru clears the form so the next save
 * appends.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.interfaces.BeeBarcodeSetting;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.FileSystemService;
import com.galdenix.beetoolkit.util.GenerateDefault;
import com.galdenix.beetoolkit.util.JsonUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The Setting tab: the printer presets of printerSetting.json (seeded from GenerateDefault when
 * the file is missing). A preset is created, edited, deleted and saved here, then both print tabs
 * reload their lists. A Godex preset is edited in PnlSettingGodex, any other in a form of every
 * PrinterSetting field.
 */
public class PnlPrinterSetting extends JPanel {

    /**
     * Only "Godex" gets its own editor; every other entry uses the general form. The chosen entry
     * is stored as the preset's type.
     */
    private static final String[] TYPES = {"Standart", "Cx400", "Sato", "Gprinter", "Zebra", "Argox", "Godex"};

    private final PnlBarcodePrinterSetting parent;
    /**
     * Holds only names, in settingList order, so selection index i means settingList.get(i).
     */
    private final DefaultListModel<String> listModel = new DefaultListModel<>();
    private final JList<String> lstSetting = new JList<>(listModel);
    private final JTextField txtName = new JTextField(20);
    private final JComboBox<String> cmbBoxType = new JComboBox<>(TYPES);
    private final PnlSettingGodex pnlSettingGodex = new PnlSettingGodex();
    private final PnlSettingGeneral pnlSettingGeneral = new PnlSettingGeneral();
    private final JPanel pnlEditor = new JPanel(new CardLayout());
    private List<PrinterSetting> settingList;

    public PnlPrinterSetting(PnlBarcodePrinterSetting parent) {
        this.parent = parent;
        initComponents();
        loadSetting();
    }

    private void initComponents() {
        setBackground(Color.WHITE);
        setLayout(new BorderLayout(10, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        lstSetting.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstSetting.addListSelectionListener(e -> {
            // Skips adjusting events and the -1 index that clearSelection and listModel.clear
            // produce.
            if (!e.getValueIsAdjusting() && lstSetting.getSelectedIndex() >= 0) {
                showSetting(settingList.get(lstSetting.getSelectedIndex()));
            }
        });
        JPanel pnlList = new JPanel(new BorderLayout(0, 10));
        pnlList.setOpaque(false);
        JScrollPane scrollList = new JScrollPane(lstSetting);
        scrollList.setPreferredSize(new Dimension(220, 0));
        pnlList.add(scrollList, BorderLayout.CENTER);
        JPanel pnlListButton = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pnlListButton.setOpaque(false);
        pnlListButton.add(createButton("Baru", BeeConstants.BUTTON_GREEN_COLOR, this::newSetting));
        pnlListButton.add(createButton("Hapus", BeeConstants.BUTTON_RED_COLOR, this::deleteSetting));
        pnlList.add(pnlListButton, BorderLayout.SOUTH);
        add(pnlList, BorderLayout.WEST);

        JPanel pnlHeader = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        pnlHeader.setOpaque(false);
        pnlHeader.add(new JLabel("Nama"));
        pnlHeader.add(txtName);
        pnlHeader.add(new JLabel("Tipe"));
        pnlHeader.add(cmbBoxType);
        // Fires on every type change, including the one made by showSetting, so the card shown
        // matches the selected type.
        cmbBoxType.addActionListener(e -> ((CardLayout) pnlEditor.getLayout()).show(pnlEditor, getEditorName()));
        // These card names must match the "General" and "Godex" returned by getEditorName.
        pnlEditor.add(new JScrollPane(pnlSettingGeneral), "General");
        pnlEditor.add(pnlSettingGodex, "Godex");
        JPanel pnlSave = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pnlSave.setOpaque(false);
        pnlSave.add(createButton("Simpan", BeeConstants.BUTTON_BLUE_COLOR, this::saveSetting));

        JPanel pnlForm = new JPanel(new BorderLayout(0, 10));
        pnlForm.setOpaque(false);
        pnlForm.add(pnlHeader, BorderLayout.NORTH);
        pnlForm.add(pnlEditor, BorderLayout.CENTER);
        pnlForm.add(pnlSave, BorderLayout.SOUTH);
        add(pnlForm, BorderLayout.CENTER);
    }

    private JButton createButton(String text, Color color, Runnable action) {
        JButton button = new JButton(text);
        button.setBackground(color);
        button.setFont(new Font("Arial", Font.BOLD, 13));
        button.setForeground(Color.WHITE);
        button.setBorder(null);
        button.setFocusPainted(false);
        button.setOpaque(true);
        button.setPreferredSize(new Dimension(85, 30));
        button.addActionListener(e -> action.run());
        return button;
    }

    private static String getSettingPath() {
        return FileSystemService.getPrinterDir() + File.separator + "printerSetting.json";
    }

    private String getEditorName() {
        return "Godex".equals(cmbBoxType.getSelectedItem()) ? "Godex" : "General";
    }

    private BeeBarcodeSetting getEditor() {
        return "Godex".equals(getEditorName()) ? pnlSettingGodex : pnlSettingGeneral;
    }

    private void loadSetting() {
        // When no file exists, the defaults are written first and the print tabs are told, so the
        // read below starts from them.
        if (!new File(getSettingPath()).exists()) {
            JsonUtil.writeObjectToJsonFile(Arrays.asList(GenerateDefault.generatePrinterSettings()), getSettingPath());
            parent.refreshPrinterSetting();
        }
        settingList = JsonUtil.readObjectFromJsonFile(new PrinterSetting[0], getSettingPath());
        // A null read result becomes an empty list, so later add and set calls still work.
        if (settingList == null) {
            settingList = new ArrayList<>();
        }
        // The list model is rebuilt from scratch after every write, which also drops the current
        // selection.
        listModel.clear();
        for (PrinterSetting setting : settingList) {
            listModel.addElement(setting.getPrinterName());
        }
    }

    private void showSetting(PrinterSetting setting) {
        txtName.setText(setting.getPrinterName());
        // Set before getEditor so the listener has already switched cards, and getEditor returns
        // the editor for this preset's type, e.g. the Godex one for a "Godex" preset. A type not
        // in TYPES leaves the combo unchanged, since a non-editable JComboBox ignores items it
        // does not hold.
        cmbBoxType.setSelectedItem(setting.getType());
        getEditor().loadSetting(setting);
    }

    private void newSetting() {
        // With no selection, saveSetting appends instead of replacing. Both editors are cleared
        // because the type may change before saving; the type combo keeps its value.
        lstSetting.clearSelection();
        txtName.setText("");
        pnlSettingGodex.clearSetting();
        pnlSettingGeneral.clearSetting();
    }

    /**
     * A preset with an unreadable number or without a name is told to the user and not saved.
     */
    private void saveSetting() {
        // Built by whichever editor the type combo shows now, so changing the type before saving
        // saves through the other editor.
        PrinterSetting setting = getEditor().getPrinterSetting();
        if (txtName.getText().trim().isEmpty() || setting == null) {
            DialogBuilder.showWarningDialog("Gagal Simpan", "Nama harus diisi dan setiap ukuran harus berupa angka.");
            return;
        }
        setting.setPrinterName(txtName.getText().trim());
        setting.setType((String) cmbBoxType.getSelectedItem());
        // Read before writeSetting, which clears the selection when it rebuilds the list.
        int index = lstSetting.getSelectedIndex();
        if (index >= 0) {
            settingList.set(index, setting);
        } else {
            settingList.add(setting);
        }
        writeSetting();
        // With three presets and no selection, the new one is appended at index 3, which is size -
        // 1, and selected. The listener then shows it as read back from the file.
        lstSetting.setSelectedIndex(index >= 0 ? index : settingList.size() - 1);
    }

    private void deleteSetting() {
        int index = lstSetting.getSelectedIndex();
        // Only a selected row can be deleted, and only after a positive answer.
        if (index >= 0 && DialogBuilder.showChoiceDialog("Hapus Setting", "Apakah anda yakin ingin menghapus setting?") == BeeConstants.DIALOG_RESULT_POSITIVE) {
            settingList.remove(index);
            writeSetting();
            // Clears the form so a following save appends, rather than overwriting the row that
            // now holds the deleted index.
            newSetting();
        }
    }

    private void writeSetting() {
        // On a failed write the error is shown, but the list is still reloaded from the file, so
        // it shows what the file holds.
        if (!JsonUtil.writeObjectToJsonFile(settingList, getSettingPath())) {
            DialogBuilder.showErrorDialog("Gagal Simpan", "Setting printer gagal disimpan.");
        }
        loadSetting();
        // Lets the print tabs reload their preset lists.
        parent.refreshPrinterSetting();
    }

    /**
     * Edits every PrinterSetting field but the name and type: sizes as decimals (empty for none),
     * counts as whole numbers, the landscape flag as a check box.
     */
    private static class PnlSettingGeneral extends JPanel implements BeeBarcodeSetting {

        /**
         * Keeps insertion order, so the form layout, loadSetting and getPrinterSetting walk the
         * properties in the same order.
         */
        private final Map<PropertyDescriptor, JComponent> fields = new LinkedHashMap<>();

        PnlSettingGeneral() {
            // Zero rows and four columns give two label-field pairs per row, with as many rows as
            // needed.
            super(new GridLayout(0, 4, 10, 5));
            setBackground(Color.WHITE);
            try {
                // Stopping at Object leaves out getClass. Only properties with a setter are shown,
                // and name and type are left to the header fields.
                for (PropertyDescriptor property : Introspector.getBeanInfo(PrinterSetting.class, Object.class).getPropertyDescriptors()) {
                    if (property.getWriteMethod() != null && !"printerName".equals(property.getName()) && !"type".equals(property.getName())) {
                        // A primitive boolean gets a check box; every other type gets a text
                        // field.
                        JComponent field = property.getPropertyType() == boolean.class ? new JCheckBox() : new JTextField(8);
                        field.setOpaque(false);
                        fields.put(property, field);
                        add(new JLabel(property.getName()));
                        add(field);
                    }
                }
            } catch (IntrospectionException ex) {
                // Rethrown unchecked, so building the panel fails.
                throw new IllegalStateException(ex);
            }
        }

        @Override
        public void loadSetting(PrinterSetting setting) {
            try {
                for (Map.Entry<PropertyDescriptor, JComponent> entry : fields.entrySet()) {
                    // Reads through the getter; a null value shows as an empty text field.
                    Object value = entry.getKey().getReadMethod().invoke(setting);
                    if (entry.getValue() instanceof JCheckBox) {
                        ((JCheckBox) entry.getValue()).setSelected((Boolean) value);
                    } else {
                        ((JTextField) entry.getValue()).setText(value == null ? "" : value.toString());
                    }
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }

        /**
         * Returns null when a field does not hold a number of its kind.
         */
        @Override
        public PrinterSetting getPrinterSetting() {
            PrinterSetting setting = new PrinterSetting();
            try {
                for (Map.Entry<PropertyDescriptor, JComponent> entry : fields.entrySet()) {
                    Class<?> type = entry.getKey().getPropertyType();
                    Object value;
                    if (entry.getValue() instanceof JCheckBox) {
                        value = ((JCheckBox) entry.getValue()).isSelected();
                    } else {
                        String text = ((JTextField) entry.getValue()).getText().trim();
                        // An int field holding " 3 " gives 3 after trimming, while an empty int
                        // field throws and makes the whole result null. A BigDecimal field with
                        // "12.5" gives 12.5, and an empty one gives null. Other types get the
                        // trimmed text.
                        value = type == int.class ? Integer.valueOf(text)
                                : type == BigDecimal.class ? (text.isEmpty() ? null : new BigDecimal(text))
                                : text;
                    }
                    entry.getKey().getWriteMethod().invoke(setting, value);
                }
                return setting;
            } catch (NumberFormatException ex) {
                // The first unreadable number discards the partly filled setting; saveSetting
                // treats null as invalid input.
                return null;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }

        @Override
        public void clearSetting() {
            // A fresh PrinterSetting puts its default values into every field.
            loadSetting(new PrinterSetting());
        }
    }
}

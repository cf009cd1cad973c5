/*
 * Lets the user pick barcode or label items and then print them, preview them or save them as a
 * PDF, using a barcode tab and a label tab. Construction builds the buttons and wires one action
 * listener and one change listener to all six. It then creates the two tab panels and starts the
 * price-level and currency requests that fill them. Each action first gathers the selected tab's
 * print service, printer setting and items through initData. Printing then goes to a
 * printer-specific designer chosen from the print service name, or through JasperReports, where
 * prepareDesign, prepareData and prepareFieldNames build the report together. Items that arrive
 * before the currencies are held under crcLock and replayed once the currency request succeeds.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetCrc;
import com.galdenix.beetoolkit.bl.api.Get.GetPrcLvl;
import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.jasper.BarcodeDataSource;
import com.galdenix.beetoolkit.jasper.BarcodeDesigner;
import com.galdenix.beetoolkit.jasper.JasperViewer;
import com.galdenix.beetoolkit.jasper.LabelDesigner;
import com.galdenix.beetoolkit.printer.ArgoxDesigner;
import com.galdenix.beetoolkit.printer.CX400Designer;
import com.galdenix.beetoolkit.printer.GPrinterDesigner;
import com.galdenix.beetoolkit.printer.GodexDesigner;
import com.galdenix.beetoolkit.printer.SatoDesigner;
import com.galdenix.beetoolkit.printer.ZebraDesigner;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.IconUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;

/**
 * Owned by a PnlBarcodePrinterSetting, which it calls for going back, for the item filter and for
 * setLastCheck after a print.
 */
public class PnlBarcodeLabelPrint extends JPanel 
{	
	private JButton btnAddItm;
	private JButton btnBack;
	private JButton btnDelete;
	private JButton btnPreview;
	private JButton btnPrint;
	private JButton btnSavePDF;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JTabbedPane tabMain;
	
	private final PnlBarcodePrinterSetting parent;
	private PnlPrintBarcode pnlPrintBarcode;
	private PnlPrintLabel pnlPrintLabel;
	
	/**
	 * Items of the selected tab, refreshed by initData before each preview, print or save;
	 * prepareData and doPrint read them from here.
	 */
	private Map<String, Barcode> mapItem;
	/**
	 * Printer setting of the selected tab; its numberAcross and numberDown fix the label grid in
	 * prepareData and prepareFieldNames.
	 */
	private PrinterSetting setting;
	private PrintService printService;
	
	private ActionListener actionListener;
	private ChangeListener changeListener;
	
	/**
	 * Page count that prepareData computes and prepareJasper hands to BarcodeDataSource, so
	 * prepareData has to run before the data source is built.
	 */
	private int nPage; 
	
	/**
	 * Barcode type text taken from the first item; prepareDesign parses it with Integer.valueOf.
	 */
	private String barcodeType;
	/**
	 * Printer family that initData picks from the print service name; doPreview and doPrint branch
	 * on it.
	 */
	private String printerType;
	
	private GetPrcLvl getPrcLvl;
	private GetCrc getCrc;
	/**
	 * Guards crcLoaded and itemsBeforeCrc, which both the currency callback and setSelectedItem
	 * read and write.
	 */
	private final Object crcLock = new Object();
	/**
	 * Set to true only in the currency success callback and never reset.
	 */
	private boolean crcLoaded;
	/**
	 * Latest item map that arrived before the currencies; a later call replaces an earlier one, so
	 * only the last map is replayed.
	 */
	private Map<String, BarcodeItem> itemsBeforeCrc;
	
	public PnlBarcodeLabelPrint(PnlBarcodePrinterSetting parent)
	{
		this.parent = parent;
		
		// The order matters: the listeners need the buttons to exist, and setViews has to create
		// both tab panels before it starts the requests whose callbacks write into them.
		initComponents();
		initListeners();
		addListeners();
		setViews();
	}
	
	private void initComponents() 
	{
		jPanel1 = new JPanel();
		tabMain = new JTabbedPane();
		jPanel2 = new JPanel();
		btnBack = new JButton();
		btnDelete = new JButton();
		btnPrint = new JButton();
		btnPreview = new JButton();
		btnAddItm = new JButton();
		btnSavePDF = new JButton();

		setLayout(new BorderLayout());

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setLayout(new GridBagLayout());

		// The tab pane fills the upper cell and takes all spare space; the button bar goes below
		// it in row 1.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		jPanel1.add(tabMain, gridBagConstraints);

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setMaximumSize(new Dimension(800, 50));
		jPanel2.setMinimumSize(new Dimension(800, 50));
		jPanel2.setPreferredSize(new Dimension(800, 50));
		jPanel2.setLayout(new GridBagLayout());

		// The buttons share one row: Back, Delete and Add Item sit on the left. Save PDF has
		// weightx 1.0 and anchor EAST, so it absorbs the extra width and sits just left of Preview
		// and Print.
		btnBack.setBackground(new Color(180, 180, 180));
		btnBack.setFont(new Font("Arial", 1, 13)); // NOI18N
		btnBack.setForeground(new Color(255, 255, 255));
		btnBack.setText("Kembali");
		btnBack.setBorder(null);
		btnBack.setContentAreaFilled(false);
		btnBack.setFocusPainted(false);
		btnBack.setMaximumSize(new Dimension(120, 30));
		btnBack.setMinimumSize(new Dimension(120, 30));
		btnBack.setOpaque(true);
		btnBack.setPreferredSize(new Dimension(120, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 0);
		jPanel2.add(btnBack, gridBagConstraints);

		btnDelete.setBackground(new Color(204, 204, 204));
		btnDelete.setFont(new Font("Arial", 1, 13)); // NOI18N
		btnDelete.setForeground(new Color(255, 255, 255));
		btnDelete.setText("Hapus Item");
		btnDelete.setBorder(null);
		btnDelete.setContentAreaFilled(false);
		// Delete starts disabled and stays so until setBtnDeleteState receives a non-empty index
		// array.
		btnDelete.setEnabled(false);
		btnDelete.setFocusPainted(false);
		btnDelete.setMaximumSize(new Dimension(120, 30));
		btnDelete.setMinimumSize(new Dimension(120, 30));
		btnDelete.setOpaque(true);
		btnDelete.setPreferredSize(new Dimension(120, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 10, 0);
		jPanel2.add(btnDelete, gridBagConstraints);

		btnPrint.setBackground(new Color(8, 176, 205));
		btnPrint.setFont(new Font("Arial", 1, 13)); // NOI18N
		btnPrint.setForeground(new Color(255, 255, 255));
		btnPrint.setText("Cetak");
		btnPrint.setBorder(null);
		btnPrint.setContentAreaFilled(false);
		btnPrint.setFocusPainted(false);
		btnPrint.setMaximumSize(new Dimension(120, 30));
		btnPrint.setMinimumSize(new Dimension(120, 30));
		btnPrint.setOpaque(true);
		btnPrint.setPreferredSize(new Dimension(120, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 10, 10);
		jPanel2.add(btnPrint, gridBagConstraints);

		btnPreview.setBackground(new Color(38, 190, 129));
		btnPreview.setFont(new Font("Arial", 1, 13)); // NOI18N
		btnPreview.setForeground(new Color(255, 255, 255));
		btnPreview.setText("Tampilkan");
		btnPreview.setBorder(null);
		btnPreview.setContentAreaFilled(false);
		btnPreview.setFocusPainted(false);
		btnPreview.setMaximumSize(new Dimension(120, 30));
		btnPreview.setMinimumSize(new Dimension(120, 30));
		btnPreview.setOpaque(true);
		btnPreview.setPreferredSize(new Dimension(120, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 10, 0);
		jPanel2.add(btnPreview, gridBagConstraints);

		btnAddItm.setBackground(new Color(38, 190, 129));
		btnAddItm.setFont(new Font("Arial", 1, 13)); // NOI18N
		btnAddItm.setForeground(new Color(255, 255, 255));
		btnAddItm.setText("Tambah Item");
		btnAddItm.setBorder(null);
		btnAddItm.setContentAreaFilled(false);
		btnAddItm.setFocusPainted(false);
		btnAddItm.setMaximumSize(new Dimension(120, 30));
		btnAddItm.setMinimumSize(new Dimension(120, 30));
		btnAddItm.setOpaque(true);
		btnAddItm.setPreferredSize(new Dimension(120, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 10, 0);
		jPanel2.add(btnAddItm, gridBagConstraints);

		btnSavePDF.setBackground(new Color(38, 190, 129));
		btnSavePDF.setFont(new Font("Arial", 1, 13)); // NOI18N
		btnSavePDF.setForeground(new Color(255, 255, 255));
		btnSavePDF.setText("Simpan PDF");
		btnSavePDF.setBorder(null);
		btnSavePDF.setContentAreaFilled(false);
		btnSavePDF.setFocusPainted(false);
		btnSavePDF.setMaximumSize(new Dimension(120, 30));
		btnSavePDF.setMinimumSize(new Dimension(120, 30));
		btnSavePDF.setOpaque(true);
		btnSavePDF.setPreferredSize(new Dimension(120, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 10, 0);
		jPanel2.add(btnSavePDF, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		jPanel1.add(jPanel2, gridBagConstraints);

		add(jPanel1, BorderLayout.CENTER);
	}
	
	private void initListeners()
	{
		// One listener serves all six buttons by comparing the event source.
		actionListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (e.getSource() == btnBack)
					movePrevs();
				else if (e.getSource() == btnDelete)
					deleteItem();
				else if (e.getSource() == btnPreview)
					doPreview();
				else if (e.getSource() == btnPrint)
					doPrint();
				else if (e.getSource() == btnAddItm)
					tambahItem();
				else if (e.getSource() == btnSavePDF)
					savePDF();
			}
		};
		
		// Runs on every button model change, such as rollover, press or enable. Content area
		// filling is off, so this listener is what makes the background follow the mouse.
		changeListener = new ChangeListener() {
            
			@Override
			public void stateChanged(ChangeEvent e) 
			{
				if (e.getSource() == btnBack)
					changeBtnColor(btnBack);
				else if (e.getSource() == btnDelete)
					changeBtnColor(btnDelete);
				else if (e.getSource() == btnPreview)
					changeBtnColor(btnPreview);
				else if (e.getSource() == btnPrint)
					changeBtnColor(btnPrint);
				else if (e.getSource() == btnAddItm)
					changeBtnColor(btnAddItm);
				else if (e.getSource() == btnSavePDF)
					changeBtnColor(btnSavePDF);
			}
        };
	}
	
	private void addListeners()
	{
		btnBack.addActionListener(actionListener);
		btnDelete.addActionListener(actionListener);
		btnPreview.addActionListener(actionListener);
		btnPrint.addActionListener(actionListener);
		btnAddItm.addActionListener(actionListener);
		btnSavePDF.addActionListener(actionListener);
		
		btnBack.addChangeListener(changeListener);
		btnDelete.addChangeListener(changeListener);
		btnPreview.addChangeListener(changeListener);
		btnPrint.addChangeListener(changeListener);
		btnAddItm.addChangeListener(changeListener);
		btnSavePDF.addChangeListener(changeListener);
	}
	
	private void setViews()
	{
		tabMain.setTabPlacement(JTabbedPane.BOTTOM);
		pnlPrintBarcode = new PnlPrintBarcode(this);
		pnlPrintLabel = new PnlPrintLabel(this);
		
		// Barcode becomes tab 0 and Label tab 1; the rest of the class uses these indexes to pick
		// a panel.
		tabMain.add("Barcode", pnlPrintBarcode);
		tabMain.add("Label", pnlPrintLabel);
		
		// Both requests start right after the panels exist, because their callbacks load data into
		// them.
		getPrcLvlData();
		getCrcData();
		setBtnIcon();
	}
	
	private void setBtnIcon()
	{
		btnPrint.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_PRINT, 15, Color.WHITE));
		btnPreview.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_VIEW, 15, Color.WHITE));
		btnDelete.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_TRASH, 15, Color.WHITE));
		btnBack.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_BACK, 15, Color.WHITE));
		btnAddItm.setIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_ADD, 15, Color.WHITE));
	}
	
	private void getPrcLvlData()
	{
		// The callback reads its result through the getPrcLvl field, which is assigned before
		// execute runs; both panels receive the same price-level data.
		getPrcLvl = new GetPrcLvl(new BeeCallback() {
			
			@Override
			public void onSuccess() {
				pnlPrintBarcode.loadPriceLvl(getPrcLvl.getPrcLvlGet().getData());
				pnlPrintLabel.loadPriceLvl(getPrcLvl.getPrcLvlGet().getData());
			}
			
			@Override
			public void onError() {
				int result = DialogBuilder.showChoiceDialog("Gagal memuat data Level harga", "Data level harga gagal dimuat. Apakah anda ingin mencoba lagi?");
				// A positive answer re-runs the same request. The callback stays
				// attached, so a repeated failure asks the user again.
				if(result == BeeConstants.DIALOG_RESULT_POSITIVE) getPrcLvl.execute();
			}
		});
		getPrcLvl.execute();
	}
	
	private void getCrcData()
	{
		// On success the currencies go to both panels and crcLoaded is set inside the lock.
		// setSelectedItem therefore either sees the flag set or leaves its map where this callback
		// will find it.
		getCrc = new GetCrc(new BeeCallback() {
			@Override
			public void onSuccess() {
				Map<String, BarcodeItem> waiting;
				synchronized (crcLock)
				{
					pnlPrintBarcode.loadCrc(getCrc.getCrcGet().getData());
					pnlPrintLabel.loadCrc(getCrc.getCrcGet().getData());
					crcLoaded = true;
					waiting = itemsBeforeCrc;
				}
				// The replay runs outside the lock and on the Swing event thread through
				// invokeLater; by then crcLoaded is true, so the items reach the panels.
				if(waiting != null) SwingUtilities.invokeLater(() -> setSelectedItem(waiting));
			}
			
			@Override
			public void onError() {
				int result = DialogBuilder.showChoiceDialog("Gagal memuat data Level harga", "Data level harga gagal dimuat. Apakah anda ingin mencoba lagi?");
				// A positive answer repeats the currency request with the same callback attached.
				if(result == BeeConstants.DIALOG_RESULT_POSITIVE) getCrc.execute();
			}
		});
		getCrc.execute();
	}
	
	private void changeBtnColor(JButton button)
	{
		// Disabled buttons are left unchanged; setBtnDeleteState paints a disabled Delete button
		// grey itself.
		if(button.isEnabled())
		{
			Color colorNormal = null, colorPressed = null, colorRollOver = null;
			boolean isRollover = button.getModel().isRollover();
			boolean isPressed = button.getModel().isPressed();
			
			if(button == btnPrint)
			{
				colorNormal = BeeConstants.BUTTON_BLUE_COLOR;
				colorPressed = BeeConstants.BUTTON_DARK_BLUE_COLOR;
				colorRollOver = BeeConstants.BUTTON_LIGHT_BLUE_COLOR;
			}
			else if(button == btnPreview || button == btnAddItm || button == btnSavePDF)
			{
				colorNormal = BeeConstants.BUTTON_GREEN_COLOR;
				colorPressed = BeeConstants.BUTTON_DARK_GREEN_COLOR;
				colorRollOver = BeeConstants.BUTTON_LIGHT_GREEN_COLOR;
			}
			else if(button == btnDelete)
			{
				colorNormal = BeeConstants.BUTTON_RED_COLOR;
				colorPressed = BeeConstants.BUTTON_DARK_RED_COLOR;
				colorRollOver = BeeConstants.BUTTON_LIGHT_RED_COLOR;
			}
			else if(button == btnBack)
			{
				colorNormal = BeeConstants.BUTTON_GREY_COLOR;
				colorPressed = BeeConstants.BUTTON_DARK_GREY_COLOR;
				colorRollOver = BeeConstants.BUTTON_LIGHT_GREY_COLOR;
			}

			// Pressed is applied after rollover, so a button that is both hovered and pressed ends
			// up with the pressed color; the normal color is used only when neither holds.
			if (isRollover)  button.setBackground(colorRollOver);

			if (isPressed) button.setBackground(colorPressed);

			if(!isRollover && !isPressed) button.setBackground(colorNormal);
		}
	}
	
	private boolean initData()
	{
		// Tab 0 reads from the barcode panel and tab 1 from the label panel.
		if(tabMain.getSelectedIndex() == 0)
		{
			printService = pnlPrintBarcode.getPrintService();
			setting = pnlPrintBarcode.getPrinterSetting();
			mapItem = pnlPrintBarcode.getAllItem();
		}
		else if(tabMain.getSelectedIndex() == 1)
		{
			printService = pnlPrintLabel.getPrintService();
			setting = pnlPrintLabel.getPrinterSetting();
			mapItem = pnlPrintLabel.getAllItem();
		}
		
		// A null setting, a null item map and an empty map all end with the same warning and
		// false, so the callers go no further.
		if(setting != null && mapItem != null)
		{
			if(mapItem.size() <= 0)
			{
				DialogBuilder.showWarningDialog("Gagal Validasi", "Data item atau setting yang dipilih kosong. Harap isi terlebih dahulu!");
				return false;
			}
			
			// When there is no print service, only a warning is shown and true is still returned,
			// so Save PDF still works; doPrint stops on the missing service.
			if(printService != null)
			{
				// the printer driver is picked from the print service name
				String printName = printService.getName();
				// Names are lowercased and tested in this order, so the first matching substring
				// wins. A name matching none of them gets the standard type and goes through
				// JasperReports.
				if(printName.toLowerCase().contains("argox")) printerType = BeeConstants.PRINTER_ARGOX;
				else if(printName.toLowerCase().contains("cx400")) printerType = BeeConstants.PRINTER_CX400;
				else if(printName.toLowerCase().contains("godex")) printerType = BeeConstants.PRINTER_GODEX; 
				else if(printName.toLowerCase().contains("sato")) printerType = BeeConstants.PRINTER_SATO; 
				else if(printName.toLowerCase().contains("gprinter")) printerType = BeeConstants.PRINTER_GPRINTER; 
				else if(printName.toLowerCase().contains("zdesigner")) printerType = BeeConstants.PRINTER_ZEBRA; 
				else printerType = BeeConstants.PRINTER_STANDARD;
			}
			else 
				DialogBuilder.showWarningDialog("Gagal Validasi", "Anda tidak memiliki printer yang terinstall. Harap install terlebih dahulu!");
			
			// The type comes from whichever item the map iterates first, so the whole batch is
			// designed as that one type.
			barcodeType = new ArrayList<Barcode>(mapItem.values()).get(0).getBarcodeType();
			
			return true;
		}
		else
		{
			DialogBuilder.showWarningDialog("Gagal Validasi", "Data item atau setting yang dipilih kosong. Harap isi terlebih dahulu!");
			return false;
		}
	}
	
	private void deleteItem()
	{
		// Any tab other than 0 goes to the label panel.
		if(tabMain.getSelectedIndex() == 0) pnlPrintBarcode.deleteItem();
		else pnlPrintLabel.deleteItem();
	}
	
	private void tambahItem()
	{
		// The chosen items go to the panel of the selected tab; a null result changes neither
		// panel.
		List<BarcodeItem> listItem = DialogBuilder.showPilihItemDialog();
		
		if(listItem != null)
		{
			if(tabMain.getSelectedIndex() == 0) pnlPrintBarcode.addItem(listItem);
			else pnlPrintLabel.addItem(listItem);
		}
	}
	
	private void doPreview()
	{
		if(initData())
		{
			// Only the standard type has a Jasper report to view; printer-specific types get an
			// info message instead.
			if(printerType == BeeConstants.PRINTER_STANDARD)
			{
				JasperPrint jasperPrint = prepareJasper();
				if(jasperPrint != null) JasperViewer.viewReport(jasperPrint);
			}
			else DialogBuilder.showInfoDialog("Gagal Preview", "Jenis Printer yang anda pilih tidak mendukung mode preview.");
		}
	}
	
	public void savePDF()
	{
		// Saving ignores the printer type and needs no print service, because the PDF is always
		// exported from the Jasper report.
		if(initData())
		{
			JasperPrint jasperPrint = prepareJasper();
			if(jasperPrint != null)
			{
				JFileChooser chooser = new JFileChooser();
	            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	            chooser.setDialogTitle("Pilih lokasi simpan");
	            chooser.setMultiSelectionEnabled(false);
	            // The filter only narrows what the chooser lists; the extension is added to the
	            // name below.
	            chooser.setFileFilter(new FileNameExtensionFilter("PDF", "pdf", "pdf"));
	            
	            int returnVal = chooser.showSaveDialog(null);
	            if(returnVal == JFileChooser.APPROVE_OPTION)
	            {
	            	try {
	            		// ".pdf" is appended unless the name already ends in it. Export failures are
	            		// told to the user.
	            		String path = chooser.getSelectedFile().getAbsolutePath();
	            		JasperExportManager.exportReportToPdfFile(jasperPrint, path.toLowerCase().endsWith(".pdf") ? path : path + ".pdf");
					} catch (JRException ex) {
						DialogBuilder.showErrorDialog("Gagal Simpan", "File PDF gagal disimpan. Harap periksa lokasi simpan anda.");
						Logger.getLogger(PnlBarcodeLabelPrint.class.getName()).log(Level.SEVERE, null, ex);
					}
	            }
			}
		}
	}
	
	private void doPrint()
	{
		try
		{
			if(initData() && printService != null)
			{
				// On the barcode tab the printer type picks a designer, and each designer gets its
				// own list copy of the items.
				if(tabMain.getSelectedIndex() == 0)
				{
					if(printerType == BeeConstants.PRINTER_ARGOX) 
					{
						ArgoxDesigner argox = new ArgoxDesigner(new ArrayList<Barcode>(mapItem.values()), setting);
						argox.prepareDesign();
						argox.printBarcode(printService);
					}
					else if(printerType == BeeConstants.PRINTER_CX400)
					{
						CX400Designer cx400 = new CX400Designer(new ArrayList<Barcode>(mapItem.values()), setting);
						cx400.prepareDesign();
						cx400.printBarcode(printService);
					}
					else if(printerType == BeeConstants.PRINTER_GODEX)
					{
						GodexDesigner godex = new GodexDesigner(new ArrayList<Barcode>(mapItem.values()), setting);
						godex.prepareDesign();
						godex.printBarcode(printService);
					}
					else if(printerType == BeeConstants.PRINTER_SATO) 
					{
						SatoDesigner sato = new SatoDesigner(new ArrayList<Barcode>(mapItem.values()), setting);
						sato.prepareDesign();
						sato.printBarcode(printService);
					}
					else if(printerType == BeeConstants.PRINTER_GPRINTER)
					{
						GPrinterDesigner gprinter = new GPrinterDesigner(new ArrayList<Barcode>(mapItem.values()), setting);
						// The GPrinter and Zebra designers are called without prepareDesign and go
						// straight to printBarcode.
						gprinter.printBarcode(printService);
					}
					else if(printerType == BeeConstants.PRINTER_ZEBRA)
					{
						ZebraDesigner zebra = new ZebraDesigner(new ArrayList<Barcode>(mapItem.values()), setting);
						zebra.printBarcode(printService);
					}
					else if(printerType == BeeConstants.PRINTER_STANDARD)
					{
						JasperPrint jasperPrint = prepareJasper();
						// Nothing is printed when prepareJasper returned null, so the last check stays.
						if(jasperPrint == null) return;
						// The second argument shows the print dialog before printing.
						JasperPrintManager.printReport(jasperPrint, true);
					}
					// Reached when a printer-specific print returns without throwing, or after a
					// standard print, so the parent records the last check.
					parent.setLastCheck();
				}
				else
				{
					// The label tab always prints through JasperReports, whatever printer type was
					// detected.
					JasperPrint jasperPrint = prepareJasper();
					if(jasperPrint != null) 
					{
						JasperPrintManager.printReport(jasperPrint, true);
						parent.setLastCheck();
					}
				}
			}
		}
		catch(JRException ex)
		{
			// A JRException from any step ends the print with an error dialog and a log entry;
			// setLastCheck is skipped.
			DialogBuilder.showErrorDialog("Print Error", "Terjadi print error. Harap periksa printer yang anda gunakan.");
			Logger.getLogger(PnlBarcodeLabelPrint.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	private JasperPrint prepareJasper()
	{
		try
		{
			// The report takes no parameters, so this map stays empty.
			HashMap parameterMap = new HashMap();
			JasperDesign jasperDesign = prepareDesign();
			ArrayList<Object[]> data = prepareData();
			ArrayList<String> fieldsName = prepareFieldNames();
			
			BarcodeDataSource dataSource = new BarcodeDataSource(data, fieldsName, nPage, setting);
			
			// The design is compiled again on each call and then filled from the data source.
			JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
			return JasperFillManager.fillReport(jasperReport, parameterMap, dataSource);
		}
		catch (JRException ex)
		{
			// On a compile or fill failure the user sees an error, the exception is logged, and
			// null is returned. Every caller treats null as nothing to view, print or save.
			System.out.println(ex.getMessage());
			DialogBuilder.showErrorDialog("Peringatan", "Terjadi error. Harap periksa kembali data item atau settingan anda.");
			Logger.getLogger(PnlBarcodeLabelPrint.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return null;
	}
	
	private JasperDesign prepareDesign()
	{
		JasperDesign jasperDesign;
		if(tabMain.getSelectedIndex() == 0)
		{
			// barcodeType has to be numeric text; otherwise Integer.valueOf throws
			// NumberFormatException, which is not caught here.
			BarcodeDesigner barcodeDesign = new BarcodeDesigner(setting, Integer.valueOf(barcodeType));

			// Both designers run the same steps in the same order: paper, then component sizes,
			// then fields, then the detail band.
			barcodeDesign.initPaper();
			barcodeDesign.initComponentSize();
			barcodeDesign.initField(prepareFieldNames());
			barcodeDesign.initBandDetail();
			
			jasperDesign = barcodeDesign;
		}
		else
		{			
			LabelDesigner labelDesign = new LabelDesigner(setting, Integer.valueOf(barcodeType));
			labelDesign.initPaper();
			labelDesign.initComponentSize();
			labelDesign.initField(prepareFieldNames());
			labelDesign.initBandDetail();
			
			jasperDesign = labelDesign;
		}
		
		return jasperDesign;
	}
	
	private ArrayList<Object[]> prepareData()
	{
		ArrayList<Object[]> data = new ArrayList<Object[]>();
		// numberAcross labels per row and numberDown rows per page, so one page holds their
		// product.
		int colMax = setting.getNumberAcross();
		int rowMax = setting.getNumberDown();

		for (Barcode item : mapItem.values())
		{
			int printCount = item.getPrintCount();
			String barcodeCode = item.getBarcodeCode();
			String desc = item.getBarcodeName();
			
			// The price is blank when the item hides it, and hpp stays null. The date is filled
			// only on the label tab, as today's date in dd/MM/yyyy.
			String price = item.isShowPrice() ? item.getBarcodePrice() : "";
			String hpp = null;
			String datePrice = null;
			
			if(tabMain.getSelectedIndex() == 1)
			{
				DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				datePrice = String.valueOf(dateFormat.format(new Date()));
			}

			// Each item adds printCount identical rows of code, name, price, code again, date and
			// the null note; a printCount of 0 or less adds none.
			for (int i = 0; i < printCount; i++)
                data.add(new Object[]{barcodeCode, desc, price, barcodeCode, datePrice, hpp});
		}

		// Pages are rounded up and the list is padded with empty rows to fill the last page.
		// Example: 3 across and 2 down make 6 per page, and 14 rows give 14/6 = 2 plus 1 for the
		// remainder, so nPage is 3 and 4 empty rows bring the list to 18. Both counts have to be
		// positive because their product is the divisor; no rows gives nPage 0 and no padding.
		nPage = data.size() / (rowMax * colMax);
		nPage += data.size() % (rowMax * colMax) == 0 ? 0 : 1;

		for(int i = data.size(); i < (rowMax * colMax * nPage); i++)
            data.add(new Object[]{null, null, null, null, null, null});
		
		return data;
	}
	
	private ArrayList<String> prepareFieldNames()
	{
		ArrayList<String> fieldsName = new ArrayList<String>();
		// Six names per column, numbered from 1; with 3 across this gives 18 names, from itemid1
		// to note3, matching the six values in each data row.
		for (int i = 1; i <= setting.getNumberAcross(); i++)
		{
            fieldsName.add(String.format("itemid%d", i));
            fieldsName.add(String.format("itemdesc%d", i));
            fieldsName.add(String.format("price%d", i));
            fieldsName.add(String.format("barcode%d", i));
            fieldsName.add(String.format("dateprice%d", i));
            fieldsName.add(String.format("note%d", i));
        }
		
		return fieldsName;
	}
	
	/**
	 * An empty index array disables Delete and greys it; a non-empty one enables it and applies
	 * its current rollover or normal color.
	 */
	public void setBtnDeleteState(int[] index)
	{
		if(index.length > 0)
		{
			btnDelete.setEnabled(true);
			changeBtnColor(btnDelete);
		}
		else
		{
			btnDelete.setEnabled(false); 
			btnDelete.setBackground(new Color(204, 204, 204));
		}
	}
	
	public void movePrevs()
	{
		parent.movePrevs();
	}
	
	public void setSelectedItem(Map<String, BarcodeItem> mapItemSelected)
	{
		// Every row shows its currency's symbol, so items that come before the currencies wait
		// for them.
		synchronized (crcLock)
		{
			if(!crcLoaded)
			{
				itemsBeforeCrc = mapItemSelected;
				return;
			}
		}
		// The panels look items up by code, or by code-pid when an item has a PID.
		Map<String, BarcodeItem> keyed = new HashMap<String, BarcodeItem>();
		for(BarcodeItem item : mapItemSelected.values()) keyed.put(item.getMapKey(), item);
		// The panel of the selected tab validates the items as new, while the other panel only
		// shows them; each panel gets its own copy of the map.
		if(tabMain.getSelectedIndex() == 0) pnlPrintBarcode.validateNewItem(new HashMap<String, BarcodeItem>(keyed));
		else pnlPrintBarcode.showItem(new HashMap<String, BarcodeItem>(keyed));
		
	    if(tabMain.getSelectedIndex() == 1) pnlPrintLabel.validateNewItem(new HashMap<String, BarcodeItem>(keyed));
        else pnlPrintLabel.showItem(new HashMap<String, BarcodeItem>(keyed));
	}
	
	public void refreshPrinterSetting()
	{
		// Both panels reload their settings, not only the selected one.
		pnlPrintBarcode.loadSetting();
		pnlPrintLabel.loadSetting();
	}
	
	public FilterBarcodeItem getFilter()
	{
		return parent.getFilter();
	}
	
	public void setBtnBackState(boolean isEnabled)
	{
		btnBack.setEnabled(isEnabled);
	}

	public void setBtnAddItmVisible(boolean isVisible)
	{
		btnAddItm.setVisible(isVisible);
	}
}

/*
 * Hosts a two-tab Swing panel, "Cetak" for label printing and "Setting" for printer settings,
 * inside one of three host frames. Each constructor records one host and leaves the other two host
 * fields null, so the later methods choose their host by checking which field is set. Both child
 * panels receive this panel, which lets them call back through it to go back, read the filter or
 * save the last-check value.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.ui.frame.InterFrmBarcodeMenu;
import com.galdenix.beetoolkit.ui.frame.InterFrmImportTrans;
import com.galdenix.beetoolkit.ui.frame.InterFrmPriceChange;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.util.Map;

public class PnlBarcodePrinterSetting extends javax.swing.JPanel {

  private javax.swing.JPanel jPanel1;
  private javax.swing.JTabbedPane tabMain;
  /**
   * Only the host passed to the constructor is non-null in each instance.
   */
  private InterFrmBarcodeMenu parent;
  private InterFrmImportTrans parentImport;
  private InterFrmPriceChange parentPriceChange;

  private PnlBarcodeLabelPrint pnlBarcodeLabelPrint;
  private PnlPrinterSetting pnlPrinterSetting;
  private String lastUpdate;


  public PnlBarcodePrinterSetting(InterFrmBarcodeMenu parent) {
    this.parent = parent;
    initComponents();
    setViews();
  }

  public PnlBarcodePrinterSetting(InterFrmImportTrans parent) {
    this.parentImport = parent;
    initComponents();
    setViews();
  }

  public PnlBarcodePrinterSetting(InterFrmPriceChange parent) {
    this.parentPriceChange = parent;
    initComponents();
    setViews();
    // Runs after setViews because the label print panel does not exist until then; only the
    // price-change host passes false here.
    pnlBarcodeLabelPrint.setBtnBackState(false);
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    tabMain = new javax.swing.JTabbedPane();

    setBackground(new java.awt.Color(255, 255, 255));
    setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
    setLayout(new java.awt.BorderLayout());

    jPanel1.setBackground(new java.awt.Color(255, 255, 255));
    jPanel1.setLayout(new java.awt.BorderLayout());

    tabMain.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 1, 1, 1));
    jPanel1.add(tabMain, java.awt.BorderLayout.CENTER);

    add(jPanel1, java.awt.BorderLayout.CENTER);
  }// </editor-fold>//GEN-END:initComponents

  private void setViews() {
      // The tabs are built after initComponents, since tabMain must already exist before anything
      // is added to it.
      pnlBarcodeLabelPrint = new PnlBarcodeLabelPrint(this);
      pnlPrinterSetting = new PnlPrinterSetting(this);
      tabMain.add("Cetak", pnlBarcodeLabelPrint);
      tabMain.add("Setting", pnlPrinterSetting);
      
      // Hides the add-item button only when the host is the barcode menu frame.
      if (parent != null) {
          pnlBarcodeLabelPrint.setBtnAddItmVisible(false);
      }
      
  }

    public void movePrevs() {
      // Goes back through the import host when it is set, otherwise through the barcode menu host.
      if (parentImport == null)
        parent.movePrevs();
      else  parentImport.movePrevs();
  }

  public void setSelectedItem(Map<String, BarcodeItem> mapItemSelected) {
      pnlBarcodeLabelPrint.setSelectedItem(mapItemSelected);
  }

  public void refreshPrinterSetting() {
      pnlBarcodeLabelPrint.refreshPrinterSetting();
  }

  public void setLastCheck() {
    // Saves the host's last-check value under "LASTUPDATE"; with any other host this does nothing.
    if (parentPriceChange != null)
      PreferencesHelper.getInstance().save("LASTUPDATE", parentPriceChange.getLastCheck());
  }

  public FilterBarcodeItem getFilter () {
    // Hosts are checked in order: barcode menu, then import, then price change.
    if (parent != null)  return parent.getFilter();
    else 
      if (parentImport != null) return parentImport.getFilter();
      else return parentPriceChange.getFilter();
  }
}

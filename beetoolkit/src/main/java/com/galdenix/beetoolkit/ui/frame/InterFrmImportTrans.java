/*
 * Runs the import-transaction barcode flow for one transaction type inside an internal frame. A
 * card panel switches among a loading card, a transaction list built for the given type, and the
 * printer-setting card, and the list and printer panels receive this frame, whose public methods
 * switch cards and set the loading text. The filter field is shared state that outside code sets
 * and reads through setFilter and getFilter. moveNext maximizes the frame for the label step and
 * movePrevs restores it on the way back, and closing asks for confirmation first.
 */
package com.galdenix.beetoolkit.ui.frame;

import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.ui.panel.PnlBarcodePrinterSetting;
import com.galdenix.beetoolkit.ui.panel.PnlListTrans;
import com.galdenix.beetoolkit.ui.panel.PnlLoading;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.beans.PropertyVetoException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class InterFrmImportTrans extends javax.swing.JInternalFrame {

    private JPanel pnlMain;
    /**
     * Fixed once in the constructor; it selects the title and is passed to the transaction list
     * panel.
     */
    private final String transType;
    private CardLayout cardLayout;
    private PnlListTrans pnlListTrans;
    private PnlLoading pnlLoading;
    private FilterBarcodeItem filter;
    private PnlBarcodePrinterSetting pnlBarcodePrinterSetting;
    private InternalFrameListener internalFrameListener;

    /**
     * Creates new form InterFrmImportTrans
     *
     * @param transType jenis transaksi yang diimport
     */
    public InterFrmImportTrans(String transType) {
        // Stored before the setup calls, because setViews reads it to pick the title and to build
        // the list panel.
        this.transType = transType;
        initComponents();
        initListeners();
        addListeners();
        setViews();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlMain = new javax.swing.JPanel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205)));
        setClosable(true);
        // The close button only fires internalFrameClosing, so the frame closes only when the
        // user confirms.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setMaximizable(true);
        setMinimumSize(new java.awt.Dimension(1000, 645));
        setPreferredSize(new java.awt.Dimension(1000, 645));

        // Cards live on pnlMain in the center of the content pane, not on the content pane itself,
        // so every card name below refers to pnlMain.
        pnlMain.setLayout(new CardLayout());
        getContentPane().add(pnlMain, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void initListeners() {
        internalFrameListener = new InternalFrameListener() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                validateUserClose();
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameIconified(InternalFrameEvent e) {

            }

            @Override
            public void internalFrameDeiconified(InternalFrameEvent e) {

            }

            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent e) {
            }
        };
    }

    /*Private method*/
    private void addListeners() {
        this.addInternalFrameListener(internalFrameListener);
    }

    /**
     * Menampilkan panel loading
     */
    public void showLoading() {
        // Switches at once on the calling thread, unlike showListTrans; a name not added to
        // pnlMain would leave the current card unchanged.
        cardLayout.show(pnlMain, "loading");
    }

    /**
     * Menampilkan panel transaksi; posted to the event queue, because the list's first load can
     * answer before setViews has added the cards
     */
    public void showListTrans() {
        SwingUtilities.invokeLater(() -> cardLayout.show(pnlMain, "listtrans"));
    }

    /**
     * Mengatur text status di halaman loading
     */
    public void setLoadingText(String text) {
        // Needs pnlLoading from setViews; before that call the field is null.
        pnlLoading.setLoadingText(text);
    }

    private void setViews() {
        // equals is called on transType, so it must not be null; a type matching none of the four
        // constants leaves the title as it was.
        if (transType.equals(BeeConstants.IMPORT_PEMBELIAN)) {
            setTitle("Import Transaksi Pembelian");
        } else if (transType.equals(BeeConstants.IMPORT_PENERIMAAN_PEMBELIAN)) {
            setTitle("Import Transaksi Penerimaan Pembelian");
        } else if (transType.equals(BeeConstants.IMPORT_ORDER_PEMBELIAN)) {
            setTitle("Import Transaksi Order Pembelian");
        } else if (transType.equals(BeeConstants.IMPORT_TRANSFER_STOK)) {
            setTitle("Import Transaksi Transfer Stok");
        }
        
        // The layout is taken before the panels are built, so a card switch requested while those
        // panels are being constructed already has a layout to use.
        cardLayout = (CardLayout) pnlMain.getLayout();
        pnlListTrans = new PnlListTrans(transType, this);
        pnlLoading = new PnlLoading();
        pnlLoading.setLoadingText("Memuat daftar transaksi");
        pnlBarcodePrinterSetting = new PnlBarcodePrinterSetting(this);

        // Add order matters: loading is the first card, so it is what the frame shows until one of
        // the show methods switches away.
        pnlMain.add(pnlLoading, "loading");
        pnlMain.add(pnlListTrans, "listtrans");
        pnlMain.add(pnlBarcodePrinterSetting, "Printer Setting");
    }

    /**
     * Mengarahkan ke halaman label
     *
     * @param mapItemSelected item yang dipilih untuk dicetak
     */
    public void moveNext(Map<String, BarcodeItem> mapItemSelected) {
        try {
            // Maximizing can be vetoed; the veto is only logged and the switch to the label card
            // still happens at the current size.
            setMaximum(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(InterFrmImportTrans.class.getName()).log(Level.SEVERE, null, ex);
        }
        setTitle("Cetak Barcode - Label");
        pnlBarcodePrinterSetting.setSelectedItem(mapItemSelected);
        cardLayout.show(pnlMain, "Printer Setting");
    }

    /**
     * mengarahkan ke halaman transaksi
     */
    public void movePrevs() {
        try {
            // Undoes the maximize from moveNext; a veto here is likewise only logged and the list
            // card is still shown.
            setMaximum(false);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(InterFrmImportTrans.class.getName()).log(Level.SEVERE, null, ex);
        }
        setTitle("Import Transaksi");
        cardLayout.show(pnlMain, "listtrans");
    }

    private void validateUserClose() {
        int result = DialogBuilder.showChoiceDialog("Keluar Menu",
                "Apakah anda yakin ingin keluar dari menu cetak barcode?");
        if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
            dispose();
        }
    }

    /**
     * Getter Filter
     */
    public FilterBarcodeItem getFilter() {
        // Null until setFilter is called, since nothing in this class assigns it.
        return filter;
    }

    /**
     * Setter filter
     */
    public void setFilter(FilterBarcodeItem filter) {
        this.filter = filter;
    }
}

/*
 * Hosts a two-step barcode printing flow in one internal frame: a card layout on the content pane
 * holds an item-selection panel and a printer-setting panel, and both panels receive this frame so
 * they can call back into it. moveNext hands the chosen items to the printer panel and flips to
 * it, movePrevs flips back, and getFilter forwards the item panel's filter. The constructor must
 * run initComponents before setViews, because setViews casts the content pane's layout to the
 * CardLayout installed there. Closing goes through a confirmation dialog instead of happening
 * directly.
 */
package com.galdenix.beetoolkit.ui.frame;

import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.ui.panel.PnlBarcodePrinterSetting;
import com.galdenix.beetoolkit.ui.panel.PnlItemList;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.awt.CardLayout;
import java.awt.Container;
import java.util.Map;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class InterFrmBarcodeMenu extends javax.swing.JInternalFrame {

    private CardLayout cardLayout;
    private Container container;
    private PnlItemList pnlItemList;
    private PnlBarcodePrinterSetting pnlBarcodePrinterSetting;
    private InternalFrameListener internalFrameListener;

    /**
     * Creates new form InterFrmBarcodeMenu
     */
    public InterFrmBarcodeMenu() {
        initComponents();
        // Must run before addListeners, because until it runs the listener field is still null and
        // no closing handler would be registered.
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

        setBackground(new java.awt.Color(238, 238, 238));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(8, 176, 205)));
        setClosable(true);
        // Clicking close only raises internalFrameClosing, which the listener turns into the
        // confirmation in validateUserClose; dispose there is the only place this frame closes
        // itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setMaximizable(true);
        setTitle("Pilih Item");
        setMinimumSize(new java.awt.Dimension(1000, 645));
        setPreferredSize(new java.awt.Dimension(1000, 645));
        getContentPane().setLayout(new CardLayout());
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

    private void addListeners() {
        this.addInternalFrameListener(internalFrameListener);
    }

    private void setViews() {
        container = getContentPane();
        cardLayout = (CardLayout) getContentPane().getLayout();
        pnlItemList = new PnlItemList(this);
        pnlBarcodePrinterSetting = new PnlBarcodePrinterSetting(this);
        // The first card added is the one shown at first, so the frame opens on the item list.
        container.add("Item List", pnlItemList);
        container.add("Printer Setting", pnlBarcodePrinterSetting);
    }

    /*Private method*/
    private void validateUserClose() {
        // Only a positive answer closes the frame; any other answer leaves it open.
        int result = DialogBuilder.showChoiceDialog("Keluar Menu",
                "Apakah anda yakin ingin keluar dari menu cetak barcode?");
        if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
            dispose();
        }
    }

    /*Function untuk berpindah ke panel label*/
    public void moveNext(Map<String, BarcodeItem> mapItemSelected) {
        setTitle("Cetak Barcode - Label");
        pnlBarcodePrinterSetting.setSelectedItem(mapItemSelected);
        // With exactly two cards, next and previous both toggle between them; calling moveNext
        // while already on the printer card would wrap back to the item list.
        cardLayout.next(container);
    }

    /*function untuk berpindah ke panel sebelumnya*/
    public void movePrevs() {
        setTitle("Pilih Item");
        cardLayout.previous(container);
    }

    /*Getter*/
    public FilterBarcodeItem getFilter() {
        // Delegates to the item-list panel, so it depends on setViews having created that panel;
        // this frame keeps no filter of its own.
        return pnlItemList.getFilter();
    }
}

/*
 * Starts, as soon as it is constructed, a fetch of items filtered by price level "1" and a
 * last-update time, then sends them straight to the label-printing step. setViews builds the
 * loading and printer-setting cards, initFilter prepares the request filter, and loadData runs
 * GetAllItem with a callback. On success each returned row becomes a BarcodeItem keyed by its
 * code, and the map is handed to moveNext on the Swing event thread, replacing the loading card
 * with the printer-setting card. On failure the user may retry, and lastCheck records when the
 * latest fetch began.
 */
package com.galdenix.beetoolkit.ui.frame;

import com.galdenix.beetoolkit.bl.api.Get.GetAllItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.ui.panel.PnlBarcodePrinterSetting;
import com.galdenix.beetoolkit.ui.panel.PnlLoading;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class InterFrmPriceChange extends javax.swing.JInternalFrame {

    private JPanel pnlMain;
    private CardLayout cardLayout;
    private PnlLoading pnlLoading;
    private PnlBarcodePrinterSetting pnlBarcodePrinterSetting;
    /**
     * Timestamp in yyyy-MM-dd HH:mm:ss form, set when loadData starts a request; this class only
     * stores it and exposes it through the getter and setter.
     */
    private String lastCheck;

    /*Object*/
    private GetAllItem getAllItem;
    private FilterBarcodeItem filter;
    private InternalFrameListener internalFrameListener;

    /**
     * Creates new form InterFrmPriceChange
     */
    public InterFrmPriceChange() {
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

        pnlMain.setBackground(new java.awt.Color(255, 255, 255));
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

    private void addListeners() {
        this.addInternalFrameListener(internalFrameListener);
    }

    private void setViews() {
        pnlLoading = new PnlLoading();
        cardLayout = (CardLayout) pnlMain.getLayout();
        pnlBarcodePrinterSetting = new PnlBarcodePrinterSetting(this);

        setTitle("Cetak Perubahan Harga");

        pnlLoading.setLoadingText("Memuat daftar perubahan harga");
        // Loading is added first, so it is the visible card while the request runs.
        pnlMain.add(pnlLoading, "loading");
        pnlMain.add(pnlBarcodePrinterSetting, "Printer Setting");

        // initFilter must come before loadData, which passes getFilter() into the request; in the
        // other order the request would get a null filter.
        initFilter();
        loadData();
    }

    /*Private method*/
    /*Function untuk memuat item dari API*/
    private void loadData() {
        // Taken when the request starts, not when the result arrives, so it marks when this check
        // began.
        setLastCheck(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                format(Calendar.getInstance().getTime()));
        getAllItem = new GetAllItem(getFilter(), new BeeCallback() {
            @Override
            public void onSuccess() {
                // Keyed by item code: two rows with the same code leave only the later one in the
                // map.
                Map<String, BarcodeItem> mapItemSelected = new HashMap<>();
                for (BarcodeItemGet.Data data : getAllItem.getBarcodeItemGet().getData()) {
                    BarcodeItem item = new BarcodeItem();
                    item.setId(data.getId());
                    item.setCode(data.getCode());
                    item.setName(data.getName1());
                    // The displayed price is the first positive of the three price levels; see
                    // getValidPrice.
                    item.setPrice(getValidPrice(data));
                    item.setBarcode(getValidBarcode(data));
                    item.setPid(data.getPid());
                    // All three price slots are kept in order, nulls included, unlike the units
                    // below.
                    item.setPrices(new String[]{data.getPrice1(),
                        data.getPrice2(),
                        data.getPrice3()});
                    // Null and empty units are dropped, so the array holds zero to three entries;
                    // for example unit1 set, unit2 null and unit3 empty give a one-element array.
                    item.setUnits(Arrays.stream(new String[]{data.getUnit1(),
                        data.getUnit2(),
                        data.getUnit3()}).
                            filter(unit -> unit != null && !unit.isEmpty()).
                            toArray(String[]::new));
                    mapItemSelected.put(item.getCode(), item);
                }
                // The card switch is posted to the Swing event thread, whichever thread delivers
                // onSuccess.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        moveNext(mapItemSelected);
                    }
                });
            }

            @Override
            public void onError() {
                int result = DialogBuilder.showChoiceDialog("Gagal update",
                        "Gagal load item. Apakah anda ingin mencoba lagi?");
                // Retry re-runs the same GetAllItem with the same filter, and lastCheck keeps the
                // time of the first attempt; declining leaves the loading card on screen, since
                // nothing else here switches cards.
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    getAllItem.execute();
                }
            }
        });
        getAllItem.execute();
    }

    /*Function untuk menentukan barcode valid*/
    private String getValidBarcode(BarcodeItemGet.Data data) {
        // Only null falls back to the item code; any other barcode value is used as it is.
        if (null == data.getBarcode()) {
            return data.getCode();
        }
        return data.getBarcode();
    }

    /*Function untuk menentukan harga valid*/
    private String getValidPrice(BarcodeItemGet.Data data) {
        // Both price strings are parsed, so a null or non-numeric price1 or price2 throws here;
        // for example price1 "0" and price2 "1500" return "1500", and when neither is positive
        // price3 is returned unchecked.
        if (Double.parseDouble(data.getPrice1()) > 0) {
            return data.getPrice1();
        }
        if (Double.parseDouble(data.getPrice2()) > 0) {
            return data.getPrice2();
        }
        return data.getPrice3();
    }

    /*Function untuk mendapatkan kapan update terakhir*/
    private String getLastUpdate() {
        // With no stored value the default passed here applies, and the window then starts 30 days
        // before now, in the same format as lastCheck.
        String lastupdate = (String) PreferencesHelper.getInstance().get("LASTUPDATE", "");
        if ("".equals(lastupdate)) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -30);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                    format(cal.getTime());
        }
        return lastupdate;
    }

    /*Function untuk bertanya user ketika hendak ingin menutup frame*/
    private void validateUserClose() {
        int result = DialogBuilder.showChoiceDialog("Keluar Menu",
                "Apakah anda yakin ingin keluar dari menu cetak barcode?");
        if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
            dispose();
        }
    }

    /*Function untuk me-inisialisasi filter*/
    private void initFilter() {
        filter = new FilterBarcodeItem();
        // The price level is fixed to "1"; the last-update bound comes from preferences or from
        // the 30-day default.
        filter.setPricelvlId("1");
        filter.setLastupdate(getLastUpdate());
    }

    /*Function untuk berpindah ke panel label*/
    public void moveNext(Map<String, BarcodeItem> mapItemSelected) {
        setTitle("Cetak Barcode - Label");
        pnlBarcodePrinterSetting.setSelectedItem(mapItemSelected);
        // Nothing in this frame switches back, so the printer-setting card stays the final view.
        cardLayout.show(pnlMain, "Printer Setting");
    }

    /*Function untuk getter*/
    public FilterBarcodeItem getFilter() {
        return filter;
    }

    public String getLastCheck() {
        return lastCheck;
    }

    public void setLastCheck(String lastCheck) {
        this.lastCheck = lastCheck;
    }
}

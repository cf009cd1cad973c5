package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetTransPurc;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

/**
 * Filter panel for purchase transactions: the purchase-order panel's period, supplier, number and
 * branch, without the order status. The filter goes through GetTransPurc and the rows to
 * PnlListTrans.loadTransPurc. Branches load and the first filter runs by themselves, as in the
 * purchase-order panel.
 */
public class PnlFilterPurc extends PnlFilterPo {

    /**
     * Holds the latest purchase request. The callback reads the response through this field, since
     * a local could not be referenced in its own initializer.
     */
    private GetTransPurc getTransPurc;

    public PnlFilterPurc(PnlListTrans parent) {
        super(parent);
        // The inherited number field is reused under a purchase label.
        lblNoTrans.setText("No. Pembelian");
        // Both status widgets are hidden, so this panel shows no status control.
        lblStatus.setVisible(false);
        cmbBoxStatus.setVisible(false);
    }

    /**
     * Applies the same 60-day check and retry flow as the receipt panel, but queries purchases and
     * passes the rows to loadTransPurc.
     */
    @Override
    protected void doFilter() {
        if (validateDates()) {
            getTransPurc = new GetTransPurc(getTransFilter(), new BeeCallback() {

                @Override
                public void onSuccess() {
                    parent.loadTransPurc(getTransPurc.getTransPurcGet().getData());
                }

                @Override
                public void onError() {
                    int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apakah anda ingin mencoba lagi?");
                    // A retry reuses the filter that was built when the request was created.
                    if (result == BeeConstants.DIALOG_RESULT_POSITIVE)
                        getTransPurc.execute();
                    else
                        parent.showListTrans();
                }
            });
            getTransPurc.execute();
        } else {
            DialogBuilder.showInfoDialog("Periode melebihi batas", "Maksimum periode transaksi 60 hari yang lalu. Atur ulang periode transaksi!");
        }
    }
}

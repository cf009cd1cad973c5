/*
 * Shows message dialogs, choice dialogs and picker dialogs whose results are a supplier, an item
 * group, a filter or a list of barcode items. Every method follows the same order: create an owner
 * frame, build and configure the dialog, center it, show it, then dispose and, for the ones with a
 * result, return what the dialog stores. Message dialogs differ only in icon and tint, while
 * choice dialogs return an int result.
 */
package com.galdenix.beetoolkit.util;

import com.galdenix.beetoolkit.bl.model.BarcodeItem;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.bl.model.ItemGrpGet;
import com.galdenix.beetoolkit.bl.model.SuplierGet;
import com.galdenix.beetoolkit.ui.dialog.DlgBpClient;
import com.galdenix.beetoolkit.ui.dialog.DlgChoice;
import com.galdenix.beetoolkit.ui.dialog.DlgDefault;
import com.galdenix.beetoolkit.ui.dialog.DlgFilterItem;
import com.galdenix.beetoolkit.ui.dialog.DlgItemGrp;
import com.galdenix.beetoolkit.ui.dialog.DlgPilihItem;

import java.awt.Color;
import java.util.List;

import javax.swing.JFrame;

/**
 * Static helpers that build modal dialogs, each owned by a new hidden JFrame that is disposed,
 * with its dialog, once the dialog closes.
 */
public class DialogBuilder {

	public static void showErrorDialog(String title,String message) {

		// Each call creates a new frame as owner, disposed once the dialog closes.
		JFrame form = new JFrame();
		DlgDefault dlgError = new DlgDefault(form, true);
		// Passing null centers the dialog on the screen; because this runs before pack, it uses
		// the dialog's size at this point.
		dlgError.setLocationRelativeTo(null);
		dlgError.setTitle(title);
		dlgError.setPositiveText("Tutup");
		dlgError.setMessageText(message);
		dlgError.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_ERROR, 50, Color.RED));
		dlgError.setVisible(true);
		dlgError.pack();
		// Disposing the owner frame also disposes the dialog it owns, so the message dialogs need
		// no separate dialog dispose.
		form.dispose();

	}

	public static void showWarningDialog(String title,String message) {

		JFrame form = new JFrame();
		DlgDefault dlgWarning = new DlgDefault(form, true);
		dlgWarning.setLocationRelativeTo(null);
		dlgWarning.setTitle(title);
		dlgWarning.setPositiveText("Tutup");
		dlgWarning.setMessageText(message);
		// An amber (255,204,0) tint sets warnings apart from the red error icon.
		dlgWarning.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_WARNING, 50, new Color(255,204,0)));
		dlgWarning.setVisible(true);
		dlgWarning.pack();
		form.dispose();

	}

	public static void showInfoDialog(String title,String message) {

		JFrame form = new JFrame();
		DlgDefault dlgInfo = new DlgDefault(form, true);
		dlgInfo.setLocationRelativeTo(null);
		dlgInfo.setTitle(title);
		dlgInfo.setPositiveText("Tutup");
		dlgInfo.setMessageText(message);
		dlgInfo.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_INFO, 50, BeeConstants.BUTTON_BLUE_COLOR));
		dlgInfo.setVisible(true);
		dlgInfo.pack();
		form.dispose();

	}
	
	/**
	 * Same as showInfoDialog but with the ICON_SUCCESS icon; both use BUTTON_BLUE_COLOR as the
	 * tint.
	 */
	public static void showSuccessDialog(String title,String message) {

		JFrame form = new JFrame();
		DlgDefault dlgInfo = new DlgDefault(form, true);
		dlgInfo.setLocationRelativeTo(null);
		dlgInfo.setTitle(title);
		dlgInfo.setPositiveText("Tutup");
		dlgInfo.setMessageText(message);
		dlgInfo.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_SUCCESS, 50, BeeConstants.BUTTON_BLUE_COLOR));
		dlgInfo.setVisible(true);
		dlgInfo.pack();
		form.dispose();

	}
	
	/**
	 * Asks whether to reload data with the last filter; the title, texts and green help icon are
	 * fixed, unlike in showChoiceDialog.
	 */
	public static int showRefilterDialog(){
		JFrame form = new JFrame();
		DlgChoice dlgChoice = new DlgChoice(form, true);
		dlgChoice.setLocationRelativeTo(null);
		dlgChoice.setTitle("Perbarui Data");
		dlgChoice.setPositiveText("Sekarang");
		dlgChoice.setNegativeText("Nanti");
		dlgChoice.setMessageText("Perbarui data sesuai filter terakhir ?");
		dlgChoice.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_HELP, 50, Color.GREEN));
		dlgChoice.setVisible(true);
		dlgChoice.pack();
		// Dispose frees only native window resources; the dialog object stays reachable, so its
		// result can still be read after both disposals.
		dlgChoice.dispose();
		form.dispose();
		return dlgChoice.getResult();
	}
	
	
	/**
	 * Two-button question with a caller-supplied title and message and fixed button texts; returns
	 * whatever int the dialog stores as its result.
	 */
	public static int showChoiceDialog(String title,String message){
		JFrame form = new JFrame();
		DlgChoice dlgChoice = new DlgChoice(form, true);
		dlgChoice.setLocationRelativeTo(null);
		dlgChoice.setTitle(title);
		dlgChoice.setPositiveText("Ya");
		dlgChoice.setNegativeText("Tidak");
		dlgChoice.setMessageText(message);
		dlgChoice.setMessageIcon(IconUtil.getInstance().getIcon(BeeConstants.ICON_HELP, 50, Color.GREEN));
		dlgChoice.setVisible(true);
		dlgChoice.pack();
		dlgChoice.dispose();
		form.dispose();
		return dlgChoice.getResult();
	}
	
	/**
	 * Opens the supplier list dialog, which takes no data from the caller, and returns the
	 * SuplierGet.Data it holds as its result.
	 */
	public static SuplierGet.Data showSuplierDialog(){
		JFrame form = new JFrame();
		
		DlgBpClient dlgSuplier = new DlgBpClient(form, true);
		dlgSuplier.setLocationRelativeTo(null);
		dlgSuplier.setTitle("Daftar Supplier");
		dlgSuplier.setVisible(true);
		dlgSuplier.pack();
		dlgSuplier.dispose();
		form.dispose();
		return dlgSuplier.getResult();
	}
	
	/**
	 * The caller's list of item groups is handed to the dialog, and the returned entry is whatever
	 * its getResult gives.
	 */
	public static ItemGrpGet.Data showItmGrpDialog(List<ItemGrpGet.Data> listItmgrp){
		JFrame form = new JFrame();
		
		DlgItemGrp dlgItemGrp = new DlgItemGrp(form, true, listItmgrp);
		dlgItemGrp.setLocationRelativeTo(null);
		dlgItemGrp.setTitle("Daftar Item Grup");
		dlgItemGrp.setVisible(true);
		dlgItemGrp.pack();
		dlgItemGrp.dispose();
		form.dispose();
		return dlgItemGrp.getResult();
	}
	
	/**
	 * Returns the filter dialog's FilterBarcodeItem result, read after disposal like the other
	 * pickers.
	 */
	public static FilterBarcodeItem showItmFilterDialog(){
		JFrame form = new JFrame();
		
		DlgFilterItem dlgFilterItem = new DlgFilterItem(form, true);
		dlgFilterItem.setLocationRelativeTo(null);
		dlgFilterItem.setTitle("Filter Item");
		dlgFilterItem.setVisible(true);
		dlgFilterItem.pack();
		dlgFilterItem.dispose();
		form.dispose();
		return dlgFilterItem.getResult();
	}

	/**
	 * Item picker whose result is a list of BarcodeItem rather than a single entry.
	 */
	public static List<BarcodeItem> showPilihItemDialog(){
		JFrame form = new JFrame();
		
		DlgPilihItem dlgPilihItem = new DlgPilihItem(form, true);
		dlgPilihItem.setLocationRelativeTo(null);
		dlgPilihItem.setTitle("Pilih Item");
		dlgPilihItem.setVisible(true);
		dlgPilihItem.pack();
		dlgPilihItem.dispose();
		form.dispose();
		return dlgPilihItem.getResult();
	}
}

/*
 * A DlgDefault filled once in its constructor with the program icon, the name in bold, the version
 * from BeeConstants, and a labelled button.
 */
package com.galdenix.beetoolkit.ui.dialog;

import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.IconUtil;

/**
 * The program's logo, name and version.
 */
public class DlgAbout extends DlgDefault {

    public DlgAbout(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.setMessageIcon(IconUtil.getInstance().getIconPanel());
        this.setMessageText("<b>BeeToolkit</b>\nVersi " + BeeConstants.PROGRAM_VERSION);
        this.setPositiveText("Tutup");
    }
}

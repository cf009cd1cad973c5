package com.galdenix.beetoolkit.ui.dialog;

import com.galdenix.beetoolkit.util.BeeConstants;

import javax.swing.JButton;

/**
 * A question with a positive and a negative answer. getResult gives
 * BeeConstants.DIALOG_RESULT_POSITIVE or DIALOG_RESULT_NEGATIVE, and 0 when the dialog is closed
 * without an answer.
 */
public class DlgChoice extends DlgDefault {

    private final JButton btnNegative;
    private int result;

    public DlgChoice(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.btnNegative = this.addButton(BeeConstants.BUTTON_RED_COLOR, BeeConstants.BUTTON_DARK_RED_COLOR,
                BeeConstants.BUTTON_LIGHT_RED_COLOR, e -> this.answer(BeeConstants.DIALOG_RESULT_NEGATIVE));
    }

    @Override
    protected void onPositive() {
        this.answer(BeeConstants.DIALOG_RESULT_POSITIVE);
    }

    private void answer(int result) {
        this.result = result;
        this.dispose();
    }

    public void setNegativeText(String text) {
        this.btnNegative.setText(text);
    }

    public int getResult() {
        return result;
    }
}

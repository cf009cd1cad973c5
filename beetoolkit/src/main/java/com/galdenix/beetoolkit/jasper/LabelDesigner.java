/*
 * Builds a JasperReports detail band that lays out a row of price labels side by side, one column
 * per index j from 1 to colMax. Each column gets a description, a bold price, a barcode image with
 * its code and a date-price text beside it, and eight thin lines forming a grid, all bound to
 * report fields suffixed with j (itemdesc1, price1, barcode1, dateprice1 and so on).
 * initComponentSize must run before initBandDetail, because every element builder reads the
 * component sizes it fills in. initBandDetail sets the shared imageX and imageY origin for each
 * column before calling the builders, which position everything relative to that origin.
 */
package com.galdenix.beetoolkit.jasper;

import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.awt.Color;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRAlignment;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRGraphicElement;
import net.sf.jasperreports.engine.JRHyperlink;
import net.sf.jasperreports.engine.JRImage;
import net.sf.jasperreports.engine.JRTextElement;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignTextField;

/**
 * Label layout on top of JasperDesigner; only the detail band and the per-cell sizes are specific
 * to it, while paper and field setup defer to the superclass.
 */
public class LabelDesigner extends JasperDesigner {

    /**
     * setting and barcodeType are stored before initFieldSetting runs; barcodeType is later
     * written as an integer literal into every barcode image expression.
     */
    public LabelDesigner(PrinterSetting setting, int barcodeType) {
        this.setting = setting;

        this.barcodeType = barcodeType;
        initFieldSetting();
    }

    /**
     * Adds nothing to the superclass paper setup.
     */
    @Override
    public void initPaper() {
        super.initPaper();
    }

    /**
     * Splits the label into cells using labelWidth minus 14 and labelHeight minus 10, in sevenths
     * of that height; descFontSize must already be set because the note font is one point smaller.
     * Example: width 100 and height 80 leave 86 by 70, giving description 86x20, price 86x30,
     * barcode image 43x20, and barcode text and date price 43x10 each, so the right half's two
     * 10-point rows match the image's 20. Integer multiply-then-divide truncates each part, so
     * with height 60 the parts 14+21+14 total 49 rather than 50.
     */
    public void initComponentSize() {
        noteFontSize = descFontSize - 1;

        itemdescSize = new ComponentSize(labelWidth - 14, (labelHeight - 10) * 2 / 7);
        priceSize = new ComponentSize(labelWidth - 14, (labelHeight - 10) * 3 / 7);
        barcodeSize = new ComponentSize((labelWidth - 14) / 2, (labelHeight - 10) * 1 / 7);
        barcodeImageSize = new ComponentSize((labelWidth - 14) / 2, (labelHeight - 10) * 2 / 7);
        datePriceSize = new ComponentSize((labelWidth - 14) / 2, (labelHeight - 10) * 1 / 7);
    }

    /**
     * Field registration is left entirely to the superclass.
     */
    @Override
    public void initField(ArrayList<String> fieldName) {
        super.initField(fieldName);
    }

    /**
     * Builds one band holding every column, so each report row prints colMax labels across the
     * page.
     */
    public void initBandDetail() {

        band = new JRDesignBand();
        band.setHeight(bandDetailHeight);
        band.setSplitAllowed(true);

        // Columns are 1-based so j matches the field suffixes such as $F{price1}; with
        // horizontalPitch 120, column 1 starts at x 10 and column 2 at x 130.
        for (int j = 1; j <= colMax; j++) {

            // imageX and imageY are shared state read by every builder below, so they must be set
            // before any builder in this iteration is called.
            imageX = 10 + ((j - 1) * horizontalPitch);
            imageY = 5;

            band.addElement(initBandDesc(j));
            band.addElement(initBandPrice(j));
            band.addElement(initBandDatePrice(j));
            band.addElement(initBandImage(j));
            band.addElement(initBandCode(j));

            // The grid lines are added after the content elements, so they come later in the
            // band's element list.
            band.addElement(drawLineA(j));
            band.addElement(drawLineB(j));
            band.addElement(drawLineC(j));
            band.addElement(drawLineD(j));
            band.addElement(drawLineE(j));
            band.addElement(drawLineF(j));
            band.addElement(drawLineG(j));
            band.addElement(drawLineH(j));

        }
        // The band is only handed over once all columns are complete.
        setDetail(band);
    }

    /**
     * Top cell at the column origin showing $F{itemdesc<j>}, for example $F{itemdesc2} when j is
     * 2. Unlike the other cells it has no print-when expression, and blankWhenNull makes a null
     * description print as empty.
     */
    private JRDesignTextField initBandDesc(int j) {
        JRDesignTextField text;
        JRDesignExpression exp;
        text = new JRDesignTextField();
        text.setPrintRepeatedValues(true);
        text.setLineSpacing(JRTextElement.LINE_SPACING_SINGLE);
        text.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
        text.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);
        text.setStretchWithOverflow(false);
        text.setBlankWhenNull(true);
        text.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        text.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        text.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);

        text.setX(imageX);
        text.setY(imageY);
        text.setWidth(itemdescSize.getWidth());
        text.setHeight(itemdescSize.getHeight());

        // The key is built as prefix + j + "1", so j of 2 yields textField-p21.
        text.setKey("textField-p" + j + "1");
        text.setFontSize(descFontSize);

        exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{itemdesc%d}", j));
        text.setExpression(exp);

        // A font name of exactly "Default" keeps the report's own font; any other value is applied
        // as the font name.
        if (!setting.getFont().equals("Default")) {
            text.setFontName(setting.getFont());
        }
        return text;
    }

    /**
     * Bold price cell directly under the description, so its y is imageY plus the description
     * height (5 + 20 = 25 in the 80-point example).
     */
    private JRDesignTextField initBandPrice(int j) {
        JRDesignTextField text;
        JRDesignExpression exp;
        JRDesignExpression printExp;
        text = new JRDesignTextField();
        text.setPrintRepeatedValues(true);
        text.setLineSpacing(JRTextElement.LINE_SPACING_SINGLE);
        text.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
        text.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);
        text.setStretchWithOverflow(false);
        text.setBlankWhenNull(true);
        text.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        text.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        text.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);

        text.setX(imageX);
        text.setY(imageY + itemdescSize.getHeight());
        text.setWidth(priceSize.getWidth());
        text.setHeight(priceSize.getHeight());

        text.setKey("textField-n" + j + "1");
        text.setFontSize(priceFontSize);
        text.setBold(true);

        exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{price%d}", j));
        text.setExpression(exp);


        // The cell is omitted entirely when the price field is null, rather than just printed
        // blank.
        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{price%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        text.setPrintWhenExpression(printExp);

        if (!setting.getFont().equals("Default")) {
            text.setFontName(setting.getFont());
        }
        return text;
    }

    /**
     * Barcode image in the left half under the price, rendered at report fill time by calling
     * BarcodeImage.getMyBarcodeImage from the expression text.
     */
    private JRDesignImage initBandImage(int j) {
        JRDesignImage image;
        JRDesignExpression exp;
        JRDesignExpression printExp;

        image = new JRDesignImage(null);
        // FILL_FRAME scales the generated image to exactly the element's width and height.
        image.setScaleImage(JRImage.SCALE_IMAGE_FILL_FRAME);
        image.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);
        image.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
        image.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        image.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        image.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);
        image.setMode(JRElement.MODE_OPAQUE);

        image.setX(imageX);
        image.setY(imageY + itemdescSize.getHeight() + priceSize.getHeight());
        image.setWidth(barcodeImageSize.getWidth());
        image.setHeight(barcodeImageSize.getHeight());

        image.setForecolor(Color.BLACK);
        image.setBackcolor(Color.WHITE);

        image.setKey("barcode-" + j + "1");

        image.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        image.setPen(JRGraphicElement.PEN_NONE);
        image.setFill(JRGraphicElement.FILL_SOLID);

        exp = new JRDesignExpression();
        exp.setValueClassName("java.awt.Image");
        // With barcodeType 3 and j of 1 the resulting text is
        // com.galdenix.beetoolkit.util.BarcodeImage.getMyBarcodeImage(3,$F{barcode1},false,false,null,0,0).
        exp.setText(String.format("com.galdenix.beetoolkit.util.BarcodeImage.getMyBarcodeImage(%d,", barcodeType)
                + String.format("$F{barcode%d}", j)
                + ",false,false,null,0,0)");

        image.setExpression(exp);

        // Hides the image when the barcode field is null.
        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        image.setPrintWhenExpression(printExp);
        return image;
    }

    /**
     * Prints the barcode value as text in the right half, level with the top of the image, using
     * the smaller note font. It has no print-when expression; blankWhenNull leaves it empty when
     * there is no barcode.
     */
    private JRDesignTextField initBandCode(int j) {
        JRDesignTextField text;
        JRDesignExpression exp;
        text = new JRDesignTextField();
        text.setPrintRepeatedValues(true);
        text.setLineSpacing(JRTextElement.LINE_SPACING_SINGLE);
        text.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
        text.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);
        text.setStretchWithOverflow(false);
        text.setBlankWhenNull(true);
        text.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        text.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        text.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);

        // x skips the image's width, so the right half starts at imageX + 43 in the 86-point
        // example.
        text.setX(imageX + barcodeImageSize.getWidth());
        text.setY(imageY + itemdescSize.getHeight() + priceSize.getHeight());
        text.setWidth(barcodeSize.getWidth());
        text.setHeight(barcodeSize.getHeight());

        text.setKey("textField-p" + j + "1");
        text.setFontSize(noteFontSize);

        exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{barcode%d}", j));
        text.setExpression(exp);

        if (!setting.getFont().equals("Default")) {
            text.setFontName(setting.getFont());
        }
        return text;
    }

    /**
     * Date-price text stacked under the barcode text in the right half, so together they cover the
     * same height as the image.
     */
    private JRDesignTextField initBandDatePrice(int j) {
        JRDesignTextField text;
        JRDesignExpression exp;
        JRDesignExpression printExp;
        text = new JRDesignTextField();
        text.setPrintRepeatedValues(true);
        text.setLineSpacing(JRTextElement.LINE_SPACING_SINGLE);
        text.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
        text.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);
        text.setStretchWithOverflow(false);
        text.setBlankWhenNull(true);
        text.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        text.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        text.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);

        text.setX(imageX + barcodeImageSize.getWidth());
        text.setY(imageY + itemdescSize.getHeight() + priceSize.getHeight() + barcodeSize.getHeight());
        text.setWidth(datePriceSize.getWidth());
        text.setHeight(datePriceSize.getHeight());

        text.setKey("textField-n" + j + "1");
        text.setFontSize(noteFontSize);

        exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{dateprice%d}", j));
        text.setExpression(exp);


        // Like the price, this cell is left out when its field is null.
        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{dateprice%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        text.setPrintWhenExpression(printExp);

        if (!setting.getFont().equals("Default")) {
            text.setFontName(setting.getFont());
        }
        return text;
    }

    /**
     * Top border of the label, one point above and left of the description cell. All eight lines
     * print only when $F{barcode<j>} is non-null, so a column without a barcode draws no grid.
     * With imageX 10 and imageY 5 it starts at (9,4) and runs 86 wide.
     */
    private JRDesignLine drawLineA(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1);
        line.setY(imageY - 1);
        line.setHeight(0);
        line.setWidth(itemdescSize.getWidth());
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Horizontal divider between description and price, at y 4 + 20 = 24 in the 80-point example.
     */
    private JRDesignLine drawLineB(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1);
        line.setY(imageY - 1 + itemdescSize.getHeight());
        line.setHeight(0);
        line.setWidth(itemdescSize.getWidth());
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Horizontal divider between the price and the barcode area, at y 4 + 20 + 30 = 54 in the
     * example.
     */
    private JRDesignLine drawLineC(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1);
        line.setY(imageY - 1 + itemdescSize.getHeight() + priceSize.getHeight());
        line.setWidth(itemdescSize.getWidth());
        line.setHeight(0);
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Short divider covering only the right half, between the barcode text and the date price; in
     * the example it starts at (52,64) and is 43 wide.
     */
    private JRDesignLine drawLineD(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1 + barcodeImageSize.getWidth());
        line.setY(imageY - 1 + itemdescSize.getHeight() + priceSize.getHeight() + barcodeSize.getHeight());
        line.setHeight(0);
        line.setWidth(barcodeSize.getWidth());
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Bottom border under the barcode image, at y 4 + 20 + 30 + 20 = 74 in the example, spanning
     * the full cell width.
     */
    private JRDesignLine drawLineE(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1);
        line.setY(imageY - 1 + itemdescSize.getHeight() + priceSize.getHeight() + barcodeImageSize.getHeight());
        line.setWidth(itemdescSize.getWidth());
        line.setHeight(0);
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Left border, a zero-width line one point left of the column. Its y is imageY rather than
     * imageY minus 1, so it starts at (9,5) and runs 70 down in the example.
     */
    private JRDesignLine drawLineF(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1);
        line.setY(imageY);
        line.setWidth(0);
        line.setHeight(barcodeImageSize.getHeight() + priceSize.getHeight() + itemdescSize.getHeight());
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Vertical divider between the barcode image and the right-half texts, spanning only the image
     * height: from (52,54), 20 high in the example.
     */
    private JRDesignLine drawLineG(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1 + barcodeImageSize.getWidth());
        line.setY(imageY - 1 + itemdescSize.getHeight() + priceSize.getHeight());
        line.setHeight(barcodeImageSize.getHeight());
        line.setWidth(0);
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }

    /**
     * Right border at imageX minus 1 plus the full cell width, (95,4) in the example, with the
     * same 70-point height as the left border.
     */
    private JRDesignLine drawLineH(int j) {
        JRDesignLine line;
        JRDesignExpression printExp;
        line = new JRDesignLine();

        line.setX(imageX - 1 + itemdescSize.getWidth());
        line.setY(imageY - 1);
        line.setWidth(0);
        line.setHeight(barcodeImageSize.getHeight() + priceSize.getHeight() + itemdescSize.getHeight());
        line.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        line.setPen(JRGraphicElement.PEN_THIN);

        printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        line.setPrintWhenExpression(printExp);

        return line;
    }
}

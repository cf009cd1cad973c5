/*
 * Builds a JasperReports design for a sheet of barcode labels from a PrinterSetting. The
 * constructor fills the shared page and label values from the setting. After that,
 * initComponentSize must run before initBandDetail, because the band builders read the sizes it
 * sets. initBandDetail lays out one detail band per row of labels, with colMax label columns. Each
 * label has a description field on top, a barcode image below it and a price field at the bottom.
 * These read fields named itemdesc, barcode and price plus the column number, so the field list
 * given to initField must use those names.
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
import net.sf.jasperreports.engine.design.JRDesignTextField;

public class BarcodeDesigner extends JasperDesigner {

    /**
     * barcodeType is stored and later written into each barcode image expression; setting must be
     * non-null, since initFieldSetting reads it at once.
     */
    public BarcodeDesigner(PrinterSetting setting, int barcodeType) {
        this.setting = setting;
        this.barcodeType = barcodeType;
        initFieldSetting();
    }    
    
    @Override
    public void initPaper(){
        super.initPaper();
    }
    
    public void initComponentSize(){
        // Note text is one point smaller than the description; noteSize is 0 by 0, so the note
        // area takes no room in the stack below.
        noteFontSize = descFontSize - 1;
        // Of the label height less 10, the barcode takes half and the price three tenths, both
        // labelWidth - 30 wide; for example, labelHeight 110 gives 100, so 50 for the barcode and
        // 30 for the price.
        barcodeImageSize = new ComponentSize((labelWidth-30), ((labelHeight-10) * 5) / 10);
        priceSize = new ComponentSize(labelWidth-30, ((labelHeight-10) * 3) / 10);
        noteSize = new ComponentSize(0, 0);
        // The description gets what is left, 100 - (50 + 30) + 0 = 20 in that example; integer
        // division rounds down, so with 101 the description gets 101 - 80 = 21.
        itemdescSize = new ComponentSize(labelWidth - 15,(labelHeight-10) - (barcodeImageSize.getHeight()+priceSize.getHeight())+noteSize.getHeight());
    }
    
    @Override
    public void initField(ArrayList<String> fieldName){
        super.initField(fieldName);        
    }
    
    public void initBandDetail() {
        // The band is one vertical pitch high, so each detail row holds one row of labels.
        band = new JRDesignBand();
        band.setHeight(bandDetailHeight);
        band.setSplitAllowed(true);
                
        // Columns are numbered from 1 to match the field suffixes: j = 2 reads itemdesc2, barcode2
        // and price2.
        for (int j = 1; j <= colMax; j++) {           
            // Each column starts 10 units in and one horizontal pitch further right; with a pitch
            // of 113, column 3 starts at x = 10 + 2 * 113 = 236.
            imageX = 10 + ((j - 1) * horizontalPitch);
            // imageX and imageY are shared fields that the element builders read, so they must be
            // set here before those builders are called for column j.
            imageY = 5;  
                  
            band.addElement(initBandDesc(j));
            
            band.addElement(initBandImage(j));
            
            band.addElement(initBandPrice(j));
        }
        setDetail(band);
    }
    
    private JRDesignImage initBandImage(int j){
        JRDesignImage image = new JRDesignImage(null);
        image.setScaleImage(JRImage.SCALE_IMAGE_FILL_FRAME);
        image.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);
        image.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
        image.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        image.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        image.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);
        image.setMode(JRElement.MODE_OPAQUE);
        image.setX(imageX);
        // Places the image directly below the description area.
        image.setY(imageY+itemdescSize.getHeight());
        image.setWidth(barcodeImageSize.getWidth());
        image.setHeight(barcodeImageSize.getHeight());
        image.setForecolor(Color.BLACK);
        image.setBackcolor(Color.WHITE);
        image.setKey("barcode-" + j + "1");
        image.setStretchType(JRElement.STRETCH_TYPE_NO_STRETCH);
        image.setPen(JRGraphicElement.PEN_NONE);
        image.setFill(JRGraphicElement.FILL_SOLID);                
        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClassName("java.awt.Image");
        // With barcodeType 3 and j = 2, the text becomes
        // getMyBarcodeImage(3,$F{barcode2},true,false,null,0,90), which JasperReports evaluates at
        // fill time.
        exp.setText(String.format("com.galdenix.beetoolkit.util.BarcodeImage.getMyBarcodeImage(%d,",barcodeType)
                +String.format("$F{barcode%d}",j)+",true,false,null,0,90)");
        image.setExpression(exp);
        JRDesignExpression printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        // Label slots whose barcode field is null print no image.
        printExp.setText(String.format("($F{barcode%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        image.setPrintWhenExpression(printExp);
        
        return image;
    }
    
    private JRDesignTextField initBandCode(int j){
        JRDesignTextField text = new JRDesignTextField();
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
        text.setY(imageY+itemdescSize.getHeight()+barcodeImageSize.getHeight());
        text.setWidth(noteSize.getWidth());
        text.setHeight(noteSize.getHeight());
        text.setKey("textField-p" + j + "1");
        text.setFontSize(noteFontSize);
        
        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{note%d}",j));
        text.setExpression(exp);
        
        if(!setting.getFont().equals("Default"))
            text.setFontName(setting.getFont());
        
        return text;
    }
    
    private JRDesignTextField initBandDesc(int j){
        JRDesignTextField text = new JRDesignTextField();
        text.setPrintRepeatedValues(true);
        text.setLineSpacing(JRTextElement.LINE_SPACING_SINGLE);
        text.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_LEFT);
        text.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_TOP);
        text.setStretchWithOverflow(false);
        text.setBlankWhenNull(true);
        text.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        text.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        text.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);
        text.setX(imageX);
        text.setY(imageY);
        text.setWidth(itemdescSize.getWidth());
        text.setHeight(itemdescSize.getHeight());
        text.setKey("textField-p" + j + "1");
        text.setFontSize(descFontSize);
        
        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{itemdesc%d}",j));
        text.setExpression(exp);
        
        // Any font other than "Default" overrides the report font; if getFont() returns null, the
        // equals call throws NullPointerException.
        if(!setting.getFont().equals("Default"))
            text.setFontName(setting.getFont());
        
        return text;
    }
    
    private JRDesignTextField initBandPrice(int j){
        JRDesignTextField text = new JRDesignTextField();
        text.setPrintRepeatedValues(true);
        text.setLineSpacing(JRTextElement.LINE_SPACING_SINGLE);
        text.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_LEFT);
        text.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_BOTTOM);
        text.setStretchWithOverflow(false);
        text.setBlankWhenNull(true);
        text.setEvaluationTime(JRExpression.EVALUATION_TIME_AUTO);
        text.setHyperlinkType(JRHyperlink.HYPERLINK_TYPE_NONE);
        text.setHyperlinkTarget(JRHyperlink.HYPERLINK_TARGET_SELF);
        text.setX(imageX);
        // Adding the zero note height keeps the price directly under the barcode.
        text.setY(imageY+itemdescSize.getHeight()+barcodeImageSize.getHeight()+noteSize.getHeight());
        text.setWidth(priceSize.getWidth());
        text.setHeight(priceSize.getHeight());
        text.setKey("textField-n" + j + "1");
        text.setFontSize(priceFontSize);
        text.setBold(true);
        
        JRDesignExpression exp = new JRDesignExpression();
        exp.setValueClassName("java.lang.String");
        exp.setText(String.format("$F{price%d}",j));
        text.setExpression(exp);
        
        JRDesignExpression printExp = new JRDesignExpression();
        printExp.setValueClassName("java.lang.Boolean");
        // As with the image, a null price leaves that slot blank.
        printExp.setText(String.format("($F{price%d}!=null ? Boolean.TRUE : Boolean.FALSE)", j));
        text.setPrintWhenExpression(printExp);
        
        if(!setting.getFont().equals("Default"))
            text.setFontName(setting.getFont());
        
        return text;
    }
}

/*
 * A base JasperDesign that turns a PrinterSetting into page, margin and label measurements and
 * applies them to the report. initFieldSetting converts each length from centimetres with
 * CM_TO_PIXEL and copies counts and font sizes into protected fields. initPaper then writes the
 * page values onto the design, and initField declares the report fields. Subclasses set setting
 * before calling initFieldSetting, and they read the label fields when laying out their bands.
 */
package com.galdenix.beetoolkit.jasper;

import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JasperDesign;

public class JasperDesigner extends JasperDesign{

    /**
     * Multiplies a length given in centimetres; for example, 2 cm gives 56.69..., rounded to 57.
     */
    protected static final BigDecimal CM_TO_PIXEL = new BigDecimal("28.34635066");
    protected PrinterSetting setting;
    protected JRDesignBand band;
    protected String reportName;
    protected int columnCount;
    protected byte printOrder;
    protected byte reportOrientation;
    protected int pageWidth;
    protected int pageHeight;
    protected int leftMargin;
    protected int rightMargin;
    protected int topMargin;
    protected int bottomMargin;
    protected int columnWidth;
    protected int columnSpacing;
    protected int horizontalPitch;
    protected int verticalPitch;
    protected byte REPORT_WHEN_NO_DATA_TYPE = 1;
    protected boolean REPORT_TITLE_NEW_PAGE = false;
    protected boolean REPORT_SUMMARY_NEW_PAGE = false;    
    protected int rowMax;
    protected int colMax;
    protected int descFontSize;
    protected int priceFontSize;
    protected int barcodeType;
    
    protected int bandDetailHeight;
    protected int labelHeight;
    protected int labelWidth;
    protected ComponentSize barcodeSize;
    protected ComponentSize barcodeImageSize;
    protected ComponentSize itemdescSize;    
    protected ComponentSize priceSize;    
    protected ComponentSize noteSize;    
    protected ComponentSize datePriceSize; 
    
    
    protected int noteFontSize;  
    protected int barcodeFontSize;    
    
    protected int imageX;
    protected int imageY;      

    /**
     * Reads every value from setting, so setting must be non-null and each of its BigDecimal
     * lengths set, or this throws NullPointerException.
     */
    protected void initFieldSetting(){
        reportName = "absdef";
        printOrder = JRReport.PRINT_ORDER_HORIZONTAL;
        reportOrientation = setting.isLandscape()? JRReport.ORIENTATION_LANDSCAPE : JRReport.ORIENTATION_PORTRAIT;
        // Each length is rounded half up to a whole number: a 21 cm page gives 595.27... and so
        // 595.
        pageWidth = setting.getPageWidth().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        pageHeight = setting.getPageHeight().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        topMargin = setting.getTopMargin().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        bottomMargin = setting.getBottomMargin().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        leftMargin = setting.getLeftMargin().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        rightMargin = setting.getRightMargin().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // The single column spans the page between the margins; for example, 595 - (28 + 28) =
        // 539.
        columnWidth = pageWidth - (leftMargin+rightMargin);
        columnSpacing = 1;
        horizontalPitch = setting.getHorizontalPitch().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() ;
        verticalPitch = setting.getVerticalPitch().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // The labels across and down are counts and are copied without conversion.
        colMax = setting.getNumberAcross();
        rowMax = setting.getNumberDown();
        descFontSize = setting.getDescFontSize();
        priceFontSize = setting.getPriceFontSize();
        columnCount = 1;
        labelWidth = setting.getLabelwidth().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        labelHeight = setting.getLabelHeight().multiply(CM_TO_PIXEL).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        
        // A detail band is one vertical pitch high, so consecutive bands step down by one label
        // row.
        bandDetailHeight = verticalPitch;
    }
    
    protected void initPaper(){
        // Uses the values from initFieldSetting, which must have run first; fields left unset
        // would write zero sizes.
        setName(reportName);
        setColumnCount(columnCount);
        setPrintOrder(printOrder);
        setOrientation(reportOrientation);
        setPageWidth(pageWidth);
        setPageHeight(pageHeight);
        setColumnWidth(columnWidth);
        setColumnSpacing(columnSpacing);
        setLeftMargin(leftMargin);
        setRightMargin(rightMargin);
        setTopMargin(topMargin);
        setBottomMargin(bottomMargin);
        // With no data, the report produces no pages rather than a blank one.
        setWhenNoDataType(JRReport.WHEN_NO_DATA_TYPE_NO_PAGES);
        setTitleNewPage(false);
        setSummaryNewPage(false);
    }
    
    /**
     * Declares one String field per name, in list order; a JRException from addField is logged and
     * the loop goes on to the next name, so a failed name just leaves that field out.
     */
    protected void initField(ArrayList<String> fieldName) {
        for (int i = 0; i < fieldName.size(); i++) {
            try {
                JRDesignField field = new JRDesignField();
                field.setName(fieldName.get(i));
                field.setValueClassName("java.lang.String");        
                addField(field);
            } catch (JRException ex) {
                Logger.getLogger(JasperDesigner.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }
    
    /**
     * A mutable width and height pair that subclasses use for element sizes.
     */
    protected static class ComponentSize{
        private int width;
        private int height;

        public ComponentSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }
}

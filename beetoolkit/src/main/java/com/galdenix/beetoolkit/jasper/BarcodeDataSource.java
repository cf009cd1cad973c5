/*
 * Feeds label values to JasperReports one detail row at a time. next() only advances a row index,
 * while getFieldValue walks the data with its own counters: colCounter picks one of six values in
 * the current Object[] and fieldCounter marks which name in fieldsName is expected next. The
 * report must ask for fields in exactly the order of fieldsName for the values to line up.
 */
package com.galdenix.beetoolkit.jasper;

import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class BarcodeDataSource implements JRDataSource{
    
    private final ArrayList<Object[]> data;
    private final ArrayList<String> fieldsName;
    private final int nPage;
    private final int maxDesc;
    private final PrinterSetting setting;
    
    
    /**
     * index starts at -1 so that the first next() moves to row 0.
     */
    private int index = -1, colCounter = 0, 
            dataCounter = 0, fieldCounter = 0, colMax, rowMax;

    public BarcodeDataSource(ArrayList<Object[]> data, ArrayList<String> fieldsName, int nPage, PrinterSetting setting) {
        this.data = data;
        this.fieldsName = fieldsName;
        this.nPage = nPage;
        this.setting = setting;
        maxDesc = setting.getMaksDesc();    
        
        this.colMax = setting.getNumberAcross();
        
        colMax = setting.getNumberDown();        
    }

    public int getColMax() {
        return colMax;
    }

    public void setColMax(int colMax) {
        this.colMax = colMax;
    }

    public int getRowMax() {
        return rowMax;
    }

    public void setRowMax(int rowMax) {
        this.rowMax = rowMax;
    }
    
    

    @Override
    public boolean next() throws JRException {
        index++;
        // The source ends after getColMax() * nPage rows, whatever the size of data.
        return index < (getColMax() * nPage);
    }

    @Override
    public Object getFieldValue(JRField jrf) throws JRException {
        Object value = null;    
        String fieldName = jrf.getName();
        
        // A field name other than the one expected next returns null and moves no counter.
        if(fieldsName.get(fieldCounter).equals(fieldName)){
            value = data.get(dataCounter)[colCounter];
            
            // A positive maxDesc cuts the text to maxDesc characters; for example maxDesc 10
            // keeps 10.
            if(fieldName.contains("itemdesc")){
                String itemDesc = String.valueOf(value);
                // A maxDesc of zero or less leaves the text whole; String.valueOf turns a null
                // value into the text "null".
                if(maxDesc > 0)
                    if(itemDesc.length() > maxDesc)
                        value = itemDesc.substring(0, maxDesc);
                
            }
                
            // Each Object[] supplies six values: after index 5 the next array is used, so values 0
            // to 5 of data[0] are followed by data[1][0].
            if(colCounter == 5){
                colCounter = 0;
                dataCounter++;
            }else{
                colCounter++;
            } 
            
            if(fieldCounter == fieldsName.size()-1 )
                fieldCounter = 0;
            else
                fieldCounter++;
        }        
        return value;
    }

}

package com.galdenix.beetoolkit.bl.model;

/**
 * An item chosen for printing: the price of its first unit, the prices and units of every
 * level, the quantity of labels (null: one) and whether its price is printed.
 */
public class BarcodeItem {

    private String id;
    private String code;
    private String name;
    private String barcode;
    private String pid;
    private String price;
    /**
     * Nothing here ties the lengths of prices and units together; callers keep them matched by
     * index.
     */
    private String[] prices;
    private String[] units;
    private String qty;
    /**
     * Starts true, unlike the show flags of Barcode, which start false.
     */
    private boolean printPrice = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The key the print page keeps the item under: its code, or "code-pid" when it has a PID.
     */
    public String getMapKey() {
        // Example: code "A01" with pid null or "" gives "A01", and with pid "7" gives "A01-7". A
        // null code with a pid gives "null-7".
        return pid == null || pid.isEmpty() ? code : code + "-" + pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String[] getPrices() {
        return prices;
    }

    public void setPrices(String[] prices) {
        this.prices = prices;
    }

    public String[] getUnits() {
        return units;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public boolean isPrintPrice() {
        return printPrice;
    }

    public void setPrintPrice(boolean printPrice) {
        this.printPrice = printPrice;
    }
}

/*
 * Prints lists of equally sized images by tiling them onto sheet-sized images and sending one
 * print call per sheet to a chosen print service. A caller takes a service from getListPrinter and
 * passes it to initPrint. It then calls setPrinterSetting with a preset whose sizes are strings in
 * centimetres. printBarcode comes last and uses the job, printable, page format and attribute set
 * that those calls leave in the shared instance. generatePaper lays the images out on sheets, and
 * the inner printable draws one sheet scaled to the page's imageable area.
 */
package com.galdenix.beetoolkit.util;

import com.galdenix.beetoolkit.bl.model.PrinterPreset;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;

public class PrinterHelper {

    private static PrinterHelper printerHelper;
    private PrintService[] services;

    private PrinterJob printerJob;
    private MyPrintable myPrintable;
    private PageFormat pageFormat;
    private PrintRequestAttributeSet aset;

    private PrinterPreset printerPreset;

    public static PrinterHelper getInstance() {
        if (null == printerHelper) {
            printerHelper = new PrinterHelper();
        }
        return printerHelper;
    }

    /**
     * Looks up every print service with no flavor or attribute filter. The result is also kept in
     * services.
     */
    public PrintService[] getListPrinter() {
        services = null;
        services = PrintServiceLookup.lookupPrintServices(null, null);
        return services;
    }

    /**
     * Creates a fresh job bound to service. If setPrintService throws, the exception is logged and
     * no printable is attached to the new job.
     */
    public void initPrint(PrintService service) {
        try {
            printerJob = PrinterJob.getPrinterJob();
            printerJob.setPrintService(service);
            myPrintable = new MyPrintable();
            printerJob.setPrintable(myPrintable);
        } catch (PrinterException ex) {
            Logger.getLogger(PrinterHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Keeps the preset for generatePaper and builds, from the same margins, both the page format
     * and the attribute set used when printing. Example: a width of "10" becomes 10 × 0.3937 × 72
     * ≈ 283.46 points.
     */
    public void setPrinterSetting(PrinterPreset preset) {
        printerPreset = preset;
        double width = convertValue(preset.getWidth());
        double height = convertValue(preset.getHeight());
        double top = convertValue(preset.getTop());
        double bottom = convertValue(preset.getBottom());
        double left = convertValue(preset.getLeft());
        double right = convertValue(preset.getRight());

        // With a width of 10 cm and left and right margins of 0.5 cm each, this gives 283.46 − 2 ×
        // 14.17 ≈ 255.12 points.
        double imagebleWidth = width - (left + right);
        double imagebleHeight = height - (top + bottom);

        pageFormat = new PageFormat();
        Paper paper = pageFormat.getPaper();
        paper.setSize(width, height);
        paper.setImageableArea(left, top, width - (left + right), height
                - (top + bottom));

        pageFormat.setOrientation(PageFormat.PORTRAIT);
        pageFormat.setPaper(paper);

        // The printable area is given in inches, 72 points each.
        MediaPrintableArea mediaPrintableArea = new MediaPrintableArea(
                (float) (left / 72), (float) (top / 72), (float) (imagebleWidth / 72),
                (float) (imagebleHeight / 72), MediaPrintableArea.INCH);
        // A new set is made on each call, so attributes from an earlier preset do not carry over.
        aset = new HashPrintRequestAttributeSet();
        aset.add(mediaPrintableArea);
    }

    /**
     * Runs one print call per sheet, on the preset's page format. The printable's image is swapped
     * before each call, because print reads that field.
     */
    public void printBarcode(List<BufferedImage> listImage) {
        try {
            // initPrint and setPrinterSetting must have run first, because printerJob,
            // myPrintable, pageFormat and aset are all set by them.
            printerJob.setPrintable(myPrintable, pageFormat);
            List<BufferedImage> listPaper = generatePaper(listImage);
            for (BufferedImage paper : listPaper) {
                myPrintable.setPaper(paper);
                // Each call is a separate job that prints only page 0, so three sheets give three
                // jobs.
                printerJob.print(aset);
            }
        } catch (PrinterException ex) {
            Logger.getLogger(PrinterHelper.class.getName()).log(Level.SEVERE,
                    null, ex);
        }
    }

    // centimetres to points
    private double convertValue(String value) {
        // Double.valueOf throws on a null or non-numeric string. Example: "2.5" gives 2.5 × 0.3937
        // × 72 ≈ 70.87 points.
        double doubleValue = Double.valueOf(value);
        return (doubleValue * 0.3937 * 72);
    }

    /**
     * Packs images row by row onto sheets of the imageable size, taking one pixel per point. Every
     * image is drawn at the size of the first one, and an empty list throws from get(0).
     */
    private List<BufferedImage> generatePaper(List<BufferedImage> listImage) {
        List<BufferedImage> listPaper = new ArrayList<BufferedImage>();

        // Values are truncated to int after conversion, so each can be up to one point below the
        // value used in setPrinterSetting.
        int width = (int)convertValue(printerPreset.getWidth());
        int height = (int)convertValue(printerPreset.getHeight());
        int top = (int)convertValue(printerPreset.getTop());
        int bottom = (int)convertValue(printerPreset.getBottom());
        int left = (int)convertValue(printerPreset.getLeft());
        int right = (int)convertValue(printerPreset.getRight());
        // 0.2 cm is about 5.67 points, truncated to a 5-point gap between images in both
        // directions.
        int gap = (int)convertValue("0.2");

        int imagebleWidth = width - (left + right);
        int imagebleHeight = height - (top + bottom);
        int imageWidth = listImage.get(0).getWidth();
        int imageHeight = listImage.get(0).getHeight();

        int currentX = 0;
        int currentY = 0;
        BufferedImage paper = new BufferedImage(imagebleWidth, imagebleHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = paper.getGraphics();
        // Paints the whole sheet in the graphics' current color, so areas no image covers are not
        // left transparent.
        graphics.fillRect(0, 0, imagebleWidth, imagebleHeight);
        for (BufferedImage image : listImage) {
            // The image goes in the current row if it fits the width that is left. Example: with
            // an imageable width of 255, an image width of 100 and a gap of 5, images land at x 0
            // and 105. A third image needs 100, but only 255 − 210 = 45 remain, so it wraps.
            if (imageWidth <= (imagebleWidth - currentX)) {
                graphics.drawImage(image, currentX, currentY, imageWidth, imageHeight, null);
                currentX += (imageWidth + gap);
            } else {
                // Wraps to the next row. The height check below tests whether an image still fits
                // from the new row's top.
                currentX = 0;
                currentY += (imageHeight + gap);
                if (imageHeight <= (imagebleHeight - currentY)) {
                    graphics.drawImage(image, currentX, currentY, imageWidth, imageHeight, null);
                    currentX += (imageWidth + gap);
                } else {
                    // No row fits, so the full sheet is stored and the image goes at the origin of
                    // a new sheet.
                    currentX = 0;
                    currentY = 0;
                    listPaper.add(paper);
                    // start a fresh sheet and place the current image on it
                    paper = new BufferedImage(imagebleWidth, imagebleHeight, BufferedImage.TYPE_INT_ARGB);
                    graphics = paper.getGraphics();
                    graphics.fillRect(0, 0, imagebleWidth, imagebleHeight);
                    graphics.drawImage(image, currentX, currentY, imageWidth, imageHeight, null);
                    currentX += (imageWidth + gap);
                }
            }
        }
        // The last sheet is always added, so the result holds at least one sheet.
        listPaper.add(paper);

        return listPaper;
    }

    private class MyPrintable implements Printable {

        /**
         * The sheet the next print call draws. printBarcode sets it before each call.
         */
        private BufferedImage paper;

        public void setPaper(BufferedImage paper) {
            this.paper = paper;
        }

        @Override
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
            // Only page 0 exists, so each print call emits exactly one page.
            if (pageIndex == 0) {
                // The sheet is stretched to the imageable width and height. A sheet whose pixel
                // size differs from that area in points is therefore scaled.
                double x = pageFormat.getImageableX();
                double y = pageFormat.getImageableY();
                double width = pageFormat.getImageableWidth();
                double height = pageFormat.getImageableHeight();
                Graphics2D g2d = (Graphics2D) graphics;
                // The offsets are truncated to whole points.
                g2d.translate((int) x, (int) y);

                g2d.drawImage(paper, 0, 0, (int) width, (int) height, null);
                return PAGE_EXISTS;
            }
            return NO_SUCH_PAGE;
        }
    }
}

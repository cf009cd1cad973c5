/*
 * Writes each job to files instead of a device: raw bytes go straight to a .prn file, and Pageable
 * or Printable data is drawn page by page onto white images saved as PNG. Job numbers come from
 * one counter shared by every instance.
 */
package stubs.printer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Stand-in for one printer. Raw bytes (a label printer's command text) are written to
 * NAME-TIME-N.prn; pages of a Pageable or Printable are rendered to NAME-TIME-N-pageP.png, at 72
 * dots an inch, in the folder stubs.printer.dir.
 */
public class StubPrintService implements PrintService {

    private static final AtomicInteger JOBS = new AtomicInteger();
    private static final DocFlavor[] FLAVORS = {DocFlavor.BYTE_ARRAY.AUTOSENSE,
        DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};

    private final String name;

    public StubPrintService(String name) {
        this.name = name;
    }

    public static File outputDir() {
        File dir = new File(System.getProperty("stubs.printer.dir", new File(System.getProperty("java.io.tmpdir"), "stub-printer").getPath()));
        dir.mkdirs();
        return dir;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DocPrintJob createPrintJob() {
        return new DocPrintJob() {
            @Override
            public PrintService getPrintService() {
                return StubPrintService.this;
            }

            @Override
            public PrintJobAttributeSet getAttributes() {
                return null;
            }

            // Listeners are ignored in this stub, unlike a real print job, which reports job
            // events to them.
            @Override
            public void addPrintJobListener(PrintJobListener listener) {
            }

            @Override
            public void removePrintJobListener(PrintJobListener listener) {
            }

            @Override
            public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
            }

            @Override
            public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
            }

            // The request attributes are ignored here, unlike a real printer, which applies
            // settings such as copies and media.
            @Override
            public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
                String file = String.format("%s-%tY%<tm%<td%<tH%<tM%<tS-%d", name.replaceAll("[^A-Za-z0-9._-]", "_"), new java.util.Date(), JOBS.incrementAndGet());
                try {
                    Object data = doc.getPrintData();
                    if (data instanceof byte[]) {
                        Files.write(new File(outputDir(), file + ".prn").toPath(), (byte[]) data);
                    } else if (data instanceof Pageable) {
                        Pageable pageable = (Pageable) data;
                        int pages = pageable.getNumberOfPages();
                        // an unknown number of pages ends at the first page that does not exist
                        for (int page = 0; pages == Pageable.UNKNOWN_NUMBER_OF_PAGES || page < pages; page++) {
                            if (!render(pageable.getPrintable(page), pageable.getPageFormat(page), page, file)) {
                                break;
                            }
                        }
                    } else if (data instanceof Printable) {
                        PageFormat format = new PageFormat();
                        for (int page = 0; render((Printable) data, format, page, file); page++) {
                        }
                    } else {
                        throw new PrintException("unsupported document " + doc.getDocFlavor());
                    }
                } catch (Exception ex) {
                    throw ex instanceof PrintException ? (PrintException) ex : new PrintException(ex);
                }
            }
        };
    }

    private static boolean render(Printable printable, PageFormat format, int page, String file) throws Exception {
        BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(java.awt.Color.BLACK);
        boolean exists = printable.print(graphics, format, page) == Printable.PAGE_EXISTS;
        graphics.dispose();
        if (exists) {
            ImageIO.write(image, "png", new File(outputDir(), file + "-page" + (page + 1) + ".png"));
        }
        return exists;
    }

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public PrintServiceAttributeSet getAttributes() {
        PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet(new PrinterName(name, null));
        attributes.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
        return attributes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
        return (T) getAttributes().get(category);
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return FLAVORS.clone();
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor flavor) {
        return Arrays.asList(FLAVORS).contains(flavor);
    }

    @Override
    public Class<?>[] getSupportedAttributeCategories() {
        return new Class<?>[0];
    }

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        return false;
    }

    @Override
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
        return null;
    }

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
        return null;
    }

    @Override
    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes) {
        return false;
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
        // Every requested attribute is reported as unsupported here, whereas the PrintService
        // contract returns null when all of them are supported.
        return attributes == null ? null : new HashAttributeSet(attributes);
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}

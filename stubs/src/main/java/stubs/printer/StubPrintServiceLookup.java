package stubs.printer;

import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
 * Stand-in for the machine's printers: offers one StubPrintService for each name in the system
 * property stubs.printers (comma separated), none without it. The first is the default printer.
 * What they print goes to the folder stubs.printer.dir (default: stub-printer in the temp folder).
 */
public class StubPrintServiceLookup extends PrintServiceLookup {

    /**
     * Attributes are ignored in this stub, unlike the platform lookup, which returns only services
     * supporting them.
     */
    private List<PrintService> services;

    private synchronized List<PrintService> services() {
        if (services == null) {
            services = new ArrayList<>();
            for (String name : System.getProperty("stubs.printers", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    services.add(new StubPrintService(name.trim()));
                }
            }
        }
        return services;
    }

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        List<PrintService> found = new ArrayList<>();
        for (PrintService service : services()) {
            if (flavor == null || service.isDocFlavorSupported(flavor)) {
                found.add(service);
            }
        }
        return found.toArray(new PrintService[0]);
    }

    @Override
    public PrintService[] getPrintServices() {
        return services().toArray(new PrintService[0]);
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService() {
        return services().isEmpty() ? null : services().get(0);
    }
}

/*
 * Harness for the Swing tests. Before each test it loads the fixture JSON into data and starts a
 * BackOfficeServer on it. It points ApiUtils at the server through a system property and wipes
 * stored preferences, the settings folder and the stub printer's output. After each test it
 * disposes every window and stops the server. The static helpers find shown components by type,
 * text or field name. waitFor polls a probe on the event thread until it yields a result, else
 * fails with a dump of what is shown.
 */
package com.galdenix.beetoolkit;

import static org.junit.Assert.fail;

import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.ui.dialog.DlgDefault;
import com.galdenix.beetoolkit.ui.frame.FrmLogin;
import com.galdenix.beetoolkit.ui.frame.FrmMainMenu;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

import stubs.backoffice.BackOfficeServer;
import stubs.printer.StubPrintService;

/**
 * Base of the GUI tests: a back-office stand-in for each test, fresh preferences, and the means to
 * find what is shown and use it as a user would (clicks are posted to the event queue, so a modal
 * dialog never blocks the test).
 */
public abstract class BeeGui {

    protected BackOfficeServer server;
    /** What the back office serves; a test may change it before it logs in. */
    protected com.google.gson.JsonObject data;

    @Before
    public void startServer() throws Exception {
        data = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                BackOfficeServer.class.getResourceAsStream("/backoffice-data.json"), "UTF-8")).getAsJsonObject();
        // Port 0 asks for any free port; the port in use is read back by getPort for the base URL.
        server = new BackOfficeServer(0, data);
        server.start();
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        ApiUtils.clearService();
        // Preferences.clear removes this node's keys, so each test starts without saved settings.
        Preferences.userRoot().node("beetoolkit").clear();
        delete(new File(System.getProperty("user.home"), "beeTkSetting"));
        delete(StubPrintService.outputDir());
    }

    /**
     * Deletes depth first, since a folder can only be removed once empty. listFiles returns null
     * for a plain file or a missing path, and a failed delete is ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @After
    public void closeAll() throws Exception {
        // invokeAndWait makes disposal finish before the server stops and the next test begins.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        server.stop();
    }

    /** Waits up to 40 s for the probe, run on the event thread, to give something other than null or false. */
    protected static <T> T waitFor(String what, Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            AtomicReference<T> value = new AtomicReference<>();
            // The probe runs on the event thread, so it reads Swing state safely. Any exception,
            // such as a null reference before a window appears, counts as not ready.
            EventQueue.invokeAndWait(() -> {
                try {
                    value.set(probe.call());
                } catch (Exception ex) {
                    value.set(null);
                }
            });
            // Any result other than null or Boolean.FALSE ends the wait: TRUE, a component, a
            // point.
            if (value.get() != null && !Boolean.FALSE.equals(value.get())) {
                return value.get();
            }
            Thread.sleep(100);
        }
        StringBuilder shown = new StringBuilder();
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing()) {
                    shown.append("\n").append(window.getClass().getName()).append(": ").append(texts(window).replace('\n', '|'));
                }
            }
        });
        // fail throws an AssertionError, so the return below only satisfies the compiler.
        fail("Timed out waiting for " + what + "; shown:" + shown);
        return null;
    }

    protected static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
        // Only showing components match, so widgets on hidden tabs are skipped. The search is
        // depth first and returns the first match.
        if (type.isInstance(root) && root.isShowing() && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends Window> T window(Class<T> type) throws Exception {
        return waitFor(type.getSimpleName(), () -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            return null;
        });
    }

    /** The shown dialog of BeeToolkit's own kind (message, choice, filter, picker) whose text or content holds the given text. */
    protected static <T extends DlgDefault> T dialog(Class<T> type, String text) throws Exception {
        return waitFor(type.getSimpleName() + " with " + text, () -> {
            for (Window window : Window.getWindows()) {
                // A null text matches any shown dialog of the type.
                if (type.isInstance(window) && window.isShowing() && (text == null || texts(window).contains(text))) {
                    return type.cast(window);
                }
            }
            return null;
        });
    }

    protected static String texts(Component root) {
        StringBuilder text = new StringBuilder();
        // Collects the text of labels, buttons and text components, one per line, depth first; a
        // null text is appended as the word null.
        if (root instanceof JLabel) {
            text.append(((JLabel) root).getText()).append('\n');
        } else if (root instanceof AbstractButton) {
            text.append(((AbstractButton) root).getText()).append('\n');
        } else if (root instanceof JTextComponent) {
            text.append(((JTextComponent) root).getText()).append('\n');
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                text.append(texts(child));
            }
        }
        return text.toString();
    }

    protected static void click(Component root, String buttonText) throws Exception {
        // Waits for an enabled button with exactly this text. The click is posted with
        // invokeLater, so a modal dialog it opens does not block the test.
        AbstractButton button = waitFor("button " + buttonText, () -> find(root, AbstractButton.class, b -> buttonText.equals(b.getText()) && b.isEnabled()));
        EventQueue.invokeLater(button::doClick);
    }

    protected static void click(AbstractButton button) {
        EventQueue.invokeLater(button::doClick);
    }

    /** Answers BeeToolkit's shown dialog that says the given text with the given button. */
    protected static void answer(String message, String buttonText) throws Exception {
        click(dialog(DlgDefault.class, message), buttonText);
    }

    /** Answers as answer does, then waits until the code that showed the modal dialog has gone on. */
    protected static void answerAndWait(String message, String buttonText) throws Exception {
        DlgDefault shown = dialog(DlgDefault.class, message);
        click(shown, buttonText);
        waitFor("dialog closed", () -> !shown.isShowing());
        // An empty task run with invokeAndWait returns only after every event queued ahead of it
        // has run.
        onEdt(() -> { });
    }

    protected static void onEdt(Runnable action) throws Exception {
        if (EventQueue.isDispatchThread()) {
            action.run();
        } else {
            EventQueue.invokeAndWait(action);
        }
    }

    /** Clicks the middle of the component with the mouse, which also gives it the keyboard focus. */
    protected static void mouseClick(Component component) throws Exception {
        // getLocationOnScreen throws until the component is shown; waitFor retries it.
        java.awt.Point point = waitFor("component on screen", component::getLocationOnScreen);
        java.awt.Robot robot = new java.awt.Robot();
        robot.mouseMove(point.x + component.getWidth() / 2, point.y + component.getHeight() / 2);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        waitFor("focus", component::isFocusOwner);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField sees only the class's own fields, so superclasses are searched too. The
        // cast is unchecked, so a wrong T fails later at the caller.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    protected static List<Object> column(JTable table, int column) throws Exception {
        List<Object> values = new ArrayList<>();
        onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                values.add(table.getValueAt(row, column));
            }
        });
        return values;
    }

    /** Logs in as andi and chooses PT Toko Maju; the barcode menu then asks whether to load items. */
    protected static FrmMainMenu openMainMenu() throws Exception {
        FrmLogin.main(new String[0]);
        FrmLogin login = window(FrmLogin.class);
        onEdt(() -> {
            // A JPasswordField is also a JTextComponent, so the first one found takes the name and
            // the password field is then set on its own.
            find(login, JTextComponent.class, t -> true).setText("andi");
            ((JTextComponent) find(login, javax.swing.JPasswordField.class, t -> true)).setText("andi123");
        });
        click(login, "Login");
        com.galdenix.beetoolkit.ui.frame.FrmDbList dbList = window(com.galdenix.beetoolkit.ui.frame.FrmDbList.class);
        JTable databases = field(dbList, "tblDbList");
        // The first database row is chosen.
        onEdt(() -> databases.setRowSelectionInterval(0, 0));
        click(dbList, "Pilih");
        FrmMainMenu menu = window(FrmMainMenu.class);
        // Xvfb has no window manager to maximize the frame as its extended state asks
        onEdt(() -> menu.setBounds(menu.getGraphicsConfiguration().getBounds()));
        return menu;
    }

    protected static String preference(String key) {
        // Gives an empty string when the key is not stored.
        return (String) PreferencesHelper.getInstance().get(key, "");
    }
}

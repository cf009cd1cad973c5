/*
 * Checks login, database choice and the main menu by driving their windows, plus the API call
 * layer beneath them. Tests start the login frame through its main method or through openMainMenu,
 * answer dialogs by their message text and read components by field name; some stop the test
 * server to make calls fail. fetchBranches runs a GetBranch request outside the UI and turns its
 * callback into a string outcome, so the stored key rule is checked with both a made-up key and
 * the one a real login stores.
 */
package com.galdenix.beetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdenix.beetoolkit.bl.api.Get.GetBranch;
import com.galdenix.beetoolkit.ui.dialog.DlgAbout;
import com.galdenix.beetoolkit.ui.frame.FrmDbList;
import com.galdenix.beetoolkit.ui.frame.FrmLogin;
import com.galdenix.beetoolkit.ui.frame.FrmMainMenu;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Jobs B1-B3: login, database choice, main menu; and the API layer's rules they rest on. */
public class LoginMenuTest extends BeeGui {

    @Test
    public void loginTellsEmptyFieldAndWrongPasswordThenListsDatabasesAndTellsAFailedChoice() throws Exception {
        FrmLogin.main(new String[0]);
        FrmLogin login = window(FrmLogin.class);
        // Pressing Login with both fields empty must raise the required-fields message.
        click(login, "Login");
        answer("Username dan password harus diisi!", "Tutup");

        JTextComponent username = find(login, JTextComponent.class, t -> true);
        JPasswordField password = find(login, JPasswordField.class, t -> true);
        onEdt(() -> {
            username.setText("andi");
            password.setText("salah");
        });
        click(login, "Login");
        answer("Username atau password salah.", "Tutup");

        onEdt(() -> password.setText("andi123"));
        click(login, "Login");
        FrmDbList dbList = window(FrmDbList.class);
        // Both databases of the user appear in the first column, and the username has been saved
        // to preferences.
        assertEquals("[PT Toko Maju, PT Toko Maju Bandung]", column(field(dbList, "tblDbList"), 0).toString());
        assertEquals("andi", preference(PreferencesHelper.USERNAME));
        assertFalse(login.isShowing());

        JTable databases = field(dbList, "tblDbList");
        // Storing a different username makes the database choice expected to fail; stopping the
        // server afterwards gives the unreachable message instead.
        PreferencesHelper.getInstance().save(PreferencesHelper.USERNAME, "budi");
        onEdt(() -> databases.setRowSelectionInterval(0, 0));
        click(dbList, "Pilih");
        answer("Database gagal dipilih", "Tutup");
        server.stop();
        click(dbList, "Pilih");
        answer("Server tidak dapat dihubungi", "Tutup");
        // After the failed calls the table must be enabled again and the default cursor back.
        assertTrue(waitFor("list usable again", () -> databases.isEnabled() && dbList.getCursor().getType() == Cursor.DEFAULT_CURSOR));
    }

    @Test
    public void menuBringsOpenFramesForwardInsteadOfAddingAnother() throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Tidak");
        click((JMenuItem) field(menu, "itmMenuPriceChange"));
        JInternalFrame priceChange = waitFor("price change", () -> field(menu, "interFrmPriceChange"));
        // Each pass selects the import frame, then picks another menu item whose frame must take
        // the selection away from it.
        for (String item : new String[]{"itmMenuBarcode", "itmMenuPriceChange"}) {
            click((JMenuItem) field(menu, "itmMenuImportPo"));
            waitFor("import chosen", () -> ((JInternalFrame) field(menu, "interFrmImportTransPo")).isSelected());
            click((JMenuItem) field(menu, item));
            waitFor(item + " chosen", () -> !((JInternalFrame) field(menu, "interFrmImportTransPo")).isSelected());
        }
        assertTrue(waitFor("price change in front", priceChange::isSelected));
        JInternalFrame[] frames = ((JDesktopPane) field(menu, "desktopPane")).getAllFrames();
        // Price change, import and barcode frames make three, so repeated clicks brought frames
        // forward instead of adding new ones.
        assertEquals(3, frames.length);
    }

    @Test
    public void unreachableServerIsTold() throws Exception {
        server.stop();
        FrmLogin.main(new String[0]);
        FrmLogin login = window(FrmLogin.class);
        onEdt(() -> {
            find(login, JTextComponent.class, t -> true).setText("andi");
            find(login, JPasswordField.class, t -> true).setText("andi123");
        });
        click(login, "Login");
        answer("Server tidak dapat dihubungi", "Tutup");
    }

    @Test
    public void chosenDatabaseOpensMainMenuWithUserAndCompany() throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Tidak");
        assertEquals("andi", ((javax.swing.JLabel) field(menu, "lblUser")).getText());
        assertEquals("PT Toko Maju", ((javax.swing.JLabel) field(menu, "lblDatabase")).getText());
        // Choosing a database stores a non-empty auth key.
        assertFalse(preference(PreferencesHelper.AUTHKEY).isEmpty());
    }

    @Test
    public void menuAsksBeforeExitAndLogoutAndShowsAbout() throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Tidak");

        click((JMenuItem) field(menu, "itmMenuHelpAbout"));
        DlgAbout about = dialog(DlgAbout.class, null);
        assertTrue(texts(about).contains("Versi 2.9.0"));
        click(about, "Tutup");

        click((JMenuItem) field(menu, "itmMenuExit"));
        answer("Apakah anda yakin ingin Keluar?", "Tidak");
        // The closing event is queued so this thread can answer the close confirmation; Tidak must
        // keep the menu showing.
        EventQueue.invokeLater(() -> menu.dispatchEvent(new WindowEvent(menu, WindowEvent.WINDOW_CLOSING)));
        answer("Apakah anda yakin ingin menutup aplikasi?", "Tidak");
        assertTrue(waitFor("menu still shown", menu::isShowing));

        click((JMenuItem) field(menu, "itmMenuLogout"));
        answer("Apakah anda yakin ingin Logout?", "Ya");
        window(FrmLogin.class);
        assertFalse(menu.isShowing());
    }

    @Test
    public void apiSendsBearerKeyAndRefusedCallReachesOnError() throws Exception {
        // A made-up key must send the branch call to onError; after a real login the stored key
        // must make it succeed.
        PreferencesHelper.getInstance().save(PreferencesHelper.AUTHKEY, "not-a-key");
        assertEquals("error", fetchBranches());

        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Tidak");
        assertEquals("success", fetchBranches());
        assertTrue(menu.isShowing());
    }

    private static String fetchBranches() throws Exception {
        CompletableFuture<String> outcome = new CompletableFuture<>();
        // A one-element array lets the anonymous callback reach its GetBranch, which is not yet
        // assigned when the callback is built.
        GetBranch[] getBranch = new GetBranch[1];
        getBranch[0] = new GetBranch(new BeeCallback() {
            @Override
            public void onSuccess() {
                // Success counts only when exactly two branches come back; any other size gives
                // wrong data.
                outcome.complete(getBranch[0].getBranchGet().getData().size() == 2 ? "success" : "wrong data");
            }

            @Override
            public void onError() {
                outcome.complete("error");
            }
        });
        getBranch[0].execute();
        // Waits at most 20 seconds; a callback that never fires ends in a TimeoutException.
        return outcome.get(20, TimeUnit.SECONDS);
    }
}

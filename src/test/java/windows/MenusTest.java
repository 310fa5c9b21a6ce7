/*
 * Drives the main window's menus and the SPI debug view through real Swing clicks, then checks
 * what reaches the board through the HeraFunctions calls. Each test starts from Fixture.start()
 * with automatic updating switched off, so no poll replaces register values while a test reads
 * them. Steps that open a modal message dialog are queued with SwingUtilities.invokeLater, which
 * returns at once. That leaves the test thread free to call message(), read the dialog's text and
 * press OK. Board state set by a step is read back through Hera_Read_SPI_DWORD, Hera_ReadPort or
 * Hera_ReadI2C.
 */
package windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import menubar.DownloadFirmware;
import menubar.HeraMenuBar;
import renlalin.HeraFunctions;

public class MenusTest {

    /**
     * Gives each test an empty folder for the register and firmware files it writes.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // Polling stays off so values set by a test are not overwritten by reads from the board;
        // tests that need the poll turn it on and then off again themselves.
        Fixture.autoUpdate(false);
    }

    /** Waits for the EEPROM message dialog, returns its text and presses its button. */
    static String message() throws Exception {
        return message("EEPROM");
    }

    /** Waits for the message dialog with that title, returns its text and presses its button. */
    static String message(String title) throws Exception {
        JDialog d = Fixture.dialog(title);
        // The option pane's message is an Object, so toString() gives the text the assertions
        // compare.
        String text = Fixture.find(d.getContentPane(), JOptionPane.class).getMessage().toString();
        // Pressing OK closes the modal dialog, which lets the click that opened it finish so the
        // next dialog can appear.
        Fixture.edt(() -> Fixture.button(d.getContentPane(), "OK").doClick());
        return text;
    }

    @Test
    public void statusBarShowsAndHidesAndItemsPostTheirMessages() throws Exception {
        JMenuItem open = Fixture.item(0, "Open...");
        Fixture.edt(() -> {
            // The status bar checkbox item toggles, so this click shows the bar and the second
            // click below hides it.
            HeraMenuBar.cbMenuItem.doClick();
            // A synthetic mouse-entered event on the Open item is what the test relies on to put
            // that item's help text, with its leading space, in the bar.
            open.dispatchEvent(new MouseEvent(open, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
        });
        assertTrue(CDCExx005MainWindow.statusbar.isVisible());
        assertEquals(" Open an existing document", CDCExx005MainWindow.statusbar.getText());
        Fixture.edt(() -> HeraMenuBar.cbMenuItem.doClick());
        assertFalse(CDCExx005MainWindow.statusbar.isVisible());
    }

    @Test
    public void spiDebugFieldsBitsAndControlLinesReachTheBoard() throws Exception {
        SPIDebugInterfaceFrame d = HeraMenuBar.spidebuginterfaceframe;
        Fixture.edt(() -> {
            // Set before the view opens so its register 2 field is filled from memory; value 2
            // shows as the eight-digit, zero-padded 00000002.
            CDCExx005MainWindow.memory.writeRegister(2, 0x00000002);
            Fixture.item(3, "SPI Debug").doClick();
        });
        assertTrue(d.isVisible());
        assertEquals("00000002", SPIDebugInterfaceFrame.register[2].getText());
        // An empty field keeps its register and shows it again; the other fields are still written.
        Fixture.edt(() -> {
            SPIDebugInterfaceFrame.register[0].setText("");
            SPIDebugInterfaceFrame.register[2].setText("00abc002");
            // postActionEvent acts like pressing Enter in register 2's field.
            SPIDebugInterfaceFrame.register[2].postActionEvent();
        });
        assertEquals(0x00abc002, HeraFunctions.Hera_Read_SPI_DWORD(2, 0));
        assertEquals(8, SPIDebugInterfaceFrame.register[0].getText().length());
        Fixture.edt(() -> {
            SPIDebugInterfaceFrame.register[1].setText("x");
            SPIDebugInterfaceFrame.register[4].setText("00dcb004");
            // Only the frame's own focus listeners, whose classes are nested in
            // SPIDebugInterfaceFrame, are called; Swing's own listeners on the same field are
            // skipped.
            for (FocusListener l : SPIDebugInterfaceFrame.register[4].getFocusListeners())
                if (l.getClass().getName().startsWith("windows.SPIDebugInterfaceFrame"))
                    l.focusLost(new FocusEvent(SPIDebugInterfaceFrame.register[4], FocusEvent.FOCUS_LOST));
        });
        assertEquals(0x00dcb004, HeraFunctions.Hera_Read_SPI_DWORD(4, 0));
        // The non-hex x in field 1 is not written, and the field shows its eight-digit register
        // value again.
        assertEquals(8, SPIDebugInterfaceFrame.register[1].getText().length());
        Fixture.edt(() -> {
            d.bits[2].doClick();
            // bits[2] opens register 2's bit view; clicking its bit[5] turns 0x00abc002 into
            // 0x00abc202, a change of 0x200, and both the board and the field follow.
            d.registerframe[2].bit[5].doClick();
        });
        assertTrue(d.registerframe[2].isVisible());
        assertEquals(0x00abc202, HeraFunctions.Hera_Read_SPI_DWORD(2, 0));
        assertEquals("00abc202", SPIDebugInterfaceFrame.register[2].getText());

        Fixture.edt(() -> {
            SPIDebugInterfaceFrame.register[0].setText("");
            SPIDebugInterfaceFrame.register[3].setText("00fed003");
        });
        // Write-all goes on past the blank register 0: it reports it in an SPI Registers dialog
        // and still writes register 3.
        SwingUtilities.invokeLater(() -> d.writeAllSPIButton.doClick());
        assertEquals("Register 0 holds no hexadecimal value", message("SPI Registers"));
        Fixture.waitFor(() -> HeraFunctions.Hera_Read_SPI_DWORD(3, 0) == 0x00fed003);
        // As in the other checks here, the lowest hex digit of the word names the register, so
        // 0x00777007 lands in register 7 and read-all shows it in field 7.
        HeraFunctions.Hera_Write_SPI_DWORD(0x00777007);
        Fixture.edt(() -> d.readAllSPIButton.doClick());
        assertEquals("00777007", SPIDebugInterfaceFrame.register[7].getText());

        Fixture.edt(() -> {
            SPIDebugInterfaceFrame.referenceSelect.setSelected(false);
            // setSelected(false) first makes doClick end with the box ticked and fire its action;
            // the expected results are bit 0x10 of port 3 for the reference select and bit 0x04 of
            // port 1 for y2.
            SPIDebugInterfaceFrame.referenceSelect.doClick();
            SPIDebugInterfaceFrame.y2.setSelected(false);
            SPIDebugInterfaceFrame.y2.doClick();
        });
        assertEquals(0x10, HeraFunctions.Hera_ReadPort(3, 0) & 0x10);
        assertEquals(0x04, HeraFunctions.Hera_ReadPort(1, 0) & 0x04);
    }

    @Test
    public void spiDebugSavesAndLoadsARegistersFile() throws Exception {
        SPIDebugInterfaceFrame d = HeraMenuBar.spidebuginterfaceframe;
        File file = new File(tmp.getRoot(), "debug");
        // Set directly in memory so the save writes a known value for register 4.
        CDCExx005MainWindow.memory.register[4] = 0x00444004;
        FileMenuTest.choose(d.saveToFileButton, "Save as...", file);
        // The chooser was given the name debug, and the saved file gets the .ini ending.
        File saved = new File(tmp.getRoot(), "debug.ini");
        Fixture.waitFor(() -> saved.length() > 0);
        // Overwritten before loading, so seeing 0x00444004 again proves the value came from the
        // file.
        CDCExx005MainWindow.memory.register[4] = 4;
        FileMenuTest.choose(d.loadFromFileButton, "Open", saved);
        Fixture.waitFor(() -> CDCExx005MainWindow.memory.readRegister(4) == 0x00444004);
    }

    @Test
    public void spiDebugLedsFollowThePoll() throws Exception {
        // A word for register 8 that the poll reads; the PLL lock and on-board power LEDs are
        // expected to light from it.
        HeraFunctions.Hera_Write_SPI_DWORD(0x408);
        Fixture.autoUpdate(true);
        Fixture.waitFor(() -> SPIDebugInterfaceFrame.pllLock.getStatus() && SPIDebugInterfaceFrame.onBoardPower.getStatus());
        // Polling is switched off again so it does not disturb later tests.
        Fixture.autoUpdate(false);
    }

    @Test
    public void eepromCommandsGoToTheBoardAndReportTheirResult() throws Exception {
        // Each row holds a menu item in menu 3, the message it reports and, in hex, the word then
        // held in register 15; each word ends in f, the register's number.
        String[][] commands = { { "Write EEPROM Unlocked", "EEPROM Written Unlocked", "1f" },
                { "Write EEPROM Locked", "EEPROM Written Locked", "a03f" }, { "Unlock EEPROM", "EEPROM Unlocked", "4607f" } };
        for (String[] c : commands) {
            SwingUtilities.invokeLater(() -> Fixture.item(3, c[0]).doClick());
            assertEquals(c[1], message());
            assertEquals(c[2], Integer.toHexString(HeraFunctions.Hera_Read_SPI_DWORD(15, 0)));
        }
        // The SPI debug view's three EEPROM buttons must give the same messages as the menu items.
        SPIDebugInterfaceFrame d = HeraMenuBar.spidebuginterfaceframe;
        SwingUtilities.invokeLater(() -> d.writeToEEPROMUnlockedButton.doClick());
        assertEquals("EEPROM Written Unlocked", message());
        SwingUtilities.invokeLater(() -> d.writeToEEPROMLockedButton.doClick());
        assertEquals("EEPROM Written Locked", message());
        SwingUtilities.invokeLater(() -> d.unlockEEPROMButton.doClick());
        assertEquals("EEPROM Unlocked", message());
    }

    @Test
    public void firmwareIsWrittenToTheEepromAndVerified() throws Exception {
        byte[] firmware = new byte[300];
        // Byte i is (i * 7 + 3) cut to eight bits, so i = 40 gives 283 and stores 27.
        for (int i = 0; i < firmware.length; i++)
            firmware[i] = (byte) (i * 7 + 3);
        File file = tmp.newFile("fw.bin");
        Files.write(file.toPath(), firmware);
        SwingUtilities.invokeLater(() -> new DownloadFirmware(file));
        assertEquals("Succesfully finished processing", message());
        // & 0xFF turns each signed byte into the range 0 to 255 for comparison with
        // Hera_ReadI2C(i, 1, 0).
        for (int i = 0; i < firmware.length; i++)
            assertEquals(firmware[i] & 0xFF, HeraFunctions.Hera_ReadI2C(i, 1, 0));
    }

    @Test
    public void aMissingFirmwareFileIsReportedAndTheProgramGoesOn() throws Exception {
        File file = new File(tmp.getRoot(), "none.bin");
        SwingUtilities.invokeLater(() -> new DownloadFirmware(file));
        assertEquals("The file " + file.getPath() + " doesn't exist.", message());
        // The main frame is still showing after the report.
        assertTrue(CDCExx005MainWindow.MainFrame.isShowing());
    }

    @Test
    public void firmwareLargerThanTheEepromReportsAWriteError() throws Exception {
        File file = tmp.newFile("big.bin");
        // 65537 bytes is one more than 65536; the write step and then the verify step must each
        // report an error, in that order.
        Files.write(file.toPath(), new byte[65537]);
        SwingUtilities.invokeLater(() -> new DownloadFirmware(file));
        assertEquals("Error while writing firmware to EEPROM", message());
        assertEquals("Error while verifying firmware from EEPROM", message());
    }

    @Test
    public void aboutOpensAndOkClosesIt() throws Exception {
        Fixture.edt(() -> Fixture.item(4, "About").doClick());
        AboutHeraFrame about = null;
        // Picks the About frame that is on screen; if none is, about stays null and the click
        // below fails the test.
        for (Window w : Window.getWindows())
            if (w instanceof AboutHeraFrame && w.isShowing())
                about = (AboutHeraFrame) w;
        // Copied into a variable that is never reassigned so the lambda may use it.
        AboutHeraFrame shown = about;
        Fixture.edt(() -> shown.ok.doClick());
        assertFalse(shown.isVisible());
    }
}

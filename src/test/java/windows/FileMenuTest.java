/*
 * Drives the File menu end to end: opening a settings file, Save as with its overwrite question,
 * and Save. It also covers the Intel Hex export, errors for files that can't be written or read,
 * and the recent-file list kept across runs. Dialogs that block are opened with invokeLater, found
 * by title with Fixture.dialog and answered on the event thread. Each written file is read back
 * from disk.
 */
package windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import menubar.HeraMenuBar;
import menubar.OpenFile;
import menubar.OpenPathFile;
import menubar.SaveFile;
import menubar.SavePathFile;
import renlalin.HeraFunctions;

public class FileMenuTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        Fixture.autoUpdate(false);
    }

    /** Picks file in the chooser that the item opens. */
    static JDialog choose(javax.swing.AbstractButton item, String title, File file) throws Exception {
        // Uses invokeLater rather than invokeAndWait, because the chooser is modal and the click
        // would not return until it closes.
        SwingUtilities.invokeLater(() -> item.doClick());
        JDialog d = Fixture.dialog(title);
        JFileChooser fc = Fixture.find(d.getContentPane(), JFileChooser.class);
        Fixture.edt(() -> {
            fc.setSelectedFile(file);
            // Approving acts as if the chooser's approve button were pressed with that file.
            fc.approveSelection();
        });
        return d;
    }

    @Test
    public void openLoadsRegistersPortsAndInputsAndSendsThemToTheBoard() throws Exception {
        File file = tmp.newFile("plan.ini");
        // Three sections with one entry a line, as number, tab, value; the values are hex, so
        // abc004 loads as 0xabc004.
        Files.write(file.toPath(), List.of("REGISTERS", "0\t1400200", "1\t1", "2\t2", "3\t3", "4\tabc004", "5\t5",
                "6\t6", "7\t7", "8\t8", "", "PORTS", "0\t0", "1\t3", "2\t0", "3\t0", "", "INPUTS", "PRI\t100",
                "SEC\t40", "AUX\t25"));
        Fixture.edt(() -> new OpenFile(file));
        assertEquals(0xabc004, CDCExx005MainWindow.memory.readRegister(4));
        // Loading also writes each register to the board, here register 0 as 0x1400200.
        assertEquals(0x1400200, HeraFunctions.Hera_Read_SPI_DWORD(0, 0));
        assertEquals(0x1D, HeraFunctions.Hera_ReadPort(0, 0));
        assertEquals(3, HeraFunctions.Hera_ReadPort(1, 0));
        assertEquals(0x06, HeraFunctions.Hera_ReadPort(2, 0));
        assertEquals(0x01, HeraFunctions.Hera_ReadPort(3, 0));
        assertEquals("40", CDCExx005MainWindow.secondaryInput.getText());
        assertTrue(CDCExx005MainWindow.MainFrame.getTitle().endsWith("plan.ini"));
        // The opened file becomes the newest recent entry.
        assertEquals(file.getPath(), HeraMenuBar.pathItem[0].getText());
        // Posting the action recomputes the labels. Register 0 has bit 9 set, which picks SEC at
        // 40 MHz, and ratio code 0x20, which is /1.
        Fixture.edt(() -> CDCExx005MainWindow.primaryInput.postActionEvent());
        assertEquals("40 MHz / 1", CDCExx005MainWindow.outmuxlabel[0].getText());
    }

    @Test
    public void saveAsAsksBeforeOverwritingAndSaveThenWritesToThatFile() throws Exception {
        File file = tmp.newFile("kept.ini");
        Files.write(file.toPath(), List.of("old"));
        File current = new File(tmp.getRoot(), "current.ini");
        // The file the window treats as current; Save writes there until Save as picks another.
        CDCExx005MainWindow.memory.filePath = current.getPath();
        CDCExx005MainWindow.memory.register[4] = 0x00111004;
        // First declines and then accepts the overwrite question for the same existing file.
        for (String answer : new String[] { "No", "Yes" }) {
            choose(Fixture.item(0, "Save as..."), "Save as...", file);
            // The question has its own dialog, and its message must say the file already exists.
            JDialog question = Fixture.dialog("");
            assertTrue(Fixture.find(question.getContentPane(), JOptionPane.class).getMessage().toString().contains("already exists"));
            Fixture.edt(() -> Fixture.button(question.getContentPane(), answer).doClick());
            Fixture.waitFor(() -> !question.isShowing());
            // Gives the save time to finish after the question closes, before the file is read.
            Thread.sleep(200);
            assertEquals(answer.equals("No") ? "old" : "REGISTERS", Files.readAllLines(file.toPath()).get(0));
            if (answer.equals("No")) {
                // The declined file stays as it was: Save goes on writing to the current one.
                Fixture.edt(() -> Fixture.item(0, "Save").doClick());
                assertEquals("old", Files.readAllLines(file.toPath()).get(0));
                assertEquals("REGISTERS", Files.readAllLines(current.toPath()).get(0));
            }
        }
        assertEquals("4\t111004", Files.readAllLines(file.toPath()).get(5));
        CDCExx005MainWindow.memory.register[4] = 0x00222004;
        // After Yes the chosen file is current, so Save writes the new value there.
        Fixture.edt(() -> Fixture.item(0, "Save").doClick());
        assertEquals("4\t222004", Files.readAllLines(file.toPath()).get(5));
    }

    @Test
    public void aFileThatCannotBeWrittenOrReadIsReportedAndChangesNothing() throws Exception {
        String title = CDCExx005MainWindow.MainFrame.getTitle();
        String recent = HeraMenuBar.pathItem[0].getText();
        // The parent folder is never created, so saving there must fail.
        File unwritable = new File(tmp.getRoot(), "missing/cfg.ini");
        choose(Fixture.item(0, "Save as..."), "Save as...", unwritable);
        assertEquals("Error while saving " + unwritable.getPath(), error());
        File gone = new File(tmp.getRoot(), "gone.ini");
        // A recent entry naming a file that was never made.
        Fixture.edt(() -> HeraMenuBar.pathItem[3].setText(gone.getPath()));
        CDCExx005MainWindow.memory.register[4] = 0x00555004;
        // Uses invokeLater, since the error dialog is modal.
        SwingUtilities.invokeLater(() -> HeraMenuBar.pathItem[3].doClick());
        assertEquals("The file " + gone.getPath() + " doesn't exist.", error());
        // The failed open must leave memory, the title and the first recent entry as they were.
        assertEquals(0x00555004, CDCExx005MainWindow.memory.readRegister(4));
        assertEquals(title, CDCExx005MainWindow.MainFrame.getTitle());
        assertEquals(recent, HeraMenuBar.pathItem[0].getText());
    }

    /** Waits for the error dialog, returns its text and presses its button. */
    static String error() throws Exception {
        JDialog d = Fixture.dialog("Error");
        String text = Fixture.find(d.getContentPane(), JOptionPane.class).getMessage().toString();
        Fixture.edt(() -> Fixture.button(d.getContentPane(), "OK").doClick());
        return text;
    }

    @Test
    public void hexDialogShowsTheChecksumThatEndsTheRecord() throws Exception {
        for (int i = 0; i < 8; i++)
            CDCExx005MainWindow.memory.register[i] = 0x89ABCDE0 + i;
        JMenu fileMenu = CDCExx005MainWindow.menubar.getMenu(0);
        Fixture.edt(() -> fileMenu.dispatchEvent(new java.awt.event.MouseEvent(fileMenu,
                java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        // Named without an extension; the test expects regs.hex to be written.
        JDialog d = choose(HeraMenuBar.menuItemHex, "Save as Intel Hex File", new File(tmp.getRoot(), "regs"));
        String title = d.getTitle();
        File hex = new File(tmp.getRoot(), "regs.hex");
        // The file is written after the chooser closes, so the test waits until it has content.
        Fixture.waitFor(() -> hex.length() > 0);
        List<String> lines = Files.readAllLines(hex.toPath());
        String record = lines.get(0);
        // A colon, 8 digits for byte count, address and type, 64 digits for 32 data bytes and 2
        // checksum digits make 75 characters.
        assertEquals(1 + 8 + 64 + 2, record.length());
        // The end-of-file record of the Intel Hex format.
        assertEquals(":00000001FF", lines.get(1));
        int sum = 0;
        for (int i = 1; i < record.length(); i += 2)
            sum += Integer.parseInt(record.substring(i, i + 2), 16);
        // In that format, all bytes after the colon, checksum included, add up to 0 mod 256.
        assertEquals(0, sum & 0xFF);
        // Characters 73 and 74 are the checksum. The title shows it in capitals with one leading
        // zero dropped, so 0A shows as A.
        assertEquals("Save as Intel Hex File, Checksum = " + record.substring(73).toUpperCase().replaceFirst("^0", "") + " Hex", title);
    }

    @Test
    public void recentFilesAreKeptNewestFirstAcrossRunsAndOpenOnAClick() throws Exception {
        File a = tmp.newFile("a.ini");
        File b = tmp.newFile("b.ini");
        File paths = new File(tmp.getRoot(), "Paths.ini");
        Fixture.edt(() -> {
            // The paths file doesn't exist yet, so the slots keep their text.
            new OpenPathFile(paths); // first start: no paths file yet
            new SaveFile(a);
            CDCExx005MainWindow.memory.register[4] = 0x00333004;
            // Saving b after a makes b the newest entry, and b holds register 4 as 0x00333004.
            new SaveFile(b);
            new SavePathFile(paths);
            for (JMenuItem slot : HeraMenuBar.pathItem)
                slot.setText("");
            new OpenPathFile(paths);
        });
        assertEquals(b.getPath(), HeraMenuBar.pathItem[0].getText());
        assertEquals(a.getPath(), HeraMenuBar.pathItem[1].getText());
        CDCExx005MainWindow.memory.register[4] = 4;
        // Clicking slot 0 opens b, which brings back 0x00333004 over the 4 just set.
        Fixture.edt(() -> HeraMenuBar.pathItem[0].doClick());
        assertEquals(0x00333004, CDCExx005MainWindow.memory.readRegister(4));
    }
}

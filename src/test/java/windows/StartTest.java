/*
 * Checks what happens once the program is running: with automatic updating on, a poll keeps
 * memory, the debug view's fields and the status LEDs in step with the board. It also checks that
 * no board value reaches memory while updating is off. A last test checks that every picture
 * button, and two of the USB LED's labels, have images of nonzero size. Board words are set with
 * Hera_Write_SPI_DWORD and their lowest hex digit names the register, so the words here end in 7
 * and land in register 7.
 */
package windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.Test;

import renlalin.HeraFunctions;
import renlalin.LED;

public class StartTest {

    @Test
    public void startReadsTheBoardAndThePollKeepsMemoryInStep() throws Exception {
        // Written before start, so the value is already on the board from the first read.
        HeraFunctions.Hera_Write_SPI_DWORD(0x12345677);
        Fixture.start();
        // The poll sets the debug view's register 8 field each time, on the event thread.
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        // Each insert or remove on the field's document records whether it ran on the event
        // dispatch thread.
        SPIDebugInterfaceFrame.register[8].getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void removeUpdate(DocumentEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void changedUpdate(DocumentEvent e) { }
        });
        Fixture.autoUpdate(true);
        // More than two updates means several polls have set the field; a single false would mean
        // an update from another thread.
        Fixture.waitFor(() -> onEventThread.size() > 2);
        assertFalse(onEventThread.contains(false));
        Fixture.waitFor(() -> CDCExx005MainWindow.memory.readRegister(7) == 0x12345677);
        // The new board value must reach memory through the poll alone.
        HeraFunctions.Hera_Write_SPI_DWORD(0x0ABCDE07);
        Fixture.waitFor(() -> CDCExx005MainWindow.memory.readRegister(7) == 0x0ABCDE07);
        Fixture.waitFor(() -> CDCExx005MainWindow.usbStatus.getStatus() && CDCExx005MainWindow.spiBusStatus.getStatus()
                && CDCExx005MainWindow.onBoardPower.getStatus());
    }

    @Test
    public void untickedAutoUpdateReadsNothing() throws Exception {
        Fixture.start();
        Fixture.autoUpdate(false);
        HeraFunctions.Hera_Write_SPI_DWORD(0x00C0FFE7);
        // With polling off, 1.2 seconds pass and the new value must still be absent from memory;
        // ticking auto-update then brings it in.
        Thread.sleep(1200);
        assertTrue(CDCExx005MainWindow.memory.readRegister(7) != 0x00C0FFE7);
        Fixture.autoUpdate(true);
        Fixture.waitFor(() -> CDCExx005MainWindow.memory.readRegister(7) == 0x00C0FFE7);
        Fixture.autoUpdate(false);
    }

    @Test
    public void everyPictureButtonAndLedStateHasAPicture() throws Exception {
        Fixture.start();
        AbstractButton[] buttons = { CDCExx005MainWindow.inputbufferbuttonPRI, CDCExx005MainWindow.inputbufferbuttonSEC,
                CDCExx005MainWindow.auxinputbutton, CDCExx005MainWindow.auxmuxbutton, CDCExx005MainWindow.auxoutbutton,
                CDCExx005MainWindow.outputmuxbutton[0], CDCExx005MainWindow.outputmuxbutton[1], CDCExx005MainWindow.outputmuxbutton[2],
                CDCExx005MainWindow.outputmuxbutton[3], CDCExx005MainWindow.outputmuxbutton[4],
                CDCExx005MainWindow.outputbufferbutton[0], CDCExx005MainWindow.outputbufferbutton[1], CDCExx005MainWindow.outputbufferbutton[2],
                CDCExx005MainWindow.outputbufferbutton[3], CDCExx005MainWindow.outputbufferbutton[4] };
        // Each picture button must have an icon with a positive width and height.
        for (AbstractButton b : buttons)
            assertTrue(b.getIcon().getIconWidth() > 0 && b.getIcon().getIconHeight() > 0);
        int pictures = 0;
        // The USB LED is made of JLabels; exactly two of them carry pictures, each of nonzero
        // size.
        for (Component c : ((LED) CDCExx005MainWindow.usbStatus).getComponents()) {
            Icon icon = ((JLabel) c).getIcon();
            if (icon != null) {
                assertTrue(icon.getIconWidth() > 0 && icon.getIconHeight() > 0);
                pictures++;
            }
        }
        assertEquals(2, pictures);
    }
}

/*
 * Drives each settings dialog and toggle button of the main window on the event thread, then
 * checks what reaches the board registers, the output ports and the labels and pictures of the
 * main window. Each test first puts a known value into the memory copy of a register and opens a
 * dialog with its button. It then picks entries, presses Ok and reads the register back from the
 * board through board. Each register value used here keeps the register number in its low digit,
 * e.g. 0x2005 for register 5.
 */
package windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;

import org.junit.Before;
import org.junit.Test;

import renlalin.HeraFunctions;

public class DialogsTest {

    @Before
    public void setUp() throws Exception {
        // The main window is built only once per JVM, so all tests share it and each one must set
        // up the registers it reads.
        Fixture.start();
        // Unticking the auto-update timer and waiting means no poll changes the window or memory
        // while a test runs.
        Fixture.autoUpdate(false);
    }

    static int board(int register) {
        // Reads what the board holds, not the memory copy, so an assertion fails if Ok only
        // changed memory.
        return HeraFunctions.Hera_Read_SPI_DWORD(register, 0);
    }

    static String picture(javax.swing.AbstractButton b) {
        // The description is compared with image paths such as Images/OutputMux3Unpressed.png.
        return ((ImageIcon) b.getIcon()).getDescription();
    }

    @Test
    public void inputBufferOkWritesRegister5AndCancelOrCloseWritesNothing() throws Exception {
        InputBufferFrame f = CDCExx005MainWindow.inputbufferframe;
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(5, 0x2005);
            // The dialog is expected to open with its lists taken from register 5: 0x2005 shows
            // index 1 for the primary buffer.
            CDCExx005MainWindow.inputbufferbuttonPRI.doClick();
        });
        assertTrue(f.isVisible());
        assertEquals(1, f.primaryInputBuffer.getSelectedIndex());
        Fixture.edt(() -> {
            f.secondaryInputBuffer.setSelectedIndex(1);
            f.inputBufferSelect.setSelectedIndex(2);
            f.ACDCTermination.setSelectedIndex(1);
            f.ok.doClick();
        });
        // Ok turns 0x2005 into 0x6435: the low byte 05 stays, and the three new choices add 0x4430
        // in all.
        assertEquals(0x6435, board(5));
        assertFalse(f.isVisible());

        // Cancel and a window close are each checked after changing a list, and neither may write
        // register 5.
        Fixture.edt(() -> {
            CDCExx005MainWindow.inputbufferbuttonSEC.doClick();
            f.primaryInputBuffer.setSelectedIndex(0);
            f.cancel.doClick();
        });
        Fixture.edt(() -> {
            CDCExx005MainWindow.inputbufferbuttonSEC.doClick();
            f.inputBufferSelect.setSelectedIndex(0);
            // A WINDOW_CLOSING event stands for the close button of the frame.
            f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
        });
        // Still the value from the first Ok, 0x6435.
        assertEquals(0x6435, board(5));
        assertFalse(f.isVisible());
    }

    @Test
    public void synchronizationSourceGoesToRegister5() throws Exception {
        SynchronizationSourceFrame f = CDCExx005MainWindow.synchronizationsourcebutton.f;
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(5, 0x45);
            CDCExx005MainWindow.synchronizationsourcebutton.doClick();
        });
        // 0x45 has bit 6 set, which is shown as entry 0.
        assertEquals(0, f.inputs.getSelectedIndex());
        Fixture.edt(() -> {
            f.inputs.setSelectedIndex(1);
            f.ok.doClick();
        });
        // Entry 1 moves the choice from bit 6 to bit 7, so 0x45 becomes 0x85.
        assertEquals(0x85, board(5));
        // AUX is bit 8 alone; choosing PRI after it leaves PRI alone selected.
        for (int[] choice : new int[][] { { 2, 0x105 }, { 0, 0x45 } }) {
            // Each pair is the entry to pick and the value expected after Ok. Entry 2 gives 0x105
            // with bits 6 and 7 clear, then entry 0 gives 0x45 with bit 8 clear again.
            Fixture.edt(() -> {
                f.inputs.setSelectedIndex(choice[0]);
                f.ok.doClick();
            });
            assertEquals(choice[1], board(5));
        }
    }

    @Test
    public void outputMuxSourceGoesToBits8And9() throws Exception {
        OutputMuxFrame f = CDCExx005MainWindow.outputmuxbutton[1].f;
        Fixture.edt(() -> {
            // In 0x01400001, bit 24 enables the divider, and bits 17 to 23 hold code 0x20, which
            // the ratio list of OutputDividerFrame shows as 1, so a 25 MHz source reads 25 MHz /
            // 1.
            CDCExx005MainWindow.memory.writeRegister(1, 0x01400001);
            CDCExx005MainWindow.primaryInput.setText("100");
            CDCExx005MainWindow.auxInput.setText("25");
            CDCExx005MainWindow.outputmuxbutton[1].doClick();
        });
        assertEquals(0, f.outputMUX.getSelectedIndex());
        Fixture.edt(() -> {
            f.outputMUX.setSelectedIndex(2);
            f.ok.doClick();
        });
        // Entry 2 sets bit 8 and leaves the rest, so 0x01400001 becomes 0x01400101, and the label
        // takes the AUX input of 25 MHz.
        assertEquals(0x01400101, board(1));
        assertEquals("25 MHz / 1", CDCExx005MainWindow.outmuxlabel[1].getText());
        assertEquals("Images/OutputMux3Unpressed.png", picture(CDCExx005MainWindow.outputmuxbutton[1]));
        Fixture.edt(() -> CDCExx005MainWindow.outputmuxbutton[1].doClick());
        // Reopening must show the entry read back from bit 8.
        assertEquals(2, f.outputMUX.getSelectedIndex());
        Fixture.edt(() -> {
            f.outputMUX.setSelectedIndex(1);
            f.ok.doClick();
            CDCExx005MainWindow.outputmuxbutton[1].doClick();
        });
        // Entry 1 clears bit 8 and sets bit 9 instead.
        assertEquals(0x01400201, board(1));
        assertEquals(1, f.outputMUX.getSelectedIndex());
        // Closes the dialog reopened above so it does not stay open for later tests.
        Fixture.edt(() -> f.cancel.doClick());
    }

    @Test
    public void outputBufferTypePinsAndTermination() throws Exception {
        OutputBufferFrame f = CDCExx005MainWindow.outputbufferbutton[3].f;
        Fixture.edt(() -> {
            // Register 3 starts with all of bits 25 to 31 clear, which is shown as entry 0.
            CDCExx005MainWindow.memory.writeRegister(3, 0x00000003);
            CDCExx005MainWindow.outputbufferbutton[3].doClick();
        });
        assertEquals(0, f.outputBuffer.getSelectedIndex());
        Fixture.edt(() -> {
            f.outputBuffer.setSelectedIndex(3);
            f.enableOutputTermination.setSelected(true);
            f.ok.doClick();
        });
        // The mask 0xFE000000 keeps only bits 25 to 31, so the divider bits below them do not
        // count.
        assertEquals(0xEA000000, board(3) & 0xFE000000);
        // The termination tick is expected on bit 3 of port 1, not in the register.
        assertEquals(8, HeraFunctions.Hera_ReadPort(1, 0) & 8);
        assertEquals("Images/OutputBuffer3Unpressed.png", picture(CDCExx005MainWindow.outputbufferbutton[3]));
        assertTrue(CDCExx005MainWindow.enableOutputLabel[3].isVisible());
        assertTrue(CDCExx005MainWindow.odivlabel[3].getText().startsWith("LVDS "));

        Fixture.edt(() -> CDCExx005MainWindow.outputbufferbutton[3].doClick());
        // Reopening must read both the buffer type and the termination back.
        assertEquals(3, f.outputBuffer.getSelectedIndex());
        assertTrue(f.enableOutputTermination.isSelected());
        Fixture.edt(() -> {
            f.outputBuffer.setSelectedIndex(0);
            f.positivePinOutput.setSelectedIndex(1);
            f.negativePinOutput.setSelectedIndex(3);
            f.enableOutputTermination.setSelected(false);
            f.ok.doClick();
        });
        // Entry 0 with pins 1 and 3 gives 0x34 in the top byte; without termination, bit 3 of port
        // 1 is cleared again.
        assertEquals(0x34000000, board(3) & 0xFE000000);
        assertEquals(0, HeraFunctions.Hera_ReadPort(1, 0) & 8);
        assertEquals("Images/OutputLVCMOS3Unpressed.png", picture(CDCExx005MainWindow.outputbufferbutton[3]));
        assertFalse(CDCExx005MainWindow.enableOutputLabel[3].isVisible());
        assertEquals("Inverting", CDCExx005MainWindow.positivelabel[3].getText());
        assertEquals("Low", CDCExx005MainWindow.negativelabel[3].getText());
    }

    @Test
    public void auxMuxAndAuxOutputToggleRegister6() throws Exception {
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(6, 0x6);
            CDCExx005MainWindow.auxmuxbutton.doClick();
            CDCExx005MainWindow.auxoutbutton.doClick();
        });
        // One press of each button sets 0x30000000 on top of 0x6, which is shown as mux picture 2
        // and Enabled; a second press of both brings back 0x6.
        assertEquals(0x30000006, board(6));
        assertEquals("Images/AUXMux2Unpressed.png", picture(CDCExx005MainWindow.auxmuxbutton));
        assertEquals("Enabled", CDCExx005MainWindow.auxoutlabel.getText());
        Fixture.edt(() -> {
            CDCExx005MainWindow.auxmuxbutton.doClick();
            CDCExx005MainWindow.auxoutbutton.doClick();
        });
        assertEquals(0x6, board(6));
        assertEquals("Images/AUXMux1Unpressed.png", picture(CDCExx005MainWindow.auxmuxbutton));
        assertEquals("Disabled", CDCExx005MainWindow.auxoutlabel.getText());
    }

    @Test
    public void enableEvmPowerDrivesThePortsAndTheLedWithThePollRunning() throws Exception {
        // This test needs the poll running, because it checks that the checkboxes and power
        // indicators follow the ports.
        Fixture.autoUpdate(true);
        Fixture.edt(() -> {
            CDCExx005MainWindow.enablePower.setSelected(true);
            // Ticking first makes the click untick the box, whatever state earlier tests left.
            CDCExx005MainWindow.enablePower.doClick();
        });
        // Unticked power sets bit 1 of port 0.
        assertEquals(2, HeraFunctions.Hera_ReadPort(0, 0) & 2);
        // One second gives the poll time to run and update both windows.
        Thread.sleep(1000);
        assertFalse(CDCExx005MainWindow.enablePower.isSelected());
        assertFalse(SPIDebugInterfaceFrame.powerEnable.isSelected());
        assertFalse(CDCExx005MainWindow.onBoardPower.getStatus() || SPIDebugInterfaceFrame.onBoardPower.getStatus());
        Fixture.edt(() -> CDCExx005MainWindow.enablePower.doClick());
        // Ticking clears bit 1 of port 0 and sets bits 6 and 7 of port 3.
        assertEquals(0, HeraFunctions.Hera_ReadPort(0, 0) & 2);
        assertEquals(0xC0, HeraFunctions.Hera_ReadPort(3, 0) & 0xC0);
        Thread.sleep(1000);
        assertTrue(CDCExx005MainWindow.enablePower.isSelected() && SPIDebugInterfaceFrame.powerEnable.isSelected());
        assertTrue(CDCExx005MainWindow.onBoardPower.getStatus() && SPIDebugInterfaceFrame.onBoardPower.getStatus());
        // The timer is unticked again so later tests run without the poll.
        Fixture.autoUpdate(false);
    }
}

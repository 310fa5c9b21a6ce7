/*
 * Presses main-panel buttons, found by their text, and checks the registers in memory, on the
 * board and in the SPI debug view. It also checks that External Control Pins opens its frame and
 * that Ok or Cancel closes it.
 */
package windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.AbstractButton;

import org.junit.Before;
import org.junit.Test;

import renlalin.HeraFunctions;

public class MainWindowButtonsTest {

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        Fixture.autoUpdate(false);
    }

    static AbstractButton button(String text) {
        return Fixture.button(CDCExx005MainWindow.MainPanel, text);
    }

    @Test
    public void calibrateShowsBits4To9OfRegister8() throws Exception {
        // Puts 0x2A8 on the board directly, with 8 in the low digit. Its bits 4 to 9 hold 0x2A, so
        // the word shows as 42.
        HeraFunctions.Hera_Write_SPI_DWORD(0x2A8);
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(6, 0x08000006);
            button("Calibrate").doClick();
        });
        assertEquals("42", CDCExx005MainWindow.CalibrationWord.getText());
        int register6 = HeraFunctions.Hera_Read_SPI_DWORD(6, 0);
        // Calibrate turns register 6 on the board from 0x08000006 into 0x84000006, and memory must
        // match it.
        assertEquals(0x84000006, register6);
        assertEquals(register6, CDCExx005MainWindow.memory.readRegister(6));
    }

    @Test
    public void readAllBringsTheBoardIntoMemoryAndTheDebugView() throws Exception {
        HeraFunctions.Hera_Write_SPI_DWORD(0x00ABC004);
        Fixture.edt(() -> button("Read All Registers").doClick());
        assertEquals(0x00ABC004, CDCExx005MainWindow.memory.readRegister(4));
        // The debug view shows eight lowercase hex digits, leading zeros included.
        assertEquals("00abc004", SPIDebugInterfaceFrame.register[4].getText());
    }

    @Test
    public void writeAllSendsMemoryToTheBoard() throws Exception {
        // Set through the array, so only the button can put it on the board.
        CDCExx005MainWindow.memory.register[3] = 0x00DEF003;
        Fixture.edt(() -> button("Write All Registers").doClick());
        assertEquals(0x00DEF003, HeraFunctions.Hera_Read_SPI_DWORD(3, 0));
    }

    @Test
    public void externalControlPinsOpensItsFrameAndOkOrCancelClosesIt() throws Exception {
        for (String close : new String[] { "Ok", "Cancel" }) {
            Fixture.edt(() -> button("External Control Pins").doClick());
            Window f = Fixture.frame("External Control Pins");
            assertTrue(f instanceof ExternalControlPinsFrame);
            // Ok and Cancel must each hide the frame.
            Fixture.edt(() -> Fixture.button((ExternalControlPinsFrame) f, close).doClick());
            assertFalse(f.isVisible());
        }
    }
}

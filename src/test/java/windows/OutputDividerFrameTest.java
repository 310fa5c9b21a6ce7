/*
 * Opens the output divider dialog of output 2, sets its choices and checks the word written to
 * register 2 and the labels shown for that output. Each test first puts 0x00000002 into register
 * 2, a word holding only the register number, so any later change comes from the dialog. The
 * dialog is also reopened to check that it shows the same choices again.
 */
package windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import org.junit.Before;
import org.junit.Test;

import renlalin.HeraFunctions;

public class OutputDividerFrameTest {

    OutputDividerFrame f;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        Fixture.autoUpdate(false);
        // The dialog object belongs to output divider button 2 and is shared by all steps of a
        // test.
        f = CDCExx005MainWindow.outputdividerbutton[2].f;
    }

    @Test
    public void okWritesEnableRatioAndPhaseAndTheDialogReopensTheSame() throws Exception {
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(2, 0x00000002);
            CDCExx005MainWindow.primaryInput.setText("100");
            CDCExx005MainWindow.outputdividerbutton[2].doClick();
            f.enableOutputDivider.setSelected(true);
            f.divideBy.setSelectedItem("8");
            f.outputPhaseAdjust.setSelectedIndex(5);
            f.ok.doClick();
        });
        int word = HeraFunctions.Hera_Read_SPI_DWORD(2, 0);
        // Enable is 0x01000000, ratio 8 is code 2 at bit 17 (0x40000), phase index 5 sits at bit
        // 10 (0x1400) and 2 is the register number: 0x01041402 in all.
        assertEquals(0x01000000 | 0x02 << 17 | 5 << 10 | 2, word);
        assertEquals("100 MHz / 8", CDCExx005MainWindow.outmuxlabel[2].getText());
        // 100 MHz divided by 8 gives 12.5 MHz.
        assertEquals("LVCMOS 12.5 MHz", CDCExx005MainWindow.odivlabel[2].getText());
        assertFalse(f.isVisible());

        Fixture.edt(() -> CDCExx005MainWindow.outputdividerbutton[2].doClick());
        assertTrue(f.isVisible());
        assertTrue(f.enableOutputDivider.isSelected());
        assertEquals("8", f.divideBy.getSelectedItem());
        // The phase list has as many entries as the ratio, 8 here.
        assertEquals(8, f.outputPhaseAdjust.getItemCount());
        assertEquals(5, f.outputPhaseAdjust.getSelectedIndex());

        Fixture.edt(() -> {
            f.enableOutputDivider.setSelected(false);
            f.ok.doClick();
        });
        // Unticking enable clears only the enable bit and leaves the ratio, phase and register
        // number as they were.
        assertEquals(word & ~0x01000000, HeraFunctions.Hera_Read_SPI_DWORD(2, 0));
        assertEquals("Disabled", CDCExx005MainWindow.outmuxlabel[2].getText());
    }

    @Test
    public void everyRatioComesBackAsTheSameChoiceAndLabel() throws Exception {
        for (int i = 0; i < f.divideBy.getItemCount(); i++) {
            int index = i;
            String ratio = (String) f.divideBy.getItemAt(i);
            Fixture.edt(() -> {
                CDCExx005MainWindow.memory.writeRegister(2, 0x00000002);
                CDCExx005MainWindow.primaryInput.setText("100");
                CDCExx005MainWindow.outputdividerbutton[2].doClick();
                f.enableOutputDivider.setSelected(true);
                f.divideBy.setSelectedIndex(index);
                // The last phase entry is chosen, which for ratio r is index r - 1.
                f.outputPhaseAdjust.setSelectedIndex(f.outputPhaseAdjust.getItemCount() - 1);
                f.ok.doClick();
                // Resetting the choice after OK means the checks below only pass if reopening
                // reads it back; cancel then closes without writing.
                f.divideBy.setSelectedIndex(0);
                CDCExx005MainWindow.outputdividerbutton[2].doClick();
                f.cancel.doClick();
            });
            assertEquals(ratio, f.divideBy.getSelectedItem());
            assertEquals(Integer.parseInt(ratio) - 1, f.outputPhaseAdjust.getSelectedIndex());
            assertEquals("100 MHz / " + ratio, CDCExx005MainWindow.outmuxlabel[2].getText());
        }
    }

    @Test
    public void cancelAndTheCloseBoxWriteNothing() throws Exception {
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(2, 0x00000002);
            CDCExx005MainWindow.outputdividerbutton[2].doClick();
            f.enableOutputDivider.setSelected(true);
            f.cancel.doClick();
            CDCExx005MainWindow.outputdividerbutton[2].doClick();
            // Index 9 is chosen and then dropped by the close box.
            f.divideBy.setSelectedIndex(9);
            f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
        });
        // Register 2 still holds only its number after both cancel and the close box.
        assertEquals(0x00000002, HeraFunctions.Hera_Read_SPI_DWORD(2, 0));
        assertFalse(f.isVisible());
    }
}

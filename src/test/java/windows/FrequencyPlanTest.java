/*
 * Checks the frequency-plan labels. After the registers and input frequencies are set, posting an
 * action on the primary input field recomputes the labels from the register bits. Each output
 * shows its source as a frequency and divide ratio, then its format and divided frequency. The AUX
 * output follows the output its mux picks.
 */
package windows;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class FrequencyPlanTest {

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        Fixture.autoUpdate(false);
    }

    @Test
    public void typedInputsFillEveryOutputLabel() throws Exception {
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(0, 0x05040200); // SEC, enabled, code 0x02 (/8), positive pin inverting
            CDCExx005MainWindow.memory.writeRegister(1, 0x00000001); // PRI, divider disabled
            CDCExx005MainWindow.memory.writeRegister(2, 0x01400102); // AUX, enabled, code 0x20 (/1)
            CDCExx005MainWindow.memory.writeRegister(6, 0x10000006); // AUX output enabled, fed by Y2
            CDCExx005MainWindow.primaryInput.setText("100");
            CDCExx005MainWindow.secondaryInput.setText("50");
            CDCExx005MainWindow.auxInput.setText("25");
            // One posted action recomputes the labels of outputs fed by every input, not only PRI.
            CDCExx005MainWindow.primaryInput.postActionEvent();
        });
        assertEquals("50 MHz / 8", CDCExx005MainWindow.outmuxlabel[0].getText());
        // 50 MHz / 8 = 6.25 MHz, and with bits 25 to 31 clear the format reads LVCMOS.
        assertEquals("LVCMOS 6.25 MHz", CDCExx005MainWindow.odivlabel[0].getText());
        assertEquals("Inverting", CDCExx005MainWindow.positivelabel[0].getText());
        assertEquals("Non-Inverting", CDCExx005MainWindow.negativelabel[0].getText());
        assertEquals("Disabled", CDCExx005MainWindow.outmuxlabel[1].getText());
        // With its divider disabled, the output passes the 100 MHz of PRI undivided.
        assertEquals("LVCMOS 100 MHz", CDCExx005MainWindow.odivlabel[1].getText());
        assertEquals("25 MHz / 1", CDCExx005MainWindow.outmuxlabel[2].getText());
        assertEquals("LVCMOS 25 MHz", CDCExx005MainWindow.odivlabel[2].getText());
        assertEquals("Enabled", CDCExx005MainWindow.auxoutlabel.getText());
        assertEquals(" /4", CDCExx005MainWindow.auxoutdivlabel.getText());
        // The AUX output takes Y2 at 25 MHz and divides it by 4, giving 6.25 MHz.
        assertEquals("6.25 MHz", CDCExx005MainWindow.auxoutfrelabel.getText());
    }

    @Test
    public void outputFormatsAndTheAuxFeedFollowTheirBits() throws Exception {
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(0, 0x81400000); // LVPECL, /1
            CDCExx005MainWindow.memory.writeRegister(1, 0x83400001); // LVPECL high swing, /1
            CDCExx005MainWindow.memory.writeRegister(2, 0xEA400002); // LVDS, /1
            CDCExx005MainWindow.memory.writeRegister(3, 0x69840003); // output disabled, /8 (aux table)
            CDCExx005MainWindow.memory.writeRegister(6, 0x20000006); // AUX output off, fed by Y3
            CDCExx005MainWindow.primaryInput.setText("80");
            CDCExx005MainWindow.primaryInput.postActionEvent();
        });
        assertEquals("LVPECL 80 MHz", CDCExx005MainWindow.odivlabel[0].getText());
        assertEquals("LVPECL HS 80 MHz", CDCExx005MainWindow.odivlabel[1].getText());
        assertEquals("LVDS 80 MHz", CDCExx005MainWindow.odivlabel[2].getText());
        // A disabled output shows no frequency and hides its pin labels.
        assertEquals("Disabled", CDCExx005MainWindow.odivlabel[3].getText());
        assertEquals(false, CDCExx005MainWindow.positivelabel[3].isVisible());
        assertEquals("Disabled", CDCExx005MainWindow.auxoutlabel.getText());
        // The divider is still shown while the AUX output is off, here for Y3.
        assertEquals(" /8", CDCExx005MainWindow.auxoutdivlabel.getText());
    }

    @Test
    public void aTextThatIsNoNumberLeavesTheLabels() throws Exception {
        Fixture.edt(() -> {
            CDCExx005MainWindow.memory.writeRegister(1, 0x01400001);
            CDCExx005MainWindow.primaryInput.setText("10");
            CDCExx005MainWindow.primaryInput.postActionEvent();
        });
        assertEquals("10 MHz / 1", CDCExx005MainWindow.outmuxlabel[1].getText());
        Fixture.edt(() -> {
            // Text that is not a number replaces the good value.
            CDCExx005MainWindow.primaryInput.setText("ten");
            try {
                // Parsing may throw out of the listener; the exception is caught here so the test
                // can go on to check the labels.
                CDCExx005MainWindow.primaryInput.postActionEvent();
            } catch (NumberFormatException expected) {
            }
        });
        // The labels keep the values computed from the last good number, 10.
        assertEquals("10 MHz / 1", CDCExx005MainWindow.outmuxlabel[1].getText());
    }
}

/*
 * Button that loads one output divider's settings from memory into its settings frame and then
 * shows the frame. Each click reads the register numbered by the constructor argument and copies
 * bit 24 into the enable checkbox. It maps bits 17–23 to a divide-by index through a fixed table,
 * then uses the chosen divide-by value to find the phase row and select the matching phase entry.
 * The frame is built once and refilled on every click before it is shown.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;
import windows.OutputDividerFrame;

public class OutputdividerButton extends JButton {
	// Button dimensions

	int width = 146;
	int length = 35;

	public OutputDividerFrame f;
	/**
	 * Register index read on each click; it is the same number shown in the label.
	 */
	int dividerNo;

	public float InputODB = 0;
	public float OutputODB = 0;

	public OutputdividerButton(int name) {

		setMargin(new Insets(1, 1, 1, 1));
		setText("Output Divider "+name);
		dividerNo = name;
		// One frame per button, kept for the button's lifetime, so the same window is refilled and
		// reused on every click.
		f = new OutputDividerFrame(name);

		setLayout(null); 
		setBorder(BorderFactory.createLineBorder(Color.black));

		addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt){
						int regValue = CDCExx005MainWindow.memory.readRegister(dividerNo);

						if((regValue&0x1000000) != 0) {
							f.enableOutputDivider.setSelected(true);
						}
						else {
							f.enableOutputDivider.setSelected(false);
						}

						// Seven-bit field taken from bits 17–23; for example 0x060000 gives 3,
						// which selects index 7. Codes missing from the table leave the current
						// selection unchanged.
						switch((regValue & 0xFE0000) >> 17) {
						case 0x00: f.divideBy.setSelectedIndex(3);break;
						case 0x01: f.divideBy.setSelectedIndex(5);break;
						case 0x02: f.divideBy.setSelectedIndex(6);break;
						case 0x03: f.divideBy.setSelectedIndex(7);break;
						case 0x04: f.divideBy.setSelectedIndex(6);break;
						case 0x05: f.divideBy.setSelectedIndex(8);break;
						case 0x06: f.divideBy.setSelectedIndex(9);break;
						case 0x07: f.divideBy.setSelectedIndex(11);break;
						case 0x08: f.divideBy.setSelectedIndex(8);break;
						case 0x09: f.divideBy.setSelectedIndex(10);break;
						case 0x0A: f.divideBy.setSelectedIndex(12);break;
						case 0x0B: f.divideBy.setSelectedIndex(14);break;
						case 0x0C: f.divideBy.setSelectedIndex(9);break;
						case 0x0D: f.divideBy.setSelectedIndex(12);break;
						case 0x0E: f.divideBy.setSelectedIndex(15);break;
						case 0x0F: f.divideBy.setSelectedIndex(17);break;
						case 0x10: f.divideBy.setSelectedIndex(11);break;
						case 0x11: f.divideBy.setSelectedIndex(14);break;
						case 0x12: f.divideBy.setSelectedIndex(17);break;
						case 0x13: f.divideBy.setSelectedIndex(20);break;
						case 0x14: f.divideBy.setSelectedIndex(12);break;
						case 0x15: f.divideBy.setSelectedIndex(16);break;
						case 0x16: f.divideBy.setSelectedIndex(19);break;
						case 0x17: f.divideBy.setSelectedIndex(22);break;
						case 0x18: f.divideBy.setSelectedIndex(13);break;
						case 0x19: f.divideBy.setSelectedIndex(18);break;
						case 0x1A: f.divideBy.setSelectedIndex(21);break;
						case 0x1B: f.divideBy.setSelectedIndex(24);break;
						case 0x1C: f.divideBy.setSelectedIndex(15);break;
						case 0x1D: f.divideBy.setSelectedIndex(19);break;
						case 0x1E: f.divideBy.setSelectedIndex(23);break;
						case 0x1F: f.divideBy.setSelectedIndex(25);break;
						case 0x20: f.divideBy.setSelectedIndex(0);break;
						case 0x40: f.divideBy.setSelectedIndex(1);break;
						case 0x41: f.divideBy.setSelectedIndex(2);break;
						case 0x42: f.divideBy.setSelectedIndex(3);break;
						case 0x43: f.divideBy.setSelectedIndex(4);break;
						}

						// Column 0 of each phaseMatrix row holds a divide-by value, so the row
						// matching the current selection is searched for the 7-bit field in bits
						// 10–16. A hit in column j selects combo entry j-1, since the combo list
						// is offset by one from the row. The divideBy items must parse as integers
						// for this lookup.
						for(int i=0;i<f.phaseMatrix.length;i++) {
							if(f.phaseMatrix[i][0] == Integer.parseInt((String)f.divideBy.getSelectedItem())) {
								for(int j = 0; j<f.phaseMatrix[i].length; j++) {
									if(f.phaseMatrix[i][j] == (( regValue & 0x1FC00 ) >> 10)) {		
										f.outputPhaseAdjust.setSelectedIndex(j-1);
										break;
									}
								}
								break;
							}
						}

						f.setVisible(true);
					}
				}
				);

	}


	/**
	 * Dimension takes width first, so the preferred size is 35 wide by 146 high.
	 */
	public Dimension getPreferredSize(){
		return new Dimension(length, width); }


	public void paintComponent(Graphics g){
		super.paintComponent(g); 
	}

	public int getLength(){
		return length; 
	}

	/**
	 * Overrides Component.getWidth, so callers get the fixed 146 rather than the laid-out width.
	 */
	public int getWidth(){
		return width; 
	}


}

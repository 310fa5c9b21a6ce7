/*
 * Button that sets the synchronization source frame's inputs selector from memory register 5 and
 * then shows the frame.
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
import windows.SynchronizationSourceFrame;

public class SynchronizationSourceButton extends JButton {
	// Button dimensions

	int width = 146;
	int length = 35;

	public SynchronizationSourceFrame f;
	int dividerNo;

	public float InputODB = 0;
	public float OutputODB = 0;

	public SynchronizationSourceButton() {

		setMargin(new Insets(1, 1, 1, 1));
		setText("Synchronization Source");
		f = new SynchronizationSourceFrame();

		setLayout(null); 
		setBorder(BorderFactory.createLineBorder(Color.black));

		addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt){
						int regValue = CDCExx005MainWindow.memory.readRegister(0x05);

						// Two-bit field from bits 6–7: 1 selects index 0 and 2 selects index 1. A
						// value of 0 selects index 2 only when readBitRegister(4, 5) is true;
						// otherwise, and for 3, the previous selection stays. For example, 0x80
						// gives 2.
						switch((regValue & 0xC0) >> 6) {
						case 0x00: if(CDCExx005MainWindow.memory.readBitRegister(4, 5)) f.inputs.setSelectedIndex(2);break;
						case 0x01: f.inputs.setSelectedIndex(0);break;
						case 0x02: f.inputs.setSelectedIndex(1);break;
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

	public int getWidth(){
		return width; 
	}


}

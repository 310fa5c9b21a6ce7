/*
 * Button that cycles one simple divider through the states "/ 1", "/ 2" and "HiZ", writing a pair
 * of bits in memory registers 0 and 1 for each state. Number 1 drives bit 0 of both registers and
 * number 2 drives bit 1; any other number changes only the label. After each change, the debug
 * view rows for registers 0 and 1 are refreshed.
 */
package buttons;

import renlalin.ButtonsUpdate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import menubar.HeraMenuBar;

import windows.CDCExx005MainWindow;

public class SimpleDividerButton extends JButton {
	// Button dimensions

	int width = 41;
	int length = 23;
	int number = 0;

	public float InputSDB = 0;
	public float OutputSDB = 0;

	public SimpleDividerButton(int number) {

		setMargin(new Insets(1, 1, 1, 1));

		this.number = number;

		setText("/ 1");

		// Writes the "/ 1" pattern (register 0 bit cleared, register 1 bit set) so memory agrees
		// with the initial label.
		if(this.number == 1) {
			//----Input Simple Divider 0----
			//----Output Divider B----Disabled----
			CDCExx005MainWindow.memory.writeBitRegister(0, 0, false);
			CDCExx005MainWindow.memory.writeBitRegister(1, 0, true);

		}
		if(this.number == 2) {
			//----Input Simple Divider 1-----
			//----Output Divider A----Disabled----
			CDCExx005MainWindow.memory.writeBitRegister(0, 1, false);
			CDCExx005MainWindow.memory.writeBitRegister(1, 1, true);
		}

		setLayout(null); 

		setBorder(BorderFactory.createLineBorder(Color.black));

		addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt){

						// For "/ 1" the pattern is register 0 clear and register 1 set, for "/ 2"
						// register 0 set and register 1 clear, and for "HiZ" both clear. Any label
						// other than "/ 1" or "/ 2" falls to the last branch and restarts at "/
						// 1".
						if(getText() == "/ 1") {
							setText("/ 2");
								if(number == 1) {
									//----Input Simple Divider 0----
									//----Output Divider B----Enabled----
									CDCExx005MainWindow.memory.writeBitRegister(0, 0, true);
									CDCExx005MainWindow.memory.writeBitRegister(1, 0, false);

								}
								if(number == 2) {
									//----Input Simple Divider 1-----
									//----Output Divider A----Enabled----
									CDCExx005MainWindow.memory.writeBitRegister(0, 1, true);
									CDCExx005MainWindow.memory.writeBitRegister(1, 1, false);
								}
						}
						else if(getText() == "/ 2") {
							setText("HiZ");
							if(number == 1) {
								//----Input Simple Divider 0----
								//----Output Divider B----Disabled----
								CDCExx005MainWindow.memory.writeBitRegister(0, 0, false);
								CDCExx005MainWindow.memory.writeBitRegister(1, 0, false);

							}
							if(number == 2) {
								//----Input Simple Divider 1-----
								//----Output Divider A----Disabled----
								CDCExx005MainWindow.memory.writeBitRegister(0, 1, false);
								CDCExx005MainWindow.memory.writeBitRegister(1, 1, false);
							}
						}
						else {
							setText("/ 1");
							if(number == 1) {
								//----Input Simple Divider 0----
								//----Output Divider B----Disabled----
								CDCExx005MainWindow.memory.writeBitRegister(0, 0, false);
								CDCExx005MainWindow.memory.writeBitRegister(1, 0, true);

							}
							if(number == 2) {
								//----Input Simple Divider 1-----
								//----Output Divider A----Disabled----
								CDCExx005MainWindow.memory.writeBitRegister(0, 1, false);
								CDCExx005MainWindow.memory.writeBitRegister(1, 1, true);
							}
						}
						// Only registers 0 and 1 change here, so just those two debug rows are
						// refreshed before ButtonsUpdate is built.
						HeraMenuBar.spidebuginterfaceframe.refreshRegister(0x00);
						HeraMenuBar.spidebuginterfaceframe.refreshRegister(0x01);
						new ButtonsUpdate();
					}
				}
				); 
	}


	/**
	 * Dimension takes width first, so the preferred size is 23 wide by 41 high.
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

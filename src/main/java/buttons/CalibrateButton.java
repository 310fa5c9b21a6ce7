/*
 * Text button that runs a calibration sequence on click: it sets bit 6 of register 0x16 and clears
 * bit 6 of 0x17, then, if that 0x16 bit reads back set from the EVM, clears it, sets bit 6 of 0x1b
 * and sets it again. It then reads register 0x08 from the EVM, shows a 6-bit calibration word in
 * CDCExx005MainWindow.CalibrationWord and refreshes register 6 in the SPI debug frame.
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

import menubar.HeraMenuBar;

import windows.CDCExx005MainWindow;

public class CalibrateButton extends JButton{
    int width = 99;
    int length = 40;
         
    public CalibrateButton() {
		setMargin(new Insets(1,1,1,1));
		setText("Calibrate");
		setLayout(null);
		setBorder(BorderFactory.createLineBorder(Color.black));
		
		addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	CDCExx005MainWindow.memory.writeBitRegister(0x16, 6, true);
            	CDCExx005MainWindow.memory.writeBitRegister(0x17, 6, false);
            	
            	if(CDCExx005MainWindow.memory.readBitRegisterFromEVM(0x16, 6))
                {
            		CDCExx005MainWindow.memory.writeBitRegister(0x16, 6, false);
            		CDCExx005MainWindow.memory.writeBitRegister(0x1b, 6, true);
            		CDCExx005MainWindow.memory.writeBitRegister(0x16, 6, true);
                }
            	
                // Keeps bits 4 to 9, giving 0 to 63; for example 0x2A5 masks to 0x2A0 and shifts
                // to 42.
                int calibrationWord = (CDCExx005MainWindow.memory.readRegisterFromEVM(0x08) & 0x3f0) >> 4 ;
                CDCExx005MainWindow.CalibrationWord.setText(""+calibrationWord);  
            	HeraMenuBar.spidebuginterfaceframe.refreshRegister(6);
            }    
        });
    	}
    
	@Override
	public Dimension getPreferredSize() {
		// Preferred size is 40 wide by 99 high.
		return new Dimension(length, width);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g); 
	}
    
	public int getLength() {
		return length;
	}
	
	public int getWidth() {
		return width;		
	}

}

/*
 * Image button that toggles bit 6 of register 0x18 in the shared memory image on each click, then
 * refreshes register 6 in the SPI debug frame and constructs a ButtonsUpdate. Its icons are fixed
 * and do not follow the bit's state.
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
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import menubar.HeraMenuBar;

import windows.CDCExx005MainWindow;

/**
 * Maps to the output buffer of the AUX output.
 *
 */
public class AuxOutButton extends JButton{

    int width = 35;
    int length = 41;
    public float InputAOB = 0;
    public float OutputAOB = 0;
        
    public AuxOutButton() {
            	
    	Icon imageButton = new ImageIcon("Images/OutputBufferAUXUnpressed.png");
        Icon imageRolloverButton = new ImageIcon("Images/OutputBufferAUXScrolled.png");
        Icon imagePressedButton = new ImageIcon("Images/OutputBufferAUXPressed.png");
                        	
        setFocusPainted(false);
        setIcon(imageButton);
        setRolloverEnabled(true);
        setRolloverIcon(imageRolloverButton);
        setPressedIcon(imagePressedButton);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setMargin(new Insets(1,1,1,1));
        setLayout(null);
        setBorder(BorderFactory.createLineBorder(Color.black));
       
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	// Read-then-write toggle: a set bit is cleared and a clear bit is set, so two
            	// clicks restore the starting value.
            	if (CDCExx005MainWindow.memory.readBitRegister(0x18, 6))
		        	CDCExx005MainWindow.memory.writeBitRegister(0x18, 6, false);
		    	else
		    		CDCExx005MainWindow.memory.writeBitRegister(0x18, 6, true);
            	// Both calls follow the write, so they run with the bit already toggled.
            	HeraMenuBar.spidebuginterfaceframe.refreshRegister(6);
            	new ButtonsUpdate();
            }    
        });
    	}
    
	@Override
	public Dimension getPreferredSize() {
		// Preferred size is 41 wide by 35 high, since length is passed as the width.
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

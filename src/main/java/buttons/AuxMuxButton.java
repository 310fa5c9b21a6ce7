/*
 * Toggles bit 6 of register 0x19 in the shared CDCExx005MainWindow.memory image and switches
 * between two icon sets to match that bit. The constructor reads the bit once to pick the starting
 * icons, so memory must be initialised before this button is built. Each click flips the bit, sets
 * the new icons through CDCExx005MainWindow.auxmuxbutton, refreshes register 6 in the SPI debug
 * frame and constructs a ButtonsUpdate.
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
 * Maps to the AUX MUX hardware block.
 *
 */
public class AuxMuxButton extends JButton{

    int width = 12;
    int length = 53;
    public float ODInputAMB = 0;
    public float OutputAMB = 0;
    public final int OUTPUT2=0;
    public final int OUTPUT3=1;
    /**
     * Set only by clicks, so it stays 0, equal to OUTPUT2, until the first click whatever the
     * register bit holds.
     */
    public int auxMuxStatus;
    
    public AuxMuxButton() {
    	Icon imageButton;
        Icon imageRolloverButton;
        Icon imagePressedButton;
        // Bit set selects the AUXMux2 images and bit clear the AUXMux1 images; the click handler
        // keeps the same pairing after it flips the bit.
        if (CDCExx005MainWindow.memory.readBitRegister(0x19, 6)){
	        imageButton = new ImageIcon("Images/AUXMux2Unpressed.png");
	        imageRolloverButton = new ImageIcon("Images/AUXMux2Scrolled.png");
	        imagePressedButton = new ImageIcon("Images/AUXMux2Pressed.png");
        }
        else{
        	imageButton = new ImageIcon("Images/AUXMux1Unpressed.png");
	        imageRolloverButton = new ImageIcon("Images/AUXMux1Scrolled.png");
	        imagePressedButton = new ImageIcon("Images/AUXMux1Pressed.png");	        
        }        	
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
            	
            	Icon imageButton;
                Icon imageRolloverButton;
                Icon imagePressedButton;
                
                // Reads before writing, so a set bit is cleared and the button moves to the
                // AUXMux1 images, and a clear bit is set and it moves to AUXMux2.
                if (CDCExx005MainWindow.memory.readBitRegister(0x19, 6)){
                	auxMuxStatus=OUTPUT2;
                	CDCExx005MainWindow.memory.writeBitRegister(0x19, 6, false);
                	imageButton = new ImageIcon("Images/AUXMux1Unpressed.png");
            		imageRolloverButton = new ImageIcon("Images/AUXMux1Scrolled.png");
            		imagePressedButton = new ImageIcon("Images/AUXMux1Pressed.png");		                	
                }
                else{
                	auxMuxStatus=OUTPUT3;
                	CDCExx005MainWindow.memory.writeBitRegister(0x19, 6, true);
                	imageButton = new ImageIcon("Images/AUXMux2Unpressed.png");
		            imageRolloverButton = new ImageIcon("Images/AUXMux2Scrolled.png");
		            imagePressedButton = new ImageIcon("Images/AUXMux2Pressed.png");		                
                }
            	                
                // Icons go to the static field rather than to this, so the change shows on this
                // button only if that field references it.
                CDCExx005MainWindow.auxmuxbutton.setIcon(imageButton);
            	CDCExx005MainWindow.auxmuxbutton.setRolloverIcon(imageRolloverButton);
            	CDCExx005MainWindow.auxmuxbutton.setPressedIcon(imagePressedButton);
            	HeraMenuBar.spidebuginterfaceframe.refreshRegister(6);
            	// Constructed after the write and the debug refresh; the instance itself is not
            	// kept.
            	new ButtonsUpdate();
            }    
        });
    	}
    
	@Override
	public Dimension getPreferredSize() {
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

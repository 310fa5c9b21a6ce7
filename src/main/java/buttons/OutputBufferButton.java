/*
 * Image button for one numbered output buffer; the number chooses its images, its own
 * OutputBufferFrame and the register, bit and port it reads. Each click loads that state from the
 * shared memory image into the frame's controls and shows the frame, without writing any register.
 * Bit bufferNo of registers 0x1a and 0x1b decides whether the two pin combo boxes are filled and
 * enabled, or the outputBuffer combo is set from the register's top seven bits instead.
 */
package buttons;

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

import windows.CDCExx005MainWindow;
import windows.OutputBufferFrame;

public class OutputBufferButton extends JButton{

    public int width = 52;
    int length = 60;
    int bufferNo;
    public OutputBufferFrame f;
    
    public float InputOBB = 0;
    public float OutputOBB = 0;
        
    public OutputBufferButton(int name) {
        	
    	// Used as a register index, a bit position and a port number, so it must be valid for all
    	// three.
    	bufferNo=name;
        Icon imageButton = new ImageIcon("Images/OutputBuffer" + name +"Unpressed.png");
        Icon imageRolloverButton = new ImageIcon("Images/OutputBuffer" + name +"Scrolled.png");
        Icon imagePressedButton = new ImageIcon("Images/OutputBuffer" + name +"Pressed.png");
                        	
        setFocusPainted(false);
        setIcon(imageButton);
        setRolloverEnabled(true);
        setRolloverIcon(imageRolloverButton);
        setPressedIcon(imagePressedButton);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setMargin(new Insets(1,1,1,1));
        // One frame per button, built once and reused across clicks.
        f=new OutputBufferFrame(name);
        setLayout(null);
        setBorder(BorderFactory.createLineBorder(Color.black));
        
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {                
    
            	// Both bits clear: the pin boxes are editable, the outputBuffer combo goes to
            	// index 0, and bits 26-27 and 28-29 of the register pick the positive and negative
            	// pin entries directly.
            	if(!CDCExx005MainWindow.memory.readBitRegister(0x1a, bufferNo) & !CDCExx005MainWindow.memory.readBitRegister(0x1b, bufferNo)){
                	f.outputBuffer.setSelectedIndex(0);
                	f.positivePinOutput.setEnabled(true);
                	f.negativePinOutput.setEnabled(true);
                	int regValue=CDCExx005MainWindow.memory.readRegister(bufferNo);

    				switch((regValue & 0xc000000) >> 26){
    				case 0: f.positivePinOutput.setSelectedIndex(0); break;
    				case 1: f.positivePinOutput.setSelectedIndex(1); break;
    				case 2: f.positivePinOutput.setSelectedIndex(2); break;
    				case 3: f.positivePinOutput.setSelectedIndex(3); break;
    				}
                	   			
	    			switch((regValue & 0x30000000) >> 28){
	                case 0: f.negativePinOutput.setSelectedIndex(0); break;
	                case 1: f.negativePinOutput.setSelectedIndex(1); break;
	                case 2: f.negativePinOutput.setSelectedIndex(2); break;
	                case 3: f.negativePinOutput.setSelectedIndex(3); break;
	    			}
            	}            	
            	else{
                	f.positivePinOutput.setEnabled(false);
                	f.negativePinOutput.setEnabled(false);
            		int regValue=CDCExx005MainWindow.memory.readRegister(bufferNo);
	            	// The shift is arithmetic on an int, so the top seven bits come out
	            	// sign-extended in -64..63: 0x80000000 gives -64 and 0x68000000 gives 52. Both
	            	// -12 and -11 select index 3, and any value not listed leaves the selection as
	            	// it was.
	            	switch((regValue & 0xfe000000) >> 25){
	    			case -64: f.outputBuffer.setSelectedIndex(2);  break;
	    			case -63: f.outputBuffer.setSelectedIndex(1);  break;
	    			case -12: f.outputBuffer.setSelectedIndex(3);  break;
	    			case -11: f.outputBuffer.setSelectedIndex(3);  break;
	    			case 52: f.outputBuffer.setSelectedIndex(4);  break;
	    			}
    			}       	
            	// Bit 1 of port bufferNo drives both the checkbox and the resistor's visibility,
            	// keeping the two in step.
            	if(CDCExx005MainWindow.memory.readBitPort(bufferNo, 1)){
            		f.enableOutputTermination.setSelected(true);
            		f.resistor.setVisible(true);
            	}
            	else{
            		f.enableOutputTermination.setSelected(false);
            		f.resistor.setVisible(false);
            	}

                f.setVisible(true);   
            }    
        });
    	}
    
	@Override
	public Dimension getPreferredSize() {
		// Preferred size is 60 wide by 52 high.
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

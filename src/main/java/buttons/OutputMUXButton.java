/*
 * Image button for one numbered output mux, whose image and frame selection come from bits 8-9 of
 * the register with the same number. The constructor reads that register once to pick the icon
 * set, so the shared memory image must exist before the button is built, and the icons do not
 * change afterwards. Each click rereads the register, sets the OutputMuxFrame combo to the mapped
 * index and shows the frame.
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
import windows.OutputMuxFrame;

public class OutputMUXButton extends JButton{
    
    int width = 23;
    int length = 102;
    public OutputMuxFrame f;
    int muxNo;
    
    public float PriInputOMB = 0;
    public float SecInputOMB = 0;
    public float AuxInputOMB = 0;
    public float OutputOMB = 0;
    
    public OutputMUXButton(int name) {

    	muxNo=name;
    	int regValue=CDCExx005MainWindow.memory.readRegister(muxNo);
    	int mux=0;
		// Fields 1 and 2 swap while 0 and 3 pass through; for example regValue 0x100 gives field
		// 1, mux 2 and the OutputMux3 images.
		switch((regValue & 0x300) >> 8) {
		case 0: mux=0;	break;
		case 1: mux=2;	break;
		case 2: mux=1;	break;
		case 3: mux=3;	break;
		
		}
		
        Icon imageButton = new ImageIcon("Images/OutputMux" + (mux+1) +"Unpressed.png");
        Icon imageRolloverButton = new ImageIcon("Images/OutputMux" + (mux+1) +"Scrolled.png");
        Icon imagePressedButton = new ImageIcon("Images/OutputMux" + (mux+1) +"Pressed.png");
                        	
        setFocusPainted(false);
        setIcon(imageButton);
        setRolloverEnabled(true);
        setRolloverIcon(imageRolloverButton);
        setPressedIcon(imagePressedButton);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setMargin(new Insets(1,1,1,1));
        setText("");
        // One frame per button, created once and reused on every click.
        f=new OutputMuxFrame(name);
        setLayout(null);
        setBorder(BorderFactory.createLineBorder(Color.black));
        
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	
            	int regValue=CDCExx005MainWindow.memory.readRegister(muxNo);
            	int mux = 0;
        		// Same mapping as in the constructor; both copies must change together for the
        		// combo index to match the image picked from an unchanged register.
        		switch((regValue & 0x300) >> 8) {
        		case 0: mux=0;	break;
        		case 1: mux=2;	break;
        		case 2: mux=1;	break;
        		case 3: mux=3;	break;
        		}
            	           	
            	f.outputMUX.setSelectedIndex(mux);
            	f.setVisible(true);    
            	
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

/*
 * Text button whose size comes from its constructor and which shows an ExternalControlPinsFrame on
 * click. The frame is built once in the constructor and reused, so every click shows the same
 * frame with whatever state it kept.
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

import windows.ExternalControlPinsFrame;

public class ExternalControlPinsButton extends JButton{

    int length = 0;
    int width = 0;
    ExternalControlPinsFrame f;
    
    /**
     * Arguments arrive as width then length, but getPreferredSize uses length as the horizontal
     * size: (30, 150) gives a button 150 wide and 30 high.
     */
    public ExternalControlPinsButton(int width, int length) {
    	
        setMargin(new Insets(1,1,1,1));
        setText("External Control Pins");
        f=new ExternalControlPinsFrame();
        setLayout(null);
        this.width = width;
        this.length = length;
        setBorder(BorderFactory.createLineBorder(Color.black));
       
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                externalControlPinsActionPerformed(evt);
            }    
        });        
    }
    
    private void externalControlPinsActionPerformed(ActionEvent evt) {

    	f.setVisible(true);  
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
	
	/**
	 * Returns the constructor's width argument, overriding JComponent.getWidth.
	 */
	public int getWidth() {
		return width;		
	}

}

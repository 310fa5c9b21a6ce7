/*
 * Builds a borderless image button with separate idle, rollover and pressed icons and a fixed
 * preferred size; unlike the other buttons in this package it reads and writes no register state.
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

public class AUXInputButton extends JButton{

    int width = 30;
    int length = 35;
    public float InputAIB = 0;
    public float OutputAIB = 0;
        
    public AUXInputButton() {
        	
        // Relative paths resolve against the process working directory, and a missing file yields
        // an empty icon rather than an exception.
        Icon imageButton = new ImageIcon("Images/InputAUXUnpressed.png");
        Icon imageRolloverButton = new ImageIcon("Images/InputAUXScrolled.png");
        Icon imagePressedButton = new ImageIcon("Images/InputAUXPressed.png");
                        	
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

            }    
        });
    	}
    
	@Override
	public Dimension getPreferredSize() {
		// Dimension takes width then height, so length (35) is the horizontal size and width (30)
		// the vertical one.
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
	 * Overrides JComponent.getWidth, so callers get the fixed 30 rather than the width the layout
	 * assigned.
	 */
	public int getWidth() {
		return width;		
	}

}

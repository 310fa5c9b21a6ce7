/*
 * A panel with a black line border whose preferred size comes from the stored width and height,
 * 520 by 611 by default.
 */
package renlalin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MyPanel extends JPanel {
	
	int height = 0;
	int width = 0;
	
	/**
	 * Default size 520 pixels wide by 611 pixels high.
	 */
	public MyPanel(){
		
		height = 611;
		width = 520;
		setBorder(BorderFactory.createLineBorder(Color.black));
	  
		  
	}
	
	/**
	 * Height comes before width here, the reverse of the Dimension built in getPreferredSize.
	 */
	public MyPanel(int height, int width){
		
		this.height = height;
		this.width = width;
		setBorder(BorderFactory.createLineBorder(Color.black));
	  
		  
	}

	public Dimension getPreferredSize() {
        return new Dimension(width, height);
	}
	
	

  public void paintComponent(Graphics g) {
    // The superclass call paints the background before the empty string is drawn, which adds
    // nothing visible.
    super.paintComponent(g);  
	g.drawString("",10,20);
	
  }
}

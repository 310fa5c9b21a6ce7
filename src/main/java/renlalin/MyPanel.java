package renlalin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MyPanel extends JPanel {
	
	int length = 0;
	int width = 0;
	
	/**
	 * Default size 611 by 520 pixels, stored under the swapped names used below.
	 */
	public MyPanel(){
		
		length = 520;
		width = 611;
		setBorder(BorderFactory.createLineBorder(Color.black));
	  
		  
	}
	
	public MyPanel(int width, int length){
		
		this.length = length;
		this.width = width;
		setBorder(BorderFactory.createLineBorder(Color.black));
	  
		  
	}

	public Dimension getPreferredSize() {
        // The field named length is passed as width and width as height, so MyPanel(w, l) is
        // really sized l by w.
        return new Dimension(length, width);
	}
	
	

  public void paintComponent(Graphics g) {
    super.paintComponent(g);  
	// Draws an empty string, so nothing is painted beyond the background and border.
	g.drawString("",10,20);
	
  }
}

/*
 * A panel that shows a text label beside one of two icons stacked at the same spot, one for off
 * and one for on. LEDStatus swaps which icon is visible, and getStatus reads the state back from
 * that visibility, so the icons' visibility is the only state the panel keeps.
 */
package renlalin;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LED extends JPanel{
	
	
	
	 /**
	  * ImageIcon loads from a path relative to the working directory; a missing file gives an
	  * empty icon rather than an exception.
	  */
	 JLabel greenOff16LED = new JLabel(new ImageIcon("Images/GreenOff16.png"));
	 JLabel greenOn16LED = new JLabel(new ImageIcon("Images/GreenOn16.png"));
	 JLabel name = new JLabel();
	
	//konstruktor
	public LED(String name){
		
		
		// A null layout keeps the setBounds rectangles below: both icons share x 0 and are 16
		// wide, and the label starts at x 30.
		setLayout(null);
		Insets insets = getInsets();
		
		this.name.setText(name);
		add(this.name);
		this.name.setBounds(30+insets.left, 0+insets.top, 100, 25);
				
		
		add(greenOff16LED);
		greenOff16LED.setBounds(0+insets.left, 0+insets.top, 16, 25);
		
		add(greenOn16LED);
		greenOn16LED.setBounds(0+insets.left, 0+insets.top, 16, 25);
		
		
		greenOff16LED.setVisible(true);
		greenOn16LED.setVisible(false);
			 
		}
		
		// zmiana stanu led'a wywolanie metody LEDStatus(true);
		public void LEDStatus(boolean Status){
			
			if(Status){

					greenOff16LED.setVisible(false);
					greenOn16LED.setVisible(true);
								
			}else{
					greenOff16LED.setVisible(true);
					greenOn16LED.setVisible(false);
			}
		}
		
		public boolean getStatus(){
			
			// Only the off icon is checked, so the result is true whenever that icon is hidden.
			if(greenOff16LED.isVisible()){
				return false;
			}else{
				return true;
			}
			
			
		}

	

	

}

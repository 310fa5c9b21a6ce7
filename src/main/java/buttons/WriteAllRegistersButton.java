package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;

/**
 * Button labelled "Write All Registers". Its click handler sends the nine registers held in memory
 * to the board.
 */
public class WriteAllRegistersButton extends JButton {
	// Button dimensions

	int length = 0;
	int width=0;

	public WriteAllRegistersButton(int width, int length) {
		setMargin(new Insets(1, 1, 1, 1));
		setText("Write All Registers");
		setLayout(null); 

		this.width = width;
		this.length = length;

		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt){
						// Each register goes to the board as it stands in memory.
						for(int i = 0; i < CDCExx005MainWindow.memory.register.length; i++){
							CDCExx005MainWindow.memory.writeRegister(i, CDCExx005MainWindow.memory.readRegister(i));
						}
					}
				}
				);
	}




	/**
	 * Length is passed as the width argument and width as the height argument.
	 */
	public Dimension getPreferredSize(){
		return new Dimension(length, width); }


	public void paintComponent(Graphics g){
		super.paintComponent(g); 
	}

	public int getLength(){
		return length; 
	}

	public int getWidth(){
		return width; 
	}


}

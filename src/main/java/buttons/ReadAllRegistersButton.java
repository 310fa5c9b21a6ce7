package buttons;

import renlalin.ButtonsUpdate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import menubar.HeraMenuBar;

import windows.CDCExx005MainWindow;

/**
 * Button labelled "Read All Registers". Its click handler reads the nine registers from the board
 * into memory, then refreshes the SPI debug view and the labels.
 */
public class ReadAllRegistersButton extends JButton {
	// Button dimensions

	int length = 0;
	int width=0;

	public ReadAllRegistersButton(int width, int length) {
		setMargin(new Insets(1, 1, 1, 1));
		setText("Read All Registers");
		setLayout(null); 

		this.width = width;
		this.length = length;

		setBorder(BorderFactory.createLineBorder(Color.black));
		addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt){
						for(int i = 0; i < CDCExx005MainWindow.memory.register.length; i++){
							CDCExx005MainWindow.memory.readRegisterFromEVM(i);
							HeraMenuBar.spidebuginterfaceframe.refreshRegister(i);
						}
						new ButtonsUpdate();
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

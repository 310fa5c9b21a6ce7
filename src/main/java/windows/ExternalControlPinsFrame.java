/*
 * Builds a Swing dialog where the user picks external control pin levels and CD mode pin levels
 * from drop-down lists. The constructor creates each component as a field and places it with
 * absolute setBounds coordinates inside two titled sub-panels of mainPanel. Ok and Cancel both
 * only dispose the frame. Closing the window is turned into a simulated Cancel click, so all three
 * exits take the same path.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class ExternalControlPinsFrame extends JFrame 
{
	MyPanel mainPanel = new MyPanel(295, 360);
	MyPanel externalControlPinsPanel = new MyPanel(275,165);
	MyPanel cdModePinsPanel = new MyPanel(225,165);
	
	JLabel powerDownLabel = new JLabel("Power Down");
	JLabel resetHoldLabel = new JLabel("/RESET or /HOLD");
	JLabel resetPinModeLabel = new JLabel("Reset Pin Mode");
	JLabel referenceSelectLabel = new JLabel("Reference Select");
	JLabel modeSelectLabel = new JLabel("Mode Select Output");
	JLabel cd1Label = new JLabel("CD1");
	JLabel cd2Label = new JLabel("CD2");
	JLabel cd3Label = new JLabel("CD3");
	JLabel auxSelLabel = new JLabel("AUX_SEL");
	
	/**
	 * Each option list starts with an empty entry, and a JComboBox built from an array selects its
	 * first item, so every box opens blank until the user picks a value.
	 */
	String[] power = {"","Power Down", "Normal"};
	/**
	 * Used by resetHold, cd1, cd2, cd3 and auxSel; each has its own JComboBox but all five are
	 * built from this array, so changing its entries in source changes all five lists.
	 */
	String[] loHiString = {"","Low", "High"};
	String[] reHoString = {"","RESET", "/HOLD"};
	String[] sePrString = {"","Secondary", "Primary"};
	String[] modes = {"","CD MODE", "SPI MODE"};
	
	JComboBox powerDown = new JComboBox(power);
	JComboBox resetHold = new JComboBox(loHiString);
	JComboBox resetPinMode = new JComboBox(reHoString);
	JComboBox referenceSelect = new JComboBox(sePrString);
	JComboBox modeSelect = new JComboBox(modes);
	JComboBox cd1 = new JComboBox(loHiString);
	JComboBox cd2 = new JComboBox(loHiString);
	JComboBox cd3 = new JComboBox(loHiString);
	JComboBox auxSel = new JComboBox(loHiString);
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	public ExternalControlPinsFrame()
	{
		setTitle("External Control Pins");
		// The DO_NOTHING_ON_CLOSE set at the end of the constructor replaces this, so that is the
		// setting in force once the frame is shown.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
				
		//Main Panel
		mainPanel.setLayout(null);
		// With a null layout each child needs explicit bounds. The insets are read once here and
		// added as offsets, so a later change to mainPanel's border does not move anything.
		Insets insetsMain = mainPanel.getInsets();
		
		// External Control Pins Panel
		externalControlPinsPanel.setLayout(null);
		// Read before the titled border is set on the next lines, so these values are the panel's
		// insets without that border.
		Insets controlPinsInsets = externalControlPinsPanel.getInsets();
		Border controlPinsBorder = BorderFactory.createTitledBorder("External Control Pins");
		externalControlPinsPanel.setBorder(controlPinsBorder);
		mainPanel.add(externalControlPinsPanel);
		// The arguments are x, y, width, height, so this panel is 165 wide and 275 tall.
		externalControlPinsPanel.setBounds(10 + insetsMain.left, 10 + insetsMain.top, 165, 275);
		
		externalControlPinsPanel.add(powerDownLabel);
		// Each control is a label at y with its combo box 20 pixels below, and each pair sits 50
		// pixels under the previous one: 20/40, 70/90, up to 220/240. The last box ends at 240 +
		// 25 = 265, inside the panel height of 275.
		powerDownLabel.setBounds(10 + controlPinsInsets.left, 20 + controlPinsInsets.top, 130, 25);
		externalControlPinsPanel.add(powerDown);
		powerDown.setBounds(10 + controlPinsInsets.left, 40 + controlPinsInsets.top, 130, 25);
		powerDown.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		externalControlPinsPanel.add(resetHoldLabel);
		resetHoldLabel.setBounds(10 + controlPinsInsets.left, 70 + controlPinsInsets.top, 130, 25);
		externalControlPinsPanel.add(resetHold);
		resetHold.setBounds(10 + controlPinsInsets.left, 90 + controlPinsInsets.top, 130, 25);
		resetHold.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		externalControlPinsPanel.add(resetPinModeLabel);
		resetPinModeLabel.setBounds(10 + controlPinsInsets.left, 120 + controlPinsInsets.top, 130, 25);
		externalControlPinsPanel.add(resetPinMode);
		resetPinMode.setBounds(10 + controlPinsInsets.left, 140 + controlPinsInsets.top, 130, 25);
		resetPinMode.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		externalControlPinsPanel.add(referenceSelectLabel);
		referenceSelectLabel.setBounds(10 + controlPinsInsets.left, 170 + controlPinsInsets.top, 130, 25);
		externalControlPinsPanel.add(referenceSelect);
		referenceSelect.setBounds(10 + controlPinsInsets.left, 190 + controlPinsInsets.top, 130, 25);
		referenceSelect.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		externalControlPinsPanel.add(modeSelectLabel);
		modeSelectLabel.setBounds(10 + controlPinsInsets.left, 220 + controlPinsInsets.top, 130, 25);
		externalControlPinsPanel.add(modeSelect);
		modeSelect.setBounds(10 + controlPinsInsets.left, 240 + controlPinsInsets.top, 130, 25);
		modeSelect.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		// CD MODE Panel
		cdModePinsPanel.setLayout(null);
		Insets cdModeInsets = cdModePinsPanel.getInsets();
		Border cdModeBorder = BorderFactory.createTitledBorder("CD MODE PINS");
		cdModePinsPanel.setBorder(cdModeBorder);
		mainPanel.add(cdModePinsPanel);
		// Starts at x = 185, ten pixels right of the first panel's edge at 10 + 165 = 175. At y =
		// 60 it sits below the Ok and Cancel buttons, which span y = 20 to 45.
		cdModePinsPanel.setBounds(185 + insetsMain.left, 60 + insetsMain.top, 165, 225);
		
		cdModePinsPanel.add(cd1Label);
		// Uses the same 50-pixel spacing as the first panel; with four pairs the AUX_SEL box spans
		// 190 to 215, within this panel's height of 225.
		cd1Label.setBounds(10 + cdModeInsets.left, 20 + cdModeInsets.top, 130, 25);
		cdModePinsPanel.add(cd1);
		cd1.setBounds(10 + cdModeInsets.left, 40 + cdModeInsets.top, 130, 25);
		cd1.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		cdModePinsPanel.add(cd2Label);
		cd2Label.setBounds(10 + cdModeInsets.left, 70 + cdModeInsets.top, 130, 25);
		cdModePinsPanel.add(cd2);
		cd2.setBounds(10 + cdModeInsets.left, 90 + cdModeInsets.top, 130, 25);
		cd2.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		cdModePinsPanel.add(cd3Label);
		cd3Label.setBounds(10 + cdModeInsets.left, 120 + cdModeInsets.top, 130, 25);
		cdModePinsPanel.add(cd3);
		cd3.setBounds(10 + cdModeInsets.left, 140 + cdModeInsets.top, 130, 25);
		cd3.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		cdModePinsPanel.add(auxSelLabel);
		auxSelLabel.setBounds(10 + cdModeInsets.left, 170 + cdModeInsets.top, 130, 25);
		cdModePinsPanel.add(auxSel);
		auxSel.setBounds(10 + cdModeInsets.left, 190 + cdModeInsets.top, 130, 25);
		auxSel.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
              
			 }
		});
		
		// OK button
		mainPanel.add(ok);
		// Ok at x = 185 lines up with the CD panel's left edge; Cancel at 270, width 80, ends at
		// 350, matching that panel's right edge of 185 + 165.
		ok.setBounds(185 + insetsMain.left, 20 + insetsMain.top, 80, 25);
		ok.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
				 // dispose releases the window's native resources but keeps this object and its
				 // combo selections, so the frame keeps its last choices if it is shown again.
				 dispose();
			 }
		});
		
		// Cancel button
		mainPanel.add(cancel);
		cancel.setBounds(270 + insetsMain.left, 20 + insetsMain.top, 80, 25);
		cancel.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
				 dispose();
			 }
		});
		
	    addWindowListener(new WindowAdapter()
	    {
	      public void windowClosing(WindowEvent evt)
	      {
	        // doClick fires Cancel's action listeners, so closing from the title bar runs the same
	        // dispose as pressing Cancel.
	        cancel.doClick(); 
	      }
	    });
	    
		this.add(mainPanel);
		// Because the frame's default close handling does nothing, the windowClosing listener
		// above is the only reaction to a close request.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    pack();
	}
}

/*
 * Turns input-buffer choices into single-bit writes through
 * CDCExx005MainWindow.memory.writeBitRegister when Ok is pressed. The bit comes from each combo
 * box's selected index, not its label: index 0 writes false and any other index writes true. The
 * exception is inputBufferSelect, which sets two bits from a three-way choice. After all writes,
 * the Ok handler refreshes registers 5 and 6 on HeraMenuBar.spidebuginterfaceframe and disposes
 * the frame. Cancel and the window close button only dispose, so they leave the bits as they were.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import menubar.HeraMenuBar;

public class InputBufferFrame extends JFrame 
{
	MyPanel mainPanel = new MyPanel(320,200);
	
	/**
	 * Array order decides which label writes false. Index 0 writes false, so Normal, Enabled
	 * (termination), Disabled (hysteresis and fail-safe) and AC Termination write false.
	 * Reordering an array flips the bit written for the same label.
	 */
	String[] norInvString = {"Normal","Inverted"};
	String[] enDisString = {"Enabled","Disabled"};
	String[] disEnString = {"Disabled","Enabled"};
	String[] SelectString = {"LVCMOS","LVPECL","LVDS"};
	String[] ACDCString = {"AC Termination","DC Termination"};
	
	/**
	 * Public, so other code can read or preset a selection; the index a box holds when Ok is
	 * pressed is the one written.
	 */
	public JComboBox primaryInputBuffer = new JComboBox(norInvString);
	public JComboBox secondaryInputBuffer = new JComboBox(norInvString);
	public JComboBox inputBufferTermination = new JComboBox(enDisString);
	/**
	 * This box and failSafeMode are never added to mainPanel. Their bits are still written from
	 * whatever selection they hold.
	 */
	public JComboBox inputBufferHysteresis = new JComboBox(disEnString);
	public JComboBox failSafeMode = new JComboBox(disEnString);
	public JComboBox inputBufferSelect = new JComboBox(SelectString);
	public JComboBox ACDCTermination = new JComboBox(ACDCString);
	
	JButton ok = new JButton("Ok");
	JButton cancel = new JButton("Cancel");
	
	public InputBufferFrame(String name)
	{
		setTitle(name);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		
		mainPanel.setLayout(null);
		Insets insets = mainPanel.getInsets();
		
		JLabel primaryInputBufferLabel = new JLabel("Primary Input Buffer VBB");
		mainPanel.add(primaryInputBufferLabel);
		// Labels sit at y and their boxes 20 pixels below, in 50-pixel steps from 20/40 to
		// 220/240; Ok and Cancel follow at 280.
		primaryInputBufferLabel.setBounds(20 + insets.left, 20 + insets.top, 170, 25);
		mainPanel.add(primaryInputBuffer);
		primaryInputBuffer.setBounds(20 + insets.left, 40 + insets.top, 150, 25);
		
		JLabel inputBufferTerminationLabel = new JLabel("Input Buffer Termination");
		mainPanel.add(inputBufferTerminationLabel);
		inputBufferTerminationLabel.setBounds(20 + insets.left, 70 + insets.top, 150, 25);
		mainPanel.add(inputBufferTermination);
		inputBufferTermination.setBounds(20 + insets.left, 90 + insets.top, 150, 25);
		
		JLabel secondaryInputBufferLabel = new JLabel("Secondary Input Buffer VBB");
		mainPanel.add(secondaryInputBufferLabel);
		secondaryInputBufferLabel.setBounds(20 + insets.left, 120 + insets.top, 170, 25);
		mainPanel.add(secondaryInputBuffer);
		secondaryInputBuffer.setBounds(20 + insets.left, 140 + insets.top, 150, 25);
		
		JLabel inputBufferSelectLabel = new JLabel("Input Buffer Select");
		mainPanel.add(inputBufferSelectLabel);
		inputBufferSelectLabel.setBounds(20 + insets.left, 170 + insets.top, 150, 25);
		mainPanel.add(inputBufferSelect);
		inputBufferSelect.setBounds(20 + insets.left, 190 + insets.top, 150, 25);
		
		JLabel ACDCTerminationLabel = new JLabel("AC/DC Termination");
		mainPanel.add(ACDCTerminationLabel);
		ACDCTerminationLabel.setBounds(20 + insets.left, 220 + insets.top, 150, 25);
		mainPanel.add(ACDCTermination);
		ACDCTermination.setBounds(20 + insets.left, 240 + insets.top, 150, 25);
		
		mainPanel.add(ok);
		ok.setBounds(10 + insets.left, 280 + insets.top, 80, 25);
		ok.addActionListener(new ActionListener()
		{
			 public void actionPerformed(ActionEvent evt)
			 {
				 // With no selection getSelectedIndex returns -1, which is not 0, so this check
				 // and each other if/else write below take the true branch.
				 if(primaryInputBuffer.getSelectedIndex() == 0)
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(9, 5, false);
				 }
				 else
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(9, 5, true);
				 }
				 if(inputBufferTermination.getSelectedIndex() == 0)
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(8, 5,false);
				 }
				 else
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(8, 5,true);
				 }
				 if(secondaryInputBuffer.getSelectedIndex() == 0)
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(10, 5, false);
				 }
				 else
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(10, 5, true);
				 }
				 if(inputBufferHysteresis.getSelectedIndex() == 0)
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(7, 5, false);
				 }
				 else
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(7, 5, true);
				 }
				 if(failSafeMode.getSelectedIndex() == 0)
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(11, 5, false);
				 }
				 else
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(11, 5, true);
				 }
				 // Two bits encode three choices, written with first argument 0 and 1: LVCMOS
				 // writes false,false, LVPECL false,true and LVDS true,true. With no selection the
				 // index is -1, and the default case leaves both bits as they were.
				 switch(inputBufferSelect.getSelectedIndex())
				 {
				 case 0:
					 CDCExx005MainWindow.memory.writeBitRegister(0, 5, false);
					 CDCExx005MainWindow.memory.writeBitRegister(1, 5, false);
					 break;
				 case 1:
					 CDCExx005MainWindow.memory.writeBitRegister(0, 5, false);
					 CDCExx005MainWindow.memory.writeBitRegister(1, 5, true);
					 break;
				 case 2:
					 CDCExx005MainWindow.memory.writeBitRegister(0, 5, true);
					 CDCExx005MainWindow.memory.writeBitRegister(1, 5, true);
					 break;
				 default: break;
				 }
				 if(ACDCTermination.getSelectedIndex() == 0)
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(6, 5, false);
				 }
				 else
				 {
					 CDCExx005MainWindow.memory.writeBitRegister(6, 5, true);
				 }
				 // The refreshes run only after every write above has been made.
				 HeraMenuBar.spidebuginterfaceframe.refreshRegister(5);
				 HeraMenuBar.spidebuginterfaceframe.refreshRegister(6);
				 // The bits are written before dispose, so closing the dialog does not undo them,
				 // and the combo boxes keep their selections for the next time it is shown.
				 dispose();
			 }
		});
		
		mainPanel.add(cancel);
		cancel.setBounds(100 + insets.left, 280 + insets.top, 80, 25);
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
	        // Sends a title-bar close through Cancel, so closing the window writes nothing.
	        cancel.doClick(); 
	      }
	    });
		
		this.add(mainPanel);
		// Replaces the HIDE_ON_CLOSE set at the start of the constructor, leaving the
		// windowClosing listener as the only reaction to a close.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    pack();
	}
}

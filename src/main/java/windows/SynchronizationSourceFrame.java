/*
 * Dialog that picks one of three synchronization inputs and stores the choice in bits 6 to 8 of
 * register 5. Ok reads the register, clears those bits, sets the bit for the selected entry,
 * writes the register back, refreshes the register 5 display in the SPI debug frame and closes the
 * dialog. Cancel and the window's close button both just close it.
 */
package windows;

import renlalin.ButtonsUpdate;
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

public class SynchronizationSourceFrame extends JFrame
{
	
	MyPanel mainPanel = new MyPanel(100, 255);
	
	JLabel inputsL = new JLabel("Input");
	
	/**
	 * The order of these entries fixes the combo index used by the switch below: 0 sets 0x40 (bit
	 * 6), 1 sets 0x80 (bit 7) and 2 sets 0x100 (bit 8).
	 */
	String[] inputsString = {"PRI", "SEC", "AUX"};
	public JComboBox inputs = new JComboBox(inputsString);
	
	JButton ok = new JButton("Ok");
	
	JButton cancel = new JButton("Cancel");
	
	public SynchronizationSourceFrame()
	{
	    setTitle("Synchronization Source");
	    
	    setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	    
	    mainPanel.setLayout(null);
	    Insets insets = mainPanel.getInsets();
	    
	    mainPanel.add(inputsL);
	    inputsL.setBounds(20 + insets.left, 20 + insets.top, 120, 25);
	    
	    mainPanel.add(inputs);
	    inputs.setBounds(20 + insets.left, 40 + insets.top, 120, 25);
	    
	    mainPanel.add(ok);
	    ok.setBounds(165 + insets.left, 20 + insets.top, 80, 25);
	    ok.addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	// The register is read fresh on each click so bits outside 6 to 8 keep their
            	// current values; for example, 0x000000C5 masks to 0x00000005, and choosing SEC
            	// gives 0x00000085.
            	int regValue = CDCExx005MainWindow.memory.readRegister(5);
            	
            	// This mask clears bits 6 and 7 and bit 8, which the AUX case sets, so only the
            	// chosen input stays selected.
            	regValue &= 0xfffffe3f;
            	
            	// With no selection the index is -1, no case matches, and the register is written
            	// back with bits 6 to 8 cleared.
            	switch(inputs.getSelectedIndex())
        	    {
        	    	case 0:
        	    	{
        	    		regValue |= 0x40;
        	    		break;
        	    	}
        	    	
        	    	case 1:
        	    	{
        	    		regValue |= 0x80;
        	    		break;
        	    	}
        	    	
        	    	case 2:
        	    	{
        	    		regValue |= 0x00000100;
        	    		break;
        	    	}
        	    }
            	
            	CDCExx005MainWindow.memory.writeRegister(5, regValue);
            	
            	// HeraMenuBar.spidebuginterfaceframe must exist before Ok is pressed, since it is
            	// dereferenced here.
            	HeraMenuBar.spidebuginterfaceframe.refreshRegister(5);
            	
        	    dispose();
        	    
        	    // Constructed after the register is written and the window is disposed; the
        	    // instance is not kept.
        	    new ButtonsUpdate();
            }
        });
	    
	    mainPanel.add(cancel);
	    cancel.setBounds(165 + insets.left, 50 + insets.top, 80, 25);
	    cancel.addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	dispose();
            }
        });
	    
	    addWindowListener(new WindowAdapter() 
	    {
            @Override
            public void windowClosing(WindowEvent evt) 
            {
            	// Routes the title-bar close through the Cancel button so both paths dispose the
            	// frame the same way.
            	cancel.doClick();
            }
        });
	    
	    
	    add(mainPanel);
	    // DO_NOTHING_ON_CLOSE replaces the earlier HIDE_ON_CLOSE, so only the window listener
	    // above decides what closing does.
	    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    
	    pack();
	}
}

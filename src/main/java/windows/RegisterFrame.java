/*
 * Builds a window of 28 labeled checkboxes, one for each bit of a single memory register, so the
 * user can set or clear each bit on its own. Each checkbox has its own listener, which writes its
 * bit through the shared CDCExx005MainWindow.memory object and then calls refresh. refresh reads
 * the whole register back and shows it as eight hex digits in the matching
 * SPIDebugInterfaceFrame.register field. Both of those static fields must be set up before any
 * checkbox is clicked, and registerNumber must be a valid index into that register array.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class RegisterFrame extends JFrame
{	
	/**
	 * All rows are added to this panel, which becomes the frame's only content; with the null
	 * layout set in the constructor, each child is placed only by its setBounds call.
	 */
	MyPanel mainPanel = new MyPanel(610, 250);
	
	/**
	 * Number of bits shown; it sizes both arrays below and bounds the layout loop, but the
	 * listeners are written out one by one for indexes 0 to 27, so changing this value also means
	 * adding or removing listener blocks to match.
	 */
	static int nBits = 28;
	/**
	 * Register index this window edits; every write and every refresh uses it, and it selects
	 * which SPIDebugInterfaceFrame.register field shows the result.
	 */
	int registerNumber;
	
	/**
	 * Row captions showing each bit's index, parallel to the bit array so numero[i] and bit[i]
	 * share a row.
	 */
	JLabel[] numero = new JLabel[nBits];
	/**
	 * One checkbox per bit; index i in this array is the bit number its listener passes to
	 * writeBitRegister.
	 */
	JCheckBox[] bit = new JCheckBox[nBits];
	
	/**
	 * names supplies the checkbox captions in order, so names[3] labels bit 3; it must hold at
	 * least nBits (28) entries or the loop throws ArrayIndexOutOfBoundsException at the first
	 * missing one, and a null array fails at names[0].
	 */
	public RegisterFrame(int registerNumber, String[] names)
	{
		setTitle("RAM bits Register " + registerNumber);
		
		this.registerNumber = registerNumber;
		
		// This close behaviour is replaced by the DISPOSE_ON_CLOSE call near the end of the
		// constructor, so only that later setting takes effect.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	    
	    // With no layout manager, a child keeps its default zero-sized bounds and stays invisible,
	    // so every component needs the setBounds call that follows its add.
	    mainPanel.setLayout(null);
	    // Insets are read once, before any child is added, and offset every position so the rows
	    // start inside the panel's border.
	    Insets insetsMain = mainPanel.getInsets();
	    
	    // Rows stack 20 pixels apart: bit i sits at y = 20 + 20*i plus the top inset, so bit 0 is
	    // at 20 and bit 27 at 560 before the inset, with the label at x 20 and the checkbox at x
	    // 50 on the same line.
	    for(int i = 0; i < bit.length; i ++)
	    {
	    	// The label text is just the decimal index, so the row for bit 10 reads "10".
	    	numero[i] = new JLabel(i + "");
	    	mainPanel.add(numero[i]);
	    	numero[i].setBounds(20 + insetsMain.left, 20 + 20*i + insetsMain.top, 150, 25);

	    	// Each checkbox starts unselected and is captioned from names[i].
	    	bit[i] = new JCheckBox(names[i]);
	    	mainPanel.add(bit[i]);
	    	bit[i].setBounds(50 + insetsMain.left, 20 + 20*i + insetsMain.top, 150, 25);
	    }
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		 // All Action Listeners
		 //////////////////////
	    bit[0].addActionListener(new ActionListener()
	    {
            // When this runs, Swing has already toggled the checkbox, so isSelected() returns the
            // new state the user asked for, and that state is written straight into the register
            // bit.
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[0].isSelected())
            	{
            		// writeBitRegister takes the bit index first and the register number second;
            		// registerNumber here is the constructor parameter captured by the anonymous
            		// class, which holds the same value as the field.
            		CDCExx005MainWindow.memory.writeBitRegister(0, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(0, registerNumber, false);	
            	}
            	// Refresh runs after either branch so the hex display reads back the register,
            	// including the bit just written.
            	refresh();
            }
        });
	    
	    // Same pattern as bit 0; the literal index appears three times in each block, in the
	    // isSelected test and both writes, and all three must stay in step.
	    bit[1].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[1].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(1, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(1, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[2].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[2].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(2, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(2, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[3].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[3].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(3, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(3, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[4].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[4].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(4, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(4, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[5].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[5].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(5, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(5, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[6].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[6].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(6, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(6, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[7].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[7].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(7, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(7, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[8].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[8].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(8, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(8, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[9].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[9].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(9, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(9, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[10].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[10].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(10, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(10, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[11].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[11].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(11, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(11, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    // As in every block, the true branch sets the bit and the false branch clears it, so the
	    // register bit always ends up matching the checkbox after a click.
	    bit[12].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[12].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(12, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(12, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[13].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[13].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(13, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(13, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[14].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[14].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(14, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(14, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[15].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[15].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(15, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(15, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[16].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[16].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(16, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(16, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[17].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[17].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(17, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(17, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[18].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[18].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(18, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(18, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[19].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[19].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(19, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(19, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[20].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[20].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(20, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(20, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[21].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[21].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(21, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(21, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[22].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[22].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(22, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(22, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[23].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[23].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(23, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(23, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[24].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[24].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(24, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(24, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[25].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[25].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(25, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(25, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    bit[26].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[26].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(26, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(26, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    // Last listener, for index nBits - 1; bit[27] exists only while nBits is at least 28.
	    bit[27].addActionListener(new ActionListener()
	    {
            public void actionPerformed(ActionEvent evt) 
            {
            	if(bit[27].isSelected())
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(27, registerNumber, true);
            	}
            	
            	else
            	{
            		CDCExx005MainWindow.memory.writeBitRegister(27, registerNumber, false);	
            	}
            	refresh();
            }
        });
	    
	    // The panel is added only after all rows and listeners are in place, and pack at the end
	    // sizes the frame around it.
	    add(mainPanel);
	    // Closing the window disposes it, releasing its native resources rather than just hiding
	    // it as the earlier setting would.
	    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    
	    
	    pack();
	}
	
	/**
	 * Rebuilds the hex text for the whole register rather than one bit; every checkbox listener
	 * calls it right after its write.
	 */
	void refresh()
	{
		// Integer.toHexString treats the value as unsigned and writes lowercase digits without
		// leading zeros, so a negative register value already yields eight digits and needs no
		// padding.
		String string = Integer.toHexString(CDCExx005MainWindow.memory.readRegister(registerNumber));
		// The length is taken once before padding so the loop count stays fixed: for 0x1a3 the
		// string "1a3" has length 3, the loop prepends five zeros, and the result is "000001a3".
		int temp = string.length();

		// pad the hex value to 8 digits
		for(int j = 0; j < 8-temp; j++)
		{
			string = "0" + string;
		}

		// Writes into the static register array of SPIDebugInterfaceFrame at this window's index;
		// that slot must already hold a component, or this line throws.
		SPIDebugInterfaceFrame.register[registerNumber].setText(string);
	}
}

/*
 * Provides a dialog for one output multiplexer, numbered by the constructor argument, that picks
 * one of three clock sources. On Ok it rewrites the two-bit source field in register muxNo and
 * swaps the main window's mux button icons to match the chosen source. It then asks the debug
 * interface to refresh that register, disposes itself and constructs ButtonsUpdate. Cancel and the
 * window close button dispose the frame without writing.
 */
package windows;

import renlalin.ButtonsUpdate;
import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import menubar.HeraMenuBar;

public class OutputMuxFrame extends JFrame{
    
    MyPanel mainPanel = new MyPanel(100, 320);
    
    JLabel outputMUXLabel = new JLabel("Select Output MUX Clock Source");
    
    
    /**
     * Index order is significant: Ok maps indices 0, 1 and 2 to field values 0, 0x200 and 0x100,
     * and each icon file number is the index plus one.
     */
    String outputMUXSource[]={"PRI IN", "SEC IN", "AUX IN"};
    
    public JComboBox outputMUX = new JComboBox(outputMUXSource);
    
    JButton ok = new JButton("Ok");
    JButton cancel = new JButton("Cancel");
    
    /**
     * muxNo is used as the register index, as the index into CDCExx005MainWindow.outputmuxbutton
     * and as the debug refresh index.
     */
    int muxNo;
    
    public OutputMuxFrame(int name){
        
        /*
        * Set title and specific mux number.
        */
        this.setTitle("Output MUX " + name);
        muxNo = name;
       
        /*
        * Basic Gui settings.
        */
        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        mainPanel.setLayout(null);
        Insets insets = mainPanel.getInsets();
        
        
        mainPanel.add(outputMUXLabel);
        outputMUXLabel.setBounds(20 + insets.left, 20 + insets.top, 185, 25);
        
        mainPanel.add(outputMUX);
        outputMUX.setBounds(20 + insets.left, 40 + insets.top, 150, 25);
        outputMUX.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent e){
            
            }
        });
        mainPanel.add(ok);
        ok.setBounds(220 + insets.left, 20 + insets.top, 80, 25);
        ok.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent evt){
                
                /*
                * The MUX source is constellated like this.
                * Bit 8 = Source select.
                * Bit 9 = Source select.
                */
                int regValue = CDCExx005MainWindow.memory.readRegister(muxNo);
                // Example: a stored 0x00000345 is masked to 0x00000045, and choosing SEC IN then
                // ORs in 0x200 to give 0x00000245.
                regValue &= 0xFFFFFCFF;                         // Clear bits 8 and 9.
                
                switch(outputMUX.getSelectedIndex()){
                
                    // PRI IN leaves both bits cleared, SEC IN sets only bit 9 and AUX IN sets only
                    // bit 8.
                    case 0:{
                        regValue |= 0x00000000;
                        break;
                    }
                    case 1:{
                        regValue |= 0x00000200;
                        break;
                    }
                    case 2:{
                        regValue |= 0x00000100;
                        break;
                    }
                    case 3:{
                        regValue |= 0x00000300;
                        break;
                    }
                }
                CDCExx005MainWindow.memory.writeRegister(muxNo, regValue);      
                
                // Icon files are numbered from 1, so AUX IN (index 2) loads
                // Images/OutputMux3Unpressed.png and its Scrolled and Pressed counterparts.
                Icon imageButton = new ImageIcon("Images/OutputMux" + (outputMUX.getSelectedIndex() + 1) + "Unpressed.png");
                Icon imageRolloverButton = new ImageIcon("Images/OutputMux" + (outputMUX.getSelectedIndex() + 1) + "Scrolled.png");
                Icon imagePressedButton = new ImageIcon("Images/OutputMux" + (outputMUX.getSelectedIndex() + 1) + "Pressed.png");
                CDCExx005MainWindow.outputmuxbutton[muxNo].setIcon(imageButton);
                CDCExx005MainWindow.outputmuxbutton[muxNo].setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.outputmuxbutton[muxNo].setPressedIcon(imagePressedButton);
                
                // This runs after writeRegister, so the refresh for muxNo happens once the new
                // source bits are stored.
                HeraMenuBar.spidebuginterfaceframe.refreshRegister(muxNo);
                
                dispose();
                new ButtonsUpdate();
            }
        });
        mainPanel.add(cancel);
        cancel.setBounds(220 + insets.left, 55 + insets.top, 80, 25);
        cancel.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent evt){
                dispose();
            }
        });
        
        // Closing the window routes through Cancel and never writes the register; this relies on
        // the DO_NOTHING_ON_CLOSE set below replacing the earlier HIDE_ON_CLOSE.
        this.addWindowListener(new WindowAdapter(){
        
            @Override
            public void windowClosing(WindowEvent evt){
                cancel.doClick();
            }
        });
        this.add(mainPanel);
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.pack();
    }
}

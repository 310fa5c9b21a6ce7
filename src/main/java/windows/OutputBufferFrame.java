/*
 * Builds a fixed-layout dialog that configures one output buffer, identified by the number passed
 * to the constructor, and applies the choice to the shared register model only when Ok is pressed.
 * The buffer-type combo box enables the two LVCMOS pin selectors only for index 0, and the
 * termination checkbox shows or hides the resistor picture. On Ok, the selected type is encoded
 * into register bufferNo and the termination flag into port bit 1. The matching icons and
 * indicator label in CDCExx005MainWindow are then updated before the debug view is refreshed and
 * the frame is disposed. Cancel and the window close button dispose the frame without writing
 * anything.
 */
package windows;

import renlalin.ButtonsUpdate;
import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

import menubar.HeraMenuBar;

public class OutputBufferFrame extends JFrame{
    
    MyPanel mainPanel = new MyPanel(260, 410);
    MyPanel outputBufferPanel = new MyPanel(100, 155);
        MyPanel lvcmosOutputConfigPanel = new MyPanel(130, 155);
    MyPanel outputTerminationPanel = new MyPanel(170, 200);
    
    JLabel outputBufferLabel = new JLabel("Output Buffer Type");
    
    JLabel positivePinOutputLabel = new JLabel("Positive Pin Output");
    JLabel negativePinOutputLabel = new JLabel("Negative Pin Output");
    
    /**
     * Order matters: the combo listener and the Ok handler switch on the selected index, so index
     * 0 must stay LVCMOS and indices 1 to 4 must match the register patterns in the Ok handler.
     */
    String type[]={"LVCMOS", 
                   "LVPECL High Swing",
                   "LVPECL",
                   "LVDS",
                   "Output Disabled"};
    
    /**
     * The index order of these entries is encoded directly as two flags per pin in the Ok handler,
     * from index 0 with both false to index 3 with both true, so reordering entries changes what
     * is written.
     */
    String config[] = {"Non-Inverting",
                       "Inverting",
                       "High-Z",
                       "Low"};
    
    public JComboBox outputBuffer = new JComboBox(type);
    public JComboBox positivePinOutput = new JComboBox(config);
    public JComboBox negativePinOutput = new JComboBox(config);
    
    public JCheckBox enableOutputTermination = new JCheckBox("Enable Output Termination");
    /**
     * ImageIcon resolves this relative file name against the process working directory, so the
     * Images folder must be reachable from where the program is started.
     */
    public JLabel resistor = new JLabel(new ImageIcon("Images/150Termination.png"));
    
    JButton ok = new JButton("Ok");
    JButton cancel = new JButton("Cancel");
    
    /**
     * bufferNo serves as the register index for reads and writes, the port index for the
     * termination bit, and the index into CDCExx005MainWindow's button and label arrays, so all of
     * these must cover the same range.
     */
    int bufferNo;
    
    /**
     * These icons are assigned only in the Ok handler, where they are chosen by buffer type and
     * then set on the main window's button.
     */
    Icon imageButton;
    Icon imageRolloverButton;
    Icon imagePressedButton;
    
    /**
     * The argument is both shown in the title and stored as bufferNo; nothing is written to the
     * registers until Ok is pressed.
     */
    public OutputBufferFrame(int name){
        
        /*
        * Set title and remember the specific buffer number.
        */
        this.setTitle("Output Buffer Config " + name);
        bufferNo = name;
       
        /*
        * Basic Gui settings.
        */
        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        // Every panel uses a null layout, so each child is placed with setBounds(x, y, width,
        // height), offset by its container's insets.
        mainPanel.setLayout(null);
        Insets insetsMain = mainPanel.getInsets();
        
        /*
        * Output Buffer Type Panel.
        */
        outputBufferPanel.setLayout(null);
        // These insets are read before the titled border is attached on the next lines, so the
        // fixed offsets below, such as y 25, are what keep the children clear of the title.
        Insets outputBufferInsets = outputBufferPanel.getInsets();
        Border outputBufferBorder = BorderFactory.createTitledBorder("Output Buffer");
        outputBufferPanel.setBorder(outputBufferBorder);
        mainPanel.add(outputBufferPanel);
        outputBufferPanel.setBounds(20 + insetsMain.left, 10 + insetsMain.top, 155, 100);
            outputBufferPanel.add(outputBufferLabel);
            outputBufferLabel.setBounds(10 + outputBufferInsets.left, 25 + outputBufferInsets.top, 130, 25);
            outputBufferPanel.add(outputBuffer);
            outputBuffer.setBounds(10 + outputBufferInsets.left, 45 + outputBufferInsets.top, 130, 25);
            // Only the LVCMOS type uses the per-pin settings, so the pin selectors are greyed out
            // for every other index; the Ok handler likewise reads them only in case 0.
            outputBuffer.addActionListener(new ActionListener(){
            
                @Override
                public void actionPerformed(ActionEvent evt){
                    /*
                    * 0 = LVCMOS
                    * 1 = LVPECL High Swing
                    * 2 = LVPECL
                    * 3 = LVDS
                    * 4 = Output Disabled
                    */
                    if(outputBuffer.getSelectedIndex() == 0){
                        positivePinOutput.setEnabled(true);
                        negativePinOutput.setEnabled(true);
                    }
                    else{
                        positivePinOutput.setEnabled(false);
                        negativePinOutput.setEnabled(false);
                    }
                }
            });
            
        /*
        * LVCMOS Output Configuration Panel.
        */
        lvcmosOutputConfigPanel.setLayout(null);
        Insets lvcmosInsets = lvcmosOutputConfigPanel.getInsets();
        Border lvcmosBorder = BorderFactory.createTitledBorder("LVCMOS Output Config");
        lvcmosOutputConfigPanel.setBorder(lvcmosBorder);
        mainPanel.add(lvcmosOutputConfigPanel);
        lvcmosOutputConfigPanel.setBounds(20 + insetsMain.left, 120 + insetsMain.top, 155, 130);
        
            lvcmosOutputConfigPanel.add(positivePinOutputLabel);
            positivePinOutputLabel.setBounds(10 + lvcmosInsets.left, 20 + lvcmosInsets.top, 130, 25);
            lvcmosOutputConfigPanel.add(positivePinOutput);
            positivePinOutput.setBounds(10 + lvcmosInsets.left, 40 + lvcmosInsets.top, 130, 25);
            
            lvcmosOutputConfigPanel.add(negativePinOutputLabel);
            negativePinOutputLabel.setBounds(10 + lvcmosInsets.left, 70 + lvcmosInsets.top, 130, 25);
            lvcmosOutputConfigPanel.add(negativePinOutput);
            negativePinOutput.setBounds(10 + lvcmosInsets.left, 90 + lvcmosInsets.top, 130, 25);
        /*
        * Output Termination.
        */
        outputTerminationPanel.setLayout(null);
        Insets terminationInsets = outputTerminationPanel.getInsets();
        Border terminationBorder = BorderFactory.createTitledBorder("Output Termination");
        outputTerminationPanel.setBorder(terminationBorder);
        mainPanel.add(outputTerminationPanel);
        // The termination panel forms the right-hand column at x 195, to the right of the two
        // 155-wide panels that start at x 20.
        outputTerminationPanel.setBounds(195 + insetsMain.left, 70 + insetsMain.top, 200, 170);
        
            outputTerminationPanel.add(resistor);
            resistor.setBounds(15 + terminationInsets.left, 75 + terminationInsets.top, 171, 52);
            
            outputTerminationPanel.add(enableOutputTermination);
            enableOutputTermination.setBounds(10 + terminationInsets.left, 20 + terminationInsets.top, 185, 25);
            // This listener only toggles the picture; the Ok handler reads the checkbox state
            // directly for both the port bit and the main-window label.
            enableOutputTermination.addActionListener(new ActionListener(){
            
                @Override
                public void actionPerformed(ActionEvent evt){
                    if(enableOutputTermination.isSelected()){
                        resistor.setVisible(true);
                    }
                    else{
                        resistor.setVisible(false);
                    }
                }
            });
        /*
        * Ok and Cancel Button.
        */
        mainPanel.add(ok);
        ok.setBounds(210 + insetsMain.left, 25 + insetsMain.top, 80, 25);
        ok.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent evt){
                
                // regValue is used only by cases 1 to 4, which read and rewrite the whole
                // register; the LVCMOS case writes individual positions instead.
                int regValue = 0;
                switch(outputBuffer.getSelectedIndex()){
                
                    case 0:{
                        // The selected index is split into two flags: its low bit goes to 22 and
                        // its high bit to 23. For example, Inverting (1) writes true to 22 and
                        // false to 23, while High-Z (2) writes false to 22 and true to 23.
                        switch(positivePinOutput.getSelectedIndex()){
                        
                            case 0:{
                                CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, false);
                                CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, false);
                                break;
                            }
                            case 1:{
                                CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, true);
                                CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, false);
                                break;
                            }
                            case 2:{
                                CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, false);
                                CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, true);
                                break;
                            }
                            case 3:{
                                CDCExx005MainWindow.memory.writeBitRegister(22, bufferNo, true);
                                CDCExx005MainWindow.memory.writeBitRegister(23, bufferNo, true);
                                break;
                            }
                        }
                        // The negative pin uses the same two-flag encoding on 24 and 25; for
                        // example, Low (3) writes true to both.
                        switch(negativePinOutput.getSelectedIndex()){
                        
                            case 0:{
                                CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, false);
                                CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, false);
                                break;
                            }
                            case 1:{
                                CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, true);
                                CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, false);
                                break;
                            }
                            case 2:{
                                CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, false);
                                CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, true);
                                break;
                            }
                            case 3:{
                                CDCExx005MainWindow.memory.writeBitRegister(24, bufferNo, true);
                                CDCExx005MainWindow.memory.writeBitRegister(25, bufferNo, true);
                                break;
                            }
                        }
                        // Every LVCMOS apply writes false to 21, 26 and 27, whatever pin choices
                        // were made.
                        CDCExx005MainWindow.memory.writeBitRegister(21, bufferNo, false);
                        CDCExx005MainWindow.memory.writeBitRegister(26, bufferNo, false);
                        CDCExx005MainWindow.memory.writeBitRegister(27, bufferNo, false);

                        break;
                    }
                    case 1:{
                        // Each non-LVCMOS type does a read-modify-write: the mask keeps the lower
                        // 25 bits and the OR places the type pattern in the top 7. Example: a
                        // stored 0xFFFFFFFF becomes 0x01FFFFFF and then 0x83FFFFFF. The literals
                        // with the top bit set are negative ints in Java, but the bitwise
                        // operators treat them as raw 32-bit patterns.
                        regValue = CDCExx005MainWindow.memory.readRegister(bufferNo);
                        regValue &= 0x01FFFFFF;     // Keep the lower 25 bits, clear the upper 7.
                        regValue |= 0x82000000;     /*
                                                    * 1000 0010 0000 0000 0000 0000 0000 0000
                                                    *
                                                    * LVPECL High Swing Mode Selected.
                                                    */
                        CDCExx005MainWindow.memory.writeRegister(bufferNo, regValue);
                        break;
                    }
                    case 2:{
                        regValue = CDCExx005MainWindow.memory.readRegister(bufferNo);
                        regValue &= 0x01FFFFFF;     // Keep the lower 25 bits, clear the upper 7.
                        regValue |= 0x80000000;     /*
                                                    * 1000 0000 0000 0000 0000 0000 0000 0000
                                                    *
                                                    * LVPECL Mode Selected.
                                                    */
                        CDCExx005MainWindow.memory.writeRegister(bufferNo, regValue);
                        break;
                    }
                    case 3:{
                        // Example for LVDS: a stored 0x00000000 stays 0x00000000 after the mask
                        // and becomes 0xEA000000 after the OR.
                        regValue = CDCExx005MainWindow.memory.readRegister(bufferNo);
                        regValue &= 0x01FFFFFF;     // Keep the lower 25 bits, clear the upper 7.
                        regValue |= 0xEA000000;     /*
                                                    * 1110 1010 0000 0000 0000 0000 0000 0000
                                                    *
                                                    * LVDS Mode Selected.
                                                    */
                        CDCExx005MainWindow.memory.writeRegister(bufferNo, regValue);
                        break;
                    }
                    case 4:{
                        regValue = CDCExx005MainWindow.memory.readRegister(bufferNo);
                        regValue &= 0x01FFFFFF;     // Keep the lower 25 bits, clear the upper 7.
                        regValue |= 0x68000000;     /*
                                                    * 0110 1000 0000 0000 0000 0000 0000 0000
                                                    *
                                                    * Output disabled.
                                                    */
                        CDCExx005MainWindow.memory.writeRegister(bufferNo, regValue);
                        break;
                    }
                }
                
                // The termination flag is written after the type, on every Ok and for every buffer
                // type, to port bit 1 of bufferNo.
                if(enableOutputTermination.isSelected()){
                    CDCExx005MainWindow.memory.writeBitPort(bufferNo, 1, true);
                }
                else{
                    CDCExx005MainWindow.memory.writeBitPort(bufferNo, 1, false);
                }

                // Set imagebutton depending on the clock type chosen.
                if(outputBuffer.getSelectedIndex() == 0){
                
                    // LVCMOS sets the button's width field to 26 and every other type sets it to
                    // 52. The icon names combine the type prefix with bufferNo, so bufferNo 2
                    // loads Images/OutputLVCMOS2Unpressed.png.
                    CDCExx005MainWindow.outputbufferbutton[bufferNo].width = 26;
                    imageButton = new ImageIcon("Images/OutputLVCMOS" + bufferNo + "Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/OutputLVCMOS" + bufferNo + "Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/OutputLVCMOS" + bufferNo + "Pressed.png");
                }
                else{
                    
                    CDCExx005MainWindow.outputbufferbutton[bufferNo].width = 52;
                    imageButton = new ImageIcon("Images/OutputBuffer" + bufferNo + "Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/OutputBuffer" + bufferNo + "Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/OutputBuffer" + bufferNo + "Pressed.png");
                }
                // Set visible on the label if enable termination is selected.
                if(enableOutputTermination.isSelected()){
                    // The indicator label tracks the same checkbox state that was just written to
                    // the port.
                    CDCExx005MainWindow.enableOutputLabel[bufferNo].setVisible(true);
                }
                else{
                    CDCExx005MainWindow.enableOutputLabel[bufferNo].setVisible(false);
                }
                // Assign the images to the button.
                CDCExx005MainWindow.outputbufferbutton[bufferNo].setIcon(imageButton);
                CDCExx005MainWindow.outputbufferbutton[bufferNo].setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.outputbufferbutton[bufferNo].setPressedIcon(imagePressedButton);
                
                // This is called only after every register and port write above, so the refresh
                // for index bufferNo happens once the new value is in place.
                HeraMenuBar.spidebuginterfaceframe.refreshRegister(bufferNo);
                
                // Disposing at the end keeps the dialog on screen until every register, icon and
                // label change above has been made.
                dispose();
                new ButtonsUpdate();
            }
        });
        mainPanel.add(cancel);
        cancel.setBounds(300 + insetsMain.left, 25 + insetsMain.top, 80, 25);
        cancel.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent evt){
                // Cancel only disposes the frame; the combo and checkbox selections never reach
                // the registers.
                dispose();
            }
        });
        
        // The window close button behaves like Cancel, so closing never writes registers. This
        // depends on the DO_NOTHING_ON_CLOSE below overriding the HIDE_ON_CLOSE set earlier.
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

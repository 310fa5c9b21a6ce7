package windows;

import renlalin.ButtonsUpdate;
import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import menubar.HeraMenuBar;

/**
 * Dialog that sets the divider of one output: enable, divide ratio and phase. Nothing is written
 * until Ok is pressed.
 */
public class OutputDividerFrame extends JFrame{
    
    MyPanel mainPanel = new MyPanel(160, 320);
    
    JLabel divideByLabel = new JLabel("Divide Ratio");
    JLabel outputPhaseAdjustLabel = new JLabel("Output Phase Adjust");
    
    /**
     * The order must match the switch of OutputdividerButton, which turns the code in bits 17 to
     * 23 into an index of this list.
     */
    String ratio[]={"1", "2", "3", "4", "5", "6", "8", "10", "12", "16", "18", "20", "24",
                    "28", "30", "32", "36", "40", "42", "48", "50", "56", "60", "64", "70", "80"};
    
    /**
     * Code written to bits 17 to 23 for each entry of ratio; OutputdividerButton maps each one
     * back to the same index, and renlalin.ButtonsUpdate shows it as the same ratio.
     */
    int ratioCode[]={0x20, 0x40, 0x41, 0x00, 0x43, 0x01, 0x02, 0x03, 0x05, 0x06, 0x09, 0x07, 0x0A,
                     0x18, 0x0B, 0x0E, 0x15, 0x0F, 0x19, 0x16, 0x13, 0x1A, 0x17, 0x1E, 0x1B, 0x1F};
    
    public JCheckBox enableOutputDivider = new JCheckBox("Enable Output Divider");
    public JComboBox divideBy = new JComboBox(ratio);
    public JComboBox outputPhaseAdjust = new JComboBox();
    
    /**
     * One row a ratio: the ratio first, then the phase code (bits 10 to 16) of each entry of
     * outputPhaseAdjust, the steps 0 to ratio-1.
     */
    public int phaseMatrix[][] = new int[ratio.length][];
    
    JButton ok = new JButton("Ok");
    JButton cancel = new JButton("Cancel");
    
    /**
     * Used as the register address.
     */
    int dividerNo;
    
    /**
     * Builds the dialog without showing it. name appears in the title and is also used as the
     * register address.
     */
    public OutputDividerFrame(int name){
        
        /*
        * Set title and specific divider number.
        */
        this.setTitle("Output Divider " + name);
        dividerNo = name;
        
        // The ratio strings are parsed here, so every entry of ratio must be a plain decimal
        // number.
        for(int i = 0; i < ratio.length; i++){
            // Each row holds ratio + 1 entries. Ratio 3 gives {3, 0, 1, 2}, so phase step j sits
            // at index j + 1.
            phaseMatrix[i] = new int[Integer.parseInt(ratio[i]) + 1];
            phaseMatrix[i][0] = Integer.parseInt(ratio[i]);
            for(int j = 1; j < phaseMatrix[i].length; j++){
                // The phase code of a step is the step number itself; the j - 1 skips column 0,
                // which holds the ratio.
                phaseMatrix[i][j] = j - 1;
            }
        }
       
        /*
        * Basic Gui settings.
        */
        mainPanel.setLayout(null);
        // With a null layout every component needs setBounds, or it keeps a size of zero.
        Insets insets = mainPanel.getInsets();
        
        mainPanel.add(enableOutputDivider);
        enableOutputDivider.setBounds(20 + insets.left, 20 + insets.top, 185, 25);
        
        mainPanel.add(divideByLabel);
        divideByLabel.setBounds(20 + insets.left, 50 + insets.top, 150, 25);
        mainPanel.add(divideBy);
        divideBy.setBounds(20 + insets.left, 70 + insets.top, 150, 25);
        // The phase steps follow the chosen ratio, so the list is filled again on every choice.
        divideBy.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent e){
                outputPhaseAdjust.removeAllItems();
                for(int j = 1; j < phaseMatrix[divideBy.getSelectedIndex()].length; j++){
                    outputPhaseAdjust.addItem("" + (j - 1));
                }
            }
        });
        // Must come after addActionListener: this call fires the listener, so the phase list
        // starts filled with step 0 of ratio 1.
        divideBy.setSelectedIndex(0);
        
        mainPanel.add(outputPhaseAdjustLabel);
        outputPhaseAdjustLabel.setBounds(20 + insets.left, 100 + insets.top, 150, 25);
        mainPanel.add(outputPhaseAdjust);
        outputPhaseAdjust.setBounds(20 + insets.left, 120 + insets.top, 150, 25);
        
        mainPanel.add(ok);
        ok.setBounds(220 + insets.left, 20 + insets.top, 80, 25);
        ok.addActionListener(new ActionListener(){
        
            @Override
            public void actionPerformed(ActionEvent evt){
                
                /*
                * Bit 24 = Divider enable.
                * Bits 17 to 23 = Divide ratio code.
                * Bits 10 to 16 = Phase code.
                */
                int regValue = CDCExx005MainWindow.memory.readRegister(dividerNo);
                // Bits 0 to 9 and 25 to 31 keep the value read.
                regValue &= 0xFE0003FF;                         // Clear bits 10 to 24.
                if(enableOutputDivider.isSelected()){
                    regValue |= 0x01000000;
                }
                // All codes are at most 0x43, seven bits, so they stay inside bits 17 to 23. Ratio
                // 8 is index 6, code 0x02, which adds 0x00040000.
                regValue |= ratioCode[divideBy.getSelectedIndex()] << 17;
                // The + 1 skips the ratio in column 0. Step 5 of ratio 8 adds 5 << 10 = 0x1400;
                // the largest step, 79, still fits seven bits.
                regValue |= phaseMatrix[divideBy.getSelectedIndex()][outputPhaseAdjust.getSelectedIndex() + 1] << 10;
                CDCExx005MainWindow.memory.writeRegister(dividerNo, regValue);
                
                // Runs after the write, so the debug view shows the value just written.
                HeraMenuBar.spidebuginterfaceframe.refreshRegister(dividerNo);
                
                dispose();
                // Created after the write, so whatever it reads from memory already holds the new
                // value.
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
        
        // The window close button behaves like Cancel, so closing never writes the register.
        this.addWindowListener(new WindowAdapter(){
        
            @Override
            public void windowClosing(WindowEvent evt){
                cancel.doClick();
            }
        });
        this.add(mainPanel);
        // Closing is left to the listener above, which goes through Cancel and so never writes.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.pack();
    }
}

/*
 * Image button that, when clicked, copies bit 5 of several registers from the shared memory image
 * into the combo boxes of CDCExx005MainWindow.inputbufferframe and then shows that frame. The
 * constructor only builds icons; all register reads happen on each click, so the frame reflects
 * memory as it stands at click time. Because the frame is a static field of the main window, every
 * InputBufferButton fills and shows the same frame.
 */
package buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import windows.CDCExx005MainWindow;

public class InputBufferButton extends JButton{

    int width = 36;
    int length = 41;
    public float InputIBB = 0;
    public float OutputIBB = 0;
    
    /**
     * name is spliced into the image paths, so name "X" loads Images/InputBufferXUnpressed.png and
     * its Scrolled and Pressed siblings; it has no other effect.
     */
    public InputBufferButton(String name) {
            	
        Icon imageButton = new ImageIcon("Images/InputBuffer" + name +"Unpressed.png");
        Icon imageRolloverButton = new ImageIcon("Images/InputBuffer" + name +"Scrolled.png");
        Icon imagePressedButton = new ImageIcon("Images/InputBuffer" + name +"Pressed.png");
                        	
        setFocusPainted(false);
        setIcon(imageButton);
        setRolloverEnabled(true);
        setRolloverIcon(imageRolloverButton);
        setPressedIcon(imagePressedButton);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setMargin(new Insets(1,1,1,1));
        setLayout(null);
        setBorder(BorderFactory.createLineBorder(Color.black));
        
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	
            	// Each single-bit field maps directly: bit set selects index 1, bit clear selects
            	// index 0.
            	if(CDCExx005MainWindow.memory.readBitRegister(0x9, 5)){
            		CDCExx005MainWindow.inputbufferframe.primaryInputBuffer.setSelectedIndex(1);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.primaryInputBuffer.setSelectedIndex(0);
            	}
            
            	if(CDCExx005MainWindow.memory.readBitRegister(0x8, 5)){
            		CDCExx005MainWindow.inputbufferframe.inputBufferTermination.setSelectedIndex(1);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.inputBufferTermination.setSelectedIndex(0);
            	}
            	if(CDCExx005MainWindow.memory.readBitRegister(0xa, 5)){
            		CDCExx005MainWindow.inputbufferframe.secondaryInputBuffer.setSelectedIndex(1);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.secondaryInputBuffer.setSelectedIndex(0);
            	}
            	if(CDCExx005MainWindow.memory.readBitRegister(0x7, 5)){
            		CDCExx005MainWindow.inputbufferframe.inputBufferHysteresis.setSelectedIndex(1);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.inputBufferHysteresis.setSelectedIndex(0);
            	}
            	if(CDCExx005MainWindow.memory.readBitRegister(0xb, 5)){
            		CDCExx005MainWindow.inputbufferframe.failSafeMode.setSelectedIndex(1);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.failSafeMode.setSelectedIndex(0);
            	}
            	// The non-short-circuit & always evaluates both reads. Both bits clear select
            	// index 0, both set select index 2, and exactly one set selects index 1, so index
            	// 1 does not say which of the two is set.
            	if(!CDCExx005MainWindow.memory.readBitRegister(0x0, 5) & !CDCExx005MainWindow.memory.readBitRegister(0x1, 5)){
            		CDCExx005MainWindow.inputbufferframe.inputBufferSelect.setSelectedIndex(0);
            	}else if(CDCExx005MainWindow.memory.readBitRegister(0x0, 5) & CDCExx005MainWindow.memory.readBitRegister(0x1, 5)){
            		CDCExx005MainWindow.inputbufferframe.inputBufferSelect.setSelectedIndex(2);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.inputBufferSelect.setSelectedIndex(1);
            	}
            	if(CDCExx005MainWindow.memory.readBitRegister(0x6, 5)){
            		CDCExx005MainWindow.inputbufferframe.ACDCTermination.setSelectedIndex(1);
            	}else{
            		CDCExx005MainWindow.inputbufferframe.ACDCTermination.setSelectedIndex(0);
            	}
                // Shown last so the frame appears with every selection already updated.
                CDCExx005MainWindow.inputbufferframe.setVisible(true);   
            }    
        });
    	}
    
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(length, width);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g); 
	}
    
	public int getLength() {
		return length;
	}
	
	public int getWidth() {
		return width;		
	}

}

/*
 * Polls the evaluation board about twice a second while the auto-update box is checked, and
 * mirrors what it reads into both windows. run() hands each refresh to the Swing event thread with
 * invokeAndWait, then sleeps 500 ms, so two refreshes never overlap. refresh() first reads every
 * register over SPI and port 0 into the shared memory model in CDCExx005MainWindow. The LEDs,
 * check boxes, button icons and labels are then set from bits of those registers and ports. When
 * the box is unchecked, no hardware is read and only the box's caption is set.
 */
package renlalin;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import menubar.HeraMenuBar;

import windows.CDCExx005MainWindow;
import windows.SPIDebugInterfaceFrame;

//////
//this class auto-updates the user interface
//////


public class UpdateThread extends Thread {

    /**
     * The loop has no exit, and both the refresh and the sleep swallow their exceptions, so this
     * thread keeps polling until the program stops.
     */
    @Override
    public void run()
    {
        for(;;)
        {
            try {
                // Any failure in one refresh is printed and swallowed so a single bad read does
                // not stop later polls. The refresh sets Swing components, so it runs on the
                // event thread, and this thread waits for it to end.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        try {
                            refresh();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // The 500 ms pause starts only after the refresh has finished, so a slow refresh
                // spaces the polls further apart instead of queueing them.
                Thread.sleep(500);
            } catch(InterruptedException ex) {
            }  //this is to make this method pause its thread for a bit that other threads can work "normal"
        }
    }

    /**
     * Reads the board and updates the windows in a fixed order: registers and port 0 first, then
     * connection checks, then status LEDs, then icons. Any exception thrown here reaches the catch
     * in run().
     */
    public void refresh() throws Exception
    {

        if(CDCExx005MainWindow.enableAutoUpdate.isSelected()) {
            //Main Window
            for(int j=0;j<CDCExx005MainWindow.memory.register.length;j++) {
                // Each register index j is read with the SPI DWORD call at address j. The value is
                // written into the memory model before any of the checks and icon choices below.
                CDCExx005MainWindow.memory.writeRegister(j, HeraFunctions.Hera_Read_SPI_DWORD(j,0));
            }
            // Bit 0 of port 0 drives the on-board power LED and the power-enable check box in both
            // windows, so the two windows stay in step.
            CDCExx005MainWindow.memory.writePort(0, HeraFunctions.Hera_ReadPort(0,0));
            if (CDCExx005MainWindow.memory.readBitPort(0,0)) {
                CDCExx005MainWindow.onBoardPower.LEDStatus(true);
                SPIDebugInterfaceFrame.onBoardPower.LEDStatus(true);
                CDCExx005MainWindow.enablePower.setSelected(true);
                SPIDebugInterfaceFrame.powerEnable.setSelected(true);
            } else {
                CDCExx005MainWindow.onBoardPower.LEDStatus(false);
                SPIDebugInterfaceFrame.onBoardPower.LEDStatus(false);
                CDCExx005MainWindow.enablePower.setSelected(false);
                SPIDebugInterfaceFrame.powerEnable.setSelected(false);
            }
            // A port read that returns -1 is treated as a lost USB link.
            if (HeraFunctions.Hera_ReadPort(0,0)!=-1) {
                CDCExx005MainWindow.usbStatus.LEDStatus(true);
            } else {
                CDCExx005MainWindow.usbStatus.LEDStatus(false);
            }

            // An SPI read of register 0 that returns -1 marks the SPI bus as down. The code then
            // tries to reopen the USB device, and on any result other than 1 it writes the default
            // values into ports 0 to 3.
            if (HeraFunctions.Hera_Read_SPI_DWORD(0,0)!=-1) {
                CDCExx005MainWindow.spiBusStatus.LEDStatus(true);
            } else {
                CDCExx005MainWindow.spiBusStatus.LEDStatus(false);
                if (HeraFunctions.Hera_OpenUsbDevice()!=1) {
                    //writes the default port values to the EVM
                    CDCExx005MainWindow.memory.writePortToEVM(0, 0xDD);
                    CDCExx005MainWindow.memory.writePortToEVM(1, 0xFF);
                    CDCExx005MainWindow.memory.writePortToEVM(2, 0xDF);
                    CDCExx005MainWindow.memory.writePortToEVM(3, 0xF9);
                }
            }

            // The LED logic is inverted here: a set bit 0 of port 5 turns devCommLed off.
            if (CDCExx005MainWindow.memory.readBitPort(5,0)) {
                SPIDebugInterfaceFrame.devCommLed.LEDStatus(false);
            } else {
                SPIDebugInterfaceFrame.devCommLed.LEDStatus(true);
            }

            // Bit 8 of register 6 lights the PLL lock LED. The opposite value is written into bit
            // 0 of port 6.
            if (CDCExx005MainWindow.memory.readBitRegister(6,8)) {
                SPIDebugInterfaceFrame.pllLock.LEDStatus(true);
                CDCExx005MainWindow.memory.writeBitPort(6, 0, false); //writes a 0 in the LOCK_TRIG Bit
            } else {
                SPIDebugInterfaceFrame.pllLock.LEDStatus(false);
                CDCExx005MainWindow.memory.writeBitPort(6, 0, true); //writes a 1 in the LOCK_TRIG Bit
            }

            // Inverted like the port 5 check: a set bit 0 of port 7 turns cdModeLed off.
            if (CDCExx005MainWindow.memory.readBitPort(7,0)) {
                SPIDebugInterfaceFrame.cdModeLed.LEDStatus(false);
            } else {
                SPIDebugInterfaceFrame.cdModeLed.LEDStatus(true);
            }

            for (int i=0;i<5;i++)   //output muxes
            {
                int regValue = CDCExx005MainWindow.memory.readRegister(i);
                int mux = 0;
                // Bits 9 and 8 of each of the first five registers choose the output mux image.
                // Here that two-bit value is used directly, plus one, as the image number.
                switch ((regValue & 0x300) >> 8) {

                    case 0:
                        mux = 0;
                        break;
                    case 1:
                        mux = 2;
                        break;
                    case 2:
                        mux = 1;
                        break;
                    case 3:
                        mux = 3;
                        break;
                }
                Icon imageButton = new ImageIcon("Images/OutputMux" + (((regValue & 0x300) >> 8) + 1) + "Unpressed.png");
                Icon imageRolloverButton = new ImageIcon("Images/OutputMux" + (((regValue & 0x300) >> 8) + 1) + "Scrolled.png");
                Icon imagePressedButton = new ImageIcon("Images/OutputMux" + (((regValue & 0x300) >> 8) + 1) + "Pressed.png");
                CDCExx005MainWindow.outputmuxbutton[i].setIcon(imageButton);
                CDCExx005MainWindow.outputmuxbutton[i].setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.outputmuxbutton[i].setPressedIcon(imagePressedButton);
            }

            for (int i=0;i<5;i++)
            {
                int regValue = CDCExx005MainWindow.memory.readRegister(i);
                int mux = 0;
                // The same two bits are remapped before the image is chosen, with 1 and 2 swapped.
                // For example, regValue 0x100 gives (0x100 & 0x300) >> 8 = 1, so mux = 2 and the
                // image is OutputMux3. Because this loop runs second, its icons are the ones the
                // buttons keep.
                switch ((regValue & 0x300) >> 8) {

                    case 0:
                        mux = 0;
                        break;
                    case 1:
                        mux = 2;
                        break;
                    case 2:
                        mux = 1;
                        break;
                    case 3:
                        mux = 3;
                        break;
                }
                //swapping the VCO1 and PLL3 input to fit the muxing of the EVM

                Icon imageButton = new ImageIcon("Images/OutputMux" + (mux + 1) + "Unpressed.png");
                Icon imageRolloverButton = new ImageIcon("Images/OutputMux" + (mux + 1) + "Scrolled.png");
                Icon imagePressedButton = new ImageIcon("Images/OutputMux" + (mux + 1) + "Pressed.png");
                CDCExx005MainWindow.outputmuxbutton[i].setIcon(imageButton);
                CDCExx005MainWindow.outputmuxbutton[i].setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.outputmuxbutton[i].setPressedIcon(imagePressedButton);
            }
            for (int i=0;i<CDCExx005MainWindow.outputbufferbutton.length;i++)
            {
                Icon imageButton;
                Icon imageRolloverButton;
                Icon imagePressedButton;
                //differential mode check
                if (CDCExx005MainWindow.memory.readBitRegisterFromEVM(0x1A,i)||CDCExx005MainWindow.memory.readBitRegisterFromEVM(0x1B,i)) {
                    // Output i is shown as differential, with a 52-pixel button and OutputBuffer
                    // images, when bit i is set in register 0x1A or 0x1B as read from the EVM.
                    // Otherwise it gets a 26-pixel LVCMOS button.
                    CDCExx005MainWindow.outputbufferbutton[i].width=52;
                    imageButton = new ImageIcon("Images/OutputBuffer" + (i) + "Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/OutputBuffer" + (i) + "Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/OutputBuffer" + (i) + "Pressed.png");
                } else {
                    CDCExx005MainWindow.outputbufferbutton[i].width=26;
                    imageButton = new ImageIcon("Images/OutputLVCMOS" + i + "Unpressed.png");
                    imageRolloverButton = new ImageIcon("Images/OutputLVCMOS" + i + "Scrolled.png");
                    imagePressedButton = new ImageIcon("Images/OutputLVCMOS" + i + "Pressed.png");
                }

                CDCExx005MainWindow.outputbufferbutton[i].setIcon(imageButton);
                CDCExx005MainWindow.outputbufferbutton[i].setRolloverIcon(imageRolloverButton);
                CDCExx005MainWindow.outputbufferbutton[i].setPressedIcon(imagePressedButton);
            }
            for (int i=0;i<CDCExx005MainWindow.enableOutputLabel.length;i++) {
                // The enable label for output i is visible exactly when bit 1 of port i is set.
                if (CDCExx005MainWindow.memory.readBitPort(i,1)) {
                    CDCExx005MainWindow.enableOutputLabel[i].setVisible(true);
                } else {
                    CDCExx005MainWindow.enableOutputLabel[i].setVisible(false);
                }
            }

            //AUX MUX
            Icon imageButton;
            Icon imageRolloverButton;
            Icon imagePressedButton;
            // Bit 6 of register 0x19 chooses the AUXMux2 image set over AUXMux1.
            if (CDCExx005MainWindow.memory.readBitRegister(0x19,6)) {
                imageButton = new ImageIcon("Images/AUXMux2Unpressed.png");
                imageRolloverButton = new ImageIcon("Images/AUXMux2Scrolled.png");
                imagePressedButton = new ImageIcon("Images/AUXMux2Pressed.png");
            } else {
                imageButton = new ImageIcon("Images/AUXMux1Unpressed.png");
                imageRolloverButton = new ImageIcon("Images/AUXMux1Scrolled.png");
                imagePressedButton = new ImageIcon("Images/AUXMux1Pressed.png");
            }
            CDCExx005MainWindow.auxmuxbutton.setIcon(imageButton);
            CDCExx005MainWindow.auxmuxbutton.setRolloverIcon(imageRolloverButton);
            CDCExx005MainWindow.auxmuxbutton.setPressedIcon(imagePressedButton);

            //VCO MUX
            if (CDCExx005MainWindow.memory.readBitRegister(0,6)) {
                // Bit 6 of register 0 chooses the VCO2 image set over VCO1.
                imageButton = new ImageIcon("Images/VCO2Unpressed.png");
                imageRolloverButton = new ImageIcon("Images/VCO2Scrolled.png");
                imagePressedButton = new ImageIcon("Images/VCO2Pressed.png");
            } else {
                imageButton = new ImageIcon("Images/VCO1Unpressed.png");
                imageRolloverButton = new ImageIcon("Images/VCO1Scrolled.png");
                imagePressedButton = new ImageIcon("Images/VCO1Pressed.png");
            }
            // The constructor refreshes the labels from the registers read above.
            new ButtonsUpdate();
            HeraMenuBar.spidebuginterfaceframe.refreshRegister(8);
        } else {
            // With auto-update off, no hardware is read on this pass; only the check box caption
            // is set.
            CDCExx005MainWindow.enableAutoUpdate.setText("Enable Auto-Update Timer");
        }
    }
}

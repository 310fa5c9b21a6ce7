package menubar;

import renlalin.HeraFunctions;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

////
//this classes treats the input file as a binary and sends every byte of the specified file to the EEPROM
//it preserves the order of the bytes in the download and then verifies every byte against the EEPROM
////

public class DownloadFirmware {

    /**
     * EEPROM I2C address and device type, sent before every transfer so the commands go to the
     * EEPROM.
     */
    final int EEPROMADDRESS=0xA0;
    public final int DEVICETYPE = 3; //3 - EEPROM

    public DownloadFirmware(File file)
    {
        FileInputStream in;
        int fileSize; //size of the file, used for the progress bar
        long dato=0;
        int dataBuffer=0;
        int address=0x00000000;
        // The cast to int limits the file to 2 GB. A zero-length file ends both passes before the
        // percentage math below divides by its size.
        fileSize=(int)file.length();

        HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRESS, DEVICETYPE); //set up the direction of the commands TO THE EEPROM
        in = getReader(file);
        // A file that cannot be read writes nothing.
        if (in == null)
            return;

        JFrame f = new JFrame("Download Firmware to EVM");
        Container content = f.getContentPane();
        JProgressBar progressBar = new JProgressBar();
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        Border border = BorderFactory.createTitledBorder("Writing firmware to EEPROM");
        progressBar.setBorder(border);
        content.add(progressBar, BorderLayout.NORTH);
        f.setSize(300, 80);
        f.setVisible(true);

        while (true)
        {
            try{
                // At end of file read() returns -1, which ends the write pass before it is
                // written; the address is reset so verification starts again from byte 0.
                dato=in.read();
                if (dato==-1)
                { address=0;break;}
                dataBuffer=(int)dato;
                HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRESS, DEVICETYPE); //set up the direction of the commands TO THE EEPROM
                // A return value of 1 is treated as a write failure and ends the download.
                if(HeraFunctions.Hera_WriteI2C((address), 1, dataBuffer)==1)
                    {
                    JOptionPane.showMessageDialog(HeraMenuBar.menuItem, "Error while writing firmware to EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
                    address=0;
                    break;
                }
                // The percentage uses integer math; for example, address 50 in a 200-byte file
                // gives 25.
                progressBar.setValue(address*100/fileSize);
                Rectangle progressRect = progressBar.getBounds();
                progressRect.x = 0;
                progressRect.y = 0;
                // Paints at once because this loop runs on the calling thread and the normal
                // repaint would wait.
                progressBar.paintImmediately(progressRect);
                progressBar.setStringPainted(true);
                // Prints the first 20 bytes back from the EEPROM as a debug trace.
                if(address<20)
                {
                    System.out.println("Adress  :" + address);
                    System.out.println("EEPROM  :" + HeraFunctions.Hera_ReadI2C(address,1,0));
                    System.out.println("Firmware:" + dato);
                }
                address++;
            } catch (IOException e) {
                System.out.println("I/O Error");
                System.exit(0);
            }
        }

        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        in = getReader(file);   // reseting the In pointer of the reader to verify each byte
        while (true)
        {
            try{
                dato=in.read();
                HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRESS, DEVICETYPE);

                // This read only checks that the device answers; its value is thrown away.
                if(HeraFunctions.Hera_ReadI2C((address), 1, 0)==-1)
                {
                    JOptionPane.showMessageDialog(HeraMenuBar.menuItem, "Error while verifying firmware from EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
                    f.dispose();
                    break;
                }
                // Reaching end of file with no mismatch counts as success.
                if(dato==-1)
                {
                    f.dispose();
                    JOptionPane.showMessageDialog(HeraMenuBar.menuItem, "Succesfully finished processing", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
                    break;
                }

                HeraFunctions.Hera_SetI2DeviceAddres(EEPROMADDRESS, DEVICETYPE);
                // Compares the byte just read back with the file byte; the first mismatch stops
                // verification.
                if(HeraFunctions.Hera_ReadI2C((address), 1, 0)!=dato)
                {
                    System.out.println("No jalo en:"+address);
                    f.dispose();
                    JOptionPane.showMessageDialog(HeraMenuBar.menuItem, "Error in Firmware", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
                    break;
                }
                border = BorderFactory.createTitledBorder("Verifying firmware from EEPROM");
                progressBar.setBorder(border);
                progressBar.setValue(address*100/fileSize);
                Rectangle progressRect = progressBar.getBounds();
                progressRect.x = 0;
                progressRect.y = 0;
                progressBar.paintImmediately(progressRect);
                progressBar.setStringPainted(true);
                address++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Creates the FileInputStream to read binary files from.
    private static FileInputStream getReader(File file)
    {
        // Shows an error and returns null if the file is missing.
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            System.out.println("The file doesn't exist.");
            JOptionPane.showMessageDialog(HeraMenuBar.menuItem, "The file "+file.getPath()+" doesn't exist.", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
        }
        return in;
    }

    /**
     * Opens a writer that flushes automatically and exits the program on any I/O error.
     */
    private static PrintWriter openWriter(File file)
    {
        try
        {
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(
                    file)), true); // flush automatically
            return out;
        } catch (IOException e)
        {
            System.out.println("I/O Error");
            System.exit(0);
        }
        return null;
    }
}

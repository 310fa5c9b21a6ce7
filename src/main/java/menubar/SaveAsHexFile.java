package menubar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import windows.CDCExx005MainWindow;

/////////
//this class generates out of the stored register values a small file that is used to stored the actual EVM configuration
//the HEX FILE (note that the .ini file is better used inside this program in order to restore values)
//is suitable in some way to transport between software releases or to other programs
////////

public class SaveAsHexFile {
    public SaveAsHexFile(File file)
    {
        // The file is opened first, so a location that cannot be written changes neither the
        // recent list nor the title.
        PrintWriter out = openWriter(file);
        if (out == null)
            return;
        // Same four-slot recent list update that OpenFile uses.
        for (int i=0;i<4;i++){
            if (file.getPath().equals(HeraMenuBar.pathItem[i].getText())) {
                for (int j=i;j>0;j--) {
                    HeraMenuBar.pathItem[j].setText(HeraMenuBar.pathItem[j-1].getText());
                }
                HeraMenuBar.pathItem[0].setText(file.getPath());
                break;
            }
            if (i==3) {
                for (int k=3;k>0;k--) {
                    HeraMenuBar.pathItem[k].setText(HeraMenuBar.pathItem[k-1].getText());
                }
                HeraMenuBar.pathItem[0].setText(file.getPath());
            }
        }

        CDCExx005MainWindow.MainFrame.setTitle("CDCE62005 Control GUI v1.1.1 - "+file.getAbsolutePath());  //updates the title to the saved file name


        String string="";
        int temp=0;
        // The checksum is the sum of every byte in the record, counting the length byte.
        long sum=0; //byte sum of the record for the checksum

        // One Intel HEX data record: byte count 0x20 (32 bytes), address 0000, type 00.
        out.print(":20000000");
        for (int i=0;i<8;i++)
        {
            // Each register is padded to 8 hex digits, so eight registers make exactly 32 bytes.
            string=Integer.toHexString(CDCExx005MainWindow.memory.readRegister(i));
            temp=string.length();
            for (int j=0;j<8-temp;j++)
            {
                string="0"+string;
            }
            out.print(string);
            // Adds the four bytes of the register, most significant first.
            sum+=((CDCExx005MainWindow.memory.readRegister(i) & 0xFF000000)>>24 & 0x000000FF)+
                    ((CDCExx005MainWindow.memory.readRegister(i) & 0x00FF0000)>>16 & 0x000000FF)+
                    ((CDCExx005MainWindow.memory.readRegister(i) & 0x0000FF00)>>8 & 0x000000FF)+
                    (CDCExx005MainWindow.memory.readRegister(i) & 0x000000FF);
            System.out.println("register"+i+":"+Integer.toHexString(CDCExx005MainWindow.memory.readRegister(i)));
            System.out.println("register"+i+"1:"+Integer.toHexString((CDCExx005MainWindow.memory.readRegister(i) & 0xFF000000)>>24 & 0x000000FF));
            System.out.println("register"+i+"2:"+Integer.toHexString((CDCExx005MainWindow.memory.readRegister(i) & 0x00FF0000)>>16 & 0x000000FF));
            System.out.println("register"+i+"3:"+Integer.toHexString((CDCExx005MainWindow.memory.readRegister(i) & 0x0000FF00)>>8 & 0x000000FF));
            System.out.println("register"+i+"4:"+Integer.toHexString(CDCExx005MainWindow.memory.readRegister(i) & 0x000000FF));
        }
        // Adds the byte count 0x20. The address and type bytes are zero, so they change nothing.
        sum+=0x00000020;
        // The checksum is the two's complement of the low byte of the sum; for example, a sum of
        // 0x1F3 gives 0x0D.
        string=Long.toHexString((-sum)& 0x000000FF);
        // Pads to two hex digits.
        if (string.length()<2) {
            out.print("0");
        }
        out.println(string);
        // Intel HEX end-of-file record.
        out.println(":00000001FF");
        out.close();
    }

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
            JOptionPane.showMessageDialog(CDCExx005MainWindow.MainFrame, "Error while saving "+file.getPath(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }

    ///////////////////////////////////////////////
    private class HexFilter extends FileFilter {
        //Accept all directories and .hex files.
        @Override
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;}

            String name=f.getName();
            if (name.matches(".*\\.hex")) {
                return true;}
            return false;

        }

        //The description of this filter
        @Override
        public String getDescription() {
            return "Ini files (*.hex)";
        }
    }
}

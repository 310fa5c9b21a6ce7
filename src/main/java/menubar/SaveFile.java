package menubar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import windows.CDCExx005MainWindow;

////////
//this class generates out of the stored register values a file that is used to stored the actual EVM configuration
///////
public class SaveFile {
    public SaveFile(File file)
    {
        // The file is opened first, so a location that cannot be written changes neither the
        // recent list nor the title.
        PrintWriter out = openWriter(file);
        if (out == null)
            return;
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

        out.println("REGISTERS");
        // The layout here must match the fixed line numbers OpenFile reads: header, registers,
        // blank line, PORTS header, ports, blank line, INPUTS header, then the three inputs.
        for (int i=0;i<CDCExx005MainWindow.memory.register.length;i++)
        {out.println((Integer.toString(i))+"\t"+(Integer.toHexString(CDCExx005MainWindow.memory.register[i])));}
        out.println("");
        out.println("PORTS");
        for (int i=0;i<CDCExx005MainWindow.memory.port.length;i++)
        {out.println((Integer.toString(i))+"\t"+(Integer.toHexString(CDCExx005MainWindow.memory.port[i])));}
        out.println("");
        out.println("INPUTS");
        out.println("PRI"+"\t"+CDCExx005MainWindow.primaryInput.getText());
        out.println("SEC"+"\t"+CDCExx005MainWindow.secondaryInput.getText());
        out.println("AUX"+"\t"+CDCExx005MainWindow.auxInput.getText());

        out.close();

    }

    /**
     * Opens a writer that flushes automatically; on an I/O error it shows the error and returns
     * null.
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
            JOptionPane.showMessageDialog(CDCExx005MainWindow.MainFrame, "Error while saving "+file.getPath(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }
    ///////////////////////////////////////////////
    private class IniFilter extends FileFilter {
        //Accept all directories and .ini files.
        @Override
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;}

            String name=f.getName();
            if (name.matches(".*\\.ini")) {
                return true;}
            return false;

        }

        //The description of this filter
        @Override
        public String getDescription() {
            return "Ini files (*.ini)";
        }
    }
}

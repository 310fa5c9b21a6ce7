package menubar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JOptionPane;

import windows.CDCExx005MainWindow;

//Open File manages the reading from the Ini files
//inside the program it checks for every line that was read and then writes the corresponding data into the EVM


public class OpenFile {

    public OpenFile(File file)
    {

        //Now it should write down the path in the list in the first possition and move the rest down
        BufferedReader in;
        String line = "";
        int lineNo=0;

        in = getReader(file);
        // A file that cannot be read changes nothing: not the title, the list or the registers.
        if (in == null)
            return;
        // Shows the loaded file name in the window title.
        CDCExx005MainWindow.MainFrame.setTitle("CDCE62005 Control GUI v1.1.1 - "+file.getName()); //updates the title to the loaded file name

        // Moves this path to slot 0 of the four-slot recent list. If the path is already listed,
        // only the entries above it shift down. Otherwise all four shift down and the oldest is
        // dropped.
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


        while(true)
        {
            lineNo++;
            try {
                line = in.readLine();
            } catch (IOException e) {
                System.out.println("I/O Error");
                System.exit(0);
            }
            //Bloque que pone los registros
            if(line==null) //end of file
                break;
            // The positions must match the layout written by SaveFile: line 1 is a header and
            // lines 2 to 10 hold registers 0 to 8, written as a decimal index, a tab, then hex.
            // Uses the non-short-circuit &, which gives the same result here.
            if (lineNo>1&lineNo<11) {
                String[] data = line.split("\t");
                int register=Integer.parseInt(data[0]);
                // Parsed as a long so hex values with the top bit set still fit before the cast to
                // int.
                long value=Long.parseLong(data[1],16);	//the 16 parameter states that we have a hex number !!!
                CDCExx005MainWindow.memory.writeRegister(register,(int)value);
            }

            // Lines 13 to 16 hold ports 0 to 3 and are sent straight to the EVM.
            if (lineNo>12&lineNo<17)  //Bloque que pone los ports
            {
                String[] data = line.split("\t");
                CDCExx005MainWindow.memory.writePortToEVM(Integer.parseInt(data[0]), Integer.parseInt(data[1],16));
            }
            // Lines 19 to 21 are the PRI, SEC and AUX inputs; the text after the tab is used.
            if (lineNo==19) {  //Input Pri
                String[] data = line.split("\t");
                CDCExx005MainWindow.primaryInput.setText(data[1]);
            }
            if (lineNo==20) {  //Input Sec
                String[] data = line.split("\t");
                CDCExx005MainWindow.secondaryInput.setText(data[1]);
            }
            if (lineNo==21) {  //Input Aux
                String[] data = line.split("\t");
                CDCExx005MainWindow.auxInput.setText(data[1]);
            }
        }
        try {
            in.close();
        } catch (IOException e) {
            System.out.println("I/O Error");
        }

    }

    private static BufferedReader getReader(File file)
    {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e)
        {
            System.out.println("The file doesn't exist.");
            JOptionPane.showMessageDialog(CDCExx005MainWindow.MainFrame, "The file "+file.getPath()+" doesn't exist.", "Error", JOptionPane.ERROR_MESSAGE);
        } catch (IOException e) {
            System.out.println("I/O Error");
            System.exit(0);
        }


        return in;
    }


}

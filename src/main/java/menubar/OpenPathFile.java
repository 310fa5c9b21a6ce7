package menubar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

//Open Path File reads the recent-file list written by SavePathFile back into the four path slots of the File menu


public class OpenPathFile {

    /**
     * Fills pathItem from slot 0 on. Slots past the last line of the file keep the text they had
     * before.
     */
    public OpenPathFile(File file)
    {
        BufferedReader in;
        String line;

        in = getReader(file);
        // On a first start there is no paths file yet: the slots stay empty.
        if (in == null)
            return;

        // One path a line, in slot order.
        try {
            // Lines beyond the number of slots are never read.
            for (int i=0;i<HeraMenuBar.pathItem.length;i++) {
                line = in.readLine();
                if (line == null) //end of file
                    break;
                HeraMenuBar.pathItem[i].setText(line);
            }
            in.close();
        } catch (IOException e) {
            System.out.println("I/O Error");
        }
    }

    /**
     * Gives null instead of throwing when the file cannot be opened. The constructor treats that
     * as a first start.
     */
    private static BufferedReader getReader(File file)
    {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e)
        {
            System.out.println("The paths file doesn't exist yet.");
        }

        return in;
    }


}

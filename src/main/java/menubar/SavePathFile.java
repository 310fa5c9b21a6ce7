package menubar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

////////
//this class writes the four recent-file paths of the File menu to a file, one a line, so that OpenPathFile restores them at the next start
///////
public class SavePathFile {
    /**
     * Writes every slot, empty ones included, so the file always has pathItem.length lines. An
     * empty slot reads back as an empty text.
     */
    public SavePathFile(File file)
    {
        PrintWriter out;

        out = openWriter(file);

        // The line order is the slot order that OpenPathFile reads back.
        for (int i=0;i<HeraMenuBar.pathItem.length;i++)
        {out.println(HeraMenuBar.pathItem[i].getText());}

        out.close();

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

package windows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Test helper: builds the real main window once per JVM, as main does, and drives it on the
 * event thread.
 */
public class Fixture {

    private static boolean started;

    /**
     * Synchronized with the flag so main runs once per JVM; all test classes share the same window
     * and statics.
     */
    public static synchronized void start() throws Exception {
        if (!started) {
            CDCExx005MainWindow.main(new String[0]);
            started = true;
        }
    }

    public static void edt(Runnable r) throws Exception {
        // An exception thrown in r comes back wrapped in an InvocationTargetException. This must
        // not be called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /** Ticks or unticks Enable Auto-Update Timer and lets a poll already running end. */
    public static void autoUpdate(boolean on) throws Exception {
        edt(() -> CDCExx005MainWindow.enableAutoUpdate.setSelected(on));
        Thread.sleep(700);
    }

    public static void waitFor(BooleanSupplier condition) throws Exception {
        // Gives up after 10 seconds and checks every 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** The showing dialog whose title starts with the given text. */
    public static JDialog dialog(String title) throws Exception {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            // If several dialogs match, the last one in getWindows order is kept.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith(title))
                    found[0] = (JDialog) w;
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing frame with the given title. */
    public static Window frame(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof java.awt.Frame && w.isShowing() && ((java.awt.Frame) w).getTitle().equals(title))
                return w;
        return null;
    }

    /** The item of menu number menu (File is 0) whose text starts with text. */
    public static JMenuItem item(int menu, String text) {
        JMenu m = CDCExx005MainWindow.menubar.getMenu(menu);
        for (int i = 0; i < m.getItemCount(); i++)
            if (m.getItem(i) != null && m.getItem(i).getText().startsWith(text))
                return m.getItem(i);
        return null;
    }

    public static <T extends Component> T find(Container c, Class<T> type) {
        // Searches depth first and returns the first match in component order, or null.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    public static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            // The text must match exactly.
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}

package menubar;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Status bar at bottom to post update messages
 */
public class StatusBar extends JLabel {

    /**
     * constructor
     */
    public StatusBar() {
        // Fixes the bar height at 25 pixels; the width of 1000 is only a preference and yields to
        // the frame's layout.
        super.setPreferredSize(new Dimension(1000, 25));
        setMessage("Ready");
    }

    /**
     * sets message in the status bar
     *
     * @param message
     */
    public void setMessage(String message) {
        // The leading space keeps the text off the left border.
        setText(" " + message);
    }
}

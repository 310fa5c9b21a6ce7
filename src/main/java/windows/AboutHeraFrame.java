/*
 * Shows a small about window with two fixed text labels and an Ok button that closes it. The
 * constructor builds everything through initComponents, which places each child at absolute
 * coordinates offset by the panel's insets and then packs the frame so its size follows the panel.
 */
package windows;

import renlalin.MyPanel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class AboutHeraFrame extends JFrame {

    MyPanel mainPanel = new MyPanel(80,350);
    JLabel controlGUILabel = new JLabel("CDCE18005 EVM Software v1.1.1");
    JLabel copyrightLabel = new JLabel("Copyright (C) 2008");
    JButton ok = new JButton("Ok");

    public AboutHeraFrame() {
        super();
        initComponents();
    }
    private void initComponents() {
        setTitle("About CDCE62005 Control GUI");
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        // With no layout manager the labels and button appear only where setBounds puts them, so
        // each one must be given explicit bounds after being added.
        mainPanel.setLayout(null);
        Insets mainPanelInsets = mainPanel.getInsets();

        mainPanel.add(controlGUILabel);
        controlGUILabel.setBounds(30 + mainPanelInsets.left, 20 + mainPanelInsets.top, 180, 25);

        mainPanel.add(copyrightLabel);
        copyrightLabel.setBounds(30 + mainPanelInsets.left, 40 + mainPanelInsets.top, 165, 25);

        mainPanel.add(ok);
        ok.setBounds(250 + mainPanelInsets.left, 20 + mainPanelInsets.top, 80, 25);
        // Ok disposes the frame, releasing its window resources rather than just hiding it.
        ok.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        add(mainPanel);
        // Closing through the window's own close control now disposes the frame too, matching the
        // Ok button.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        pack();
    }
}

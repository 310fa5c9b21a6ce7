/*
 * Builds and runs the main control window for the board: it first fills a Memory register cache
 * from the device over SPI, then lays out input fields, block buttons, status LEDs, value labels
 * and diagram images at fixed pixel positions on a null-layout panel. Nearly every widget and the
 * register cache are public static fields, so other code can reach them through the class without
 * holding an instance. Editing any of the three input fields rebuilds the display through
 * ButtonsUpdate. An UpdateThread is started during setup, a closing handler writes Paths.ini and
 * LastUsed.ini, and a final pass masks several cached register values.
 */
package windows;

import buttons.AUXInputButton;
import buttons.AuxMuxButton;
import buttons.AuxOutButton;
import buttons.CalibrateButton;
import buttons.ExternalControlPinsButton;
import buttons.InputBufferButton;
import buttons.OutputBufferButton;
import buttons.OutputMUXButton;
import buttons.OutputdividerButton;
import buttons.ReadAllRegistersButton;
import buttons.SynchronizationSourceButton;
import buttons.WriteAllRegistersButton;

import renlalin.ButtonsUpdate;
import renlalin.HeraFunctions;
import renlalin.LED;
import renlalin.Memory;
import renlalin.MyPanel;
import renlalin.UpdateThread;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import menubar.HeraMenuBar;
import menubar.OpenPathFile;
import menubar.SaveFile;
import menubar.SavePathFile;
import menubar.StatusBar;

public class CDCExx005MainWindow {

    /**
     * The frame and its drawing panel are static, so there is one of each per program, created
     * when the class loads and before the constructor runs.
     */
    public static JFrame MainFrame = new JFrame();
    public static JPanel MainPanel = new JPanel();
    public static MyPanel evmStatusPanel = new MyPanel(420, 116);
    public static MyPanel calibratePanel = new MyPanel(120, 160);
    /**
     * Read once when the class loads, before anything is added; every MainPanel position below
     * adds its left and top values.
     */
    public static Insets insets = MainPanel.getInsets();
    //Objects
    public static HeraMenuBar menubar = new HeraMenuBar();
    /**
     * The three input entry fields start at "0"; each one triggers a ButtonsUpdate both on Enter
     * and when it loses focus.
     */
    public static JTextField primaryInput = new JTextField("0");
    public static JTextField secondaryInput = new JTextField("0");
    public static JTextField auxInput = new JTextField("0");
    /**
     * Register cache created in initComponents; it stays null until a window has been constructed.
     */
    public static Memory memory;
    public static SynchronizationSourceButton synchronizationsourcebutton = new SynchronizationSourceButton();
    /**
     * These five-slot arrays match the five output rows drawn 126 pixels apart, so slot i of each
     * array belongs to row i.
     */
    public static OutputdividerButton[] outputdividerbutton = new OutputdividerButton[5];
    public static InputBufferFrame inputbufferframe;
    public static InputBufferButton inputbufferbuttonPRI;
    public static InputBufferButton inputbufferbuttonSEC;
    public static AUXInputButton auxinputbutton;
    /**
     * Unlike its neighbours this label is an instance field; the value shown beside it,
     * CalibrationWord, is static and starts at "0".
     */
    JLabel CalibrationLabel = new JLabel("Calibration Word");
    public static JLabel CalibrationWord = new JLabel("0");
    public static OutputMUXButton[] outputmuxbutton = new OutputMUXButton[5];
    public static OutputBufferButton[] outputbufferbutton = new OutputBufferButton[5];
    /**
     * Instance fields assigned in initComponents, so unlike most widgets here they are reachable
     * only through the window object.
     */
    public ExternalControlPinsButton externalcontrolpinsbutton;
    public WriteAllRegistersButton writeallregistersbutton;
    public ReadAllRegistersButton readallregistersbutton;
    public static AuxMuxButton auxmuxbutton;
    public static AuxOutButton auxoutbutton;
    public static LED usbStatus;
    public static LED spiBusStatus;    
    public static LED vccOut;
    public static LED vccA;    
    public static LED onBoardPower;    
    public static LED update;
    public static JCheckBox enableAutoUpdate;
    public static JCheckBox enablePower;
    public static JLabel smartmuxlabel;
    public static JLabel pfdlabel1;
    public static JLabel pfdlabel2;
    public static JLabel vco;
    public static JLabel prescalerlabel;
    public static JLabel auxoutlabel;
    public static JLabel auxoutfrelabel;
    public static JLabel auxoutdivlabel;
    /**
     * One label per output row, each created in initComponents without text; being static, their
     * text can be set from outside this class.
     */
    public static JLabel outmuxlabel[] = new JLabel[5];
    public static JLabel odivlabel[] = new JLabel[5];
    public static JLabel positivelabel[] = new JLabel[5];
    public static JLabel negativelabel[] = new JLabel[5];
    public static JLabel enableOutputLabel[] = new JLabel[5];
    public static StatusBar statusbar;

    /**
     *
     * @throws java.lang.Exception
     */
    public CDCExx005MainWindow() throws Exception {
        initComponents();
    }

    /**
     * Initializes all GUI components
     *
     * @throws java.lang.Exception
     */
    private void initComponents() throws Exception {
        // Each register index is filled from the device with Hera_Read_SPI_DWORD(i, 0) before any
        // widget exists; an exception from any read escapes the constructor and stops main.
        memory = new Memory();
        for(int i=0;i<memory.register.length;i++){
            memory.writeRegister(i, HeraFunctions.Hera_Read_SPI_DWORD(i, 0));
        }
        // The same file name that the window-closing handler later passes to SaveFile.
        memory.filePath = "LastUsed.ini";
        MainFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        MainFrame.setTitle("CDCE18005 EVM Software v1.1.1");
        ImageIcon tiImage = new ImageIcon("Images/LogoTexasInstruments.gif");
        Image tiLogo = tiImage.getImage();
        MainFrame.setIconImage(tiLogo);
        MainPanel.setPreferredSize(new Dimension(1020, 700));

        //Sets the JFrame in the center of the screen
        Toolkit tk = Toolkit.getDefaultToolkit();
        // The frame is centred using MainPanel's preferred size because the frame is not packed
        // yet: on a 1920x1080 screen x = 960 - 510 = 450 and y = 540 - 350 - 20 = 170, the extra
        // 20 lifting it slightly.
        Dimension d = tk.getScreenSize();
        MainFrame.setLocation(d.width / 2 - MainPanel.getPreferredSize().width / 2,
                d.height / 2 - MainPanel.getPreferredSize().height / 2 - 20);
        // With no layout manager every child is placed by setBounds, so all positions below are
        // absolute and nothing moves when the window is resized.
        MainPanel.setLayout(null);

        //----------------------------------Menubar
        MainFrame.setJMenuBar(menubar);
        // The constructor loads the paths file into the recent-file slots.
        new OpenPathFile(new File("Paths.ini"));
        // The status bar goes into the south region of the content pane but is hidden from the
        // start.
        statusbar = new StatusBar();
        MainFrame.getContentPane().add(statusbar, BorderLayout.SOUTH);
        Border statusBorder = BorderFactory.createEtchedBorder();
        statusbar.setBorder(statusBorder);
        statusbar.setVisible(false);

        MainPanel.add(primaryInput);
        primaryInput.setBounds(50 + insets.left, 150 + insets.top, 100, 25);
        primaryInput.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                // Builds a ButtonsUpdate only for what its constructor does, refreshing the
                // display from the new entry.
                new ButtonsUpdate();
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        // Pressing Enter refreshes the display the same way as leaving the field.
        primaryInput.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                new ButtonsUpdate();
            }
        });

        MainPanel.add(secondaryInput);
        secondaryInput.setBounds(50 + insets.left, 250 + insets.top, 100, 25);
        secondaryInput.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                new ButtonsUpdate();
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        secondaryInput.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Same refresh as for the primary field, plus a console trace of the change.
                new ButtonsUpdate();
                System.out.println("Secondary TextBox Changed");
            }
        });

        MainPanel.add(auxInput);
        auxInput.setBounds(50 + insets.left, 350 + insets.top, 100, 25);
        auxInput.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                new ButtonsUpdate();
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
        auxInput.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                new ButtonsUpdate();
            }
        });

        // Created once, before the input buffer buttons, and kept in a static field so it can be
        // reached through the class.
        inputbufferframe = new InputBufferFrame("Set Input Buffer Properties");
        //------------------------------------Input Buffer Buttons
        inputbufferbuttonPRI = new InputBufferButton("PRI");
        MainPanel.add(inputbufferbuttonPRI);
        // Each button reports its own size through getWidth and getLength; this window supplies
        // only the position. The PRI and SEC buttons sit 100 pixels apart, beside their entry
        // fields at y 150 and 250.
        inputbufferbuttonPRI.setBounds(188 + insets.left, 142 + insets.top, inputbufferbuttonPRI.getWidth(), inputbufferbuttonPRI.getLength());
        inputbufferbuttonSEC = new InputBufferButton("SEC");
        MainPanel.add(inputbufferbuttonSEC);
        inputbufferbuttonSEC.setBounds(188 + insets.left, 242 + insets.top, inputbufferbuttonSEC.getWidth(), inputbufferbuttonSEC.getLength());
        auxinputbutton = new AUXInputButton();
        MainPanel.add(auxinputbutton);
        auxinputbutton.setBounds(208 + insets.left, 350 + insets.top, auxinputbutton.getWidth(), auxinputbutton.getLength());
        MainPanel.add(synchronizationsourcebutton);
        synchronizationsourcebutton.setBounds(280 + insets.left, 70 + insets.top, synchronizationsourcebutton.getWidth(), synchronizationsourcebutton.getLength());

        // The five output rows repeat every 126 pixels: for row 2 the mux button sits at y 58 +
        // 252 = 310, the divider at 92 + 252 = 344 and the buffer at 79 + 252 = 331.
        for (int i = 0; i < outputmuxbutton.length; i++) {
            outputmuxbutton[i] = new OutputMUXButton(i);
            MainPanel.add(outputmuxbutton[i]);
            outputmuxbutton[i].setBounds(607 + insets.left, 58 + (i * 126) + insets.top, outputmuxbutton[i].getWidth(), outputmuxbutton[i].getLength());
        }
        for (int i = 0; i < outputdividerbutton.length; i++) {
            outputdividerbutton[i] = new OutputdividerButton(i);
            MainPanel.add(outputdividerbutton[i]);
            outputdividerbutton[i].setBounds(650 + insets.left, 92 + (i * 126) + insets.top, outputdividerbutton[i].getWidth(), outputdividerbutton[i].getLength());
        }
        for (int i = 0; i < outputbufferbutton.length; i++) {
            outputbufferbutton[i] = new OutputBufferButton(i);
            MainPanel.add(outputbufferbutton[i]);
            outputbufferbutton[i].setBounds(852 + insets.left, 79 + (i * 126) + insets.top, outputbufferbutton[i].getWidth(), outputbufferbutton[i].getLength());
        }
        //EVM Status Panel//--------------------------------------
        evmStatusPanel.setLayout(null);
        Insets evmStatusInsets = evmStatusPanel.getInsets();
        Border evmStatusBorder = BorderFactory.createTitledBorder("EVM Status");
        evmStatusPanel.setBorder(evmStatusBorder);
        MainFrame.add(evmStatusPanel);
        evmStatusPanel.setBounds(70 + insets.left, 464 + insets.top, 370, 110);

        enablePower = new JCheckBox("Enable EVM Power");
        evmStatusPanel.add(enablePower);
        enablePower.setBounds(20 + evmStatusInsets.left, 25 + evmStatusInsets.top, 175, 30);
        // The listener is attached after this call, so starting checked performs no port writes at
        // startup.
        enablePower.setSelected(true);
        enablePower.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Checking calls writeBitPort(6, 3, true), writeBitPort(7, 3, true) and
                // writeBitPort(1, 0, false); unchecking only calls writeBitPort(1, 0, true). In
                // both branches the matching checkbox in SPIDebugInterfaceFrame is set to the same
                // state by hand, and the display is refreshed afterwards.
                if (enablePower.isSelected())
                    {
                        SPIDebugInterfaceFrame.powerEnable.setSelected(true);
                        memory.writeBitPort(6, 3, true);
                        memory.writeBitPort(7, 3, true);
                        memory.writeBitPort(1, 0, false);
                    }
                else
                    {
                        SPIDebugInterfaceFrame.powerEnable.setSelected(false);
                        memory.writeBitPort(1, 0, true);
                    }
                new ButtonsUpdate();
            }
        });
        
        enableAutoUpdate = new JCheckBox("Enable Auto-Update Timer");
        evmStatusPanel.add(enableAutoUpdate);
        enableAutoUpdate.setBounds(20 + evmStatusInsets.left, 60 + evmStatusInsets.top, 175, 30);
        // Starts checked; it is public static, so code outside this window can test it.
        enableAutoUpdate.setSelected(true);
        // The three LEDs stack in one column at x 210, 25 pixels apart (y 25, 50, 75), beside the
        // two checkboxes.
        onBoardPower = new LED("On Board Power");
        evmStatusPanel.add(onBoardPower);
        onBoardPower.setBounds(210 + evmStatusInsets.left, 25 + evmStatusInsets.top, 130, 25);
        usbStatus = new LED("USB Status");
        evmStatusPanel.add(usbStatus);
        usbStatus.setBounds(210 + evmStatusInsets.left, 50 + evmStatusInsets.top, 130, 25);
        spiBusStatus = new LED("SPI Bus Status");
        evmStatusPanel.add(spiBusStatus);
        spiBusStatus.setBounds(210 + evmStatusInsets.left, 75 + evmStatusInsets.top, 130, 25);
        // The aux mux and aux output buttons are added to MainPanel rather than the status panel,
        // so they are offset by MainPanel's insets.
        auxmuxbutton = new AuxMuxButton();
        MainPanel.add(auxmuxbutton);
        auxmuxbutton.setBounds(842 + insets.left, 398 + insets.top, auxmuxbutton.getWidth(), auxmuxbutton.getLength());
        auxoutbutton = new AuxOutButton();
        MainPanel.add(auxoutbutton);
        auxoutbutton.setBounds(872 + insets.left, 403 + insets.top, auxoutbutton.getWidth(), auxoutbutton.getLength());
        //Calibrate Panel//--------------------------------------
        calibratePanel.setLayout(null);
        Insets calibrateInsets = calibratePanel.getInsets();
        Border calibrateBorder = BorderFactory.createTitledBorder("Calibration");
        calibratePanel.setBorder(calibrateBorder);
        MainPanel.add(calibratePanel);
        // The calibration panel sits in the top-left corner and ends at y 130, above the primary
        // input field at y 150.
        calibratePanel.setBounds(20 + insets.left, 10 + insets.top, 160, 120);
        CalibrateButton calibratebutton = new CalibrateButton();
        calibratePanel.add(calibratebutton);
        calibratebutton.setBounds(30 + calibrateInsets.left, 20 + calibrateInsets.top, calibratebutton.getWidth(), calibratebutton.getLength());
        calibratePanel.add(CalibrationLabel);
        CalibrationLabel.setBounds(15 + calibrateInsets.left, 63 + calibrateInsets.top, 135, 25);
        calibratePanel.add(CalibrationWord);
        CalibrationWord.setBounds(15 + calibrateInsets.left, 86 + calibrateInsets.top, 135, 25);

        // These three buttons receive their size, 165 by 30, in the constructor and form a row 175
        // pixels apart (x 195, 370, 545).
        externalcontrolpinsbutton = new ExternalControlPinsButton(165, 30);
        MainPanel.add(externalcontrolpinsbutton);
        externalcontrolpinsbutton.setBounds(195 + insets.left, 15 + insets.top, externalcontrolpinsbutton.getWidth(), externalcontrolpinsbutton.getLength());
        writeallregistersbutton = new WriteAllRegistersButton(165, 30);
        MainPanel.add(writeallregistersbutton);
        writeallregistersbutton.setBounds(370 + insets.left, 15 + insets.top, writeallregistersbutton.getWidth(), writeallregistersbutton.getLength());
        readallregistersbutton = new ReadAllRegistersButton(165, 30);
        MainPanel.add(readallregistersbutton);
        readallregistersbutton.setBounds(545 + insets.left, 15 + insets.top, readallregistersbutton.getWidth(), readallregistersbutton.getLength());

        // Value labels start empty; their text can be set later through the static fields.
        smartmuxlabel = new JLabel();
        MainPanel.add(smartmuxlabel);
        smartmuxlabel.setBounds(415 + insets.left, 187 + insets.top, 100, 25);

        pfdlabel2 = new JLabel();
        MainPanel.add(pfdlabel2);
        pfdlabel2.setBounds(195 + insets.left, 340 + insets.top, 100, 25);

        pfdlabel1 = new JLabel();
        MainPanel.add(pfdlabel1);
        pfdlabel1.setBounds(195 + insets.left, 238 + insets.top, 100, 25);

        vco = new JLabel();
        MainPanel.add(vco);
        vco.setBounds(450 + insets.left, 238 + insets.top, 100, 25);

        prescalerlabel = new JLabel();
        MainPanel.add(prescalerlabel);
        prescalerlabel.setBounds(434 + insets.left, 405 + insets.top, 100, 25);

        // Output-mux labels follow the row step, 73 + 126 * i, and fall vertically between each
        // row's mux button and its divider.
        outmuxlabel[0] = new JLabel();
        MainPanel.add(outmuxlabel[0]);
        outmuxlabel[0].setBounds(650 + insets.left, 73 + insets.top, 100, 25);
        outmuxlabel[1] = new JLabel();
        MainPanel.add(outmuxlabel[1]);
        outmuxlabel[1].setBounds(650 + insets.left, 199 + insets.top, 100, 25);
        outmuxlabel[2] = new JLabel();
        MainPanel.add(outmuxlabel[2]);
        outmuxlabel[2].setBounds(650 + insets.left, 325 + insets.top, 100, 25);
        outmuxlabel[3] = new JLabel();
        MainPanel.add(outmuxlabel[3]);
        outmuxlabel[3].setBounds(650 + insets.left, 451 + insets.top, 100, 25);
        outmuxlabel[4] = new JLabel();
        MainPanel.add(outmuxlabel[4]);
        outmuxlabel[4].setBounds(650 + insets.left, 577 + insets.top, 100, 25);

        // Divider labels sit in the output-buffer column at x 852, 18 pixels above each buffer
        // button (61 against 79 in row 0).
        odivlabel[0] = new JLabel();
        MainPanel.add(odivlabel[0]);
        odivlabel[0].setBounds(852 + insets.left, 61 + insets.top, 150, 25);
        odivlabel[1] = new JLabel();
        MainPanel.add(odivlabel[1]);
        odivlabel[1].setBounds(852 + insets.left, 187 + insets.top, 150, 25);
        odivlabel[2] = new JLabel();
        MainPanel.add(odivlabel[2]);
        odivlabel[2].setBounds(852 + insets.left, 313 + insets.top, 150, 25);
        odivlabel[3] = new JLabel();
        MainPanel.add(odivlabel[3]);
        // Like the other rows, row 3 keeps the 126-pixel step: 61, 187, 313, 439, 565.
        odivlabel[3].setBounds(852 + insets.left, 439 + insets.top, 150, 25);
        odivlabel[4] = new JLabel();
        MainPanel.add(odivlabel[4]);
        odivlabel[4].setBounds(852 + insets.left, 565 + insets.top, 150, 25);

        auxoutlabel = new JLabel();
        MainPanel.add(auxoutlabel);
        auxoutlabel.setBounds(931 + insets.left, 411 + insets.top, 150, 25);

        auxoutfrelabel = new JLabel();
        MainPanel.add(auxoutfrelabel);
        auxoutfrelabel.setBounds(900 + insets.left, 425 + insets.top, 150, 25);

        auxoutdivlabel = new JLabel();
        MainPanel.add(auxoutdivlabel);
        auxoutdivlabel.setBounds(900 + insets.left, 397 + insets.top, 150, 25);

        // The positive and negative labels of each output row share the column at x 931, about 35
        // pixels apart within a row.
        positivelabel[0] = new JLabel();
        MainPanel.add(positivelabel[0]);
        positivelabel[0].setBounds(931 + insets.left, 79 + insets.top, 125, 25);
        positivelabel[1] = new JLabel();
        MainPanel.add(positivelabel[1]);
        positivelabel[1].setBounds(931 + insets.left, 205 + insets.top, 125, 25);
        positivelabel[2] = new JLabel();
        MainPanel.add(positivelabel[2]);
        positivelabel[2].setBounds(931 + insets.left, 332 + insets.top, 125, 25);
        positivelabel[3] = new JLabel();
        MainPanel.add(positivelabel[3]);
        positivelabel[3].setBounds(931 + insets.left, 457 + insets.top, 125, 25);
        positivelabel[4] = new JLabel();
        MainPanel.add(positivelabel[4]);
        positivelabel[4].setBounds(931 + insets.left, 583 + insets.top, 125, 25);

        negativelabel[0] = new JLabel();
        MainPanel.add(negativelabel[0]);
        negativelabel[0].setBounds(931 + insets.left, 114 + insets.top, 125, 25);
        negativelabel[1] = new JLabel();
        MainPanel.add(negativelabel[1]);
        negativelabel[1].setBounds(931 + insets.left, 240 + insets.top, 125, 25);
        negativelabel[2] = new JLabel();
        MainPanel.add(negativelabel[2]);
        negativelabel[2].setBounds(931 + insets.left, 365 + insets.top, 125, 25);
        negativelabel[3] = new JLabel();
        MainPanel.add(negativelabel[3]);
        negativelabel[3].setBounds(931 + insets.left, 492 + insets.top, 125, 25);
        negativelabel[4] = new JLabel();
        MainPanel.add(negativelabel[4]);
        negativelabel[4].setBounds(931 + insets.left, 618 + insets.top, 125, 25);

        // AddHeraImages
        for (int i = 0; i < enableOutputLabel.length; i++) {
            // The image paths are relative, so they resolve against the working directory the
            // program is started from.
            enableOutputLabel[i] = new JLabel(new ImageIcon("Images/150TerminationB.png"));
            MainPanel.add(enableOutputLabel[i]);
            enableOutputLabel[i].setBounds(935 + insets.left, 100 + (i * 126) + insets.top, 69, 21);
        }
        JLabel inputLines = new JLabel(new ImageIcon("Images/InputLines.png"));
        MainPanel.add(inputLines);
        // The wiring images overlap one another and the controls, so their exact bounds decide how
        // the diagram lines up with the buttons.
        inputLines.setBounds(156 + insets.left, 149 + insets.top, 424, 251);
        JLabel priMux = new JLabel(new ImageIcon("Images/PRIMUX.png"));
        MainPanel.add(priMux);
        priMux.setBounds(540 + insets.left, 79 + insets.top, 69, 506);
        JLabel secMux = new JLabel(new ImageIcon("Images/SECMUX.png"));
        MainPanel.add(secMux);
        secMux.setBounds(557 + insets.left, 97 + insets.top, 52, 507);
        JLabel muxMux = new JLabel(new ImageIcon("Images/MUXMUX.png"));
        MainPanel.add(muxMux);
        muxMux.setBounds(573 + insets.left, 117 + insets.top, 35, 506);
        JLabel loopMux = new JLabel(new ImageIcon("Images/LoopMUX.png"));
        MainPanel.add(loopMux);
        loopMux.setBounds(590 + insets.left, 137 + insets.top, 19, 506);
        JLabel exitMux = new JLabel(new ImageIcon("Images/ExitMux.png"));
        MainPanel.add(exitMux);
        exitMux.setBounds(627 + insets.left, 102 + insets.top, 227, 516);
        JLabel output = new JLabel(new ImageIcon("Images/Output.png"));
        MainPanel.add(output);
        output.setBounds(851 + insets.left, 86 + insets.top, 77, 550);
        JLabel cdce18005 = new JLabel(new ImageIcon("Images/CDCE18005.png"));
        MainPanel.add(cdce18005);
        cdce18005.setBounds(40 + insets.left, 600 + insets.top, 504, 70);


        // The update thread starts here, before the frame is packed or shown and before the
        // register masks below are applied.
        Thread clock = new UpdateThread();
        clock.start();

        MainFrame.add(MainPanel);

        MainFrame.pack();
        // Registered after pack; with EXIT_ON_CLOSE set, JFrame runs its window listeners before
        // exiting, so both files are written when the window is closed.
        MainFrame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {

                // Paths.ini is the same file whose contents OpenPathFile loaded during setup.
                new SavePathFile(new File("Paths.ini"));
                new SaveFile(new File("LastUsed.ini"));
                MainFrame.dispose();
            }
        });



        // Masks the cached registers 0 to 4 with 0xFFFFFF0, clearing bits 0 to 3 and everything
        // above bit 27; for example 0x1234567F becomes 0x02345670.
        memory.writeRegister(0, memory.readRegister(0) & (0xFFFFFF0));
        memory.writeRegister(1, memory.readRegister(1) & (0xFFFFFF0));
        memory.writeRegister(2, memory.readRegister(2) & (0xFFFFFF0));
        memory.writeRegister(3, memory.readRegister(3) & (0xFFFFFF0));
        memory.writeRegister(4, memory.readRegister(4) & (0xFFFFFF0));
        // Register 5 keeps only bits 0 to 11 except bit 5, and then bits 2, 3 and 4 are forced on;
        // for example 0x020 becomes 0x000 and then 0x01C.
        memory.writeRegister(5, memory.readRegister(5) & (0xFDF));
        memory.writeRegister(5, memory.readRegister(5) | (0x1C));
        // Register 6 keeps only bits 12, 24 and 25.
        memory.writeRegister(6, memory.readRegister(6) & (0x3001000));
        // Register 7 keeps bits 20, 21, 22, 24, 26 and 27, and then bits 22 and 24 are forced on;
        // both lie inside the mask, so swapping the two steps gives the same result.
        memory.writeRegister(7, memory.readRegister(7) & (0xD700000));
        memory.writeRegister(7, memory.readRegister(7) | (0x1400000));
        // Register 8 keeps only bits 7, 8, 10, 11 and 12.
        memory.writeRegister(8, memory.readRegister(8) & (0x1D80));
    }

    /**
     *
     * @param args
     * @throws java.lang.Exception
     */
    public static void main(String[] args) throws Exception {
        // The constructor builds every component and starts the update thread; the frame becomes
        // visible only after that.
        new CDCExx005MainWindow();
        MainFrame.setVisible(true);
    }
}

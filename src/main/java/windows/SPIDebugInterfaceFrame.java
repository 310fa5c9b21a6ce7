/*
 * Builds a Swing debug window over nine registers held in CDCExx005MainWindow.memory, each shown
 * as a hex text field with a Bits button that opens a RegisterFrame for that register's 28 named
 * bits. Text typed into any field is parsed and written to memory for all nine rows.
 * refreshRegister then copies memory back into the field and its bit frame, so memory is the
 * source the display is redrawn from. Side buttons write all fields, read all registers through
 * readRegisterFromEVM, save or load an .ini file and send fixed EEPROM commands through
 * HeraFunctions. Check boxes drive port bits through memory.writeBitPort. The fields, check boxes
 * and LEDs are static, so other classes share them with this window.
 */
package windows;

import renlalin.HeraFunctions;
import renlalin.LED;
import renlalin.MyPanel;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

import menubar.HeraMenuBar;
import menubar.OpenFile;
import menubar.SaveFile;

// SPIDebugInterfaceFrame********************************************************

public class SPIDebugInterfaceFrame extends JFrame {

	/**
	 * Content pane of the frame; it uses absolute positioning, so every child is placed by
	 * setBounds with offsets taken from the insets.
	 */
	MyPanel mainPanel = new MyPanel(380, 750);
	/**
	 * Titled box for the onBoardPower and devCommLed indicators, nested inside mainPanel.
	 */
	MyPanel evmStatus = new MyPanel(138, 360);
	/**
	 * Titled box holding the control-line check boxes, placed to the right of the button column.
	 */
	MyPanel evmControlLines = new MyPanel(138, 360);

	/**
	 * Sets the length of registerLabel, register, bits and registerframe, and the count of the
	 * register listeners' loops. The nine rows of nameOfBits must stay equal to it.
	 */
	static int nRegister = 9;

	/**
	 * Row labels "Register 0" to "Register 8", one per entry of register.
	 */
	JLabel registerLabel[] = new JLabel[nRegister];

	JLabel Note = new JLabel("Note:All register values are in hexadecimal notation");

	/**
	 * Static, so every instance and other classes share the same array; each constructor call
	 * replaces its elements with new fields, and refreshRegister writes to whichever fields are
	 * current. After a refresh or read, each field holds exactly eight lowercase hex digits.
	 */
	public static JTextField register[] = new JTextField[nRegister];

	/**
	 * Per-row buttons; each gets its own listener below, which opens the registerframe at the same
	 * index.
	 */
	JButton bits[] = new JButton[nRegister];

	JButton writeAllSPIButton = new JButton("Write ALL SPI Registers");

	JButton readAllSPIButton = new JButton("Read ALL SPI Registers");

	JButton saveToFileButton = new JButton("Save Registers To File");

	JButton loadFromFileButton = new JButton("Load Registers From File");

	JButton writeToEEPROMUnlockedButton = new JButton("Write To EEPROM Unlocked");

	JButton writeToEEPROMLockedButton = new JButton("Write To EEPROM Locked");

	JButton unlockEEPROMButton = new JButton("Unlock EEPROM");	

	/**
	 * One bit editor per register, built in the constructor and only made visible when its Bits
	 * button is pressed.
	 */
	RegisterFrame registerframe[] = new RegisterFrame[nRegister];

	/**
	 * Bit names per register, one row each; every row has 28 entries, matching the 28 bits
	 * refreshRegister reads, and row i is handed to registerframe[i]. Most bits the Bits listeners
	 * lock are named RESERVED here, but row 7 is shown fully locked even though it names TESTMUX1,
	 * TESTMUX2, EPUNLOCK and EPSTATUS.
	 */
	String nameOfBits[][] = { { "RESERVED", "RESERVED", "RESERVED", "RESERVED", "OUTMUX0SELX", "OUTMUX0SELY",
			"PH0ADJC0", "PH0ADJC1", "PH0ADJC2", "PH0ADJC3", "PH0ADJC4", "PH0ADJC5", "PH0ADJC6", "OUT0DIVRSEL0",
			"OUT0DIVRSEL1", "OUT0DIVRSEL2", "OUT0DIVRSEL3", "OUT0DIVRSEL4", "OUT0DIVRSEL5", "OUT0DIVRSEL6", "OUT0DIVSEL",
			"HiSWINGLVPECL0", "CMOSMODE0PX", "CMOSMODE0PY", "CMOSMODE0NX", "CMOSMODE0NY", "OUTBUFSEL0X",
			"OUTBUFSEL0Y" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "OUTMUX1SELX", "OUTMUX1SELY", "PH1ADJC0", "PH1ADJC1",
					"PH1ADJC2", "PH1ADJC3", "PH1ADJC4", "PH1ADJC5", "PH1ADJC6", "OUT1DIVRSEL0", "OUT1DIVRSEL1",
					"OUT1DIVRSEL2", "OUT1DIVRSEL3", "OUT1DIVRSEL4", "OUT1DIVRSEL5", "OUT1DIVRSEL6", "OUT1DIVSEL",
					"HiSWINGLVPECL1", "CMOSMODE1PX", "CMOSMODE1PY", "CMOSMODE1NX", "CMOSMODE1NY", "OUTBUFSEL1X",
					"OUTBUFSEL1Y" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "OUTMUX2SELX", "OUTMUX2SELY", "PH2ADJC0", "PH2ADJC1",
					"PH2ADJC2", "PH2ADJC3", "PH2ADJC4", "PH2ADJC5", "PH2ADJC6", "OUT2DIVRSEL0", "OUT2DIVRSEL1",
					"OUT2DIVRSEL2", "OUT2DIVRSEL3", "OUT2DIVRSEL4", "OUT2DIVRSEL5", "OUT2DIVRSEL6", "OUT2DIVSEL",
					"HiSWINGLVPECL2", "CMOSMODE2PX", "CMOSMODE2PY", "CMOSMODE2NX", "CMOSMODE2NY", "OUTBUFSEL2X",
					"OUTBUFSEL2Y" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "OUTMUX3SELX", "OUTMUX3SELY", "PH3ADJC0", "PH3ADJC1",
					"PH3ADJC2", "PH3ADJC3", "PH3ADJC4", "PH3ADJC5", "PH3ADJC6", "OUT3DIVRSEL0", "OUT3DIVRSEL1",
					"OUT3DIVRSEL2", "OUT3DIVRSEL3", "OUT3DIVRSEL4", "OUT3DIVRSEL5", "OUT3DIVRSEL6", "OUT3DIVSEL",
					"HiSWINGLVPECL3", "CMOSMODE3PX", "CMOSMODE3PY", "CMOSMODE3NX", "CMOSMODE3NY", "OUTBUFSEL3X",
					"OUTBUFSEL3Y" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "OUTMUX4SELX", "OUTMUX4SELY", "PH4ADJC0", "PH4ADJC1",
					"PH4ADJC2", "PH4ADJC3", "PH4ADJC4", "PH4ADJC5", "PH4ADJC6", "OUT4DIVRSEL0", "OUT4DIVRSEL1",
					"OUT4DIVRSEL2", "OUT4DIVRSEL3", "OUT4DIVRSEL4", "OUT4DIVRSEL5", "OUT4DIVRSEL6", "OUT4DIVSEL",
					"HiSWINGLVPECL4", "CMOSMODE4PX", "CMOSMODE4PY", "CMOSMODE4NX", "CMOSMODE4NY", "OUTBUFSEL4X",
					"OUTBUFSEL4Y" },

			{ "INBUFSELX", "INBUFSELY", "SYNCSEL1", "SYNCSEL2", "OSCENABLE", "RESERVED", "ACDCSEL", "HYSTEN",
					"PRI_TERMSEL", "PRIINVBB", "SECINVBB", "FAILSAFE", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"AUXOUTEN", "AUXFEEDSEL", "RESERVED", "RESERVED" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "TESTMUX1", "RESERVED",
					"TESTMUX2", "RESERVED", "EPUNLOCK", "EPSTATUS" },

			{ "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "/SLEEP", "SYNC",
					"RESERVED", "VERSION0", "VERSION1", "VERSION2", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED", "RESERVED",
					"RESERVED", "RESERVED", "RESERVED" } };

	/**
	 * Control-line check boxes, public and static so other windows can read or set them; the
	 * listeners attached in the constructor turn each click into a memory.writeBitPort call.
	 */
	public static JCheckBox powerEnable = new JCheckBox("Power Enable");
	public static JCheckBox modeSelectSPI = new JCheckBox("Mode Select (SPI)");
	public static JCheckBox referenceSelect = new JCheckBox("Reference Select");
	public static JCheckBox auxSelect = new JCheckBox("AUX Select");
	public static JCheckBox sync = new JCheckBox("SYNC");
	public static JCheckBox powerDown = new JCheckBox("Power Down");
	public static JCheckBox y0 = new JCheckBox("Y0 150 Terminate");
	public static JCheckBox y1 = new JCheckBox("Y1 150 Terminate");
	public static JCheckBox y2 = new JCheckBox("Y2 150 Terminate");
	public static JCheckBox y3 = new JCheckBox("Y3 150 Terminate");
	public static JCheckBox y4 = new JCheckBox("Y4 150 Terminate");

	/**
	 * Status indicators shared as static instances; only onBoardPower and devCommLed are placed in
	 * this window, inside evmStatus.
	 */
	public static LED onBoardPower = new LED("On Board Power");
	public static LED vccOut = new LED("VCC OUT");
	public static LED vccA = new LED("VCC A");
	public static LED pllLock = new LED("PLL Lock");
	public static LED devCommLed = new LED("DEV COMM LED");
	public static LED pllLockLed = new LED("PLL LOCK LED");
	public static LED cdModeLed = new LED("CD MODE LED");

	/**
	 * Lays out all widgets with absolute bounds and attaches every listener. Nothing reads memory
	 * here, so the fields start empty until a read or a refresh fills them.
	 */
	public SPIDebugInterfaceFrame() {

		setTitle("SPI Debug Interface");
		// The DISPOSE_ON_CLOSE call at the end of the constructor replaces this setting, so that
		// is the one in effect.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		mainPanel.setLayout(null);
		// Insets are read once and added to every position, so children stay inside any border the
		// panel has; with a null layout Swing does not shift them itself.
		Insets insetsMain = mainPanel.getInsets();

		// Row i sits at y = 20 + 35i, so row 0 is at 20 and row 8 at 300; the Note label at 340
		// lands just below the last row's bottom edge at 325.
		for (int i = 0; i < register.length; i++) {
			registerLabel[i] = new JLabel("Register " + i);
			mainPanel.add(registerLabel[i]);
			registerLabel[i].setBounds(10 + insetsMain.left, 20 + 35 * i + insetsMain.top, 60, 25);

			register[i] = new JTextField();
			// A monospaced font keeps the eight padded hex digits aligned from row to row in the
			// 70-pixel field.
			register[i].setFont(new Font("Courier New", Font.PLAIN, 12));
			mainPanel.add(register[i]);
			register[i].setBounds(80 + insetsMain.left, 20 + 35 * i + insetsMain.top, 70, 25);

			// Leaving any field rewrites all nine registers from their fields, not only the one
			// that lost focus, so stale text in another row is pushed to memory too.
			register[i].addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent evt) {
				}

				public void focusLost(FocusEvent evt) {
					int j;
					for (j = 0; j < nRegister; j++) {
						// The text is parsed as hexadecimal through Long and then narrowed to int,
						// so all 32 bits are accepted. For example, "ffffffff" parses to
						// 4294967295 and is stored as -1, whereas Integer.parseInt would reject
						// it. A field with empty or non-hex text keeps its register as it was,
						// and the refresh shows that value again.
						try {
							CDCExx005MainWindow.memory.writeRegister(j, (int) (Long.parseLong(register[j].getText(), 16)));
						} catch (NumberFormatException e) {
							// Left as it was; the refresh shows its value again.
						}
						// Relies on HeraMenuBar.spidebuginterfaceframe being set before this
						// fires; the refresh reformats field j as eight zero-padded digits and
						// updates that frame's bit boxes for row j.
						HeraMenuBar.spidebuginterfaceframe.refreshRegister(j);
					}
				}
			});

			// Pressing Enter in a field does the same all-rows write and refresh as leaving one.
			register[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					int j;
					for (j = 0; j < nRegister; j++) {
						try {
							CDCExx005MainWindow.memory.writeRegister(j, (int) (Long.parseLong(register[j].getText(), 16)));
						} catch (NumberFormatException e) {
							// As on leaving a field, the register keeps its value.
						}
						HeraMenuBar.spidebuginterfaceframe.refreshRegister(j);
					}
				}
			});

			bits[i] = new JButton("Bits");
			mainPanel.add(bits[i]);
			bits[i].setBounds(180 + insetsMain.left, 20 + 35 * i + insetsMain.top, 150, 25);

			// Created per row with its bit names and kept hidden until the row's Bits button shows
			// it.
			registerframe[i] = new RegisterFrame(i, nameOfBits[i]);
		}

		// Each Bits listener shows its frame, locks the bits that may not be edited, then calls
		// refreshRegister so the boxes match memory. Locking runs on every press, which is
		// harmless because setEnabled(false) can be repeated. For registers 0 to 4, bits 0 to 3
		// are locked; these are the four RESERVED entries at the start of those rows.
		bits[0].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[0].setVisible(true);
				int i;

				for (i = 0; i <= 3; i++) {
					registerframe[0].bit[i].setEnabled(false);
				}

				refreshRegister(0);
			}
		});
		bits[1].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[1].setVisible(true);
				int i;

				for (i = 0; i <= 3; i++) {
					registerframe[1].bit[i].setEnabled(false);
				}

				refreshRegister(1);
			}
		});
		bits[2].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[2].setVisible(true);
				int i;

				for (i = 0; i <= 3; i++) {
					registerframe[2].bit[i].setEnabled(false);
				}

				refreshRegister(2);
			}
		});
		bits[3].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[3].setVisible(true);
				int i;

				for (i = 0; i <= 3; i++) {
					registerframe[3].bit[i].setEnabled(false);
				}

				refreshRegister(3);
			}
		});
		bits[4].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[4].setVisible(true);
				int i;

				for (i = 0; i <= 3; i++) {
					registerframe[4].bit[i].setEnabled(false);
				}

				refreshRegister(4);
			}
		});
		bits[5].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[5].setVisible(true);
				int i;

				// Starts at 5, so bits 0 to 4 stay editable along with 6 to 11, while bit 5 and
				// bits 12 to 27 are locked. For example, i = 5 fails i >= 6 and is locked, while i
				// = 8 passes both tests and stays editable.
				for (i = 5; i <= 27; i++) {
					if (i < 6 || i > 11) {
						registerframe[5].bit[i].setEnabled(false);
					}
				}

				refreshRegister(5);
			}
		});
		bits[6].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				registerframe[6].setVisible(true);
				int i;
				// Only bits 24 and 25, AUXOUTEN and AUXFEEDSEL in row 6, stay editable.
				for (i = 0; i <= 27; i++) {
					if (i < 24 || i > 25) {
						registerframe[6].bit[i].setEnabled(false);
					}
				}

				refreshRegister(6);
			}
		});
		bits[7].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				registerframe[7].setVisible(true);
				int i;

				// Every bit of register 7 is locked, so its frame only displays values.
				for (i = 0; i <= 27; i++) {
					registerframe[7].bit[i].setEnabled(false);
				}

				refreshRegister(7);
			}
		});
		bits[8].addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				registerframe[8].setVisible(true);
				int i;

				for (i = 0; i <= 27; i++) {
					// Keeps bits 7 to 12 open, then the next line locks bit 9 again, leaving 7, 8,
					// 10, 11 and 12 editable; bit 9 is the RESERVED entry between SYNC and
					// VERSION0.
					if (i < 7 || i > 12) {
						registerframe[8].bit[i].setEnabled(false);
					}
				}
				registerframe[8].bit[9].setEnabled(false);

				refreshRegister(8);
			}
		});
		mainPanel.add(Note);
		Note.setBounds(30 + insetsMain.left, 340 + insetsMain.top, 300, 25);

		mainPanel.add(writeAllSPIButton);
		// The command buttons form a column at x = 370, one every 30 pixels from y = 20 down to
		// 200.
		writeAllSPIButton.setBounds(370 + insetsMain.left, 20 + insetsMain.top, 200, 25);
		writeAllSPIButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Unlike the per-field listeners, this writes to memory without refreshing the
				// fields or bit frames afterwards. A field with empty or non-hex text is not
				// written, and a message names its register.
				for (int i = 0; i < register.length; i++) {
					try {
						CDCExx005MainWindow.memory.writeRegister(i, (int) (Long.parseLong(register[i].getText(), 16)));
					} catch (NumberFormatException e) {
						// The dialog's parent is the button, and the loop goes on afterwards, so
						// later registers are still written.
						JOptionPane.showMessageDialog(writeAllSPIButton, "Register " + i + " holds no hexadecimal value", "SPI Registers", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});

		mainPanel.add(readAllSPIButton);
		readAllSPIButton.setBounds(370 + insetsMain.left, 50 + insetsMain.top, 200, 25);
		readAllSPIButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				for (int i = 0; i < register.length; i++) {
					// Reads through readRegisterFromEVM, unlike refreshRegister, which uses
					// memory.readRegister; the bit frames are not updated here.
					String string = Integer.toHexString(CDCExx005MainWindow.memory.readRegisterFromEVM(i));
					int temp = string.length();
					// Left-pads to eight digits. For example, 0x1A gives "1a" with temp = 2, so
					// six zeros are prepended, giving "0000001a". A negative value already has
					// eight digits, so the loop runs zero times.
					for (int j = 0; j < 8 - temp; j++) {
						string = "0" + string;
					}
					register[i].setText(string);
				}
			}
		});

		mainPanel.add(saveToFileButton);
		saveToFileButton.setBounds(370 + insetsMain.left, 80 + insetsMain.top, 200, 25);
		saveToFileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				/* code for saving the selected registers */

				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new IniFilter());
				fc.setDialogTitle("Save as...");
				int result = fc.showSaveDialog(null);

				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
					String path;
					path = file.getPath();
					// Strips a trailing .ini before appending one, so "cfg" and "cfg.ini" both
					// become cfg.ini. The match is case-sensitive, so "cfg.INI" becomes
					// cfg.INI.ini.
					path = path.replaceAll("\\.ini$", "");
					file = new File(path + ".ini");
					// The chosen path is also stored in memory.filePath, next to the file handed
					// to SaveFile.
					CDCExx005MainWindow.memory.filePath = path + ".ini";
				}
				new SaveFile(file);
			}
		});

		mainPanel.add(loadFromFileButton);
		loadFromFileButton.setBounds(370 + insetsMain.left, 110 + insetsMain.top, 200, 25);
		loadFromFileButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				/* code for opening the file */

				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new IniFilter());
				int result = fc.showOpenDialog(null);

				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
				}
				new OpenFile(file);
			}
		});

		mainPanel.add(writeToEEPROMUnlockedButton);
		writeToEEPROMUnlockedButton.setBounds(370 + insetsMain.left, 140 + insetsMain.top, 200, 25);
		writeToEEPROMUnlockedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// The menu item is only passed to the dialog as its parent component; it is never
				// added to a menu.
				JMenuItem eep = new JMenuItem("Write EEPROM Unlocked", KeyEvent.VK_U);

				// Sends one fixed word through Hera_Write_SPI_DWORD; a return of 0 counts as
				// success and any other value as failure.
				if (HeraFunctions.Hera_Write_SPI_DWORD(0x1F) == 0) {
					JOptionPane.showMessageDialog(eep, "EEPROM Written Unlocked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(eep, "Error while writing EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		mainPanel.add(writeToEEPROMLockedButton);
		writeToEEPROMLockedButton.setBounds(370 + insetsMain.left, 170 + insetsMain.top, 200, 25);
		writeToEEPROMLockedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				JMenuItem eep = new JMenuItem("Write EEPROM Locked", KeyEvent.VK_L);

				// Same pattern with its own fixed word; only a return of 0 is reported as written.
				if (HeraFunctions.Hera_Write_SPI_DWORD(0xA03F) == 0) {
					JOptionPane.showMessageDialog(eep, "EEPROM Written Locked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(eep, "Error while writing EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		mainPanel.add(unlockEEPROMButton);
		unlockEEPROMButton.setBounds(370 + insetsMain.left, 200 + insetsMain.top, 200, 25);
		unlockEEPROMButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JMenuItem eep = new JMenuItem("Unlock EEPROM", KeyEvent.VK_N);

				// Same pattern again with a third fixed word; any nonzero return shows the unlock
				// error.
				if (HeraFunctions.Hera_Write_SPI_DWORD(0x4607F) == 0) {
					JOptionPane.showMessageDialog(eep, "EEPROM Unlocked", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(eep, "Error while unlocking EEPROM", "EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		evmStatus.setLayout(null);
		Insets EVMStatusInsets = evmStatus.getInsets();

		Border evmStatusBorder = BorderFactory.createTitledBorder("EVM Status");
		evmStatus.setBorder(evmStatusBorder);
		mainPanel.add(evmStatus);
		// evmStatus spans y 230 to 368 and evmControlLines y 20 to 368, so both boxes end on the
		// same line.
		evmStatus.setBounds(370 + insetsMain.left, 230 + insetsMain.top, 200, 138);

		evmStatus.add(onBoardPower);
		onBoardPower.setBounds(15 + EVMStatusInsets.left, 35 + EVMStatusInsets.top, 125, 25);

		evmStatus.add(devCommLed);
		devCommLed.setBounds(15 + EVMStatusInsets.left, 85 + EVMStatusInsets.top, 130, 20);

		evmControlLines.setLayout(null);
		Insets EVMControlInsets = evmControlLines.getInsets();

		Border evmControlLinesBorder = BorderFactory.createTitledBorder("EVM Control Lines");
		evmControlLines.setBorder(evmControlLinesBorder);
		mainPanel.add(evmControlLines);
		evmControlLines.setBounds(580 + insetsMain.left, 20 + insetsMain.top, 150, 348);

		evmControlLines.add(powerEnable);
		powerEnable.setBounds(10 + EVMControlInsets.left, 20 + EVMControlInsets.top, 130, 20);
		// Inverted: a ticked box writes false to writeBitPort(1, 0, ...) and an unticked one
		// writes true. It also sets CDCExx005MainWindow.enablePower to the same state, keeping the
		// two boxes in step; setSelected fires no action event, so this does not loop.
		powerEnable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!powerEnable.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(1, 0, true);
					CDCExx005MainWindow.enablePower.setSelected(false);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(1, 0, false);
					CDCExx005MainWindow.enablePower.setSelected(true);
				}
			}
		});

		// Direct: ticked writes true to writeBitPort(7, 2, ...) and unticked writes false.
		modeSelectSPI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (modeSelectSPI.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(7, 2, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(7, 2, false);
				}
			}
		});

		evmControlLines.add(referenceSelect);
		referenceSelect.setBounds(10 + EVMControlInsets.left, 50 + EVMControlInsets.top, 130, 20);
		// Direct: the box state goes to writeBitPort(4, 3, ...) as it is.
		referenceSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (referenceSelect.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(4, 3, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(4, 3, false);
				}
			}
		});

		evmControlLines.add(auxSelect);
		auxSelect.setBounds(10 + EVMControlInsets.left, 80 + EVMControlInsets.top, 130, 20);
		// Direct: the box state goes to writeBitPort(5, 3, ...) as it is.
		auxSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (auxSelect.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(5, 3, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(5, 3, false);
				}
			}
		});

		evmControlLines.add(sync);
		sync.setBounds(10 + EVMControlInsets.left, 110 + EVMControlInsets.top, 130, 20);
		// Inverted like powerEnable: ticking writes false to writeBitPort(6, 3, ...), unticking
		// writes true.
		sync.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!sync.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(6, 3, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(6, 3, false);
				}
			}
		});

		evmControlLines.add(powerDown);
		powerDown.setBounds(10 + EVMControlInsets.left, 140 + EVMControlInsets.top, 130, 20);
		// Also inverted: ticking writes false to writeBitPort(7, 3, ...).
		powerDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!powerDown.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(7, 3, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(7, 3, false);
				}
			}
		});

		evmControlLines.add(y0);
		y0.setBounds(10 + EVMControlInsets.left, 200 + EVMControlInsets.top, 130, 20);
		// y0 to y4 are direct, not inverted: box n writes its state to writeBitPort(n, 1, ...), so
		// y3, for example, uses (3, 1).
		y0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (y0.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(0, 1, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(0, 1, false);
				}
			}
		});

		evmControlLines.add(y1);
		y1.setBounds(10 + EVMControlInsets.left, 225 + EVMControlInsets.top, 130, 20);
		y1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (y1.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(1, 1, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(1, 1, false);
				}
			}
		});

		evmControlLines.add(y2);
		y2.setBounds(10 + EVMControlInsets.left, 250 + EVMControlInsets.top, 130, 20);
		y2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (y2.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(2, 1, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(2, 1, false);
				}
			}
		});

		evmControlLines.add(y3);
		y3.setBounds(10 + EVMControlInsets.left, 275 + EVMControlInsets.top, 130, 20);
		y3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (y3.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(3, 1, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(3, 1, false);
				}
			}
		});

		evmControlLines.add(y4);
		y4.setBounds(10 + EVMControlInsets.left, 300 + EVMControlInsets.top, 130, 20);
		y4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (y4.isSelected()) {
					CDCExx005MainWindow.memory.writeBitPort(4, 1, true);
				} else {
					CDCExx005MainWindow.memory.writeBitPort(4, 1, false);
				}
			}
		});

		// Added after all children are placed so that pack, below, sizes the frame to mainPanel's
		// preferred size.
		add(mainPanel);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
	}

	/**
	 * Chooser filter that lists directories, so the user can move between folders, and files whose
	 * whole name ends in lowercase .ini. For example, "a.ini" passes, while "a.INI" and
	 * "a.ini.bak" do not.
	 */
	class IniFilter extends FileFilter {
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			String name = f.getName();
			if (name.matches(".*\\.ini")) {
				return true;
			} else {
				return false;
			}
		}

		public String getDescription() {
			return "Ini files (*.ini)";
		}
	}

	/**
	 * Copies register regNo from memory into its view: first 28 bits into registerframe[regNo]'s
	 * boxes, then the whole word into the text field. regNo must be 0 to 8, and readBitRegister
	 * takes the bit index first and the register second. The field listeners call it through
	 * HeraMenuBar.spidebuginterfaceframe, and each Bits button calls it directly.
	 */
	public void refreshRegister(int regNo) {

		int i;

		for (i = 0; i < 28; i++) {

			if (CDCExx005MainWindow.memory.readBitRegister(i, regNo)) {
				registerframe[regNo].bit[i].setSelected(true);
			} else {
				registerframe[regNo].bit[i].setSelected(false);
			}
		}
		// The text comes from memory.readRegister, not from the board, and is padded to eight
		// digits the same way as in the Read ALL handler.
		String string = Integer.toHexString(CDCExx005MainWindow.memory.readRegister(regNo));
		int temp = string.length();
		for (int j = 0; j < 8 - temp; j++) {
			string = "0" + string;
		}
		register[regNo].setText(string);
	}
}
// End SPIDebugInterfaceFrame********************************************************

/*
 * Builds the main window's menu bar with File, Edit, View, Tools and Help menus, and wires items
 * to anonymous listeners that act on state shared through static imports: the memory model, the
 * status bar and the main frame. File items pick .ini or .hex paths with a chooser, record the
 * path in memory.filePath, and hand the file to OpenFile, SaveFile or SaveAsHexFile. Clicking the
 * File menu first computes an Intel Hex checksum over eight registers and writes it into the hex
 * item's label, which that item then uses as its dialog title. Tools items copy register and port
 * state into a shared SPI debug frame, send fixed words over SPI to the EEPROM, or pass a .bin
 * file to DownloadFirmware. Many items also carry a mouse listener that shows a hint in the status
 * bar.
 */
package menubar;

import static renlalin.HeraFunctions.Hera_ReadPort;
import static renlalin.HeraFunctions.Hera_Write_SPI_DWORD;
import static windows.CDCExx005MainWindow.MainFrame;
import static windows.CDCExx005MainWindow.memory;
import static windows.CDCExx005MainWindow.statusbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

import windows.AboutHeraFrame;
import windows.SPIDebugInterfaceFrame;

/**
 * All menus are built in the constructor. Each construction overwrites the static item fields, so
 * any listener that reads one of them sees whatever was assigned to it last.
 */
public class HeraMenuBar extends JMenuBar{

	JMenu menu;
	JMenu submenu;
	/**
	 * Reused for every plain item as the constructor builds it. When the constructor returns, it
	 * refers to the About item, and any listener that reads it at click time gets that item.
	 */
	public static JMenuItem menuItem;
	public static JMenuItem menuItemHex;
	/**
	 * The four entries start with empty text. Each entry's listener opens the file named by its
	 * text at click time, so text set elsewhere later decides what the entry opens.
	 */
	public static JMenuItem[] pathItem = new JMenuItem[4];
	public static JCheckBoxMenuItem cbMenuItem;
	/**
	 * Accepts directories so the chooser can still navigate, and accepts files whose whole name
	 * matches the pattern. Matching is case-sensitive, so "A.HEX" is rejected while "a.hex" is
	 * accepted.
	 */
	private class HexFilter extends FileFilter {
		public boolean accept(File f) {
			if (f.isDirectory()) return true;
			String name = f.getName();
			if (name.matches(".*\\.hex")) return true;
			return false;
		}
		public String getDescription() {
			return "Ini files (*.hex)";
		}
	}
	/**
	 * Uses the same test as HexFilter, but for the .bin suffix. It is used only by the firmware
	 * download chooser.
	 */
	private class BinFilter extends FileFilter {
		public boolean accept(File f) {
			if (f.isDirectory()) return true;
			String name = f.getName();
			if (name.matches(".*\\.bin")) return true;
			return false;
		}
		public String getDescription() {
			return "Bin files (*.bin)";
		}
	}
	/**
	 * Uses the same test for the .ini suffix. It is the filter for the Open, Save and Save as
	 * choosers.
	 */
	class IniFilter extends FileFilter {
		public boolean accept(File f) {
			if (f.isDirectory()) return true;
			String name = f.getName();
			if (name.matches(".*\\.ini")) return true;
			return false;
		}
		public String getDescription() {
			return "Ini files (*.ini)";
		}
	}
	/**
	 * Accumulator for the hex checksum, shared by every instance. The File menu click handler
	 * resets it to zero after building the label, so each click starts a fresh sum.
	 */
	public static int ChecksumValue = 0;
	/**
	 * Created once when the class loads. Every SPI Debug click refills and shows this same frame
	 * instead of making a new one.
	 */
	public static SPIDebugInterfaceFrame spidebuginterfaceframe = new SPIDebugInterfaceFrame();
	/**
	 * Created per menu bar instance and shown again by each About click.
	 */
	AboutHeraFrame aboutheraframe = new AboutHeraFrame();
	public HeraMenuBar(){

		//File
		menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
		add(menu);
		menuItem = new JMenuItem("New",KeyEvent.VK_N);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{

			}
		});
		// The hint pattern used by most items: entering or pressing shows the item's hint, leaving
		// clears it, and releasing shows "Ready". A click therefore ends with "Ready" on the
		// status bar.
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Create a new document");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Create a new document");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		menuItem = new JMenuItem("Open...",KeyEvent.VK_O);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// open path
				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new IniFilter());
				int result = fc.showOpenDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
					String path = file.getPath();
					// This strips a trailing ".ini" and then appends it again, so the name always
					// ends in exactly one ".ini". For example, "cfg" and "cfg.ini" both become
					// "cfg.ini", and "a.ini.b" becomes "a.ini.b.ini".
					path = path.replaceAll("\\.ini$", "");
					file = new File(path+".ini");
					// filePath is set before OpenFile runs. Because the path is built by
					// concatenation, it becomes the target of later Save clicks, which then write
					// to it directly.
					memory.filePath = path+".ini";
				}
				new OpenFile(file);
			}
		});
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Open an existing document");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Open an existing document");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});

		menuItem = new JMenuItem("Save",KeyEvent.VK_S);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// Save only asks for a name when filePath holds the "LastUsed.ini" literal. In
				// that case it behaves like Save as: it normalizes the name to one ".ini" suffix
				// and asks before overwriting.
				if(memory.filePath == "LastUsed.ini"){
					JFileChooser fc = new JFileChooser();
					fc.addChoosableFileFilter(new IniFilter());
					int result = fc.showSaveDialog(null);
					File file = null;
					if (result == JFileChooser.APPROVE_OPTION) {
						file = fc.getSelectedFile();
						String path = file.getPath();
						path = path.replaceAll("\\.ini$", "");
						file = new File(path+".ini");
					}
					if(file == null)
						return;
					// An existing file is overwritten only after the user answers Yes. Answering
					// No saves nothing and leaves filePath as it was; filePath takes the chosen
					// name only when the file is saved.
					if(file.exists()){
						int n = JOptionPane.showConfirmDialog(
								fc,
								"This file already exists. Do you want to overwrite it?",
								"Texas Instruments", JOptionPane.YES_NO_OPTION);
						if(n == JOptionPane.YES_OPTION){
							memory.filePath = file.getPath();
							new SaveFile(file);
						}
					}else{
						memory.filePath = file.getPath();
						new SaveFile(file);
					}
				}else{
					// For any other path, Save rewrites the file in place, with no chooser and no
					// overwrite prompt.
					new SaveFile(new File(memory.filePath));
				}
			}
		});
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Save the active document");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Save the active document");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		// Unlike Save, this item always opens the chooser, whatever filePath holds.
		menuItem = new JMenuItem("Save as...",KeyEvent.VK_A);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new IniFilter());
				fc.setDialogTitle("Save as...");
				int result = fc.showSaveDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
					String path = file.getPath();
					path = path.replaceAll("\\.ini$", "");
					file = new File(path+".ini");
				}
				if(file == null)
					return;
				// Save as always asks for a name; filePath takes it only when the file is saved,
				// so answering No to the overwrite prompt keeps the current path.
				if(file.exists()){
					int n = JOptionPane.showConfirmDialog(
							fc,
							"This file already exists. Do you want to overwrite it?",
							"Texas Instruments", JOptionPane.YES_NO_OPTION);
					if(n == JOptionPane.YES_OPTION){
						memory.filePath = file.getPath();
						new SaveFile(file);
					}
				}else{
					memory.filePath = file.getPath();
					new SaveFile(file);
				}

			}
		});
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Create a new document with a new name");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Create a new document with a new name");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		menu.addSeparator();
		// This item's label is rewritten on each File menu click so that it carries the current
		// checksum. Its action reads that label back.
		menuItemHex = new JMenuItem("Save as Intel Hex File",KeyEvent.VK_R);
		menu.add(menuItemHex);
		// This listener is attached to the File menu itself, not to the hex item. The checksum is
		// refreshed when the menu is clicked open, before the user can reach the item.
		menu.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{
				// Since >> binds tighter than &, each term is ((reg & mask) >> shift) & 0xFF. The
				// final & 0xFF drops the sign bits that >> copies in for the top byte. For
				// example, 0x80000000 & 0xFF000000 is negative, >> 24 gives 0xFFFFFF80, and & 0xFF
				// leaves 0x80. Together the four loops add all 32 bytes of registers 0 to 7.
				for(int i = 0; i < 8; i++)
					ChecksumValue += (memory.readRegister(i) & 0xFF000000) >> 24 & 0xFF;
				for(int i = 0; i < 8; i++)
					ChecksumValue += (memory.readRegister(i) & 0x00FF0000) >> 16 & 0xFF;
				for(int i = 0; i < 8; i++)
					ChecksumValue += (memory.readRegister(i) & 0x0000FF00) >> 8 & 0xFF;
				for(int i = 0; i < 8; i++)
					ChecksumValue += memory.readRegister(i) & 0x000000FF;
				// The record's byte count 0x20 is summed too, as SaveAsHexFile does; its address
				// and type bytes are zero.
				ChecksumValue += 0x20;
				// The checksum is the two's complement of the low byte of the sum of the byte count
				// and all 32 register bytes, so that they plus the checksum add up to zero modulo 256.
				// For example, a byte sum of 0x1234 gives -0x1234 & 0xFF = 0xCC, and 0x34 + 0xCC =
				// 0x100, whose low byte is 0.
				String str = Long.toHexString((-ChecksumValue) & 0x000000FF);
				// toHexString does not pad with zeros. A checksum of 0x0C shows as "C", and a byte
				// sum of 0x1234 gives the label "Save as Intel Hex File, Checksum = CC Hex".
				menuItemHex.setText("Save as Intel Hex File, Checksum = "+str.toUpperCase()+" "+"Hex");
				// The reset keeps the static sum from carrying over into the next menu click.
				ChecksumValue = 0;
			}
			public void mouseEntered(MouseEvent evt)
			{

			}
			public void mouseExited(MouseEvent evt)
			{

			}
			public void mousePressed(MouseEvent evt)
			{

			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		menuItemHex.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser fc = new JFileChooser();
				fc.addChoosableFileFilter(new HexFilter());
				// The menu item holds the checksum computed when the File menu was clicked open.
				fc.setDialogTitle(menuItemHex.getText());
				int result = fc.showSaveDialog(null);
				File file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fc.getSelectedFile();
					String path = file.getPath();
					// Applies the same single-suffix normalization as the .ini choosers, using
					// ".hex". filePath is then replaced by the hex path before SaveAsHexFile runs.
					path = path.replaceAll("\\.hex$", "");
					file = new File(path+".hex");
					memory.filePath = path+".hex";
				}
				new SaveAsHexFile(file);
			}
		});
		menu.addSeparator();
		pathItem[0] = new JMenuItem("",KeyEvent.VK_R);
		menu.add(pathItem[0]);
		pathItem[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// The path is read from the item's text at click time rather than stored when the
				// listener is made. Each of the four entries follows this pattern with its own
				// index.
				File file = new File(pathItem[0].getText());
				new OpenFile(file);
			}
		});

		pathItem[1] = new JMenuItem("",KeyEvent.VK_R);
		menu.add(pathItem[1]);
		pathItem[1].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				File file = new File(pathItem[1].getText());
				new OpenFile(file);
			}
		});
		pathItem[2] = new JMenuItem("",KeyEvent.VK_R);
		menu.add(pathItem[2]);
		pathItem[2].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				File file = new File(pathItem[2].getText());
				new OpenFile(file);
			}
		});
		pathItem[3] = new JMenuItem("",KeyEvent.VK_R);
		menu.add(pathItem[3]);
		pathItem[3].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				File file = new File(pathItem[3].getText());
				new OpenFile(file);
			}
		});
		menu.addSeparator();
		// Exit has both a hint listener and an action that closes the main frame.
		menuItem = new JMenuItem("Exit",KeyEvent.VK_E);
		menu.add(menuItem);
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Quit the application; prompts to save documents");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Quit the application; prompts to save documents");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Closes the main frame as its close box does: LastUsed.ini and Paths.ini are saved,
				// then EXIT_ON_CLOSE ends the program.
				MainFrame.dispatchEvent(new WindowEvent(MainFrame, WindowEvent.WINDOW_CLOSING));
			}
		});

		//Edit
		menu = new JMenu("Edit");
		menu.setMnemonic(KeyEvent.VK_E);
		add(menu);
		// The Edit items carry only status bar hint listeners, and their accelerators are
		// registered on the items.
		menuItem = new JMenuItem("Undo",KeyEvent.VK_U);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Undo the last action");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Undo tha last action");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});

		menu.addSeparator();
		menuItem = new JMenuItem("Cut",KeyEvent.VK_T);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{
				
			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Cut the selection and put it on the Clipboard");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Cut the selection and put it on the Clipboard");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});

		menuItem = new JMenuItem("Copy",KeyEvent.VK_C);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{
				
			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Copy the selection and put it on the Clipboard");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Copy the selection and put it on the Clipboard");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});

		menuItem = new JMenuItem("Paste",KeyEvent.VK_P);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
		menu.add(menuItem);
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{
				
			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Insert Clipboard contents");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Insert Clipboard contents");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		
		
		// View
		menu = new JMenu("View");
		menu.setMnemonic(KeyEvent.VK_V);
		add(menu);
		cbMenuItem = new JCheckBoxMenuItem("Status Bar");
		cbMenuItem.setMnemonic(KeyEvent.VK_S);
		menu.add(cbMenuItem);
		// The status bar's visibility follows the checkbox state after each toggle. Selected shows
		// the bar and cleared hides it.
		cbMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				if(cbMenuItem.isSelected()){
					statusbar.setVisible(true);
				}else{
					
					statusbar.setVisible(false);
				}
			}
		});
		cbMenuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{
				
			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Show or hide the statusbar");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Show or hide the statusbar");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		// Tools
		menu = new JMenu("Tools");
		menu.setMnemonic(KeyEvent.VK_T);
		add(menu);
		menuItem = new JMenuItem("SPI Debug...",KeyEvent.VK_S);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{				
				String str;
				int temp;
				// Fills one text field per register, up to the frame's field count, using the
				// value held in memory rather than one read from hardware.
				for(int i = 0; i < spidebuginterfaceframe.register.length; i++){
					str = Integer.toHexString(memory.readRegister(i));
					temp = str.length();
					// Left-pads the hex string with zeros to eight digits. For example, 0x1F0
					// gives "1f0", five zeros are prepended, and the result is "000001f0". Lower
					// case is kept.
					for(int j = 0; j < 8-temp; j++)
						str = "0" + str;
					spidebuginterfaceframe.register[i].setText(str);
				}
				// Ports 1 to 3 are read from the hardware into memory before the bit checks below,
				// so those checks see fresh port values instead of stale ones.
				for(int i = 1; i < 4; i++)
					memory.writePort(i,Hera_ReadPort(i, 0));
				// The powerEnable, sync and powerDown boxes are selected when their bit is clear.
				// The modeSelectSPI, referenceSelect and auxSelect boxes are selected when their
				// bit is set.
				if(!memory.readBitPort(1, 0))
					spidebuginterfaceframe.powerEnable.setSelected(true);
				else
					spidebuginterfaceframe.powerEnable.setSelected(false);
				if(memory.readBitPort(7, 2))
					spidebuginterfaceframe.modeSelectSPI.setSelected(true);
				else
					spidebuginterfaceframe.modeSelectSPI.setSelected(false);	
				if(memory.readBitPort(4, 3))
					spidebuginterfaceframe.referenceSelect.setSelected(true);
				else
					spidebuginterfaceframe.referenceSelect.setSelected(false);	
				if(memory.readBitPort(5, 3))
					spidebuginterfaceframe.auxSelect.setSelected(true);
				else
					spidebuginterfaceframe.auxSelect.setSelected(false);
				if(!memory.readBitPort(6, 3))
					spidebuginterfaceframe.sync.setSelected(true);
				else
					spidebuginterfaceframe.sync.setSelected(false);
				if(!memory.readBitPort(7, 3))
					spidebuginterfaceframe.powerDown.setSelected(true);
				else
					spidebuginterfaceframe.powerDown.setSelected(false);
				
				// The y0 to y4 boxes mirror bits 0 to 4 read with the same second argument, 1, and
				// each is selected when its bit is set.
				if(memory.readBitPort(0, 1))
					spidebuginterfaceframe.y0.setSelected(true);
				else
					spidebuginterfaceframe.y0.setSelected(false);
				if(memory.readBitPort(1, 1))
					spidebuginterfaceframe.y1.setSelected(true);
				else
					spidebuginterfaceframe.y1.setSelected(false);
				if(memory.readBitPort(2, 1))
					spidebuginterfaceframe.y2.setSelected(true);
				else
					spidebuginterfaceframe.y2.setSelected(false);
				if(memory.readBitPort(3, 1))
					spidebuginterfaceframe.y3.setSelected(true);
				else
					spidebuginterfaceframe.y3.setSelected(false);	
				if(memory.readBitPort(4, 1))
					spidebuginterfaceframe.y4.setSelected(true);
				else
					spidebuginterfaceframe.y4.setSelected(false);
				// The frame is shown only after every field and box has been filled, so it opens
				// already showing the current state.
				spidebuginterfaceframe.setVisible(true);
			}
		});
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Tool used to debug SPI registers");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Tool used to debug SPI registers");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
		menu.addSeparator();
		menuItem = new JMenuItem("Write EEPROM Unlocked",KeyEvent.VK_U);
		menu.add(menuItem);

		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// A return value of zero from the SPI write is treated as success, and any other
				// value as an error. The dialog's parent is menuItem as read at click time, which
				// by then is the About item.
				if(Hera_Write_SPI_DWORD(0x001F) == 0){
					JOptionPane.showMessageDialog(menuItem, "EEPROM Written Unlocked",
							"EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}else{
					JOptionPane.showMessageDialog(menuItem, "Error while writing EEPROM",
							"EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		menuItem = new JMenuItem("Write EEPROM Locked",KeyEvent.VK_L);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// Follows the same success test as the unlocked write, with a different fixed
				// word.
				if(Hera_Write_SPI_DWORD(0xA03F) == 0){
					JOptionPane.showMessageDialog(menuItem, "EEPROM Written Locked",
							"EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}else{
					JOptionPane.showMessageDialog(menuItem, "Error while writing EEPROM",
							"EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		menuItem = new JMenuItem("Unlock EEPROM",KeyEvent.VK_N);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// Follows the same zero-means-success test, again with its own fixed word.
				if(Hera_Write_SPI_DWORD(0x4607F) == 0){
					JOptionPane.showMessageDialog(menuItem, "EEPROM Unlocked",
							"EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}else{
					JOptionPane.showMessageDialog(menuItem, "Error while unlocking EEPROM",
							"EEPROM", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		menu.addSeparator();
		menuItem = new JMenuItem("Download firmware to EVM",KeyEvent.VK_D);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
					// The chosen file is passed to DownloadFirmware as it is. Unlike the .ini and
					// .hex choosers, no suffix is added and filePath is left unchanged.
					JFileChooser fc = new JFileChooser();
					fc.addChoosableFileFilter(new BinFilter());
					int result = fc.showOpenDialog(null);
					File file = null;
					if (result == JFileChooser.APPROVE_OPTION) {
						file = fc.getSelectedFile();
					}
					new DownloadFirmware(file);
			}
		});
		//Help
		menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);
		add(menu);
		menuItem = new JMenuItem("About CDCE18005 Control GUI...",KeyEvent.VK_A);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// Shows the same frame instance that was created with this menu bar.
				aboutheraframe.setVisible(true);
			}
		});
		menuItem.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent evt)
			{

			}
			public void mouseEntered(MouseEvent evt)
			{
				statusbar.setMessage("Display program information, version number and copyright");
			}
			public void mouseExited(MouseEvent evt)
			{
				statusbar.setMessage("");
			}
			public void mousePressed(MouseEvent evt)
			{
				statusbar.setMessage("Display program information, version number and copyright");
			}
			public void mouseReleased(MouseEvent evt)
			{
				statusbar.setMessage("Ready");
			}

		});
	}
}

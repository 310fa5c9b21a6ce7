/*
 * Recomputes, each time an instance is constructed, the frequencies in MHz and the status text
 * that CDCExx005MainWindow shows for five output channels and one aux output. It works from the
 * text of three input fields and the register words returned by memory.readRegister. Data moves
 * along a fixed chain of static objects on the window: the input buffers hold the parsed values,
 * and each of the five output muxes picks one of them according to its register. Each output
 * divider then divides that value by a ratio coded in the same register, and the output buffers
 * take the result. The aux path divides the mux output of channel 2 or 3 by its own ratio table.
 * Labels are written along the way, so each step must run after the one whose fields it reads, and
 * all shared state lives in the window's static fields rather than in this class.
 */
package renlalin;

import java.text.DecimalFormat;

import windows.CDCExx005MainWindow;

public class ButtonsUpdate {

	
	/**
	 * The constructor is the whole refresh. If any Float.parseFloat call throws
	 * NumberFormatException, the constructor stops at that point: input fields written by earlier
	 * lines stay updated, and every later field and label keeps its old value.
	 */
	public ButtonsUpdate() {
		// Pattern 0.### prints at most three decimals and drops trailing zeros, so 100 / 3 shows
		// as 33.333 and 25.0 shows as 25. The decimal separator follows the default locale.
		DecimalFormat df = new DecimalFormat("0.###");
		
		// Text such as 25 or 156.25 parses, while an empty field or letters throw. Each input
		// buffer copies its parsed input to its output unchanged, so Output equals Input for PRI,
		// SEC and AUX.
		CDCExx005MainWindow.inputbufferbuttonPRI.InputIBB = Float.parseFloat(CDCExx005MainWindow.primaryInput.getText());
		CDCExx005MainWindow.inputbufferbuttonPRI.OutputIBB = CDCExx005MainWindow.inputbufferbuttonPRI.InputIBB;
		CDCExx005MainWindow.inputbufferbuttonSEC.InputIBB = Float.parseFloat(CDCExx005MainWindow.secondaryInput.getText());
		CDCExx005MainWindow.inputbufferbuttonSEC.OutputIBB = CDCExx005MainWindow.inputbufferbuttonSEC.InputIBB;
		CDCExx005MainWindow.auxinputbutton.InputAIB = Float.parseFloat(CDCExx005MainWindow.auxInput.getText());
		CDCExx005MainWindow.auxinputbutton.OutputAIB = CDCExx005MainWindow.auxinputbutton.InputAIB;

		// Each of the five output muxes receives all three candidate frequencies, and the next
		// loop picks one per channel from that channel's register.
		for(int i=0;i<5;i++){
			CDCExx005MainWindow.outputmuxbutton[i].PriInputOMB = CDCExx005MainWindow.inputbufferbuttonPRI.OutputIBB;
			CDCExx005MainWindow.outputmuxbutton[i].SecInputOMB = CDCExx005MainWindow.inputbufferbuttonSEC.OutputIBB;
			CDCExx005MainWindow.outputmuxbutton[i].AuxInputOMB = CDCExx005MainWindow.auxinputbutton.OutputAIB;
		}
		/* assign source of output_mux to Y0 to Y4 from register memory */
		for(int i=0;i<5;i++){
			// Bits 8 and 9 of register i choose the source. Masking with 0x300 and dividing by 256
			// shifts them down, so a register holding 0x200 gives 2 and selects SEC. The value 3
			// matches no case and leaves OutputOMB at whatever it held from the previous refresh,
			// and that old value then flows into the label, divider and aux steps below.
			switch((CDCExx005MainWindow.memory.readRegister(i) & 0x300)/256){
			case 0x0: /* PRI as source, make sure PRI input is declared */
			    CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].PriInputOMB;
			    break;
			case 0x01: /* AUX as source, make sure AUX input is declared */
	            CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].AuxInputOMB;
	            break;
			case 0x02: /* SEC as source, make sure SEC input is declared */
				CDCExx005MainWindow.outputmuxbutton[i].OutputOMB = CDCExx005MainWindow.outputmuxbutton[i].SecInputOMB;
				break;
			default:
				break;
			}
		}
		/* assign divider ratio of output_mux to Y0 to Y4 from registers */
		for(int i=0;i<5;i++){
			// Bit 24 of register i gates the ratio text. When it is set, bits 17 to 23 form a
			// 7-bit code from 0 to 127 that picks the ratio.
			if( (CDCExx005MainWindow.memory.readRegister(i) & 0x01000000) != 0 ) {
				// Masking with 0xFE0000 and dividing by 131072 (2^17) extracts bits 17 to 23. For
				// example, 0x010A0000 has bit 24 set and yields code 5, which labels the channel
				// as its mux frequency / 12. Several codes share a ratio, for example 0x000 and
				// 0x042 both give / 4.
				switch((CDCExx005MainWindow.memory.readRegister(i) & 0xFE0000)/131072){
				   // The label shows the undivided mux frequency followed by the ratio, not the
				   // divided result. The divided value appears later in odivlabel.
				   case 0x000: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 4");break;
				   case 0x001: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 6");break;
				   case 0x002: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 8");break;
				   case 0x003: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 10");break;
				   case 0x004: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 8");break;
				   case 0x005: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 12");break;
				   case 0x006: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 16");break;
				   case 0x007: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 20");break;
				   case 0x008: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 12");break;
				   case 0x009: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 18");break;
				   case 0x00A: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 24");break;
				   case 0x00B: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 30");break;
				   case 0x00C: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 16");break;
				   case 0x00D: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 24");break;
				   case 0x00E: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 32");break;
				   case 0x00F: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 40");break;
				   case 0x010: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 20");break;
				   case 0x011: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 30");break;
				   case 0x012: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 40");break;
				   case 0x013: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 50");break;
				   case 0x014: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 24");break;
				   case 0x015: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 36");break;
				   case 0x016: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 48");break;
				   case 0x017: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 60");break;
				   case 0x018: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 28");break;
				   case 0x019: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 42");break;
				   case 0x01A: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 56");break;
				   case 0x01B: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 70");break;
				   case 0x01C: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 32");break;
				   case 0x01D: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 48");break;
				   case 0x01E: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 64");break;
				   case 0x01F: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 80");break;
				   // Codes 0x020 and 0x040 to 0x043 give ratios 1 to 5, and they are the only
				   // listed codes above 0x01F.
				   case 0x020: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 1");break;
				   case 0x040: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 2");break;
				   case 0x041: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 3");break;
				   case 0x042: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 4");break;
				   case 0x043: CDCExx005MainWindow.outmuxlabel[i].setText(df.format(CDCExx005MainWindow.outputmuxbutton[i].OutputOMB) + " MHz / 5");break;
				   // Codes 0x021 to 0x03F and 0x044 to 0x07F match no case, so the label keeps its
				   // earlier text.
				   default:break;
				}
			} else {
				// This is shown when bit 24 is clear, and the divider loop below then passes the
				// frequency through undivided for this channel.
				CDCExx005MainWindow.outmuxlabel[i].setText("Disabled");
			}
		}
		// Assign input of the output_Divider
		for(int i=0;i<5;i++){
			// Copies each mux result into its divider. The aux path further down also reads
			// InputODB of channel 2 or 3, so it depends on this loop having run.
			CDCExx005MainWindow.outputdividerbutton[i].InputODB = CDCExx005MainWindow.outputmuxbutton[i].OutputOMB;
		}
		
		/* Output Divider function for button Y0 to Y4 */
		for(int i=0;i<5;i++){
			// Uses the same bit 24 test and the same code-to-ratio table as the label loop above,
			// so for each listed code the ratio shown matches the ratio applied. For example, a
			// 100 MHz mux output with code 5 gives 100 / 12, which is displayed as 8.333.
			if( (CDCExx005MainWindow.memory.readRegister(i) & 0x01000000) != 0 ){
				switch((CDCExx005MainWindow.memory.readRegister(i) & 0xFE0000)/131072){
				   case 0x000: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/4;break;
				   case 0x001: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/6;break;
				   case 0x002: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/8;break;
				   case 0x003: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/10;break;
				   case 0x004: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/8;break;
		   		   case 0x005: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/12;break;
				   case 0x006: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/16;break;
				   case 0x007: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/20;break;
				   case 0x008: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/12;break;
				   case 0x009: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/18;break;
				   case 0x00A: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/24;break;
				   case 0x00B: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/30;break;
				   case 0x00C: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/16;break;
				   case 0x00D: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/24;break;
				   case 0x00E: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/32;break;
				   case 0x00F: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/40;break;
				   case 0x010: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/20;break;
				   case 0x011: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/30;break;
				   case 0x012: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/40;break;
				   case 0x013: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/50;break;
				   case 0x014: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/24;break;
				   case 0x015: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/36;break;
				   case 0x016: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/48;break;
				   case 0x017: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/60;break;
				   case 0x018: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/28;break;
				   case 0x019: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/42;break;
				   case 0x01A: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/56;break;
				   case 0x01B: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/70;break;
				   case 0x01C: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/32;break;
				   case 0x01D: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/48;break;
				   case 0x01E: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/64;break;
				   case 0x01F: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/80;break;
				   case 0x020: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/1;break;
				   case 0x040: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/2;break;
				   case 0x041: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/3;break;
				   case 0x042: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/4;break;
				   case 0x043: CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB/5;break;
				   // An unlisted code leaves OutputODB at its previous value, even though InputODB
				   // has already been updated for this refresh.
				   default:break;
				}
			} else {
				// With bit 24 clear the divider passes the mux frequency through unchanged, and
				// this value still reaches the output buffer.
				CDCExx005MainWindow.outputdividerbutton[i].OutputODB = CDCExx005MainWindow.outputdividerbutton[i].InputODB;
			}
		}
		
		for(int i=0;i<5;i++){
			// Bits 25 to 31 form the output-type code. Because 0xFE000000 is a negative int
			// literal, the masked value is signed, and the exact division by 33554432 (2^25)
			// yields a value from -64 to 63. A code of 0x34 (52) sends the channel to the Disabled
			// branch.
			if((CDCExx005MainWindow.memory.readRegister(i) & 0xFE000000)/33554432 != 0x34){
			// If this is different from DIS make positive and negative visible
				if((!CDCExx005MainWindow.memory.readBitRegister(26,i))&(!CDCExx005MainWindow.memory.readBitRegister(27,i))){
				// This is only for LVCMOS
					CDCExx005MainWindow.odivlabel[i].setText("LVCMOS " +df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB)+ " MHz");
					// This branch runs when readBitRegister returns false for both 26 and 27 with
					// index i. Bits 26 and 27 of register i, extracted by dividing by 67108864
					// (2^26), give a value from 0 to 3, so every value has a case and the default
					// is never reached.
					switch((CDCExx005MainWindow.memory.readRegister(i) & 0x0C000000)/67108864){
					  case 0x00: CDCExx005MainWindow.positivelabel[i].setText("Non-Inverting");break;
					  case 0x01: CDCExx005MainWindow.positivelabel[i].setText("Inverting");break;
					  case 0x02: CDCExx005MainWindow.positivelabel[i].setText("Hi-Z");break;
					  case 0x03: CDCExx005MainWindow.positivelabel[i].setText("Low");break;
					  default:break;
					}
					// Bits 28 and 29, divided by 268435456 (2^28), set the negative-side label
					// with the same four-way mapping as the positive side.
					switch((CDCExx005MainWindow.memory.readRegister(i) & 0x30000000)/268435456){
					  case 0x00: CDCExx005MainWindow.negativelabel[i].setText("Non-Inverting");break;
					  case 0x01: CDCExx005MainWindow.negativelabel[i].setText("Inverting");break;
					  case 0x02: CDCExx005MainWindow.negativelabel[i].setText("Hi-Z");break;
					  case 0x03: CDCExx005MainWindow.negativelabel[i].setText("Low");break;
					  default:break;
					}
					CDCExx005MainWindow.positivelabel[i].setVisible(true);
					CDCExx005MainWindow.negativelabel[i].setVisible(true);
				} else {
					// Reuses the signed code from bits 25 to 31. For example, register 0x80000000
					// masks to -2147483648 and divides to -64, the LVPECL case. Any code other
					// than -64, -63 or -11 leaves odivlabel with its previous text.
					switch((CDCExx005MainWindow.memory.readRegister(i) & 0xFE000000)/33554432){
					   case -64: //LVPECL
						   CDCExx005MainWindow.odivlabel[i].setText("LVPECL " +df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB)+ " MHz");break;
					   case -63: //LVPECL high speed
						   CDCExx005MainWindow.odivlabel[i].setText("LVPECL HS " +df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB)+ " MHz");break;
					   case -11: // LVDS
						   CDCExx005MainWindow.odivlabel[i].setText("LVDS " +df.format(CDCExx005MainWindow.outputdividerbutton[i].OutputODB)+ " MHz");break;
					   default:break;
					 }
					// Non-LVCMOS outputs hide both polarity labels, whatever text those labels
					// still hold from an earlier refresh.
					CDCExx005MainWindow.positivelabel[i].setVisible(false);
					CDCExx005MainWindow.negativelabel[i].setVisible(false);
				}
			} else {
				// A disabled output hides the polarity labels and shows Disabled in place of the
				// frequency. The divider value computed above is still passed on to the output
				// buffer.
				CDCExx005MainWindow.positivelabel[i].setVisible(false);
				CDCExx005MainWindow.negativelabel[i].setVisible(false);
				CDCExx005MainWindow.odivlabel[i].setText("Disabled");
			}
		}
		// Asks both panels to redraw so that the channel labels changed above are shown together.
		CDCExx005MainWindow.evmStatusPanel.repaint();
		CDCExx005MainWindow.calibratePanel.repaint();
		for(int i=0;i<5;i++){
			// Output buffers take the divided frequency and, like the input buffers, copy it to
			// their output unchanged in the next loop.
			CDCExx005MainWindow.outputbufferbutton[i].InputOBB = CDCExx005MainWindow.outputdividerbutton[i].OutputODB;
		}
		/* input_buffer / output_buffer */
		for(int i=0;i<5;i++){
			CDCExx005MainWindow.outputbufferbutton[i].OutputOBB = CDCExx005MainWindow.outputbufferbutton[i].InputOBB;
		}
		/* aux_output_mux function */
		int n = 0;
		// The aux path reads its divider code from register 3 when readBitRegister(25,6) is true
		// and from register 2 otherwise. n also picks which channel's divider input is divided, so
		// the aux frequency comes from that channel's mux output whatever that channel's bit 24 or
		// output type is.
		if(CDCExx005MainWindow.memory.readBitRegister(25,6)){
			n = 3;
		} else {
			n = 2;
		}
		// Uses the same bits 17 to 23 as the channel divider, but with a different table. Code
		// 0x000 gives /8 instead of /4, 0x020 gives /4 instead of /1, and 0x040 to 0x043 give /4,
		// /6, /8 and /10 instead of /2 to /5. Codes 0x001 to 0x01F match the channel table.
		switch((CDCExx005MainWindow.memory.readRegister(n) & 0xFE0000)/131072){
		   // Each case sets both the divided frequency and the ratio text, so the two stay in
		   // step. For example, with n equal to 2, a channel 2 mux frequency of 100 and code 0x041
		   // give 100 / 6, later shown as 16.667 MHz next to /6.
		   case 0x000: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/8;CDCExx005MainWindow.auxoutdivlabel.setText(" /8");break;
		   case 0x001: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/6;CDCExx005MainWindow.auxoutdivlabel.setText(" /6");break;
		   case 0x002: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/8;CDCExx005MainWindow.auxoutdivlabel.setText(" /8");break;
		   case 0x003: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/10;CDCExx005MainWindow.auxoutdivlabel.setText(" /10");break;
		   case 0x004: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/8;CDCExx005MainWindow.auxoutdivlabel.setText(" /8");break;
		   case 0x005: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/12;CDCExx005MainWindow.auxoutdivlabel.setText(" /12");break;
		   case 0x006: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/16;CDCExx005MainWindow.auxoutdivlabel.setText(" /16");break;
		   case 0x007: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/20;CDCExx005MainWindow.auxoutdivlabel.setText(" /20");break;
		   case 0x008: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/12;CDCExx005MainWindow.auxoutdivlabel.setText(" /12");break;
		   case 0x009: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/18;CDCExx005MainWindow.auxoutdivlabel.setText(" /18");break;
		   case 0x00A: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/24;CDCExx005MainWindow.auxoutdivlabel.setText(" /24");break;
		   case 0x00B: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/30;CDCExx005MainWindow.auxoutdivlabel.setText(" /30");break;
		   case 0x00C: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/16;CDCExx005MainWindow.auxoutdivlabel.setText(" /16");break;
		   case 0x00D: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/24;CDCExx005MainWindow.auxoutdivlabel.setText(" /24");break;
		   case 0x00E: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/32;CDCExx005MainWindow.auxoutdivlabel.setText(" /32");break;
		   case 0x00F: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/40;CDCExx005MainWindow.auxoutdivlabel.setText(" /40");break;
		   case 0x010: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/20;CDCExx005MainWindow.auxoutdivlabel.setText(" /20");break;
		   case 0x011: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/30;CDCExx005MainWindow.auxoutdivlabel.setText(" /30");break;
		   case 0x012: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/40;CDCExx005MainWindow.auxoutdivlabel.setText(" /40");break;
		   case 0x013: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/50;CDCExx005MainWindow.auxoutdivlabel.setText(" /50");break;
		   case 0x014: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/24;CDCExx005MainWindow.auxoutdivlabel.setText(" /24");break;
		   case 0x015: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/36;CDCExx005MainWindow.auxoutdivlabel.setText(" /36");break;
		   case 0x016: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/48;CDCExx005MainWindow.auxoutdivlabel.setText(" /48");break;
		   case 0x017: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/60;CDCExx005MainWindow.auxoutdivlabel.setText(" /60");break;
		   case 0x018: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/28;CDCExx005MainWindow.auxoutdivlabel.setText(" /28");break;
		   case 0x019: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/42;CDCExx005MainWindow.auxoutdivlabel.setText(" /42");break;
		   case 0x01A: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/56;CDCExx005MainWindow.auxoutdivlabel.setText(" /56");break;
		   case 0x01B: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/70;CDCExx005MainWindow.auxoutdivlabel.setText(" /70");break;
		   case 0x01C: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/32;CDCExx005MainWindow.auxoutdivlabel.setText(" /32");break;
		   case 0x01D: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/48;CDCExx005MainWindow.auxoutdivlabel.setText(" /48");break;
		   case 0x01E: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/64;CDCExx005MainWindow.auxoutdivlabel.setText(" /64");break;
		   case 0x01F: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/80;CDCExx005MainWindow.auxoutdivlabel.setText(" /80");break;
		   case 0x020: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/4;CDCExx005MainWindow.auxoutdivlabel.setText(" /4");break;
		   case 0x040: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/4;CDCExx005MainWindow.auxoutdivlabel.setText(" /4");break;
		   case 0x041: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/6;CDCExx005MainWindow.auxoutdivlabel.setText(" /6");break;
		   case 0x042: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/8;CDCExx005MainWindow.auxoutdivlabel.setText(" /8");break;
		   case 0x043: CDCExx005MainWindow.auxmuxbutton.ODInputAMB = CDCExx005MainWindow.outputdividerbutton[n].InputODB/10;CDCExx005MainWindow.auxoutdivlabel.setText(" /10");break;
		   // An unlisted code leaves ODInputAMB and the ratio label at their previous values, and
		   // those old values flow through to the aux output below.
		   default: break;
		}
		// The aux mux and the aux output buffer both pass the divided frequency through unchanged.
		CDCExx005MainWindow.auxmuxbutton.OutputAMB = CDCExx005MainWindow.auxmuxbutton.ODInputAMB;
		/* input_buffer / output_buffer */
		CDCExx005MainWindow.auxoutbutton.InputAOB = CDCExx005MainWindow.auxmuxbutton.OutputAMB;
		CDCExx005MainWindow.auxoutbutton.OutputAOB = CDCExx005MainWindow.auxoutbutton.InputAOB;
		// readBitRegister(24,6) decides whether the aux output is shown. When it is false, the
		// frequency and ratio labels are hidden, but the aux values computed above are kept.
		if(CDCExx005MainWindow.memory.readBitRegister(24,6)){
			CDCExx005MainWindow.auxoutlabel.setText("Enabled");
			// Formats OutputAMB with the same 0.### pattern as the channel labels, so 16.6667
			// appears as 16.667.
			CDCExx005MainWindow.auxoutfrelabel.setText(df.format(CDCExx005MainWindow.auxmuxbutton.OutputAMB) + " MHz");
			CDCExx005MainWindow.auxoutfrelabel.setVisible(true);
			CDCExx005MainWindow.auxoutdivlabel.setVisible(true);
		} else {
			// Only the visibility of the frequency and ratio labels changes here; their text from
			// the last enabled refresh stays in place until they are shown again.
			CDCExx005MainWindow.auxoutlabel.setText("Disabled");
			CDCExx005MainWindow.auxoutfrelabel.setVisible(false);
			CDCExx005MainWindow.auxoutdivlabel.setVisible(false);
		}
	}

}

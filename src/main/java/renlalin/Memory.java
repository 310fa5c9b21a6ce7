/*
 * Keeps a cache of nine 32-bit registers and four 8-bit ports and mirrors changes to hardware
 * through HeraFunctions. Plain read and writePort methods touch only the cache. The write methods
 * that end in a native call update the cache first and then send the whole value, and the FromEVM
 * reads replace the cached register with what the native read returns. Port writes sent to
 * hardware always OR in a fixed set of bits for ports 0, 2 and 3, so those bits can never be
 * cleared through this class.
 */
package renlalin;

public class Memory {

	/**
	 * Indices 0 to 8 are valid; any other registerNo passed to a method here throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int register[] = new int[9];
	/**
	 * Indices 0 to 3 are valid. The values are treated as 8-bit, and writeBitPort's clear masks
	 * drop anything above bit 7.
	 */
	public int port[] = new int[4];
	public String filePath;

	// Global pins on Hera
	final int PS_RESET = 1;
	final int PW_EN = 2;
	final int VCC_OUT_ON = 4;
	final int P0_VCC_CP = 8;
	final int VCCA_ON = 16;

	// CDCE18005 pins
	final int LVPECL_BIAS_PG = 2;
	final int LVDS_BIAS_PG = 4;

	// CDCE18005 common pins
	final int SPI_MISO = 1;

	public Memory(){

		for(int i = 0; i < register.length; i++){
			// Each register starts equal to its index, so bits 0 to 3 hold 0 to 8.
			// writeBitRegister only touches bits 4 and up, so those low bits keep this value
			// unless writeRegister replaces them.
			register[i] = i;
		}

		// Each start value already contains its port's forced bits: 0xdd includes 0x1d for port 0,
		// 0xcf includes 0x06 for port 2 and 0xf9 includes 0x01 for port 3.
		port[0] = 0xdd;
		port[1] = 0xff;
		port[2] = 0xcf;
		port[3] = 0xf9;

	}

	public void writeRegister(int registerNo, int registerValue){

		// The cache is updated before the native call, and the native result is not checked, so
		// the cache holds the new value even if the hardware write fails.
		register[registerNo] = registerValue;
		HeraFunctions.Hera_Write_SPI_DWORD(registerValue);

	}

	public int readRegister(int registerNo){

		// Returns the cached value only; use readRegisterFromEVM to refresh it from hardware
		// first.
		return register[registerNo];
	}

	public int readRegisterFromEVM(int registerNo){
		register[registerNo] = HeraFunctions.Hera_Read_SPI_DWORD(registerNo, 0);
		return register[registerNo];
	}

	public void writeBitRegister(int bitNo, int registerNo, boolean bitValue){

		// bitNo n maps to mask 1 << (n + 4), so 0 to 27 cover bits 4 to 31. For example, bitNo 3
		// gives 0x80; any other bitNo matches no case and leaves the value unchanged.
		switch(bitNo){
		case 0:{
			if(bitValue){
				register[registerNo]|=0x10;
			}
			else{
				register[registerNo]&=~0x10;

			}
			break;
		}

		case 1:{
			if(bitValue){
				register[registerNo]|=0x20;
			}
			else{
				register[registerNo]&=~0x20;
			}
			break;
		}

		case 2:{
			if(bitValue){
				register[registerNo]|=0x40;
			}
			else{
				register[registerNo]&=~0x40;
			}
			break;
		}

		case 3:{
			if(bitValue){
				register[registerNo]|=0x80;
			}
			else{
				register[registerNo]&=~0x80;
			}
			break;
		}

		case 4:{
			if(bitValue){
				register[registerNo]|=0x100;
			}
			else{
				register[registerNo]&=~0x100;
			}
			break;
		}

		case 5:{
			if(bitValue){
				register[registerNo]|=0x200;
			}
			else{
				register[registerNo]&=~0x200;
			}
			break;
		}

		case 6:{
			if(bitValue){
				register[registerNo]|=0x400;
			}
			else{
				register[registerNo]&=~0x400;
			}
			break;
		}

		case 7:{
			if(bitValue){
				register[registerNo]|=0x800;
			}
			else{
				register[registerNo]&=~0x800;
			}
			break;
		}

		case 8:{
			if(bitValue){
				register[registerNo]|=0x1000;
			}
			else{
				register[registerNo]&=~0x1000;
			}
			break;
		}

		case 9:{
			if(bitValue){
				register[registerNo]|=0x2000;
			}
			else{
				register[registerNo]&=~0x2000;
			}
			break;
		}

		case 10:{
			if(bitValue){
				register[registerNo]|=0x4000;
			}
			else{
				register[registerNo]&=~0x4000;
			}
			break;
		}

		case 11:{
			if(bitValue){
				register[registerNo]|=0x8000;
			}
			else{
				register[registerNo]&=~0x8000;
			}
			break;
		}

		case 12:{
			if(bitValue){
				register[registerNo]|=0x10000;
			}
			else{
				register[registerNo]&=~0x10000;
			}
			break;
		}

		case 13:{
			if(bitValue){
				register[registerNo]|=0x20000;
			}
			else{
				register[registerNo]&=~0x20000;
			}
			break;
		}

		case 14:{
			if(bitValue){
				register[registerNo]|=0x40000;
			}
			else{
				register[registerNo]&=~0x40000;
			}
			break;
		}

		case 15:{
			if(bitValue){
				register[registerNo]|=0x80000;
			}
			else{
				register[registerNo]&=~0x80000;
			}
			break;
		}

		case 16:{
			if(bitValue){
				register[registerNo]|=0x100000;
			}
			else{
				register[registerNo]&=~0x100000;
			}
			break;
		}

		case 17:{
			if(bitValue){
				register[registerNo]|=0x200000;
			}
			else{
				register[registerNo]&=~0x200000;
			}
			break;
		}

		case 18:{
			if(bitValue){
				register[registerNo]|=0x400000;
			}
			else{
				register[registerNo]&=~0x400000;
			}
			break;
		}

		case 19:{
			if(bitValue){
				register[registerNo]|=0x800000;
			}
			else{
				register[registerNo]&=~0x800000;
			}
			break;
		}

		case 20:{
			if(bitValue){
				register[registerNo]|=0x1000000;
			}
			else{
				// From bitNo 20 on, clearing uses a literal mask that equals the complement of the
				// set mask; for example, 0xfeffffff is ~0x1000000.
				register[registerNo]&=0xfeffffff;
			}
			break;
		}

		case 21:{
			if(bitValue){
				register[registerNo]|=0x2000000;
			}
			else{
				register[registerNo]&=0xfdffffff;
			}
			break;
		}

		case 22:{
			if(bitValue){
				register[registerNo]|=0x4000000;
			}
			else{
				register[registerNo]&=0xfbffffff;
			}
			break;
		}

		case 23:{
			if(bitValue){
				register[registerNo]|=0x8000000;
			}
			else{
				register[registerNo]&=0xf7ffffff;
			}
			break;
		}

		case 24:{
			if(bitValue){
				register[registerNo]|=0x10000000;
			}
			else{
				register[registerNo]&=0xefffffff;
			}
			break;
		}

		case 25:{
			if(bitValue){
				register[registerNo]|=0x20000000;
			}
			else{
				register[registerNo]&=0xdfffffff;
			}
			break;
		}

		case 26:{
			if(bitValue){
				register[registerNo]|=0x40000000;
			}
			else{
				register[registerNo]&=0xbfffffff;
			}
			break;
		}

		case 27:{
			if(bitValue){
				register[registerNo]|=0x80000000;
			}
			else{
				// 0x80000000 is bit 31, the sign bit of an int, so setting bitNo 27 makes the
				// cached value negative.
				register[registerNo]&=0x7fffffff;
			}
			break;
		}
		}

		// The whole register value is sent after every call, including when bitNo matched no case
		// and nothing changed.
		HeraFunctions.Hera_Write_SPI_DWORD(register[registerNo]);

	}

	public boolean readBitRegister(int bitNo, int registerNo){

		// Uses the same bitNo to mask mapping as writeBitRegister but reads only the cache; a
		// bitNo outside 0 to 27 falls through to false.
		switch(bitNo){

		case 0:{
			if((register[registerNo] & 0x10) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 1:{
			if((register[registerNo] & 0x20) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 2:{
			if((register[registerNo] & 0x40) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 3:{
			if((register[registerNo] & 0x80) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 4:{
			if((register[registerNo] & 0x100) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 5:{
			if((register[registerNo] & 0x200) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 6:{
			if((register[registerNo] & 0x400) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 7:{
			if((register[registerNo] & 0x800) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 8:{
			if((register[registerNo] & 0x1000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 9:{
			if((register[registerNo] & 0x2000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 10:{
			if((register[registerNo] & 0x4000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 11:{
			if((register[registerNo] & 0x8000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 12:{
			if((register[registerNo] & 0x10000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 13:{
			if((register[registerNo] & 0x20000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 14:{
			if((register[registerNo] & 0x40000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 15:{
			if((register[registerNo] & 0x80000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 16:{
			if((register[registerNo] & 0x100000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 17:{
			if((register[registerNo] & 0x200000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 18:{
			if((register[registerNo] & 0x400000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 19:{
			if((register[registerNo] & 0x800000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 20:{
			if((register[registerNo] & 0x1000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 21:{
			if((register[registerNo] & 0x2000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 22:{
			if((register[registerNo] & 0x4000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 23:{
			if((register[registerNo] & 0x8000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 24:{
			if((register[registerNo] & 0x10000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 25:{
			if((register[registerNo] & 0x20000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 26:{
			if((register[registerNo] & 0x40000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 27:{
			if((register[registerNo] & 0x80000000) == 0){
				return false;
			}else{
				return true;
			}

		}
		}

		return false;

	}

	public boolean readBitRegisterFromEVM(int bitNo, int registerNo){

		// The cached register is overwritten by the hardware read before the bit is tested, even
		// when bitNo is out of range and false is returned.
		register[registerNo] = HeraFunctions.Hera_Read_SPI_DWORD(registerNo, 0);

		switch(bitNo){

		case 0:{
			if((register[registerNo] & 0x10) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 1:{
			if((register[registerNo] & 0x20) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 2:{
			if((register[registerNo] & 0x40) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 3:{
			if((register[registerNo] & 0x80) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 4:{
			if((register[registerNo] & 0x100) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 5:{
			if((register[registerNo] & 0x200) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 6:{
			if((register[registerNo] & 0x400) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 7:{
			if((register[registerNo] & 0x800) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 8:{
			if((register[registerNo] & 0x1000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 9:{
			if((register[registerNo] & 0x2000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 10:{
			if((register[registerNo] & 0x4000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 11:{
			if((register[registerNo] & 0x8000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 12:{
			if((register[registerNo] & 0x10000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 13:{
			if((register[registerNo] & 0x20000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 14:{
			if((register[registerNo] & 0x40000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 15:{
			if((register[registerNo] & 0x80000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 16:{
			if((register[registerNo] & 0x100000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 17:{
			if((register[registerNo] & 0x200000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 18:{
			if((register[registerNo] & 0x400000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 19:{
			if((register[registerNo] & 0x800000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 20:{
			if((register[registerNo] & 0x1000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 21:{
			if((register[registerNo] & 0x2000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 22:{
			if((register[registerNo] & 0x4000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 23:{
			if((register[registerNo] & 0x8000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 24:{
			if((register[registerNo] & 0x10000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 25:{
			if((register[registerNo] & 0x20000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 26:{
			if((register[registerNo] & 0x40000000) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 27:{
			if((register[registerNo] & 0x80000000) == 0){
				return false;
			}else{
				return true;
			}

		}
		}

		return false;

	}



	public void writePort(int portNo, int portValue){

		// Cache only: no forced bits are added and nothing is sent to hardware.
		port[portNo] = portValue;

	}


	public void writePortToEVM(int portNo, int portValue){

		// The cache takes portValue first and the forced bits are ORed in afterwards, so the
		// stored value can differ from the one passed in; writePortToEVM(2, 0) stores and sends
		// 0x06.
		writePort(portNo, portValue);

		if(portNo == 0){
			// 1|4|8|16 is 0x1d; PW_EN (2) is the only port 0 constant left out, so bit 1 is the
			// one named pin here that callers can clear.
			port[portNo]|= (PS_RESET | VCC_OUT_ON | P0_VCC_CP | VCCA_ON);
		}

		if(portNo == 2){

			port[portNo]|= (LVPECL_BIAS_PG | LVDS_BIAS_PG);
		}

		if(portNo == 3){

			port[portNo]|= SPI_MISO;

		}

		HeraFunctions.Hera_WritePort(portNo, port[portNo]);


	}


	public int readPort(int portNo){

		return port[portNo];
	}


	public void writeBitPort(int bitNo, int portNo, boolean portValue){

		// bitNo n maps straight to bit n, 0 to 7; any other bitNo matches no case but still goes
		// through the forced bits and the hardware write.
		switch(bitNo){

		case 0:{
			if(portValue){
				port[portNo]|=0x1;
			}else{
				// The 8-bit clear masks also zero bits 8 and up; for example, 0x1ff with bit 0
				// cleared becomes 0xfe.
				port[portNo]&=0xfe;

			}
			break;
		}

		case 1:{
			if(portValue){
				port[portNo]|=0x2;
			}else{
				port[portNo]&=0xfd;
			}
			break;
		}

		case 2:{
			if(portValue){
				port[portNo]|=0x4;
			}else{
				port[portNo]&=0xfb;
			}
			break;
		}

		case 3:{
			if(portValue){
				port[portNo]|=0x8;
			}else{
				port[portNo]&=0xf7;
			}
			break;
		}

		case 4:{
			if(portValue){
				port[portNo]|=0x10;
			}else{
				port[portNo]&=0xef;
			}
			break;
		}

		case 5:{
			if(portValue){
				port[portNo]|=0x20;
			}else{
				port[portNo]&=0xdf;
			}
			break;
		}

		case 6:{
			if(portValue){
				port[portNo]|=0x40;
			}else{
				port[portNo]&=0xbf;
			}
			break;
		}

		case 7:{
			if(portValue){
				port[portNo]|=0x80;
			}else{
				port[portNo]&=0x7f;
			}
			break;
		}

		}

		if(portNo == 0){

			// Re-forcing after the switch undoes clears of these bits: clearing bit 0 of port 0
			// from 0xdd gives 0xdc, and ORing in 0x1d restores 0xdd.
			port[portNo]|= (PS_RESET | VCC_OUT_ON | P0_VCC_CP | VCCA_ON);
		}

		if(portNo == 2){
			port[portNo]|= (LVPECL_BIAS_PG | LVDS_BIAS_PG);

		}

		if(portNo == 3){

			port[portNo]|= SPI_MISO;

		}

		HeraFunctions.Hera_WritePort(portNo, port[portNo]);

	}

	public boolean readBitPort(int bitNo, int portNo){

		// Tests the cached port only, with no hardware read; a bitNo outside 0 to 7 falls through
		// to false.
		switch(bitNo){

		case 0:{
			if((port[portNo] & 0x1) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 1:{
			if((port[portNo] & 0x2) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 2:{
			if((port[portNo] & 0x4) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 3:{
			if((port[portNo] & 0x8) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 4:{
			if((port[portNo] & 0x10) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 5:{
			if((port[portNo] & 0x20) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 6:{
			if((port[portNo] & 0x40) == 0){
				return false;
			}else{
				return true;
			}

		}

		case 7:{
			if((port[portNo] & 0x80) == 0){
				return false;
			}else{
				return true;
			}

		}

		}

		return false;

	}

}

/*
 * Declares static native methods whose bodies live in a native library that is loaded once, when
 * the class is first initialized. The Java side keeps no state, so what each call does and returns
 * depends entirely on the native code. In the code shown, Memory uses only Hera_Write_SPI_DWORD,
 * Hera_Read_SPI_DWORD and Hera_WritePort.
 */
package renlalin;

public class HeraFunctions {

	static
	{
	   // The name is mapped to a platform file name and searched on java.library.path; if it is
	   // not found, UnsatisfiedLinkError is thrown during class initialization and no method here
	   // can be used.
	   System.loadLibrary("CDCE18005");
	}
	
	
	
	
	public static native long pOpenOneDevice(long hDevice, long HANDLE, String InterfaceName);
	public static native boolean Hera_ForceInstall(String PathName);
	public static native boolean Hera_Install_ti_driver(String PathName);
	public static native boolean Hera_Install(String PathName);
	public static native long OpenUsbDevice(long dwSerialNumber, String pDeviceName);
	public static native boolean GetUsbDeviceFileName(long Number, String FileName);
	public static native long open_usb_dev();
	public static native long open_file(String DeviceName);
	

	
	public static native int Hera_OpenUsbDevice();
	public static native int Hera_CloseUsbDevice();
	public static native int Hera_SetI2CHWAddress(int addr);
	public static native int Hera_SetI2DeviceAddres(int addr, int AD); 
	public static native int Hera_WriteI2C(int Length, int DataLen, int regNo);
	public static native int Hera_ReadI2C(int Length, int DataLen, int regNo);
	/**
	 * Memory passes a port index 0 to 3 and the whole cached port value after its forced bits are
	 * ORed in, and ignores the int returned.
	 */
	public static native int Hera_WritePort(int Port_index, int PortVal);
	public static native int Hera_ReadPort(int Port_index, int PortVal);	 
	public static native int Hera_WriteI2CWord(int Length, int DataLen, int regAdrLen); 
	public static native int Hera_ReadI2CWord(int Length, int DataLen, int regAdrLen);
	
	
	
	
	public static native int Hera_Write_Word_ToBuffer(int index, short Value);
	public static native int Hera_Read_Word_FromBuffer(int index, int SplitL, long SplitH);
	
	public static native int Hera_Write_I2C_FromBuffer(int DataLen, char Data_Buffer);
	public static native int Hera_Read_I2C_ToBuffer(int DataLen, char Data_Buffer);
	/**
	 * Memory sends the full 32-bit cached register value here with no separate register number,
	 * and ignores the int returned.
	 */
	public static native int Hera_Write_SPI_DWORD(int dWord);
	/**
	 * Memory calls this with the register number and 0 and stores the returned int as that
	 * register's new cached value.
	 */
	public static native int Hera_Read_SPI_DWORD(int Data, int Temp);
	
	

}

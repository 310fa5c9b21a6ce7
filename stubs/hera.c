/*
 * Stand-in for the board's native library (the USB interface board and its driver), so that the
 * program runs without the board. It implements only the native methods of renlalin.HeraFunctions
 * that the program calls, and keeps the board's state in memory, answering from what it was sent:
 * 16 SPI register words, four I/O ports and a 64 KiB I2C EEPROM.
 */
#include <jni.h>

/* At power-on each SPI address holds its own number with all data bits zero. */
static jint spi[16] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
static jint port[4];
static unsigned char eeprom[65536];

/* The low 4 bits of the word are its register address; the whole word is stored there. */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1Write_1SPI_1DWORD(JNIEnv *env, jclass cls, jint dWord)
{
	spi[dWord & 0xF] = dWord;
	return 0;
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1Read_1SPI_1DWORD(JNIEnv *env, jclass cls, jint data, jint temp)
{
	return spi[data & 0xF];
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1WritePort(JNIEnv *env, jclass cls, jint index, jint value)
{
	port[index & 3] = value;
	return 0;
}

/* Port 0's bit 0 is the board's power state: on (1) while PW_EN, bit 1, is 0; the rest as written. */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1ReadPort(JNIEnv *env, jclass cls, jint index, jint value)
{
	if ((index & 3) == 0)
		return (port[0] & ~1) | ((port[0] & 2) ? 0 : 1);
	return port[index & 3];
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1OpenUsbDevice(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1SetI2DeviceAddres(JNIEnv *env, jclass cls, jint addr, jint ad)
{
	return 0;
}

/* Stores data's low byte at address; an address outside the EEPROM is a failed write (1). */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1WriteI2C(JNIEnv *env, jclass cls, jint address, jint dataLen, jint data)
{
	if (address < 0 || address >= (jint) sizeof(eeprom))
		return 1;
	eeprom[address] = (unsigned char) data;
	return 0;
}

/* Returns the byte stored at address, or -1 outside the EEPROM. */
JNIEXPORT jint JNICALL Java_renlalin_HeraFunctions_Hera_1ReadI2C(JNIEnv *env, jclass cls, jint address, jint dataLen, jint regNo)
{
	if (address < 0 || address >= (jint) sizeof(eeprom))
		return -1;
	return eeprom[address];
}

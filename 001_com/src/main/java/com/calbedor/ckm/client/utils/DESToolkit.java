/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding under a key fixed in the
 * class, and turns cipher bytes into upper-case hexadecimal text and back. Both ciphers are set up
 * once in the constructor and reused. The two methods are synchronized because they share those
 * Cipher objects.
 */
package com.calbedor.ckm.client.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密/解密工具类，用于在本地文件中保存口令。<br>
 * 密钥内置在类中；密文为十六进制字符串，可以直接写入XML和任务描述。
 * 空串加密、解密后仍为空串，null仍为null。
 */
public class DESToolkit
{
	// 内置密钥（8字节）
	private static final byte[] KEY = "CkmCl1nt".getBytes(StandardCharsets.US_ASCII);
	
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	
	public DESToolkit() throws Exception
	{
		SecretKey _key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY));
		encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, _key);
		decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, _key);
	}
	
	/**
	 * 加密
	 * @param _sPlain 明文
	 * @return 十六进制密文
	 */
	public synchronized String encrypt(String _sPlain) throws Exception
	{
		if (_sPlain == null || _sPlain.length() == 0)
		{
			return _sPlain;
		}
		// Plain text is encoded as UTF-8, and padding makes the output a multiple of 8 bytes, so a
		// 3-byte input gives 8 cipher bytes and 16 hex characters.
		byte[] _bytes = encryptCipher.doFinal(_sPlain.getBytes("UTF-8"));
		StringBuilder _sb = new StringBuilder(_bytes.length * 2);
		for (int i = 0; i < _bytes.length; i++)
		{
			// The mask after the shift drops sign-extended bits; for example, byte 0xA7 gives A
			// and then 7.
			_sb.append(HEX_DIGITS[(_bytes[i] >> 4) & 0x0F]);
			_sb.append(HEX_DIGITS[_bytes[i] & 0x0F]);
		}
		return _sb.toString();
	}
	
	/**
	 * 解密
	 * @param _sCipher 十六进制密文
	 * @return 明文
	 * @throws Exception 密文不合法时
	 */
	public synchronized String decrypt(String _sCipher) throws Exception
	{
		if (_sCipher == null || _sCipher.length() == 0)
		{
			return _sCipher;
		}
		// Odd length cannot form whole bytes; a wrong total length or bad padding is rejected
		// later by doFinal with an exception. Lower-case hex digits are accepted as well.
		if (_sCipher.length() % 2 != 0)
		{
			throw new IllegalArgumentException("密文长度不合法。");
		}
		byte[] _bytes = new byte[_sCipher.length() / 2];
		for (int i = 0; i < _bytes.length; i++)
		{
			int _iHigh = Character.digit(_sCipher.charAt(2 * i), 16);
			int _iLow = Character.digit(_sCipher.charAt(2 * i + 1), 16);
			if (_iHigh < 0 || _iLow < 0)
			{
				throw new IllegalArgumentException("密文不是十六进制字符串。");
			}
			_bytes[i] = (byte) ((_iHigh << 4) | _iLow);
		}
		return new String(decryptCipher.doFinal(_bytes), "UTF-8");
	}
}

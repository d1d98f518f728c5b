/*
 * Static helpers for AES/CBC/PKCS5Padding encryption and decryption, RSA public-key encryption,
 * random lowercase alphanumeric strings, and building RSA keys from Base64 text. getPrivateKey
 * chains three of these steps: it Base64-decodes the text, AES-decrypts it with decryptByKeyIv,
 * and parses the result as a PKCS#8 key. It turns a null from decryptByKeyIv into an
 * InvalidKeyException. Each method creates its own Cipher, KeyFactory or SecureRandom, and the
 * class holds only constants, so calls share no mutable state.
 */
package com.fennonor.open.api.sdk.plugin.encry;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class RSAUtil {
	public static final String KEY_ALGORITHM = "AES";
	/**
	 * CBC needs a 16-byte IV, and PKCS5 padding adds 1 to 16 bytes, so the ciphertext is the input
	 * length rounded up to the next multiple of 16: 20 bytes become 32, and 16 bytes also become
	 * 32.
	 */
	public static final String CBC_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
	// 表示字符集合的字符数组
	private static final char[] subset = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();

	/**
	 * AES/CBC/PKCS5Padding 加密
	 */
	public static byte[] encryptByKeyIv(byte[] data, byte[] key, byte[] iv) throws Exception {
		SecretKeySpec secretKeySpec;
		// Checked crypto exceptions are rethrown unchanged, so this method never returns null. A
		// key that is not 16, 24 or 32 bytes fails in init with InvalidKeyException, and an IV
		// that is not 16 bytes fails with InvalidAlgorithmParameterException.
		try {
			secretKeySpec = new SecretKeySpec(key, KEY_ALGORITHM);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance(CBC_CIPHER_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
			byte[] result = cipher.doFinal(data);
			return result;
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			throw e;
		}
	}

	/**
	 * RSA公钥加密
	 */
	public static byte[] encryptByPublicKey(byte[] data, byte[] key) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(key));
		// Plain "RSA" takes its mode and padding from the provider default, which in the standard
		// JDK is ECB with PKCS#1 v1.5 padding. Input is then limited to the modulus bytes minus
		// 11, for example 245 bytes for a 2048-bit key; longer input makes doFinal throw
		// IllegalBlockSizeException.
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] result = cipher.doFinal(data);
		return result;
	}

	/**
	 * AES/CBC/PKCS5Padding 解密，失败时返回null
	 */
	public static byte[] decryptByKeyIv(byte[] data, byte[] key, byte[] iv) {
		SecretKeySpec secretKeySpec;
		try {
			secretKeySpec = new SecretKeySpec(key, KEY_ALGORITHM);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance(CBC_CIPHER_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
			byte[] result = cipher.doFinal(data);
			return result;
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			// The listed failures, most often BadPaddingException from a wrong key or IV, are
			// printed and returned as null, so callers must check the result. Other exceptions
			// still propagate, such as IllegalArgumentException from SecretKeySpec for a null or
			// empty key.
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 获取指定长度的随机字符串
	 */
	public static String getRandomStr(int length) {
		// A length of 0 gives an empty string, and a negative length throws
		// NegativeArraySizeException. Each character is picked uniformly from the 36 symbols. All
		// symbols are ASCII, so 16 characters give 16 bytes under getBytes, the size of an AES-128
		// key or a CBC IV.
		char[] nonceChars = new char[length];
		SecureRandom random = new SecureRandom();
		for (int index = 0; index < nonceChars.length; ++index) {
			int num = random.nextInt(subset.length);
			nonceChars[index] = subset[num];
		}
		return new String(nonceChars);
	}

	/**
	 * 将Base64编码后的公钥转换成PublicKey对象
	 */
	public static PublicKey getPublicKey(String pubStr) throws Exception {
		byte[] keyBytes = Base64.decodeBase64(pubStr);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		return publicKey;
	}

	/**
	 * 将Base64编码且AES加密后的私钥解密并转换成PrivateKey对象
	 */
	public static PrivateKey getPrivateKey(String priStr,String aesKey,String aesIv) throws Exception {
		byte[] buffer = Base64.decodeBase64(priStr);
		// getBytes uses the default charset, so ASCII key and IV strings give one byte per
		// character. The IV must therefore be 16 characters long.
		byte[] decode = decryptByKeyIv(buffer,aesKey.getBytes(),aesIv.getBytes());
		if (decode == null) {
			throw new InvalidKeyException("private key decrypt error");
		}
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decode);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePrivate(keySpec);
	}

	/**
	 * Runs getPrivateKey, then RSA-decrypts a Base64 ciphertext with the resulting key and prints
	 * the plaintext using the default charset.
	 */
	public static void main(String[] args) throws Exception {

		PrivateKey privateKey = getPrivateKey("DjqGa9D7uy0RuvdYf2hWmermMHB2lXAIWqJFh2uA5vLLpAT8LxU2iosdLWUEeKVorCqQdyrqFrA5IeOnpy97rfbuKgJSoQwqpQ/4OVADTRBxfcN+e6niM/R4iV20eR2ebaMc14LfX3xC2UZ/b+wTwbvC2QAE79e6inZ0Je/H3bvWa869qHrl2i4NUg3PRybmLcQiS8/syqrbszgeXDyN+Ncpu//RF9+WohUWyhm4V8lKvqw/5Gw36C4JoFoDiEk1ey5cm1R3HRCd9lwPhPfORds9i8ZXr2Oxyk2SCpDZSNNQzw8KQ4ekywzW/hStlY7dgsBN8q/psxjFbXJCw7yFhEanO+0WMIU95fIhC37KnbOOdoO0ltdTgNtD+NCBFpLl/6C8vAaBa0TiQWuSjfQXLSFNeqgsHNiwZUJXiFENtonvzLjBn+gguYfwRk1TN3Ca4XGsJYjmHInfEdIxMSe8Knsop0g0VznKs1bVZl+UXflZq9JP0PJIbAS9H32XSApIhC3UHk/wV7Jyjyr2GMU2vGE92GQKHNr9rmQt1Bw1gyFxxgWmi4EzfJkNDXwKXvoVgab882Mh3j8giLM7LUrsTrVvV75nn5+eadhKm43SyKOa5zF1F7KJfgw2UZSrZ1VRW8qT8ktQwuMmPNYn5TeTYTFmrxEKbNY0u56ShsM2K8DGRGKrXT8HRwErVMytOj6HGM1mSmDhsNuV+g+2ONFeNCOB00rgVRzQm30PR3FRWS3hUpSltngzFsLd6KomHDCG+1K3ZLgGjao0Dus/v9AyxI8eylIoEqLyHIqur/xLAULSfOl0PqROYumqnk70csHqe9bUtX1XNF9k8pO5kkdPGl==","<AES_KEY_16BYTE>","<AES_IV__16BYTE>");
		Cipher dec = Cipher.getInstance("RSA");
		dec.init(Cipher.DECRYPT_MODE, privateKey);
		byte[] bytes = dec.doFinal(Base64.decodeBase64("ecVRhyDtDQxFi4cbKYhjKmO2TcAxO9QDkZb2Z9W9EVd41zfHT9GTQuO2vfgsSnBZk0mSgzp+zK2HQiwR75SKmcCEd+mGWW3NGFODEpughnkXTNwRGeh3G37zUGzD9XsusZje1N6c9QBJiXMWZ5nceuMcXkbK\\/D4fHcee3\\/mOruQ=".getBytes()));
		System.out.println(new String(bytes));
	}

	/**
	 * Repeats the steps of decryptByKeyIv inline and prints the stack trace on failure instead of
	 * returning null.
	 */
	public static void main1(String[] args) throws Exception {
		SecretKeySpec secretKeySpec;
		try {
			secretKeySpec = new SecretKeySpec("1234567891234567".getBytes(), KEY_ALGORITHM);
			IvParameterSpec ivParameterSpec = new IvParameterSpec("1234567891234567".getBytes());
			Cipher cipher = Cipher.getInstance(CBC_CIPHER_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
			byte[] bytes = Base64.decodeBase64("dEH6DmSAl/gjk195o1GC7aVGgfasHt/5bHgQxMgiUMawpBVGDf9R5cXIvprbJaPp");
			byte[] decrypt = cipher.doFinal(bytes);
			String s = new String(decrypt);
			System.out.println(s);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Encrypts strings with an RSA public key using PKCS#1 v1.5 padding and returns the ciphertext as
 * Base64 text. The constructor decodes a Base64 X.509 key and initialises the cipher once, encrypt
 * reuses that cipher, and getInstance lazily builds one shared instance from a built-in key.
 */
package com.torrato.songqi.common.library.security;

import com.torrato.songqi.common.library.payment.alipay.utils.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACrypto {
	private PublicKey publicKey;
	private Cipher cipher;
	private static RSACrypto instance;

	/**
	 * Any failure while loading the key is printed and swallowed, leaving publicKey null so that
	 * encrypt returns null.
	 */
	public RSACrypto(String key) {
		this.publicKey = null;
		this.cipher = null;
		KeyFactory keyFactory;
		try {
			keyFactory = KeyFactory.getInstance("RSA");
			this.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			if (key != null) {
				byte[] pk = Base64.decode(key);
				this.publicKey = keyFactory
						.generatePublic(new X509EncodedKeySpec(pk));
				this.cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
			}
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	/**
	 * Builds the shared instance on the first call and returns that same object on later calls.
	 */
	public static RSACrypto getInstance() {
		if (instance == null) {
			instance = new RSACrypto(
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWiUSW2AwoX/zsmhYSjpprv9BN79zUXgi21OduSJ424XmjdI001oVzLqPW5iUJCc/NWou7xgRHaHIkOxks2vdx1WyhQbgbHw+Hsz1NPE4w47y6/zRYHDOTIhtvDX8331YzqKEdJU5abA9UtwqzkjBKjcveROC/GX4hCkZtExVfPQIDAQAB");
		}
		return instance;
	}

	public String encrypt(String s) {
		if (this.publicKey == null) {
			return null;
		}
		String u = null;
		try {
			// Plaintext bytes come from the platform default charset; PKCS#1 padding limits input
			// to the key length in bytes minus 11, and a longer input throws here so the method
			// returns null.
			byte[] d = this.cipher.doFinal(s.getBytes());
			u = new String(Base64.encode(d));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return u;
	}
}

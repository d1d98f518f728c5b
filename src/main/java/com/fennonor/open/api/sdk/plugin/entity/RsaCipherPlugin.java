/*
 * Mutable LopPlugin bean holding a public key string, the keyRandom and ivRandom strings, pkId,
 * cipherSourceType and a repoonseCipher flag, with plain getters and setters.
 */
package com.fennonor.open.api.sdk.plugin.entity;

import com.fennonor.open.api.sdk.plugin.LopPlugin;

public class RsaCipherPlugin implements LopPlugin {

	private String publicKey;

	private String keyRandom;

	private String ivRandom;

	/**
	 * pkId and cipherSourceType are Integer, so they are null until set, and unboxing either one
	 * while unset throws NullPointerException.
	 */
	private Integer pkId;

	private Integer cipherSourceType;

	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private boolean repoonseCipher;

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getKeyRandom() {
		return keyRandom;
	}

	public void setKeyRandom(String keyRandom) {
		this.keyRandom = keyRandom;
	}

	public String getIvRandom() {
		return ivRandom;
	}

	public void setIvRandom(String ivRandom) {
		this.ivRandom = ivRandom;
	}

	public Integer getCipherSourceType() {
		return cipherSourceType;
	}

	public void setCipherSourceType(Integer cipherSourceType) {
		this.cipherSourceType = cipherSourceType;
	}

	public Integer getPkId() {
		return pkId;
	}

	public void setPkId(Integer pkId) {
		this.pkId = pkId;
	}


	public boolean getRepoonseCipher() {
		return repoonseCipher;
	}

	public void setRepoonseCipher(boolean repoonseCipher) {
		this.repoonseCipher = repoonseCipher;
	}
}

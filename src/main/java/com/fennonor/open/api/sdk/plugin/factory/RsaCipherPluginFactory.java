/*
 * Builds an RsaCipherPlugin holding a public key, key id, cipher source code and response-cipher
 * flag, plus key and IV random strings that are generated when not supplied.
 */
package com.fennonor.open.api.sdk.plugin.factory;

import com.fennonor.open.api.sdk.internal.util.StringUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginFactory;
import com.fennonor.open.api.sdk.plugin.encry.RSAUtil;
import com.fennonor.open.api.sdk.plugin.entity.RsaCipherPlugin;

/**
 * RSA加密工厂
 */
public class RsaCipherPluginFactory implements LopPluginFactory {

    public static LopPlugin produceLopPlugin(String publicKey,Integer pkId,Integer cipherSourceType, boolean repoonseCipher, String keyRandom,String ivRandom){
        RsaCipherPlugin rsaCipherBean=new RsaCipherPlugin();
        rsaCipherBean.setPublicKey(publicKey);
        // Empty or null values are replaced by a 16-character string from RSAUtil; otherwise the
        // given value is kept.
        if(StringUtil.isEmpty(keyRandom)){
            keyRandom=RSAUtil.getRandomStr(16);
            rsaCipherBean.setKeyRandom(keyRandom);
        }else{
            rsaCipherBean.setKeyRandom(keyRandom);
        }

        if(StringUtil.isEmpty(ivRandom)){
            ivRandom=RSAUtil.getRandomStr(16);
            rsaCipherBean.setIvRandom(ivRandom);
        }else{
            rsaCipherBean.setIvRandom(ivRandom);
        }

        rsaCipherBean.setCipherSourceType(cipherSourceType);
        rsaCipherBean.setPkId(pkId);
        rsaCipherBean.setRepoonseCipher(repoonseCipher);
        return rsaCipherBean;
    }
    public static LopPlugin produceLopPlugin(String publicKey,Integer pkId,Integer cipherSourceType, boolean repoonseCipher){
        // Always supplies freshly generated key and IV strings, so the empty checks above never
        // trigger.
        return produceLopPlugin(publicKey,pkId,cipherSourceType, repoonseCipher,RSAUtil.getRandomStr(16),RSAUtil.getRandomStr(16));
    }

}

/*
 * Builds an HmacPlugin from a username, password, anti-tamper flag and HmacUtil algorithm, storing
 * the algorithm's name string and fixing the version at "v5".
 */
package com.fennonor.open.api.sdk.plugin.factory;

import com.fennonor.open.api.sdk.internal.util.HmacUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginFactory;
import com.fennonor.open.api.sdk.plugin.entity.HmacPlugin;

/**
 * isv加密签名工厂
 *
 */
public class HmacPluginFactory implements LopPluginFactory {

    public static LopPlugin produceLopPlugin(boolean isAntiTamper,String username,String pwd,HmacUtil.Algorithm algorithm){
        HmacPlugin hmacPlugin=new HmacPlugin();
        hmacPlugin.setAlgorithm(algorithm.getName());
        hmacPlugin.setAntiTamper(isAntiTamper);
        // Username and password are trimmed, so null values throw NullPointerException and
        // surrounding spaces are dropped.
        hmacPlugin.setUsername(username.trim());
        hmacPlugin.setPwd(pwd.trim());
        hmacPlugin.setVersion("v5");
        return hmacPlugin;
        
    }
}

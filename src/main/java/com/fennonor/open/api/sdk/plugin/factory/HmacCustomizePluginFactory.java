/*
 * Builds an HmacCustomizePlugin from an app secret, an app key and an HmacUtil algorithm, storing
 * the algorithm as its name string and fixing the version at "v5".
 */
package com.fennonor.open.api.sdk.plugin.factory;

import com.fennonor.open.api.sdk.internal.util.HmacUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginFactory;
import com.fennonor.open.api.sdk.plugin.entity.HmacCustomizePlugin;

/**
 * 自定义加密签名工厂
 *
 */
public class HmacCustomizePluginFactory implements LopPluginFactory {

    public static LopPlugin produceLopPlugin(String partner_app_secret,String appKey, HmacUtil.Algorithm algorithm){
    	HmacCustomizePlugin hmacCustomizePlugin=new HmacCustomizePlugin();
    	hmacCustomizePlugin.setAlgorithm(algorithm.getName());
    	// Both strings are trimmed, so a null secret or app key throws NullPointerException here;
    	// surrounding whitespace never reaches the plugin.
    	hmacCustomizePlugin.setPartner_app_secret(partner_app_secret.trim());
    	hmacCustomizePlugin.setAppKey(appKey.trim());
    	hmacCustomizePlugin.setVersion("v5");
        return hmacCustomizePlugin;
        
    }
}

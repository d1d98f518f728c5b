/*
 * Builds an HmacPartnerPlugin whose signature items are assembled here as an ordered list of
 * HmacCustomizeSign entries. The list opens and closes with the partner secret, and between them
 * each request field appears twice: first as a FixedConstant label, then as its value taken from
 * the request, the app key or the current time. The request body is serialized to JSON for its
 * entry, and the timestamp is computed once when the plugin is created. The algorithm defaults to
 * md5_salt when the caller passes none, and the version is fixed at "1.0".
 */
package com.fennonor.open.api.sdk.plugin.factory;

import com.fennonor.open.api.sdk.commons.HttpContentType;
import com.alibaba.fastjson.JSON;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginFactory;
import com.fennonor.open.api.sdk.plugin.entity.HmacCustomizeSign;
import com.fennonor.open.api.sdk.plugin.entity.HmacPartnerPlugin;
import com.fennonor.open.api.sdk.plugin.enumerate.EncryptAlgorithm;
import com.fennonor.open.api.sdk.plugin.enumerate.HmacSourceType;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.util.DomainApiUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 第三方加密签名工厂
 *
 */
public class HmacPartnerPluginFactory implements LopPluginFactory {

    public static LopPlugin produceLopPlugin(String isvAppSecret,String appKey,DomainAbstractRequest domainAbstractRequest){
    	// Passing null selects the md5_salt default further down.
    	return HmacPartnerPluginFactory.produceLopPlugin(isvAppSecret,appKey,domainAbstractRequest,null);
  
    }
    
    /**
     * The request must be non-null because its method, body, type code and version are read; the
     * secret and app key are stored untrimmed.
     */
    public static LopPlugin produceLopPlugin(String isvAppSecret,String appKey,DomainAbstractRequest domainAbstractRequest,EncryptAlgorithm encryptAlgorithm){
        HmacPartnerPlugin hmacPartnerPlugin=new HmacPartnerPlugin();
        hmacPartnerPlugin.setIsvAppSecret(isvAppSecret);
        hmacPartnerPlugin.setAppKey(appKey);

        //组织签名项 start
        List<HmacCustomizeSign> customizeSignList=new ArrayList<>();

        //isv_app_secret
        HmacCustomizeSign signKey=new HmacCustomizeSign();
        // The secret entry is added here and again as the final entry, so the list begins and ends
        // with it.
        signKey.setKey("isv_app_secret");
        signKey.setValue(isvAppSecret);
        signKey.setSourceType(HmacSourceType.SystemVar);
        customizeSignList.add(signKey);
                
        
        //app_key 常量
        HmacCustomizeSign signAppKeyLable=new HmacCustomizeSign();
        signAppKeyLable.setKey("app_key");
        // FixedConstant entries carry their own key as the value, so the literal text "app_key"
        // precedes the actual app key value.
        signAppKeyLable.setValue("app_key");
        signAppKeyLable.setSourceType(HmacSourceType.FixedConstant);
        customizeSignList.add(signAppKeyLable);
        
        //app_key 值
        HmacCustomizeSign signAppKey=new HmacCustomizeSign();
        signAppKey.setKey("app_key");
        signAppKey.setValue(appKey);
        signAppKey.setSourceType(HmacSourceType.UrlArgs);
        customizeSignList.add(signAppKey);
        
        
        
      //method 常量
        HmacCustomizeSign signMethodLable=new HmacCustomizeSign();
        signMethodLable.setKey("method");
        signMethodLable.setValue("method");
        signMethodLable.setSourceType(HmacSourceType.FixedConstant);
        customizeSignList.add(signMethodLable);
        
        //method 值
        HmacCustomizeSign signReqUri=new HmacCustomizeSign();
        // The value entry for "method" is keyed req_uri while its label is "method"; the request's
        // API method supplies the value.
        signReqUri.setKey("req_uri");
        signReqUri.setValue(domainAbstractRequest.getApiMethod());
        signReqUri.setSourceType(HmacSourceType.SystemVar);
        customizeSignList.add(signReqUri);
                
        
        //param_json 常量
        HmacCustomizeSign signParamJsonLable=new HmacCustomizeSign();
        signParamJsonLable.setKey("param_json");
        signParamJsonLable.setValue("param_json");
        signParamJsonLable.setSourceType(HmacSourceType.FixedConstant);
        customizeSignList.add(signParamJsonLable);
        
        //param_json 值
        HmacCustomizeSign signParamJson=new HmacCustomizeSign();
        signParamJson.setKey("request_body");

        // Default body text is the fastjson serialization of the body object; HTTP domain APIs
        // replace it with the form DomainApiUtil builds for application/json.
        String bodyStr=JSON.toJSONString(domainAbstractRequest.getBodyObject());
        if(DomainApiUtil.isHttpDomainApi(domainAbstractRequest.getDomainApiTypeCode())){
            bodyStr= DomainApiUtil.buildHttpBodyObjectsJson(domainAbstractRequest.getBodyObject(), HttpContentType.APPLICATION_JSON);
        }
        signParamJson.setValue(bodyStr);
        signParamJson.setSourceType(HmacSourceType.SystemVar);
        customizeSignList.add(signParamJson);
        
        
        //timestamp 常量
        HmacCustomizeSign signTimestampLable=new HmacCustomizeSign();
        signTimestampLable.setKey("timestamp");
        signTimestampLable.setValue("timestamp");
        signTimestampLable.setSourceType(HmacSourceType.FixedConstant);
        customizeSignList.add(signTimestampLable);
        
        //timestamp 值
        TimeZone tz = TimeZone.getTimeZone("GMT");
        // Locale.ENGLISH and the GMT zone make the weekday and month names English and the zone
        // suffix "GMT", whatever the JVM defaults are.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(tz);
        // Taken once at creation, so a plugin reused later still carries this creation-time
        // timestamp.
        String timestamp=sdf.format(new Date());
        HmacCustomizeSign signTimestamp=new HmacCustomizeSign();
        signTimestamp.setKey("timestamp");
        signTimestamp.setValue(timestamp);
        signTimestamp.setSourceType(HmacSourceType.UrlArgs);
        customizeSignList.add(signTimestamp);
        
      //v 常量
        HmacCustomizeSign signVersionLable=new HmacCustomizeSign();
        signVersionLable.setKey("v");
        signVersionLable.setValue("v");
        signVersionLable.setSourceType(HmacSourceType.FixedConstant);
        customizeSignList.add(signVersionLable);
        
        //v 值
        HmacCustomizeSign signVersion=new HmacCustomizeSign();
        signVersion.setKey("v");
        signVersion.setValue(domainAbstractRequest.getVersion());
        signVersion.setSourceType(HmacSourceType.UrlArgs);
        customizeSignList.add(signVersion);
                
        
        //isv_app_secret
        HmacCustomizeSign signIsvAppSecret=new HmacCustomizeSign();
        signIsvAppSecret.setKey("isv_app_secret");
        signIsvAppSecret.setValue(isvAppSecret);
        signIsvAppSecret.setSourceType(HmacSourceType.SystemVar);
        customizeSignList.add(signIsvAppSecret);
                
        //组织签名-end
        
        
        
        
        hmacPartnerPlugin.setVersion("1.0");
        if(encryptAlgorithm==null){
            // A null algorithm means md5_salt; any non-null one is used as given.
            hmacPartnerPlugin.setAlgorithm(EncryptAlgorithm.md5_salt); //1.0版本 方法包签名默认从md5_salt起
        }else{
            hmacPartnerPlugin.setAlgorithm(encryptAlgorithm);
        }

        hmacPartnerPlugin.setCustomizeSignList(customizeSignList);
        return hmacPartnerPlugin;
        
    }
    
    /**
     * Prints one timestamp in the same format the factory uses, showing its shape.
     */
    public static void main(String[] args) {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(tz);
        String timestamp=sdf.format(new Date());
        System.out.println(timestamp);
    }
}

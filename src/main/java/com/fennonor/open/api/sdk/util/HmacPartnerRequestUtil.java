/*
 * Sends a signed POST to a partner gateway: execute builds the URL through getRequestUrl, which
 * stamps the current GMT time and appends a signature from getSign, then posts the JSON body with
 * an LOP-DN header. getSign hashes one concatenated string with the chosen algorithm, delegating
 * to encrypt for the HMAC family, md5 for md5-salt and SM3Util for sm3-salt. The same paramJson
 * string is both signed and sent as the body, and the signed timestamp is the one placed in the
 * URL. A reply without an error marker is wrapped in a response/content envelope before being
 * returned.
 */
package com.fennonor.open.api.sdk.util;

import com.fennonor.open.api.sdk.internal.util.HttpUtil;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.internal.util.SM3Util;
import com.fennonor.open.api.sdk.internal.util.StringUtil;
import com.fennonor.open.api.sdk.request.info.HttpPostInfo;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class HmacPartnerRequestUtil {

    /**
     * Builds the string to sign by concatenating the secret, then app_key, method, param_json,
     * timestamp and v each followed by its value, then the secret again, with no separators;
     * secret s, key k, method m, body [3] and timestamp T give
     * sapp_keykmethodmparam_json[3]timestampTv2.0s.
     */
    private String getSign(String isvAppKey, String isvAppSecret, String apiMethod, String dateStr,
                           String paramJson, String algorithm) throws Exception{
        List<String> params = new ArrayList<>(Arrays.asList(isvAppSecret,"app_key", isvAppKey, "method", apiMethod,"param_json", paramJson, "timestamp", dateStr, "v", "2.0", isvAppSecret));
        StringBuffer query = new StringBuffer();
        for (String param : params) {
            query.append(param);
        }
        String sign = "";
        // algorithm must be non-null and match an AlgorithmEnum value exactly; any other string
        // leaves sign empty.
        if(algorithm.equals(AlgorithmEnum.HMACSHA1.getValue())||algorithm.equals(AlgorithmEnum.HMACMD5.getValue())||algorithm.equals(AlgorithmEnum.HMACSHA256.getValue())||algorithm.equals(AlgorithmEnum.HMACSHA512.getValue())){
            byte[] bytes = encrypt(query.toString(), isvAppSecret,algorithm);
            // HMAC output is raw bytes, so it is Base64-encoded; the digest branches give
            // lowercase hex instead.
            sign = Base64.getEncoder().encodeToString(bytes);
        } else if(algorithm.equals(AlgorithmEnum.MD5_SALT.getValue())){
            sign = md5(query.toString()).toLowerCase();
        }else if(algorithm.equals(AlgorithmEnum.SM3_SALT.getValue())){
            sign = SM3Util.hashHex(query.toString()).toLowerCase();
        }
        // URL-encoding turns Base64 characters such as +, / and = into escapes so the value
        // survives as a query parameter.
        return URLEncoder.encode(sign, "UTF-8");
    }

    /**
     * The algorithm string names both the key spec and the Mac, keyed with the secret's UTF-8
     * bytes; an unsupported name makes Mac.getInstance throw.
     */
    private byte[] encrypt(String data,  String key,String algorithm ) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, algorithm);

        Mac mac = Mac.getInstance(algorithm);
        mac.init(secretKey);
        return mac.doFinal(data.getBytes("UTF-8"));
    }

    private String md5(String str) throws Exception{
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] digest = messageDigest.digest(str.getBytes("utf-8"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Masking turns a signed byte into 0..255, so -1 becomes 255 and prints as FF;
            // single-digit results get a leading 0, so 10 gives 0A.
            int j = digest[i] & 0xFF;
            String h = Integer.toHexString(j);
            if (h.length() == 1) {
                sb.append("0");
            }
            sb.append(h.toUpperCase());
        }
        return sb.toString();
    }
    public String execute(String serverUrl, String isvAppKey, String isvAppSecret, String apiMethod,
                          String paramJson,String algorithm,String lopDn) throws Exception {
        String rst="";
        try {
            String url = getRequestUrl(serverUrl,isvAppKey, isvAppSecret, apiMethod,paramJson, algorithm);
            Map<String,String> headMap = new HashMap<>();
            headMap.put("LOP-DN",lopDn);
            rst = HttpUtil.doPost(new HttpPostInfo.Builder()
                    .setConnectTimeout(0)
                    .setReadTimeout(0)
                    .setUrl(url)
                    .setHeadParams(headMap)
                    .setBody(paramJson.getBytes(java.nio.charset.StandardCharsets.UTF_8)).instance());
            // Any reply containing the text error_response is returned untouched; otherwise it is
            // embedded as the content value with code 0, so it must itself be valid JSON for the
            // result to parse.
            int index = rst.indexOf("error_response");
            if (index < 0) {
                rst = "{\"response\":" + "{\"content\":" + rst + ", \"code\":" + 0 + "}}";
            }
        } catch (Exception e) {
            throw e;
        }

        return rst;
    }

    public String getRequestUrl(String serverUrl, String isvAppKey, String isvAppSecret, String apiMethod,
                                String bodyParam, String algorithm) throws Exception{
        // The signature is computed over this unencoded timestamp while the URL carries its
        // URL-encoded form.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String format = sdf.format(new Date());
        StringBuilder httpUrl = new StringBuilder(serverUrl);
        // apiMethod is appended directly with no slash added, so serverUrl must supply any
        // separator.
        if (!StringUtil.isEmpty(apiMethod)) {
            httpUrl.append(apiMethod);
        }
        httpUrl.append("?timestamp=" + URLEncoder.encode(format, "UTF-8") +
                "&app_key=" + isvAppKey+"&algorithm="+algorithm +"&v=2.0&sign=" + getSign(isvAppKey, isvAppSecret, apiMethod,format, bodyParam, algorithm));
        return httpUrl.toString();
    }

    /**
     * Each constant's name and value are identical; getSign compares the caller's string against
     * value.
     */
    public enum AlgorithmEnum {
        HMACSHA1("HMacSHA1", "HMacSHA1"),
        HMACMD5("HMacMD5", "HMacMD5"),
        HMACSHA256("HMacSHA256", "HMacSHA256"),
        HMACSHA512("HMacSHA512", "HMacSHA512"),
        MD5_SALT("md5-salt","md5-salt"),
        SM3_SALT("sm3-salt","sm3-salt");
        private String name;
        private String value;

        AlgorithmEnum(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Demonstration run: sends a one-element list [3] as the JSON body with HMacSHA1 and literal
     * arguments, printing any exception.
     */
    public static void main(String[] args) {
        try{
            HmacPartnerRequestUtil hmacPartnerRequestUtil = new HmacPartnerRequestUtil();
            List<Integer> orderNos = new ArrayList<>();
            for(int i = 0 ; i <  1;){
                orderNos.add(3);
                i++;
            }
            hmacPartnerRequestUtil.execute("serverUrl", "appKey",
                    "isvAppSecret", "apiMethod", JsonUtil.toJson(orderNos),
                    AlgorithmEnum.HMACSHA1.getValue(), "bbbbaaaaammgg");
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}

/*
 * Each algorithm constant carries a name string, with hyphens where Java identifiers cannot have
 * them, for example sm3_salt giving "sm3-salt".
 */
package com.fennonor.open.api.sdk.plugin.enumerate;

public enum  EncryptAlgorithm {
    HMacSHA1("HMacSHA1"),
    HMacMD5("HMacMD5"),
    HMacSHA256("HMacSHA256"),
    HMacSHA512("HMacSHA512"),
    sm3_salt("sm3-salt"),
    md5_salt("md5-salt");

    private  String name;

    private EncryptAlgorithm(String name){
        this.name=name;
    }

    public String getName(){
        return name;
    }
}

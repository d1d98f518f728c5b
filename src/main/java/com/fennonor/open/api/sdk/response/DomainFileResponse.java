/*
 * Holds three string lists taken from a reply, each bound by fastjson to the JSON key named like
 * its field, alongside the fields inherited from AbstractResponse; instances are also
 * Java-serializable.
 */
package com.fennonor.open.api.sdk.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DomainFileResponse extends AbstractResponse implements Serializable {

    /**
     * Shares its value with DomainResponse; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = -1029647126543104295L;

    private List<String> data;
    private List<String> fileName;
    private List<String> urls;

    /**
     * Setter and getter carry the same key, so parsing and writing JSON use one name.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "data")
    public void setData(List<String> data) {
        this.data = data;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "data")
    public List<String> getData() {
        return data;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "fileName")
    public List<String> getFileName() {
        return fileName;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "fileName")
    public void setFileName(List<String> fileName) {
        this.fileName = fileName;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "urls")
    public List<String> getUrls() {
        return urls;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "urls")
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}

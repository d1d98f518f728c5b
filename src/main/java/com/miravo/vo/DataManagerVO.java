/*
 * Holds one data-management configuration entry as a serializable bean: a numeric data type, a
 * local table name, a display label, a default flag, and the bill types used for download and for
 * commit. Each field has a plain getter and setter with no checks, so any combination of nulls can
 * be stored.
 */
package com.miravo.vo;

import java.io.Serializable;

/**
 * 数据管理配置: 一个可下载的数据集或单据类型
 */
public class DataManagerVO implements Serializable {
    /**
     * Boxed Integer, so it stays null until set, while the primitive isdefault below starts as
     * false.
     */
    private Integer idata;              // 数据类型
    private String idatatable;          // 本地表
    private String memo;                // 名称
    private boolean isdefault;          // 默认
    private String downloadbilltype;    // 下载单据类型
    private String commitbilltype;      // 提交单据类型

    public Integer getIdata() {
        return idata;
    }

    public void setIdata(Integer idata) {
        this.idata = idata;
    }

    public String getIdatatable() {
        return idatatable;
    }

    public void setIdatatable(String idatatable) {
        this.idatatable = idatatable;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public String getDownloadbilltype() {
        return downloadbilltype;
    }

    public void setDownloadbilltype(String downloadbilltype) {
        this.downloadbilltype = downloadbilltype;
    }

    public String getCommitbilltype() {
        return commitbilltype;
    }

    public void setCommitbilltype(String commitbilltype) {
        this.commitbilltype = commitbilltype;
    }
}

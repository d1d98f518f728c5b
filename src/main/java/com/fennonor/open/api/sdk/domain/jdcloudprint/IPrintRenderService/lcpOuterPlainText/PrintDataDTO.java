/*
 * Carries the print fields for one package: package and waybill codes and their split parts,
 * sort-centre, cross and trolley codes, up to eight route node codes, sender and receiver contact
 * data, marks, service lists and display hints. Each field is bound to a JSON key by fastjson
 * annotations. DataDto holds one instance under its printData key. Every field is a String, a
 * String list or, for targetSiteId, an Integer. Each accessor pair only stores and returns its
 * value, with no parsing or checks, so all formatting comes from whatever fills it.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so any change to the field set alters the
 * derived identifier and breaks reading previously serialized instances.
 */
public class PrintDataDTO implements Serializable {

    /**
     * jdInfo is stored and returned as an opaque string; this class gives it no structure.
     */
    private String jdInfo;

    /**
     * 运输类型
     */
    private String transportType;

    /**
     * 包裹号
     */
    private String packageCode;

    /**
     * 包裹号后缀
     */
    private String packageCodeSuffix;

    /**
     * 运单号
     */
    private String waybillCode;

    /**
     * 运单号后段
     */
    private String waybillCodeLast;

    /**
     * 运单号前段
     */
    private String waybillCodeFirst;

    /**
     * 特殊标识
     */
    private List<String> specialMarks;

    /**
     * 始发分拣中心名称
     */
    private String sourceSortCenterName;

    /**
     * 始发交叉编码
     */
    private String sourceCrossCode;

    /**
     * 目的分拣中心名称
     */
    private String targetSortCenterName;

    /**
     * 目的交叉编码
     */
    private String targetCrossCode;

    /**
     * 目的笼车号
     */
    private String targetTabletrolleyCode;

    /**
     * 目标站点id
     */
    private Integer targetSiteId;

    /**
     * 二维码
     */
    private String qrcodeUrl;

    /**
     * 验视标识
     */
    private String examineFlag;

    /**
     * 收件人名称
     */
    private String receiverName;

    /**
     * 收件人手机号
     */
    private String receiverMobile;

    /**
     * 收件人电话
     */
    private String receiverTel;

    /**
     * 收件人地址
     */
    private String receiverAddress;

    /**
     * 寄件人名称
     */
    private String senderName;

    /**
     * 寄件人手机号
     */
    private String senderMobile;

    /**
     * 寄件人电话
     */
    private String senderTel;

    /**
     * 寄件人地址
     */
    private String senderAddress;

    /**
     * 始发笼车号
     */
    private String sourceTabletrolleyCode;

    /**
     * 道路编码
     */
    private String roadCode;

    /**
     * AOI编码
     */
    private String aoiCode;

    /**
     * 预分拣站点
     */
    private String preSortSiteName;

    /**
     * 二维码下方提示语
     */
    private String qrHint;

    /**
     * 鲜活类型
     */
    private String freshType;

    /**
     * 运输方式
     */
    private String transportMode;

    /**
     * 增值标识列表；
     */
    private List<String> addedServicesList;

    /**
     * 水印
     */
    private String waterMark;

    /**
     * 结算类型
     */
    private String settleType;

    /**
     * 节点编码1
     */
    private String routerNode1;

    /**
     * 节点编码2
     */
    private String routerNode2;

    /**
     * 节点编码3
     */
    private String routerNode3;

    /**
     * 节点编码4
     */
    private String routerNode4;

    /**
     * 节点编码5
     */
    private String routerNode5;

    /**
     * 节点编码6
     */
    private String routerNode6;

    /**
     * 节点编码7
     */
    private String routerNode7;

    /**
     * 节点编码8
     */
    private String routerNode8;

    /**
     * 是否k打
     */
    private String kA;

    /**
     * Setter and getter carry the same JSONField name so that reading and writing use one key. If
     * only one side were renamed, JSON written by this class would no longer read back into the
     * same field.
     */
    @JSONField(name = "jdInfo")
    public void setJdInfo(String jdInfo) {
        this.jdInfo = jdInfo;
    }

    @JSONField(name = "jdInfo")
    public String getJdInfo() {
        return jdInfo;
    }

    /**
     * transportType and settleType are Strings here, whereas CustomerPrintDataDto types its
     * same-named fields as Integer, so copying between them needs an explicit conversion such as
     * String.valueOf.
     */
    @JSONField(name = "transportType")
    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    @JSONField(name = "transportType")
    public String getTransportType() {
        return transportType;
    }

    /**
     * packageCode and waybillCode also appear on DataDto beside this object, and nothing here
     * keeps the two copies equal.
     */
    @JSONField(name = "packageCode")
    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    @JSONField(name = "packageCode")
    public String getPackageCode() {
        return packageCode;
    }

    /**
     * packageCodeSuffix is stored apart from packageCode; the class derives neither from the
     * other, so setting packageCode leaves the suffix unchanged.
     */
    @JSONField(name = "packageCodeSuffix")
    public void setPackageCodeSuffix(String packageCodeSuffix) {
        this.packageCodeSuffix = packageCodeSuffix;
    }

    @JSONField(name = "packageCodeSuffix")
    public String getPackageCodeSuffix() {
        return packageCodeSuffix;
    }

    @JSONField(name = "waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name = "waybillCode")
    public String getWaybillCode() {
        return waybillCode;
    }

    /**
     * waybillCodeLast and waybillCodeFirst are independent too: nothing splits waybillCode into
     * them or checks that they join back to it.
     */
    @JSONField(name = "waybillCodeLast")
    public void setWaybillCodeLast(String waybillCodeLast) {
        this.waybillCodeLast = waybillCodeLast;
    }

    @JSONField(name = "waybillCodeLast")
    public String getWaybillCodeLast() {
        return waybillCodeLast;
    }

    @JSONField(name = "waybillCodeFirst")
    public void setWaybillCodeFirst(String waybillCodeFirst) {
        this.waybillCodeFirst = waybillCodeFirst;
    }

    @JSONField(name = "waybillCodeFirst")
    public String getWaybillCodeFirst() {
        return waybillCodeFirst;
    }

    /**
     * Keeps the caller's list object, not a copy, so edits the caller makes afterwards change what
     * this object returns and serializes.
     */
    @JSONField(name = "specialMarks")
    public void setSpecialMarks(List<String> specialMarks) {
        this.specialMarks = specialMarks;
    }

    /**
     * Returns the stored list itself, which is null if never set, so callers must check before
     * iterating.
     */
    @JSONField(name = "specialMarks")
    public List<String> getSpecialMarks() {
        return specialMarks;
    }

    @JSONField(name = "sourceSortCenterName")
    public void setSourceSortCenterName(String sourceSortCenterName) {
        this.sourceSortCenterName = sourceSortCenterName;
    }

    @JSONField(name = "sourceSortCenterName")
    public String getSourceSortCenterName() {
        return sourceSortCenterName;
    }

    @JSONField(name = "sourceCrossCode")
    public void setSourceCrossCode(String sourceCrossCode) {
        this.sourceCrossCode = sourceCrossCode;
    }

    @JSONField(name = "sourceCrossCode")
    public String getSourceCrossCode() {
        return sourceCrossCode;
    }

    @JSONField(name = "targetSortCenterName")
    public void setTargetSortCenterName(String targetSortCenterName) {
        this.targetSortCenterName = targetSortCenterName;
    }

    @JSONField(name = "targetSortCenterName")
    public String getTargetSortCenterName() {
        return targetSortCenterName;
    }

    @JSONField(name = "targetCrossCode")
    public void setTargetCrossCode(String targetCrossCode) {
        this.targetCrossCode = targetCrossCode;
    }

    @JSONField(name = "targetCrossCode")
    public String getTargetCrossCode() {
        return targetCrossCode;
    }

    /**
     * Target and source trolley codes, cross codes and sort-centre names are separate pairs of
     * fields; setting the target ones leaves the source ones untouched.
     */
    @JSONField(name = "targetTabletrolleyCode")
    public void setTargetTabletrolleyCode(String targetTabletrolleyCode) {
        this.targetTabletrolleyCode = targetTabletrolleyCode;
    }

    @JSONField(name = "targetTabletrolleyCode")
    public String getTargetTabletrolleyCode() {
        return targetTabletrolleyCode;
    }

    /**
     * targetSiteId is the only Integer field in the class, so fastjson writes it as a JSON number
     * while every other scalar here is a string; if unset it stays null.
     */
    @JSONField(name = "targetSiteId")
    public void setTargetSiteId(Integer targetSiteId) {
        this.targetSiteId = targetSiteId;
    }

    @JSONField(name = "targetSiteId")
    public Integer getTargetSiteId() {
        return targetSiteId;
    }

    /**
     * qrcodeUrl and qrHint are kept as separate strings; this class neither builds the code nor
     * checks the URL format.
     */
    @JSONField(name = "qrcodeUrl")
    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    @JSONField(name = "qrcodeUrl")
    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    @JSONField(name = "examineFlag")
    public void setExamineFlag(String examineFlag) {
        this.examineFlag = examineFlag;
    }

    @JSONField(name = "examineFlag")
    public String getExamineFlag() {
        return examineFlag;
    }

    /**
     * Each setter works alone; the class does not require the receiver's name, phones and address
     * to be set together.
     */
    @JSONField(name = "receiverName")
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    @JSONField(name = "receiverName")
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Receivers and senders each have two phone fields, Mobile and Tel, stored independently, so
     * either may be null while the other is set.
     */
    @JSONField(name = "receiverMobile")
    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    @JSONField(name = "receiverMobile")
    public String getReceiverMobile() {
        return receiverMobile;
    }

    @JSONField(name = "receiverTel")
    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    @JSONField(name = "receiverTel")
    public String getReceiverTel() {
        return receiverTel;
    }

    @JSONField(name = "receiverAddress")
    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    @JSONField(name = "receiverAddress")
    public String getReceiverAddress() {
        return receiverAddress;
    }

    @JSONField(name = "senderName")
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @JSONField(name = "senderName")
    public String getSenderName() {
        return senderName;
    }

    @JSONField(name = "senderMobile")
    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    @JSONField(name = "senderMobile")
    public String getSenderMobile() {
        return senderMobile;
    }

    @JSONField(name = "senderTel")
    public void setSenderTel(String senderTel) {
        this.senderTel = senderTel;
    }

    @JSONField(name = "senderTel")
    public String getSenderTel() {
        return senderTel;
    }

    @JSONField(name = "senderAddress")
    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    @JSONField(name = "senderAddress")
    public String getSenderAddress() {
        return senderAddress;
    }

    @JSONField(name = "sourceTabletrolleyCode")
    public void setSourceTabletrolleyCode(String sourceTabletrolleyCode) {
        this.sourceTabletrolleyCode = sourceTabletrolleyCode;
    }

    @JSONField(name = "sourceTabletrolleyCode")
    public String getSourceTabletrolleyCode() {
        return sourceTabletrolleyCode;
    }

    /**
     * roadCode and aoiCode are free strings with no format check here.
     */
    @JSONField(name = "roadCode")
    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    @JSONField(name = "roadCode")
    public String getRoadCode() {
        return roadCode;
    }

    @JSONField(name = "aoiCode")
    public void setAoiCode(String aoiCode) {
        this.aoiCode = aoiCode;
    }

    @JSONField(name = "aoiCode")
    public String getAoiCode() {
        return aoiCode;
    }

    @JSONField(name = "preSortSiteName")
    public void setPreSortSiteName(String preSortSiteName) {
        this.preSortSiteName = preSortSiteName;
    }

    @JSONField(name = "preSortSiteName")
    public String getPreSortSiteName() {
        return preSortSiteName;
    }

    @JSONField(name = "qrHint")
    public void setQrHint(String qrHint) {
        this.qrHint = qrHint;
    }

    @JSONField(name = "qrHint")
    public String getQrHint() {
        return qrHint;
    }

    /**
     * freshType is a String both here and in CustomerPrintDataDto, unlike transportType and
     * settleType, so it copies across without conversion.
     */
    @JSONField(name = "freshType")
    public void setFreshType(String freshType) {
        this.freshType = freshType;
    }

    @JSONField(name = "freshType")
    public String getFreshType() {
        return freshType;
    }

    @JSONField(name = "transportMode")
    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    @JSONField(name = "transportMode")
    public String getTransportMode() {
        return transportMode;
    }

    /**
     * Like specialMarks, the list is stored by reference. A null list and an empty list stay
     * distinct: fastjson by default writes the empty one as [] and drops the null one.
     */
    @JSONField(name = "addedServicesList")
    public void setAddedServicesList(List<String> addedServicesList) {
        this.addedServicesList = addedServicesList;
    }

    @JSONField(name = "addedServicesList")
    public List<String> getAddedServicesList() {
        return addedServicesList;
    }

    /**
     * waterMark is stored as given; an empty string and null remain different values, and only
     * null is dropped from default fastjson output.
     */
    @JSONField(name = "waterMark")
    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    @JSONField(name = "waterMark")
    public String getWaterMark() {
        return waterMark;
    }

    /**
     * settleType holds whatever string it was given; nothing maps it to or from the Integer codes
     * used in CustomerPrintDataDto.
     */
    @JSONField(name = "settleType")
    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    @JSONField(name = "settleType")
    public String getSettleType() {
        return settleType;
    }

    /**
     * routerNode1 through routerNode8 are eight fixed slots rather than a list, so at most eight
     * node codes fit and unused slots stay null.
     */
    @JSONField(name = "routerNode1")
    public void setRouterNode1(String routerNode1) {
        this.routerNode1 = routerNode1;
    }

    @JSONField(name = "routerNode1")
    public String getRouterNode1() {
        return routerNode1;
    }

    @JSONField(name = "routerNode2")
    public void setRouterNode2(String routerNode2) {
        this.routerNode2 = routerNode2;
    }

    @JSONField(name = "routerNode2")
    public String getRouterNode2() {
        return routerNode2;
    }

    @JSONField(name = "routerNode3")
    public void setRouterNode3(String routerNode3) {
        this.routerNode3 = routerNode3;
    }

    @JSONField(name = "routerNode3")
    public String getRouterNode3() {
        return routerNode3;
    }

    @JSONField(name = "routerNode4")
    public void setRouterNode4(String routerNode4) {
        this.routerNode4 = routerNode4;
    }

    @JSONField(name = "routerNode4")
    public String getRouterNode4() {
        return routerNode4;
    }

    @JSONField(name = "routerNode5")
    public void setRouterNode5(String routerNode5) {
        this.routerNode5 = routerNode5;
    }

    @JSONField(name = "routerNode5")
    public String getRouterNode5() {
        return routerNode5;
    }

    @JSONField(name = "routerNode6")
    public void setRouterNode6(String routerNode6) {
        this.routerNode6 = routerNode6;
    }

    @JSONField(name = "routerNode6")
    public String getRouterNode6() {
        return routerNode6;
    }

    @JSONField(name = "routerNode7")
    public void setRouterNode7(String routerNode7) {
        this.routerNode7 = routerNode7;
    }

    @JSONField(name = "routerNode7")
    public String getRouterNode7() {
        return routerNode7;
    }

    @JSONField(name = "routerNode8")
    public void setRouterNode8(String routerNode8) {
        this.routerNode8 = routerNode8;
    }

    @JSONField(name = "routerNode8")
    public String getRouterNode8() {
        return routerNode8;
    }

    /**
     * Under the JavaBeans rules the names getKA and setKA yield the property KA, not kA; the
     * annotation pins the JSON key to kA for both reading and writing.
     */
    @JSONField(name = "kA")
    public void setKA(String kA) {
        this.kA = kA;
    }

    /**
     * Returns null when the key kA was absent from the parsed JSON.
     */
    @JSONField(name = "kA")
    public String getKA() {
        return kA;
    }
}

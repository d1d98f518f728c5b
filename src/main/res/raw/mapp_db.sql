-- 本地数据库表结构: DBCrud 在首次打开数据库时执行 (语句以分号分隔)
-- 字段名的大小写即代码读回时的键名
create table mapp_datamanager (
    idata integer,
    beanid,
    idatatable,
    memo,
    isdefault,
    downloadbilltype,
    commitbilltype
);
create table mapp_datamanagerfield (
    idata integer,
    cfieldcode,
    memo,
    icolwidth integer,
    iorder integer
);
create table mapp_bd_datamanagerfield_dy (
    datamanagerid,
    fieldlang,
    fieldval
);
create table mapp_stock (
    id integer primary key autoincrement,
    stockid,
    pk_material,
    cinvcode,
    cinvname,
    materialspec,
    materialtype,
    measdoc,
    castunitid,
    castunitname,
    casscustname,
    nnum numeric,
    nassistnum numeric,
    vbarcode,
    xmbarcode,
    ztbarcode,
    vbatchcode,
    dproducedate,
    dindate,
    dexpirationdate,
    pk_rack,
    cscode,
    hname,
    barinfo,
    cstatename,
    tmsd,
    orderby,
    pk_stordoc,
    cvendorid,
    cvendorname,
    cvmivendername,
    define1,
    define2,
    define3,
    define4,
    define5,
    define6,
    define7,
    define8,
    define9,
    define10,
    define11,
    define12,
    define13,
    define14,
    define15,
    define16,
    define17,
    define18,
    define19,
    define20,
    vfree1,
    vfree2,
    vfree3,
    vfree4,
    vfree5,
    vfree6,
    vfree7,
    vfree8,
    vfree9,
    vfree10,
    vfree1name,
    vfree2name,
    vfree3name,
    vfree4name,
    vfree5name,
    vfree6name,
    vfree7name,
    vfree8name,
    vfree9name,
    vfree10name,
    lsh,
    serialcode,
    vbillno,
    outvbillno,
    infla,
    vdef3,
    scanuser,
    scantime,
    create_time,
    memo,
    SL0009,
    SL0010,
    SL0012,
    pk_default
);
create table mapp_scm_barcodemx (
    id integer primary key autoincrement,
    itemid,
    pk_head,
    pk_item,
    pk_material,
    cinvcode,
    cinvname,
    vbarcode,
    nnum numeric,
    nassistnum numeric,
    vbatchcode,
    dproducedate,
    dexpirationdate,
    pk_rack,
    hname,
    serialcode,
    lsh,
    castunitid,
    vchangerate,
    commitbilltype,
    downloadbilltype,
    vbdefine4,
    scanuser,
    scantime
);
create table mapp_scm_barcodemx_zj (
    id integer primary key autoincrement,
    itemid,
    pk_item,
    pk_material_zj,
    cinvcode_zj,
    cinvname_zj,
    nnum_zj numeric,
    measdoc_zj,
    xpfreeall,
    reserveid,
    bomcomponentfreeall
);
create table mapp_scm_general_h (
    pk_head,
    vbillcode,
    dbilldate,
    pickbilldate,
    billstatus,
    is_flag,
    commitbilltype,
    downloadbilltype,
    isct,
    vdef1,
    vdef18,
    vdef19,
    vdef20,
    supplier,
    deptname,
    vnote,
    billinfo,
    tradeid,
    cExpressCode,
    cLogisticsBillNo,
    cshipcode,
    dr_stordoc,
    receiver,
    receiveMobile,
    receiveAddress,
    shippingChoiceId_name
);
create table mapp_scm_general_b (
    id integer primary key autoincrement,
    pk_head,
    pk_item,
    pk_material,
    cinvcode,
    cinvname,
    materialspec,
    materialtype,
    nshouldnum numeric,
    nnum numeric,
    nshouldassistnum numeric,
    nassistnum numeric,
    is_flag,
    commitbilltype,
    downloadbilltype,
    vbatchcode,
    hname,
    pk_rack,
    groupid,
    fbillrowflag,
    castunitid,
    castunitname,
    measdoc,
    vchangerate,
    istableoutpicking,
    skuid,
    old_vbillcode,
    ispy,
    pk_default,
    cvendorid,
    serialcode,
    lsh,
    dexpirationdate,
    remark,
    vdef1,
    vdef11,
    vdef19,
    vdef20,
    vbdefine1,
    vbdefine1name,
    vbdefine1title,
    vbdefine1type,
    vbdefine2,
    vbdefine2name,
    vbdefine2title,
    vbdefine2type,
    vbdefine3,
    vbdefine3name,
    vbdefine3title,
    vbdefine3type,
    vbdefine4,
    vbdefine4name,
    vbdefine4title,
    vbdefine4type,
    vbdefine5,
    vbdefine5name,
    vbdefine5title,
    vbdefine5type,
    vbdefine6,
    vbdefine6name,
    vbdefine6title,
    vbdefine6type,
    vbdefine7,
    vbdefine7name,
    vbdefine7title,
    vbdefine7type,
    vbdefine8,
    vbdefine8name,
    vbdefine8title,
    vbdefine8type,
    vbdefine9,
    vbdefine9name,
    vbdefine9title,
    vbdefine9type,
    vbdefine10,
    vbdefine10name,
    vbdefine10title,
    vbdefine10type,
    vbdefine11,
    vbdefine11name,
    vbdefine11title,
    vbdefine11type,
    vbdefine12,
    vbdefine12name,
    vbdefine12title,
    vbdefine12type,
    vbdefine13,
    vbdefine13name,
    vbdefine13title,
    vbdefine13type,
    vbdefine14,
    vbdefine14name,
    vbdefine14title,
    vbdefine14type,
    vbdefine15,
    vbdefine15name,
    vbdefine15title,
    vbdefine15type,
    vbdefine16,
    vbdefine16name,
    vbdefine16title,
    vbdefine16type,
    vbdefine17,
    vbdefine17name,
    vbdefine17title,
    vbdefine17type,
    vbdefine18,
    vbdefine18name,
    vbdefine18title,
    vbdefine18type,
    vbdefine19,
    vbdefine19name,
    vbdefine19title,
    vbdefine19type,
    vbdefine20,
    vbdefine20name,
    vbdefine20title,
    vbdefine20type,
    reservename,
    reserveid,
    llsdhvbillcode,
    casscustname,
    origin_count numeric,
    stock_num numeric
);
create table mapp_bd_material (
    pk_material,
    code,
    name,
    materialspec,
    materialtype,
    skuid,
    pk_measdoc,
    vfree1,
    vfree2,
    vfree3,
    vfree4,
    vfree5,
    vfree6,
    vfree7,
    vfree8,
    vfree9,
    vfree10,
    islinecontrol,
    serialmanaflag,
    fMarkPrice,
    qualitymanflag,
    expireDateNo,
    expireDateUnit,
    isExpiryDateCalculationMethod,
    deliveryWarehouse
);
create table mapp_bd_measdoc (
    pk_measdoc,
    code,
    name,
    bitnumber integer,
    truncationType integer
);
create table mapp_bd_materialconvert (
    pk_material,
    pk_measdoc,
    measrate,
    isstockmeasdoc
);
create table mapp_bd_assisunits (
    productId,
    unit,
    unitExchangeType integer,
    mainUnitCount
);
create table mapp_bd_freename (
    propindex,
    showname
);
create table mapp_bd_sku (
    id,
    productId,
    isDeleted
);
create table mapp_bd_material_defval (
    id,
    pk_material,
    item,
    showItem
);
create table mapp_bd_material_def (
    item,
    showItem,
    classId,
    isDeleted,
    orderNum integer
);
create table mapp_bd_material_imgs (
    productId,
    imgName,
    folder,
    ishomepagepic
);
create table mapp_bd_stordoc (
    pk_stordoc,
    code,
    name,
    pk_org,
    csflag
);
create table mapp_bd_rack (
    pk_rack,
    code,
    name,
    pk_parent,
    pk_stordoc
);
create table mapp_org_stockorg (
    pk_stockorg,
    code,
    name
);
create table mapp_org_dept (
    pk_dept,
    code,
    name,
    pk_fatherorg,
    pk_group,
    pk_org
);
create table mapp_bd_psndoc (
    pk_psndoc,
    psncode,
    psnname,
    pk_deptdoc,
    user_id
);
create table mapp_bd_rdcl (
    pk_rdcl,
    rdcode,
    rdname,
    rdflag integer
);
create table mapp_bd_billtype (
    pk_billtypeid,
    billtypecode,
    billtypename,
    parentbilltype
);
create table mapp_marbasclass (
    pk_marbasclass,
    code,
    name,
    pk_parent
);
create table mapp_bd_materialclass_dept (
    pk_materialclass,
    pk_dept
);
create table mapp_vfreevalue (
    pk,
    code,
    name,
    pid
);
create table mapp_storestate (
    cstateid,
    cstatecode,
    cstatename
);
create table mapp_bd_stockstatus (
    id,
    code,
    name
);
create table mapp_bd_project (
    pk_project,
    code,
    name
);
create table mapp_bd_customer (
    pk_customer,
    code,
    name
);
create table mapp_bd_currency (
    pk_currtype,
    code,
    name,
    priceDigit,
    priceRount,
    moneyDigit,
    moneyRount
);
create table mapp_bd_cvendor (
    cvendorid,
    cvendorcode,
    cvendorname
);
create table mapp_bd_branddoc (
    pk_branddoc,
    code,
    name,
    stopStatus,
    orderNumber integer
);
create table mapp_bd_customdoc (
    id,
    code,
    name,
    memo,
    custdocdefid,
    custdocdefcode
);
create table mapp_barconfig (
    pk_config,
    configcode,
    configname
);
create table mapp_bardistribute (
    pk_marbasclass,
    pk_material,
    pk_config,
    dr integer
);
-- 条码规则明细: 条码按 [#] 分段, 第 iorder 段为字段 cfieldcode (AnalysisBarCode)
create table mapp_barconfig_b (
    pk_config,
    iorder integer,
    cfieldcode,
    memo
);
create table mapp_printset (
    id integer,
    printtype,
    printtype_tw,
    printtype_us,
    printtmpid,
    classname,
    isdefault,
    memo,
    ipaddress,
    port,
    brandlang
);
create table mapp_printtemplete (
    ctemplateid,
    vtemplatecode,
    vtemplatename,
    vtemplatename_tw,
    vtemplatename_us,
    user_code,
    ipageheight,
    ipagewidth,
    ts,
    dr integer
);
create table mapp_printtemplate_b (
    ctemplateid
);
create table mapp_scm_sysinit (
    vfieldcode,
    sysevaluate
);

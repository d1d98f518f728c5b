-- 后台替身(stubs.erp.ErpBackend)的种子数据: 启动时载入内存 SQLite。
-- 基础档案表与 App 本地表同名同字段, querybddoc 按字段名原样返回行。
-- 组织 org1(集团 grp1), 仓库 wh1(货位管理)/wh2; wh3-wh5 属于只对特定租户显示界面的用户。

-- 用户 (密码明文保存, 登录时与请求中的加密密码比对)
create table erp_user (user_code, password, user_id, user_name, tenantId, yxyId, pk_org, orgcode, pk_group, groupcode, pk_stordoc, version);
insert into erp_user values ('admin', '123456', 'u001', '管理员', 'tn0001', 'y001', 'org1', '0101', 'grp1', '01', 'wh1', 'BIP');
insert into erp_user values ('zhang', 'zhang8', 'u002', '张三', 'tn0001', 'y002', 'org1', '0101', 'grp1', '01', 'wh2', 'BIP');
-- 租户 dpiroo0u: 销售出库打印送货单; qbj4eaka: 调拨出库采集的打印; z7nomtvi: 生产完工的部件类型(214)与部件清单
insert into erp_user values ('li', 'li1234', 'u003', '李四', 'dpiroo0u', 'y003', 'org1', '0101', 'grp1', '01', 'wh3', 'BIP');
insert into erp_user values ('wang', 'wang12', 'u004', '王五', 'qbj4eaka', 'y004', 'org1', '0101', 'grp1', '01', 'wh4', 'BIP');
insert into erp_user values ('zhao', 'zhao12', 'u005', '赵六', 'z7nomtvi', 'y005', 'org1', '0101', 'grp1', '01', 'wh5', 'BIP');

-- 数据管理配置 (登录时下发给 App); beanid JCDA = 首页"下载基础数据"下载的档案
-- nofilter: 该数据集不按其过滤的会话条件字段
create table mapp_datamanager (idata integer, beanid, idatatable, memo, isdefault, downloadbilltype, commitbilltype, nofilter);
insert into mapp_datamanager values (1, 'JCDA', 'mapp_bd_material', '物料', 'Y', 'MATERIALquery', '', '');
insert into mapp_datamanager values (3, 'JCDA', 'mapp_bd_measdoc', '计量单位', 'Y', 'MEASDOCquery', '', '');
insert into mapp_datamanager values (101, 'JCDA', 'mapp_bd_stordoc', '仓库', 'Y', 'STORDOCquery', '', 'pk_stordoc');
insert into mapp_datamanager values (2, 'JCDA', 'mapp_bd_rack', '货位', 'Y', 'RACKquery', '', '');
insert into mapp_datamanager values (109, 'JCDA', 'mapp_barconfig', '条码规则', 'Y', 'BARCONFIGquery', '', '');
insert into mapp_datamanager values (119, 'JCDA', 'mapp_bardistribute', '条码规则分配', 'Y', 'BARDISTRIBUTEquery', '', '');
insert into mapp_datamanager values (112, 'TMXCL', 'mapp_stock', '条码现存量', 'Y', 'BARSTOCKquery', '', '');
insert into mapp_datamanager values (521, 'KYKC', 'mapp_stock', '可用库存', 'Y', 'STOCKquery', '', '');

create table mapp_datamanagerfield (idata integer, cfieldcode, memo, icolwidth integer, iorder integer);
insert into mapp_datamanagerfield values (1, 'code', '编码', 100, 1), (1, 'name', '名称', 150, 2), (1, 'materialspec', '规格', 100, 3);
insert into mapp_datamanagerfield values (3, 'code', '编码', 100, 1), (3, 'name', '名称', 100, 2);
insert into mapp_datamanagerfield values (101, 'code', '编码', 100, 1), (101, 'name', '名称', 150, 2);
insert into mapp_datamanagerfield values (2, 'code', '编码', 100, 1), (2, 'name', '名称', 150, 2);
insert into mapp_datamanagerfield values (109, 'configcode', '编码', 100, 1), (109, 'configname', '名称', 150, 2);
insert into mapp_datamanagerfield values (119, 'matername', '物料', 100, 1), (119, 'configname', '规则', 100, 2);

-- 主数据
create table mapp_bd_measdoc (pk_measdoc, code, name, bitnumber integer, truncationType integer);
insert into mapp_bd_measdoc values ('m_ge', 'PCS', '个', 0, 4), ('m_xiang', 'BOX', '箱', 0, 4), ('m_kg', 'KG', '千克', 3, 4);

create table mapp_bd_material (pk_material, code, name, materialspec, materialtype, pk_measdoc, serialmanaflag, expireDateNo, expireDateUnit);
insert into mapp_bd_material values ('mat1', 'A001', '螺丝', 'M6*20', '标准件', 'm_ge', 'N', '', '');
insert into mapp_bd_material values ('mat2', 'A002', '螺母', 'M6', '标准件', 'm_ge', 'N', '', '');
insert into mapp_bd_material values ('mat3', 'B001', '润滑油', '1L', '辅料', 'm_kg', 'N', '12', '2');
insert into mapp_bd_material values ('mat4', 'C001', '电机', 'Y90L-4', '成品', 'm_ge', 'Y', '', '');

create table mapp_bd_stordoc (pk_stordoc, code, name, pk_org, csflag);
insert into mapp_bd_stordoc values ('wh1', 'CK01', '成品仓', 'org1', 'Y'), ('wh2', 'CK02', '原料仓', 'org1', 'N'), ('wh3', 'CK03', '送货仓', 'org1', 'N'), ('wh4', 'CK04', '调拨仓', 'org1', 'N'), ('wh5', 'CK05', '车间仓', 'org1', 'N'), ('wh9', 'CK09', '外组织仓', 'org2', 'N');

create table mapp_bd_rack (pk_rack, code, name, pk_parent, pk_stordoc);
insert into mapp_bd_rack values ('rk1', 'A', 'A区', '', 'wh1'), ('rk11', 'A-01', 'A区01架', 'rk1', 'wh1'), ('rk12', 'A-02', 'A区02架', 'rk1', 'wh1');

-- 条码规则: 条码为各字段值以 [#] 连接, 再接 [@] 与规则编码(字段见 mapp_barconfig_b)
create table mapp_barconfig (pk_config, configcode, configname);
insert into mapp_barconfig values ('bc1', 'WLM', '物料码[#]批次[#]数量'), ('bc2', 'SN', '序列号');
create table mapp_bardistribute (pk_marbasclass, pk_material, pk_config, dr integer);
insert into mapp_bardistribute values ('', 'mat1', 'bc1', 0), ('', 'mat3', 'bc1', 0), ('', 'mat4', 'bc2', 0);

-- 现存量 (条码级)
create table mapp_stock (stockid, pk_org, pk_stordoc, pk_material, cinvcode, cinvname, materialspec, measdoc, vbarcode, ztbarcode, vbatchcode, dproducedate, pk_rack, hname, serialcode, nnum numeric, nassistnum numeric);
insert into mapp_stock values ('s1', 'org1', 'wh1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 'A001[#]B20261201[#]100[@]WLM', 'TP001', 'B20261201', '2026-12-01', 'rk11', 'A-01', '', 100, 100);
insert into mapp_stock values ('s2', 'org1', 'wh1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 'A001[#]B20261205[#]50[@]WLM', 'TP001', 'B20261205', '2026-12-05', 'rk12', 'A-02', '', 50, 50);
insert into mapp_stock values ('s3', 'org1', 'wh1', 'mat4', 'C001', '电机', 'Y90L-4', '个', 'SN0001[@]SN', '', '', '2026-11-20', 'rk11', 'A-01', 'SN0001', 1, 1);
insert into mapp_stock values ('s4', 'org1', 'wh2', 'mat3', 'B001', '润滑油', '1L', '千克', 'B001[#]L2611[#]20[@]WLM', '', 'L2611', '2026-11-01', '', '', '', 20, 20);

-- 任务单 (表头/表体): 销售出库 4Cquery, 验货 30_Yhquery, 拣货 30_JhThquery, 生产完工 55A2_4Dquery
create table mapp_scm_general_h (pk_head, pk_org, pk_stordoc, vbillcode, dbilldate, billstatus, is_flag, downloadbilltype, commitbilltype, supplier, deptname, vnote);
insert into mapp_scm_general_h values ('h1', 'org1', 'wh1', 'XSCK2612001', '2026-12-15', '1', '', '4Cquery', '4Csave', '华东客户', '销售部', '');
insert into mapp_scm_general_h values ('h2', 'org1', 'wh1', 'YH2612001', '2026-12-15', '1', '', '30_Yhquery', '30_Yhsave', '华东客户', '销售部', '');
insert into mapp_scm_general_h values ('h3', 'org1', 'wh1', 'JH2612001', '2026-12-14', '1', '', '30_JhThquery', '30_Thsave', '华南客户', '销售部', '');
insert into mapp_scm_general_h values ('h4', 'org1', 'wh1', 'WG2612001', '2026-12-15', '1', '', '55A2_4Dquery', '55A2_4Dsave', '', '一车间', '');
create table mapp_scm_general_b (pk_head, pk_item, pk_material, cinvcode, cinvname, materialspec, measdoc, nshouldnum numeric, nnum numeric, vbatchcode, pk_rack, pk_default);
insert into mapp_scm_general_b values ('h1', 'h1b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 120, 0, '', '', 'wh1');
insert into mapp_scm_general_b values ('h1', 'h1b2', 'mat4', 'C001', '电机', 'Y90L-4', '个', 1, 0, '', '', 'wh1');
insert into mapp_scm_general_b values ('h2', 'h2b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 50, 0, '', '', 'wh1');
insert into mapp_scm_general_b values ('h3', 'h3b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 30, 0, '', '', 'wh1');
insert into mapp_scm_general_b values ('h4', 'h4b1', 'mat4', 'C001', '电机', 'Y90L-4', '个', 2, 0, '', '', 'wh1');

-- 条码历史 (条码追溯; 序列号标签按去掉 [@]SN 的序列号记录)
create table erp_barcode_his (vbarcode, pk_material, cinvcode, billtype, vbillcode, action, nnum numeric, pk_stordoc, scanuser, scantime);
insert into erp_barcode_his values ('A001[#]B20261201[#]100[@]WLM', 'mat1', 'A001', '45', 'CGRK2612001', '采购入库', 100, 'wh1', 'zhang', '2026-12-01 09:30:00');
insert into erp_barcode_his values ('SN0001', 'mat4', 'C001', '46', 'WG2611005', '完工入库', 1, 'wh1', 'admin', '2026-11-20 16:10:00');

-- 扫描的条码 (scankey)
create table erp_scankey (pk_org, ts, scankey);

-- 实时查询 (条码追溯 TMZS, 箱码查询 XMCX, 现存量 51/52, 条码现存量 112)
insert into mapp_datamanager values (113, 'TMZS', 'mapp_stock', '条码追溯', 'Y', 'TMZSquery', '', '');
insert into mapp_datamanager values (114, 'XMCX', 'mapp_stock', '箱码查询', 'Y', 'BOXquery', '', '');
insert into mapp_datamanager values (51, '51', 'mapp_stock', '现存量', 'Y', 'ONHANDquery', '', '');
insert into mapp_datamanager values (52, '52', 'mapp_stock', '现存量(货位)', 'Y', 'ONHANDRACKquery', '', '');
insert into mapp_datamanager values (110, 'JCDA', 'mapp_barconfig_b', '条码规则明细', 'Y', 'BARCONFIGBquery', '', '');
-- 条码规则明细: 条码 值1[#]值2[#]...[@]规则编码, 第 iorder 段为字段 cfieldcode
create table mapp_barconfig_b (pk_config, iorder integer, cfieldcode, memo);
insert into mapp_barconfig values ('bc3', 'PCRQ', '物料码[#]批次[#]生产日期[#]数量[#]货位');
insert into mapp_barconfig_b values ('bc1', 1, 'cinvcode', '物料码'), ('bc1', 2, 'vbatchcode', '批次'), ('bc1', 3, 'nnum', '数量');
insert into mapp_barconfig_b values ('bc2', 1, 'serialcode', '序列号');
insert into mapp_barconfig_b values ('bc3', 1, 'cinvcode', '物料码'), ('bc3', 2, 'vbatchcode', '批次'), ('bc3', 3, 'dproducedate', '生产日期'), ('bc3', 4, 'nnum', '数量'), ('bc3', 5, 'pk_rack', '货位');
-- 保质期管理: 螺母 30 天
alter table mapp_bd_material add column qualitymanflag;
update mapp_bd_material set qualitymanflag = 'Y', expireDateNo = '30', expireDateUnit = '6' where pk_material = 'mat2';
-- 箱 ZXM2612001 装两批螺母
insert into mapp_stock values ('s5', 'org1', 'wh1', 'mat2', 'A002', '螺母', 'M6', '个', 'A002-0001', 'ZXM2612001', 'P01', '2026-12-10', 'rk11', 'A-01', '', 200, 200);
insert into mapp_stock values ('s6', 'org1', 'wh1', 'mat2', 'A002', '螺母', 'M6', '个', 'A002-0002', 'ZXM2612001', 'P02', '2026-12-12', 'rk12', 'A-02', '', 300, 300);
insert into erp_barcode_his values ('A002-0001', 'mat2', 'A002', '45', 'CGRK2612009', '采购入库', 200, 'wh1', 'zhang', '2026-12-10 10:00:00');
insert into erp_barcode_his values ('A002-0001', 'mat2', 'A002', '装箱', 'ZXM2612001', '装箱', 200, 'wh1', 'zhang', '2026-12-11 08:20:00');
-- 追溯二维码 http://…/?code=000123 对应的条码
insert into erp_barcode_his values ('JT000123', 'mat1', 'A001', '_4C', 'XSCK2612001', '销售出库', 10, 'wh1', 'admin', '2026-12-15 09:00:00');
-- 条码追溯的数据集: 条码的单据记录, 以 App 的 mapp_stock 字段名返回
create view erp_barcode_trace as
select h.rowid rowid, h.vbarcode, h.pk_material, h.cinvcode, h.pk_stordoc, h.billtype infla, h.vbillcode vbillno,
    case h.billtype when '装箱' then h.vbillcode end xmbarcode, h.scanuser, h.scantime create_time,
    s.vbatchcode, s.dproducedate, h.nnum
from erp_barcode_his h left join mapp_stock s on s.vbarcode = h.vbarcode;

-- 后台替身的任务单部分(stubs.erp.RwddOrders)的种子数据, 在 erp_seed.sql 之后载入。
-- 任务单类型(数据管理配置): beanid 即首页菜单的功能
insert into mapp_datamanager values (401, 'XSCK', 'mapp_scm_general_h', '销售出库', 'Y', '4Cquery', '4Csave', '');
insert into mapp_datamanager values (402, 'XSCK', 'mapp_scm_general_h', '销售出库(按发货单)', 'N', '4331_4Cquery', '4331_4Csave', '');
insert into mapp_datamanager values (403, 'XSYH', 'mapp_scm_general_h', '销售验货', 'Y', '30_Yhquery', '30_Yhsave', '');
insert into mapp_datamanager values (404, 'XSJH', 'mapp_scm_general_h', '销售拣货', 'Y', '30_JhThquery', '30_Thsave', '');
insert into mapp_datamanager values (405, 'SCWG', 'mapp_scm_general_h', '生产完工', 'Y', '55A2_TO_55A4_TO_46query', '55A2_TO_55A4_TO_46', '');
insert into mapp_datamanager values (406, 'B2CJH', 'mapp_scm_general_h', 'B2C拣货', 'Y', 'B2Cjh_query', 'B2Cjh_save', '');
insert into mapp_datamanager values (407, 'DBCK', 'mapp_scm_general_h', '调拨出库', 'Y', '5X_4Yquery', '5X_4Ysave', '');
-- 生产完工的部件类型: 只对租户 z7nomtvi/g9exe6pl/z221c6lc 显示, 其表体行有部件清单
insert into mapp_datamanager values (214, 'SCWG', 'mapp_scm_general_h', '完工入库(部件)', 'N', '55A4_TO_46query', '55A4_TO_46', '');
-- 物料图片(B2C拣货按物料下载)
insert into mapp_datamanager values (135, 'WLTP', 'mapp_bd_material_imgs', '物料图片', 'N', 'MATERIALIMGquery', '', '');
-- 拣货单已拣的条码(验货/拣货打开任务单时下载)
insert into mapp_datamanager values (152, 'SALEPICK', 'mapp_scm_barcodemx', '已拣条码', 'Y', 'SALEPICKDOWN', '', '');

-- 任务单状态: submitted 已提交(不再下发), printed 送货单已打印, claimuser 抢占人
alter table mapp_scm_general_h add column submitted default 'N';
alter table mapp_scm_general_h add column printed default 'N';
alter table mapp_scm_general_h add column claimuser;
insert into mapp_scm_general_h (pk_head, pk_org, pk_stordoc, vbillcode, dbilldate, billstatus, is_flag, downloadbilltype, commitbilltype, supplier, deptname, vnote) values
 ('h5', 'org1', 'wh1', 'XSCK2612002', '2026-12-15 10:20:00', '1', '', '4Cquery', '4Csave', '华北客户', '销售部', '加急'),
 ('h6', 'org1', 'wh1', 'FH2612001', '2026-12-15 11:00:00', '1', '', '4331_4Cquery', '4331_4Csave', '华东客户', '销售部', ''),
 ('h7', 'org1', 'wh1', 'WG2612002', datetime('now', 'localtime'), '1', '', '55A2_TO_55A4_TO_46query', '55A2_TO_55A4_TO_46', '', '二车间', ''),
 ('h8', 'org1', 'wh1', 'JH2612002', '2026-12-15 09:00:00', '1', '', 'B2Cjh_query', 'B2Cjh_save', '网店客户', '电商部', ''),
 ('h9', 'org1', 'wh1', 'DB2612001', '2026-12-15 08:30:00', '1', '', '5X_4Yquery', '5X_4Ysave', '', '', ''),
 ('h10', 'org2', 'wh9', 'XSCK2612901', '2026-12-15 08:00:00', '1', '', '4Cquery', '4Csave', '外组织客户', '', ''),
 ('h11', 'org1', 'wh3', 'XSCK2612003', '2026-12-15 14:00:00', '1', '', '4Cquery', '4Csave', '华中客户', '销售部', ''),
 ('h12', 'org1', 'wh4', 'DB2612002', '2026-12-15 15:00:00', '1', '', '5X_4Yquery', '5X_4Ysave', '', '', ''),
 ('h13', 'org1', 'wh5', 'WG2612003', datetime('now', 'localtime'), '1', '', '55A4_TO_46query', '55A4_TO_46', '', '三车间', '');
insert into mapp_scm_general_b values
 ('h5', 'h5b1', 'mat2', 'A002', '螺母', 'M6', '个', 10, 0, '', '', 'wh1'),
 ('h6', 'h6b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 20, 0, 'B20261201', '', 'wh1'),
 ('h6', 'h6b2', 'mat1', 'A001', '螺丝', 'M6*20', '个', 30, 0, 'B20261201', '', 'wh1'),
 ('h7', 'h7b1', 'mat4', 'C001', '电机', 'Y90L-4', '个', 2, 0, '', '', 'wh1'),
 ('h8', 'h8b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 5, 0, '', '', 'wh1'),
 ('h9', 'h9b1', 'mat3', 'B001', '润滑油', '1L', '千克', 4, 0, '', '', 'wh1'),
 ('h10', 'h10b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 1, 0, '', '', 'wh9'),
 ('h11', 'h11b1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 40, 0, '', '', 'wh3'),
 ('h11', 'h11b2', 'mat2', 'A002', '螺母', 'M6', '个', 40, 0, '', '', 'wh3'),
 ('h12', 'h12b1', 'mat3', 'B001', '润滑油', '1L', '千克', 2, 0, '', '', 'wh4'),
 ('h13', 'h13b1', 'mat4', 'C001', '电机', 'Y90L-4', '个', 3, 0, '', '', 'wh5'),
 ('h13', 'h13b2', 'mat1', 'A001', '螺丝', 'M6*20', '个', 12, 0, '', '', 'wh5');
-- 表体带上表头的单据类型
create view erp_rwdd_b as select b.rowid as rowid, b.*, h.commitbilltype, h.downloadbilltype from mapp_scm_general_b b inner join mapp_scm_general_h h on h.pk_head = b.pk_head;
-- 表体行的组件明细(部件清单), 随表体行下发为 bbitemmx; 没有组件的行为空
create table erp_rwdd_zj (pk_item, pk_material_zj, cinvcode_zj, cinvname_zj, nnum_zj numeric, measdoc_zj, bomcomponentfreeall);
insert into erp_rwdd_zj values
 ('h13b1', 'mat1', 'A001', '螺丝', 24, '个', '镀锌'),
 ('h13b1', 'mat2', 'A002', '螺母', 24, '个', ''),
 ('h13b1', 'mat3', 'B001', '润滑油', 0.3, '千克', '');

-- 拣货单已拣的条码(idata 152)
create table mapp_scm_barcodemx (pk_org, pk_head, pk_item, pk_material, cinvcode, cinvname, vbarcode, nnum numeric, vbatchcode, pk_rack, commitbilltype, downloadbilltype);
insert into mapp_scm_barcodemx values
 ('org1', 'h2', 'h2b1', 'mat1', 'A001', '螺丝', 'A001[#]B20261201[#]100[@]WLM', 20, 'B20261201', 'rk11', '', 'SALEPICKDOWN'),
 ('org1', 'h3', 'h3b1', 'mat1', 'A001', '螺丝', 'A001[#]B20261205[#]50[@]WLM', 30, 'B20261205', 'rk12', '', 'SALEPICKDOWN');

-- 提交的单据: 表头一行, 条码明细逐行
create table erp_rwdd_bill (billno integer primary key autoincrement, doctype, pk_head, vbillcode, userid, ts, content);
create table erp_rwdd_bill_mx (billno integer, pk_item, vbarcode, serialcode, nnum numeric);

-- 物料图片: imgdata 为 PNG 的 base64, 下发时写成文件, folder 为文件地址
create table erp_material_img (productId, imgName, ishomepagepic, imgdata);
insert into erp_material_img values ('mat2', 'A002_1', 'Y', 'iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==');

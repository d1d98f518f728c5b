-- 后台替身的表体行部分(stubs.erp.LineDetail)的种子数据, 在 erp_seed.sql 之后载入。
-- 现存量的入库日期、仓库编码、锁定标志(tmsd)、库存状态: 库存推荐按入库日期列出未锁定的条码
alter table mapp_stock add column dindate;
alter table mapp_stock add column cscode;
alter table mapp_stock add column tmsd default 'N';
alter table mapp_stock add column cstatename default '合格';
update mapp_stock set dindate = dproducedate, cscode = (select code from mapp_bd_stordoc s where s.pk_stordoc = mapp_stock.pk_stordoc);
insert into mapp_stock (stockid, pk_org, pk_stordoc, pk_material, cinvcode, cinvname, materialspec, measdoc, vbarcode, vbatchcode, dproducedate, pk_rack, hname, serialcode, nnum, nassistnum, dindate, cscode, tmsd) values
 ('s5', 'org1', 'wh1', 'mat1', 'A001', '螺丝', 'M6*20', '个', 'A001[#]B20261130[#]30[@]WLM', 'B20261130', '2026-11-30', 'rk12', 'A-02', '', 30, 30, '2026-11-30', 'CK01', 'Y');

-- 全局参数: 药监码查询地址(下载时填为本后台的地址)
insert into mapp_datamanager values (131, 'JCDA', 'mapp_scm_sysinit', '全局参数', 'Y', 'SYSINITquery', '', '');
create table mapp_scm_sysinit (vfieldcode, sysevaluate);
insert into mapp_scm_sysinit values ('yjmurl', '');

-- 药监码: 箱码(parentCode 为空)及其中的盒码
create table erp_yjm (code, parentCode, productCode, batchNo, produceDate, expireDate);
insert into erp_yjm values
 ('81000000000000000100', '', 'A001', 'B20261201', '2026-12-01', '2028-11-30'),
 ('81000000000000000101', '81000000000000000100', 'A001', 'B20261201', '2026-12-01', '2028-11-30'),
 ('81000000000000000102', '81000000000000000100', 'A001', 'B20261201', '2026-12-01', '2028-11-30'),
 ('81000000000000000103', '81000000000000000100', 'A001', 'B20261201', '2026-12-01', '2028-11-30');

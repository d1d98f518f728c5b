-- 打印部分(stubs.erp.PrintPdf)的种子数据: 标签打印模板(页面宽高为毫米), 随基础数据下载到 App
create table mapp_printtemplete (ctemplateid, vtemplatecode, vtemplatename, vtemplatename_tw, vtemplatename_us, user_code, ipageheight, ipagewidth, ts, dr integer);
insert into mapp_printtemplete values ('1001ZZ10000000007CNU', '01', '箱码标签', '箱碼標籤', 'Box label', '', '100', '120', '2026-12-01 00:00:00', 0);
insert into mapp_printtemplete values ('1001ZZ10000000007CNG', '02', '序列号标签', '序列號標籤', 'Serial label', '', '150', '240', '2026-12-01 00:00:00', 0);
insert into mapp_printtemplete values ('TPL-YLTZ', '03', '同发展标签', '同發展標籤', 'YLTZ label', '', '60', '80', '2026-12-01 00:00:00', 0);
insert into mapp_datamanager values (130, 'JCDA', 'mapp_printtemplete', '打印模板', 'Y', 'PRINTTEMPLETEquery', '', '');
-- 条码打印已配置: 查询界面显示打印按钮
insert into mapp_datamanager values (131, 'BARPRINT', '', '条码打印', 'Y', '', '', '');

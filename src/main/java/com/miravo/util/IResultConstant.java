package com.miravo.util;

/**
 * Values are compared as request and result codes, so each must stay distinct. 0x10 and 0x11 are
 * unassigned.
 */
public interface IResultConstant {
	int I_SCANBARCODE = 0x01;//扫码得到条码
	
	int I_CHOOSEORG = 0x02;//选择物流机构
	int I_CHOOSESTOR1 = 0x03;//选择出库仓库
	int I_CHOOSESTOR2 = 0x04;//选择入库仓库
	int I_CHOOSERACK1 = 0x05;//选择出库库位
	int I_CHOOSERACK2 = 0x06;//选择入库库位
	int I_SHOWDETAIL = 0x07;//选择出入库状态
	
	int I_SHOWMX = 0x08;//查看物料信息
	int I_SHOWLIN = 0x09;//查看物料批次

	int I_DEPT = 0x0A; //选择部门
	int I_USER = 0x0B; //选择业务员

	int I_ADDMATERIAL = 0x0C; //打开添加物料回调信息

	int REQ_THUMB = 0x0D;//打开拍照功能的回调信息
	
	int I_FINISH = 0x0E; //完成气泡打印之后的返回值

	int I_STATE = 0x0F;//获取出入库状态返回值


	int I_CUSTOMER = 0x12;//获取客户信息
	int I_PROJECT = 0x13;//获取项目名称

}

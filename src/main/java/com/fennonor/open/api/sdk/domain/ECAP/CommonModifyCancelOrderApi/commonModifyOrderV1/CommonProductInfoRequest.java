/*
 * Holds the product part of a modify-order request: a product code, attribute and extension maps
 * of strings, and a list of AddedProductlnfoRequest entries. Each has fastjson-annotated accessors
 * whose JSON names match the fields. CommonModifyCancelOrderRequest carries one instance under
 * productsReq, so the JSON nests as request, then product, then added products.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommonProductInfoRequest implements Serializable {

	    private String productCode;
	    private Map<String,String> productAttrs;
	    private Map<String,String> extendProps;
	    /**
	     * Stored by reference, like the maps. A null list and an empty list serialize differently:
	     * fastjson's defaults leave out the first and write the second as [].
	     */
	    private List<AddedProductlnfoRequest> addedProducts;

	    @JSONField(name ="productCode")
	    public void setProductCode(String productCode) {
	         this.productCode = productCode;
	     }
	     @JSONField(name ="productCode")
	     public String getProductCode() {
	         return this.productCode;
	     }

	    @JSONField(name ="productAttrs")
	    public void setProductAttrs(Map<String,String> productAttrs) {
	         this.productAttrs = productAttrs;
	     }
	     @JSONField(name ="productAttrs")
	     public Map<String,String> getProductAttrs() {
	         return this.productAttrs;
	     }

	    @JSONField(name ="extendProps")
	    public void setExtendProps(Map<String,String> extendProps) {
	         this.extendProps = extendProps;
	     }
	     @JSONField(name ="extendProps")
	     public Map<String,String> getExtendProps() {
	         return this.extendProps;
	     }

	    @JSONField(name ="addedProducts")
	    public void setAddedProducts(List<AddedProductlnfoRequest> addedProducts) {
	         this.addedProducts = addedProducts;
	     }
	     @JSONField(name ="addedProducts")
	     public List<AddedProductlnfoRequest> getAddedProducts() {
	         return this.addedProducts;
	     }

	}

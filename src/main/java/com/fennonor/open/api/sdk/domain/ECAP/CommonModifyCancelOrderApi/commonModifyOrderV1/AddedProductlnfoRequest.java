/*
 * Describes one added product inside a modify-order request: a product code, two string-to-string
 * maps and an Integer flag. Each is exposed through fastjson-annotated accessors whose JSON names
 * match the fields. CommonProductInfoRequest holds a list of these under addedProducts, so each
 * entry becomes one object in that JSON array.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class AddedProductlnfoRequest implements Serializable {

	    private String productCode;
	    /**
	     * The setters store the caller's map itself, not a copy, so later changes to that map show
	     * up in the serialized request. For Java serialization, the map passed in must itself be
	     * Serializable.
	     */
	    private Map<String,String> productAttrs;
	    private Map<String,String> extendProps;
	    private Integer productModifyFlag;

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

	    @JSONField(name ="productModifyFlag")
	    public void setProductModifyFlag(Integer productModifyFlag) {
	         this.productModifyFlag = productModifyFlag;
	     }
	     @JSONField(name ="productModifyFlag")
	     public Integer getProductModifyFlag() {
	         return this.productModifyFlag;
	     }

	}

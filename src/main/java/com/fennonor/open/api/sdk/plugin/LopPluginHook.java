/*
 * Callback interface whose afterSigned receives a partner string and a sign string.
 */
package com.fennonor.open.api.sdk.plugin;

public interface LopPluginHook {

	public void afterSigned(final String partner, final String sign);
	
}

/*
 * Empty marker interface that the plugin beans implement and the template methods accept.
 */
package com.fennonor.open.api.sdk.plugin;

public interface LopPlugin {

}

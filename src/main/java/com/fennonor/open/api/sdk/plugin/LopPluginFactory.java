/*
 * Declares no methods, so it places no contract on implementers.
 */
package com.fennonor.open.api.sdk.plugin;

public interface LopPluginFactory {

}

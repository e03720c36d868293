/*
 * Holds one label string, which only subclasses or code in the same package can set.
 */
package com.nortafen.sdk.support.protocol.model;

public class LabelHolder {

	protected String label;

	public String getLabel() {
		return label;
	}
}

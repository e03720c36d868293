/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.nortafen.sdk.support.persistence;

public interface Tag {
}

/*
 * Adds no members to Operation; it only gives query steps a type of their own.
 */
package com.nortafen.sdk.support.statemachine;

public interface QueryOperation extends Operation {
}

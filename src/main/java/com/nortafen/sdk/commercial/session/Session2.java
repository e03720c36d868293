/*
 * Contract for ending a session, implemented by SessionManager.
 */
package com.nortafen.sdk.commercial.session;

public interface Session2
{
    void end();
}

/*
 * Drives enrollment with counters and a flag. accept sends the next outbound item and advances
 * outbound; the fourth accept sends nothing and switches to receiving, as proceed does directly.
 * onFrame routes each frame by that flag. reject resends the last item until failures pass three.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * Outbound: identity certificate, device key, nonce, one per accepted frame. Inbound: the
 * reader's certificate, secret A, secret B and its outbound data, each in the frame after an
 * accepted or proceed frame, each acknowledged with a header.
 */
public class DefaultCommandSink extends BoundOperation implements CommandSink {
    private final ProtocolListener listener;
    /**
     * outbound counts items sent; inbound counts payloads received and picks which listener method
     * gets the next one.
     */
    private int outbound;
    private int inbound;
    private boolean receiving;
    /**
     * Shared by all items and never reset, so three rejects in total are tolerated and the fourth
     * ends the sink, not three per item.
     */
    private int failures;

    public DefaultCommandSink(ProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    public void begin() {
        listener.onStart(this);
        listener.onSendEmptyHeader(this, 0);
    }

    @Override
    public void onFrame(int size) {
        // Outside the receiving phase a frame is the reader's reply to what was sent.
        if (!receiving) {
            listener.onResponse(this, size);
            return;
        }
        // Cleared per payload, so each inbound payload needs a fresh proceed, or an accept past
        // the third item, before it is routed as data.
        receiving = false;
        // After the third payload every further one goes to onOutboundData.
        switch (inbound++) {
            case 0:
                listener.onCertificateData(this, size, failures);
                break;
            case 1:
                listener.onSecretAData(this, size, failures);
                break;
            case 2:
                listener.onSecretBData(this, size, failures);
                break;
            default:
                listener.onOutboundData(this, size, failures);
        }
        listener.onSendHeader(this, size, failures);
    }

    private void send() {
        switch (outbound) {
            case 0:
                listener.onSendIdentityCertificate(this, 0, failures);
                break;
            case 1:
                listener.onSendDeviceKey(this, 0, failures);
                break;
            case 2:
                listener.onSendNonce(this, 0, failures);
                break;
            default:
                // From the fourth accept on nothing is sent; the sink waits for the reader's data
                // instead.
                receiving = true;
        }
    }

    @Override
    public void accept() {
        send();
        outbound++;
    }

    @Override
    public void reject() {
        // With outbound at 0 nothing has been sent yet, so there is nothing to resend.
        if (++failures > 3 || outbound == 0) {
            end(false);
        } else {
            // Steps back one so accept resends the same item and advances again; for example,
            // after the device key (outbound 2) a reject resends the device key and leaves
            // outbound at 2.
            outbound--;
            accept();
        }
    }

    @Override
    public void confirm() {
        listener.onSendHeader(this, 0, failures);
    }

    @Override
    public void proceed() {
        receiving = true;
    }

    @Override
    public void finish() {
        end(true);
    }
}

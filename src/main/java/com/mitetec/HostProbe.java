/*
 * Runs one reverse lookup on its own daemon thread and publishes the textual address, host name
 * and a reachable flag in public fields. A poller reads these only after done becomes true.
 */
package com.mitetec;

import java.net.InetAddress;

/**
 * Resolves the host name of a single address.
 */
public final class HostProbe extends Thread {

    private byte[] address = null;

    public String hostName = null;

    public boolean reachable = false;
    public boolean done = false;
    public String hostAddress = null;
    public NetworkDiscovery owner;

    public HostProbe(byte[] address) {
        this.address = address;
        // As a daemon, a probe stuck in a slow lookup does not keep the JVM alive.
        this.setDaemon(true);
    }

    public final void run() {
        try {
            InetAddress addr = InetAddress.getByAddress(this.address);
            this.hostAddress = addr.getHostAddress();
            this.hostName = addr.getHostName();
            // When the reverse lookup fails, getHostName returns the literal address, so a name
            // equal to the address counts as not reachable.
            this.reachable = !addr.getHostAddress().equals(this.hostName);
        } catch (Exception e) {
            e.printStackTrace();
            this.reachable = false;
        }

        // Set on both the success and the exception path, so a poller waiting for done always
        // finishes.
        this.done = true;
    }

    public final synchronized boolean isDone() {
        return this.done;
    }

    public final String getHostName() {
        return this.hostName;
    }

    public final boolean isReachable() {
        return this.reachable;
    }

    public final byte[] getAddress() {
        return this.address;
    }

    public final String getHostAddress() {
        return this.hostAddress;
    }

}

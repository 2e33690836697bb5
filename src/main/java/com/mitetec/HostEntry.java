/*
 * Immutable record of a discovered host's name and textual address, tied to the NetworkDiscovery
 * that found it.
 */
package com.mitetec;

public final class HostEntry {

    private String hostAddress = null;

    private String hostName = null;
    public NetworkDiscovery owner;

    public HostEntry(NetworkDiscovery owner, String hostName, String hostAddress) {
        this.owner = owner;
        this.hostName = hostName;
        this.hostAddress = hostAddress;
    }

    public final String getHostAddress() {
        return hostAddress;
    }

    public final String getHostName() {
        return hostName;
    }

    /**
     * Formats as the address, then "=", then the name; a null part prints as "null".
     */
    public final String toString() {
        return new StringBuffer().append(String.valueOf(hostAddress)).append("=").append(hostName).toString();
    }

}

package com.mitetec;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * Network discovery by reverse lookup of host addresses.
 */
public final class NetworkDiscovery implements HostSource {

    /**
     * Static, so every instance shares it, and getRoots returns this same array.
     */
    private static FileSystemDrive[] hosts = new FileSystemDrive[0];

    private long lastScanTime = 0L;

    private static long minIntervalMillis = 5000L; // 5 seconds minimum between scans

    public NetworkDiscovery(FileAccess fileSystem) {
        refresh(fileSystem);
    }

    public final FileSystemDrive[] getRoots() {
        return hosts;
    }

    public final void refresh(FileAccess fileSystem) {
        scanNetwork();
    }

    private void reset() {


    }

    /**
     * synchronized so two concurrent refreshes cannot both pass the interval check.
     */
    private synchronized Document scanNetwork() {
        // Returns an empty document, or null if within cooldown period

        long scanStartTime = System.currentTimeMillis();
        Document discoveryDoc = null;

        // Enforce minimum interval between scans
        if (scanStartTime - lastScanTime > minIntervalMillis) {

            discoveryDoc = DocumentHelper.createDocument();
            try {
                InetAddress localHost = InetAddress.getLocalHost();
                // Resolves every address of the local canonical name. A failure is printed and
                // does not stop the timestamp update.
                InetAddress.getAllByName(localHost.getCanonicalHostName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Measured after the lookup, so the 5000 ms gap counts from the end of the previous
            // scan. A scan ending at t blocks new scans until t + 5000.
            lastScanTime = System.currentTimeMillis();
        }

        return discoveryDoc;
    }

    /**
     * octetIndex must be a valid index into baseIp. Slot 0 of the probe array stays null, so every
     * loop starts at 1.
     */
    private List discoverHosts(byte[] baseIp, int octetIndex) throws CloneNotSupportedException {
        // Probes every address made by setting one octet to 1..254 and returns those that resolve to a name

        int unreachableCount = 0;
        int hostCount = 0;
        List discoveredHosts = new ArrayList(100);
        HostProbe[] probeThreads = new HostProbe[255];
        long scanStartTime = System.currentTimeMillis();

        // Create a probe thread for each potential host (skipping 0 and 255)
        for (int hostNum = 1; hostNum < 255; hostNum++) {
            // Cloned on every pass because HostProbe keeps the array by reference. Without it, all
            // probes would share the last octet written.
            baseIp = (byte[]) baseIp.clone();
            baseIp[octetIndex] = (byte) hostNum;
            probeThreads[hostNum] = new HostProbe(baseIp);
            probeThreads[hostNum].start();
        }

        // Wait for all probes to complete
        ThreadUtils.sleep(1000L);
        // Waits one second, then polls every 30 ms. There is no upper bound: it returns only when
        // every probe has set done.
        do {
            ThreadUtils.sleep(30L);
            boolean allComplete = true;
            for (int i = 1; i < probeThreads.length; i++) {
                if (!probeThreads[i].done) {
                    allComplete = false;
                    break;
                }
            }
            if (allComplete) break;
        } while (true);

        long scanEndTime = System.currentTimeMillis();
        System.out.println(new StringBuffer().append("END DISCOVER: ").append(scanEndTime - scanStartTime).toString());

        // Collect successful discoveries into host entries
        for (int i = 1; i < probeThreads.length; i++) {
            // Keeps only probes whose reverse lookup produced a name, in octet order from 1 to
            // 254.
            if (!probeThreads[i].reachable) continue;
            discoveredHosts.add(new HostEntry(this, probeThreads[i].hostName, probeThreads[i].hostAddress));
        }

        return discoveredHosts;
    }
}

/*
 * Builds a map from IPv4 address to lowercase MAC address by scanning the kernel ARP table text
 * line by line, keeping a line only when whole tokens match both patterns. findGatewayIp then
 * picks one address from such a collection, for instance that map's key set, by its last octet.
 */
package app.device;

import android.text.TextUtils;

import app.io.StreamUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads IP and MAC address pairs from /proc/net/arp
 */
public class ArpTable {

    /**
     * Matches a whole token only; each octet covers 0 to 255, and three-digit forms starting with
     * 0 or 1, such as 010, are accepted too.
     */
    public static final Pattern IPV4_PATTERN = Pattern.compile("(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)");
    public static final Pattern MAC_PATTERN = Pattern.compile("[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}");

    public static Map<String, String> readArpTable() throws Exception {
        Map<String, String> map = new HashMap<>(); // < ip, MAC address>
        FileInputStream fInput = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            fInput = new FileInputStream("/proc/net/arp");
            isr = new InputStreamReader(fInput, "UTF-8");
            br = new BufferedReader(isr);
            String readLine;
            while ((readLine = br.readLine()) != null) {
                // Columns are padded with runs of spaces, so splitting on a single space yields
                // empty tokens, which the loop skips.
                String[] parts = readLine.split(" ");
                String ipAddress = "";
                String macAddress = "";
                for (String part : parts) {
                    if (part == null || part.isEmpty()) {
                        continue;
                    }

                    if (Pattern.matches(IPV4_PATTERN.pattern(), part)) {
                        ipAddress = part.trim();
                    } else if (Pattern.matches(MAC_PATTERN.pattern(), part)) {
                        macAddress = part.trim().toLowerCase();
                    } else if (!TextUtils.isEmpty(ipAddress) && !TextUtils.isEmpty(macAddress)) {
                        break;
                    }
                }

                // The header line has no address and is dropped here; a later line with the same
                // IP overwrites the earlier entry.
                if (!ipAddress.isEmpty() && !macAddress.isEmpty()) {
                    if (macAddress.equalsIgnoreCase("00:00:00:00:00:00")) {
                        continue;
                    }

                    map.put(ipAddress, macAddress);
                }
            }
        } finally {
            StreamUtils.closeQuietly(br);
            StreamUtils.closeQuietly(isr);
            StreamUtils.closeQuietly(fInput);
        }

        return map;
    }

    public static String findGatewayIp(Collection<String> lanIpAddresses) {
        for (String ip : lanIpAddresses) {
            if (ip.substring(ip.lastIndexOf(".") + 1)
                    .equals("1")) {
                return ip;
            }
        }

        return "";
    }
}

/*
 * Builds two "nameserver" lines from the device's DNS servers. getDnsConfig first scans getprop
 * output for DNS properties. Only when that finds none does it ask ConnectivityManager for the
 * servers of networks that share the active network's type. Both lookups return an empty array
 * rather than null, so the length check needs no null test.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

/**
 * 获取当前网络环境的DNS信息.
 * android
 */
public class DnsUtils {

    public static String getDnsConfig(Context context) {
        String[] dns = getSystemDnsServers();
        if (dns == null || dns.length == 0) {
            dns = getNetworkDnsServers(context);
        }
        if (dns.length >= 2) {
            return "nameserver " + dns[0] + "\n" + "nameserver " + dns[1] + "\n";
        }
        // 不足两个DNS时返回0.0.0.0
        return "nameserver 0.0.0.0\nnameserver 0.0.0.0\n";
    }

    /**
     * 获取网络DNS
     */
    private static String[] getNetworkDnsServers(Context context) {
        List<String> list = new LinkedList<>();
        // Below API 21, or with a null context, manager or active network, the list stays empty.
        if (Build.VERSION.SDK_INT >= 21) {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        Network[] networks = cm.getAllNetworks();
                        for (Network network : networks) {
                            NetworkInfo netInfo = cm.getNetworkInfo(network);
                            // Every network of the active network's type contributes its servers,
                            // in getAllNetworks order.
                            if (netInfo != null && netInfo.getType() == info.getType()) {
                                LinkProperties properties = cm.getLinkProperties(network);
                                List<InetAddress> addresses = properties.getDnsServers();
                                for (InetAddress address : addresses) {
                                    list.add(address.getHostAddress());
                                }
                            }
                        }
                    }

                }
            }
        }
        if (list.isEmpty()) {
            return new String[]{};
        } else {
            return (String[]) list.toArray(new String[list.size()]);
        }
    }

    /**
     * 通过getprop命令获取系统DNS
     */
    private static String[] getSystemDnsServers() {
        List<String> list = new LinkedList<>();
        Process process = null;
        LineNumberReader lnr = null;
        try {
            // Runs getprop with no arguments, which prints each system property as a line of the
            // form "[key]: [value]".
            process = Runtime.getRuntime().exec("getprop");
            InputStream inputStream = process.getInputStream();
            lnr = new LineNumberReader(new InputStreamReader(inputStream));
            String line;
            while ((line = lnr.readLine()) != null) {
                // Lines without the "]: [" separator are skipped.
                int split = line.indexOf("]: [");
                if (split == -1) {
                    continue;
                }
                // Despite their names, address receives the property key with its leading bracket
                // cut off, and name receives the value without its trailing bracket; e.g.
                // "[net.dns1]: [v]" gives address "net.dns1" and name "v".
                String address = line.substring(1, split);
                String name = line.substring(split + 4, line.length() - 1);
                // Only keys ending in .dns or .dns1 through .dns4 are taken.
                if (address.endsWith(".dns")
                        || address.endsWith(".dns1")
                        || address.endsWith(".dns2")
                        || address.endsWith(".dns3")
                        || address.endsWith(".dns4")) {
                    // Resolving turns the value into its textual host address; any exception in
                    // the try block ends the whole scan and keeps only the servers collected so
                    // far.
                    InetAddress inetAddress = InetAddress.getByName(name);
                    if (inetAddress == null) {
                        continue;
                    }
                    name = inetAddress.getHostAddress();
                    if (name == null) {
                        continue;
                    }
                    if (name.length() == 0) {
                        continue;
                    }
                    list.add(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        if (list.isEmpty()) {
            return new String[]{};
        } else {
            return (String[]) list.toArray(new String[list.size()]);
        }
    }
}

/*
 * Wraps one DatagramSocket for sending UDP packets with broadcast enabled. open binds the socket
 * to a send port and records the destination port. send builds a packet for the fixed host name
 * and that port. close releases the socket so that a later open binds a new one; send needs a
 * prior open, because socket is null until then.
 */
package com.obdafen.module_my_device.udp;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpSender {
    private static final String tag = "";
    private int port = 0;
    private DatagramSocket socket = null;

    static {
        // Reads the external storage path when the class loads and discards the result.
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The context argument is not stored.
     */
    public UdpSender(Context ctx) {
    }

    /**
     * 初始化Socket对象
     *
     * @param sport 发送端口号
     * @param rport 接收端口号
     */
    public boolean open(int sport, int rport) {
        Log.d(tag, "open UDP broadcast.");
        // The destination port is updated on every call, even when the socket already exists.
        port = rport;
        try {
            // A second open reuses the existing socket, so sport is ignored then, while the
            // broadcast and reuse options are set again.
            if (socket == null) {
                socket = new DatagramSocket(sport);
            }
            Log.d(tag, "Socket is created.");
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
        } catch (SocketException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 发送数据
     *
     * @param data 要发送的数据
     */
    public boolean send(byte[] data) {
        InetAddress address = null;
        try {
            address = InetAddress.getByName("");
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        Log.d(tag, "address: " + address);
        DatagramPacket pack = new DatagramPacket(data, data.length);
        pack.setAddress(address);
        pack.setPort(port);
        try {
            // Returns false on an I/O error after printing the stack trace.
            socket.send(pack);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 关闭Socket，释放端口
     */
    public void close() {
        if (socket != null) {
            socket.close();
            // Clearing the field lets a later open create and bind a new socket.
            socket = null;
        }
    }
}

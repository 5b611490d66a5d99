/*
 * Holds an IPv4 address as one int with the most significant octet first, and converts between
 * that int, dotted-decimal text, a four-byte array and InetAddress. Parsing splits on dots and
 * packs each checked octet into its byte position, while the other conversions unpack with shifts
 * and 0xFF masks.
 */
package com.walletconnect;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ipv4Address {

    public final int address;

    public Ipv4Address(int address) {
        this.address = address;
    }

    public static Ipv4Address parse(String addressStr) {
        return new Ipv4Address(parseAddress(addressStr));
    }

    /**
     * Returns false for any exception from parse, including one raised by a null string, and not
     * only for format errors.
     */
    public static boolean isValid(String addressStr) {
        try {
            parse(addressStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int parseOctet(String ipOctet) {
        int octet;
        try {
            octet = Integer.parseInt(ipOctet);
        } catch (NumberFormatException e) {
            throw new AddressFormatException("Failed to parse octet: " + ipOctet);
        }
        if (octet < 0 || octet > 255) {
            throw new AddressFormatException("Octet out of range: " + ipOctet);
        }
        return octet;
    }

    public static int parseAddress(String ipStr) {
        String[] octets = ipStr.split("\\.");
        if (octets.length != 4) {
            throw new AddressFormatException("Expected 4 octets: " + ipStr);
        }

        int[] octetShifts = new int[]{24, 16, 8, 0};
        int address = 0;
        int i = 0;
        for (String octet : octets) {
            address |= parseOctet(octet) << octetShifts[i++];
        }
        return address;
    }

    public static String toDottedString(int address) {
        // The arithmetic shift copies the sign bit, so the 0xFF mask is needed to keep the top
        // octet of a negative address within 0 to 255.
        return ((address >> 24) & 0xFF) + "." +
                ((address >> 16) & 0xFF) + "." +
                ((address >> 8) & 0xFF) + "." +
                (address & 0xFF);
    }

    public int getAddress() {return address;}

    public byte[] toBytes() {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((address >> 24) & 0xFF);
        bytes[1] = (byte) ((address >> 16) & 0xFF);
        bytes[2] = (byte) ((address >> 8) & 0xFF);
        bytes[3] = (byte) (address & 0xFF);
        return bytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ipv4Address)) return false;
        Ipv4Address that = (Ipv4Address) obj;
        return that.address == this.address;
    }

    public InetAddress toInetAddress() {
        try {
            return InetAddress.getByAddress(this.toBytes());
        } catch (UnknownHostException e) {
            // getByAddress rejects only arrays of the wrong length, and toBytes always returns
            // four bytes.
            throw new AddressResolutionException(e);
        }
    }

    @Override
    public int hashCode() {
        int hc = 0;
        for (int i = 0; i < 4; ++i) {
            hc = (hc << 4) ^ ((this.address >> (i * 8)) & 0xFF);
        }
        return hc;
    }

    @Override
    public String toString() {
        return toDottedString(address);
    }
}

package com.ixretia.platform.db;

import java.util.Arrays;
import java.util.UUID;

import javax.transaction.xa.Xid;

/**
 * A transaction branch id for the XA probes of the validators. Two ids are equal when format id,
 * global transaction id and branch qualifier are equal; toString gives all three, so it is unique
 * per id.
 */
public class XidImpl implements Xid {

    private final int formatId;
    private final byte[] globalTransactionId;
    private final byte[] branchQualifier;

    private XidImpl(int formatId, byte[] globalTransactionId, byte[] branchQualifier) {
        this.formatId = formatId;
        // The arrays are copied, so later changes to the caller's arrays can't alter equals or
        // hashCode.
        this.globalTransactionId = globalTransactionId.clone();
        this.branchQualifier = branchQualifier.clone();
    }

    /**
     * Returns a new id with a random global transaction id and branch qualifier 1.
     *
     * @param formatId the format id of the new xid
     */
    public static Xid getUniqueXid(int formatId) {
        UUID uuid = UUID.randomUUID();
        // The 16 UUID bytes go in big-endian. With i=0 the shift of 56 puts hi's top byte in
        // gtrid[0], and with i=7 the shift of 0 puts lo's low byte in gtrid[15].
        byte[] gtrid = new byte[16];
        long hi = uuid.getMostSignificantBits();
        long lo = uuid.getLeastSignificantBits();
        for (int i = 0; i < 8; i++) {
            gtrid[i] = (byte) (hi >>> (56 - 8 * i));
            gtrid[8 + i] = (byte) (lo >>> (56 - 8 * i));
        }
        // Uniqueness rests on the random gtrid alone, since every id made here has qualifier 1.
        return new XidImpl(formatId, gtrid, new byte[] {1});
    }

    public int getFormatId() {
        return formatId;
    }

    public byte[] getGlobalTransactionId() {
        // Returns a copy, so callers can't change this id through the result.
        return globalTransactionId.clone();
    }

    public byte[] getBranchQualifier() {
        return branchQualifier.clone();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Xid)) {
            return false;
        }
        Xid other = (Xid) obj;
        return formatId == other.getFormatId()
            && Arrays.equals(globalTransactionId, other.getGlobalTransactionId())
            && Arrays.equals(branchQualifier, other.getBranchQualifier());
    }

    public int hashCode() {
        return 31 * (31 * formatId + Arrays.hashCode(globalTransactionId)) + Arrays.hashCode(branchQualifier);
    }

    /**
     * Returns "formatId:gtrid:bqual", the two ids in hex.
     */
    public String toString() {
        return formatId + ":" + toHex(globalTransactionId) + ":" + toHex(branchQualifier);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf keeps a negative byte to two lowercase digits: (byte) 0xA5 gives
            // "a5".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

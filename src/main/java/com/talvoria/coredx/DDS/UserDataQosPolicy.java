/*
 * Moves user data octets between a Java byte vector and a native octet sequence. copyFromCore
 * replaces the vector with one sized to the sequence, and toCore initialises a new sequence and
 * appends each byte in order. Signed bytes pass through unchanged, so -3 set by set_qos reads back
 * as -3.
 */
package com.talvoria.coredx.DDS;

import java.util.Vector;

/**
 * <code>UserDataQosPolicy</code> holds octets that an application attaches to its entity.
 */
public class UserDataQosPolicy {
	public Vector<Byte> value = new Vector<Byte>();

	void copyFromCore(DDS_UserDataQosPolicy cUserDataQosPolicy) {
		DDS_OctetSeq octSeq = cUserDataQosPolicy.getValue();
		value = new Vector<Byte>((int) octSeq.get_length());
		for (int i = 0; i < octSeq.get_length(); ++i) {
			value.add((byte) coredx.DDS_OctetSeq_get(octSeq, i));
		}
	}

	DDS_UserDataQosPolicy toCore() {
		DDS_UserDataQosPolicy userDataQosPolicy = new DDS_UserDataQosPolicy();
		DDS_OctetSeq octSeq = userDataQosPolicy.getValue();
		coredx.DDS_OctetSeq_init(octSeq);
		for (Byte b : value) {
			coredx.DDS_OctetSeq_add(octSeq, b.byteValue());
		}
		return userDataQosPolicy;
	}
}

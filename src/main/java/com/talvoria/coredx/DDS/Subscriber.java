/*
 * Wraps a native subscriber and tracks its Java readers in drlist, so that a native reader can be
 * matched back to its wrapper of the right subclass.
 */
package com.talvoria.coredx.DDS;

import java.util.Enumeration;
import java.util.Vector;

public class Subscriber extends Entity {
	SubscriberListener listener = null;
	SWIGTYPE_p__Subscriber jni_sub;
	Vector drlist = new Vector();

	Subscriber(DomainParticipant dp, SWIGTYPE_p__Subscriber sub) {
		super(coredx.DDS_Subscriber_get_entity(sub));
		this.jni_sub = sub;
	}

	/**
	 * The tracked reader of the native reader for topic_name, or null.
	 */
	public DataReader lookup_datareader(String topic_name) {
		DataReader dr = null;
		SWIGTYPE_p__DataReader p = coredx.DDS_Subscriber_lookup_datareader(this.jni_sub, topic_name);
		if (p != null) {
			long cPtr = SWIGTYPE_p__DataReader.getCPtr(p);
			Enumeration e = drlist.elements();
			while (e.hasMoreElements()) {
				dr = (DataReader) e.nextElement();
				// Matching is by native address, because the native lookup yields a new SWIG
				// handle object rather than the tracked one.
				if (SWIGTYPE_p__DataReader.getCPtr(dr.jni_dr) == cPtr) break;
				dr = null;
			}
		}
		return dr;
	}

	native long drSetUser(long ptr, DataReader dr);
}

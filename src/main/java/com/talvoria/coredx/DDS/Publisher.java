/*
 * Wraps a native publisher: the entity goes to Entity, and jni_pub keeps the typed handle.
 */
package com.talvoria.coredx.DDS;

public class Publisher extends Entity {
	PublisherListener listener = null;
	SWIGTYPE_p__Publisher jni_pub;

	Publisher(DomainParticipant dp, SWIGTYPE_p__Publisher pub) {
		super(coredx.DDS_Publisher_get_entity(pub));
		this.jni_pub = pub;
	}
}

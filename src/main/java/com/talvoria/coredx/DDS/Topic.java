/*
 * Wraps a native topic: the entity goes to Entity, and jni_top keeps the typed handle.
 */
package com.talvoria.coredx.DDS;

public class Topic extends Entity implements TopicDescription {
	TopicListener listener = null;
	SWIGTYPE_p__Topic jni_top;

	Topic(DomainParticipant dp, SWIGTYPE_p__Topic top) {
		super(coredx.DDS_Topic_get_entity(top));
		this.jni_top = top;
	}
}

/*
 * Wraps a native content-filtered topic; of the constructor's arguments, only the native handle is
 * stored, in jni_cft.
 */
package com.talvoria.coredx.DDS;

public class ContentFilteredTopic implements TopicDescription {
	SWIGTYPE_p__ContentFilteredTopic jni_cft;

	ContentFilteredTopic(DomainParticipant dp, String name, Topic related_topic, SWIGTYPE_p__ContentFilteredTopic cft) {
		this.jni_cft = cft;
	}
}

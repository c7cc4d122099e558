/*
 * The reader type of the built-in DCPSSubscription reader, with no added members of its own.
 */
package com.talvoria.coredx.DDS;

public class SubscriptionBuiltinTopicDataDataReader extends DataReader {
	SubscriptionBuiltinTopicDataDataReader(Subscriber s, TopicDescription t, SWIGTYPE_p__DataReader dr) {
		super(s, t, dr);
	}
}

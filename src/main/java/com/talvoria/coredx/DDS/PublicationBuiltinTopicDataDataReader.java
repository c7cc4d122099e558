/*
 * The reader type of the built-in DCPSPublication reader, with no added members.
 */
package com.talvoria.coredx.DDS;

public class PublicationBuiltinTopicDataDataReader extends DataReader {
	PublicationBuiltinTopicDataDataReader(Subscriber s, TopicDescription t, SWIGTYPE_p__DataReader dr) {
		super(s, t, dr);
	}
}

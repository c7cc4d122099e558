/*
 * A reader for dynamic types that adds nothing to DataReader but its type.
 */
package com.talvoria.coredx.DDS;

public class DynamicTypeDataReader extends DataReader {
	DynamicTypeDataReader(Subscriber s, TopicDescription t, SWIGTYPE_p__DataReader dr) {
		super(s, t, dr);
	}
}

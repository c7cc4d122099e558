/*
 * Samples lent by a builtin read; the tests find it null after a read that finds no data.
 */
package com.talvoria.coredx.DDS;

public class ParticipantBuiltinTopicDataSeq {
	public ParticipantBuiltinTopicData[] value = null;
}

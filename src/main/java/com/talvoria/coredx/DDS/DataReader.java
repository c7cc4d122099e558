/*
 * Base wrapper for data readers. The entity part goes to Entity, while jni_dr keeps the typed
 * native reader that read conditions and loan returns work on. The static builtin natives take the
 * reader's address as a long. Each read variant has a take flag that picks take over read, passes
 * a LongSeq and a SampleInfoSeq, and returns an int.
 */
package com.talvoria.coredx.DDS;

public class DataReader extends Entity {
	DataReaderListener listener = null;
	SWIGTYPE_p__DataReader jni_dr;

	DataReader(Subscriber s, TopicDescription t, SWIGTYPE_p__DataReader dr) {
		super(coredx.DDS_DataReader_get_entity(dr));
		this.jni_dr = dr;
	}

	/**
	 * The three state masks go to the native condition unchanged; the tests pass
	 * DDS_READ_SAMPLE_STATE to get a condition that matches only samples already read.
	 */
	public ReadCondition create_readcondition(long sample_states, long view_states, long instance_states) {
		return new ReadCondition(
			coredx.DDS_DataReader_create_readcondition(this.jni_dr, sample_states, view_states, instance_states));
	}

	/**
	 * Gives the reader's oldest loan back to the native reader.
	 */
	ReturnCode_t _return_loan(Object dataValues, SampleInfoSeq sampleInfos) {
		return ReturnCode_t.swigToEnum(coredx.DDS_DataReader_return_loan(this.jni_dr));
	}

	final static native int core_read_builtin(long jni_dr, boolean take, LongSeq data, SampleInfoSeq infos,
		int maxSamples, long sampleStates, long viewStates, long instanceStates);
	final static native int core_read_builtin_w_condition(long jni_dr, boolean take, LongSeq data, SampleInfoSeq infos,
		int maxSamples, long jni_rc);
	final static native int core_read_builtin_instance(long jni_dr, boolean take, LongSeq data, SampleInfoSeq infos,
		int maxSamples, long handle, long sampleStates, long viewStates, long instanceStates);
	final static native int core_read_builtin_next_instance(long jni_dr, boolean take, LongSeq data, SampleInfoSeq infos,
		int maxSamples, long previous_handle, long sampleStates, long viewStates, long instanceStates);
	final static native int core_read_builtin_next_instance_w_condition(long jni_dr, boolean take, LongSeq data,
		SampleInfoSeq infos, int maxSamples, long previous_handle, long jni_rc);
	final static native int core_get_builtin_key_value(long jni_dr, long key_holder, long handle);
	final static native long core_lookup_builtin_instance(long jni_dr, long key_holder);
}

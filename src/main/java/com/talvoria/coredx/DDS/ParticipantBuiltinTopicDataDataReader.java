/*
 * Gives typed read and take access to participant builtin-topic samples held by a native reader.
 * Each bulk method clears both output sequences, calls a native core_read_builtin* helper with the
 * inherited jni_dr pointer and a flag (false to read, true to take), and receives the samples as
 * native pointers in a LongSeq. Only on RETCODE_OK are those pointers turned into Java objects by
 * fromCoreArray. The *_next_sample methods wrap read or take with a one-sample limit, copy the
 * result into caller objects and then return the loan. get_key_value and lookup_instance move keys
 * between Java objects and native holders.
 */
package com.talvoria.coredx.DDS;

/**
 * The <code>ParticipantBuiltinTopicDataDataReader</code> class extends <code>DataReader</code>
 * to provide typed read and take operations for <code>ParticipantBuiltinTopicData</code>.
 */
public final class ParticipantBuiltinTopicDataDataReader extends DataReader {

  /**
   * Factory creation of a <code>ParticipantBuiltinTopicDataDataReader</code>
   * wrapping a native data reader.
   * @param s  the subscriber
   * @param t  the topic description
   * @param dr the native data reader
   */
  ParticipantBuiltinTopicDataDataReader(
        Subscriber s,
        TopicDescription t,
        SWIGTYPE_p__DataReader dr) {
	  	super(s, t, dr);
  }

  /**
   * Builds one new Java object per native pointer and fills it with copyFromCore, so a v of length
   * 3 yields an array of 3 objects in the same order. A zero-length v returns null rather than an
   * empty array, so callers see dataValues.value as null when nothing came back.
   */
  private ParticipantBuiltinTopicData[] fromCoreArray(long[] v) {
	  int sz = v.length;
	  if (sz > 0) {
		  ParticipantBuiltinTopicData[] va = new ParticipantBuiltinTopicData[sz];
		  for (int i = 0; i < sz; ++i) {
			  va[i] = new ParticipantBuiltinTopicData();
			  va[i].copyFromCore(v[i]);
		  }
		  return va;
	  }
	  return null;
  }

  public ReturnCode_t read(
          ParticipantBuiltinTopicDataSeq dataValues,
          SampleInfoSeq sampleInfos,
          int maxSamples,
          long sampleStates,
          long viewStates,
          long instanceStates) {
	  	// Clearing both outputs first means that on any non-OK return the caller sees null, never
	  	// samples left over from an earlier call.
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// The false flag selects read semantics; take passes true to the same helper. The native
	  	// call fills lseq with sample pointers and writes sampleInfos directly.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin(SWIGTYPE_p__DataReader.getCPtr(jni_dr), false, lseq, sampleInfos, maxSamples,
	                                                 	 	 	 	 sampleStates, viewStates, instanceStates));
	  	// Conversion runs only on success, so on any other code dataValues.value stays null.
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t read_w_condition(
          ParticipantBuiltinTopicDataSeq dataValues,
          SampleInfoSeq sampleInfos,
          int maxSamples,
          ReadCondition a_condition) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// The condition's native pointer comes from get_jni_rc, and the condition takes the place
	  	// of the three state masks used by read.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_w_condition(SWIGTYPE_p__DataReader.getCPtr(jni_dr), false, lseq, sampleInfos, maxSamples, SWIGTYPE_p__ReadCondition.getCPtr(a_condition.get_jni_rc())));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t read_next_sample(
          ParticipantBuiltinTopicData data,
          SampleInfo sampleInfo) {
	  	ParticipantBuiltinTopicDataSeq dataValues = new ParticipantBuiltinTopicDataSeq();
	  	SampleInfoSeq sampleInfos = new SampleInfoSeq();

	  	// Asks for at most one sample that has not been read yet, in any view or instance state.
	  	ReturnCode_t ret = read(dataValues, sampleInfos, 1, 
	            coredxConstants.DDS_NOT_READ_SAMPLE_STATE,
	            coredxConstants.DDS_ANY_VIEW_STATE,
	            coredxConstants.DDS_ANY_INSTANCE_STATE);
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		// Copies the first sample, the only one with a limit of 1, into caller-owned objects
	  		// so the loan can be returned right afterwards.
	  		data.copy(dataValues.value[0]);
	  		sampleInfo.copy(sampleInfos.value[0]);
	  		 // The loan is returned only on the OK path, after both copies are made.
	  		 return_loan(dataValues, sampleInfos);
	  	}
	    return ret;
  }

  public ReturnCode_t read_instance(
          ParticipantBuiltinTopicDataSeq dataValues,
          SampleInfoSeq sampleInfos,
          int maxSamples,
          InstanceHandle_t a_handle,
          long sampleStates,
          long viewStates,
          long instanceStates) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// a_handle.value limits the read to samples of that one instance.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_instance(SWIGTYPE_p__DataReader.getCPtr(jni_dr), false, lseq, sampleInfos, maxSamples, 
	  			a_handle.value, sampleStates, viewStates, instanceStates));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t read_next_instance(
          ParticipantBuiltinTopicDataSeq dataValues,
          SampleInfoSeq sampleInfos,
          int maxSamples,
          InstanceHandle_t previous_handle,
          long sampleStates,
          long viewStates,
          long instanceStates) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// previous_handle.value tells the native reader to start at the instance after that
	  	// handle.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_next_instance(SWIGTYPE_p__DataReader.getCPtr(jni_dr), false, lseq, sampleInfos, maxSamples, 
	  			previous_handle.value, sampleStates, viewStates, instanceStates));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t read_next_instance_w_condition(
    ParticipantBuiltinTopicDataSeq dataValues,
    SampleInfoSeq sampleInfos,
    int maxSamples,
    InstanceHandle_t previous_handle,
    ReadCondition a_condition) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// Combines the next-instance walk from previous_handle with the filter of a_condition.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_next_instance_w_condition(SWIGTYPE_p__DataReader.getCPtr(jni_dr), false, lseq, sampleInfos, maxSamples, 
	  			previous_handle.value, SWIGTYPE_p__ReadCondition.getCPtr(a_condition.get_jni_rc())));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t take(
      ParticipantBuiltinTopicDataSeq dataValues,
      SampleInfoSeq sampleInfos,
      int maxSamples,
      long sampleStates,
      long viewStates,
      long instanceStates) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// Same helper as read with the flag set to true, so the returned samples are taken from
	  	// the reader.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin(SWIGTYPE_p__DataReader.getCPtr(jni_dr), true, lseq, sampleInfos, maxSamples,
	                                                	sampleStates, viewStates, instanceStates));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t take_w_condition(
      ParticipantBuiltinTopicDataSeq dataValues,
      SampleInfoSeq sampleInfos,
      int maxSamples,
      ReadCondition a_condition) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// The condition-based take shares core_read_builtin_w_condition with read_w_condition and
	  	// differs only in the true flag.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_w_condition(SWIGTYPE_p__DataReader.getCPtr(jni_dr), true, lseq, sampleInfos, maxSamples, SWIGTYPE_p__ReadCondition.getCPtr(a_condition.get_jni_rc())));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t take_next_sample(
      ParticipantBuiltinTopicData data,
      SampleInfo sampleInfo) {
	  
	  	ParticipantBuiltinTopicDataSeq dataValues = new ParticipantBuiltinTopicDataSeq();
	  	SampleInfoSeq sampleInfos = new SampleInfoSeq();

	  	// Same as read_next_sample, except that the sample is taken rather than read.
	  	ReturnCode_t ret = take(dataValues, sampleInfos, 1, 
	              coredxConstants.DDS_NOT_READ_SAMPLE_STATE,
	              coredxConstants.DDS_ANY_VIEW_STATE,
	              coredxConstants.DDS_ANY_INSTANCE_STATE);
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		data.copy(dataValues.value[0]);
	  		sampleInfo.copy(sampleInfos.value[0]);
	  		return_loan(dataValues, sampleInfos);
	  	}
	  	return ret;
  }

  public ReturnCode_t take_instance(
      ParticipantBuiltinTopicDataSeq dataValues,
      SampleInfoSeq sampleInfos,
      int maxSamples,
      InstanceHandle_t a_handle,
      long sampleStates,
      long viewStates,
      long instanceStates) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// The true flag makes this the take form of read_instance.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_instance(SWIGTYPE_p__DataReader.getCPtr(jni_dr), true, lseq, sampleInfos, maxSamples, 
	  			a_handle.value, sampleStates, viewStates, instanceStates));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t take_next_instance(
      ParticipantBuiltinTopicDataSeq dataValues,
      SampleInfoSeq sampleInfos,
      int maxSamples,
      InstanceHandle_t previous_handle,
      long sampleStates,
      long viewStates,
      long instanceStates) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// The true flag makes this the take form of read_next_instance.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_next_instance(SWIGTYPE_p__DataReader.getCPtr(jni_dr), true, lseq, sampleInfos, maxSamples, 
	  			previous_handle.value, sampleStates, viewStates, instanceStates));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t take_next_instance_w_condition(
      ParticipantBuiltinTopicDataSeq dataValues,
      SampleInfoSeq sampleInfos,
      int maxSamples,
      InstanceHandle_t previous_handle,
      ReadCondition a_condition) {
	  	sampleInfos.value = null;
	  	dataValues.value = null;

	  	LongSeq lseq = new LongSeq();
	  	// The true flag makes this the take form of read_next_instance_w_condition.
	  	ReturnCode_t ret = ReturnCode_t.swigToEnum(core_read_builtin_next_instance_w_condition(SWIGTYPE_p__DataReader.getCPtr(jni_dr), true, lseq, sampleInfos, maxSamples, 
	  			previous_handle.value, SWIGTYPE_p__ReadCondition.getCPtr(a_condition.get_jni_rc())));
	  	if (ret == ReturnCode_t.RETCODE_OK) {
	  		dataValues.value = fromCoreArray(lseq.value);
	  	}
	  	return ret;
  }

  public ReturnCode_t return_loan(
      ParticipantBuiltinTopicDataSeq dataValues,
      SampleInfoSeq sampleInfos) {
	  // Only sampleInfos is handed on to _return_loan, and null is passed in place of the data
	  // sequence.
	  return _return_loan(null, sampleInfos);
  }

	public ReturnCode_t get_key_value(ParticipantBuiltinTopicData key_holder, InstanceHandle_t handle) {
		// A fresh native holder for the native call to fill with the key of handle.
		DDS_ParticipantBuiltinTopicData cKey_holder = new DDS_ParticipantBuiltinTopicData();
		int ret = core_get_builtin_key_value(
				SWIGTYPE_p__DataReader.getCPtr(jni_dr),
				cKey_holder.getCPtr(),
	            handle.value);
		// The copy runs whatever ret holds, so key_holder is overwritten even when the native call
		// fails. Callers should check the returned code before using it.
		key_holder.copyFromCore(cKey_holder.getCPtr());
		return ReturnCode_t.swigToEnum(ret);
	}
  
  public InstanceHandle_t lookup_instance(ParticipantBuiltinTopicData key_holder) {
		// toCore builds a native holder from the Java key fields. The handle that comes back wraps
		// whatever value the native lookup returns.
		DDS_ParticipantBuiltinTopicData cKey_holder = key_holder.toCore();
		long ret = core_lookup_builtin_instance(
				SWIGTYPE_p__DataReader.getCPtr(jni_dr),
				cKey_holder.getCPtr());
		return new InstanceHandle_t(ret);
  }
}

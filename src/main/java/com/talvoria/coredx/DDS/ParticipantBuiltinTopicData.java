/*
 * One discovered participant's key and user data. copyFromCore copies them out of native memory,
 * and toCore builds a new native struct from them.
 */
package com.talvoria.coredx.DDS;

import java.util.Vector;

/**
 * What a participant tells the others of its domain: its key and its user data.
 */
public class ParticipantBuiltinTopicData {
	public BuiltinTopicKey_t key = new BuiltinTopicKey_t();
	public UserDataQosPolicy user_data = new UserDataQosPolicy();

	/**
	 * Copies the native data at cPtr, which stays the caller's.
	 */
	void copyFromCore(long cPtr) {
		DDS_ParticipantBuiltinTopicData core = new DDS_ParticipantBuiltinTopicData(cPtr, false);
		key.value = core.getKey().getValue();
		user_data.copyFromCore(core.getUser_data());
	}

	DDS_ParticipantBuiltinTopicData toCore() {
		DDS_ParticipantBuiltinTopicData core = new DDS_ParticipantBuiltinTopicData();
		core.getKey().setValue(key.value);
		core.setUser_data(user_data.toCore());
		return core;
	}

	/**
	 * Gives this object its own key array and byte vector, so later changes to data do not show
	 * here.
	 */
	public void copy(ParticipantBuiltinTopicData data) {
		this.key.value = data.key.value.clone();
		this.user_data.value = new Vector<Byte>(data.user_data.value);
	}
}

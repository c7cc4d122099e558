/*
 * Participant QoS with two policies. copyFromCore and toCore convert each policy in turn between
 * the Java fields and the native struct, so a set_qos then get_qos round trip keeps both.
 */
package com.talvoria.coredx.DDS;

public class DomainParticipantQos {
	public EntityFactoryQosPolicy entity_factory = new EntityFactoryQosPolicy();
	public UserDataQosPolicy user_data = new UserDataQosPolicy();

	void copyFromCore(DDS_DomainParticipantQos core) {
		entity_factory.copyFromCore(core.getEntity_factory());
		user_data.copyFromCore(core.getUser_data());
	}

	DDS_DomainParticipantQos toCore() {
		DDS_DomainParticipantQos core = new DDS_DomainParticipantQos();
		core.setEntity_factory(entity_factory.toCore());
		core.setUser_data(user_data.toCore());
		return core;
	}
}

/*
 * Subscriber QoS with just the entity factory policy, converted both ways through
 * EntityFactoryQosPolicy.
 */
package com.talvoria.coredx.DDS;

public class SubscriberQos {
	public EntityFactoryQosPolicy entity_factory = new EntityFactoryQosPolicy();

	void copyFromCore(DDS_SubscriberQos core) {
		entity_factory.copyFromCore(core.getEntity_factory());
	}

	DDS_SubscriberQos toCore() {
		DDS_SubscriberQos core = new DDS_SubscriberQos();
		core.setEntity_factory(entity_factory.toCore());
		return core;
	}
}

/*
 * Publisher QoS with just the entity factory policy, converted both ways through
 * EntityFactoryQosPolicy.
 */
package com.talvoria.coredx.DDS;

public class PublisherQos {
	public EntityFactoryQosPolicy entity_factory = new EntityFactoryQosPolicy();

	void copyFromCore(DDS_PublisherQos core) {
		entity_factory.copyFromCore(core.getEntity_factory());
	}

	DDS_PublisherQos toCore() {
		DDS_PublisherQos core = new DDS_PublisherQos();
		core.setEntity_factory(entity_factory.toCore());
		return core;
	}
}

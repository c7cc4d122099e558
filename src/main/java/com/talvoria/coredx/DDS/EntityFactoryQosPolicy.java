/*
 * Autoenable flag, true by default and stored natively as a short: toCore writes 1 or 0, and
 * copyFromCore reads any nonzero value, such as 2, as true.
 */
package com.talvoria.coredx.DDS;

public class EntityFactoryQosPolicy {
	public boolean autoenable_created_entities = true;

	void copyFromCore(DDS_EntityFactoryQosPolicy core) {
		autoenable_created_entities = core.getAutoenable_created_entities() != 0;
	}

	DDS_EntityFactoryQosPolicy toCore() {
		DDS_EntityFactoryQosPolicy core = new DDS_EntityFactoryQosPolicy();
		core.setAutoenable_created_entities((short) (autoenable_created_entities ? 1 : 0));
		return core;
	}
}

/*
 * Every wrapper passes its native entity to this base, so enable and get_instance_handle work the
 * same for participants, publishers, subscribers, topics, readers and writers. The tests compare
 * the handle values to tell which participant contains which entity.
 */
package com.talvoria.coredx.DDS;

/**
 * Base of every DDS entity: holds the native entity that the typed handle of a subclass leads to.
 */
public class Entity {
	// The subclasses' natives, DomainParticipant's initMethodIds among them, need the library.
	static { coredxJNI.load(); }

	SWIGTYPE_p__Entity jni_entity;

	Entity(SWIGTYPE_p__Entity entity) {
		this.jni_entity = entity;
	}

	public ReturnCode_t enable() {
		return ReturnCode_t.swigToEnum(coredx.DDS_Entity_enable(this.jni_entity));
	}

	public InstanceHandle_t get_instance_handle() {
		return new InstanceHandle_t(coredx.DDS_Entity_get_instance_handle(this.jni_entity));
	}
}

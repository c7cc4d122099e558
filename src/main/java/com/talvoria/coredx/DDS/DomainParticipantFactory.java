/*
 * A single shared factory: get_instance makes it lazily under the class lock, so concurrent first
 * callers all get one object. create_participant converts the Java QoS, makes the native
 * participant and wraps it, then adds the listener, sets up the built-ins and enables, in that
 * order. delete_participant hands the wrapper's native pointer back to the library.
 */
package com.talvoria.coredx.DDS;

/**
 * Makes and deletes domain participants: the start of the library.
 */
public class DomainParticipantFactory {
	private static DomainParticipantFactory instance = null;

	public static synchronized DomainParticipantFactory get_instance() {
		if (instance == null) instance = new DomainParticipantFactory();
		return instance;
	}

	/**
	 * A null qos gives the default participant QoS. The participant's listener is set before it is
	 * enabled, so that it hears the discovery that enabling starts. Returns null when the native
	 * participant is not made.
	 */
	public DomainParticipant create_participant(long domain_id, DomainParticipantQos qos,
		DomainParticipantListener listener, long mask) {
		DDS_DomainParticipantQos coreqos = null;
		if (qos != null) coreqos = qos.toCore();
		SWIGTYPE_p__DomainParticipant coreobj =
			coredx.DDS_DomainParticipantFactory_create_participant(domain_id, coreqos, null, 0);
		// A failed native create returns null before any wrapper exists, so there is nothing to
		// undo.
		if (coreobj == null) return null;
		DomainParticipant dp = new DomainParticipant(coreobj);
		if (listener != null) dp.set_listener(listener, mask);
		dp.initBuiltins();
		dp.enable();
		return dp;
	}

	/**
	 * A null dp throws NullPointerException when its jni_dp is read.
	 */
	public ReturnCode_t delete_participant(DomainParticipant dp) {
		return ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipantFactory_delete_participant(dp.jni_dp));
	}

	static native long dpListenerAlloc(DomainParticipantListener listener);
}

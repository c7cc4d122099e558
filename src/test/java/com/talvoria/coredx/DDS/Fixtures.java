/*
 * Builds the shared objects the other tests use. These are participants on chosen domains carrying
 * user data, dynamic type supports built from raw typecode bytes, and proxy listeners that log
 * each call into a list the caller supplies, for later assertions.
 */
package com.talvoria.coredx.DDS;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

/** Participants, a registrable type and listeners that record their calls. */
final class Fixtures {
	static final DomainParticipantFactory FACTORY = DomainParticipantFactory.get_instance();

	static DomainParticipant participant(long domain, String userData) {
		DomainParticipantQos qos = new DomainParticipantQos();
		// User data is stored byte by byte in the platform default charset, which text() also
		// uses, so text(qos.user_data) gives back the original string.
		for (byte b : userData.getBytes()) qos.user_data.value.add(b);
		return FACTORY.create_participant(domain, qos, null, 0);
	}

	static DynamicTypeTypeSupport dynamicType(byte... typecode) {
		TypecodeQosPolicy policy = new TypecodeQosPolicy();
		policy.value = new Vector<Byte>();
		for (byte b : typecode) policy.value.add(b);
		return DynamicTypeTypeSupport.create_dynamic_typesupport(policy);
	}

	/** A participant with the types "A" and "B" registered. */
	static DomainParticipant typed(long domain) {
		DomainParticipant dp = participant(domain, "");
		// Different typecode bytes give A and B different types, so tests can create one topic
		// name with each and see an inconsistent topic.
		dynamicType((byte) 1).register_type(dp, "A");
		dynamicType((byte) 2).register_type(dp, "B");
		return dp;
	}

	/** Each call adds its method's name and then its arguments to calls. */
	static <T> T recorder(Class<T> type, List<Object> calls) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName());
			// Arguments follow the name flat, so a two-argument callback fills three entries:
			// name, first argument, second argument.
			for (Object arg : args) calls.add(arg);
			return null;
		}));
	}

	static String text(UserDataQosPolicy userData) {
		byte[] bytes = new byte[userData.value.size()];
		for (int i = 0; i < bytes.length; i++) bytes[i] = userData.value.get(i);
		return new String(bytes);
	}
}

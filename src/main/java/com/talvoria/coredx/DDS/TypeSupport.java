/*
 * Support for one data type: register_type registers it under a name with a participant, and
 * getCTypeSupport gives the native side. create_datareader and create_datawriter wrap a native
 * reader or writer in that type's Java class.
 */
package com.talvoria.coredx.DDS;

/**
 * Support for one data type: registers it with a participant and makes its typed readers and
 * writers over native ones.
 */
public interface TypeSupport {
	ReturnCode_t register_type(DomainParticipant participant, String type_name);

	String get_type_name();

	/**
	 * The native type support's address.
	 */
	long getCTypeSupport();

	DataReader create_datareader(Subscriber sub, TopicDescription description, SWIGTYPE_p__DataReader cdr);

	DataWriter create_datawriter(Publisher pub, Topic topic, SWIGTYPE_p__DataWriter cdw);
}

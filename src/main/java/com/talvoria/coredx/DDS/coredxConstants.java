package com.talvoria.coredx.DDS;

/**
 * Fields of an interface are implicitly public, static and final, so implementing this interface
 * brings every name into scope.
 */
public interface coredxConstants {
	final int DDS_HANDLE_NIL_NATIVE = 0;
	final int DDS_HANDLE_DEFAULT_NATIVE = 1;

	/**
	 * Represents the Coredx TRUE and FALSE values.
	 */
	final int
	DDS_TRUE = 1,
	DDS_FALSE = 0;

	/**
	 * Represents the maximum allowed size value of strings and sequences. A
	 * value of this constant is typically used to indicate an unlimited length.
	 */
	final int DDS_LENGTH_UNLIMITED = -1;

	/**
	 * Seconds and nanoseconds of an infinite duration.
	 */
	final int DDS_DURATION_INFINITE_SEC = 0x7fffffff;

	/**
	 * As a Java int this literal is -1, so its bit pattern is all ones across 32 bits.
	 */
	final int DDS_DURATION_INFINITE_NSEC = 0xffffffff;

	/**
	 * Seconds and nanoseconds of a zero duration.
	 */
	final int DDS_DURATION_ZERO_SEC = 0;

	/**
	 * The zero duration is 0 seconds and 0 nanoseconds.
	 */
	final int DDS_DURATION_ZERO_NSEC = 0x00000000;

	/**
	 * Seconds and nanoseconds of an invalid timestamp.
	 */
	final int DDS_TIMESTAMP_INVALID_SEC = -1;

	/**
	 * Both fields are -1, which is the same all-ones bit pattern used for the infinite
	 * nanoseconds.
	 */
	final int DDS_TIMESTAMP_INVALID_NSEC = -1;

	/**
	 * Identifies the successful completion of an operation.
	 */
	final int DDS_RETCODE_OK = 0;

	/**
	 * Indicates that a generic unspecified error has occurred.
	 */
	final int DDS_RETCODE_ERROR = 1;

	/**
	 * Indicates that the operation is not supported.
	 */
	final int DDS_RETCODE_UNSUPPORTED = 2;

	/**
	 * Indicates that an invalid parameter was passed.
	 */
	final int DDS_RETCODE_BAD_PARAMETER = 3;

	/**
	 * Indicates that a pre-condition for the operation was not met. This code
	 * indicates that an operation was invoked when the system is in a state
	 * where the operation cannot be performed.
	 */
	final int DDS_RETCODE_PRECONDITION_NOT_MET = 4;

	/**
	 * An operation failed due to low resources.
	 */
	final int DDS_RETCODE_OUT_OF_RESOURCES = 5;

	/**
	 * Indicates that the operation failed because an entity has not yet been
	 * enabled.
	 */
	final int DDS_RETCODE_NOT_ENABLED = 6;

	/**
	 * Indicates an attempt to modify an immutable QoS policy.
	 */
	final int DDS_RETCODE_IMMUTABLE_POLICY = 7;

	/**
	 * Indicates an inconsistent modification. This code occurs if a mutable QoS
	 * parameter was modified, but the result of the modification is not
	 * consistent with all other QoS parameters.
	 */
	final int DDS_RETCODE_INCONSISTENT_POLICY = 8;

	/**
	 * An operation failed because an entity was already deleted.
	 */
	final int DDS_RETCODE_ALREADY_DELETED = 9;

	/**
	 * Indicates that a time-out occurred during the operation.
	 */
	final int DDS_RETCODE_TIMEOUT = 10;

	/**
	 * Indicates that the operation found no data.
	 */
	final int DDS_RETCODE_NO_DATA = 11;

	/**
	 * A sample that has been read before.
	 */
	final int DDS_READ_SAMPLE_STATE = 1;

	/**
	 * A sample that has not been read before.
	 */
	final int DDS_NOT_READ_SAMPLE_STATE = 2;

	/**
	 * Samples regardless of whether they have been read previously.
	 */
	final int DDS_ANY_SAMPLE_STATE = 0xff;

	/**
	 * The instance has not been seen.
	 */
	final int DDS_NEW_VIEW_STATE = 1;

	/**
	 * The instance has been seen before.
	 */
	final int DDS_NOT_NEW_VIEW_STATE = 2;

	/**
	 * Samples regardless of the view state of the instance.
	 */
	final int DDS_ANY_VIEW_STATE = 0xff;

	/**
	 * An alive instance.
	 */
	final int DDS_ALIVE_INSTANCE_STATE = 1;

	/**
	 * An instance that has explicitly been disposed.
	 */
	final int DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE = 2;

	/**
	 * An instance that has no currently alive writers.
	 */
	final int DDS_NOT_ALIVE_NO_WRITERS_INSTANCE_STATE = 4;

	/**
	 * An instance that is disposed or has no alive writers.
	 */
	final int DDS_NOT_ALIVE_INSTANCE_STATE = 6;

	/**
	 * Samples regardless of whether they are for an instance that is
	 * currently alive.
	 */
	final int DDS_ANY_INSTANCE_STATE = 0xff;

	final int DDS_MAXIMUM_QOS_POLICY_ID = 23;

	final int DDS_XCDR_REPRESENTATION = 0x00;

	final int DDS_XML_REPRESENTATION = 0x01;

	final int DDS_CDX_CDR0_REPRESENTATION = 0x0000;

	final int DDS_CDX_CDR4_REPRESENTATION = 0x8000;

	final int COREDX_ENTITY_NAME_MAX = 32;

	/**
	 * Tells a data writer or data reader to take the QoS of its topic.
	 */
	final int
	DDS_DATAWRITER_QOS_USE_TOPIC_QOS = -1,
	DDS_DATAREADER_QOS_USE_TOPIC_QOS = -1;

	/*
	 * Network primitives
	 */
	final int
	/**
	 * Reserved value.
	 */
	COREDX_RESERVED_LOCATOR_KIND_QOS   = 0,

	/**
	 * Represents UDP (IPV4 or IPV6) addresses.
	 */
	COREDX_UDPV4_LOCATOR_KIND_QOS   = 1,
	COREDX_UDPV6_LOCATOR_KIND_QOS   = 2,
	COREDX_SHM_LOCATOR_KIND_QO      = 3,
	COREDX_UDS_LOCATOR_KIND_QOS     = 4,
	COREDX_TCPV4_LOCATOR_KIND_QOS   = 0x8001,
	COREDX_TCPV6_LOCATOR_KIND_QOS   = 0x8002,

	COREDX_RESV2_LOCATOR_KIND_QOS   = 0x8003,
	COREDX_LMT_LOCATOR_KIND_QOS     = 0x8004,
	COREDX_SSLV4_LOCATOR_KIND_QOS   = 0x8005,
	COREDX_SSLV6_LOCATOR_KIND_QOS   = 0x8006,
	COREDX_SSLCLIENT_LOCATOR_KIND_QOS = 0x8007;

	/*
	 * cdx primitives
	 */

	final int 
	CDX_IPV4 = 0x01,
	CDX_IPV6 = 0x02;

	/*
	 * Logging QoS
	 */

	final int
	/*
	 * Errors.
	 */
	COREDX_ERROR_LOGGING_QOS = 0x00000001,

	/*
	 * Data path.
	 */
	COREDX_DATA_LOGGING_QOS  = 0x00000002,

	/*
	 * Discovery.
	 */
	COREDX_DISCOVERY_LOGGING_QOS  = 0x00000004,

	/*
	 * DomainParticipantFactory actions.
	 */
	COREDX_FACTORY_LOGGING_QOS = 0x00000008,

	/*
	 * Liveliness.
	 */
	COREDX_LIVELINESS_LOGGING_QOS = 0x00000010,

	/*
	 * Status changes.
	 */
	COREDX_STATUS_LOGGING_QOS  = 0x00000020,

	/*
	 * Transport sends and reads.
	 */
	COREDX_TRANSPORT_LOGGING_QOS = 0x00000040,

	/*
	 * Thread scheduling.
	 */
	COREDX_SCHEDULE_LOGGING_QOS = 0x00000080,

	/*
	 * Handshakes.
	 */
	COREDX_HANDSHAKE_LOGGING_QOS = 0x00000100,

	/*
	 * Tracing.
	 */
	COREDX_TRACE_LOGGING_QOS = 0x00008000,

	/*
	 * The maximum length of a logging URI
	 */
	COREDX_LOGGING_URI_MAX = 256;
}

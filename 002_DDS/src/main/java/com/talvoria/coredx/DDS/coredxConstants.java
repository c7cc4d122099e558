package com.talvoria.coredx.DDS;

public interface coredxConstants {
    int DDS_HANDLE_NIL_NATIVE = 0;
    int DDS_HANDLE_DEFAULT_NATIVE = 1;
    int DDS_TRUE = 1;
    int DDS_FALSE = 0;


    int DDS_LENGTH_UNLIMITED = -1;

    /**
     * Infinite duration pairs the largest int seconds with -1 nanoseconds.
     */
    int DDS_DURATION_INFINITE_SEC = 0x7fffffff;
    int DDS_DURATION_INFINITE_NSEC = -1;
    int DDS_DURATION_ZERO_SEC = 0;
    int DDS_DURATION_ZERO_NSEC = 0;
    int DDS_TIMESTAMP_INVALID_SEC = -1;
    int DDS_TIMESTAMP_INVALID_NSEC = -1;

// SampleState constants
    int DDS_READ_SAMPLE_STATE = (0x1 << 0);
    int DDS_NOT_READ_SAMPLE_STATE = (0x1 << 1);
    /**
     * The ANY masks set all eight low bits, covering every state flag defined here.
     */
    int DDS_ANY_SAMPLE_STATE = 0xFF;

// ViewState constants
    int DDS_NEW_VIEW_STATE = (0x1 << 0);
    int DDS_NOT_NEW_VIEW_STATE = (0x1 << 1);
    int DDS_ANY_VIEW_STATE = 0xFF;

// InstanceState constants
    int DDS_ALIVE_INSTANCE_STATE = (0x1 << 0);
    int DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE = (0x1 << 1);
    int DDS_NOT_ALIVE_NO_WRITERS_INSTANCE_STATE = (0x1 << 2);
    /**
     * Both not-alive states combined: 0x2 | 0x4 = 0x6, so a mask test matches either one but never
     * alive.
     */
    int DDS_NOT_ALIVE_INSTANCE_STATE =
       (DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE |
           DDS_NOT_ALIVE_NO_WRITERS_INSTANCE_STATE);

    int DDS_ANY_INSTANCE_STATE = 0xFF;

// The highest implemented QoS policy Id
    int DDS_MAXIMUM_QOS_POLICY_ID = 22;

// Maximum length for entity names
    int COREDX_ENTITY_NAME_MAX = 32;

// Coredx logging QoS flags
    int COREDX_ERROR_LOGGING_QOS = 0x0001;
    int COREDX_DATA_LOGGING_QOS = 0x0002;
    int COREDX_DISCOVERY_LOGGING_QOS = 0x0004;
    int COREDX_FACTORY_LOGGING_QOS = 0x0008;
    int COREDX_LIVELINESS_LOGGING_QOS = 0x0010;
    int COREDX_STATUS_LOGGING_QOS = 0x0020;
    int COREDX_TRACE_LOGGING_QOS = 0x8000;
    int COREDX_LOGGING_URI_MAX = 256;

// Coredx Locator kind flags
    int COREDX_RESERVED_LOCATOR_KIND_QOS = 0;
    int COREDX_UDPV4_LOCATOR_KIND_QOS = 1;
    int COREDX_UDPV6_LOCATOR_KIND_QOS = 2;
    int COREDX_SHM_LOCATOR_KIND_QO = 3;

    int DDS_DATAWRITER_QOS_USE_TOPIC_QOS = (-1);
    int DDS_DATAREADER_QOS_USE_TOPIC_QOS = (-1);
}

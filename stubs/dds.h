/*
 * Stand-in for the native DDS core library (the host side of the Java binding), not the real core:
 * a small in-process core with only the functions and structs that the SWIG layer and
 * coredx_java.c call. One process is one world: participants of one domain id see each other.
 * SWIG reads this header too; what only C needs stays out of its sight (#ifndef SWIG).
 */
#ifndef DDS_H
#define DDS_H

typedef struct _Entity *DDS_Entity;
typedef struct _DomainParticipant *DDS_DomainParticipant;
typedef struct _Publisher *DDS_Publisher;
typedef struct _Subscriber *DDS_Subscriber;
typedef struct _Topic *DDS_Topic;
typedef struct _TopicDescription *DDS_TopicDescription;
typedef struct _ContentFilteredTopic *DDS_ContentFilteredTopic;
typedef struct _DataReader *DDS_DataReader;
typedef struct _DataWriter *DDS_DataWriter;
typedef struct _ReadCondition *DDS_ReadCondition;
typedef struct _TypeSupport *DDS_TypeSupport;
typedef struct _TypeDefinition *DDS_TypeDefinition;
typedef struct _Transport *DDS_Transport;

typedef int DDS_ReturnCode_t;
typedef long long DDS_InstanceHandle_t;
typedef unsigned int DDS_DomainId_t;
typedef unsigned int DDS_StatusMask;

typedef struct { unsigned int _length, _maximum; unsigned char *_buffer; } DDS_OctetSeq;
typedef struct { unsigned int _length, _maximum; char **_buffer; } DDS_StringSeq;

typedef struct { int sec; unsigned int nanosec; } DDS_Duration_t;
typedef struct { int sec; unsigned int nanosec; } DDS_Time_t;

typedef struct { unsigned char autoenable_created_entities; } DDS_EntityFactoryQosPolicy;
typedef struct { DDS_OctetSeq value; } DDS_UserDataQosPolicy;
typedef struct { DDS_Duration_t period; } DDS_DeadlineQosPolicy;
typedef struct { DDS_OctetSeq value; short encoding; } DDS_TypecodeQosPolicy;

typedef struct { DDS_EntityFactoryQosPolicy entity_factory; DDS_UserDataQosPolicy user_data; } DDS_DomainParticipantQos;
typedef struct { DDS_EntityFactoryQosPolicy entity_factory; } DDS_PublisherQos;
typedef struct { DDS_EntityFactoryQosPolicy entity_factory; } DDS_SubscriberQos;
typedef struct { DDS_DeadlineQosPolicy deadline; } DDS_TopicQos;

typedef struct { int value[3]; } DDS_BuiltinTopicKey_t;
typedef struct { DDS_BuiltinTopicKey_t key; DDS_UserDataQosPolicy user_data; } DDS_ParticipantBuiltinTopicData;

typedef struct { int total_count, total_count_change; } DDS_InconsistentTopicStatus;
typedef struct { int total_count, total_count_change; } DDS_OfferedDeadlineMissedStatus;
typedef struct { int total_count, total_count_change; } DDS_OfferedIncompatibleQosStatus;
typedef struct { int total_count, total_count_change; } DDS_LivelinessLostStatus;
typedef struct { int total_count, total_count_change, current_count, current_count_change; } DDS_PublicationMatchedStatus;
typedef struct { int total_count, total_count_change; } DDS_RequestedDeadlineMissedStatus;
typedef struct { int total_count, total_count_change; } DDS_RequestedIncompatibleQosStatus;
typedef struct { int total_count, total_count_change; } DDS_SampleRejectedStatus;
typedef struct { int alive_count, not_alive_count, alive_count_change, not_alive_count_change; } DDS_LivelinessChangedStatus;
typedef struct { int total_count, total_count_change, current_count, current_count_change; } DDS_SubscriptionMatchedStatus;
typedef struct { int total_count, total_count_change; } DDS_SampleLostStatus;

#ifdef SWIG
typedef struct DDS_DomainParticipantListener DDS_DomainParticipantListener;
typedef struct DDS_PublisherListener DDS_PublisherListener;
typedef struct DDS_SubscriberListener DDS_SubscriberListener;
typedef struct DDS_TopicListener DDS_TopicListener;
#else
/* One listener shape serves every kind of entity; the core calls the callbacks of the statuses it
 * raises and passes the status (or NULL) as the last argument. */
typedef struct DDS_Listener DDS_Listener, DDS_DomainParticipantListener, DDS_PublisherListener,
	DDS_SubscriberListener, DDS_TopicListener;
typedef void (*DDS_ListenerCallback)(DDS_Listener *self, DDS_Entity entity, void *status);
struct DDS_Listener {
	DDS_ListenerCallback on_inconsistent_topic, on_offered_deadline_missed,
		on_offered_incompatible_qos, on_liveliness_lost, on_publication_matched,
		on_requested_deadline_missed, on_requested_incompatible_qos, on_sample_rejected,
		on_liveliness_changed, on_data_available, on_subscription_matched, on_sample_lost,
		on_data_on_readers;
};

#define DDS_RETCODE_OK                   0
#define DDS_RETCODE_ERROR                1
#define DDS_RETCODE_UNSUPPORTED          2
#define DDS_RETCODE_BAD_PARAMETER        3
#define DDS_RETCODE_PRECONDITION_NOT_MET 4
#define DDS_RETCODE_OUT_OF_RESOURCES     5
#define DDS_RETCODE_NOT_ENABLED          6
#define DDS_RETCODE_IMMUTABLE_POLICY     7
#define DDS_RETCODE_INCONSISTENT_POLICY  8
#define DDS_RETCODE_ALREADY_DELETED      9
#define DDS_RETCODE_TIMEOUT              10
#define DDS_RETCODE_NO_DATA              11

#define DDS_HANDLE_NIL 0
#define DDS_INCONSISTENT_TOPIC_STATUS (1u << 0)
#define DDS_DATA_ON_READERS_STATUS    (1u << 9)
#define DDS_DATA_AVAILABLE_STATUS     (1u << 10)

#define DDS_READ_SAMPLE_STATE                   1u
#define DDS_NOT_READ_SAMPLE_STATE               2u
#define DDS_NEW_VIEW_STATE                      1u
#define DDS_NOT_NEW_VIEW_STATE                  2u
#define DDS_ALIVE_INSTANCE_STATE                1u
#define DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE   2u

typedef struct { unsigned int _length, _maximum; DDS_InstanceHandle_t *_buffer; } DDS_InstanceHandleSeq;
typedef struct {
	unsigned int sample_state, view_state, instance_state;
	DDS_InstanceHandle_t instance_handle;
} DDS_SampleInfo;

/* Samples that a built-in read or take hands out; they stay valid until the loan is returned. */
typedef struct DDS_BuiltinLoan {
	unsigned int length;
	DDS_ParticipantBuiltinTopicData *data;
	DDS_SampleInfo *info;
	struct DDS_BuiltinLoan *next;
} DDS_BuiltinLoan;

/* Which instances a built-in read looks at. */
enum { DDS_READ_ANY_INSTANCE, DDS_READ_INSTANCE, DDS_READ_NEXT_INSTANCE };

void *DDS_Entity_get_user_data(DDS_Entity e);
void DDS_Entity_set_user_data(DDS_Entity e, void *data);
DDS_DomainParticipant DDS_Entity_get_participant(DDS_Entity e);
DDS_TypeSupport DDS_TypeSupport_create(const char *type_name, const char *key_list, void *impl);
DDS_ReturnCode_t DDS_DomainParticipant_get_discovered_participants(DDS_DomainParticipant dp, DDS_InstanceHandleSeq *handles);
DDS_ReturnCode_t DDS_DomainParticipant_get_discovered_participant_data(DDS_DomainParticipant dp,
	DDS_ParticipantBuiltinTopicData *data, DDS_InstanceHandle_t handle);
DDS_ReturnCode_t DDS_DataReader_read_builtin(DDS_DataReader dr, int take, int max_samples,
	DDS_InstanceHandle_t handle, int which, DDS_StatusMask sample_states, DDS_StatusMask view_states,
	DDS_StatusMask instance_states, DDS_ReadCondition condition, DDS_BuiltinLoan **loan);
DDS_ReturnCode_t DDS_DataReader_get_builtin_key_value(DDS_DataReader dr, DDS_ParticipantBuiltinTopicData *key_holder,
	DDS_InstanceHandle_t handle);
DDS_InstanceHandle_t DDS_DataReader_lookup_builtin_instance(DDS_DataReader dr, const DDS_ParticipantBuiltinTopicData *key_holder);
#endif

DDS_DomainParticipant DDS_DomainParticipantFactory_create_participant(DDS_DomainId_t domain_id,
	const DDS_DomainParticipantQos *qos, DDS_DomainParticipantListener *listener, DDS_StatusMask mask);
DDS_ReturnCode_t DDS_DomainParticipantFactory_delete_participant(DDS_DomainParticipant dp);

DDS_ReturnCode_t DDS_Entity_enable(DDS_Entity e);
DDS_InstanceHandle_t DDS_Entity_get_instance_handle(DDS_Entity e);
DDS_Entity DDS_DomainParticipant_get_entity(DDS_DomainParticipant dp);
DDS_Entity DDS_Publisher_get_entity(DDS_Publisher pub);
DDS_Entity DDS_Subscriber_get_entity(DDS_Subscriber sub);
DDS_Entity DDS_Topic_get_entity(DDS_Topic topic);
DDS_Entity DDS_DataReader_get_entity(DDS_DataReader dr);
DDS_Entity DDS_DataWriter_get_entity(DDS_DataWriter dw);

DDS_ReturnCode_t DDS_DomainParticipant_enable(DDS_DomainParticipant dp);
DDS_ReturnCode_t DDS_DomainParticipant_get_qos(DDS_DomainParticipant dp, DDS_DomainParticipantQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_set_qos(DDS_DomainParticipant dp, const DDS_DomainParticipantQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_set_listener(DDS_DomainParticipant dp,
	DDS_DomainParticipantListener *listener, DDS_StatusMask mask);
DDS_Publisher DDS_DomainParticipant_create_publisher_p(DDS_DomainParticipant dp, const DDS_PublisherQos *qos,
	DDS_PublisherListener *listener, DDS_StatusMask mask, void *listener_data);
DDS_ReturnCode_t DDS_DomainParticipant_delete_publisher(DDS_DomainParticipant dp, DDS_Publisher pub);
DDS_Subscriber DDS_DomainParticipant_create_subscriber_p(DDS_DomainParticipant dp, const DDS_SubscriberQos *qos,
	DDS_SubscriberListener *listener, DDS_StatusMask mask, void *listener_data);
DDS_ReturnCode_t DDS_DomainParticipant_delete_subscriber(DDS_DomainParticipant dp, DDS_Subscriber sub);
DDS_Topic DDS_DomainParticipant_create_topic_p(DDS_DomainParticipant dp, const char *topic_name, const char *type_name,
	const DDS_TopicQos *qos, DDS_TopicListener *listener, DDS_StatusMask mask, void *listener_data);
DDS_ReturnCode_t DDS_DomainParticipant_delete_topic(DDS_DomainParticipant dp, DDS_Topic topic);
DDS_ContentFilteredTopic DDS_DomainParticipant_create_contentfilteredtopic(DDS_DomainParticipant dp, const char *name,
	DDS_Topic related_topic, const char *filter_expression, DDS_StringSeq *filter_parameters);
DDS_ReturnCode_t DDS_DomainParticipant_delete_contentfilteredtopic(DDS_DomainParticipant dp, DDS_ContentFilteredTopic cft);
DDS_Topic DDS_DomainParticipant_find_topic(DDS_DomainParticipant dp, const char *topic_name, DDS_Duration_t *timeout);
DDS_TopicDescription DDS_DomainParticipant_lookup_topicdescription(DDS_DomainParticipant dp, const char *name);
DDS_Subscriber DDS_DomainParticipant_get_builtin_subscriber(DDS_DomainParticipant dp);
DDS_ReturnCode_t DDS_DomainParticipant_ignore_participant(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle);
DDS_ReturnCode_t DDS_DomainParticipant_ignore_topic(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle);
DDS_ReturnCode_t DDS_DomainParticipant_ignore_publication(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle);
DDS_ReturnCode_t DDS_DomainParticipant_ignore_subscription(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle);
DDS_DomainId_t DDS_DomainParticipant_get_domain_id(DDS_DomainParticipant dp);
DDS_ReturnCode_t DDS_DomainParticipant_delete_contained_entities(DDS_DomainParticipant dp);
DDS_ReturnCode_t DDS_DomainParticipant_assert_liveliness(DDS_DomainParticipant dp);
DDS_ReturnCode_t DDS_DomainParticipant_set_default_publisher_qos(DDS_DomainParticipant dp, const DDS_PublisherQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_get_default_publisher_qos(DDS_DomainParticipant dp, DDS_PublisherQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_set_default_subscriber_qos(DDS_DomainParticipant dp, const DDS_SubscriberQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_get_default_subscriber_qos(DDS_DomainParticipant dp, DDS_SubscriberQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_set_default_topic_qos(DDS_DomainParticipant dp, const DDS_TopicQos *qos);
DDS_ReturnCode_t DDS_DomainParticipant_get_default_topic_qos(DDS_DomainParticipant dp, DDS_TopicQos *qos);
int DDS_DomainParticipant_contains_entity(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle);
DDS_ReturnCode_t DDS_DomainParticipant_get_current_time(DDS_DomainParticipant dp, DDS_Time_t *current_time);
DDS_ReturnCode_t DDS_DomainParticipant_register_type(DDS_DomainParticipant dp, DDS_TypeSupport ts, const char *type_name);
int DDS_DomainParticipant_check_version(DDS_DomainParticipant dp, const char *product, const char *version,
	const char *min_version);
DDS_ReturnCode_t DDS_DomainParticipant_add_transport(DDS_DomainParticipant dp, DDS_Transport transport);
DDS_ReturnCode_t DDS_DomainParticipant_do_work(DDS_DomainParticipant dp, DDS_Duration_t *max_wait);

DDS_DataReader DDS_Subscriber_lookup_datareader(DDS_Subscriber sub, const char *topic_name);
DDS_TopicDescription DDS_DataReader_get_topicdescription(DDS_DataReader dr);
DDS_ReadCondition DDS_DataReader_create_readcondition(DDS_DataReader dr, DDS_StatusMask sample_states,
	DDS_StatusMask view_states, DDS_StatusMask instance_states);
DDS_ReturnCode_t DDS_DataReader_return_loan(DDS_DataReader dr);
DDS_Topic DDS_TopicDescription_to_topic(DDS_TopicDescription td);

void DDS_OctetSeq_init(DDS_OctetSeq *seq);
void DDS_OctetSeq_add(DDS_OctetSeq *seq, unsigned char value);
unsigned char DDS_OctetSeq_get(DDS_OctetSeq *seq, unsigned int i);
void DDS_StringSeq_init(DDS_StringSeq *seq);
void DDS_StringSeq_add(DDS_StringSeq *seq, const char *value);

DDS_TypeDefinition DDS_create_type_definition_from_typecode(unsigned char *typecode, unsigned int length, short encoding);
DDS_TypeSupport DDS_create_dynamic_typesupport(DDS_TypeDefinition definition);

#endif

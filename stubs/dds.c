/*
 * Stand-in for the native DDS core library (the host side of the Java binding), not the real core.
 * Every entity is one struct _Entity here, so each handle type below names it. Events are raised
 * at once, in the calling thread; nothing crosses a network.
 */
#define _DomainParticipant _Entity
#define _Publisher _Entity
#define _Subscriber _Entity
#define _Topic _Entity
#define _TopicDescription _Entity
#define _ContentFilteredTopic _Entity
#define _DataReader _Entity
#define _DataWriter _Entity
#include "dds.h"
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define SEQ_ADD(s, x) do { if ((s)->_length == (s)->_maximum) (s)->_buffer = realloc((s)->_buffer, \
	((s)->_maximum = (s)->_maximum * 2 + 4) * sizeof *(s)->_buffer); (s)->_buffer[(s)->_length++] = (x); } while (0)

enum { K_PARTICIPANT, K_PUBLISHER, K_SUBSCRIBER, K_TOPIC, K_CONTENTFILTEREDTOPIC, K_DATAREADER };

/* One instance of the built-in participant reader: a discovered participant and its one sample. */
struct instance {
	DDS_ParticipantBuiltinTopicData data;
	DDS_SampleInfo info;
	int has_sample;
	struct instance *next;
};

struct _Entity {
	int kind, builtin, enabled;
	DDS_InstanceHandle_t handle;
	DDS_Entity parent, next;           /* who made it; the next in its participant's list or in the world */
	void *user_data;
	DDS_Listener *listener;
	DDS_StatusMask mask;
	char *name, *type_name;            /* topic and content-filtered topic */
	DDS_Entity topic;                  /* data reader, content-filtered topic */
	DDS_InconsistentTopicStatus inconsistent;
	DDS_PublisherQos pub_qos;          /* a participant's defaults, or the entity's own */
	DDS_SubscriberQos sub_qos;
	DDS_TopicQos topic_qos;
	DDS_DomainId_t domain_id;          /* participant */
	DDS_DomainParticipantQos qos;
	DDS_Entity children, builtin_sub, participant_reader;
	DDS_StringSeq types;
	DDS_InstanceHandleSeq ignored;
	struct instance *instances;        /* built-in participant reader */
	DDS_BuiltinLoan *loans;
};

struct _ReadCondition { DDS_Entity reader; DDS_StatusMask sample_states, view_states, instance_states; };
struct _TypeDefinition { DDS_OctetSeq typecode; short encoding; };
struct _TypeSupport { char *type_name, *key_list; void *impl; };

static DDS_Entity world;
static DDS_InstanceHandle_t last_handle;

static char *dup(const char *s) { return s ? strdup(s) : NULL; }

static DDS_OctetSeq octets_copy(const DDS_OctetSeq *s)
{
	DDS_OctetSeq c = { s->_length, s->_length, malloc(s->_length + 1) };
	memcpy(c._buffer, s->_buffer ? s->_buffer : c._buffer, s->_length);
	return c;
}

static void data_copy(DDS_ParticipantBuiltinTopicData *to, const DDS_ParticipantBuiltinTopicData *from)
{
	to->key = from->key;
	to->user_data.value = octets_copy(&from->user_data.value);
}

static void free_instance(struct instance **pp)
{
	struct instance *in = *pp;
	*pp = in->next;
	free(in->data.user_data.value._buffer);
	free(in);
}

static void free_loan(DDS_BuiltinLoan *l)
{
	unsigned int k;
	for (k = 0; k < l->length; k++) free(l->data[k].user_data.value._buffer);
	free(l->data);
	free(l->info);
	free(l);
}

static DDS_Entity participant_of(DDS_Entity e)
{
	while (e->parent) e = e->parent;
	return e;
}

static DDS_Entity new_entity(int kind, DDS_Entity parent, DDS_Listener *listener, DDS_StatusMask mask)
{
	DDS_Entity e = calloc(1, sizeof *e), dp;
	e->kind = kind;
	e->handle = ++last_handle;
	e->parent = parent;
	e->listener = listener;
	e->mask = mask;
	if (parent) {
		dp = participant_of(parent);
		e->next = dp->children;
		dp->children = e;
	}
	return e;
}

static void free_entity(DDS_Entity e)
{
	unsigned int i;
	while (e->loans) DDS_DataReader_return_loan(e);
	while (e->instances) free_instance(&e->instances);
	for (i = 0; i < e->types._length; i++) free(e->types._buffer[i]);
	free(e->types._buffer);
	free(e->ignored._buffer);
	free(e->qos.user_data.value._buffer);
	free(e->name);
	free(e->type_name);
	free(e);
}

/* The listener that takes a status: the entity's own if its mask has the status, else its parents'. */
static DDS_Listener *listener_for(DDS_Entity e, DDS_StatusMask status)
{
	for (; e; e = e->parent)
		if (e->listener && (e->mask & status)) return e->listener;
	return NULL;
}

/* A sample has landed in a built-in reader. */
static void data_arrived(DDS_Entity dr)
{
	DDS_Listener *l = listener_for(dr->parent, DDS_DATA_ON_READERS_STATUS);
	if (l) l->on_data_on_readers(l, dr->parent, NULL);
	else if ((l = listener_for(dr, DDS_DATA_AVAILABLE_STATUS))) l->on_data_available(l, dr, NULL);
}

static struct instance *find_instance(DDS_Entity dr, DDS_InstanceHandle_t handle)
{
	struct instance *in = dr ? dr->instances : NULL;
	while (in && in->info.instance_handle != handle) in = in->next;
	return in;
}

static int ignored(DDS_Entity dp, DDS_InstanceHandle_t handle)
{
	unsigned int i;
	for (i = 0; i < dp->ignored._length; i++)
		if (dp->ignored._buffer[i] == handle) return 1;
	return 0;
}

/* dp's built-in participant reader gets a sample of other. */
static void discover(DDS_Entity dp, DDS_Entity other)
{
	struct instance *in, **pp;
	if (ignored(dp, other->handle)) return;
	in = calloc(1, sizeof *in);
	in->data.key.value[0] = (int)(other->handle >> 32);
	in->data.key.value[1] = (int)other->handle;
	in->data.key.value[2] = 0x1c1;
	in->data.user_data.value = octets_copy(&other->qos.user_data.value);
	in->info.sample_state = DDS_NOT_READ_SAMPLE_STATE;
	in->info.view_state = DDS_NEW_VIEW_STATE;
	in->info.instance_state = DDS_ALIVE_INSTANCE_STATE;
	in->info.instance_handle = other->handle;
	in->has_sample = 1;
	for (pp = &dp->participant_reader->instances; *pp; pp = &(*pp)->next) ;
	*pp = in;
	data_arrived(dp->participant_reader);
}

static DDS_Entity named(DDS_Entity dp, const char *name)
{
	DDS_Entity e;
	for (e = dp->children; e && name; e = e->next)
		if (e->name && !strcmp(e->name, name)) return e;
	return NULL;
}

static int has_type(DDS_Entity dp, const char *type_name)
{
	unsigned int i;
	for (i = 0; type_name && i < dp->types._length; i++)
		if (!strcmp(dp->types._buffer[i], type_name)) return 1;
	return 0;
}

static DDS_Entity new_topic(DDS_Entity dp, const char *name, const char *type_name, DDS_Listener *l, DDS_StatusMask mask)
{
	DDS_Entity t = new_entity(K_TOPIC, dp, l, mask);
	t->name = dup(name);
	t->type_name = dup(type_name);
	t->topic_qos = dp->topic_qos;
	return t;
}

static DDS_ReturnCode_t delete_child(DDS_Entity dp, DDS_Entity e)
{
	DDS_Entity *pp;
	if (!dp || !e) return DDS_RETCODE_BAD_PARAMETER;
	if (e->parent != dp || e->builtin) return DDS_RETCODE_PRECONDITION_NOT_MET;
	for (pp = &dp->children; *pp != e; pp = &(*pp)->next) ;
	*pp = e->next;
	free_entity(e);
	return DDS_RETCODE_OK;
}

DDS_DomainParticipant DDS_DomainParticipantFactory_create_participant(DDS_DomainId_t domain_id,
	const DDS_DomainParticipantQos *qos, DDS_DomainParticipantListener *listener, DDS_StatusMask mask)
{
	static const char *builtin[4][2] = {
		{ "DCPSParticipant", "ParticipantBuiltinTopicData" }, { "DCPSTopic", "TopicBuiltinTopicData" },
		{ "DCPSPublication", "PublicationBuiltinTopicData" }, { "DCPSSubscription", "SubscriptionBuiltinTopicData" } };
	DDS_Entity dp = new_entity(K_PARTICIPANT, NULL, listener, mask), r;
	int i;
	dp->domain_id = domain_id;
	dp->qos.entity_factory.autoenable_created_entities = 1;
	dp->pub_qos.entity_factory.autoenable_created_entities = 1;
	dp->sub_qos.entity_factory.autoenable_created_entities = 1;
	dp->topic_qos.deadline.period.sec = 0x7fffffff;
	dp->topic_qos.deadline.period.nanosec = 0xffffffffu;
	if (qos) DDS_DomainParticipant_set_qos(dp, qos);
	dp->builtin_sub = new_entity(K_SUBSCRIBER, dp, NULL, 0);
	dp->builtin_sub->builtin = 1;
	for (i = 3; i >= 0; i--) {
		r = new_entity(K_DATAREADER, dp->builtin_sub, NULL, 0);
		r->topic = new_topic(dp, builtin[i][0], builtin[i][1], NULL, 0);
		r->builtin = r->topic->builtin = 1;
	}
	dp->participant_reader = r;
	dp->next = world;
	world = dp;
	return dp;
}

DDS_ReturnCode_t DDS_DomainParticipantFactory_delete_participant(DDS_DomainParticipant dp)
{
	DDS_Entity *pp, q, e;
	struct instance *in;
	for (pp = &world; *pp && *pp != dp; pp = &(*pp)->next) ;
	if (!*pp) return DDS_RETCODE_BAD_PARAMETER;
	*pp = dp->next;
	for (q = world; q; q = q->next)
		if ((in = find_instance(q->participant_reader, dp->handle))) {
			in->info.instance_state = DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE;
			in->info.sample_state = DDS_NOT_READ_SAMPLE_STATE;
			in->has_sample = 1;
			data_arrived(q->participant_reader);
		}
	while ((e = dp->children)) {
		dp->children = e->next;
		free_entity(e);
	}
	free_entity(dp);
	return DDS_RETCODE_OK;
}

void *DDS_Entity_get_user_data(DDS_Entity e) { return e->user_data; }
void DDS_Entity_set_user_data(DDS_Entity e, void *data) { e->user_data = data; }
DDS_DomainParticipant DDS_Entity_get_participant(DDS_Entity e) { return participant_of(e); }
DDS_InstanceHandle_t DDS_Entity_get_instance_handle(DDS_Entity e) { return e->handle; }
DDS_Entity DDS_DomainParticipant_get_entity(DDS_DomainParticipant dp) { return dp; }
DDS_Entity DDS_Publisher_get_entity(DDS_Publisher pub) { return pub; }
DDS_Entity DDS_Subscriber_get_entity(DDS_Subscriber sub) { return sub; }
DDS_Entity DDS_Topic_get_entity(DDS_Topic topic) { return topic; }
DDS_Entity DDS_DataReader_get_entity(DDS_DataReader dr) { return dr; }
DDS_Entity DDS_DataWriter_get_entity(DDS_DataWriter dw) { return dw; }

DDS_ReturnCode_t DDS_Entity_enable(DDS_Entity e)
{
	e->enabled = 1;
	return DDS_RETCODE_OK;
}

/* Enabling makes dp and every enabled participant of its domain discover each other. */
DDS_ReturnCode_t DDS_DomainParticipant_enable(DDS_DomainParticipant dp)
{
	DDS_Entity q;
	if (dp->enabled) return DDS_RETCODE_OK;
	dp->enabled = 1;
	for (q = world; q; q = q->next)
		if (q != dp && q->enabled && q->domain_id == dp->domain_id) {
			discover(q, dp);
			discover(dp, q);
		}
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_get_qos(DDS_DomainParticipant dp, DDS_DomainParticipantQos *qos)
{
	if (!qos) return DDS_RETCODE_BAD_PARAMETER;
	*qos = dp->qos;
	qos->user_data.value = octets_copy(&dp->qos.user_data.value);
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_set_qos(DDS_DomainParticipant dp, const DDS_DomainParticipantQos *qos)
{
	if (!qos) return DDS_RETCODE_BAD_PARAMETER;
	free(dp->qos.user_data.value._buffer);
	dp->qos = *qos;
	dp->qos.user_data.value = octets_copy(&qos->user_data.value);
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_set_listener(DDS_DomainParticipant dp,
	DDS_DomainParticipantListener *listener, DDS_StatusMask mask)
{
	dp->listener = listener;
	dp->mask = mask;
	return DDS_RETCODE_OK;
}

DDS_Publisher DDS_DomainParticipant_create_publisher_p(DDS_DomainParticipant dp, const DDS_PublisherQos *qos,
	DDS_PublisherListener *listener, DDS_StatusMask mask, void *listener_data)
{
	DDS_Entity pub = new_entity(K_PUBLISHER, dp, listener, mask);
	pub->pub_qos = qos ? *qos : dp->pub_qos;
	return pub;
}

DDS_ReturnCode_t DDS_DomainParticipant_delete_publisher(DDS_DomainParticipant dp, DDS_Publisher pub)
{
	return delete_child(dp, pub);
}

DDS_Subscriber DDS_DomainParticipant_create_subscriber_p(DDS_DomainParticipant dp, const DDS_SubscriberQos *qos,
	DDS_SubscriberListener *listener, DDS_StatusMask mask, void *listener_data)
{
	DDS_Entity sub = new_entity(K_SUBSCRIBER, dp, listener, mask);
	sub->sub_qos = qos ? *qos : dp->sub_qos;
	return sub;
}

DDS_ReturnCode_t DDS_DomainParticipant_delete_subscriber(DDS_DomainParticipant dp, DDS_Subscriber sub)
{
	return delete_child(dp, sub);
}

/* A topic of a name that another participant of the domain has with another type makes that
 * topic INCONSISTENT. */
DDS_Topic DDS_DomainParticipant_create_topic_p(DDS_DomainParticipant dp, const char *topic_name, const char *type_name,
	const DDS_TopicQos *qos, DDS_TopicListener *listener, DDS_StatusMask mask, void *listener_data)
{
	DDS_Entity t, q, other;
	DDS_InconsistentTopicStatus status;
	DDS_Listener *l;
	if (!topic_name || !*topic_name || !has_type(dp, type_name) || named(dp, topic_name)) return NULL;
	t = new_topic(dp, topic_name, type_name, listener, mask);
	if (qos) t->topic_qos = *qos;
	for (q = world; q; q = q->next) {
		other = q != dp && q->domain_id == dp->domain_id ? named(q, topic_name) : NULL;
		if (!other || other->kind != K_TOPIC || !strcmp(other->type_name, type_name)) continue;
		other->inconsistent.total_count++;
		other->inconsistent.total_count_change++;
		if ((l = listener_for(other, DDS_INCONSISTENT_TOPIC_STATUS))) {
			status = other->inconsistent;
			other->inconsistent.total_count_change = 0;
			l->on_inconsistent_topic(l, other, &status);
		}
	}
	return t;
}

DDS_ReturnCode_t DDS_DomainParticipant_delete_topic(DDS_DomainParticipant dp, DDS_Topic topic)
{
	return delete_child(dp, topic);
}

DDS_ContentFilteredTopic DDS_DomainParticipant_create_contentfilteredtopic(DDS_DomainParticipant dp, const char *name,
	DDS_Topic related_topic, const char *filter_expression, DDS_StringSeq *filter_parameters)
{
	DDS_Entity cft;
	if (!name || !*name || !related_topic || !filter_expression || related_topic->parent != dp || named(dp, name))
		return NULL;
	cft = new_entity(K_CONTENTFILTEREDTOPIC, dp, NULL, 0);
	cft->name = dup(name);
	cft->topic = related_topic;
	return cft;
}

DDS_ReturnCode_t DDS_DomainParticipant_delete_contentfilteredtopic(DDS_DomainParticipant dp, DDS_ContentFilteredTopic cft)
{
	return delete_child(dp, cft);
}

/* The participant's own topic, else a new local one for a topic of the domain whose type is
 * registered here. */
DDS_Topic DDS_DomainParticipant_find_topic(DDS_DomainParticipant dp, const char *topic_name, DDS_Duration_t *timeout)
{
	DDS_Entity t = named(dp, topic_name), q;
	if (t) return t->kind == K_TOPIC ? t : NULL;
	for (q = world; q; q = q->next)
		if (q != dp && q->domain_id == dp->domain_id && (t = named(q, topic_name)) && t->kind == K_TOPIC
				&& has_type(dp, t->type_name))
			return DDS_DomainParticipant_create_topic_p(dp, topic_name, t->type_name, NULL, NULL, 0, NULL);
	return NULL;
}

DDS_TopicDescription DDS_DomainParticipant_lookup_topicdescription(DDS_DomainParticipant dp, const char *name)
{
	return named(dp, name);
}

DDS_Subscriber DDS_DomainParticipant_get_builtin_subscriber(DDS_DomainParticipant dp) { return dp->builtin_sub; }

DDS_ReturnCode_t DDS_DomainParticipant_ignore_participant(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle)
{
	struct instance **pp;
	SEQ_ADD(&dp->ignored, handle);
	for (pp = &dp->participant_reader->instances; *pp; pp = &(*pp)->next)
		if ((*pp)->info.instance_handle == handle) {
			free_instance(pp);
			break;
		}
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_ignore_topic(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle)
{
	SEQ_ADD(&dp->ignored, handle);
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_ignore_publication(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle)
{
	return DDS_DomainParticipant_ignore_topic(dp, handle);
}

DDS_ReturnCode_t DDS_DomainParticipant_ignore_subscription(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle)
{
	return DDS_DomainParticipant_ignore_topic(dp, handle);
}

DDS_DomainId_t DDS_DomainParticipant_get_domain_id(DDS_DomainParticipant dp) { return dp->domain_id; }

/* Built-in entities stay. */
DDS_ReturnCode_t DDS_DomainParticipant_delete_contained_entities(DDS_DomainParticipant dp)
{
	DDS_Entity *pp = &dp->children, e;
	while ((e = *pp)) {
		if (e->builtin) {
			pp = &e->next;
		} else {
			*pp = e->next;
			free_entity(e);
		}
	}
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_assert_liveliness(DDS_DomainParticipant dp)
{
	return dp->enabled ? DDS_RETCODE_OK : DDS_RETCODE_NOT_ENABLED;
}

#define DEFAULT_QOS(kind, type, field) \
DDS_ReturnCode_t DDS_DomainParticipant_set_default_##kind##_qos(DDS_DomainParticipant dp, const type *qos) \
{ \
	if (!qos) return DDS_RETCODE_BAD_PARAMETER; \
	dp->field = *qos; \
	return DDS_RETCODE_OK; \
} \
DDS_ReturnCode_t DDS_DomainParticipant_get_default_##kind##_qos(DDS_DomainParticipant dp, type *qos) \
{ \
	if (!qos) return DDS_RETCODE_BAD_PARAMETER; \
	*qos = dp->field; \
	return DDS_RETCODE_OK; \
}
DEFAULT_QOS(publisher, DDS_PublisherQos, pub_qos)
DEFAULT_QOS(subscriber, DDS_SubscriberQos, sub_qos)
DEFAULT_QOS(topic, DDS_TopicQos, topic_qos)

int DDS_DomainParticipant_contains_entity(DDS_DomainParticipant dp, DDS_InstanceHandle_t handle)
{
	DDS_Entity e;
	for (e = dp->children; e; e = e->next)
		if (e->handle == handle) return 1;
	return 0;
}

DDS_ReturnCode_t DDS_DomainParticipant_get_current_time(DDS_DomainParticipant dp, DDS_Time_t *current_time)
{
	struct timespec now;
	if (!current_time) return DDS_RETCODE_BAD_PARAMETER;
	clock_gettime(CLOCK_REALTIME, &now);
	current_time->sec = (int)now.tv_sec;
	current_time->nanosec = (unsigned int)now.tv_nsec;
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_register_type(DDS_DomainParticipant dp, DDS_TypeSupport ts, const char *type_name)
{
	if (!ts || !type_name || !*type_name) return DDS_RETCODE_BAD_PARAMETER;
	if (!has_type(dp, type_name)) SEQ_ADD(&dp->types, strdup(type_name));
	return DDS_RETCODE_OK;
}

/* 1 when version is at least min_version, both compared as dotted numbers. */
int DDS_DomainParticipant_check_version(DDS_DomainParticipant dp, const char *product, const char *version,
	const char *min_version)
{
	long a, b;
	if (!version || !min_version) return 0;
	while (*version || *min_version) {
		a = strtol(version, NULL, 10);
		b = strtol(min_version, NULL, 10);
		if (a != b) return a > b;
		version += strcspn(version, ".");
		min_version += strcspn(min_version, ".");
		if (*version) version++;
		if (*min_version) min_version++;
	}
	return 1;
}

DDS_ReturnCode_t DDS_DomainParticipant_add_transport(DDS_DomainParticipant dp, DDS_Transport transport)
{
	return transport ? DDS_RETCODE_OK : DDS_RETCODE_BAD_PARAMETER;
}

/* Events are raised when they happen, so no work is ever deferred. */
DDS_ReturnCode_t DDS_DomainParticipant_do_work(DDS_DomainParticipant dp, DDS_Duration_t *max_wait)
{
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_get_discovered_participants(DDS_DomainParticipant dp, DDS_InstanceHandleSeq *handles)
{
	struct instance *in;
	for (in = dp->participant_reader->instances; in; in = in->next)
		if (in->info.instance_state == DDS_ALIVE_INSTANCE_STATE) SEQ_ADD(handles, in->info.instance_handle);
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DomainParticipant_get_discovered_participant_data(DDS_DomainParticipant dp,
	DDS_ParticipantBuiltinTopicData *data, DDS_InstanceHandle_t handle)
{
	struct instance *in = find_instance(dp->participant_reader, handle);
	if (!in || in->info.instance_state != DDS_ALIVE_INSTANCE_STATE) return DDS_RETCODE_PRECONDITION_NOT_MET;
	data_copy(data, &in->data);
	return DDS_RETCODE_OK;
}

DDS_DataReader DDS_Subscriber_lookup_datareader(DDS_Subscriber sub, const char *topic_name)
{
	DDS_Entity r;
	for (r = participant_of(sub)->children; r && topic_name; r = r->next)
		if (r->kind == K_DATAREADER && r->parent == sub && !strcmp(r->topic->name, topic_name)) return r;
	return NULL;
}

DDS_TopicDescription DDS_DataReader_get_topicdescription(DDS_DataReader dr) { return dr->topic; }
DDS_Topic DDS_TopicDescription_to_topic(DDS_TopicDescription td) { return td && td->kind == K_TOPIC ? td : NULL; }

DDS_ReadCondition DDS_DataReader_create_readcondition(DDS_DataReader dr, DDS_StatusMask sample_states,
	DDS_StatusMask view_states, DDS_StatusMask instance_states)
{
	DDS_ReadCondition rc = malloc(sizeof *rc);
	rc->reader = dr;
	rc->sample_states = sample_states;
	rc->view_states = view_states;
	rc->instance_states = instance_states;
	return rc;
}

static int selects(struct instance *in, DDS_InstanceHandle_t handle, int which, DDS_StatusMask s,
	DDS_StatusMask v, DDS_StatusMask i)
{
	return in->has_sample && (in->info.sample_state & s) && (in->info.view_state & v)
		&& (in->info.instance_state & i) && (which != DDS_READ_INSTANCE || in->info.instance_handle == handle);
}

/* Reads (marks READ, NOT_NEW) or takes (removes) the samples that the masks select, of every
 * instance, of the instance handle, or of the next instance after handle. */
DDS_ReturnCode_t DDS_DataReader_read_builtin(DDS_DataReader dr, int take, int max_samples,
	DDS_InstanceHandle_t handle, int which, DDS_StatusMask s, DDS_StatusMask v, DDS_StatusMask i,
	DDS_ReadCondition condition, DDS_BuiltinLoan **loan)
{
	struct instance *in, **pp, *next = NULL;
	DDS_BuiltinLoan *l, **lp;
	unsigned int n = 0;
	if (condition) {
		if (condition->reader != dr) return DDS_RETCODE_PRECONDITION_NOT_MET;
		s = condition->sample_states;
		v = condition->view_states;
		i = condition->instance_states;
	}
	if (which == DDS_READ_NEXT_INSTANCE) {
		for (in = dr->instances; in; in = in->next)
			if (selects(in, handle, which, s, v, i) && in->info.instance_handle > handle
					&& (!next || in->info.instance_handle < next->info.instance_handle)) next = in;
		if (!next) return DDS_RETCODE_NO_DATA;
		handle = next->info.instance_handle;
		which = DDS_READ_INSTANCE;
	}
	if (which == DDS_READ_INSTANCE && !find_instance(dr, handle)) return DDS_RETCODE_BAD_PARAMETER;
	for (in = dr->instances; in; in = in->next) n++;
	l = calloc(1, sizeof *l);
	l->data = calloc(n + 1, sizeof *l->data);
	l->info = calloc(n + 1, sizeof *l->info);
	for (pp = &dr->instances; (in = *pp); ) {
		if (selects(in, handle, which, s, v, i) && (max_samples < 0 || (int)l->length < max_samples)) {
			data_copy(&l->data[l->length], &in->data);
			l->info[l->length++] = in->info;
			in->info.sample_state = DDS_READ_SAMPLE_STATE;
			in->info.view_state = DDS_NOT_NEW_VIEW_STATE;
			if (take) in->has_sample = 0;
			if (take && in->info.instance_state != DDS_ALIVE_INSTANCE_STATE) {
				free_instance(pp);
				continue;
			}
		}
		pp = &in->next;
	}
	if (!l->length) {
		free_loan(l);
		return DDS_RETCODE_NO_DATA;
	}
	for (lp = &dr->loans; *lp; lp = &(*lp)->next) ;
	*lp = *loan = l;
	return DDS_RETCODE_OK;
}

/* Gives back the oldest loan of the reader. */
DDS_ReturnCode_t DDS_DataReader_return_loan(DDS_DataReader dr)
{
	DDS_BuiltinLoan *l = dr->loans;
	if (!l) return DDS_RETCODE_PRECONDITION_NOT_MET;
	dr->loans = l->next;
	free_loan(l);
	return DDS_RETCODE_OK;
}

DDS_ReturnCode_t DDS_DataReader_get_builtin_key_value(DDS_DataReader dr, DDS_ParticipantBuiltinTopicData *key_holder,
	DDS_InstanceHandle_t handle)
{
	struct instance *in = find_instance(dr, handle);
	if (!in || !key_holder) return DDS_RETCODE_BAD_PARAMETER;
	key_holder->key = in->data.key;
	return DDS_RETCODE_OK;
}

DDS_InstanceHandle_t DDS_DataReader_lookup_builtin_instance(DDS_DataReader dr, const DDS_ParticipantBuiltinTopicData *key_holder)
{
	struct instance *in;
	for (in = dr->instances; in; in = in->next)
		if (!memcmp(&in->data.key, &key_holder->key, sizeof in->data.key)) return in->info.instance_handle;
	return DDS_HANDLE_NIL;
}

void DDS_OctetSeq_init(DDS_OctetSeq *seq) { memset(seq, 0, sizeof *seq); }
void DDS_OctetSeq_add(DDS_OctetSeq *seq, unsigned char value) { SEQ_ADD(seq, value); }
unsigned char DDS_OctetSeq_get(DDS_OctetSeq *seq, unsigned int i) { return i < seq->_length ? seq->_buffer[i] : 0; }
void DDS_StringSeq_init(DDS_StringSeq *seq) { memset(seq, 0, sizeof *seq); }
void DDS_StringSeq_add(DDS_StringSeq *seq, const char *value) { SEQ_ADD(seq, dup(value)); }

/* Keeps a copy of the typecode's octets; an empty typecode defines no type. */
DDS_TypeDefinition DDS_create_type_definition_from_typecode(unsigned char *typecode, unsigned int length, short encoding)
{
	DDS_OctetSeq octets = { length, length, typecode };
	DDS_TypeDefinition td;
	if (!typecode || !length) return NULL;
	td = malloc(sizeof *td);
	td->typecode = octets_copy(&octets);
	td->encoding = encoding;
	return td;
}

DDS_TypeSupport DDS_create_dynamic_typesupport(DDS_TypeDefinition definition)
{
	return definition ? DDS_TypeSupport_create(NULL, NULL, definition) : NULL;
}

/* impl is what implements the type: a type definition, or the caller's own object. */
DDS_TypeSupport DDS_TypeSupport_create(const char *type_name, const char *key_list, void *impl)
{
	DDS_TypeSupport ts = malloc(sizeof *ts);
	ts->type_name = dup(type_name);
	ts->key_list = dup(key_list);
	ts->impl = impl;
	return ts;
}

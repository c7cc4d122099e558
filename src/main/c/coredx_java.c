/*
 * The JNI natives that the Java classes of com.talvoria.coredx.DDS declare: native listeners that
 * call back into Java, the native user data that leads a callback to its Java wrapper, and the
 * built-in reads that hand samples and sample infos to Java.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include "dds.h"

#define PKG "com/talvoria/coredx/DDS/"
#define PTR(type, p) ((type)(intptr_t)(p))

/* Each listener callback: its Java method, the class of the entity it reports on, its status. */
#define EVENTS(X) \
	X(on_inconsistent_topic, "Topic", "InconsistentTopicStatus") \
	X(on_offered_deadline_missed, "DataWriter", "OfferedDeadlineMissedStatus") \
	X(on_offered_incompatible_qos, "DataWriter", "OfferedIncompatibleQosStatus") \
	X(on_liveliness_lost, "DataWriter", "LivelinessLostStatus") \
	X(on_publication_matched, "DataWriter", "PublicationMatchedStatus") \
	X(on_requested_deadline_missed, "DataReader", "RequestedDeadlineMissedStatus") \
	X(on_requested_incompatible_qos, "DataReader", "RequestedIncompatibleQosStatus") \
	X(on_sample_rejected, "DataReader", "SampleRejectedStatus") \
	X(on_liveliness_changed, "DataReader", "LivelinessChangedStatus") \
	X(on_data_available, "DataReader", NULL) \
	X(on_subscription_matched, "DataReader", "SubscriptionMatchedStatus") \
	X(on_sample_lost, "DataReader", "SampleLostStatus") \
	X(on_data_on_readers, "Subscriber", NULL)

#define EVENT_INDEX(name, entity, status) EV_##name,
#define EVENT_ROW(name, entity, status) { #name, entity, status },
enum { EVENTS(EVENT_INDEX) EVENT_COUNT };
static const struct { const char *name, *entity, *status; } events[] = { EVENTS(EVENT_ROW) };

static JavaVM *jvm;
static jmethodID wrappers[EVENT_COUNT];  /* DomainParticipant's *_wrapper methods */

/* A native listener that holds its Java listener. A participant's listener reaches Java through
 * the participant's wrapper methods; any other calls its Java listener. */
struct java_listener {
	DDS_Listener listener;
	jobject object;
	int participant;
};

static void dispatch(DDS_Listener *l, int event, DDS_Entity entity, void *status)
{
	struct java_listener *jl = (struct java_listener *)l;
	jobject target = DDS_Entity_get_user_data(entity), js = NULL, dp;
	const char *status_class = events[event].status;
	char name[128], sig[256];
	jclass cls;
	JNIEnv *env;
	(*jvm)->AttachCurrentThread(jvm, (void **)&env, NULL);
	if ((*env)->ExceptionCheck(env)) return;
	if (jl->participant) {
		dp = DDS_Entity_get_user_data(DDS_DomainParticipant_get_entity(DDS_Entity_get_participant(entity)));
		(*env)->CallVoidMethod(env, dp, wrappers[event], target, (jlong)(intptr_t)status);
		return;
	}
	if (status_class) {
		snprintf(name, sizeof name, PKG "DDS_%s", status_class);
		cls = (*env)->FindClass(env, name);
		js = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(JZ)V"), (jlong)(intptr_t)status, JNI_FALSE);
		snprintf(sig, sizeof sig, "(L" PKG "DDS_%s;)V", status_class);
		snprintf(name, sizeof name, PKG "%s", status_class);
		cls = (*env)->FindClass(env, name);
		js = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", sig), js);
		snprintf(sig, sizeof sig, "(L" PKG "%s;L" PKG "%s;)V", events[event].entity, status_class);
	} else {
		snprintf(sig, sizeof sig, "(L" PKG "%s;)V", events[event].entity);
	}
	cls = (*env)->GetObjectClass(env, jl->object);
	(*env)->CallVoidMethod(env, jl->object, (*env)->GetMethodID(env, cls, events[event].name, sig), target, js);
}

#define EVENT_CALLBACK(name, entity, status) \
	static void name(DDS_Listener *l, DDS_Entity e, void *s) { dispatch(l, EV_##name, e, s); }
EVENTS(EVENT_CALLBACK)

static jlong listener_alloc(JNIEnv *env, jobject object, int participant)
{
	struct java_listener *jl = calloc(1, sizeof *jl);
#define EVENT_SET(name, entity, status) jl->listener.name = name;
	EVENTS(EVENT_SET)
	jl->object = (*env)->NewGlobalRef(env, object);
	jl->participant = participant;
	return (jlong)(intptr_t)jl;
}

/* The entity's Java wrapper becomes its user data; its participant's, when not yet set, dp. */
static jlong set_user(JNIEnv *env, jobject dp, DDS_Entity e, jobject wrapper)
{
	DDS_Entity pe = DDS_DomainParticipant_get_entity(DDS_Entity_get_participant(e));
	if (dp && !DDS_Entity_get_user_data(pe)) DDS_Entity_set_user_data(pe, (*env)->NewGlobalRef(env, dp));
	DDS_Entity_set_user_data(e, (*env)->NewGlobalRef(env, wrapper));
	return 0;
}

static void set_value(JNIEnv *env, jobject seq, const char *sig, jobject value)
{
	jclass cls = (*env)->GetObjectClass(env, seq);
	(*env)->SetObjectField(env, seq, (*env)->GetFieldID(env, cls, "value", sig), value);
}

static jobject new_handle(JNIEnv *env, DDS_InstanceHandle_t handle)
{
	jclass cls = (*env)->FindClass(env, PKG "InstanceHandle_t");
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), (jlong)handle);
}

JNIEXPORT void JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_initMethodIds(JNIEnv *env, jclass cls)
{
	char name[128], sig[128];
	int i;
	for (i = 0; i < EVENT_COUNT; i++) {
		snprintf(name, sizeof name, "%s_wrapper", events[i].name);
		snprintf(sig, sizeof sig, events[i].status ? "(L" PKG "%s;J)V" : "(L" PKG "%s;)V", events[i].entity);
		wrappers[i] = (*env)->GetMethodID(env, cls, name, sig);
	}
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_core_1dpAttachVM(JNIEnv *env, jclass cls, jlong dp)
{
	return (*env)->GetJavaVM(env, &jvm);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipantFactory_dpListenerAlloc(JNIEnv *env, jclass cls, jobject l)
{
	return listener_alloc(env, l, 1);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_pubListenerAlloc(JNIEnv *env, jclass cls, jobject l)
{
	return listener_alloc(env, l, 0);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_subListenerAlloc(JNIEnv *env, jclass cls, jobject l)
{
	return listener_alloc(env, l, 0);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_topListenerAlloc(JNIEnv *env, jclass cls, jobject l)
{
	return listener_alloc(env, l, 0);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_pubSetUser(JNIEnv *env, jobject dp, jlong ptr, jobject pub)
{
	return set_user(env, dp, DDS_Publisher_get_entity(PTR(DDS_Publisher, ptr)), pub);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_subSetUser(JNIEnv *env, jobject dp, jlong ptr, jobject sub)
{
	return set_user(env, dp, DDS_Subscriber_get_entity(PTR(DDS_Subscriber, ptr)), sub);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_topSetUser(JNIEnv *env, jobject dp, jlong ptr, jobject top)
{
	return set_user(env, dp, DDS_Topic_get_entity(PTR(DDS_Topic, ptr)), top);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_Subscriber_drSetUser(JNIEnv *env, jobject sub, jlong ptr, jobject dr)
{
	return set_user(env, NULL, DDS_DataReader_get_entity(PTR(DDS_DataReader, ptr)), dr);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_createTypeSupport(JNIEnv *env, jclass cls,
	jobject ts, jstring type_name, jstring key_list)
{
	const char *name = type_name ? (*env)->GetStringUTFChars(env, type_name, NULL) : NULL;
	const char *keys = key_list ? (*env)->GetStringUTFChars(env, key_list, NULL) : NULL;
	DDS_TypeSupport native = DDS_TypeSupport_create(name, keys, (*env)->NewGlobalRef(env, ts));
	if (name) (*env)->ReleaseStringUTFChars(env, type_name, name);
	if (keys) (*env)->ReleaseStringUTFChars(env, key_list, keys);
	return (jlong)(intptr_t)native;
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_core_1get_1discovered_1participants(JNIEnv *env,
	jclass cls, jlong dp, jobject participant_handles)
{
	DDS_InstanceHandleSeq handles = { 0, 0, NULL };
	DDS_ReturnCode_t ret = DDS_DomainParticipant_get_discovered_participants(PTR(DDS_DomainParticipant, dp), &handles);
	jobjectArray value = (*env)->NewObjectArray(env, handles._length, (*env)->FindClass(env, PKG "InstanceHandle_t"), NULL);
	unsigned int i;
	for (i = 0; i < handles._length; i++)
		(*env)->SetObjectArrayElement(env, value, i, new_handle(env, handles._buffer[i]));
	if (ret == DDS_RETCODE_OK) set_value(env, participant_handles, "[L" PKG "InstanceHandle_t;", value);
	free(handles._buffer);
	return ret;
}

/* A copy that the caller owns, or 0. */
JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DomainParticipant_core_1get_1participant_1data(JNIEnv *env,
	jclass cls, jlong dp, jlong handle)
{
	DDS_ParticipantBuiltinTopicData *data = calloc(1, sizeof *data);
	if (DDS_DomainParticipant_get_discovered_participant_data(PTR(DDS_DomainParticipant, dp), data, handle) == DDS_RETCODE_OK)
		return (jlong)(intptr_t)data;
	free(data);
	return 0;
}

/* The samples' native addresses go to data, their infos to infos, for as long as the loan lasts. */
static jint read_builtin(JNIEnv *env, jlong dr, jboolean take, jobject data, jobject infos, jint max_samples,
	jlong handle, int which, jlong sample_states, jlong view_states, jlong instance_states, jlong condition)
{
	DDS_BuiltinLoan *loan;
	jclass info_class = (*env)->FindClass(env, PKG "SampleInfo");
	jmethodID info_init = (*env)->GetMethodID(env, info_class, "<init>", "()V");
	jfieldID sample_state = (*env)->GetFieldID(env, info_class, "sample_state", "I");
	jfieldID view_state = (*env)->GetFieldID(env, info_class, "view_state", "I");
	jfieldID instance_state = (*env)->GetFieldID(env, info_class, "instance_state", "I");
	jfieldID instance_handle = (*env)->GetFieldID(env, info_class, "instance_handle", "L" PKG "InstanceHandle_t;");
	jobjectArray info_array;
	jlongArray addresses;
	jobject info;
	jlong address;
	unsigned int i;
	DDS_ReturnCode_t ret = DDS_DataReader_read_builtin(PTR(DDS_DataReader, dr), take, max_samples, handle, which,
		sample_states, view_states, instance_states, PTR(DDS_ReadCondition, condition), &loan);
	if (ret != DDS_RETCODE_OK) return ret;
	addresses = (*env)->NewLongArray(env, loan->length);
	info_array = (*env)->NewObjectArray(env, loan->length, info_class, NULL);
	for (i = 0; i < loan->length; i++) {
		address = (jlong)(intptr_t)&loan->data[i];
		(*env)->SetLongArrayRegion(env, addresses, i, 1, &address);
		info = (*env)->NewObject(env, info_class, info_init);
		(*env)->SetIntField(env, info, sample_state, loan->info[i].sample_state);
		(*env)->SetIntField(env, info, view_state, loan->info[i].view_state);
		(*env)->SetIntField(env, info, instance_state, loan->info[i].instance_state);
		(*env)->SetObjectField(env, info, instance_handle, new_handle(env, loan->info[i].instance_handle));
		(*env)->SetObjectArrayElement(env, info_array, i, info);
	}
	set_value(env, data, "[J", addresses);
	set_value(env, infos, "[L" PKG "SampleInfo;", info_array);
	return ret;
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1read_1builtin(JNIEnv *env, jclass cls, jlong dr,
	jboolean take, jobject data, jobject infos, jint max_samples, jlong s, jlong v, jlong i)
{
	return read_builtin(env, dr, take, data, infos, max_samples, DDS_HANDLE_NIL, DDS_READ_ANY_INSTANCE, s, v, i, 0);
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1read_1builtin_1w_1condition(JNIEnv *env, jclass cls,
	jlong dr, jboolean take, jobject data, jobject infos, jint max_samples, jlong condition)
{
	return read_builtin(env, dr, take, data, infos, max_samples, DDS_HANDLE_NIL, DDS_READ_ANY_INSTANCE, 0, 0, 0, condition);
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1read_1builtin_1instance(JNIEnv *env, jclass cls,
	jlong dr, jboolean take, jobject data, jobject infos, jint max_samples, jlong handle, jlong s, jlong v, jlong i)
{
	return read_builtin(env, dr, take, data, infos, max_samples, handle, DDS_READ_INSTANCE, s, v, i, 0);
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1read_1builtin_1next_1instance(JNIEnv *env, jclass cls,
	jlong dr, jboolean take, jobject data, jobject infos, jint max_samples, jlong handle, jlong s, jlong v, jlong i)
{
	return read_builtin(env, dr, take, data, infos, max_samples, handle, DDS_READ_NEXT_INSTANCE, s, v, i, 0);
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1read_1builtin_1next_1instance_1w_1condition(JNIEnv *env,
	jclass cls, jlong dr, jboolean take, jobject data, jobject infos, jint max_samples, jlong handle, jlong condition)
{
	return read_builtin(env, dr, take, data, infos, max_samples, handle, DDS_READ_NEXT_INSTANCE, 0, 0, 0, condition);
}

JNIEXPORT jint JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1get_1builtin_1key_1value(JNIEnv *env, jclass cls,
	jlong dr, jlong key_holder, jlong handle)
{
	return DDS_DataReader_get_builtin_key_value(PTR(DDS_DataReader, dr), PTR(DDS_ParticipantBuiltinTopicData *, key_holder), handle);
}

JNIEXPORT jlong JNICALL Java_com_talvoria_coredx_DDS_DataReader_core_1lookup_1builtin_1instance(JNIEnv *env, jclass cls,
	jlong dr, jlong key_holder)
{
	return DDS_DataReader_lookup_builtin_instance(PTR(DDS_DataReader, dr), PTR(DDS_ParticipantBuiltinTopicData *, key_holder));
}

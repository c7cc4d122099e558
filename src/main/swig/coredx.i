/* The SWIG interface of the native DDS core: the module class coredx, coredxJNI and the proxies. */
%module coredx

%{
#include <stdlib.h>
#include "dds.h"
%}

%include "arrays_java.i"

%pragma(java) jniclasscode=%{
  static {
    System.loadLibrary("coredx_java");
  }

  /* Does nothing but make sure that the static block above has run. */
  static void load() {
  }
%}

/* DomainParticipant.get_current_time builds one with new DDS_Time_t(0, 0L). */
%extend DDS_Time_t {
  DDS_Time_t(int sec, unsigned int nanosec) {
    DDS_Time_t *t = (DDS_Time_t *)malloc(sizeof(DDS_Time_t));
    t->sec = sec;
    t->nanosec = nanosec;
    return t;
  }
}

/* A sequence that Java owns frees its octets with it. */
%extend DDS_OctetSeq {
  ~DDS_OctetSeq() {
    free($self->_buffer);
    free($self);
  }
}

%extend DDS_ParticipantBuiltinTopicData {
  ~DDS_ParticipantBuiltinTopicData() {
    free($self->user_data.value._buffer);
    free($self);
  }
}

/* ParticipantBuiltinTopicDataDataReader hands the native address of a holder to the JNI natives. */
%typemap(javacode) DDS_ParticipantBuiltinTopicData %{
  long getCPtr() {
    return swigCPtr;
  }
%}

%inline %{
enum ReturnCode_t {
  RETCODE_OK = DDS_RETCODE_OK,
  RETCODE_ERROR = DDS_RETCODE_ERROR,
  RETCODE_UNSUPPORTED = DDS_RETCODE_UNSUPPORTED,
  RETCODE_BAD_PARAMETER = DDS_RETCODE_BAD_PARAMETER,
  RETCODE_PRECONDITION_NOT_MET = DDS_RETCODE_PRECONDITION_NOT_MET,
  RETCODE_OUT_OF_RESOURCES = DDS_RETCODE_OUT_OF_RESOURCES,
  RETCODE_NOT_ENABLED = DDS_RETCODE_NOT_ENABLED,
  RETCODE_IMMUTABLE_POLICY = DDS_RETCODE_IMMUTABLE_POLICY,
  RETCODE_INCONSISTENT_POLICY = DDS_RETCODE_INCONSISTENT_POLICY,
  RETCODE_ALREADY_DELETED = DDS_RETCODE_ALREADY_DELETED,
  RETCODE_TIMEOUT = DDS_RETCODE_TIMEOUT,
  RETCODE_NO_DATA = DDS_RETCODE_NO_DATA
};
%}

%include "dds.h"

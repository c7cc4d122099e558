package com.talvoria.coredx.DDS;

import java.util.Enumeration;

/**
 * The <code>DynamicTypeTypeSupport</code> class implements <code>TypeSupport</code>
 * and is used to create and support Java <code>DynamicTypeDataWriter</code> and
 * <code>DynamicTypeDataReader</code> objects.
 */
public class DynamicTypeTypeSupport implements TypeSupport {

  /**
   * Native type support address, set once by the constructor and only read back through
   * getCTypeSupport.
   */
  private long cTypeSupport = 0;

  /**
   * Constructs a type support from a native type support pointer.
   * @param cts the native type support pointer
   */
  public DynamicTypeTypeSupport(long cts) {
	  cTypeSupport = cts;
  }

  /**
   * Creates a dynamic type support from a Typecode.
   * @param typecodeQosPolicy the type code
   * @return a <code>DynamicTypeTypeSupport</code>
   */
  public static DynamicTypeTypeSupport create_dynamic_typesupport(TypecodeQosPolicy typecodeQosPolicy) {
    DDS_OctetSeq octSeq = new DDS_OctetSeq();
    coredx.DDS_OctetSeq_init(octSeq);

    // value must be non-null and hold only Byte elements. An empty vector yields a sequence of
    // length 0.
    Enumeration<Byte> e = typecodeQosPolicy.value.elements();
    while (e.hasMoreElements()) {
    	// byteValue keeps the sign when widened, so byte 0xF0 arrives as short -16, not 240.
    	coredx.DDS_OctetSeq_add(octSeq, e.nextElement().byteValue());
    }
	// The octet buffer and its length must still be valid here, because the type definition is
	// built from them before the dynamic type support is created.
	SWIGTYPE_p__TypeSupport cts = coredx.DDS_create_dynamic_typesupport(coredx.DDS_create_type_definition_from_typecode(octSeq.get_buffer(), octSeq.get_length(), typecodeQosPolicy.encoding));
    // Frees the octets only after the native calls above have consumed them. Moving this earlier
    // would hand them a released buffer.
    octSeq.delete();
    return new DynamicTypeTypeSupport(SWIGTYPE_p__TypeSupport.getCPtr(cts));
  }

  /**
   * Registers this <code>DynamicTypeTypeSupport</code> instance with the
   * given <code>DomainParticipant</code> using the given type name.
   * @param participant the given <code>DomainParticipant</code>
   * @param type_name   the given type name
   * @return a return code
   */
  @Override
  public ReturnCode_t register_type(DomainParticipant participant, String type_name) {
    return participant.register_type(this, type_name);
  }

  /**
   * Returns the type name of data that this <code>DynamicTypeTypeSupport</code> is managing.
   * @return the type name of data
   */
  @Override
  public String get_type_name() {
    // Every instance reports the same name whatever its typecode. register_type still uses the
    // caller's type_name.
    return "DynamicType";
  }

  /**
   * Returns the native type support pointer.
   */
  @Override
  public long getCTypeSupport() {
	    return cTypeSupport;
  }

  /**
   * Factory creation of a <code>DynamicTypeDataReader</code> wrapping a native data reader.
   * @param sub         the subscriber
   * @param description the topic description
   * @param cdr         the native data reader
   */
  @Override
  public DataReader create_datareader(Subscriber sub, TopicDescription description, SWIGTYPE_p__DataReader cdr) {
	    return new DynamicTypeDataReader(sub, description, cdr);
  }

  /**
   * Factory creation of a <code>DynamicTypeDataWriter</code> wrapping a native data writer.
   * @param pub        the publisher
   * @param topic      the topic
   * @param cdw        the native data writer
   */
  @Override
  public DataWriter create_datawriter(Publisher pub, Topic topic, SWIGTYPE_p__DataWriter cdw) {
	    return new DynamicTypeDataWriter(pub, topic, cdw);
  }
}

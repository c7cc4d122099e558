/*
 * Holds a type code as a Java byte vector plus an encoding, and copies both to and from the native
 * DDS_TypecodeQosPolicy byte by byte.
 */
package com.talvoria.coredx.DDS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>TypecodeQosPolicy</code> holds a serialized type code and its encoding.
 */
public class TypecodeQosPolicy {

	  public Vector<Byte> value = null;
	  public short encoding = 0;

	  void copyFromCore(DDS_TypecodeQosPolicy cTypecodeQosPolicy)  {

			DDS_OctetSeq octSeq = cTypecodeQosPolicy.getValue();

			// Replaces value with a new vector sized to the native length, so a zero-length
			// sequence gives an empty vector, not null.
			value = new Vector<Byte>((int)octSeq.get_length());
			for (int i = 0; i < octSeq.get_length(); ++i) {
				value.add((byte) coredx.DDS_OctetSeq_get(octSeq, i));
			}
			encoding = cTypecodeQosPolicy.getEncoding();
	  }

	    
	  DDS_TypecodeQosPolicy toCore() {

		  DDS_TypecodeQosPolicy typecodeQosPolicy = new DDS_TypecodeQosPolicy();

		  DDS_OctetSeq octSeq = typecodeQosPolicy.getValue();
		  coredx.DDS_OctetSeq_init(octSeq);

		  // value must be set here, because the default null makes this call throw until
		  // copyFromCore or a caller fills it.
		  Enumeration<Byte> e = value.elements();
		  while (e.hasMoreElements()) {
			  coredx.DDS_OctetSeq_add(octSeq, e.nextElement().byteValue());
		  }

		  typecodeQosPolicy.setEncoding(encoding);
		  return typecodeQosPolicy;
	  }
}

/*
 * Infos lent alongside a data sequence, one per sample at the same index.
 */
package com.talvoria.coredx.DDS;

public class SampleInfoSeq {
	public SampleInfo[] value = null;
}

/*
 * Shortens generated labels that exceed a maximum length, ending them with the truncation suffix
 * from LocalConfigHelper.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;

public class MaterialConfigHelper {
	public static String checkGeneratedLabelSize(String label, int maxSize) {
		if (label.length() <= maxSize)
			return label;
		
		// With maxSize 20 and the 4-character suffix, the first 15 characters are kept, giving a
		// 19-character label.
		String newLabel = label.substring(0, maxSize - LocalConfigHelper.NAME_TRUCATION_SUFFIX.length() - 1);
		newLabel = newLabel + LocalConfigHelper.NAME_TRUCATION_SUFFIX;
		return newLabel;
	}
	public static String checkPeriphInterfaceGeneratedLabelSize(String label) {
		return checkGeneratedLabelSize(label, IdConverter.MATERIAL_PERIPH_INTF_LABEL_MAX_LENGTH);
	}
}

/*
 * Read side of an import job: the replace flag, how existing labels are handled, the failures, and
 * the entries themselves, which can be counted and removed by index.
 */
package com.lorvatix.xnet.model.data;

import java.util.Collection;

public interface IImportContainer
{
	public abstract boolean getReplaceMode();

	public abstract ImportContainerBase.ExistingLabelsHandlingMode getExistingHandlingMode();

	public abstract Collection<ImportContainerBase.FailedImport> getFailed();

	public abstract void removeEntry(int i);

	public abstract int getNbEntries();

	public abstract Collection<ImportEntry> getImportEntries();

	public abstract String getLabelKeyId();
}

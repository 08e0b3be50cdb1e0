/*
 * Stores the import settings and the failure list behind IImportContainer, and leaves the entry
 * collection itself to subclasses. Callers set the replace mode, the existing-label handling and a
 * label key id, then record each failed entry with its exception through addFailed.
 */
package com.lorvatix.xnet.model.data;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ImportContainerBase implements IImportContainer
{
	/**
	 * Import mode Enum : indicates how labels that already exist are handled : <br/>
	 * - Updated <br/>
	 * - Kept as they are <br/>
	 * - Created anew
	 */
	public enum ExistingLabelsHandlingMode
	{
		ELHM_UPDATE("uploadDownload.mode.update"),
		ELHM_KEEP_EXISTING("uploadDownload.mode.keep"),
		ELHM_CREATE_NEW("uploadDownload.mode.createnew");

		private String m_labelKeyId = null;

		private ExistingLabelsHandlingMode(String labelKeyId)
		{
			m_labelKeyId = labelKeyId;
		}

		public String getLabelKeyId()
		{
			return m_labelKeyId;
		}
	}

	/**
	 * A failed entry for an import operation.
	 */
	public static class FailedImport
	{
		private ImportEntry entry = null;
		private Exception exception = null;

		public FailedImport(ImportEntry i, Exception e)
		{
			entry = i;
			setException(e);
		}

		public String getEntryAsString()
		{
			// Renders label and value, e.g. label door and value 12 give "door (12)"; a
			// FailedImport built with a null entry throws NullPointerException here.
			return String.format("%s (%s)", entry.getLabel(), entry.getValue());
		}
		public Exception getException()
		{
			return exception;
		}
		private void setException(Exception e)
		{
			exception = e;
		}
	}

	private boolean m_replaceMode 				= false;
	private Collection<FailedImport> m_failed 	= null;

	/**
	 * Stays null until setExistingHandlingMode is called; there is no default mode.
	 */
	private ExistingLabelsHandlingMode m_existingHandlingMode = null;

	private String m_labelKeyId = null;

	public void setReplaceMode(boolean r)
	{
		m_replaceMode = r;
	}

	@Override
	public boolean getReplaceMode()
	{
		return m_replaceMode;
	}

	@Override
	public Collection<FailedImport> getFailed()
	{
		return m_failed;
	}
	public void addFailed(FailedImport fi)
	{
		if (null == fi) return;
		// The list is created on the first failure, so getFailed returns null, not an empty list,
		// while nothing has failed; a null failure is dropped before this point.
		if (null == m_failed) m_failed = new ArrayList<FailedImport>();
		m_failed.add(fi);
	}

	public void addFailed(ImportEntry i, Exception e)
	{
		addFailed(new FailedImport(i, e));
	}

	public void setExistingHandlingMode(ExistingLabelsHandlingMode m)
	{
		m_existingHandlingMode = m;
	}

	@Override
	public ExistingLabelsHandlingMode getExistingHandlingMode()
	{
		return m_existingHandlingMode;
	}

	public void setLabelKeyId(String id)
	{
		m_labelKeyId = id;
	}

	@Override
	public String getLabelKeyId()
	{
		return m_labelKeyId;
	}
}
